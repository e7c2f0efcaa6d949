/** Stand-in for the Douyin open SDK factory. No Douyin app is installed here, so authorize() starts nothing and returns false. */
package com.bytedance.sdk.open.douyin;

import android.app.Activity;

import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

public class DouYinOpenApiFactory {
    public static DouYinOpenApi create(Activity activity) {
        return request -> false;
    }
}
