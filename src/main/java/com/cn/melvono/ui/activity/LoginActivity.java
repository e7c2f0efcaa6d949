/*
 * Runs sign-in in four ways: a phone number plus SMS code, a code passed in the launching intent,
 * carrier one-key login through PhoneNumberAuthHelper, or a hand-off to DouyinUtils. Every server
 * call goes through PublicInterfacePresenter with an integer id. setPublicInterfaceData builds the
 * body for that id, and onPublicInterfaceSuccess and onPublicInterfaceError branch on the same id.
 * A successful login (ids 1, 19, 20) stores the Authorization token and then either opens
 * ModifyDataActivity or requests id 9. The account from id 9 is used for a JPush alias and a
 * NimUIKit login before HomeActivity opens. One-key login has to go through phone(), because
 * sdkInit creates the listener and helper that oneKeyLogin and getLoginToken use.
 */
package com.cn.melvono.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.cn.melvono.R;
import com.cn.melvono.bean.Loginbean;
import com.cn.melvono.bean.VersionUpdateInfoBean;
import com.cn.melvono.bean.WangyiUserBean;
import com.cn.melvono.common.MyActivity;
import com.cn.melvono.config.BaseUIConfig;
import com.cn.melvono.network.GsonUtils;
import com.cn.melvono.network.ServerUrl;
import com.cn.melvono.presenter.PublicInterfacePresenter;
import com.cn.melvono.presenter.view.PublicInterfaceView;
import com.cn.melvono.ui.dialog.UpdateDialog;
import com.cn.melvono.utils.ApkUtils;
import com.cn.melvono.utils.DouyinUtils;
import com.cn.melvono.utils.ExecutorManager;
import com.cn.melvono.utils.GetDeviceId;
import com.cn.melvono.utils.L;
import com.cn.melvono.utils.MockRequest;
import com.cn.melvono.utils.SPUtils;
import com.cn.melvono.utils.SpannableUtils;
import com.hjq.bar.TitleBar;
import com.hjq.widget.view.ClearEditText;
import com.hjq.widget.view.CountdownView;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.HashMap;
import java.util.Map;

public final class LoginActivity extends MyActivity implements PublicInterfaceView {

