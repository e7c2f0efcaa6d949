/*
 * Tests the home screen's my tab under Robolectric, against the backend that call() reaches. myTab
 * signs in and then calls open, which runs launch to get the intent the splash screen hands on.
 * open builds HomeActivity from that intent through a controller, taps the my tab and waits for
 * the header. Tests then tap rows and read back SPUtils values, backend answers and NIMClient
 * state. Several tests change profile data on the server with perfectData and then pause and
 * resume the controller so the tab draws the header again.
 */
package com.cn.melvono.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cn.melvono.AppTest;
import com.cn.melvono.R;
import com.cn.melvono.ui.activity.HomeActivity;
import com.cn.melvono.ui.activity.LoginActivity;
import com.cn.melvono.ui.activity.ModifyDataActivity;
import com.cn.melvono.ui.activity.SplashActivity;
import com.cn.melvono.ui.activity.WebActivity;
import com.cn.melvono.utils.SPUtils;
import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.settings.model.NoDisturbConfig;
import com.netease.nimlib.sdk.uinfo.UserService;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The my tab of HomeActivity: header, edit profile, cache, web pages, notifications switch, log out. */
public class MyTabTest extends AppTest {
    /** Signs in, starts the app from the launcher as a returning user and opens the my tab; waits for the header. */
    static ActivityController<HomeActivity> myTab(String nickname) {
        // signIn must come first, because open only starts the app and waits until the header name
        // equals the nickname passed here.
        signIn(nickname);
        return open(nickname);
    }

    /** Starts the app as the signed-in user and opens the my tab; waits for the header. */
    static ActivityController<HomeActivity> open(String nickname) {
        // A controller, not a plain activity, so that callers can later pause and resume the same
        // HomeActivity and make the tab reload.
        ActivityController<HomeActivity> home = controller(HomeActivity.class, launch());
        click(home.get().findViewById(R.id.home_my));
        // The header fills in asynchronously, so this polls until tv_album_name holds the
        // nickname; contentEquals compares the String with the CharSequence that getText returns.
        waitUntil(() -> nickname.contentEquals(((TextView) home.get().findViewById(R.id.tv_album_name)).getText()));
        return home;
    }

