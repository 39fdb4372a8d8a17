/*
 * Loads the favorite questions off the UI thread and shows them in MyFavoriteActivity's list.
 * onPreExecute swaps MainActivity's static scrolling banner for its loading layout, doInBackground
 * builds the adapter, and onPostExecute swaps them back, fills the list or the empty-state text,
 * and reports the count in a toast. MainActivity.onCreate must already have set those static views
 * before the task runs.
 */
package com.ixtenia.trivia;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import unnamed.RiddleListAdapter;
import unnamed.TriviaManager;

/**
 * “我的最爱”界面数据加载
 * 
 */
final class FavoriteLoadTask extends AsyncTask<String, Integer, Void> {
    private MyFavoriteActivity activity;
    /**
     * Built in doInBackground and read in onPostExecute, which AsyncTask runs afterwards on the UI
     * thread.
     */
    private RiddleListAdapter adapter;

    FavoriteLoadTask(MyFavoriteActivity activity) {
        this.activity = activity;
    }

    /**
     * 后台处理
     */
    @Override
    protected final Void doInBackground(String... params) {
        // Requires at least one non-null argument, otherwise this throws; the caller shown passes
        // "".
        params[0].toString();

        // 加载我的最爱
        adapter = new RiddleListAdapter(activity, TriviaManager.getFavorites());

        return null;

    }

    /**
     * 处理完成后的事件
     */
    @Override
    public final void onPostExecute(Void unused) {
        // 停止动画播放
        MainActivity.recommendView.setVisibility(View.VISIBLE);
        // Reverses what onPreExecute did, on the UI thread.
        MainActivity.loadingLayout.setVisibility(View.GONE);

        activity.listView.setAdapter(adapter);
        activity.listView.setTextFilterEnabled(true);

        // With no favorites, the empty view shows the noFavorite text; otherwise the empty view is
        // hidden.
        if (adapter.getCount() == 0) {
            activity.emptyView.setVisibility(View.VISIBLE);
            activity.emptyView.setText(activity.getString(R.string.noFavorite));
        } else {
            activity.listView.setAdapter(adapter);
            activity.emptyView.setVisibility(View.GONE);
        }

        // The count is put into the favoriteInfo format string, so the toast also appears when it
        // is 0.
        Toast.makeText(activity,
                activity.getString(R.string.favoriteInfo, adapter.getCount()),
                Toast.LENGTH_LONG).show();

    }

    /**
     * 处理前的事件
     */
    @Override
    protected final void onPreExecute() {
        // 加载动画播放
        MainActivity.recommendView.setVisibility(View.GONE);
        MainActivity.loadingLayout.setVisibility(View.VISIBLE);
    }

}
