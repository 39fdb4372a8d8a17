/*
 * Search button of the query screen: shows, in a new adapter, the questions that
 * TriviaManager.search finds for the typed text.
 */
package com.ixtenia.trivia;

import android.view.View;

import unnamed.RiddleListAdapter;
import unnamed.TriviaManager;

/**
 * 查询按钮：按标题中的关键字查找
 */
final class SearchClickListener implements View.OnClickListener {
    private QueryActivity activity;

    SearchClickListener(QueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        RiddleListAdapter adapter = new RiddleListAdapter(activity,
                TriviaManager.search(activity.searchEdit.getText().toString()));
        activity.listView.setAdapter(adapter);
        // With no matches the empty view shows noResult; otherwise it is hidden, because an
        // earlier empty search may have left it showing.
        if (adapter.getCount() == 0) {
            activity.emptyView.setVisibility(View.VISIBLE);
            activity.emptyView.setText(activity.getString(R.string.noResult));
        } else {
            activity.emptyView.setVisibility(View.GONE);
        }
    }

}
