/*
 * Share sheet on the dialog_message layout. setDynamicConditionBean builds one text from the post
 * content and the stored user's invitation code, shows it as the message and keeps it for the
 * buttons. Confirm sends the text through an ACTION_SEND chooser, and the other button copies it
 * to the clipboard.
 */
package com.cn.melvono.ui.dialog;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.cn.melvono.R;
import com.cn.melvono.bean.DynamicConditionBean;
import com.cn.melvono.bean.UserBean;
import com.cn.melvono.common.MyDialogFragment;
import com.cn.melvono.network.GsonUtils;
import com.cn.melvono.network.ServerUrl;
import com.cn.melvono.utils.CopyAndPaste;
import com.cn.melvono.utils.SPUtils;
import com.hjq.dialog.base.BaseDialog;

/**
 * Shares a post's text with the sharer's invitation link (ServerUrl.fenxiang + code), through the
 * system share sheet or the clipboard.
 */
public final class ShareDialog {

    public static final class Builder extends MyDialogFragment.Builder<Builder> implements View.OnClickListener {
        private final TextView tvMessage;
        private final TextView tvConfirm;
        /**
         * This is null until setDynamicConditionBean runs, and both buttons use whatever it holds
         * at tap time.
         */
        private String shareText;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_message);
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);
            setGravity(Gravity.BOTTOM);
            TextView tvTitle = findViewById(R.id.tv_title);
            tvTitle.setText("分享");
            tvTitle.setVisibility(View.VISIBLE);
            tvMessage = findViewById(R.id.tv_message);
            TextView tvCancel = findViewById(R.id.tv_cancel);
            // This button copies rather than cancels, and it copies the whole shareText with the
            // content included, not only the link.
            tvCancel.setText("复制链接");
            tvCancel.setOnClickListener(this);
            tvConfirm = findViewById(R.id.tv_confirm);
            tvConfirm.setText("分享给朋友");
            tvConfirm.setOnClickListener(this);
        }

        public Builder setDynamicConditionBean(DynamicConditionBean bean) {
            // The user comes from JSON saved under the "userBean" preference key, parsed into a
            // UserBean, and the lookup's default is an empty string.
            UserBean userBean = GsonUtils.getPerson(SPUtils.getString("userBean", ""), UserBean.class);
            // The text is the content, a line break, then ServerUrl.fenxiang followed by the code.
            // For content "Hi" and code "AB12" it is "Hi", a newline, then fenxiang + "AB12".
            shareText = bean.getContent() + "\n" + ServerUrl.fenxiang + userBean.getInvitationCode();
            tvMessage.setText(shareText);
            return this;
        }

        @Override
        public void onClick(View view) {
            dismiss();
            if (view == tvConfirm) {
                // A text/plain send wrapped in a chooser lets the user pick the receiving app each
                // time.
                Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, shareText);
                getActivity().startActivity(Intent.createChooser(intent, "分享到"));
            } else {
                CopyAndPaste.copy(shareText, getContext());
            }
        }
    }
}
