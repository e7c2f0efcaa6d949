/*
 * Binds feedback entries: the content appears with a bold "您的意见：" prefix, followed by the creation
 * time. Each entry's replies go in a nested vertical list with its own adapter.
 */
package com.cn.melvono.ui.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.melvono.R;
import com.cn.melvono.bean.FeedbackBean;
import com.cn.melvono.utils.SpannableStringUtils;

public class FeedbackAdapter extends BaseQuickAdapter<FeedbackBean.ListBean, BaseViewHolder> {

    public FeedbackAdapter() {
        super(R.layout.item_feed_back);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedbackBean.ListBean item) {
        helper.setText(R.id.tv_content, SpannableStringUtils.getBuilder("", helper.itemView.getContext()).append("您的意见：").setBold().append(item.getContent()).create());
        helper.setText(R.id.tv_time, item.getCreateTime());
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // A new layout manager and a new reply adapter are made on every bind, so a recycled row
        // never shows the replies of the entry it showed before.
        recyclerView.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext()));

        FeedbackToReplyAdapter adapter = new FeedbackToReplyAdapter(R.layout.item_feedback_to_reply, item.getOpinionOperList());
        recyclerView.setAdapter(adapter);
        // The reply list is passed both to the constructor and to setNewData, so the nested list
        // shows this entry's replies.
        adapter.setNewData(item.getOpinionOperList());
    }
}
