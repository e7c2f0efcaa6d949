/*
 * Tests completing the profile after an SMS registration, then the home screen. newAccount
 * registers a fresh phone number through the backend and stores only its token; photo builds the
 * picker's result from a temp file; pickHead opens the avatar menu; uploaded waits for the upload
 * dialog to close; opensHome checks that home started and the chat account matches the stored one.
 * The profile tests check input rules, camera and gallery avatars, saving and skipping; the last
 * test checks the home tabs, the publish chooser and the unread badge.
 */
package com.cn.melvono.profile;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.util.Base64;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.cn.melvono.AppTest;
import com.cn.melvono.R;
import com.cn.melvono.ui.activity.HomeActivity;
import com.cn.melvono.ui.activity.ModifyDataActivity;
import com.cn.melvono.ui.fragment.MyFragment;
import com.cn.melvono.ui.fragment.NewsFragment;
import com.cn.melvono.utils.SPUtils;
import com.google.gson.JsonObject;
import com.hjq.bar.TitleBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

/** Completing the profile after registration, and the home screen. */
public class ProfileHomeTest extends AppTest {
    /**
     * Bytes decoded from this Base64 constant; photo writes them to the temp file, and the first
     * test compares the downloaded avatar with them byte for byte.
     */
    private static final byte[] PNG = Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==", 0);
    /**
     * Starting value taken from the clock, scaled by 100; for example nanoTime % 1000000 = 123456
     * gives 17712345600, and the first newAccount uses 17712345601.
     */
    private static long phones = 17700000000L + (System.nanoTime() % 1000000) * 100;

    /** A new account just past SMS login: only its token is stored. */
    private static String newAccount() {
        // Pre-increment, so every call in a run gets a new number.
        String phone = String.valueOf(++phones);
        call("sendCode", null, "{\"data\":\"" + phone + "\"}");
        // The SMS code is read from the test server's record of the last code sent to this phone.
        String token = call("registerOrLogin", null, "{\"data\":{\"phone\":\"" + phone + "\",\"code\":\""
                + server.lastSmsCode(phone) + "\"}}").getAsJsonObject("data").get("token").getAsString();
        SPUtils.putString("Authorization", token);
        return token;
    }

    /** A photo as the picker hands it back (compressed copy in a real file). */
    private static ArrayList<LocalMedia> photo() throws Exception {
        File file = File.createTempFile("head", ".png");
        Files.write(file.toPath(), PNG);
        LocalMedia media = new LocalMedia();
        // Path and compress path both point to the same temp file, so whichever one the app
        // uploads is these bytes.
        media.setPath(file.getPath());
        media.setCompressPath(file.getPath());
        media.setCompressed(true);
        return new ArrayList<>(Collections.singletonList(media));
    }

    /** Taps the head picture and picks the menu entry (0 camera, 1 gallery). */
    private static void pickHead(Activity a, int entry) {
        a.findViewById(R.id.iv_head).performClick();
        idle(0);
        ListView menu = ShadowDialog.getLatestDialog().findViewById(R.id.lv_list);
        // performItemClick with the child view, position and id all set to entry, as a tap on that
        // row would.
        menu.performItemClick(menu.getChildAt(entry), entry, entry);
        idle(0);
    }

    private static void uploaded() {
        idle(0);
        // The latest dialog is taken as the upload's; waiting until it closes means the avatar
        // upload finished.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static void opensHome(Activity a) {
        // Polls until an activity is started, then checks it is home and that the chat SDK logged
        // in with the stored, non-empty account.
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(SPUtils.getString("account", ""), NimUIKit.getAccount());
        assertFalse(NimUIKit.getAccount().isEmpty());
    }

    @Test
    public void completeProfileWithGalleryAvatar() throws Exception {
        String token = newAccount();
        ModifyDataActivity m = start(ModifyDataActivity.class, null);
        assertTrue(texts(m).contains("完善资料\n跳过"));
        pickHead(m, 1);
        // The gallery entry opens the picture selector; the test then calls its static listener
        // with the photo, as the picker would on return.
        assertEquals("com.luck.picture.lib.PictureSelectorActivity", shadowOf(m).getNextStartedActivity().getComponent().getClassName());
        PictureSelectionConfig.listener.onResult(photo());
        uploaded();
        String nickname = "资料" + System.nanoTime() % 100000;
        type(m, R.id.et_name, nickname);
        type(m, R.id.et_introduction, "摄影师");
        click(m, R.id.rbn_nv);
        click(m, R.id.btn_dialog_custom_ok);
        opensHome(m);
        JsonObject me = call("getUserInfo", token, "{}").getAsJsonObject("data");
        assertEquals(nickname, me.get("nickname").getAsString());
        assertEquals("摄影师", me.get("profession").getAsString());
        assertEquals("女", me.get("sex").getAsString());
        // perfectStatus is 1 after saving a completed profile; skipping, in the next test, gives
        // 2.
        assertEquals(1, me.get("perfectStatus").getAsInt());
        // Downloads the avatar URL the server saved and compares it with the uploaded bytes.
        try (InputStream in = new URL(me.get("avatarUrl").getAsString()).openStream()) {
            assertArrayEquals(PNG, in.readAllBytes());
        }
    }

