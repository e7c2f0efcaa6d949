/*
 * Logout confirmation on the dialog_message layout with a fixed question. The cancel button only
 * closes it, and the confirm button closes it and then calls onCancel.
 */
package com.cn.melvono.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.cn.melvono.R;
import com.cn.melvono.common.MyDialogFragment;
import com.hjq.dialog.base.BaseDialog;

/**
 * Logout confirmation; onCancel means the user confirmed.
 */
public final class LoginoutDialog {

    public interface OnListener {
        void onCancel(BaseDialog dialog);
    }

    public static final class Builder extends MyDialogFragment.Builder<Builder> implements View.OnClickListener {
        /**
         * This is kept as a plain View because onClick only compares it by identity and never
         * gives it text.
         */
        private final View tvConfirm;
        private OnListener mListener;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_message);
            this.<TextView>findViewById(R.id.tv_message).setText("确定退出登录吗？");
            // The cancel button needs no field, because any view other than tvConfirm only
            // dismisses.
            findViewById(R.id.tv_cancel).setOnClickListener(this);
            tvConfirm = findViewById(R.id.tv_confirm);
            tvConfirm.setOnClickListener(this);
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onClick(View view) {
            dismiss();
            if (view == tvConfirm) mListener.onCancel(getDialog());
        }
    }
}
