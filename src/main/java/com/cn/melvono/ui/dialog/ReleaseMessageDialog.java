/*
 * Bottom sheet for writing a short message. The text field takes focus at once, and setAddress
 * shows the place. onClick routes the back text, the address and the publish button to the
 * listener's three callbacks, and none of these clicks dismisses the sheet.
 */
package com.cn.melvono.ui.dialog;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.cn.melvono.R;
import com.cn.melvono.common.MyDialogFragment;
import com.hjq.dialog.base.BaseDialog;

/**
 * Input for a short message at the shown place: publish (onCompleted), pick another place
 * (onCancel) or go back to the type chooser (onBack). The caller decides when it closes.
 */
public final class ReleaseMessageDialog {

    public interface OnListener {
        void onCompleted(BaseDialog dialog, String text);

        void onCancel(BaseDialog dialog);

        void onBack(BaseDialog dialog);
    }

    public static final class Builder extends MyDialogFragment.Builder<Builder> implements View.OnClickListener {
        private final TextView tvAddress;
        private final EditText etContext;
        private OnListener mListener;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_release_message);
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);
            setGravity(Gravity.BOTTOM);
            tvAddress = findViewById(R.id.tv_address);
            etContext = findViewById(R.id.et_context);
            // Requesting focus at creation puts the cursor in the input, so typing can start
            // without a tap.
            etContext.requestFocus();
            tvAddress.setOnClickListener(this);
            findViewById(R.id.tv_back).setOnClickListener(this);
            findViewById(R.id.btn_fa_bu).setOnClickListener(this);
        }

        public Builder setAddress(String address) {
            tvAddress.setText(address);
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_back:
                    mListener.onBack(getDialog());
                    break;
                case R.id.tv_address:
                    // Tapping the address asks the caller for a different place. The callback is
                    // named onCancel but does not close the sheet.
                    mListener.onCancel(getDialog());
                    break;
                case R.id.btn_fa_bu:
                    String text = etContext.getText().toString();
                    // Whitespace-only input is refused with a toast and the sheet stays open. For
                    // "  " the trimmed text is empty, so nothing is sent.
                    if (TextUtils.isEmpty(text.trim())) {
                        toast("请输入内容");
                        return;
                    }
                    // The untrimmed text is passed on, so leading and trailing spaces reach the
                    // listener as typed.
                    mListener.onCompleted(getDialog(), text);
                    break;
            }
        }
    }
}
