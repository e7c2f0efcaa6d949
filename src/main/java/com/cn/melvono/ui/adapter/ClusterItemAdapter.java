/*
 * Binds four kinds of card in one list: a user card (type 0), and type 1, topic (type 2) and
 * activity (type 3) cards that share one body layout. On every bind it reads the signed-in user
 * from the stored "userBean" JSON and compares its id with the item's user id. A match greys the
 * chat button, and on types 1 to 3 it also swaps the report icon for a delete icon. Taps on child
 * views are registered as item-child clicks for the host to handle.
 */
package com.cn.melvono.ui.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.melvono.R;
import com.cn.melvono.bean.QueryListBean;
import com.cn.melvono.bean.UserBean;
import com.cn.melvono.network.GsonUtils;
import com.cn.melvono.utils.SPUtils;
import com.cn.melvono.utils.TimeUtils;
import com.hjq.image.ImageLoader;
import com.netease.nim.uikit.common.util.sys.TimeUtil;

import java.util.List;

public class ClusterItemAdapter extends BaseMultiItemQuickAdapter<QueryListBean.ContentBean, BaseViewHolder> {

    private List<QueryListBean.ContentBean> data;


    public ClusterItemAdapter(List<QueryListBean.ContentBean> data) {
        super(data);
        this.data = data;
        // Each key from 0 to 3 selects a row layout. The getType branches in convert use view ids
        // that must exist in the matching layout; for example, tv_activity_Time is used only for
        // type 3.
        addItemType(0 , R.layout.dialog_new_may);
        addItemType(1, R.layout.dialog_may);
        addItemType(2, R.layout.dialog_may_invitation);
        addItemType(3, R.layout.dialog_may_activity);
    }

