/** Stand-in for the hjq BaseDialogFragment module: its Builder is a BaseDialog.Builder bound to a FragmentActivity. */
package com.hjq.dialog.base;

import androidx.fragment.app.FragmentActivity;

public final class BaseDialogFragment {

    private BaseDialogFragment() {
    }

    public static class Builder<B extends Builder> extends BaseDialog.Builder<B> {

        private final FragmentActivity mActivity;

        public Builder(FragmentActivity activity) {
            super(activity);
            mActivity = activity;
        }

        public FragmentActivity getActivity() {
            return mActivity;
        }
    }
}
