/*
 * Closes the user's account after checking a verification code sent to their phone. Opening the
 * screen requests a code under tag 37 and shows the masked phone number; the countdown view asks
 * for a new code with the same tag. The submit button sends the typed code under tag 38. When that
 * succeeds, the messaging SDK's unread counts are cleared, the stored login values are emptied,
 * the SDK session is logged out and the app goes back to the login screen.
 */
package com.cn.melvono.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cn.melvono.R;
import com.cn.melvono.common.MyActivity;
import com.cn.melvono.helper.ActivityStackManager;
import com.cn.melvono.network.ServerUrl;
import com.cn.melvono.presenter.PublicInterfacePresenter;
import com.cn.melvono.presenter.view.PublicInterfaceView;
import com.cn.melvono.utils.HideStringUtil;
import com.cn.melvono.utils.SPUtils;
import com.cn.melvono.utils.SpannableUtils;
import com.hjq.bar.TitleBar;
import com.hjq.widget.view.CountdownView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.MsgService;

import java.util.HashMap;
import java.util.Map;

/**
 * 注销
 */
public class LogOutActivity extends MyActivity implements PublicInterfaceView {

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.et_register_code)
    AppCompatEditText etRegisterCode;
    @BindView(R.id.cv_register_countdown)
    CountdownView cvRegisterCountdown;
    @BindView(R.id.btn_special_commit)
    AppCompatButton btnSpecialCommit;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv)
    TextView tv;
    PublicInterfacePresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_log_out;
    }

    @Override
    protected void initView() {
        presenter = new PublicInterfacePresenter(this);
    }

    @Override
    protected void initData() {
        showLoading();
        // A code is requested as soon as the screen loads, without waiting for a tap.
        presenter.getPostStringRequest(getActivity(), ServerUrl.send_close_code, 37);
        // Shows a masked form of the current user's phone number, the one the code is sent to.
        SpannableUtils.setTex("已发送验证码至 " + HideStringUtil.hidePhoneNo(userBean().getPhone()), tvPhone, getActivity());//脱敏手机号
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.cv_register_countdown, R.id.btn_special_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping the countdown requests a new code; the timer restarts only when that request
            // succeeds.
            case R.id.cv_register_countdown:
                showLoading();
                presenter.getPostStringRequest(getActivity(), ServerUrl.send_close_code, 37);
                break;
            case R.id.btn_special_commit:
                showLoading();
                presenter.getPostStringRequest(getActivity(), ServerUrl.close, 38);
                break;
        }
    }

    @Override
    public Map<String, Object> setPublicInterfaceData(int tag) {
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> body = new HashMap<>();
        // Only tag 38 carries a body, the typed code wrapped under "data".
        switch (tag) {
            case 38:
                map.put("code", etRegisterCode.getText().toString());//验证码
                body.put("data", map);
                return body;
        }
        // Tag 37, the send-code request, gets null here, meaning no body is supplied.
        return null;
    }

    @Override
    public void onPublicInterfaceSuccess(String result, int tag) {
        showComplete();
        switch (tag) {
            case 37:
                // The countdown starts only after the server confirms the code was sent, so a
                // failed send leaves it tappable.
                cvRegisterCountdown.setmTotalSecond();//开始读秒
                break;
            case 38:
                // Unread counts are cleared before the SDK logout that follows, while the session
                // is still active.
                NIMClient.getService(com.netease.nimlib.sdk.msg.MsgService.class).clearAllUnreadCount();//清空云信未读数
                SPUtils.putString("account", "");//登录账号
                SPUtils.putString("token", "");//登录token
                SPUtils.putString("Authorization", "");//登录本程序token
                NIMClient.getService(AuthService.class).logout();//退出云信登录
                // The login screen is started first, then ActivityStackManager finishes the
                // activity stack, passing LoginActivity's class.
                startActivity(LoginActivity.class);
                ActivityStackManager.getInstance().finishAllActivities(LoginActivity.class);
                break;
        }
    }

    @Override
    public void onPublicInterfaceError(String error, int tag) {
        showComplete();
        toast(error);
    }
}