    private static final String TAG = LoginActivity.class.getSimpleName();
    @BindView(R.id.tltlebar)
    TitleBar tltlebar;
    @BindView(R.id.iv_login_logo)
    ImageView ivLoginLogo;
    @BindView(R.id.et_login_phone)
    ClearEditText etLoginPhone;
    @BindView(R.id.et_register_code)
    AppCompatEditText etRegisterCode;
    @BindView(R.id.cv_register_countdown)
    CountdownView cvRegisterCountdown;
    @BindView(R.id.btn_special_commit)
    AppCompatButton btnSpecialCommit;
    @BindView(R.id.tv_xieyi)
    CheckBox tvXieyi;
    @BindView(R.id.tv_01)
    TextView tv01;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.cl_phone)
    ConstraintLayout clPhone;
    @BindView(R.id.tv_douyin)
    ConstraintLayout tvDouyin;
    @BindView(R.id.tv_douyin1)
    ConstraintLayout tvDouyin1;
    @BindView(R.id.tv_password)
    TextView tvPassword;
    /**
     * Read from the "tepy" extra in initView. A value of 1 makes initData stop after the optional
     * version check, so no login starts automatically.
     */
    private int type = 0;
    /**
     * Sent as the whole data value for request id 2.
     */
    String fillInvitationCode;
    public PublicInterfacePresenter presenter;
    Loginbean loginbean;
    VersionUpdateInfoBean versionUpdateInfoBean;
    private ProgressDialog mProgressDialog;
    private TokenResultListener mTokenResultListener;
    private BaseUIConfig mUIConfig;
    //授权页UI样式
    private int mUIType = 6;
    private PhoneNumberAuthHelper mPhoneNumberAuthHelper;
    /**
     * Carrier token from one-key login. It is set on the UI thread in getResultWithToken just
     * before request 20, whose body reads it.
     */
    private String accessToken;
    /**
     * Taken from the "code" intent extra in initData. When it is non-null it is sent in the body
     * of request 19.
     */
    private String code;
    /**
     * Overwritten from the "name" extra in initData. A non-null value triggers the version check
     * and suppresses the automatic one-key login.
     */
    String name = "";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        presenter = new PublicInterfacePresenter(this);
        SpannableUtils.setText("同意《旁友用户协议》和《隐私政策》", tvXieyi, getActivity());
        type = getIntent().getIntExtra("tepy", 0);
    }

    /**
     * SDK初始化
     *
     * @param secretInfo SDK授权码
     */
    public void sdkInit(String secretInfo) {
        // Handles both outcomes of getLoginToken, and each path hides the progress dialog that
        // getLoginToken showed.
        mTokenResultListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String ret) {
                hideLoadingDialog();
                try {
                    TokenRet tokenRet = TokenRet.fromJson(ret);

                    // Code 600001 is only logged. The token is handled solely on 600000.
                    if ("600001".equals(tokenRet.getCode())) {
                        Log.i("TAG", "唤起授权页成功：" + ret);
                    }
                    if ("600000".equals(tokenRet.getCode())) {
                        Log.i("TAG", "获取token成功");
                        // After the token is handed on, the listener is detached, so this helper
                        // delivers no further results to it.
                        getResultWithToken(tokenRet.getToken());
                        //一键登录成功，重置一键登录的监听
                        mPhoneNumberAuthHelper.setAuthListener(null);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenFailed(String ret) {
                // Token获取失败，切换到其他登录方式
                Log.e(TAG, "获取token失败：" + ret);
                hideLoadingDialog();
                try {
                    TokenRet tokenRet = TokenRet.fromJson(ret);
                    // On 700000 the activity finishes. Any other parsed code hides the phone and
                    // tvDouyin entries and shows tvDouyin1 instead. If parsing throws, the views
                    // stay as they are.
                    if ("700000".equals(tokenRet.getCode())) {
                        finish();
                    } else {
                        tvDouyin1.setVisibility(View.VISIBLE);
                        tvDouyin.setVisibility(View.GONE);
                        clPhone.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The listener is detached on every failure, including when parsing failed.
                mPhoneNumberAuthHelper.setAuthListener(null);
            }
        };
        // Creates the helper against this activity. oneKeyLogin later fetches it again with the
        // application context and the same listener.
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(this, mTokenResultListener);
        mPhoneNumberAuthHelper.getReporter().setLoggerEnable(true);
        mPhoneNumberAuthHelper.setAuthSDKInfo(secretInfo);

    }

    /**
     * 获取到token后请求服务端验证，再调用一键登录接口
     *
     * @param token 一键登录的token
     */
    public void getResultWithToken(final String token) {
        // 启动子线程去请求服务端获取手机号码
        ExecutorManager.run(new Runnable() {
            // The phone-number call runs on an executor thread, so the UI work that follows is
            // posted back with runOnUiThread.
            @Override
            public void run() {
                // 请求开发者服务端之前，请确保token未过期
                MockRequest.getPhoneNumber(token);
                // 运行在子线程中，需切换到UI线程
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // accessToken must be assigned before request 20 is sent, because the case
                        // 20 body reads it. The auth page is closed only after the request is
                        // issued.
                        accessToken = token;
                        showLoading();
                        //调用一键登录接口
                        presenter.getPostStringRequest(getActivity(), ServerUrl.one_key_register_login, 20);
                        mPhoneNumberAuthHelper.quitLoginPage();
                    }
                });
            }
        });

    }

    /**
     * 加载等待框，注意要在UI线程显示
     *
     * @param hint 提示文字
     */
    public void showLoadingDialog(String hint) {
        // The dialog is created once and reused. Later calls only replace the message and show it
        // again, and the user may cancel it.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        mProgressDialog.setMessage(hint);
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();
    }

    /**
     * 隐藏等待框，注意要在UI线程显示
     */
    public void hideLoadingDialog() {
        // Does nothing when showLoadingDialog was never called.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    protected void initData() {
        // The extras decide the start path. A non-null name requests version info (34), type 1
        // stops there, and a code starts request 19. With neither name nor code, one-key login
        // starts. A name without a code therefore starts no login.
        name=getIntent().getStringExtra("name");
        code=getIntent().getStringExtra("code");
        if (name!=null){
            presenter.getGetRequest(getActivity(), ServerUrl.version_update_info, 34);
        }

        if (type==1){
            return;
        }
        if (code != null) {
            showLoading();
            presenter.getPostStringRequest(getActivity(), ServerUrl.register_login, 19);

        } else if (name==null){
            phone();
        }

    }

    @Override
    public void onRightClick(View view) {

    }

    /**
     * Returns the body for a request id. Id 0 sends only the phone text and id 2 the invitation
     * code. Ids 1, 19 and 20 send a nested data map with platform "Android" and the device id,
     * plus the phone and code, the intent code or the access token. Ids without a case, such as 9
     * and 34, get null.
     */
    @Override
    public Map<String, Object> setPublicInterfaceData(int i) {
        Map<String, Object> map = new HashMap<String, Object>();
        Map<String, Object> data = new HashMap<String, Object>();
        switch (i) {
            case 0:
                map.put("data", etLoginPhone.getText().toString());
                break;
            case 2:
                map.put("data", fillInvitationCode);
                break;
            case 1:
                data.put("code", etRegisterCode.getText().toString());
                data.put("phone", etLoginPhone.getText().toString());
                data.put("platform", "Android");
                data.put("platformCode", GetDeviceId.getDeviceId(getActivity()));
                map.put("data", data);
                break;
            case 19:
                data.put("code", code);
                data.put("platform", "Android");
                data.put("platformCode", GetDeviceId.getDeviceId(getActivity()));
                map.put("data", data);
                break;
            case 20:
                data.put("accessToken", accessToken);
                data.put("platform", "Android");
                data.put("platformCode", GetDeviceId.getDeviceId(getActivity()));
                map.put("data", data);
                break;
            default:
                return null;
        }
        return map;
    }

    @Override
    public void onPublicInterfaceSuccess(String s, int i) {
        // The loading view is hidden before branching, whatever the id.
        showComplete();
        switch (i) {
            case 0:
                toast("验证码发送成功");
                break;
            case 1:
            case 19:
            case 20:
                // Ids 1, 19 and 20 share handling: the token is stored as Authorization and the
                // bean is saved. A perfectStatus of 0 opens ModifyDataActivity. Any other value
                // keeps loading and requests id 9 for the IM account.
                loginbean = GsonUtils.getPerson(s, Loginbean.class);
                SPUtils.putString("Authorization", loginbean.getToken());
                SaveLoginbean(loginbean);
                if (loginbean.getPerfectStatus()==0){
                    startActivity(ModifyDataActivity.class);
                }else {
                    showLoading();
                    presenter.getPostStringRequest(getActivity(), ServerUrl.register, 9);
                }

                break;
            case 2:
                // Id 2 stores the token but skips SaveLoginbean and the IM login, going straight
                // to ModifyDataActivity or HomeActivity.
                loginbean = GsonUtils.getPerson(s, Loginbean.class);
                SPUtils.putString("Authorization", loginbean.getToken());
                if (loginbean.getPerfectStatus()==0){
                    startActivity(ModifyDataActivity.class);
                }else {
                    startActivity(HomeActivity.class);
                }

                break;
//get请求
            case 34:
                versionUpdateInfoBean = GsonUtils.getPerson(s, VersionUpdateInfoBean.class);
                L.e("Https", "极光注册的id =33333333 " +ApkUtils.getVersionCode(getActivity()));

                // The update dialog is forced and is shown on every successful response to id 34.
                // This class makes no version comparison.
                new UpdateDialog.Builder(getActivity())
                        .setDownloadUrl(ServerUrl.AndroidProject_v1) // 下载链接
                        .setForceUpdate(true) // 是否强制更新
                        .setUpdateLog1(versionUpdateInfoBean.getVersionUpdateContent()) // 更新日志
                        .setVersionName("版本号:"+ApkUtils.getVersion(getActivity())) // 版本号
                        .show();
                break;

            case 9:
                // The account returned for id 9 drives both the JPush alias and the IM login in
                // setLoginInfo.
                WangyiUserBean wangyiUserBean = GsonUtils.getPerson(s, WangyiUserBean.class);
                setLoginInfo(wangyiUserBean);
                break;
        }
    }

    private void setLoginInfo(WangyiUserBean wangyiUserBean) {
        L.e("Https", "极光注册的id = 111111111111========="  +wangyiUserBean.getAccid());
        // 登录IM(账号+鉴权登录)
        JPushInterface.setAlias(getActivity(), wangyiUserBean.getAccid(), null);
        showComplete();
        // LoginInfo pairs the returned accid with its token, and the same accid was just set as
        // the JPush alias.
        LoginInfo info = new LoginInfo(wangyiUserBean.getAccid(), wangyiUserBean.getToken());
        NimUIKit.login(info, new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo loginInfo) {
                // Only a successful IM login stores its account and token and leaves this screen;
                // on failure or exception the user stays here with a toast, the loading view
                // hidden.
                showComplete();
                //保存一些云信数据
                SPUtils.putString("account", loginInfo.getAccount());
                SPUtils.putString("token", loginInfo.getToken());
                startActivity(HomeActivity.class);
                finish();
            }

            @Override
            public void onFailed(int i) {
                showComplete();
                toast("登录失败");
            }

            @Override
            public void onException(Throwable throwable) {
                showComplete();
                toast("登录失败");
            }
        });
    }

    @Override
    public void onPublicInterfaceError(String s, int i) {
        // Every error is toasted. Only a failed code send (id 0) also resets the countdown, so the
        // button can be pressed again.
        toast(s);
        showComplete();
        if (i == 0) {
            cvRegisterCountdown.resetState();
        }
    }

    @OnClick({R.id.cv_register_countdown, R.id.btn_special_commit, R.id.tv_douyin, R.id.cl_phone, R.id.tv_douyin1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_douyin:
            case R.id.tv_douyin1:
                // Both Douyin entries require the agreement box. The screen is finished before
                // DouyinUtils.douyinlogin is started with this activity.
                if (!tvXieyi.isChecked()){
                    toast("请勾选协议");
                    return;
                }
                finish();
                DouyinUtils.douyinlogin(getActivity());
                break;
            case R.id.btn_special_commit:
                if (TextUtils.isEmpty(etLoginPhone.getText().toString())) {
                    toast(getString(R.string.common_phone_input_hint));
                    return;
                }
                // Only a minimum length is checked: 10 characters are rejected, while 11 or more
                // pass.
                if (etLoginPhone.getText().toString().length() < 11) {
                    toast("请输入正确的手机号");
                    return;
                }
                if (TextUtils.isEmpty(etRegisterCode.getText().toString())) {
                    toast(getString(R.string.common_code_input_hint));
                    return;
                }
                // Codes shorter than 4 characters are rejected, and longer ones pass.
                if (etRegisterCode.getText().toString().length() < 4) {
                    toast("请输入4位有效验证");
                    return;
                }
                if (!tvXieyi.isChecked()) {
                    toast("请勾选协议");
                    return;
                }
                // The body for request 1 is built from these same phone and code fields in
                // setPublicInterfaceData.
                showLoading();
                presenter.getPostStringRequest(getActivity(), ServerUrl.registerOrLogin, 1);
                break;

            case R.id.cl_phone:
                phone();
                break;
            case R.id.cv_register_countdown:
                // Each rejection resets the countdown view before returning, just as the error
                // path does for a failed send.
                if (TextUtils.isEmpty(etLoginPhone.getText().toString())) {
                    cvRegisterCountdown.resetState();
                    toast(getString(R.string.common_phone_input_hint));
                    return;
                }
                if (etLoginPhone.getText().toString().length() < 11) {
                    toast("请输入正确的手机号");
                    cvRegisterCountdown.resetState();
                    return;
                }
                showLoading();
                presenter.getPostStringRequest(getActivity(), ServerUrl.sendCode, 0);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mUIConfig exists only after phone() has run, so the null check covers the other login
        // paths.
        if (mUIConfig != null) {
            mUIConfig.onResume();
        }
    }
    private void phone() {
        // sdkInit must come before BaseUIConfig.init, which receives the helper that sdkInit
        // creates.
        sdkInit("YOUR_AUTH_SDK_SECRET");
        mUIConfig = BaseUIConfig.init(mUIType, this, mPhoneNumberAuthHelper);
        oneKeyLogin();
    }


    /**
     * 一键登录
     *
     */
    private void oneKeyLogin() {
        // Fetches the helper again with the application context. configAuthPage then applies the
        // UI set up in phone(), and the token wait is 5000 ms.
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(getApplicationContext(), mTokenResultListener);
        mUIConfig.configAuthPage();
        getLoginToken(5000);
    }


    /**
     * 获取登录的token（accessCode），用于一键登录的一步；
     *
     * @param timeOut 等待超时时间，单位ms
     */
    public void getLoginToken(int timeOut) {
        // Starts the asynchronous token request. The dialog shown next is hidden by either
        // listener callback.
        mPhoneNumberAuthHelper.getLoginToken(this, timeOut);
        //加载动画，注意要在UI线程显示
        showLoadingDialog("正在唤起授权页");
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

}
