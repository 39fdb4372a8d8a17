/*
 * Button listener for the daily-recommendation dialog's close button; its onClick has an empty
 * body, so pressing the button has no effect beyond the dialog's own dismissal.
 */
package com.ixtenia.trivia;

import android.content.DialogInterface;

/**
	 * 关闭公告
	 *
	 */
	final class CloseDialogListener implements DialogInterface.OnClickListener {
		private MainActivity activity;

		CloseDialogListener(MainActivity activity) {
			this.activity = activity;
		}

		@Override
		public final void onClick(DialogInterface dialog, int which) {

		}

	}
