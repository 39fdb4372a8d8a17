/*
 * Dialog button listener that opens the moreAboutUS string as a URL. It first asks for the stock
 * browser and otherwise lets the system pick a handler for ACTION_VIEW.
 */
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

        // Prefers the stock browser component; without it, any browser opens the page.
        browserIntent.setClassName("com.android.browser",
                "com.android.browser.BrowserActivity");
        // resolveActivity returns null when the named component is not installed; clearing the
        // component turns the intent back into an implicit view request.
        if (activity.getPackageManager().resolveActivity(browserIntent, 0) == null) {
            browserIntent.setComponent(null);
        }

        activity.startActivity(browserIntent);
    }

}
