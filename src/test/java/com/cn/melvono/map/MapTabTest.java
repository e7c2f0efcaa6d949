/*
 * Robolectric tests of the home screen's map tab. Many tests move the location to a random place
 * of their own and seed posts or a location there as another user. They then sign in the map's
 * user last, keep that token, call open and wait for cluster markers within 0.01 degrees of a
 * point. From there they tap clusters and work the card dialog (likes, chat, report, delete,
 * detail screens), the map controls and paging, the cloaking toggle, the repeated location report
 * and the bulletin ticker, checking each effect on screen and through backend calls. State shared
 * with MapBase is the home controller, the map, token and the place in lat and lng, which open and
 * place set.
 */
package com.cn.melvono.map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.cn.melvono.R;
import com.cn.melvono.calculateClusters.ClusterRender;
import com.cn.melvono.network.GsonUtils;
import com.cn.melvono.ui.activity.HomeActivity;
import com.cn.melvono.ui.activity.LoginActivity;
import com.cn.melvono.ui.activity.PostDetailsActivity;
import com.cn.melvono.ui.activity.ProgrammeDescriptionActivity;
import com.cn.melvono.ui.activity.TopicDetailsActivity;
import com.cn.melvono.ui.activity.WebActivity;
import com.cn.melvono.ui.activity.XbannerparticularsActivity;
import com.cn.melvono.ui.adapter.ClusterItemAdapter;
import com.cn.melvono.utils.SPUtils;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;

import org.junit.Test;


/** Issue 14: the map tab. */
public class MapTabTest extends MapBase {

    /**
     * The backend's user id for a session token, read from getUserInfo.
     */
    private String id(String as) {
        return call("getUserInfo", as, "{}").getAsJsonObject("data").get("id").getAsString();
    }

    /**
     * Clicks a view of the home screen by id, then runs 10 ms of looper time for what the tap
     * posted.
     */
    private void click(int id) {
        click(home.get().findViewById(id));
        idle(10);
    }

    /** Taps the cluster at the fix and returns the card list of the dialog it opens. */
    private RecyclerView openCluster() {
        // Waits for a cluster at the test's place, then taps the first cluster marker and returns
        // the card list of the newest dialog.
        waitUntil(() -> clusterNear(lat, lng));
        tap(clusters().get(0));
        return dialog().findViewById(R.id.RecyclerView_bottn);
    }

    /**
     * A linear search of the cluster adapter by dynamicId that fails the test when no card
     * matches; person cards are found by the user id, which their getDynamicId returns.
     */
    private static int index(RecyclerView cards, String dynamicId) {
        ClusterItemAdapter data = (ClusterItemAdapter) cards.getAdapter();
        for (int i = 0; i < data.getItemCount(); i++) if (dynamicId.equals(data.getItem(i).getDynamicId())) return i;
        throw new AssertionError("no card " + dynamicId);
    }

