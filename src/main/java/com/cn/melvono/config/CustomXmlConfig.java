/*
 * Configures the one-tap phone number login page of the gateway auth SDK. configAuthPage first
 * clears earlier XML and view registrations on the inherited mAuthHelper. It then registers a
 * custom portrait layout whose two buttons close the page and hand off either to LoginActivity or
 * to Douyin login, and finally applies the page's UI settings. Because of the removal calls,
 * calling configAuthPage again replaces the custom layout instead of stacking a second copy.
 */
package com.cn.melvono.config;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.view.View;

import com.cn.melvono.R;
import com.cn.melvono.network.ServerUrl;
import com.cn.melvono.ui.activity.LoginActivity;
import com.cn.melvono.utils.DouyinUtils;
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;

public class CustomXmlConfig extends BaseUIConfig {
    /**
     * The same Activity handed to the superclass, kept here so the Douyin button can pass it to
     * DouyinUtils.douyinlogin.
     */
    Activity context;

    public CustomXmlConfig(Activity context, PhoneNumberAuthHelper authHelper) {
        super(context, authHelper);
        this.context = context;
    }

    @Override
    public void configAuthPage() {
        // Removing both registration kinds first means a repeated call does not add the custom
        // layout or views twice.
        mAuthHelper.removeAuthRegisterXmlConfig();
        mAuthHelper.removeAuthRegisterViewConfig();
        // Sensor portrait is the default; on API level 26 exactly, the page instead follows the
        // orientation of the activity behind it.
        int authPageOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            authPageOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        }
        mAuthHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.custom_full_port, new AbstractPnsViewDelegate() {

                    @Override
                    public void onViewCreated(View view) {

                        // Quits the auth page first, then starts LoginActivity from the base
                        // class's mActivity with the int extra "tepy" set to 1.
                        findViewById(R.id.tv_switch).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mAuthHelper.quitLoginPage();
                                Intent intent =new Intent(mActivity, LoginActivity.class);
                                intent.putExtra("tepy",1);
                                mActivity.startActivity(intent);
                            }
                        });
                        // Also quits the auth page before starting Douyin login, which receives
                        // the context field rather than mActivity.
                        findViewById(R.id.tv_douyin).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mAuthHelper.quitLoginPage();
                                DouyinUtils.douyinlogin(context);
                            }
                        });
                    }
                }).build());
        // Applies the page's look: two app privacy links in gray text with a highlight color, and
        // the privacy state preset to agreed with its checkbox hidden. The navigation bar, return
        // button and account switch are hidden, and named drawable and animation resources are set
        // along with the orientation chosen above.
        mAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                .setAppPrivacyOne("《旁友用户协议》", ServerUrl.user).setAppPrivacyTwo("《隐私政策》", ServerUrl.agreement)
                .setAppPrivacyColor(Color.GRAY, Color.parseColor("#FEBD2F")).setSwitchAccHidden(true)
                .setNavHidden(true).setStatusBarHidden(false).setPrivacyState(true)
                .setCheckboxHidden(true).setLogBtnTextColor(Color.parseColor("#333333")).setLightColor(true)
                .setNavReturnHidden(true).setStatusBarColor(0)
                .setWebNavColor(Color.parseColor("#FFFFFF")).setWebNavTextColor(Color.parseColor("#333333"))
                .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LOW_PROFILE)
                .setWebNavTextSize(20).setNumberSize(20)
                .setAuthPageActIn("in_activity", "out_activity")
                .setAuthPageActOut("in_activity", "out_activity")
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》").setPageBackgroundPath("page_background_color")
                .setLogoImgPath("mytel_app_launcher").setLogBtnBackgroundPath("bg_log_right")
                .setScreenOrientation(authPageOrientation).create());
    }
}
