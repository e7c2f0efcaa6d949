/*
 * Bottom sheet with two NumberPickers, one for days and one for times, each labelled from a list
 * of WeekDatabean entries. The pickers hold indexes, not real hours or minutes. setHour and
 * setMinute move a picker to an index, and onSelected returns the indexes as they stand. Both
 * buttons dismiss first and then report to the listener.
 */
package com.cn.melvono.ui.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.NumberPicker;

import androidx.fragment.app.FragmentActivity;

import com.cn.melvono.R;
import com.cn.melvono.bean.WeekDatabean;
import com.cn.melvono.common.MyDialogFragment;
import com.cn.melvono.utils.TimeUtils;
import com.hjq.dialog.base.BaseDialog;

import java.util.List;

/**
 * Day and time wheels. They show TimeUtils.getWeekDates() and TimeUtils.getDayTimes(1), and report
 * indexes into those same lists (as hour and minute).
 */
public final class WeekDialog {

    public interface OnListener {
        void onSelected(BaseDialog dialog, int hour, int minute);

        void onCancel(BaseDialog dialog);
    }

    public static final class Builder extends MyDialogFragment.Builder<Builder> implements View.OnClickListener {
        private final NumberPicker npDay;
        private final NumberPicker npTime;
        private final View tvConfirm;
        private OnListener mListener;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_week);
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);
            setGravity(Gravity.BOTTOM);
            npDay = findViewById(R.id.np_day);
            npTime = findViewById(R.id.np_time);
            fill(npDay, TimeUtils.getWeekDates());
            fill(npTime, TimeUtils.getDayTimes(1));
            findViewById(R.id.tv_cancel).setOnClickListener(this);
            tvConfirm = findViewById(R.id.tv_confirm);
            tvConfirm.setOnClickListener(this);
        }

        /**
         * Values run from 0 to size-1, and value i displays items.get(i).getWeek(). With 7 day
         * entries the day picker spans 0 to 6.
         */
        private static void fill(NumberPicker picker, List<WeekDatabean> items) {
            String[] labels = new String[items.size()];
            for (int i = 0; i < labels.length; i++) labels[i] = items.get(i).getWeek();
            picker.setDisplayedValues(labels);
            picker.setMinValue(0);
            picker.setMaxValue(labels.length - 1);
            // With wrapping off, the wheel stops at its ends instead of rolling from the last
            // entry back to the first.
            picker.setWrapSelectorWheel(false);
        }

        /**
         * This picks a day index, not an hour. setHour(2) selects the third label from
         * getWeekDates().
         */
        public Builder setHour(int hour) {
            npDay.setValue(hour);
            return this;
        }

        /**
         * This is likewise an index into getDayTimes(1), not a count of minutes.
         */
        public Builder setMinute(int minute) {
            npTime.setValue(minute);
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onClick(View view) {
            dismiss();
            if (view == tvConfirm) {
                // Both values are picker indexes, so turning them into a date or time means
                // looking them up in the same TimeUtils lists.
                mListener.onSelected(getDialog(), npDay.getValue(), npTime.getValue());
            } else {
                mListener.onCancel(getDialog());
            }
        }
    }
}
