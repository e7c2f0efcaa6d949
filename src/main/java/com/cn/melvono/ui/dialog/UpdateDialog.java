/*
 * Update notice on the dialog_message layout. setVersionName fills the title, setUpdateLog1 the
 * message, and setDownloadUrl the address the update button opens. setForceUpdate hides the later
 * button and turns off cancelling, and the same flag keeps onClick from dismissing.
 */
package com.cn.melvono.ui.dialog;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.cn.melvono.R;
import com.cn.melvono.common.MyDialogFragment;

/**
 * New-version notice: version, change log, and a button that opens the download URL. A forced
 * update has no close button and cannot be dismissed.
 */
public final class UpdateDialog {

    public static final class Builder extends MyDialogFragment.Builder<Builder> implements View.OnClickListener {
        private final TextView tvTitle;
        private final TextView tvMessage;
        private final TextView tvCancel;
        private final TextView tvConfirm;
        private String mDownloadUrl;
        /**
         * When this is true no tap closes the dialog, so the user can only go to the download
         * page.
         */
        private boolean mForceUpdate;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_message);
            tvTitle = findViewById(R.id.tv_title);
            tvTitle.setVisibility(View.VISIBLE);
            tvMessage = findViewById(R.id.tv_message);
            tvCancel = findViewById(R.id.tv_cancel);
            tvCancel.setText("以后再说");
            tvCancel.setOnClickListener(this);
            tvConfirm = findViewById(R.id.tv_confirm);
            tvConfirm.setText("立即更新");
            tvConfirm.setOnClickListener(this);
        }

        public Builder setDownloadUrl(String url) {
            mDownloadUrl = url;
            return this;
        }

        public Builder setForceUpdate(boolean force) {
            mForceUpdate = force;
            tvCancel.setVisibility(force ? View.GONE : View.VISIBLE);
            // setCancelable(false) also stops back and outside taps from closing the dialog, and
            // its builder return value is passed through for chaining.
            return setCancelable(!force);
        }

        public Builder setUpdateLog1(String log) {
            tvMessage.setText(log);
            return this;
        }

        public Builder setVersionName(String name) {
            tvTitle.setText(name);
            return this;
        }

        @Override
        public void onClick(View view) {
            if (view == tvConfirm) {
                // The URL is opened with ACTION_VIEW, so whichever app handles that address does
                // the download.
                getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mDownloadUrl)));
            }
            // A forced update stays on screen after the update button is tapped, so it is still
            // there on return to the app.
            if (!mForceUpdate) dismiss();
        }
    }
}
