/*
 * Seek bar of the list screen: nothing happens while dragging; on release the chosen page goes
 * into static state and a PageLoadTask loads it.
 */
package com.ixtenia.trivia;

import android.widget.SeekBar;

/**
 * 拖动滚动条跳到某一页
 */
final class GuessSeekListener implements SeekBar.OnSeekBarChangeListener {
    private GuessActivity activity;

    GuessSeekListener(GuessActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * The bar starts at 0, and page 1 is the first.
     */
    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        GuessActivity.currentPage = Math.max(1, seekBar.getProgress());
        GuessActivity.pagePosition = 0;
        // A new task is made each time, since an AsyncTask instance can execute only once.
        new PageLoadTask(activity).execute();
    }

}
