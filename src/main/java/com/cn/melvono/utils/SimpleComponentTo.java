/*
 * Supplies the overlay view for a guide: the inflated layer_frends_to layout, placed with anchor
 * 2, fit position 32, no horizontal shift and a vertical offset of 10.
 */
package com.cn.melvono.utils;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.binioter.guideview.Component;
import com.cn.melvono.R;

public class SimpleComponentTo implements Component {


    @Override
    public View getView(LayoutInflater inflater) {
        // Inflating with a null parent means the root's own layout params are not applied against
        // any parent; the cast requires the layout's root to be a LinearLayout.
        LinearLayout ll = (LinearLayout) inflater.inflate(R.layout.layer_frends_to, null);

        return ll;
    }
    @Override
    public int getAnchor() {
        return 2;
    }

    @Override
    public int getFitPosition() {
        return 32;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 10;
    }
}
