/*
 * Robolectric tests that publish from the home screen's centre button, checking each flow first on
 * screen and then against the backend's map query and detail call. The chooser has three options:
 * a quick message, a post with photos, a topic and a place, and a group activity. The helpers
 * share one sequence: publish opens the chooser on the home controller, photos answers the picture
 * selector through its static result listener with real temp PNG files, and refusedThenSent runs
 * one signed-out, blank, corrected sequence on either editor. Each test signs in under its own
 * name first and stores the token that mapItem and detail read.
 */
package com.cn.melvono.map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;
import com.cn.melvono.R;
import com.cn.melvono.bean.DymoBean;
import com.cn.melvono.network.GsonUtils;
import com.cn.melvono.ui.activity.HomeActivity;
import com.cn.melvono.ui.activity.ImageActivity;
import com.cn.melvono.ui.activity.InvitationActivity;
import com.cn.melvono.ui.activity.PhysicalActivity;
import com.cn.melvono.ui.activity.PostDetailsActivity;
import com.cn.melvono.ui.activity.ProgrammeDescriptionActivity;
import com.cn.melvono.ui.activity.RecommendedTopicsActivity;
import com.cn.melvono.ui.activity.TopicDetailsActivity;
import com.cn.melvono.utils.SPUtils;
import com.cn.melvono.utils.TimeUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hjq.bar.TitleBar;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/** Issue 15: publishing from the home screen's centre button, at the stand-in's default fix. */
public class PublishTest extends MapBase {
    /**
     * Fixed PNG bytes, written into every temp file so each picked item points at a real image
     * file.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    /** The centre button on the map tab, then a choice of the publish type chooser. */
    private void publish(int which) {
        click(home.get().findViewById(R.id.home_center));
        pick(dialog(), which);
        // Waits 100 ms after the pick so the started screen or dialog exists before the caller
        // inspects it.
        idle(100);
    }

    /**
     * EditText extends TextView, so this reads editor fields as well as labels.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * setText fires the field's text watchers, which the money table in the group activity test
     * relies on, but no key events are sent.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void publishButton(Activity a) {
        // Every editor here submits through the title bar's right view.
        click(((TitleBar) a.findViewById(R.id.titlebar)).getRightView());
    }

    /** Taps the add tile (the picker's guard against a second tap within 800 ms reset first: the test taps fast). */
    private static void addTile(Activity a) throws ReflectiveOperationException {
        setStatic(DoubleUtils.class, "lastClickTime", 0L);
        RecyclerView grid = a.findViewById(R.id.recyclerView);
        // The add tile is the grid's last item, so its index is count - 1; after 8 photos the
        // count is 9 and the tile is item 8.
        click(item(grid, grid.getAdapter().getItemCount() - 1).findViewById(R.id.iv_particulars));
    }

