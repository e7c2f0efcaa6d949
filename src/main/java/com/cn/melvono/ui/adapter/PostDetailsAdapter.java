/*
 * Binds the comment list of a post's detail page. Each row shows the comment text, or a gray
 * placeholder when the comment is deleted or hidden, plus author name, avatar, relative time, like
 * state and an author marker. A reply list is nested below each comment. Replies beyond three stay
 * collapsed behind a "更多回复" label, and tapping it expands the full list. The row's adapter
 * position and the shared listener are handed to the nested reply adapter, so reply events can be
 * traced back to their comment.
 */
package com.cn.melvono.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.melvono.OnShopCartItemListener;
import com.cn.melvono.R;
import com.cn.melvono.bean.PostDetailsBean;
import com.hjq.image.ImageLoader;
import com.netease.nim.uikit.common.util.sys.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态详情评论列表
 */
public class PostDetailsAdapter extends BaseQuickAdapter<PostDetailsBean.LeaveMessagePageInfoBean.ListBean, BaseViewHolder> {
    //监听父item点击
    private OnShopCartItemListener onShopCartItemListener;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    /**
     * Starts with no data. Rows appear once the caller supplies a list, for example through
     * setNewData.
     */
    public PostDetailsAdapter(OnShopCartItemListener onShopCartItemListener) {
        super(R.layout.item_post_deta);
        this.onShopCartItemListener = onShopCartItemListener;
    }

    private String userid;

    @Override
    protected void convert(BaseViewHolder helper, PostDetailsBean.LeaveMessagePageInfoBean.ListBean item) {
        // Captured before the nested adapter is built, which receives it as the parent index for
        // reply events.
        int pos = helper.getAdapterPosition();
        //评论失效
        if (item.getIsShow() ==0){
            // isShow 0 shows the deleted placeholder, 2 shows the hidden placeholder, and any
            // other value shows the real content.
            helper.setText(R.id.tv_content,"该评论已被删除");
            helper.setTextColor(R.id.tv_content, Color.parseColor("#FF999999"));
        }else if(item.getIsShow() == 2 ){
            helper.setText(R.id.tv_content,"该评论已被隐藏");
            helper.setTextColor(R.id.tv_content, Color.parseColor("#FF999999"));
            //正常展示
        }else {
            // The normal branch resets the text color because a recycled row may still carry the
            // gray used by the placeholders.
            helper.setTextColor(R.id.tv_content, Color.parseColor("#FF333333"));
            helper.setText(R.id.tv_content,item.getContent());

        }
        //主或者非主
        if (item.getIsDynamicUser() == 1) {
            // A value of 1 shows the tv_issuer marker, and any other value hides it.
            helper.setGone(R.id.tv_issuer, true);
        } else {
            helper.setGone(R.id.tv_issuer, false);
        }

        helper.setText(R.id.tv_name, item.getNickname());
        ImageLoader.with(helper.itemView.getContext()).load(item.getAvatarUrl()).circle().into((ImageView) helper.getView(R.id.iv_head));

        helper.setText(R.id.tv_time, TimeUtil.getTimeShowString(TimeUtil.getStringToDate(item.getCreateTime(), "yyyy-MM-dd HH:mm:s"), true));
        // Taps on the row area and on the like checkbox go to the host's item-child-click
        // listener, not to the shared OnShopCartItemListener.
        helper.addOnClickListener(R.id.cl_top);
        helper.addOnClickListener(R.id.cb_xin);

        //是否点赞
        if (item.getLikeStatus() ==1){
            helper.setChecked(R.id.cb_xin,true);
        }else {
            helper.setChecked(R.id.cb_xin,false);

        }
        // Concatenating with "" makes setText take the CharSequence overload instead of the
        // string-resource one.
        helper.setText(R.id.cb_xin,""+item.getLikeCount());

        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // A new layout manager and a new nested adapter are created on every bind, so no reply
        // state survives rebinding.
        recyclerView.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext()));
        CommentBackAdapter adapter = new CommentBackAdapter(item.getLeaveMessageReplyVOList(), pos, onShopCartItemListener);
        recyclerView.setAdapter(adapter);
        // The reply list must be non-null. With 5 replies, the first 3 are shown and the label
        // reads "更多回复2" (5 − 3).
        if (item.getLeaveMessageReplyVOList().size() > 3) {
            List<PostDetailsBean.LeaveMessagePageInfoBean.ListBean.LeaveMessageReplyVOListBean> postReplyVOListBeans = new ArrayList<>();
            // Copies a prefix of the list, so each shown reply keeps the index it has in the full
            // list.
            for (int i = 0; i < 3; i++) {
                postReplyVOListBeans.add(item.getLeaveMessageReplyVOList().get(i));
            }
            adapter.setNewData(postReplyVOListBeans);
            helper.setGone(R.id.tv_sun, true);
            helper.setText(R.id.tv_sun, "更多回复" + (item.getLeaveMessageReplyVOList().size() - 3));
            helper.setOnClickListener(R.id.tv_sun, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Expanding hides the label and swaps in the full list. A later rebind of the
                    // row collapses it again.
                    helper.setGone(R.id.tv_sun, false);
                    adapter.setNewData(item.getLeaveMessageReplyVOList());
                }
            });
        } else {
            // Reached only with three or fewer replies, so the whole list is shown and the label
            // is hidden.
            if (item.getLeaveMessageReplyVOList().size() == 0 || item.getLeaveMessageReplyVOList().size() <=3){
                helper.setGone(R.id.tv_sun, false);
                adapter.setNewData(item.getLeaveMessageReplyVOList());
            }
        }
    }

}
