package com.cn.melvono.utils;

/**
 * Place of the one-tap login's token-to-phone exchange with the developer's server. The app does
 * that exchange with one_key_register_login (request 20), so nothing is asked here.
 */
public class MockRequest {

    public static void getPhoneNumber(String token) {
        L.e("MockRequest", "one-tap token received, exchanged by request 20");
    }
}
