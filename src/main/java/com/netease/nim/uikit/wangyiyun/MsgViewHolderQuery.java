/*
 * Renders a card-style chat message whose data is JSON stored under the "title" key of the
 * message's attachment string. inflateContentView must run before bindContentView, because binding
 * writes into the views it looks up. Binding parses that JSON into a QueryAttachment, picks a
 * cover icon from its type, and fills the content, address, time and title. It then sets the
 * backgrounds by whether the card's user id equals the current account. When parsing yields null,
 * the card container is hidden instead.
 */
package com.netease.nim.uikit.wangyiyun;

import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.netease.nim.uikit.GetJsonData;
import com.netease.nim.uikit.GsonUtils;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderText;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.TimeUtil;

public class MsgViewHolderQuery extends MsgViewHolderText{
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tv_ic_address;
    private TextView tv_time;
    private ConstraintLayout cb_rigtht;
    private ConstraintLayout cb_;
    private ImageView imageView;
    /**
     * Holds the card parsed on the latest bind; each call to bindContentView replaces it.
     */
    private QueryAttachment attachment;

    public MsgViewHolderQuery(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.im_msg_order;
    }

    @Override
    public void inflateContentView() {
        tvTitle= findViewById(R.id.tvTitle);
        tvContent= findViewById(R.id.tv_content);
        tv_ic_address= findViewById(R.id.tv_ic_address);
        tv_time= findViewById(R.id.tv_time);
        cb_rigtht= findViewById(R.id.cb_rigtht);
        cb_= findViewById(R.id.cb_);
        imageView= findViewById(R.id.iv_cover);
    }

    @Override
    public void bindContentView() {
     // The value under "title" is itself the card's JSON, which the next step parses into a
     // QueryAttachment.
     String cardJson= GetJsonData.getJsonData(message.getAttachStr(),"title");
        Log.e("attachment", "bindContentView:======== "+cardJson );
        attachment= GsonUtils.getPerson(cardJson,QueryAttachment.class);
        // With no parsed card the container is set GONE, so the VISIBLE call below is what shows
        // it again when a reused holder binds a valid card.
        if (attachment!=null){
            // Types 1, 2 and 3 each choose a cover drawable; any other value sets no image on this
            // bind.
            if (attachment.type==1){
                imageView.setImageDrawable(NimUIKit.getContext().getResources().getDrawable(R.drawable.ic_topic_big));
            }else if (attachment.type==2){
                imageView.setImageDrawable(NimUIKit.getContext().getResources().getDrawable(R.drawable.ic_chat_invitation));
            }else if (attachment.type==3){
                imageView.setImageDrawable(NimUIKit.getContext().getResources().getDrawable(R.drawable.ic_chat_activity));
            }
            cb_.setVisibility(View.VISIBLE);
            tvContent.setText(attachment.getContent());
            tv_ic_address.setText(attachment.getAddress());
            // A missing createTime empties the time text. The string must match the pattern
            // "yyyy-MM-dd HH:mm:s" to parse.
            if (attachment.getCreateTime()!=null) {
                tv_time.setText(TimeUtil.getTimeShowString(TimeUtil.getStringToDate(attachment.getCreateTime(), "yyyy-MM-dd HH:mm:s"), true));
            } else {
                tv_time.setText("");
            }
            MoonUtil.identifyFaceExpressionAndATags(NimUIKit.getContext(), tvTitle ,attachment.getTextMessage(), ImageSpan.ALIGN_BOTTOM);
            // getUserId() is dereferenced, so a parsed attachment must carry a user id. Only the
            // current account's own cards get the swapped backgrounds; others get the plain ones
            // back.
            if (attachment.getUserId().equals(NimUIKit.getAccount())){
                cb_rigtht.setBackground(NimUIKit.getContext().getResources().getDrawable(R.drawable.bg_message_let_background));
                cb_.setBackground(NimUIKit.getContext().getResources().getDrawable(R.drawable.bg_dialog_rounded_corner3));
            } else {
                cb_rigtht.setBackground(null);
                cb_.setBackground(null);
            }
            // A new listener is attached on every bind, and it only writes a log line.
            cb_.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("attachment", "bindContentView:======== "+"" );
                }
            });
        }else {
            cb_.setVisibility(View.GONE);
        }

    }
    @Override
    protected int rightBackground() {
        return R.drawable.bg_dialog_rounded_corner3;
    }
}
