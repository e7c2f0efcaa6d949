/*
 * Fills XbannerparticularsActivity's title bar and text view fields by looking up their ids in a
 * view tree, and clears them on unbind. When no view is given, the window's decor view is
 * searched.
 */
package com.cn.melvono.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.melvono.R;
import com.hjq.bar.TitleBar;

public class XbannerparticularsActivity_ViewBinding implements Unbinder {
    private XbannerparticularsActivity target;

    public XbannerparticularsActivity_ViewBinding(XbannerparticularsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public XbannerparticularsActivity_ViewBinding(XbannerparticularsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or has another type, and the quoted
        // field name appears in that error.
        target.tTestTitle = Utils.findRequiredViewAsType(source, R.id.t_test_title, "field 'tTestTitle'", TitleBar.class);
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", TextView.class);
    }

    @Override
    public void unbind() {
        XbannerparticularsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind throw before it touches the activity's
        // fields.
        this.target = null;

        target.tTestTitle = null;
        target.webview = null;
    }
}
