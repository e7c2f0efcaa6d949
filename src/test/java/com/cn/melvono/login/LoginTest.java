/*
 * Robolectric tests of LoginActivity: SMS code login for a new and for a returning number, the
 * page's input checks in their order, the one-tap auth page and its two buttons, login by a code
 * passed as an extra, and the forced version-update dialog. Tests type into fields and tap, then
 * wait for the backend's answer as a new toast or a queued activity start. They then compare the
 * stored Authorization token, the IM account and the preferences with what the backend returns.
 * The static phones counter gives each SMS test its own number, and nextToast must be given the
 * toast count taken before the action.
 */
package com.cn.melvono.login;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cn.melvono.AppTest;
import com.cn.melvono.R;
import com.cn.melvono.ui.activity.HomeActivity;
import com.cn.melvono.ui.activity.LoginActivity;
import com.cn.melvono.ui.activity.ModifyDataActivity;
import com.cn.melvono.utils.SPUtils;
import com.google.gson.JsonObject;
import com.mobile.auth.gatewayauth.LoginAuthActivity;
import com.netease.nim.uikit.api.NimUIKit;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sign-in: SMS login, the one-tap page, Douyin code login and the version check. */
public class LoginTest extends AppTest {
    /**
     * Each run starts from its own block of numbers: with nanoTime % 1000000 = 123456 the base is
     * 15900000000 + 12345600 = 15912345600, and the first ++phones yields 15912345601; the largest
     * offset, 99999900, still keeps eleven digits.
     */
    private static long phones = 15900000000L + (System.nanoTime() % 1000000) * 100;

    /** The SMS login page as the one-tap page's switch button opens it. */
    private static LoginActivity smsPage() {
        // The "tepy" extra set to 1 opens the page in its SMS form, as the one-tap page's switch
        // does, while a start without extras forwards to the one-tap page.
        return start(LoginActivity.class, new Intent(app(), LoginActivity.class).putExtra("tepy", 1));
    }

    /**
     * Sets the field's text directly, with no key events.
     */
    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** A tap; the looper then runs what it posted (ButterKnife takes one click per looper turn). */
    private static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /**
     * Waits until the activity has queued a start, peeking without consuming it, so follow can
     * still read the intent.
     */
    private static void started(Activity a) {
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
    }

    /** The next toast after the given count of shown ones (answers from the backend come later). */
    private static String nextToast(int shown) {
        // Callers take the count before the action; a plain toast() could return an older toast
        // that is still the latest shown.
        waitUntil(() -> ShadowToast.shownToastCount() > shown);
        return toast();
    }

    /** Asks for a code for the phone and waits for the backend's answer. */
    private static void askCode(LoginActivity a, String phone) {
        type(a, R.id.et_login_phone, phone);
        // The count is taken before the tap, so toasts the page showed earlier cannot end the
        // wait.
        int shown = ShadowToast.shownToastCount();
        click(a, R.id.cv_register_countdown);
        assertEquals("验证码发送成功", nextToast(shown));
    }

    @Test
    public void smsLogin() {
        String phone = String.valueOf(++phones);
        LoginActivity a = smsPage();
        askCode(a, phone);
        TextView countdown = a.findViewById(R.id.cv_register_countdown);
        // The countdown disables itself at once, and after one second of looper time its text has
        // changed and ends in the seconds unit.
        assertFalse(countdown.isEnabled());
        String before = countdown.getText().toString();
        idle(1000);
        assertNotEquals(before, countdown.getText().toString());
        assertTrue(countdown.getText().toString().endsWith("秒"));
        // server.lastSmsCode gives the code the backend sent to this number.
        type(a, R.id.et_register_code, server.lastSmsCode(phone));
        click(a, R.id.tv_xieyi);
        click(a, R.id.btn_special_commit);
        started(a);
        // A new number lands on ModifyDataActivity, and the backend accepts the saved token.
        follow(a, ModifyDataActivity.class);
        String token = SPUtils.getString("Authorization", "");
        assertEquals(200, call("getUserInfo", token, "{}").get("code").getAsInt());

        // After the "skipe" call with this token, the same number's second login goes to
        // HomeActivity instead.
        call("skipe", token, "{}");
        a = smsPage();
        askCode(a, phone);
        type(a, R.id.et_register_code, server.lastSmsCode(phone));
        click(a, R.id.tv_xieyi);
        click(a, R.id.btn_special_commit);
        started(a);
        follow(a, HomeActivity.class);
        // The IM account from the backend's register call must match the UIKit account, the stored
        // account and token, and the alias in the "jpush" preferences.
        JsonObject im = call("register", SPUtils.getString("Authorization", ""), "{}").getAsJsonObject("data");
        String accid = im.get("accid").getAsString();
        assertEquals(accid, NimUIKit.getAccount());
        assertEquals(accid, SPUtils.getString("account", ""));
        assertEquals(im.get("token").getAsString(), SPUtils.getString("token", ""));
        assertEquals(accid, app().getSharedPreferences("jpush", 0).getString("alias", ""));
        assertTrue(a.isFinishing());
    }

