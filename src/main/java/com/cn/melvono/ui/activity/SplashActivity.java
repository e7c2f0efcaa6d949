/*
 * Runs the splash screen: an alpha animation plays on the background image, and when it ends the
 * activity asks for the location, storage and audio permissions. Once every permission is granted,
 * it opens the guide screen while the "yindao" flag is true or unset. Otherwise it signs in to
 * NimUIKit with the stored account and token, and opens the home screen on success or the login
 * screen on any failure. A refusal is retried after one second, and a permanent refusal opens the
 * system settings page. onRestart checks the permissions again when the user comes back from that
 * page.
 */
package com.cn.melvono.ui.activity;

import android.text.TextUtils;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;

import com.cn.melvono.R;
import com.cn.melvono.common.MyActivity;
import com.cn.melvono.utils.SPUtils;
import com.gyf.immersionbar.BarHide;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : 启动界面
 */
public final class SplashActivity extends MyActivity implements OnPermission, Animation.AnimationListener {

    /**
     * 动画时间
     */
    private static final int ANIM_TIME = 1000;

    @BindView(R.id.iv_splash_bg)
    AppCompatImageView mImageView;

    @Override
    protected void onRestart() {
        super.onRestart();
        // The check uses the same list as the request. When everything is already granted, it
        // calls hasPermission directly; the null granted list does no harm because hasPermission
        // never reads it.
        if (XXPermissions.isHasPermission(this,requiredPermissions())) {
            hasPermission(null,true);
        }else {
            requestPermission();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
        //开始动画
        AlphaAnimation animation = new AlphaAnimation(0.0F, 0.0F);
        // Listening here means onAnimationEnd starts the permission request, so no permission
        // dialog appears before the animation finishes.
        animation.setAnimationListener(this);
        mImageView.startAnimation(animation);

        // Hides the status bar and makes the navigation bar transparent, so the image fills the
        // screen.
        getStatusBarConfig()
                .fullScreen(true)
                .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                .transparentNavigationBar()
                .init();
    }

    @Override
    protected void initData() {


    }

    /**
     * The result arrives in hasPermission (isAll when all are granted), and in noPermission for
     * the refused ones.
     */
    private void requestPermission() {
        XXPermissions.with(this)
                // 申请权限
                .permission(requiredPermissions())
                .request(this);
    }

    @Override
    public void hasPermission(List<String> granted, boolean isAll) {
        // Some still refused: noPermission asks again, so nothing is routed yet.
        if (!isAll) return;
        // The default is true, so a first run with no stored flag goes to the guide.
        if (SPUtils.getBoolean("yindao", true)) {
            startActivityFinish(GuideActivity.class);
        } else {
            String account = SPUtils.getString("account", "");
            String token = SPUtils.getString("token", "");
            // Both values default to an empty string when nothing is stored.
            setLoginInfo(account, token);
        }
    }

    private void setLoginInfo(String account, String token) {
        // The login screen opens straight away only when both are empty; if either one is present,
        // a sign-in is attempted.
        if (TextUtils.isEmpty(account) && TextUtils.isEmpty(token)) {
            startActivityFinish(LoginActivity.class);
        } else {
            NimUIKit.login(new LoginInfo(account, token), new RequestCallback<LoginInfo>() {
                @Override
                public void onSuccess(LoginInfo param) {
                    showComplete();
                    // Stores the account and token returned by the successful login, replacing the
                    // stored values.
                    SPUtils.putString("account", param.getAccount());
                    SPUtils.putString("token", param.getToken());
                    startActivity(HomeActivity.class);
                    // Finishing removes the splash from the back stack, so Back on the home screen
                    // does not return here.
                    finish();
                }

                @Override
                public void onFailed(int code) {
                    // Only code 415 shows a toast; like an exception, a refused login opens the
                    // login screen.
                    if (code == 415) {
                        toast("请检测您的网络");
                    }
                    showComplete();
                    startActivityFinish(LoginActivity.class);
                }

                @Override
                public void onException(Throwable exception) {
                    // An exception, like onFailed, sends the user to the login screen.
                    showComplete();
                    startActivityFinish(LoginActivity.class);
                }
            });
        }
    }

    @Override
    public void noPermission(List<String> denied, boolean quick) {
        if (quick) {
            toast(R.string.common_permission_fail);
            // 如果是被永久拒绝就跳转到应用权限系统设置页面
            XXPermissions.gotoPermissionSettings(this,true);
        } else {
            // A refusal that is not permanent shows a hint and asks again after 1000 ms. This
            // repeats until every permission is granted or one is refused permanently.
            toast(R.string.common_permission_hint);
            postDelayed(this::requestPermission, 1000);
        }
    }

    @Override
    public void onBackPressed() {
        // 禁用返回键
    }


    /**
     * Builds a new list on every call, so the permission check and the request always use the same
     * five permissions.
     */
    private List<String> requiredPermissions() {
        List<String> strings = new ArrayList<>();
        strings.add("android.permission.ACCESS_FINE_LOCATION");
        strings.add("android.permission.ACCESS_COARSE_LOCATION");
        strings.add("android.permission.READ_EXTERNAL_STORAGE");
        strings.add("android.permission.WRITE_EXTERNAL_STORAGE");
        strings.add("android.permission.RECORD_AUDIO");
        return strings;
    }


    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The animation's end is the only point where the permission flow starts on first launch.
        requestPermission();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }


}
