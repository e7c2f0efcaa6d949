/*
 * Binds an ImageActivity's image pager and page indicator to its fields when constructed, looking
 * them up by ID, and nulls both fields again on unbind.
 */
package com.cn.melvono.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.melvono.R;
import com.rd.PageIndicatorView;

public final class ImageActivity_ViewBinding implements Unbinder {
    private ImageActivity target;

    public ImageActivity_ViewBinding(ImageActivity target) {
        // With no root view given, both views are looked up under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ImageActivity_ViewBinding(ImageActivity target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_image_pager, "field 'mViewPager'", ViewPager.class);
        target.mIndicatorView = Utils.findRequiredViewAsType(source, R.id.pv_image_indicator, "field 'mIndicatorView'", PageIndicatorView.class);
    }

    @Override
    public void unbind() {
        ImageActivity target = this.target;
        // The target is nulled on the first call, so calling unbind again throws instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mIndicatorView = null;
    }
}