    /**
     * One drawable field is reused by every bind. Each assignment sets its bounds first, because
     * setCompoundDrawables draws with the bounds the drawable already has.
     */
    Drawable drawable;
    @Override
    protected void convert(BaseViewHolder helper, QueryListBean.ContentBean item) {
        // The stored JSON is parsed on every bind, and getId is called on the result without a
        // check, so a signed-in user must be stored.
        UserBean userBean = GsonUtils.getPerson(SPUtils.getString("userBean",""), UserBean.class);
        if (item.getType() == 0){
            if (userBean.getId().equals(item.getUserId())){
                helper.setTextColor(R.id.btn_chat, Color.parseColor("#C5C5C5"));
                helper.setBackgroundRes(R.id.btn_chat, R.drawable.bg_messag);
            }else {
                helper.setTextColor(R.id.btn_chat, Color.parseColor("#222222"));
                helper.setBackgroundRes(R.id.btn_chat, R.drawable.bg_message);
            }
            // Builds the intro text as profession, then ",擅长"+goodAt, then ",喜欢"+interest. With a
            // null profession and goodAt "X", the result is ",擅长X".
            String str = item.getProfession() == null ? "" : item.getProfession();
            if (!TextUtils.isEmpty(item.getGoodAt())){
                str = str+",擅长"+item.getGoodAt();
            }
            if (!TextUtils.isEmpty(item.getInterest())){
                str = str+",喜欢"+item.getInterest();
            }
            helper.setText(R.id.tv_introduction, str);
            // These ids are delivered through the adapter's item-child click listener, not through
            // per-view listeners.
            helper.addOnClickListener(R.id.btn_chat);
            helper.addOnClickListener(R.id.tv_ic_nolike);
            ImageLoader.with(helper.itemView.getContext()).load(item.getAvatarUrl()).circle().into((ImageView) helper.getView(R.id.iv_head));
            helper.setText(R.id.tv_name, item.getNickname());
        }else {
            if (item.getType() == 2){
                // Topic cards hide the label when it is empty instead of showing a blank tag.
                if (TextUtils.isEmpty(item.getPostLabelName())){
                    helper.setVisible(R.id.tv_topic, false);
                }else {
                    helper.setVisible(R.id.tv_topic, true);
                    helper.setText(R.id.tv_topic, item.getPostLabelName());
                }
            }else if (item.getType() == 3){
                if (TextUtils.isEmpty(item.getActivityTime())){
                    // An empty time shows a fixed string resource; otherwise the server time is
                    // parsed as "yyyy-MM-dd HH:mm:ss" and then formatted.
                    helper.setText(R.id.tv_activity_Time, R.string.time_agreed);
                }else {
                    String time = TimeUtils.formatActivityTime(TimeUtils.parseServerTime(item.getActivityTime(), "yyyy-MM-dd HH:mm:ss"));
                    helper.setText(R.id.tv_activity_Time, time);
                }
                if (TextUtils.isEmpty(item.getActivityAddress())){
                    helper.setText(R.id.tv_activity_add, R.string.Location_agreed);
                }else {
                    helper.setText(R.id.tv_activity_add, item.getActivityAddress());
                }
                // Cost types 1, 2 and 3 show fixed labels. Any other value shows the amount per
                // person; for example, a cost of 50 shows "50/人".
                if (item.getActivityCostType() == 1){
                    helper.setText(R.id.tv_activity_money, "不产生费用");
                }else if (item.getActivityCostType() == 2){
                    helper.setText(R.id.tv_activity_money, "我买单");
                }else if (item.getActivityCostType() == 3){
                    helper.setText(R.id.tv_activity_money, "AA制");
                }else {
                    helper.setText(R.id.tv_activity_money, item.getActivityCost()+"/人");
                }
            }
            String str = item.getProfession() == null ? "" : item.getProfession();
            if (!TextUtils.isEmpty(item.getGoodAt())){
                str = str+",擅长"+item.getGoodAt();
            }
            if (!TextUtils.isEmpty(item.getInterest())){
                str = str+",喜欢"+item.getInterest();
            }
            helper.setText(R.id.tv_introduction, str);
            // Picks the corner icon by card type. Types other than 1 to 3 leave whatever icon the
            // reused view already had.
            if (item.getType() == 1){
                helper.setBackgroundRes(R.id.iv_tepy, R.mipmap.ic_card_shuo);
            }else if (item.getType() == 2){
                helper.setBackgroundRes(R.id.iv_tepy, R.mipmap.topic);
            }else if (item.getType() == 3){
                helper.setBackgroundRes(R.id.iv_tepy, R.mipmap.ic_card_activity);
            }
            helper.addOnClickListener(R.id.btn_chat);
            helper.addOnClickListener(R.id.tv_ic_nolike);
            helper.addOnClickListener(R.id.tv_ic_report);
            helper.addOnClickListener(R.id.cb_);
            helper.setText(R.id.tv_name, item.getNickname());
            ImageLoader.with(helper.itemView.getContext()).load(item.getAvatarUrl()).circle().into((ImageView) helper.getView(R.id.iv_head));
            helper.setText(R.id.tv_title, item.getContent());

            // Appending "" selects the CharSequence overload; an int alone would be treated as a
            // string resource id.
            helper.setText(R.id.tv_ic_nolike, item.getLikeCount()+"");
            // Any non-zero status counts as liked.
            if (item.getLikeStatus() != 0){
                drawable = helper.itemView.getContext().getResources().getDrawable(R.mipmap.card_like);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            }else {
                drawable = helper.itemView.getContext().getResources().getDrawable(R.mipmap.ic_nolike);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            }
            TextView likeView = helper.getView(R.id.tv_ic_nolike);
            likeView.setCompoundDrawables(drawable, null, null, null);

            // Converts createTime to a relative time string with NIM's TimeUtil.
            helper.setText(R.id.tv_time, TimeUtil.getTimeShowString(TimeUtil.getStringToDate(item.getCreateTime(), "yyyy-MM-dd HH:mm:s"), true));

            // The view id stays tv_ic_report whether it shows report or delete, so whoever handles
            // the click must compare user ids to tell the two apart.
            if (userBean.getId().equals(item.getUserId())){
                helper.setTextColor(R.id.btn_chat, Color.parseColor("#C5C5C5"));
                helper.setBackgroundRes(R.id.btn_chat, R.drawable.bg_messag);
                TextView reportView = helper.getView(R.id.tv_ic_report);
                drawable = helper.itemView.getContext().getResources().getDrawable(R.mipmap.delete);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                reportView.setCompoundDrawables(drawable, null, null, null);
            }else {
                helper.setTextColor(R.id.btn_chat, Color.parseColor("#222222"));
                helper.setBackgroundRes(R.id.btn_chat, R.drawable.bg_message);
                TextView reportView = helper.getView(R.id.tv_ic_report);
                drawable = helper.itemView.getContext().getResources().getDrawable(R.mipmap.ic_report);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                reportView.setCompoundDrawables(drawable, null, null, null);
            }
        }
    }
}
