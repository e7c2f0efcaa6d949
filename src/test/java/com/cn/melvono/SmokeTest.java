package com.cn.melvono;

import static org.junit.Assert.assertNotNull;

import com.cn.melvono.ui.activity.SplashActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void starts() {
        assertNotNull(Robolectric.buildActivity(SplashActivity.class).setup().get());
    }
}
