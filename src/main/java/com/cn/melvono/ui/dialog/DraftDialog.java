/*
 * Save-draft prompt on the dialog_message layout with fixed texts. "保存" hands control to the
 * listener, and "不保存" finishes the host activity. Both buttons dismiss the dialog first.
 */
package com.cn.melvono.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.cn.melvono.R;
import com.cn.melvono.common.MyDialogFragment;
import com.hjq.dialog.base.BaseDialog;

/**
 * Asked when leaving an unfinished post: save the draft (onCancel) or leave without it.
 */
public final class DraftDialog {

    public interface OnListener {
        /** Save the draft and leave. */
        void onCancel(BaseDialog dialog);
    }

    public static final class Builder extends MyDialogFragment.Builder<Builder> implements View.OnClickListener {
        private final TextView tvConfirm;
        /**
         * This is called only for the save button, and it must be set before that button is
         * tapped.
         */
        private OnListener mListener;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_message);
            this.<TextView>findViewById(R.id.tv_message).setText("是否保存草稿？");
            TextView tvCancel = findViewById(R.id.tv_cancel);
            tvCancel.setText("不保存");
            tvCancel.setOnClickListener(this);
            tvConfirm = findViewById(R.id.tv_confirm);
            tvConfirm.setText("保存");
            tvConfirm.setOnClickListener(this);
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onClick(View view) {
            dismiss();
            if (view == tvConfirm) {
                mListener.onCancel(getDialog());
            } else {
                // Not saving means leaving, so the host activity is finished directly and the
                // listener is not called.
                getActivity().finish();
            }
        }
    }
}
