/*
 * Builds a bottom-anchored input dialog for replying to a post. The builder inflates its layout,
 * focuses the text field and asks for the soft keyboard after a delay. Pressing publish checks
 * that the text is not empty, dismisses the dialog, then passes the text to the listener stored by
 * setListener. setListener has to be called before the button can be pressed, because
 * onViewClicked calls the listener directly.
 */
package com.cn.melvono.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.cn.melvono.R;
import com.cn.melvono.common.MyDialogFragment;
import com.hjq.dialog.base.BaseDialog;

public final class ReplyToPostsDialog {

    /**
     * Receives the dialog and the entered text once publish passes the empty check.
     */
    public interface OnListener {

        /**
         * 输入完成
         */
        void onCompleted(BaseDialog dialog, String text);
    }

    public static final class Builder
            extends MyDialogFragment.Builder<Builder> {
        @BindView(R.id.btn_fa_bu)
        AppCompatButton btnFaBu;
        @BindView(R.id.et_context)
        EditText etContext;
        @BindView(R.id.cl_information)
        ConstraintLayout clInformation;
        OnListener onListener;
        private int type;

        public Builder(FragmentActivity activity) {
            super(activity);
            // The content view is set first because every step below uses etContext.
            setContentView(R.layout.dialog_reply_to_posts);
            // The field is made focusable in touch mode and given focus, so showSoftInput below
            // has a focused view to target.
            etContext.setFocusable(true);
            etContext.setFocusableInTouchMode(true);
            etContext.requestFocus();
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);
            setGravity(Gravity.BOTTOM);
            // The keyboard is requested 400 ms later on the main thread, which gives the
            // bottom-sheet dialog time to be on screen first.
            etContext.postDelayed(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager inputManager = (InputMethodManager) etContext.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(etContext, 0);
                }
            }, 400);

        }


        /**
         * Only zero-length text is rejected, with a toast and the dialog left open. Whitespace
         * such as three spaces passes the check and is delivered as is.
         */
        @OnClick(R.id.btn_fa_bu)
        public void onViewClicked() {

            if (TextUtils.isEmpty(etContext.getText().toString())) {
                toast("请输入内容");
                return;
            }
            // The dialog is dismissed before the listener runs, so the callback sees a dialog that
            // is already closing.
            dismiss();
            onListener.onCompleted(getDialog(),etContext.getText().toString());

        }


        /**
         * 设置监听
         */
        public Builder setListener(OnListener listener, int type, String name) {
            // The listener is stored for onViewClicked, and the method returns this so calls can
            // be chained.
            onListener = listener;
            // Only the type argument values 1 or 2 change the hint to the reply form. Any other
            // value keeps the layout's own hint.
            if (type==2||type==1){
                // For a name X, the hint reads 回复 X:.
                etContext.setHint("回复 "+name+":");
            }
            return this;
        }

    }

}
