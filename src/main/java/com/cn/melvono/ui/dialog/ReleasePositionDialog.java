/*
 * Bottom sheet listing nearby places by title. Row i of the list is poiItems.get(i), so a tap
 * dismisses and hands that PoiItem to the listener. The cancel text only dismisses.
 */
package com.cn.melvono.ui.dialog;

import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.amap.api.services.core.PoiItem;
import com.cn.melvono.R;
import com.cn.melvono.common.MyDialogFragment;
import com.hjq.dialog.base.BaseDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The nearby places (none until a POI search has answered); the one picked comes back through
 * onCancel(dialog, poiItem).
 */
public final class ReleasePositionDialog {

    public interface OnListener {
        void onCancel(BaseDialog dialog, PoiItem poiItem);
    }

    public static final class Builder extends MyDialogFragment.Builder<Builder> {
        private OnListener mListener;

        public Builder(FragmentActivity activity, ArrayList<PoiItem> poiItems) {
            super(activity);
            setContentView(R.layout.dialog_list);
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);
            setGravity(Gravity.BOTTOM);
            List<String> titles = new ArrayList<>();
            // A null list shows an empty sheet. With no rows there is nothing to tap, so poiItems
            // is never read.
            if (poiItems != null) {
                for (PoiItem poiItem : poiItems) titles.add(poiItem.getTitle());
            }
            ListView lvList = findViewById(R.id.lv_list);
            // Titles are copied in list order, which keeps each row position equal to its index in
            // poiItems.
            lvList.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, titles));
            lvList.setOnItemClickListener((parent, view, position, id) -> {
                dismiss();
                mListener.onCancel(getDialog(), poiItems.get(position));
            });
            findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }
    }
}
