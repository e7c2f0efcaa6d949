/** Stand-in for the app's modified hjq CountdownView: a TextView that counts seconds down when clicked or when setmTotalSecond() is called. */
package com.hjq.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CountdownView extends AppCompatTextView implements Runnable {

    private static final int TOTAL_SECOND = 60;

    private int mCurrentSecond;
    private CharSequence mRecordText;

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts (or restarts) the countdown from the full time. */
    public void setmTotalSecond() {
        removeCallbacks(this);
        if (mRecordText == null) mRecordText = getText();
        mCurrentSecond = TOTAL_SECOND;
        setEnabled(false);
        run();
    }

    /** Stops the countdown and restores the original text. */
    public void resetState() {
        removeCallbacks(this);
        if (mRecordText != null) setText(mRecordText);
        mRecordText = null;
        setEnabled(true);
    }

    @Override
    public void run() {
        if (mCurrentSecond == 0) {
            resetState();
            return;
        }
        setText(mCurrentSecond-- + " 秒");
        postDelayed(this, 1000);
    }

    /** A click starts the countdown before the click listener runs, so the listener may reset it. */
    @Override
    public boolean performClick() {
        setmTotalSecond();
        return super.performClick();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }
}
