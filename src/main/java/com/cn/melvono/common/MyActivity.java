/*
 * Gives every screen common setup and helpers. initLayout binds views, hooks the first TitleBar
 * under the content view to this activity's click callbacks and applies a dark-font status bar.
 * The other methods provide toasts, a loading indicator, stored user data and logging.
 */
package com.cn.melvono.common;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.StringRes;

import butterknife.ButterKnife;

import com.cn.melvono.bean.Loginbean;
import com.cn.melvono.bean.UserBean;
import com.cn.melvono.network.GsonUtils;
import com.cn.melvono.other.StatusManager;
import com.cn.melvono.utils.SPUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseActivity;
import com.hjq.toast.ToastUtils;

/**
 * Base of every screen: binds ButterKnife and wires the layout's TitleBar and status bar before
 * initView() runs.
 */
public abstract class MyActivity extends BaseActivity implements OnTitleBarListener {

    private ImmersionBar mImmersionBar;
    private final StatusManager mStatusManager = new StatusManager();

    @Override
    protected void initLayout() {
        super.initLayout();
        ButterKnife.bind(this);
        TitleBar titleBar = findTitleBar(findViewById(android.R.id.content));
        if (titleBar != null) titleBar.setOnTitleBarListener(this);
        // Subclasses override isStatusBarEnabled to skip this setup, which also skips
        // ImmersionBar.setTitleBar.
        if (isStatusBarEnabled()) {
            getStatusBarConfig().statusBarDarkFont(true).init();
            if (titleBar != null) ImmersionBar.setTitleBar(this, titleBar);
        }
    }

    /** The first TitleBar found walking down from the given view, or null. */
    static TitleBar findTitleBar(View view) {
        // Searches depth-first in child order, so an early nested TitleBar wins over a later
        // sibling's.
        if (view instanceof TitleBar) return (TitleBar) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TitleBar bar = findTitleBar(group.getChildAt(i));
                if (bar != null) return bar;
            }
        }
        return null;
    }

    public boolean isStatusBarEnabled() {
        return true;
    }

    public ImmersionBar getStatusBarConfig() {
        // Created once and reused, so later calls from initLayout or a subclass share one
        // configuration.
        if (mImmersionBar == null) mImmersionBar = ImmersionBar.with(this);
        return mImmersionBar;
    }

    @Override
    public void onLeftClick(View v) {
        // The left TitleBar button closes the screen; title and right clicks do nothing unless
        // overridden.
        finish();
    }

    @Override
    public void onTitleClick(View v) {
    }

    @Override
    public void onRightClick(View v) {
    }

    public void toast(CharSequence text) {
        ToastUtils.show(text);
    }

    public void toast(@StringRes int id) {
        ToastUtils.show(id);
    }

    public void showLoading() {
        mStatusManager.showLoading(this);
    }

    public void showComplete() {
        mStatusManager.showComplete();
    }

    public UserBean userBean() {
        // Reads the JSON under "userBean", passing an empty string when nothing is stored.
        return GsonUtils.getPerson(SPUtils.getString("userBean", ""), UserBean.class);
    }

    public void SaveLoginbean(Loginbean loginbean) {
        // Stores under "loginbean", a different key from the one userBean() reads.
        SPUtils.putString("loginbean", new Gson().toJson(loginbean));
    }

    public void log(Object object) {
        // Tagged with the runtime subclass's simple name; a null argument is logged as the text
        // null.
        Log.d(getClass().getSimpleName(), String.valueOf(object));
    }

    @Override
    protected void onDestroy() {
        // Ends any loading state before the activity is torn down.
        mStatusManager.showComplete();
        super.onDestroy();
    }
}
