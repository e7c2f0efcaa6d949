package com.cn.melvono.common;

import android.view.View;

import butterknife.ButterKnife;

import com.cn.melvono.bean.UserBean;
import com.cn.melvono.network.GsonUtils;
import com.cn.melvono.utils.SPUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseLazyFragment;
import com.hjq.toast.ToastUtils;

/**
 * Base of the home tabs: binds ButterKnife to the fragment view and wires its TitleBar (a tab has
 * no back action) before initView() runs.
 */
public abstract class MyLazyFragment<A extends MyActivity> extends BaseLazyFragment<A> implements OnTitleBarListener {

    @Override
    protected void initFragment(View view) {
        ButterKnife.bind(this, view);
        TitleBar titleBar = MyActivity.findTitleBar(view);
        if (titleBar != null) {
            titleBar.setOnTitleBarListener(this);
            titleBar.getLeftView().setVisibility(View.GONE);
        }
        super.initFragment(view);
    }

    /** Immersive status bar for this tab while it is the one shown; off unless a tab turns it on. */
    public boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isStatusBarEnabled() && getUserVisibleHint()) ImmersionBar.with(this).init();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed() && isStatusBarEnabled()) ImmersionBar.with(this).init();
    }

    @Override
    public void onLeftClick(View v) {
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

    public UserBean userBean() {
        return GsonUtils.getPerson(SPUtils.getString("userBean", ""), UserBean.class);
    }

    public void SaveUserBean(UserBean userBean) {
        SPUtils.putString("userBean", new Gson().toJson(userBean));
    }
}
