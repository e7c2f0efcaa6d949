package com.cn.melvono.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.melvono.R;
import com.hjq.image.ImageLoader;

/**
 * 发布时选择的图片. An empty entry is the add tile: it shows the add icon and no delete badge.
 */
public class NineImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context context;

    public NineImgAdapter(Context context) {
        super(R.layout.item_nine_img);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.iv_particulars);
        helper.addOnClickListener(R.id.iv_particulars, R.id.ic_publish_delete);
        if (TextUtils.isEmpty(item)) {
            helper.setGone(R.id.ic_publish_delete, false);
            // A reused row may still have a load running for an earlier picture.
            Glide.with(context).clear(imageView);
            imageView.setImageResource(android.R.drawable.ic_input_add);
        } else {
            helper.setGone(R.id.ic_publish_delete, true);
            ImageLoader.with(context).circle(5).load(item).into(imageView);
        }
    }
}