    @Test
    public void firstFixRecentresQueriesAndDrawsClusters() {
        ownPlace();
        String other = signIn("图邻一");
        post(other, 1, lat + 0.0001, lng, "楼下喝咖啡", "");
        token = signIn("图主一");
        open();
        // More markers than clusters means the own marker is drawn as well.
        waitUntil(() -> clusterNear(lat, lng) && map.getMapScreenMarkers().size() > clusters().size());
        // The location the app stored as JSON under amapLocation must be the test's place, and the
        // camera is centred on it at zoom 15.
        AMapLocation fix = GsonUtils.getPerson(SPUtils.getString("amapLocation", ""), AMapLocation.class);
        assertEquals(lat, fix.getLatitude(), 1e-9);
        assertEquals(15, map.getCameraPosition().zoom, 0);
        assertEquals(lng, map.getCameraPosition().target.longitude, 1e-9);
        // the own marker first, then the clusters (answers that cross may draw a cluster twice, one over the other)
        Marker own = map.getMapScreenMarkers().get(0);
        assertEquals(fix.getAddress(), own.getOptions().getTitle());
        assertEquals(lat, own.getPosition().latitude, 1e-9);
        // the cluster views: the count above one, capped at 99+
        ClusterRender render = fragment();
        assertEquals("42", ((TextView) render.getView(null, 42).findViewById(R.id.tv_num)).getText().toString());
        assertEquals("99+", ((TextView) render.getView(null, 150).findViewById(R.id.tv_num)).getText().toString());
        // A single item hides the number view entirely rather than showing 1.
        assertEquals(View.GONE, render.getView(null, 1).findViewById(R.id.tv_num).getVisibility());
        // a camera move re-queries: a newer post further north shows up
        post(other, 1, lat + 0.2, lng, "北边的新帖", "");
        // The wait passes only once a query at the new centre has drawn the post 0.2 degrees
        // north.
        map.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(lat + 0.2, lng)));
        waitUntil(() -> clusterNear(lat + 0.2, lng));
    }

    @Test
    public void clusterCardsByTypeOpenTheirDetailScreens() {
        ownPlace();
        String other = signIn("图邻二");
        // Reporting the neighbour's location at the place adds a person card for that user to the
        // cluster.
        call("last_location", other, "{\"data\":{\"latitude\":" + lat + ",\"longitude\":" + lng + ",\"city\":\"上海市\"}}");
        String topic = post(other, 1, lat + 0.0001, lng, "一起喝咖啡", "");
        String article = post(other, 2, lat + 0.0001, lng, "周末徒步路线", ",\"postPublishDTO\":{\"content\":\"沿江走十公里\"}");
        String activity = post(other, 3, lat + 0.0001, lng, "周六打羽毛球", ",\"activityPublishDTO\":{\"content\":\"来\",\"address\":\"体育馆\",\"costType\":3}");
        token = signIn("图主二");
        HomeActivity a = open();
        RecyclerView cards = openCluster();
        // The person card shows the name and has no report button.
        View person = item(cards, index(cards, id(other)));
        assertTrue(texts(person).contains("图邻二\n"));
        assertNull(person.findViewById(R.id.tv_ic_report));
        // costType 3 is shown as AA制, after the activity's address.
        assertTrue(texts(item(cards, index(cards, activity))).contains("体育馆\nAA制\n"));
        // Each card type opens its own detail screen with the dynamicId as extra;
        // getNextStartedActivity consumes the intent, so each loop pass reads only its own start.
        String[][] opens = {{topic, TopicDetailsActivity.class.getName()}, {article, PostDetailsActivity.class.getName()},
                {activity, ProgrammeDescriptionActivity.class.getName()}};
        for (String[] o : opens) {
            View card = item(cards, index(cards, o[0]));
            // This is the base class's click(View), not the int overload above.
            click(card);
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(o[1], next.getComponent().getClassName());
            assertEquals(o[0], next.getStringExtra("dynamicId"));
        }
        // Opening the detail screens leaves the card list as it was.
        assertTrue(texts(item(cards, index(cards, article))).contains("周末徒步路线"));
    }

    @Test
    public void clusterCardLikeChatReportAndDeleteOwn() {
        ownPlace();
        String other = signIn("图邻三");
        String theirs = post(other, 1, lat + 0.0001, lng, "楼下有猫", "");
        token = signIn("图主三");
        String mine = post(token, 1, lat - 0.0001, lng, "我的动态", "");
        HomeActivity a = open();
        RecyclerView cards = openCluster();
        Dialog cluster = dialog();
        int i = index(cards, theirs), m = index(cards, mine);
        // a like, a swipe to another card and a like there before the first answer: each lands on its own card
        item(cards, i).findViewById(R.id.tv_ic_nolike).performClick();
        // Cards are one list width apart, so scrolling by the width times (m - i) moves from card
        // i to card m; findViewHolderForAdapterPosition instead of item() skips the idle, so the
        // second like goes out before the first answer.
        cards.scrollBy(cards.getWidth() * (m - i), 0);
        cards.findViewHolderForAdapterPosition(m).itemView.findViewById(R.id.tv_ic_nolike).performClick();
        waitUntil(() -> "点赞成功".equals(toast()));
        assertEquals("1", ((TextView) item(cards, m).findViewById(R.id.tv_ic_nolike)).getText().toString());
        assertEquals("1", ((TextView) item(cards, i).findViewById(R.id.tv_ic_nolike)).getText().toString());
        // The backend agrees: likeStatus is 1 for this user on that post.
        assertEquals(1, call("detail", token, "{\"data\":{\"dynamicId\":\"" + theirs + "\"}}").getAsJsonObject("data").get("likeStatus").getAsInt());
        click(item(cards, i).findViewById(R.id.tv_ic_nolike));
        waitUntil(() -> "取消点赞".equals(toast()));
        assertEquals("0", ((TextView) item(cards, i).findViewById(R.id.tv_ic_nolike)).getText().toString());

        // The chat opens P2PMessageActivity with the post author's user id as account and a card
        // that holds the post title.
        click(item(cards, i).findViewById(R.id.btn_chat));
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent chat = shadowOf(a).getNextStartedActivity();
        assertEquals(P2PMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(id(other), chat.getStringExtra("account"));
        assertTrue(chat.getStringExtra("contentBean").contains("楼下有猫"));

        click(item(cards, i).findViewById(R.id.tv_ic_report));
        // Picks position 2 of the report reasons; reporting again through the backend with type 2
        // is refused as already reported, which shows the tap's report was stored.
        pick(dialog(), 2);
        waitUntil(() -> "举报成功".equals(toast()));
        assertEquals("您已举报过该内容", call("submitInform", token, "{\"data\":{\"dynamicId\":\"" + theirs + "\",\"type\":2}}").get("msg").getAsString());

        // a like on a post its author has just deleted gets the backend's answer, the count stays
        call("delete", other, "{\"data\":{\"id\":\"" + theirs + "\"}}");
        click(item(cards, i).findViewById(R.id.tv_ic_nolike));
        waitUntil(() -> "该动态已被删除".equals(toast()));
        assertEquals("0", ((TextView) item(cards, i).findViewById(R.id.tv_ic_nolike)).getText().toString());

        // On the user's own card the report button deletes instead: confirm, toast, the cluster
        // dialog closes, and the backend then gives the post status 2.
        click(item(cards, index(cards, mine)).findViewById(R.id.tv_ic_report));
        click(dialog().findViewById(R.id.tv_confirm));
        waitUntil(() -> "删除成功".equals(toast()));
        assertFalse(cluster.isShowing());
        assertEquals(2, call("detail", token, "{\"data\":{\"dynamicId\":\"" + mine + "\"}}").getAsJsonObject("data").get("status").getAsInt());
    }

    @Test
    public void closingTheDialogRequeriesAndSignedOutTapOpensLogin() {
        ownPlace();
        String other = signIn("图邻四");
        post(other, 1, lat + 0.0001, lng, "近处", "");
        token = signIn("图主四");
        HomeActivity a = open();
        openCluster();
        Dialog cluster = dialog();
        // Posted 0.05 degrees north after the first query, so only a re-query can draw it.
        post(other, 1, lat + 0.05, lng, "刚发的", "");
        // cb_ closes the dialog, and the re-query that follows draws the new post.
        click(cluster.findViewById(R.id.cb_));
        assertFalse(cluster.isShowing());
        waitUntil(() -> clusterNear(lat + 0.05, lng));
        // An empty stored token counts as signed out, so a cluster tap opens LoginActivity instead
        // of the dialog.
        SPUtils.putString("Authorization", "");
        tap(clusters().get(0));
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedQueryLeavesOnlyTheOwnMarker() {
        // Latitude 181 lies outside the valid range of -90 to 90, so the query fails: the app
        // shows its invalid-location toast and draws only the own marker.
        place(181, 10);
        token = signIn("图主五");
        open();
        waitUntil(() -> "位置信息无效，请开启定位后重试".equals(toast()) && ownMarkerOnly());
    }

    @Test
    public void controlsRecentreZoomOutRefreshAndPageOn() {
        ownPlace();
        String other = signIn("图邻六");
        // 200 nearby posts fill the first answer, so the post 0.2 degrees north appears only on
        // another page; btn_home_change alternates between the two pages here, and btn_refresh
        // returns to the first.
        for (int i = 0; i < 200; i++) post(other, 1, lat + 0.0001, lng, "第" + i + "条", "");
        post(other, 1, lat + 0.2, lng, "最远的一条", "");
        token = signIn("图主六");
        open();
        waitUntil(() -> clusterNear(lat, lng));
        assertFalse(clusterNear(lat + 0.2, lng));
        click(R.id.btn_home_change);
        waitUntil(() -> clusterNear(lat + 0.2, lng));
        click(R.id.btn_home_change);
        waitUntil(() -> clusterNear(lat, lng) && !clusterNear(lat + 0.2, lng));
        click(R.id.btn_home_change);
        waitUntil(() -> clusterNear(lat + 0.2, lng));
        click(R.id.btn_refresh);
        waitUntil(() -> clusterNear(lat, lng) && !clusterNear(lat + 0.2, lng));

        // Worked zooms: zoomTo gives 3 and zoom in 4; after the camera moves away, btn_map
        // recentres on the test's place at 15, and zoom out gives 14.
        click(R.id.btn_map_zoomTo);
        assertEquals(3, map.getCameraPosition().zoom, 0);
        click(R.id.map_zoomin);
        assertEquals(4, map.getCameraPosition().zoom, 0);
        map.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(lat + 1, lng + 1)));
        click(R.id.btn_map);
        assertEquals(15, map.getCameraPosition().zoom, 0);
        assertEquals(lat, map.getCameraPosition().target.latitude, 1e-9);
        click(R.id.map_zoomout);
        assertEquals(14, map.getCameraPosition().zoom, 0);

        // The bulletin card appears once its data arrives, and iv_deme hides it.
        waitUntil(() -> home.get().findViewById(R.id.CardView).getVisibility() == View.VISIBLE);
        click(R.id.iv_deme);
        assertEquals(View.GONE, home.get().findViewById(R.id.CardView).getVisibility());
    }

    /** Before the first fix: recentre, next page and a quick message. */
    @Test
    public void controlsAndMessageBeforeTheFirstFix() {
        token = signIn("图主十");
        // The controller is used without open()'s idle, so the controls run before any location
        // has arrived: btn_map still sets zoom 15 and the page and message buttons still work.
        home = controller(HomeActivity.class, null);
        map = ((MapView) home.get().findViewById(R.id.orderMap)).getMap();
        click(R.id.btn_map);
        assertEquals(15, map.getCameraPosition().zoom, 0);
        click(R.id.btn_home_change);
        click(R.id.home_center);
        // Option 0 of the centre button's list opens the message dialog with its et_context field.
        pick(dialog(), 0);
        idle(10);
        assertNotNull(dialog().findViewById(R.id.et_context));
    }

    @Test
    public void cloakingStatusLoadsAndToggles() {
        ownPlace();
        token = signIn("图主七");
        // Calling on_off before the screen opens turns cloaking on, so the button loads selected.
        call("on_off", token, "{}");
        HomeActivity a = open();
        View button = a.findViewById(R.id.btn_cloaking);
        waitUntil(button::isSelected);
        pause(1000); // the status of every query answered so far is in (a toggle only flips the local state)
        click(button);
        waitUntil(() -> "已取消对附近人隐身".equals(toast()));
        assertFalse(button.isSelected());
        // Backend status 2 matches the unselected button and 1 the selected one; only turning
        // cloaking on asks for a confirm.
        assertEquals(2, call("cloaking_status", token, "{}").get("data").getAsInt());
        click(button);
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("开启后将对附近的人隐身\n"));
        click(dialog().findViewById(R.id.tv_confirm));
        waitUntil(() -> "已开启对附近人隐身".equals(toast()));
        assertTrue(button.isSelected());
        assertEquals(1, call("cloaking_status", token, "{}").get("data").getAsInt());
    }

    @Test
    public void everyFixReportsTheLastLocation() {
        ownPlace();
        String other = signIn("图邻八");
        token = signIn("图主八");
        String me = id(token);
        open();
        // Another user's query at the place lists this user once the app has reported its
        // location; the first entry is taken as this user's record.
        waitUntil(() -> query(other, lat, lng).toString().contains("\"userId\":\"" + me + "\",\"nickname\":\"图主八\""));
        String first = query(other, lat, lng).get(0).getAsJsonObject().get("createTime").getAsString();
        // More than a second of real time passes, then five minutes of looper time so the next
        // location and its report come due; the wait ends when the record's createTime changes.
        pause(1100);
        idle(300_000);
        waitUntil(() -> !first.equals(query(other, lat, lng).get(0).getAsJsonObject().get("createTime").getAsString()));
    }

    @Test
    public void bulletinTickerOpensRichTextOrWebPage() {
        token = signIn("图主九");
        HomeActivity a = open();
        waitUntil(() -> a.findViewById(R.id.CardView).getVisibility() == View.VISIBLE);
        RecyclerView ticker = a.findViewById(R.id.recyclerView);
        View welcome = item(ticker, 0);
        // Ticker item 0 opens a rich-text screen, and item 1 opens WebActivity with a URL ending
        // in /user.
        assertEquals("欢迎来到旁友", ((TextView) welcome).getText().toString());
        click(welcome);
        XbannerparticularsActivity rich = follow(a, XbannerparticularsActivity.class);
        assertTrue(texts(rich).contains("在地图上发现身边的人和事"));
        pause(1100);
        click(item(ticker, 1));
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("/user"));
        // After a pause and resume, the ticker scrolls on by itself past item 1.
        home.pause().resume();
        waitUntil(() -> ((LinearLayoutManager) ticker.getLayoutManager()).findFirstVisibleItemPosition() > 1);
    }
}
