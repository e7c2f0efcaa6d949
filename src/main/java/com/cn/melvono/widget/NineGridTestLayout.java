/*
 * Lays out up to nine images as square cells. setUrlList rebuilds the child ImageViews and picks
 * the column count. onMeasure derives one cell size from the available width and measures every
 * child to it, and onLayout places child i at column i % columns and row i / columns. columns and
 * cellSize carry state from one step to the next, so layout relies on a preceding measure.
 */
package com.cn.melvono.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cn.melvono.widget.interfaces.OnItemPictureClickListener;
import com.hjq.image.ImageLoader;

import java.util.List;

/**
 * 九宫格图片: one picture at two thirds of the width, four in two columns, otherwise three
 * columns, at most nine.
 */
public class NineGridTestLayout extends ViewGroup {
    private static final int MAX_COUNT = 9;
    /**
     * Gap between cells in pixels, from 4dp: at density 3 that is 12 px.
     */
    private final int spacing;
    private OnItemPictureClickListener listener;
    private int columns = 3;
    private int cellSize;

    public NineGridTestLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (4 * getResources().getDisplayMetrics().density);
    }

    public void setListener(OnItemPictureClickListener listener) {
        this.listener = listener;
    }

    public void setUrlList(List<String> urlList) {
        removeAllViews();
        // URLs past the ninth are dropped; an empty list leaves no children and a measured height
        // of padding only.
        int count = Math.min(urlList.size(), MAX_COUNT);
        // One picture gets one column, four get a 2×2 grid, any other count three columns; five
        // pictures give rows of 3 and 2.
        columns = count == 1 ? 1 : count == 4 ? 2 : 3;
        for (int i = 0; i < count; i++) {
            final int index = i;
            final String url = urlList.get(i);
            final ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(v -> {
                // The listener is read at tap time, so setting it after the URLs still works; the
                // item position passed is always 0.
                if (listener != null) listener.onItemPictureClick(0, index, url, urlList, imageView);
            });
            addView(imageView);
            ImageLoader.with(getContext()).load(url).into(imageView);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int count = getChildCount();
        // One picture takes two thirds of the width; every other count, the 2×2 case included,
        // takes a third of the width less two gaps. Width 300 and spacing 12 give 200 or 92.
        cellSize = count == 1 ? width * 2 / 3 : (width - 2 * spacing) / 3;
        // Ceiling division: 7 pictures in 3 columns give (7 + 2) / 3 = 3 rows.
        int rows = (count + columns - 1) / columns;
        int cellSpec = MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        // Three rows of 92 with spacing 12 give 3 * 92 + 2 * 12 = 300.
        int height = rows == 0 ? 0 : rows * cellSize + (rows - 1) * spacing;
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = getPaddingLeft() + (i % columns) * (cellSize + spacing);
            int top = getPaddingTop() + (i / columns) * (cellSize + spacing);
            child.layout(left, top, left + cellSize, top + cellSize);
        }
    }
}
