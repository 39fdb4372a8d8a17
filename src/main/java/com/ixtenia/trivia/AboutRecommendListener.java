/*
 * Dialog button handler that has the activity send the recommend-a-friend SMS; MenuTest presses
 * the about dialog's negative button and expects that SMS intent.
 */
package com.ixtenia.trivia;

import android.content.DialogInterface;

/**
 * “关于”对话框中的推荐给朋友
 */
final class AboutRecommendListener implements DialogInterface.OnClickListener {
    private BaseActivity activity;

    AboutRecommendListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.sendRecommendSms();
    }

}