    @Test
    public void profileChecksCameraAvatarAndSkip() throws Exception {
        String token = newAccount();
        ModifyDataActivity m = start(ModifyDataActivity.class, null);
        // Save is tried before each field is filled, and each attempt must stop at the first
        // missing input, starting with the avatar.
        click(m, R.id.btn_dialog_custom_ok);
        assertEquals("请上传头像", toast());
        pickHead(m, 0);
        ShadowActivity.IntentForResult camera = shadowOf(m).getNextStartedActivityForResult();
        // The camera entry starts an activity for result with request code 200; the same intent is
        // also the next started activity.
        assertEquals(200, camera.requestCode);
        assertEquals(camera.intent, shadowOf(m).getNextStartedActivity());
        // The photo comes back as the camera result through PictureSelector's result intent.
        shadowOf(m).receiveResult(camera.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(photo()));
        uploaded();
        click(m, R.id.btn_dialog_custom_ok);
        assertEquals("请输入昵称", toast());
        type(m, R.id.et_name, "检查" + System.nanoTime() % 100000);
        click(m, R.id.btn_dialog_custom_ok);
        assertEquals("请输入职业身份 ", toast());
        type(m, R.id.et_introduction, "画");
        click(m, R.id.btn_dialog_custom_ok);
        assertEquals("请输入2——20字", toast());
        // None of the refused saves may have opened another screen.
        assertNull(shadowOf(m).peekNextStartedActivity());

        ((TitleBar) m.findViewById(R.id.title)).getRightView().performClick();
        opensHome(m);
        assertEquals(2, call("getUserInfo", token, "{}").getAsJsonObject("data").get("perfectStatus").getAsInt());
    }

    @Test
    public void skipWithLapsedTokenShowsBackendMessage() {
        // A refused token makes skip fail with the backend's message and no screen opened.
        SPUtils.putString("Authorization", "lapsed");
        ModifyDataActivity m = start(ModifyDataActivity.class, null);
        ((TitleBar) m.findViewById(R.id.title)).getRightView().performClick();
        waitUntil(() -> "登录已失效，请重新登录".equals(toast()));
        assertNull(shadowOf(m).peekNextStartedActivity());
    }

    @Test
    public void homeTabsPublishChooserAndUnreadBadge() {
        signIn("首页" + System.nanoTime() % 100000);
        String me = SPUtils.getString("account", "");
        AuthService auth = NIMClient.getService(AuthService.class);
        // Logs the chat SDK in as a throwaway peer, sends one message to the new user, then logs
        // back in as that user, leaving one unread chat.
        auth.login(new LoginInfo("peer" + System.nanoTime(), "t"));
        NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createTextMessage(me, "在吗"), false);
        auth.login(new LoginInfo(me, SPUtils.getString("token", "")));

        // a tab that a pager marks visible before its view is made loads once the view is there
        MyFragment.newInstance().setUserVisibleHint(true);
        NewsFragment.newInstance().setUserVisibleHint(true);
        HomeActivity home = start(HomeActivity.class, null);
        TextView badge = home.findViewById(R.id.tv_unreadNum);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());
        ViewPager pager = home.findViewById(R.id.vp_home_pager);
        // Tab taps map to pager pages: query 1, my 2, center 0.
        click(home, R.id.home_query);
        assertEquals(1, pager.getCurrentItem());
        click(home, R.id.home_my);
        assertEquals(2, pager.getCurrentItem());
        click(home, R.id.home_center);
        assertEquals(0, pager.getCurrentItem());
        // Tapping center again while page 0 is showing opens the publish chooser dialog instead.
        click(home, R.id.home_center);
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertTrue(chooser.isShowing());
        assertTrue(texts(chooser.getWindow().getDecorView()).contains("发消息\n发帖子\n发活动"));
    }
}
