/** Stand-in for the Aliyun one-tap login auth page: shows the layout registered by AuthRegisterXmlConfig and hands it to its delegate. */
package com.mobile.auth.gatewayauth;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

public class LoginAuthActivity extends AppCompatActivity {
    private PhoneNumberAuthHelper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper = PhoneNumberAuthHelper.get();
        helper.page = this;
        FrameLayout root = new FrameLayout(this);
        setContentView(root);
        if (helper.uiConfig != null && helper.uiConfig.values.containsKey("screenOrientation")) {
            setRequestedOrientation((Integer) helper.uiConfig.values.get("screenOrientation"));
        }
        if (helper.xmlConfig != null) {
            View view = getLayoutInflater().inflate(helper.xmlConfig.layout, root, false);
            root.addView(view);
            helper.xmlConfig.delegate.setRootView(view);
            helper.xmlConfig.delegate.onViewCreated(view);
        }
        helper.report(true, "600001", "唤起授权页成功");
    }

    @Override
    public void onBackPressed() {
        helper.report(false, "700000", "用户取消操作");
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (helper.page == this) {
            helper.page = null;
        }
        super.onDestroy();
    }
}
