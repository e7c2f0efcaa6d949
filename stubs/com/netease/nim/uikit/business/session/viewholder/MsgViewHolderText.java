/** Stand-in for the UIKit text-message holder: a text bubble built in code. */
package com.netease.nim.uikit.business.session.viewholder;

import android.graphics.Color;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public class MsgViewHolderText extends MsgViewHolderBase {
    private TextView bodyTextView;

    public MsgViewHolderText(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return 0;
    }

    @Override
    public void inflateContentView() {
        bodyTextView = new TextView(context);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        bodyTextView.setPadding(pad, pad, pad, pad);
        contentContainer.addView(bodyTextView);
    }

    @Override
    public void bindContentView() {
        bodyTextView.setBackgroundColor(isReceivedMessage() ? Color.WHITE : 0xFFB2E281);
        MoonUtil.identifyFaceExpressionAndATags(context, bodyTextView, message.getContent(), 0);
    }
}
