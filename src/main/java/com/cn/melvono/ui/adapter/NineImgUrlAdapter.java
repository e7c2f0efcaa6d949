/*
 * Shows a grid of image URLs, loading each into a rounded image view and reporting taps on it to
 * the host as child clicks.
 */
package com.cn.melvono.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.melvono.R;
import com.hjq.image.ImageLoader;

import java.util.List;

/**
 * 九宫格图片
 */

public class NineImgUrlAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Used as the image loader's context for every row instead of each row's own view context.
     */
    private Context context;
    /**
     * Holds the same list reference that was given to the base adapter.
     */
    private List<String> stringList;

    public NineImgUrlAdapter(Context context, List<String> strings) {
        super(R.layout.item_picture_new, strings);
        this.context = context;
        this.stringList = strings;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.iv_particulars);
        // Lets the host's child-click listener receive taps on the image when this list is nested
        // inside another row.
        helper.addOnClickListener(R.id.iv_particulars); //item嵌套recyclerview
        ImageLoader.with(context)
                .circle(5)
                .load(item)
                .into(imageView);
    }

    /**
     * Converts dp to pixels, rounding to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5
     * = 28.0, which casts to 28.
     */
    private int dpTopx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