    /** The launcher as a returning user who granted its permissions; returns the intent of the screen it opens (home). */
    static Intent launch() {
        // Written before SplashActivity starts, so the value is already stored when the splash
        // screen runs.
        SPUtils.putBoolean("yindao", false);
        // Granted on the Robolectric shadow of the application before start, so the splash screen
        // finds these permissions already held.
        shadowOf(app()).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO");
        SplashActivity splash = start(SplashActivity.class, null);
        // The next started activity is read only after idle(1500); if nothing has been started by
        // then, next is null and getComponent throws.
        idle(1500);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The returned intent is the one HomeActivity is built from, so home gets whatever extras
        // the splash screen put on it.
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /** A tap: the click, then the looper runs what it posted (ButterKnife's click debounce among it). */
    static String header(HomeActivity home) {
        // Joins name and introduction with "|", for example "头部|设计师", so a single string
        // comparison checks both header lines.
        return ((TextView) home.findViewById(R.id.tv_album_name)).getText() + "|" + ((TextView) home.findViewById(R.id.tv_introduction)).getText();
    }

    @Test
    public void headerShowsUserWithNoDisturbState() {
        ActivityController<HomeActivity> home = myTab("头部");
        // For a fresh sign-in the introduction is the profession alone.
        assertEquals("头部|设计师", header(home.get()));
        // Adds goodAt and interest on the server; the header is then expected to read profession,
        // "擅长"+goodAt and "喜欢"+interest, joined by commas.
        call("perfectData", SPUtils.getString("Authorization", ""), "{\"data\":{\"avatarUrl\":\"http://127.0.0.1/a.png\",\"nickname\":\"头部\",\"profession\":\"摄影师\",\"goodAt\":\"人像\",\"interest\":\"爬山\"}}");
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.downTimeToggle = true;
        // Turns on downTimeToggle in the chat SDK's notification config before the tab reloads, so
        // the saved userBean is expected to record no-disturb as true.
        NIMClient.updateStatusBarNotificationConfig(config);
        // Pause and resume is what makes the tab fetch and redraw the header with the server's new
        // data.
        home.pause().resume();
        waitUntil(() -> header(home.get()).equals("头部|摄影师,擅长人像,喜欢爬山"));
        JsonObject saved = com.google.gson.JsonParser.parseString(SPUtils.getString("userBean", "")).getAsJsonObject();
        assertTrue(saved.get("idNodisturbing").getAsBoolean());
        assertEquals("头部", saved.get("nickname").getAsString());
    }

    @Test
    public void editProfileUpdatesChatBackendTokenAndHeader() {
        ActivityController<HomeActivity> home = myTab("改前");
        String oldToken = SPUtils.getString("Authorization", "");
        call("perfectData", oldToken, "{\"data\":{\"avatarUrl\":\"http://127.0.0.1/a.png\",\"nickname\":\"改前\",\"profession\":\"设计师\",\"sex\":\"女\"}}");
        // Stores the server's user data as userBean, which is what ModifyDataActivity is expected
        // to prefill from, as the asserts below check.
        SPUtils.putString("userBean", call("getUserInfo", oldToken, "{}").get("data").toString());
        click(home.get().findViewById(R.id.cl_information));
        ModifyDataActivity edit = follow(home.get(), ModifyDataActivity.class);
        EditText name = edit.findViewById(R.id.et_name), job = edit.findViewById(R.id.et_introduction);
        assertEquals("改前", name.getText().toString());
        assertTrue(((RadioButton) edit.findViewById(R.id.rbn_nv)).isChecked());
        assertEquals("设计师", job.getText().toString());
        // Leaving goodAt out means the signature becomes profession plus "喜欢"+hobby, that is
        // "设计师,喜欢游泳".
        name.setText("改后");
        ((EditText) edit.findViewById(R.id.et_hobbies)).setText("游泳");
        click(edit.findViewById(R.id.btn_dialog_custom_ok));
        waitUntil(edit::isFinishing);
        String token = SPUtils.getString("Authorization", "");
        // Saving the profile is expected to issue a new Authorization token, and the old one then
        // gets code 401 from getUserInfo.
        assertFalse(token.equals(oldToken));
        assertEquals(401, call("getUserInfo", oldToken, "{}").get("code").getAsInt());
        JsonObject saved = call("getUserInfo", token, "{}").getAsJsonObject("data");
        assertEquals("改后", saved.get("nickname").getAsString());
        assertEquals("女", saved.get("sex").getAsString());
        String account = SPUtils.getString("account", "");
        // The new nickname and the signature must also reach the chat SDK's user info for the
        // stored account.
        assertEquals("改后", NIMClient.getService(UserService.class).getUserInfo(account).getName());
        assertEquals("设计师,喜欢游泳", NIMClient.getService(UserService.class).getUserInfo(account).getSignature());
        home.pause().resume();
        waitUntil(() -> header(home.get()).equals("改后|设计师,喜欢游泳"));
    }

    @Test
    public void editProfileChecksInputAndShowsBackendRefusal() {
        // Signing in as "重名者" first makes that nickname taken, so later saving it under the "查验"
        // user must be refused.
        signIn("重名者");
        HomeActivity home = myTab("查验").get();
        click(home.findViewById(R.id.cl_information));
        ModifyDataActivity edit = follow(home, ModifyDataActivity.class);
        EditText name = edit.findViewById(R.id.et_name), job = edit.findViewById(R.id.et_introduction);
        name.setText("");
        click(edit.findViewById(R.id.btn_dialog_custom_ok));
        assertEquals("请输入昵称", toast());
        name.setText("查验");
        job.setText("");
        click(edit.findViewById(R.id.btn_dialog_custom_ok));
        // The expected toast ends with a space, exactly as given here.
        assertEquals("请输入职业身份 ", toast());
        job.setText("医");
        click(edit.findViewById(R.id.btn_dialog_custom_ok));
        // A one-character profession "医" is below the 2 to 20 character range.
        assertEquals("请输入2——20字", toast());
        job.setText("医生");
        name.setText("重名者");
        click(edit.findViewById(R.id.btn_dialog_custom_ok));
        // The duplicate check comes back from the backend later, so the test polls; the screen
        // must stay open after the refusal.
        waitUntil(() -> "该昵称已被使用".equals(toast()));
        assertFalse(edit.isFinishing());
    }

    @Test
    public void expiredLoginShowsBackendMessage() {
        signIn("过期者");
        // An invalid token is stored after signIn, so the profile request is refused and its
        // message is shown as a toast.
        SPUtils.putString("Authorization", "expired");
        HomeActivity home = start(HomeActivity.class, launch());
        click(home.findViewById(R.id.home_my));
        waitUntil(() -> "登录已失效，请重新登录".equals(toast()));
        // With the request refused, the header name stays empty.
        assertEquals("", ((TextView) home.findViewById(R.id.tv_album_name)).getText().toString());
    }

    @Test
    public void cacheRowShowsAndClearsSize() throws IOException {
        File junk = new File(app().getCacheDir(), "junk/a.bin");
        junk.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(junk)) {
            // 4096 bytes in the cache directory is expected to show as "4.0KB" (4096 / 1024 =
            // 4.0).
            out.write(new byte[4096]);
        }
        HomeActivity home = myTab("缓存").get();
        assertTrue(texts(home.findViewById(R.id.sb_personal_clean)).contains("4.0KB"));
        click(home.findViewById(R.id.sb_personal_clean));
        idle(100);
        assertEquals("清空成功", toast());
        // After clearing, the row shows "0K" and the file must be gone from disk.
        assertTrue(texts(home.findViewById(R.id.sb_personal_clean)).contains("0K"));
        assertFalse(junk.exists());
    }

