/*
 * One handler serves the detail screen's backward, forward and SMS buttons, chosen by view id; the
 * SMS carries the question shown now.
 */
package com.ixtenia.trivia;

import android.view.View;

/**
 * 详细窗口的翻页按钮和短信按钮
 */
final class PageNavListener implements View.OnClickListener {
    private DetailActivity activity;

    PageNavListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
        case R.id.detailBackwardButton:
            DetailActivity.showPreviousPage(activity);
            break;
        case R.id.detailForwardButton:
            DetailActivity.showNextPage(activity);
            break;
        case R.id.sendSMSButton:
            DetailActivity.sendQuestionSms(activity, activity.currentQuestion);
            break;
        // Views with any other id are ignored.
        default:
            break;
        }
    }

}
