/*
 * Robolectric tests drive the splash screen through its runtime-permission request into the guide,
 * home or login screen, and walk the guide pager to its completion button. launch() starts the
 * splash and waits out its delay. answer() checks that the splash asked for exactly ASKED, plays
 * the system dialog's reply back into the activity, and waits briefly. Each test writes
 * preferences ("yindao", "account", "Authorization") or grants permissions before it launches,
 * because the splash decides its next screen from that state.
 */
package com.cn.melvono.start;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.cn.melvono.AppTest;
import com.cn.melvono.R;
import com.cn.melvono.ui.activity.GuideActivity;
import com.cn.melvono.ui.activity.HomeActivity;
import com.cn.melvono.ui.activity.LoginActivity;
import com.cn.melvono.ui.activity.SplashActivity;
import com.cn.melvono.utils.SPUtils;
import com.netease.nim.uikit.api.NimUIKit;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

/** Start-up (SplashActivity) and the guide. */
public class StartTest extends AppTest {
    /**
     * The exact permissions, in order, that the splash must request. answer() compares them as
     * lists, so a change in order or count on either side fails every test that answers a dialog.
     * Tests that skip the dialog grant this same set up front.
     */
    private static final String[] ASKED = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"};

    /** Launches the app; once the fade ends the permission request goes out. */
    private static SplashActivity launch() {
        SplashActivity splash = start(SplashActivity.class, null);
        // The wait has to outlast the splash's delay, so that the permission request already
        // exists when answer() reads the last requested permission.
        idle(1100);
        return splash;
    }

    /** The user answers the last system permission dialog. */
    private static void answer(SplashActivity splash, boolean grant) {
        assertEquals(Arrays.asList(ASKED), Arrays.asList(shadowOf(splash).getLastRequestedPermission().requestedPermissions));
        // The request appears as a started activity with the platform's REQUEST_PERMISSIONS
        // action. Taking it off the queue here means a later getNextStartedActivity() sees the
        // next screen rather than this dialog.
        Intent dialog = shadowOf(splash).getNextStartedActivity();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", dialog.getAction());
        // The package manager's state is changed before the result is delivered, so any permission
        // check the splash makes afterwards agrees with the results array sent below.
        if (grant) shadowOf(app()).grantPermissions(ASKED);
        else shadowOf(app()).denyPermissions(ASKED);
        int[] results = new int[ASKED.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // The reply carries the names and per-permission results under the same extras the
        // platform's permission dialog returns, with one result for each entry of ASKED.
        shadowOf(splash).receiveResult(dialog, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", ASKED)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        idle(10);
    }

    @Test
    public void freshInstallGrantsAndShowsGuide() {
        // Nothing is stored before launch. Unlike the next two tests, which store "yindao" as
        // false, this run ends in the guide once the dialog is granted.
        SplashActivity splash = launch();
        answer(splash, true);
        follow(splash, GuideActivity.class);
    }

    @Test
    public void storedChatAccountLogsInAndOpensHome() {
        signIn("启动甲");
        SPUtils.putBoolean("yindao", false);
        // Permissions are granted before launch, so no dialog is answered and the splash goes on
        // to its chat login by itself.
        shadowOf(app()).grantPermissions(ASKED);
        SplashActivity splash = launch();
        follow(splash, HomeActivity.class);
        // The chat SDK must now hold the same account that sign-in stored, which shows the login
        // really ran.
        assertEquals(SPUtils.getString("account", ""), NimUIKit.getAccount());
    }

    @Test
    public void nothingStoredOrARefusedChatLoginOpensLogin() {
        SPUtils.putBoolean("yindao", false);
        shadowOf(app()).grantPermissions(ASKED);
        assertEquals(LoginActivity.class.getName(), shadowOf(launch()).getNextStartedActivity().getComponent().getClassName());
        // a stored account whose chat token is gone: the chat login is refused
        SPUtils.putString("account", "acc" + System.nanoTime());
        // System.nanoTime() gives an account name that no earlier run has used, so no chat token
        // exists for it.
        assertEquals(LoginActivity.class.getName(), shadowOf(launch()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusedAsksAgainThenRefusedForGoodOpensSettings() {
        SplashActivity splash = launch();
        // With a rationale flagged for every permission, a denial counts as an ordinary refusal:
        // the splash shows a toast and asks again after a pause.
        for (String p : ASKED) shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(p, true);
        ShadowActivity.PermissionsRequest first = shadowOf(splash).getLastRequestedPermission();
        answer(splash, false);
        assertEquals("请授予所需权限后继续使用", toast());
        idle(1000);
        // A new request object proves the second ask was made, rather than the first one still
        // being the last.
        assertNotSame(first, shadowOf(splash).getLastRequestedPermission());
        // Without a rationale, the next denial looks like "don't ask again". The splash then opens
        // the system details screen for its own package.
        for (String p : ASKED) shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(p, false);
        answer(splash, false);
        assertEquals("权限被拒绝，请在设置中手动授予权限", toast());
        Intent settings = shadowOf(splash).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.cn.melvono", settings.getDataString());
    }

    @Test
    public void guideCompletesOnLastPage() {
        GuideActivity guide = start(GuideActivity.class, null);
        ViewPager pager = guide.findViewById(R.id.vp_guide_pager);
        View complete = guide.findViewById(R.id.btn_guide_complete);
        assertEquals(3, pager.getAdapter().getCount());
        // A positive measured width shows that the page indicator was laid out, not just inflated.
        assertTrue(guide.findViewById(R.id.pv_guide_indicator).getMeasuredWidth() > 0);
        assertTrue(texts(guide).contains("看看身边"));
        swipe(pager, 1);
        // On page 1 of pages 0 to 2, the complete button is still hidden. It only turns visible on
        // the last page.
        assertEquals(View.INVISIBLE, complete.getVisibility());
        swipe(pager, 2);
        assertEquals(View.VISIBLE, complete.getVisibility());
        complete.performClick();
        // The read uses true as its default, so false proves that completing wrote the flag.
        assertFalse(SPUtils.getBoolean("yindao", true));
        follow(guide, LoginActivity.class);

        // With an "Authorization" value stored, the same completion leads to home instead of
        // login.
        SPUtils.putString("Authorization", "t");
        guide = start(GuideActivity.class, null);
        swipe(guide.findViewById(R.id.vp_guide_pager), 2);
        guide.findViewById(R.id.btn_guide_complete).performClick();
        follow(guide, HomeActivity.class);
    }

    /** The user swipes to the page; the pager settles there. */
    private static void swipe(ViewPager pager, int page) {
        // The smooth scroll only advances when computeScroll() runs. Sixty steps of 16 ms, about
        // 960 ms, let it settle before the test reads anything that changes with the page.
        pager.setCurrentItem(page, true);
        for (int i = 0; i < 60; i++) {
            pager.computeScroll();
            idle(16);
        }
    }
}