    /** Taps the add tile and answers the picker with n real image files, through the listener the picker calls back. */
    private static void photos(Activity a, int n) throws Exception {
        addTile(a);
        // The tap must start the picture selector, checked by class name prefix; the test never
        // runs that screen and delivers its result itself.
        assertTrue(shadowOf(a).getNextStartedActivity().getComponent().getClassName().startsWith("com.luck.picture.lib.PictureSelector"));
        List<LocalMedia> picked = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            File f = File.createTempFile("pick", ".png");
            Files.write(f.toPath(), PNG);
            LocalMedia m = new LocalMedia();
            // Path and compress path both name the same temp file, so whichever one the screen
            // reads, it finds the PNG.
            m.setPath(f.getPath());
            m.setCompressPath(f.getPath());
            m.setCompressed(true);
            picked.add(m);
        }
        // The static listener on the picker config is the callback that the screen registered;
        // calling it hands the list over as if the user had chosen it.
        PictureSelectionConfig.listener.onResult(picked);
        idle(1000);
    }

    /**
     * A refused upload (signed out meanwhile) says why and stops; a blank field is refused after the
     * photos went up; corrected, it is sent with its photos once.
     */
    private void refusedThenSent(Activity a, int field, String refusal, String text) {
        // The backend refuses this token, so the first submit must fail with the signed-out toast.
        SPUtils.putString("Authorization", "lapsed");
        publishButton(a);
        // Waiting for the dialog to close as well as the toast ensures the failure is fully
        // handled before the real token is restored.
        waitUntil(() -> "登录已失效，请重新登录".equals(toast()) && !dialog().isShowing());
        SPUtils.putString("Authorization", token);
        // Three spaces rather than empty text, so the check must trim and not only test for
        // emptiness.
        type(a, field, "   ");
        publishButton(a);
        waitUntil(() -> refusal.equals(toast()));
        type(a, field, text);
        publishButton(a);
        // Finishing the screen is the only success sign here; callers then look the item up on the
        // map.
        waitUntil(a::isFinishing);
    }

    /** The map item (at the default fix) whose card shows this title. */
    private JsonObject mapItem(String title) {
        // The match is on the content field equal to the given text, so each test uses its own
        // wording to keep the match unique.
        for (JsonElement e : query(token, lat, lng))
            if (title.equals(e.getAsJsonObject().get("content").getAsString())) return e.getAsJsonObject();
        // A missing item fails the test and names the text that was looked for.
        throw new AssertionError("not on the map: " + title);
    }

    private JsonObject detail(String dynamicId) {
        // The body is built by concatenation, so the id is inserted verbatim between quotes; only
        // the data object is returned.
        return call("detail", token, "{\"data\":{\"dynamicId\":\"" + dynamicId + "\"}}").getAsJsonObject("data");
    }

    private static void detailScreen(Class<? extends Activity> screen, String dynamicId, String text) {
        Activity d = start(screen, new Intent().putExtra("dynamicId", dynamicId));
        // The screen gets only the id as an extra, so seeing the text proves it fetched the detail
        // itself.
        waitUntil(() -> texts(d).contains(text));
    }

    @Test
    public void chooserOpensMessagePostAndGroupActivity() {
        token = signIn("发主一");
        HomeActivity a = open();
        publish(0);
        // Option 0 opens a dialog that shows the current address line.
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("上海市黄浦区人民大道120号靠近人民广场"));
        // After tv_back, dialog() yields the chooser again, so option 1 is picked without
        // reopening it.
        click(dialog().findViewById(R.id.tv_back));
        pick(dialog(), 1);
        Intent post = shadowOf(a).getNextStartedActivity();
        assertEquals(InvitationActivity.class.getName(), post.getComponent().getClassName());
        // Nearby places travel as a serializable list inside the BUNDLE extra, and the first must
        // be the square's entry.
        List<?> places = (List<?>) post.getBundleExtra("BUNDLE").getSerializable("poiItems");
        assertEquals("人民广场", ((PoiItem) places.get(0)).getTitle());
        // Lets the chooser close before the centre button is tapped again for option 2.
        idle(1000);
        publish(2);
        assertEquals(PhysicalActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void quickMessageAtAPickedPlace() {
        token = signIn("发主二");
        open();
        publish(0);
        Dialog message = dialog();
        click(message.findViewById(R.id.btn_fa_bu));
        // The toast is read at once: an empty message is refused before any network call.
        assertEquals("请输入内容", toast());
        click(message.findViewById(R.id.tv_address));
        // Item 1's text is read before picking so it can be compared with the label and later with
        // the saved address.
        String place = (String) ((ListView) dialog().findViewById(R.id.lv_list)).getAdapter().getItem(1);
        pick(dialog(), 1);
        assertEquals(place, ((TextView) message.findViewById(R.id.tv_address)).getText().toString());
        ((EditText) message.findViewById(R.id.et_context)).setText("广场上有人弹吉他");
        click(message.findViewById(R.id.btn_fa_bu));
        waitUntil(() -> "发布成功，原地显示24小时后消失".equals(toast()));
        assertFalse(message.isShowing());
        JsonObject item = mapItem("广场上有人弹吉他");
        assertEquals(1, item.get("type").getAsInt());
        assertEquals(place, item.get("address").getAsString());
        // With a 1e-6 delta, the saved latitude must differ from the default fix, so the picked
        // place's coordinates were sent.
        assertNotEquals(lat, item.get("latitude").getAsDouble(), 1e-6);
        detailScreen(TopicDetailsActivity.class, item.get("dynamicId").getAsString(), "广场上有人弹吉他");
        // signed out, the backend refuses and says why
        SPUtils.putString("Authorization", "");
        publish(0);
        ((EditText) dialog().findViewById(R.id.et_context)).setText("没登录也想发");
        click(dialog().findViewById(R.id.btn_fa_bu));
        waitUntil(() -> "登录已失效，请重新登录".equals(toast()));
    }

    @Test
    public void postWithPhotosTopicAndPlace() throws Exception {
        token = signIn("发主三");
        HomeActivity a = open();
        publish(1);
        InvitationActivity post = follow(a, InvitationActivity.class);
        assertEquals("上海市黄浦区人民大道120号靠近人民广场", text(post, R.id.tv_test_address));
        type(post, R.id.et_motif, "周末博物馆看展");
        type(post, R.id.et_context, "青铜器馆值得一看");
        RecyclerView grid = post.findViewById(R.id.recyclerView);
        photos(post, 8);
        // 8 photos plus the add tile make 9 items.
        assertEquals(9, grid.getAdapter().getItemCount());
        photos(post, 1);
        // With 8 photos present, the picker is limited to the one slot left of 9; after the ninth
        // the count stays 9 because the add tile is gone.
        assertEquals(1, PictureSelectionConfig.getInstance().maxSelectNum);
        assertEquals(9, grid.getAdapter().getItemCount());
        // Item 8 is now a photo, so the tap opens ImageActivity instead of the picker.
        click(item(grid, 8).findViewById(R.id.iv_particulars));
        assertEquals(ImageActivity.class.getName(), shadowOf(post).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.VISIBLE, item(grid, 8).findViewById(R.id.ic_publish_delete).getVisibility());
        // Deleting item 0 leaves 8 photos and brings the add tile back at index 8 with its delete
        // icon hidden, so the count is still 9.
        click(item(grid, 0).findViewById(R.id.ic_publish_delete));
        assertEquals(9, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, item(grid, 8).findViewById(R.id.ic_publish_delete).getVisibility());
        click(item(grid, 0).findViewById(R.id.iv_particulars));
        assertEquals(ImageActivity.class.getName(), shadowOf(post).getNextStartedActivity().getComponent().getClassName());

        click(post.findViewById(R.id.cl_topic));
        RecommendedTopicsActivity topics = follow(post, RecommendedTopicsActivity.class);
        RecyclerView list = topics.findViewById(R.id.recycler_view);
        // More than one topic must load first, so the search's narrowing to exactly one can be
        // seen.
        waitUntil(() -> list.getAdapter().getItemCount() > 1);
        EditText search = topics.findViewById(R.id.et_context);
        search.setText("徒步");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        click(item(list, 0));
        assertTrue(topics.isFinishing());
        // Robolectric does not pass results between activities by itself, so the topics screen's
        // result code and intent are handed to the post screen here.
        shadowOf(post).receiveResult(new Intent(post, RecommendedTopicsActivity.class), shadowOf(topics).getResultCode(), shadowOf(topics).getResultIntent());
        assertEquals("徒步", text(post, R.id.tv_name));

        click(post.findViewById(R.id.tv_test_address));
        String place = (String) ((ListView) dialog().findViewById(R.id.lv_list)).getAdapter().getItem(2);
        pick(dialog(), 2);
        assertEquals(place, text(post, R.id.tv_test_address));
        // On this screen the blank-field check is on the body text.
        refusedThenSent(post, R.id.et_context, "正文不能为空，且不超过1000字", "青铜器馆值得一看");
        JsonObject item = mapItem("周末博物馆看展");
        assertEquals("徒步", item.get("postLabelName").getAsString());
        assertEquals(place, item.get("address").getAsString());
        // The image URLs are comma joined; 8 remain after the deletion, each under the
        // melvono.server property plus files/.
        String[] urls = item.get("imageUrl").getAsString().split(",");
        assertEquals(8, urls.length);
        assertTrue(urls[0].startsWith(System.getProperty("melvono.server") + "files/"));
        detailScreen(PostDetailsActivity.class, item.get("dynamicId").getAsString(), "青铜器馆值得一看");
    }

    @Test
    public void postChecksDraftAndClearedTopic() {
        token = signIn("发主四");
        HomeActivity a = open();
        publish(1);
        // The same intent starts both editors, so the restored draft is the only difference on the
        // second start.
        Intent start = shadowOf(a).getNextStartedActivity();
        InvitationActivity post = start(InvitationActivity.class, start);
        // Each row holds title, body and the expected toast, run in order on one screen; " 看展 " is
        // 4 characters but 2 after trimming, and the last body repeats one character 1001 times.
        String[][] checks = {{"", "", "给你的帖子一个主题吧"}, {" 看展 ", "", "标题最少4字"}, {"周末看展", "", "给你的帖子一个主题吧"},
                {"周末看展", new String(new char[1001]).replace('\0', '字'), "内容过长"}};
        for (String[] c : checks) {
            type(post, R.id.et_motif, c[0]);
            type(post, R.id.et_context, c[1]);
            publishButton(post);
            assertEquals(c[2], toast());
        }
        type(post, R.id.et_context, "草稿正文");
        // The left view is back; confirming the prompt saves the draft and closes the screen.
        click(((TitleBar) post.findViewById(R.id.titlebar)).getLeftView());
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("是否保存草稿？"));
        click(dialog().findViewById(R.id.tv_confirm));
        assertTrue(post.isFinishing());

        InvitationActivity again = start(InvitationActivity.class, start);
        assertEquals("周末看展", text(again, R.id.et_motif));
        assertEquals("草稿正文", text(again, R.id.et_context));
        click(again.findViewById(R.id.cl_topic));
        // A real label is fetched by name, and its JSON is parsed into a ListBean to send as the
        // topic result.
        String label = call("post_labellist", token, "{\"data\":{\"name\":\"桌游\"}}").getAsJsonObject("data").getAsJsonArray("list").get(0).toString();
        shadowOf(again).receiveResult(new Intent(again, RecommendedTopicsActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("listBean", GsonUtils.getPerson(label, DymoBean.ListBean.class)));
        assertEquals("桌游", text(again, R.id.tv_name));
        // The close icon clears the chosen topic, so the label reverts and the saved item has an
        // empty topic name.
        click(again.findViewById(R.id.iv_ic_invitation_close));
        assertEquals("选择话题", text(again, R.id.tv_name));
        publishButton(again);
        waitUntil(again::isFinishing);
        assertEquals("", mapItem("周末看展").get("postLabelName").getAsString());
        // The test expects an empty stored value, not the "x" default.
        assertEquals("", SPUtils.getString("headline", "x"));
    }

    @Test
    public void groupActivityChecksCostRulesLeaderDecidesAndAA() {
        token = signIn("发主五");
        HomeActivity a = open();
        publish(2);
        PhysicalActivity act = follow(a, PhysicalActivity.class);
        publishButton(act);
        // Each press reports the first missing field, in order: subject, description, time,
        // address, then cost, so the fields are filled one at a time.
        assertEquals("填写组队事项", toast());
        type(act, R.id.tv_title, "周六晚上桌游局");
        publishButton(act);
        assertEquals("填写组队说明及要求", toast());
        type(act, R.id.et_context, "新手友好");
        publishButton(act);
        assertEquals("请选择活动时间", toast());
        click(act.findViewById(R.id.cb_time_choose));
        // The time checkbox puts the leader-decides text into the time label, and the saved
        // activityTime is then empty.
        assertEquals("时间由组长决定", text(act, R.id.tv_time));
        publishButton(act);
        assertEquals("请输入活动地址", toast());
        // This checkbox satisfies the address check; the saved activityAddress becomes the
        // leader-decides text.
        click(act.findViewById(R.id.cb_physucal));
        publishButton(act);
        assertEquals("请选择和输入金额", toast());
        // Typed value and shown value after the field's watcher: 12.345 is cut to 12.34, 05 to 0,
        // 0.00 to 0.01, and 0.5 stays.
        String[][] money = {{"12.345", "12.34"}, {"05", "0"}, {"0.00", "0.01"}, {"0.5", "0.5"}};
        for (String[] m : money) {
            type(act, R.id.et_money, m[0]);
            assertEquals(m[1], text(act, R.id.et_money));
        }
        // The AA button empties the amount, yet publishing succeeds, and the saved cost type is 3.
        click(act.findViewById(R.id.btn_aa));
        assertEquals("", text(act, R.id.et_money));
        publishButton(act);
        waitUntil(act::isFinishing);
        JsonObject item = mapItem("周六晚上桌游局");
        assertEquals(3, item.get("type").getAsInt());
        assertEquals("", item.get("activityTime").getAsString());
        assertEquals("地址由组长决定", item.get("activityAddress").getAsString());
        assertEquals(3, item.get("activityCostType").getAsInt());
        detailScreen(ProgrammeDescriptionActivity.class, item.get("dynamicId").getAsString(), "新手友好");
    }

    @Test
    public void groupActivityWithTimePlacePhotosAndCost() throws Exception {
        token = signIn("发主六");
        HomeActivity a = open();
        publish(2);
        PhysicalActivity act = follow(a, PhysicalActivity.class);
        type(act, R.id.tv_title, "明天下午博物馆");
        type(act, R.id.et_context, "门口集合");
        click(act.findViewById(R.id.tv_time));
        Dialog week = dialog();
        ((NumberPicker) week.findViewById(R.id.np_day)).setValue(1);
        ((NumberPicker) week.findViewById(R.id.np_time)).setValue(14);
        click(week.findViewById(R.id.tv_confirm));
        assertEquals(TimeUtils.getWeekDates().get(1).getWeek() + "14:00", text(act, R.id.tv_time));
        click(act.findViewById(R.id.tv_add));
        String place = (String) ((ListView) dialog().findViewById(R.id.lv_list)).getAdapter().getItem(1);
        pick(dialog(), 1);
        assertEquals(place, text(act, R.id.tv_add));
        type(act, R.id.et_activityAddress, "博物馆东门");
        click(act.findViewById(R.id.btn_watashi_dasuwa));
        // The money field gets a touch-down at (5, 5) before its text is set, as a tap would.
        act.findViewById(R.id.et_money).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        type(act, R.id.et_money, "30");
        photos(act, 2);
        RecyclerView grid = act.findViewById(R.id.recyclerView);
        // 2 photos plus the add tile make 3 items.
        assertEquals(3, grid.getAdapter().getItemCount());
        photos(act, 7);
        // The picker then allows the 7 slots left; after 7 more the grid holds 9 photos and no add
        // tile.
        assertEquals(7, PictureSelectionConfig.getInstance().maxSelectNum);
        assertEquals(9, grid.getAdapter().getItemCount());
        click(item(grid, 8).findViewById(R.id.iv_particulars));
        assertEquals(ImageActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        refusedThenSent(act, R.id.tv_title, "请填写活动标题和内容", "明天下午博物馆");
        JsonObject item = mapItem("明天下午博物馆");
        assertEquals(TimeUtils.getWeekDates().get(1).getTime() + " 14:00:00", item.get("activityTime").getAsString());
        assertEquals("博物馆东门", item.get("activityAddress").getAsString());
        assertEquals(place, item.get("address").getAsString());
        assertEquals("30", item.get("activityCost").getAsString());
        // With a typed amount of 30, the saved cost type is 0.
        assertEquals(0, item.get("activityCostType").getAsInt());
        assertEquals(9, item.get("imageUrl").getAsString().split(",").length);
    }
}