    @Test
    public void smsLoginChecksAndRefusals() {
        LoginActivity a = smsPage();
        TextView countdown = a.findViewById(R.id.cv_register_countdown);
        // The checks run in this order: empty phone, phone format, empty code, code length,
        // agreement ticked, then the backend; each step below fails exactly one of them.
        click(a, R.id.btn_special_commit);
        assertEquals("请输入手机号", toast());
        click(a, R.id.cv_register_countdown);
        assertEquals("请输入手机号", toast());
        assertTrue(countdown.isEnabled());
        // Seven digits fail the page's format check before any backend call.
        type(a, R.id.et_login_phone, "1380013");
        click(a, R.id.btn_special_commit);
        assertEquals("请输入正确的手机号", toast());
        // eleven digits pass the page's check; the backend refuses the number and the countdown resets
        type(a, R.id.et_login_phone, "23800138000");
        int shown = ShadowToast.shownToastCount();
        // performClick rather than click, so the disabled state is read right after the tap,
        // before waiting for the backend's refusal.
        countdown.performClick();
        assertFalse(countdown.isEnabled());
        assertEquals("请输入正确的手机号", nextToast(shown));
        assertTrue(countdown.isEnabled());
        assertEquals("获取验证码", countdown.getText().toString());

        String phone = String.valueOf(++phones);
        askCode(a, phone);
        click(a, R.id.btn_special_commit);
        assertEquals("请输入验证码", toast());
        type(a, R.id.et_register_code, "123");
        click(a, R.id.btn_special_commit);
        assertEquals("请输入4位有效验证", toast());
        // Picks a four-digit code that surely differs from the real one: 0000, or 1111 when the
        // real one is 0000.
        type(a, R.id.et_register_code, server.lastSmsCode(phone).equals("0000") ? "1111" : "0000");
        click(a, R.id.btn_special_commit);
        assertEquals("请勾选协议", toast());
        click(a, R.id.tv_xieyi);
        click(a, R.id.btn_special_commit);
        waitUntil(() -> "验证码错误".equals(toast()));
        // A wrong code starts nothing and stores no token.
        assertNull(shadowOf(a).peekNextStartedActivity());
        assertEquals("", SPUtils.getString("Authorization", ""));
    }

    @Test
    public void oneTapPageSwitchesToSmsAndDouyin() {
        // A start without extras forwards to the one-tap auth page.
        LoginActivity a = start(LoginActivity.class, null);
        LoginAuthActivity page = follow(a, LoginAuthActivity.class);
        idle(10);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(texts(page).contains("其他手机号登录"));
        click(page, R.id.tv_switch);
        assertTrue(page.isFinishing());
        LoginActivity sms = follow(a, LoginActivity.class);
        idle(10);
        // The SMS page that the switch opens does not forward again, and it shows its commit
        // button.
        assertNull(shadowOf(sms).peekNextStartedActivity());
        assertEquals(View.VISIBLE, sms.findViewById(R.id.btn_special_commit).getVisibility());

        a = start(LoginActivity.class, null);
        page = follow(a, LoginAuthActivity.class);
        click(page, R.id.tv_douyin);
        assertTrue(page.isFinishing());
        // no Douyin app here: the stand-in authorizes nothing and nothing else opens
        assertNull(shadowOf(page).peekNextStartedActivity());
    }

    @Test
    public void douyinCodeLogsIn() {
        LoginActivity a = start(LoginActivity.class,
                new Intent(app(), LoginActivity.class).putExtra("code", "dy" + System.nanoTime()));
        started(a);
        follow(a, ModifyDataActivity.class);
        JsonObject me = call("getUserInfo", SPUtils.getString("Authorization", ""), "{}");
        assertEquals(200, me.get("code").getAsInt());
        assertEquals(0, me.getAsJsonObject("data").get("perfectStatus").getAsInt());
    }

    @Test
    public void refusedDouyinCodeShowsBackendMessage() {
        // The backend refuses an empty code, and its message is shown as a toast.
        LoginActivity a = start(LoginActivity.class, new Intent(app(), LoginActivity.class).putExtra("code", ""));
        waitUntil(() -> "抖音授权失败，请重新授权".equals(toast()));
        assertNull(shadowOf(a).peekNextStartedActivity());
        assertEquals("", SPUtils.getString("Authorization", ""));
    }

    @Test
    public void versionCheckShowsForcedUpdate() {
        // The "name" extra set to "update" makes the page run its version check; the dialog's
        // message comes from version_update_info, and a forced update hides its cancel button and
        // cannot be cancelled.
        LoginActivity a = start(LoginActivity.class, new Intent(app(), LoginActivity.class).putExtra("name", "update"));
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog update = ShadowDialog.getLatestDialog();
        String content = call("version_update_info", null, "{}").getAsJsonObject("data").get("versionUpdateContent").getAsString();
        assertEquals(content, ((TextView) update.findViewById(R.id.tv_message)).getText().toString());
        assertEquals("版本号:1.6.1", ((TextView) update.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.GONE, update.findViewById(R.id.tv_cancel).getVisibility());
        assertFalse(shadowOf(update).isCancelable());
        assertNull(shadowOf(a).peekNextStartedActivity());
    }
}
