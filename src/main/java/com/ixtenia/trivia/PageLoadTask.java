/*
 * Loads one page of the list screen. Before the load, the loading layout replaces the recommend
 * view. In the worker, the page size, question count and page number are recomputed and the page's
 * questions are read. Afterwards, on the main thread, the list, label and seek bar show the page.
 * The page fields live as statics on GuessActivity and are shared with the listeners.
 */
package com.ixtenia.trivia;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;

import unnamed.RiddleListAdapter;
import unnamed.TriviaManager;

/**
 * 猜谜界面按页加载数据
 */
final class PageLoadTask extends AsyncTask<Void, Integer, ArrayList> {
    private GuessActivity activity;

    PageLoadTask(GuessActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final void onPreExecute() {
        // 加载动画播放
        MainActivity.recommendView.setVisibility(View.GONE);
        MainActivity.loadingLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Reads the current page, after the page size and the page count; a page past the last
     * (after the page size grew) becomes the last.
     */
    @Override
    protected final ArrayList doInBackground(Void... params) {
        GuessActivity.reloadCountPerPage(activity);
        activity.resultCount = TriviaManager.countQuestions();
        // Ceiling division: 32 questions at 15 per page give (32 + 14) / 15 = 3 pages. With no
        // questions the count is 0, and currentPage is then clamped to 0.
        activity.pageCount = (activity.resultCount + activity.countPerPage - 1)
                / activity.countPerPage;
        if (GuessActivity.currentPage > activity.pageCount) {
            GuessActivity.currentPage = activity.pageCount;
        }
        return TriviaManager.getPage(activity.countPerPage, GuessActivity.currentPage);
    }

    @Override
    public final void onPostExecute(ArrayList questions) {
        // 停止动画播放
        MainActivity.recommendView.setVisibility(View.VISIBLE);
        MainActivity.loadingLayout.setVisibility(View.GONE);

        activity.adapter = new RiddleListAdapter(activity, questions);
        // 序号跨页连续
        activity.adapter.startNumber = (GuessActivity.currentPage - 1) * activity.countPerPage;
        GuessActivity.riddleList.setAdapter(activity.adapter);

        activity.pageInfoView.setText(GuessActivity.currentPage + "/" + activity.pageCount);
        activity.pageSeekBar.setMax(activity.pageCount);
        activity.pageSeekBar.setProgress(GuessActivity.currentPage);

        // pagePosition is the row to scroll to; the nav and seek listeners set it to 0.
        GuessActivity.riddleList.setSelection(GuessActivity.pagePosition);
    }

}
