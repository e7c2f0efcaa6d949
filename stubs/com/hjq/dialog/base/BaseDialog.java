/** Stand-in for the hjq BaseDialog module: an AppCompatDialog with cancel listeners and a Builder that lays out its window. */
package com.hjq.dialog.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatDialog;

import java.util.ArrayList;
import java.util.List;

public class BaseDialog extends AppCompatDialog
        implements DialogInterface.OnCancelListener {

    public interface OnCancelListener {
        void onCancel(BaseDialog dialog);
    }

    /** Window animation styles; 0 means no animation. */
    public static final class AnimStyle {
        /**
         * Platform animation styles stand in for the library's own scale and bottom-slide styles.
         */
        public static final int DEFAULT = android.R.style.Animation_Dialog;
        public static final int BOTTOM = android.R.style.Animation_InputMethod;
    }

    private final List<OnCancelListener> mCancelListeners = new ArrayList<>();

    public BaseDialog(Context context) {
        super(context);
        super.setOnCancelListener(this);
    }

    public void addOnCancelListener(OnCancelListener listener) {
        mCancelListeners.add(listener);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        for (OnCancelListener l : new ArrayList<>(mCancelListeners)) l.onCancel(this);
    }

    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder> {

        private final Context mContext;
        private BaseDialog mDialog;
        private View mContentView;
        private int mGravity = Gravity.CENTER;
        private int mAnimStyle = AnimStyle.DEFAULT;
        private boolean mCancelable = true;
        private boolean mBackgroundDim = true;
        private final List<OnCancelListener> mCancelListeners = new ArrayList<>();

        public Builder(Context context) {
            mContext = context;
        }

        /** Inflates the layout and hands it to setContentView(View), which subclasses may override. */
        public B setContentView(@LayoutRes int id) {
            return setContentView(LayoutInflater.from(mContext).inflate(id, new FrameLayout(mContext), false));
        }

        public B setContentView(View view) {
            mContentView = view;
            return (B) this;
        }

        public B setGravity(int gravity) {
            mGravity = gravity;
            return (B) this;
        }

        public B setAnimStyle(int style) {
            mAnimStyle = style;
            return (B) this;
        }

        public B setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return (B) this;
        }

        public B setBackgroundDimEnabled(boolean enabled) {
            mBackgroundDim = enabled;
            return (B) this;
        }

        public B addOnCancelListener(OnCancelListener listener) {
            mCancelListeners.add(listener);
            return (B) this;
        }

        public <V extends View> V findViewById(int id) {
            return mContentView.findViewById(id);
        }

        /** Builds the dialog once; later calls return the same one. */
        public BaseDialog create() {
            if (mDialog != null) return mDialog;
            mDialog = new BaseDialog(mContext);
            mDialog.setContentView(mContentView);
            mDialog.setCancelable(mCancelable);
            mDialog.setCanceledOnTouchOutside(mCancelable);
            for (OnCancelListener l : mCancelListeners) mDialog.addOnCancelListener(l);
            Window window = mDialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(mGravity);
            // The width always fills the window and the height wraps, as this Builder has no
            // setWidth or setHeight like the library's.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(mAnimStyle);
            if (!mBackgroundDim) window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            return mDialog;
        }

        public BaseDialog show() {
            BaseDialog dialog = create();
            dialog.show();
            return dialog;
        }

        public boolean isShowing() {
            return mDialog != null && mDialog.isShowing();
        }

        public void dismiss() {
            if (mDialog != null) mDialog.dismiss();
        }

        public Context getContext() {
            return mContext;
        }

        public Resources getResources() {
            return mContext.getResources();
        }

        public BaseDialog getDialog() {
            return mDialog;
        }
    }
}
