package com.ixtenia.trivia;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * 公告更多事件
 * 
 */
final class MoreAppClickListener implements DialogInterface.OnClickListener {
    private MainActivity activity;

    MoreAppClickListener(MainActivity main) {
        this.activity=main;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(activity.getString(R.string.moreAboutUS)));

        // Pins the stock browser component. If it is absent, startActivity throws
        // ActivityNotFoundException instead of offering another browser.
        browserIntent.setClassName("com.android.browser",
                "com.android.browser.BrowserActivity");

        activity.startActivity(browserIntent);
    }

}
