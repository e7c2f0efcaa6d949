/*
 * Displays a chat message whose attachment carries a card, built on the kit's text message holder.
 * Binding takes the string GetJsonData returns for the key "title" from the raw attachment, parses
 * it with Gson into a QueryAttachment, and fills the card views from it: cover icon by type,
 * content, address, time, title text with emoji and @ tags, and backgrounds chosen by sender. When
 * parsing yields null the card container is hidden. inflateContentView must run before
 * bindContentView, since binding uses the views it looks up.
 */
package com.cn.melvono.wangyiyun;

import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cn.melvono.R;
import com.cn.melvono.network.GetJsonData;
import com.cn.melvono.network.GsonUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderText;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.TimeUtil;

public class MsgViewHolderQuery extends MsgViewHolderText {
 
    private TextView tvTitle, tvContent,tv_ic_address,tv_time;
    private ImageView imageView;
    /**
     * Parsed card of the message bound last; it is replaced on every bind, so it belongs to the
     * current message only.
     */
    private QueryAttachment attachment;
    ConstraintLayout cb_rigtht,cb_;
 
 
    public MsgViewHolderQuery(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }
 
    @Override
    public int getContentResId() {
        return R.layout.im_msg_order;
    }
 
    @Override
    public void inflateContentView() {
        // Each ID must exist in im_msg_order, the layout from getContentResId; a missing one
        // leaves its field null and binding then throws.
        tvTitle = findViewById(R.id.tvTitle);
        tvContent = findViewById(R.id.tv_content);
        tv_ic_address = findViewById(R.id.tv_ic_address);
        tv_time = findViewById(R.id.tv_time);
        cb_rigtht=findViewById(R.id.cb_rigtht);
        cb_=findViewById(R.id.cb_);
        imageView = findViewById(R.id.iv_cover);
    }
 
    @Override
    public void bindContentView() { 
       String cardJson = GetJsonData.getJsonData(message.getAttachStr(), "title");
        Log.e("attachment","bindContentView:======== "+cardJson);
        attachment = GsonUtils.getPerson(cardJson, QueryAttachment.class);
        if (attachment != null){ 
            // Types 1, 2 and 3 each select their own cover icon from the app's mipmap resources.
            if (attachment.type == 1) {
                imageView.setImageDrawable(NimUIKit.getContext().getResources().getDrawable(R.mipmap.ic_topic_big));
            }else if (attachment.type == 2){
                imageView.setImageDrawable(NimUIKit.getContext().getResources().getDrawable(R.mipmap.ic_chat_invitation));
            }else if (attachment.type == 3){
                imageView.setImageDrawable(NimUIKit.getContext().getResources().getDrawable(R.mipmap.ic_chat_activity));
            }
            // Made visible explicitly because a holder reused from a message whose card failed to
            // parse still has this container set to GONE.
            cb_.setVisibility(View.VISIBLE); 
            tvContent.setText(attachment.getContent()); 
            tv_ic_address.setText(attachment.getAddress()); 
            
            // The time is shown only when a create time is present, and it is parsed with this exact
            // pattern. Without one the time is emptied, so a recycled holder shows no old time.
            if (attachment.getCreateTime()!=null){  
                tv_time.setText(TimeUtil.getTimeShowString(TimeUtil.getStringToDate(attachment.getCreateTime(), "yyyy-MM-dd HH:mm:s"),true)); 
            } else {
                tv_time.setText("");
            }
            MoonUtil.identifyFaceExpressionAndATags(NimUIKit.getContext(), tvTitle, attachment.getTextMessage(),
                    ImageSpan.ALIGN_BOTTOM);
            
            // getUserId() must be non-null here. Cards sent by the current account get the
            // alternate backgrounds; other cards get the layout's plain ones back, as a recycled
            // holder may have bound an own card before.
            if (attachment.getUserId().equals(NimUIKit.getAccount())){
                cb_rigtht.setBackground(NimUIKit.getContext().getResources().getDrawable(R.drawable.bg_message_let_background));
                cb_.setBackground(NimUIKit.getContext().getResources().getDrawable(R.drawable.bg_dialog_rounded_corner3)); 
            } else {
                cb_rigtht.setBackground(null);
                cb_.setBackground(null);
            }
        }else {
            cb_.setVisibility(View.GONE);
        }

    }
    /**
     * Hands the base holder the rounded-corner drawable as its right-side background, the same
     * drawable set on cb_ for the account's own cards.
     */
    @Override
    protected int rightBackground() {
        return R.drawable.bg_dialog_rounded_corner3;
    }
 
}
