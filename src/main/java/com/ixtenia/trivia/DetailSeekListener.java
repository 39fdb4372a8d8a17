/*
 * Seek bar of the detail screen: while dragging it only updates the page label, and on release it
 * stores the page in the static currentPage and shows that page.
 */
package com.ixtenia.trivia;

import android.widget.SeekBar;

/**
 * 详细窗口的滚动条：显示页码，松开时跳到该页
 */
final class DetailSeekListener implements SeekBar.OnSeekBarChangeListener {
    private DetailActivity activity;

    DetailSeekListener(DetailActivity activity) {
        this.activity = activity;
    }

    /**
     * The bar starts at 0, and page 1 is the first.
     */
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.pageInfoView.setText(Math.max(1, progress) + "/" + DetailActivity.totalPages);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // currentPage is static, so every DetailActivity instance shares it; progress 0 becomes
        // page 1 here as well as in the label.
        DetailActivity.currentPage = Math.max(1, seekBar.getProgress());
        activity.showPage(DetailActivity.currentPage);
    }

}
