/** Stand-in for the hjq HintLayout: a FrameLayout that lays an icon-and-text hint over its content on show(). */
package com.hjq.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

public class HintLayout extends FrameLayout {

    private LinearLayout mHintView;
    private ImageView mIconView;
    private TextView mTextView;

    public HintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void ensureHintView() {
        if (mHintView != null) return;
        mHintView = new LinearLayout(getContext());
        mHintView.setOrientation(LinearLayout.VERTICAL);
        mHintView.setGravity(Gravity.CENTER);
        mHintView.setClickable(true);
        mIconView = new ImageView(getContext());
        mTextView = new TextView(getContext());
        mTextView.setGravity(Gravity.CENTER);
        mHintView.addView(mIconView);
        mHintView.addView(mTextView);
        mHintView.setVisibility(GONE);
        addView(mHintView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void show() {
        ensureHintView();
        mHintView.bringToFront();
        mHintView.setVisibility(VISIBLE);
    }

    public void hide() {
        if (mHintView != null) mHintView.setVisibility(GONE);
    }

    public void setIcon(@DrawableRes int id) {
        ensureHintView();
        mIconView.setImageResource(id);
    }

    public void setHint(CharSequence text) {
        ensureHintView();
        mTextView.setText(text);
    }
}
