/** Stand-in for the hjq SettingBar widget: a settings row with a left text (android:text) and a right text (android:hint). */
package com.hjq.widget.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SettingBar extends FrameLayout {

    private final TextView mRightView;

    public SettingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads android:text and android:hint in place of the library's own left and right text
        // attributes.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.hint});
        addText(a.getText(0), Gravity.START | Gravity.CENTER_VERTICAL);
        mRightView = addText(a.getText(1), Gravity.END | Gravity.CENTER_VERTICAL);
        a.recycle();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
        setPadding(padding, 0, padding, 0);
        setMinimumHeight(padding * 3);
    }

    private TextView addText(CharSequence text, int gravity) {
        TextView view = new TextView(getContext());
        view.setText(text);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    public SettingBar setRightText(CharSequence text) {
        mRightView.setText(text);
        return this;
    }
}
