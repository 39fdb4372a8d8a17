/*
 * Banner tap listener: it shows a dialog with the daily question's content. Its close and "more
 * free apps" buttons use CloseDialogListener and MoreAppClickListener.
 */
package com.ixtenia.trivia;

import android.app.AlertDialog;
import android.view.View;

/**
 * 公告点击事件
 * 
 */
final class RecommendClickListener implements View.OnClickListener {
    private MainActivity activity;

    RecommendClickListener(MainActivity main) {
        activity=main;
    }

    @Override
    public final void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setIcon(R.drawable.icon);
        builder.setTitle(activity.getString(R.string.dailyRecommended));
        // Reads the question MainActivity stored in onCreate, so the banner text and the dialog
        // show the same question.
        builder.setMessage(activity.dailyRecommend.getContent());
        builder.setPositiveButton(R.string.close, new CloseDialogListener(activity));
        builder.setNegativeButton(R.string.moreFreeApp, new MoreAppClickListener(activity));
        AlertDialog about = builder.create();
        about.show();
    }

}
