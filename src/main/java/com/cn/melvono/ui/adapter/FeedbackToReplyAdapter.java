/*
 * Binds each official reply of a feedback entry into one text view as a single styled string: a
 * bold red "官方回复：" label followed by the reply content in gray.
 */
package com.cn.melvono.ui.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.melvono.R;
import com.cn.melvono.bean.FeedbackBean;
import com.cn.melvono.utils.SpannableStringUtils;

import java.util.List;

/**
 * 反馈回复
 */
public class FeedbackToReplyAdapter extends BaseQuickAdapter<FeedbackBean.ListBean.OpinionOperListBean, BaseViewHolder> {
    /**
     * The caller chooses the layout, which must contain a view with id tv_content.
     */
    public FeedbackToReplyAdapter(int layoutResId, List<FeedbackBean.ListBean.OpinionOperListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedbackBean.ListBean.OpinionOperListBean item) {
        // The builder starts empty, and the label and the content are appended as separate pieces,
        // each followed by its own styling calls.
        helper.setText(R.id.tv_content, SpannableStringUtils.getBuilder("", helper.itemView.getContext()).append("官方回复：").setBold().setForegroundColor(Color.parseColor("#FA4145")).
                        append(item.getContent()).setForegroundColor(Color.parseColor("#666666")).
                        create());
    }
}
