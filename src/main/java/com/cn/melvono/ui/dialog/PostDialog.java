/*
 * Bottom sheet with a single row whose text comes from setname. Tapping the row dismisses and
 * calls onSelected, while the cancel text only dismisses and does not tell the listener.
 */
package com.cn.melvono.ui.dialog;

import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.cn.melvono.R;
import com.cn.melvono.common.MyDialogFragment;
import com.hjq.dialog.base.BaseDialog;

import java.util.Collections;

/**
 * Bottom sheet with one action (setname, e.g. "删除" or "举报"), reported through onSelected.
 */
public final class PostDialog {

    public interface OnListener {
        void onSelected(BaseDialog dialog);
    }

    public static final class Builder extends MyDialogFragment.Builder<Builder> {
        private final ListView lvList;
        private OnListener mListener;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_list);
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);
            setGravity(Gravity.BOTTOM);
            lvList = findViewById(R.id.lv_list);
            lvList.setOnItemClickListener((parent, view, position, id) -> {
                dismiss();
                mListener.onSelected(getDialog());
            });
            // Cancel is silent, so the listener hears only about the action row.
            findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        }

        public Builder setname(String name) {
            // This is a one-element list, so the only row is position 0 and onSelected needs no
            // index.
            lvList.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, Collections.singletonList(name)));
            return this;
        }

        public Builder setOnListener(OnListener listener) {
            mListener = listener;
            return this;
        }
    }
}