    @Test
    public void webRowsOpenBackendPages() {
        HomeActivity home = myTab("网页").get();
        int[] rows = {R.id.sb_ic_file, R.id.sb_ic_privacy, R.id.sb_personal_loginout};
        String[] pages = {"user", "agreement", "aroundnow"};
        // rows[i] pairs with pages[i]; each expected URL is the melvono.server system property
        // followed by the page, for example that value plus "user".
        for (int i = 0; i < rows.length; i++) {
            click(home.findViewById(rows[i]));
            WebActivity web = follow(home, WebActivity.class);
            assertEquals(System.getProperty("melvono.server") + pages[i],
                    shadowOf((android.webkit.WebView) web.findViewById(R.id.wv_web_view)).getLastLoadedUrl());
        }
    }

    @Test
    public void notificationSwitchSetsChatConfig() throws ReflectiveOperationException {
        HomeActivity home = myTab("免扰").get();
        // NIMClient's static field config is read by reflection to see the last notification
        // config the app applied.
        java.lang.reflect.Field field = NIMClient.class.getDeclaredField("config");
        field.setAccessible(true);
        click(home.findViewById(R.id.sb_setting_switch));
        // The first tap switches notifications off, so ring, vibrate and downTimeToggle must all
        // be false; the second tap sets all three back on.
        StatusBarNotificationConfig config = (StatusBarNotificationConfig) field.get(null);
        assertFalse(config.ring || config.vibrate || config.downTimeToggle);
        click(home.findViewById(R.id.sb_setting_switch));
        config = (StatusBarNotificationConfig) field.get(null);
        assertTrue(config.ring && config.vibrate && config.downTimeToggle);
        assertTrue(NIMClient.getService(NoDisturbConfig.class).isOpen());
    }

    @Test
    public void logOutClearsLoginAndOpensLogin() {
        HomeActivity home = myTab("退出").get();
        click(home.findViewById(R.id.sb_ic_personal_loginout));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.tv_confirm));
        // Each read defaults to "x", so the concatenation is empty only if all three keys are
        // stored as empty strings; a missing key leaves an "x".
        assertEquals("", SPUtils.getString("account", "x") + SPUtils.getString("token", "x") + SPUtils.getString("Authorization", "x"));
        assertNull(NIMClient.getService(AuthService.class).getAccount());
        // Confirming log out must start LoginActivity and finish home.
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }
}
