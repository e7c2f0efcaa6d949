/*
 * Shows the user's phone number masked by HideStringUtil, taken in initData from userBean(), and
 * opens PhoneActivity when the close-account entry is tapped.
 */
package com.cn.melvono.ui.activity;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cn.melvono.R;
import com.cn.melvono.common.MyActivity;
import com.cn.melvono.utils.HideStringUtil;

/**
 * The account's masked phone number, and the way to account closure (PhoneActivity).
 */
public class AccountManagementActivity extends MyActivity {

    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_management;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        tvPhone.setText(HideStringUtil.hidePhoneNo(userBean().getPhone()));
    }

    @OnClick(R.id.tv_account_close)
    public void onViewClicked() {
        startActivity(PhoneActivity.class);
    }
}
