/*
 * Back button of the detail screen: maps the shown question's id to the list page holding it, then
 * returns that page as the activity result and finishes.
 */
package com.ixtenia.trivia;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * 详细窗口的返回按钮：让猜谜界面回到所显示问题所在的页
 */
final class BackClickListener implements View.OnClickListener {
    private DetailActivity activity;

    BackClickListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The page size is kept as a string in the default preferences file, with 15 when unset.
        int countPerPage = Integer.valueOf(activity.getSharedPreferences(
                activity.getPackageName() + "_preferences", Activity.MODE_PRIVATE)
                .getString("countPerPage", "15"));
        Intent data = new Intent();
        // Ids start at 1. With 15 per page, id 20 gives (20 - 1) / 15 + 1 = 2, and id 15 gives 0 +
        // 1 = 1.
        data.putExtra("jumpToPage",
                (activity.currentQuestion.getId() - 1) / countPerPage + 1);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

}
