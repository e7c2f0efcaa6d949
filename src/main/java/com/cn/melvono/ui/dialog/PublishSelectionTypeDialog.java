/*
 * Bottom sheet with three fixed choices. A row tap passes the row index to the listener, 0, 1 or 2
 * in list order, and only the cancel text closes the sheet itself.
 */
package com.cn.melvono.ui.dialog;

import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.cn.melvono.R;
import com.cn.melvono.common.MyDialogFragment;
import com.hjq.dialog.base.BaseDialog;

import java.util.Arrays;

/**
 * What to publish: 0 a message, 1 a post, 2 an activity, reported through onCancel(dialog, which).
 */
public final class PublishSelectionTypeDialog {

    public interface OnListener {
        void onCancel(BaseDialog dialog, int which);
    }

    public static final class Builder extends MyDialogFragment.Builder<Builder> {
        private OnListener mListener;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_list);
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);
            setGravity(Gravity.BOTTOM);
            ListView lvList = findViewById(R.id.lv_list);
            lvList.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, Arrays.asList("发消息", "发帖子", "发活动")));
            // A pick does not dismiss the sheet. The listener gets the dialog and decides whether
            // to close it or keep it open.
            lvList.setOnItemClickListener((parent, view, position, id) -> mListener.onCancel(getDialog(), position));
            findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }
    }
}
