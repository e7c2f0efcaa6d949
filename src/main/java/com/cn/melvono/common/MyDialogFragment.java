/*
 * Provides a dialog builder that binds ButterKnife fields on the builder itself whenever its
 * content view is set. It also adds toast shortcuts that forward to ToastUtils.
 */
package com.cn.melvono.common;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.hjq.dialog.base.BaseDialogFragment;
import com.hjq.toast.ToastUtils;

public final class MyDialogFragment {
    public MyDialogFragment() {
    }

    /**
     * The self-referencing type B lets chained setters return the caller's subclass builder type.
     */
    public static class Builder<B extends Builder> extends BaseDialogFragment.Builder<B> {

        public Builder(FragmentActivity activity) {
            super(activity);
        }

        @Override
        public B setContentView(View view) {
            // Binding targets this builder, so ButterKnife-annotated fields declared in subclasses
            // resolve against the given view before the superclass stores it.
            ButterKnife.bind(this, view);
            return super.setContentView(view);
        }
        public void toast(CharSequence id) {
            ToastUtils.show(id);
        }
        public void toast(int id) {
            ToastUtils.show(id);
        }
        public void toast(Object object) {
            ToastUtils.show(object);
        }
    }
}
