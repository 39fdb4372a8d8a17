/*
 * Dialog button handler for the about dialog that only dismisses it; MenuTest checks that its
 * positive button hides the dialog and starts nothing.
 */
package com.ixtenia.trivia;

import android.content.DialogInterface;

/**
 * 关闭“关于”对话框
 */
final class AboutCloseListener implements DialogInterface.OnClickListener {
    private BaseActivity activity;

    AboutCloseListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
