/*
 * The list screen's back and forward buttons share this handler, which tells them apart by view
 * id.
 */
package com.ixtenia.trivia;

import android.view.View;

/**
 * 猜谜界面的翻页按钮
 */
final class GuessNavListener implements View.OnClickListener {
    private GuessActivity activity;

    GuessNavListener(GuessActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // 新的一页从第一行开始显示
        GuessActivity.pagePosition = 0;
        // Any view other than backwardButton, such as forwardButton, moves forward.
        if (v.getId() == R.id.backwardButton) {
            GuessActivity.showPreviousPage(activity);
        } else {
            GuessActivity.showNextPage(activity);
        }
    }

}
