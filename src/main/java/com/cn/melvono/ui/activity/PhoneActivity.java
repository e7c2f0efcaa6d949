/*
 * Shows the phone layout with a title bar and a log-out row. Tapping that row opens a confirmation
 * dialog warning that the account and personal information will be permanently deleted.
 * ButterKnife fills the view fields in onCreate. initView and initData are empty.
 */
package com.cn.melvono.ui.activity;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cn.melvono.R;
import com.cn.melvono.common.MyActivity;
import com.cn.melvono.ui.dialog.DeleteTheCurrentDialog;
import com.hjq.bar.TitleBar;
import com.hjq.dialog.base.BaseDialog;
import com.hjq.widget.layout.SettingBar;

public class PhoneActivity extends MyActivity {


    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.log_out)
    SettingBar logOut;

    @Override
    protected int getLayoutId() {
        return R.layout.phone;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills titlebar and logOut and wires the log_out click to onViewClicked, so it runs only
        // after the base class's onCreate has finished.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.log_out)
    public void onViewClicked() {
        // The listener overrides onCancel, so pressing the cancel-side button starts
        // LogOutActivity; the confirm button has no handler here.
        new DeleteTheCurrentDialog.Builder(getActivity())
                .setCancel("算了")
                .setConfirm("继续")
                .setMessage("注销后，您的帐号与个人信息将 被永久删除且不可恢复，是否继续？")
                .setListener(new DeleteTheCurrentDialog.OnListener() {
                    @Override
                    public void onCancel(BaseDialog dialog) {
                        PhoneActivity.this.startActivity(LogOutActivity.class);
                    }
                })
                .show();
    }
}
