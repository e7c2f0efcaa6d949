/*
 * Starts a Douyin authorization login from an activity, asking for the user_info and mobile_alert
 * scopes, and returns the boolean that the SDK's authorize call gives back.
 */
package com.cn.melvono.utils;

import android.app.Activity;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

public class DouyinUtils  {

    public static boolean douyinlogin(Activity context) {
        //发起抖音授权登录
        DouYinOpenApi douyinOpenApi = DouYinOpenApiFactory.create(context);
        // The request is built fresh on each call; scope lists its permissions comma-separated in
        // one string.
        Authorization.Request request = new Authorization.Request();
        request.scope = "user_info,mobile_alert";
        request.state = "ww";
        return douyinOpenApi.authorize(request);
    }

}
