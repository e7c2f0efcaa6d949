/*
 * Bottom-sliding list of string choices. setList fills the ListView, and a row tap dismisses and
 * reports the row's index and the string at that index. The cancel text dismisses and reports
 * onCancel. Both paths call the listener, so setListener must come before either tap.
 */
package com.cn.melvono.ui.dialog;

import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.cn.melvono.R;
import com.cn.melvono.common.MyDialogFragment;
import com.hjq.dialog.base.BaseDialog;

import java.util.List;

/**
 * Bottom sheet listing choices; a pick reports its position and text.
 */
public final class MenuDialog {

    public interface OnListener {
        void onSelected(BaseDialog dialog, int position, Object item);

        void onCancel(BaseDialog dialog);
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
                // item is the adapter's entry, so for setList of "A" and "B" a tap on the second
                // row gives position 1 and "B".
                mListener.onSelected(getDialog(), position, parent.getItemAtPosition(position));
            });
            findViewById(R.id.tv_cancel).setOnClickListener(v -> {
                dismiss();
                mListener.onCancel(getDialog());
            });
        }

        /**
         * Until this is called, the ListView has no adapter and shows no rows.
         */
        public Builder setList(List<String> data) {
            lvList.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, data));
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }
    }
}
