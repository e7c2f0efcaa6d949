/*
 * Delete confirmation built on the shared dialog_message layout. The builder sets the message to
 * "确定删除吗？" and the confirm label to "删除", and the setters can replace the message and either
 * label. Either button closes the dialog, and only the confirm button reaches the listener.
 */
package com.cn.melvono.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.cn.melvono.R;
import com.cn.melvono.common.MyDialogFragment;
import com.hjq.dialog.base.BaseDialog;

/**
 * Confirmation with a cancel button (label: setCancel) and a confirm button (label: setConfirm).
 */
public final class DeleteTheCurrentDialog {

    public interface OnListener {
        /** Called by the confirm button. */
        void onCancel(BaseDialog dialog);
    }

    public static final class Builder extends MyDialogFragment.Builder<Builder> implements View.OnClickListener {
        private final TextView tvMessage;
        private final TextView tvCancel;
        private final TextView tvConfirm;
        /**
         * This must be set before the confirm button is tapped, because onClick calls it with no
         * null check.
         */
        private OnListener mListener;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_message);
            tvMessage = findViewById(R.id.tv_message);
            tvCancel = findViewById(R.id.tv_cancel);
            tvConfirm = findViewById(R.id.tv_confirm);
            tvMessage.setText("确定删除吗？");
            tvConfirm.setText("删除");
            // The builder handles both buttons itself, and onClick tells them apart by identity.
            tvCancel.setOnClickListener(this);
            tvConfirm.setOnClickListener(this);
        }

        public Builder setMessage(String text) {
            tvMessage.setText(text);
            return this;
        }

        public Builder setCancel(String text) {
            tvCancel.setText(text);
            return this;
        }

        public Builder setConfirm(String text) {
            tvConfirm.setText(text);
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onClick(View view) {
            // dismiss() runs first, so a tap on either button closes the dialog whatever the
            // listener then does.
            dismiss();
            if (view == tvConfirm) mListener.onCancel(getDialog());
        }
    }
}
