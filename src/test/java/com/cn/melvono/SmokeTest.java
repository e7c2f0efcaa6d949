package com.cn.melvono;

import static org.junit.Assert.assertEquals;

import com.cn.melvono.ui.activity.SplashActivity;
import org.junit.Test;

public class SmokeTest extends AppTest {
    @Test
    public void signsIn() {
        signIn("小明");
        assertEquals("小明", com.cn.melvono.network.GsonUtils.getPerson(com.cn.melvono.utils.SPUtils.getString("userBean", ""), com.cn.melvono.bean.UserBean.class).getNickname());
        start(SplashActivity.class, null);
    }
}
