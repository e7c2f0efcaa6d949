/*
 * A RecyclerView that follows its own scroll state and uses it to filter touches: while any scroll
 * is running, every touch is intercepted from the children. Since onTouchEvent never calls the
 * base handler, a finger cannot drag the list, and it moves only through scroll calls made in
 * code.
 */
package com.cn.melvono.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class AutoScrollRecyclerView extends RecyclerView {

    /**
     * Last state reported by the scroll listener; it starts at 0, which equals SCROLL_STATE_IDLE.
     */
    private int mState;

    public AutoScrollRecyclerView(Context context) {
        this(context,null);
    }

    public AutoScrollRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public AutoScrollRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addOnScrollListener(mScrollListener);
    }

    /**
     * Field initializers run right after super() returns, so this listener already exists when the
     * three-argument constructor registers it.
     */
    private OnScrollListener mScrollListener = new OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            mState = newState;
        }
    };

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return mState != SCROLL_STATE_IDLE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
                return mState == SCROLL_STATE_IDLE;
            case MotionEvent.ACTION_MOVE:
                return false;
            case MotionEvent.ACTION_POINTER_UP:
                return false;
            case MotionEvent.ACTION_CANCEL:
                return true;
            default:
                return true;
        }
    }

}
