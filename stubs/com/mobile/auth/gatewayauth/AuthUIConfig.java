/** Stand-in for the Aliyun one-tap login AuthUIConfig: the auth page's look, kept by name; the page uses the screen orientation. */
package com.mobile.auth.gatewayauth;

import java.util.HashMap;
import java.util.Map;

public class AuthUIConfig {
    final Map<String, Object> values;

    private AuthUIConfig(Map<String, Object> values) {
        this.values = values;
    }

    public static class Builder {
        private final Map<String, Object> values = new HashMap<>();

        private Builder put(String key, Object... value) {
            values.put(key, value.length == 1 ? value[0] : value);
            return this;
        }

        public Builder setAppPrivacyOne(String name, String url) { return put("appPrivacyOne", name, url); }
        public Builder setAppPrivacyTwo(String name, String url) { return put("appPrivacyTwo", name, url); }
        public Builder setAppPrivacyColor(int base, int link) { return put("appPrivacyColor", base, link); }
        public Builder setSwitchAccHidden(boolean hidden) { return put("switchAccHidden", hidden); }
        public Builder setNavHidden(boolean hidden) { return put("navHidden", hidden); }
        public Builder setStatusBarHidden(boolean hidden) { return put("statusBarHidden", hidden); }
        public Builder setPrivacyState(boolean checked) { return put("privacyState", checked); }
        public Builder setCheckboxHidden(boolean hidden) { return put("checkboxHidden", hidden); }
        public Builder setLogBtnTextColor(int color) { return put("logBtnTextColor", color); }
        public Builder setLightColor(boolean light) { return put("lightColor", light); }
        public Builder setNavReturnHidden(boolean hidden) { return put("navReturnHidden", hidden); }
        public Builder setStatusBarColor(int color) { return put("statusBarColor", color); }
        public Builder setWebNavColor(int color) { return put("webNavColor", color); }
        public Builder setWebNavTextColor(int color) { return put("webNavTextColor", color); }
        public Builder setStatusBarUIFlag(int flag) { return put("statusBarUIFlag", flag); }
        public Builder setWebNavTextSize(int size) { return put("webNavTextSize", size); }
        public Builder setNumberSize(int size) { return put("numberSize", size); }
        public Builder setAuthPageActIn(String in, String out) { return put("authPageActIn", in, out); }
        public Builder setAuthPageActOut(String in, String out) { return put("authPageActOut", in, out); }
        public Builder setVendorPrivacyPrefix(String prefix) { return put("vendorPrivacyPrefix", prefix); }
        public Builder setVendorPrivacySuffix(String suffix) { return put("vendorPrivacySuffix", suffix); }
        public Builder setPageBackgroundPath(String name) { return put("pageBackgroundPath", name); }
        public Builder setLogoImgPath(String name) { return put("logoImgPath", name); }
        public Builder setLogBtnBackgroundPath(String name) { return put("logBtnBackgroundPath", name); }
        public Builder setScreenOrientation(int orientation) { return put("screenOrientation", orientation); }

        public AuthUIConfig create() {
            return new AuthUIConfig(values);
        }
    }
}
