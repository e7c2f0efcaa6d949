/*
 * Robolectric tests for the my tab's invitation card and account closure, run against the test
 * backend through call and server. The invitation test registers a second phone with the signed-in
 * user's code. It then reads the card: the invite count, the QR bitmap decoded back to the share
 * link, copying, saving to the media store, and sharing without WeChat. The closure test goes from
 * account management to the SMS code screen and shows that a wrong code changes nothing. The right
 * code then clears the stored credentials, signs out of NIM and makes the old token and code
 * useless on the server.
 */
package com.cn.melvono.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;


import com.cn.melvono.AppTest;
import com.cn.melvono.R;
import com.cn.melvono.bean.UserBean;
import com.cn.melvono.network.GsonUtils;
import com.cn.melvono.ui.activity.AccountManagementActivity;
import com.cn.melvono.ui.activity.HomeActivity;
import com.cn.melvono.ui.activity.LogOutActivity;
import com.cn.melvono.ui.activity.LoginActivity;
import com.cn.melvono.ui.activity.PhoneActivity;
import com.cn.melvono.utils.SPUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

/** The invitation card and account closure from the my tab. */
public class AccountTest extends AppTest {
    private static UserBean me() {
        // Parses the userBean preference, so it is usable only after sign-in has stored it.
        return GsonUtils.getPerson(SPUtils.getString("userBean", ""), UserBean.class);
    }

    @Test
    public void invitationCardShowsCodeCountAndLink() throws Exception {
        signIn("邀请者");
        String code = me().getInvitationCode(), link = System.getProperty("melvono.server") + "fenxiang?code=" + code;
        // The phone is 137 plus eight digits: nanoTime mod 90000000 plus 10000000, so a remainder
        // of 5 gives 13710000005.
        String phone = "137" + (10000000 + System.nanoTime() % 90000000);
        call("sendCode", null, "{\"data\":\"" + phone + "\"}");
        // lastSmsCode reads the code the backend sent to that phone, which stands in for reading
        // the SMS.
        String invited = call("registerOrLogin", null, "{\"data\":{\"phone\":\"" + phone + "\",\"code\":\""
                + server.lastSmsCode(phone) + "\"}}").getAsJsonObject("data").get("token").getAsString();
        assertEquals(200, call("fillInvitationCode", invited, "{\"data\":\"" + code + "\"}").get("code").getAsInt());
        ActivityController<HomeActivity> home = MyTabTest.open("邀请者");
        click(home.get().findViewById(R.id.sb_Invitation_code));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(code, ((TextView) dialog.findViewById(R.id.tv_invitaion_code)).getText().toString());
        // Exactly one invitee, the phone registered above.
        assertEquals("已邀请 1人", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        Bitmap qr = ((BitmapDrawable) ((ImageView) dialog.findViewById(R.id.iv_hint_icon)).getDrawable()).getBitmap();
        // The QR bitmap's pixels go through RGBLuminanceSource and HybridBinarizer into ZXing's
        // reader, which must yield the share link.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        assertEquals(link, new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());
        click(dialog.findViewById(R.id.tv_copylink));
        assertEquals(link, ((ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        assertEquals(link, toast());
        ShadowContentResolver media = shadowOf(home.get().getContentResolver());
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        // A stream is registered for the URI of the first image inserted into the media store, so
        // the saved PNG bytes land in png.
        media.registerOutputStream(android.net.Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), png);
        click(dialog.findViewById(R.id.tv_Save_the_local));
        idle(100);
        assertEquals("已保存到相册", toast());
        assertTrue(png.size() > 0);
        assertEquals("image/png", media.getInsertStatements().get(0).getContentValues().getAsString(MediaStore.Images.Media.MIME_TYPE));
        click(dialog.findViewById(R.id.tv_To_WeChat));
        // With no WeChat app present, sharing only shows a toast and the card stays open.
        idle(100);
        assertEquals("请安装微信", toast());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void closingTheAccountNeedsTheRightCode() {
        HomeActivity home = MyTabTest.myTab("注销者").get();
        String token = SPUtils.getString("Authorization", ""), phone = me().getPhone();
        click(home.findViewById(R.id.account_management));
        AccountManagementActivity account = follow(home, AccountManagementActivity.class);
        // The screen masks the middle of the phone: 13712345678 shows as 137****5678.
        assertTrue(texts(account).contains(phone.substring(0, 3) + "****" + phone.substring(7)));
        click(account.findViewById(R.id.tv_account_close));
        PhoneActivity confirm = follow(account, PhoneActivity.class);
        click(confirm.findViewById(R.id.log_out));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        LogOutActivity close = follow(confirm, LogOutActivity.class);
        // A disabled countdown means the code was sent.
        waitUntil(() -> !close.findViewById(R.id.cv_register_countdown).isEnabled());
        String code = server.lastSmsCode(phone);
        EditText input = close.findViewById(R.id.et_register_code);
        // A wrong code that surely differs: 0000, unless the real code is 0000, then 1111.
        input.setText(code.equals("0000") ? "1111" : "0000");
        click(close.findViewById(R.id.btn_special_commit));
        waitUntil(() -> "验证码错误".equals(toast()));
        assertEquals(token, SPUtils.getString("Authorization", ""));
        input.setText(code);
        click(close.findViewById(R.id.btn_special_commit));
        waitUntil(() -> SPUtils.getString("Authorization", "").isEmpty());
        // Joining the two values checks both are empty at once.
        assertEquals("", SPUtils.getString("account", "") + SPUtils.getString("token", ""));
        assertNull(NIMClient.getService(AuthService.class).getAccount());
        assertEquals(LoginActivity.class.getName(), shadowOf(close).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
        assertEquals(401, call("getUserInfo", token, "{}").get("code").getAsInt());
        // After closure, the old SMS code must no longer sign the phone in.
        assertFalse(call("registerOrLogin", null, "{\"data\":{\"phone\":\"" + phone + "\",\"code\":\"" + code + "\"}}").get("code").getAsInt() == 200);
    }
}
