/*
 * Marquee text view. init measures the text and takes the screen width, and startScroll turns
 * scrolling on. Each onDraw then draws the text one pixel further left and asks for another frame.
 * init must run after the text is set and before scrolling, or the text drawn is the empty
 * default.
 */
package com.ixtenia.trivia.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * A one-line text that scrolls from right to left, over and over.
 */
public class AutoScrollTextView extends TextView {

    private String text = "";
    private float textLength;
    private float viewWidth;
    private float offset;
    private boolean isStarting;

    public AutoScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Measures the text set so far; the view is taken to be as wide as the screen.
     */
    public void init(WindowManager windowManager) {
        text = getText().toString();
        textLength = getPaint().measureText(text);
        viewWidth = windowManager.getDefaultDisplay().getWidth();
        offset = 0;
    }

    public void startScroll() {
        isStarting = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        getPaint().setColor(getCurrentTextColor());
        // This replaces TextView's own drawing, and at offset 0 the text starts at the right edge.
        // With a width of 480 and text 200 wide, the text is fully off the left at offset 680 and
        // starts over after that.
        canvas.drawText(text, viewWidth - offset, getBaseline(), getPaint());
        if (isStarting) {
            offset += 1;
            if (offset > viewWidth + textLength) {
                offset = 0;
            }
            invalidate();
        }
    }
}
