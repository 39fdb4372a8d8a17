/*
 * Tapping a list row opens the detail screen for that row's question, passing the question's id as
 * the extra "id".
 */
package com.ixtenia.trivia;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import unnamed.Question;

/**
 * 在详细窗口中查看选中的问题，返回时回到该问题所在的页
 */
final class RiddleItemClickListener implements AdapterView.OnItemClickListener {
    private GuessActivity activity;

    RiddleItemClickListener(GuessActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Question question = (Question) parent.getItemAtPosition(position);
        Intent intent = new Intent(activity, DetailActivity.class);
        intent.putExtra("id", question.getId());
        // Request code 0. The detail back button answers with jumpToPage, which GuessTest passes
        // to GuessActivity.onActivityResult.
        activity.startActivityForResult(intent, 0);
    }

}
