/*
 * Tests the news tab and the notification channel against the backend, logging in to the chat SDK
 * when a test needs chats. chatLogin logs in with the account and token stored on the device.
 * newsTab taps the tab and returns the NewsFragment's view, state reads its summary line, and
 * notes lists the notifications straight from the server. Tests play two users by signing in or
 * switching the stored token between them, act as the other user through backend calls, and then
 * check the screens after reloads or pulls.
 */
package com.cn.melvono.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cn.melvono.MessageEvent;
import com.cn.melvono.R;
import com.cn.melvono.detail.Content;
import com.cn.melvono.ui.activity.HomeActivity;
import com.cn.melvono.ui.activity.INewsChannelActivity;
import com.cn.melvono.ui.activity.PostDetailsActivity;
import com.cn.melvono.ui.activity.ProgrammeDescriptionActivity;
import com.cn.melvono.ui.activity.TopicDetailsActivity;
import com.cn.melvono.ui.fragment.NewsFragment;
import com.cn.melvono.utils.SPUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

public class NewsTest extends Content {

    /** The chat login the app makes after signing in, for the account stored on this device. */
    static void chatLogin() {
        // Account and token are whatever the last sign-in stored, so callers that switch users put
        // these keys back first; the callback asserts the login returned 200.
        NimUIKit.login(new LoginInfo(SPUtils.getString("account", ""), SPUtils.getString("token", "")),
                new RequestCallbackWrapper<LoginInfo>() {
                    @Override
                    public void onResult(int code, LoginInfo result, Throwable exception) {
                        assertEquals(200, code);
                    }
                });
    }

    /** HomeActivity with its news tab shown; returns the tab's view. */
    static View newsTab(HomeActivity home) {
        // Idles before and after the tap so the home screen and the tab's fragment exist before
        // the fragments are searched.
        idle(100);
        home.findViewById(R.id.home_query).performClick();
        idle(100);
        // Returns the view of the first NewsFragment found; with none, the AssertionError below
        // fails the test.
        for (Fragment f : home.getSupportFragmentManager().getFragments())
            if (f instanceof NewsFragment) return f.getView();
        throw new AssertionError("no news tab");
    }

    static String state(View tab) {
        return ((TextView) tab.findViewById(R.id.tv_dynamic_state)).getText().toString();
    }

    static JsonArray notes(String token) {
        // Asks for up to 50 notifications; when content is JSON null it gives an empty array, so
        // size checks still work.
        JsonElement list = data(call("message_info", token, "{\"pageSize\":50}")).get("content");
        return list.isJsonNull() ? new JsonArray() : list.getAsJsonArray();
    }

    @Test
    public void newsTabSummaryBadgeAndChannel() {
        String friendName = name("小蓝");
        String friend = signIn(friendName);
        String me = signIn(name("小红"));
        chatLogin();
        // Type 2 is a post; notificationList also uses 1 for a topic and 3 for an activity, and
        // the rows open PostDetailsActivity, TopicDetailsActivity and ProgrammeDescriptionActivity
        // to match.
        String post = publish(me, 2, "周末去爬山吗", "{\"content\":\"早上八点集合\"}");
        HomeActivity home = start(HomeActivity.class, null);
        View tab = newsTab(home);
        // No notifications yet: the summary reads "暂无" and the empty background shows.
        waitUntil(() -> state(tab).equals("暂无") && tab.findViewById(R.id.emptyBg).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, tab.findViewById(R.id.cl_top).getVisibility());

        comment(friend, post, "算我一个");
        // Leaving for the my tab and coming back makes the news tab reload, picking up the
        // friend's comment.
        home.findViewById(R.id.home_my).performClick();
        View again = newsTab(home);
        // The summary is the friend's name, then "留言:" and the comment text.
        waitUntil(() -> state(again).equals(friendName + "留言:算我一个"));
        assertTrue(((TextView) tab.findViewById(R.id.tv_time)).getText().length() > 0);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.cl_top).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.emptyBg).getVisibility());

        // titlemun holds the badge count; posting a MessageEvent makes the tab read it again and
        // show "3".
        SPUtils.putInt("titlemun", 3);
        EventBus.getDefault().post(new MessageEvent());
        TextView badge = tab.findViewById(R.id.tv_hong);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("3", badge.getText().toString());
        // The close icon resets titlemun to 0 and opens the notification channel, which the next
        // lines follow.
        tab.findViewById(R.id.iv_close).performClick();
        assertEquals(0, SPUtils.getInt("titlemun", -1));
        EventBus.getDefault().post(new MessageEvent());
        assertEquals(View.GONE, badge.getVisibility());
        INewsChannelActivity channel = follow(home, INewsChannelActivity.class);
        RecyclerView list = channel.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(texts(row(list, 0)).contains("留言您:算我一个"));
        // deleting the only message clears its row from the screen
        row(list, 0).performLongClick();
        dialog().findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> list.getChildCount() == 0);

        switchTo(friend);
        INewsChannelActivity empty = start(INewsChannelActivity.class, null);
        // For the friend, who has no notifications, the hint view holds two children and the
        // second is shown.
        waitUntil(() -> ((ViewGroup) empty.findViewById(R.id.iv_hint_icon)).getChildCount() == 2
                && ((ViewGroup) empty.findViewById(R.id.iv_hint_icon)).getChildAt(1).getVisibility() == View.VISIBLE);
    }

    @Test
    public void chatListedInNewsTabOpensAndIsRead() {
        signIn(name("小白"));
        String myAccount = SPUtils.getString("account", ""), myChatToken = SPUtils.getString("token", "");
        String me = SPUtils.getString("Authorization", "");
        String friendName = name("小黄");
        signIn(friendName);
        chatLogin();
        String friendAccount = SPUtils.getString("account", "");
        NIMClient.getService(UserService.class).updateUserInfo(Collections.singletonMap(UserInfoFieldEnum.Name, friendName));
        // The friend sends the message, so after switching back it is one unread chat for the
        // first user.
        NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createTextMessage(myAccount, "今晚见"), false);
        // The first user's chat account and token are put back before chatLogin, since signing in
        // the friend replaced them.
        switchTo(me);
        SPUtils.putString("account", myAccount);
        SPUtils.putString("token", myChatToken);
        chatLogin();

        ActivityController<HomeActivity> home = controller(HomeActivity.class, null);
        ViewGroup chats = newsTab(home.get()).findViewById(R.id.recyclerView);
        // The time is built with the same TimeUtil call the row uses, so the texts compare
        // exactly.
        String time = TimeUtil.getTimeShowString(System.currentTimeMillis(), true);
        // The row reads name, message, time and unread count 1; after the chat is opened and home
        // resumes, the count line is gone.
        waitUntil(() -> texts(chats).equals(friendName + "\n今晚见\n" + time + "\n1\n"));
        click(((ViewGroup) ((ViewGroup) chats.getChildAt(0)).getChildAt(0)).getChildAt(0));
        P2PMessageActivity chat = follow(home.get(), P2PMessageActivity.class);
        assertEquals(friendAccount, chat.getIntent().getStringExtra("account"));
        home.pause().resume();
        waitUntil(() -> texts(chats).equals(friendName + "\n今晚见\n" + time + "\n"));
    }

    @Test
    public void notificationList() {
        String friend = signIn(name("小绿"));
        String me = signIn(name("小紫"));
        String post = publish(me, 2, "周末去爬山吗", "{\"content\":\"早上八点集合\"}");
        String topic = publish(me, 1, "今晚有人打球吗", "{}");
        String activity = publish(me, 3, "周六骑行", "{\"content\":\"环湖\",\"address\":\"西湖\",\"costType\":1}");
        // Ten comments, one like and one activity comment make 12 notifications, more than the
        // 10-row first page.
        for (int i = 0; i < 10; i++) comment(friend, post, "评论" + i);
        call("giveLike", friend, "{\"data\":{\"dynamicId\":" + topic + ",\"bizType\":1}}");
        comment(friend, activity, "报名");
        INewsChannelActivity channel = start(INewsChannelActivity.class, null);
        RecyclerView list = channel.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.tv_unreadNum).getVisibility());
        // a refused load-more (signed out meanwhile) closes the footer; the next pull asks that page again
        SPUtils.putString("Authorization", "lapsed");
        pull(channel, true);
        waitUntil(() -> true);
        SPUtils.putString("Authorization", me);
        // pull with true adds the next page (10 to 12 rows); pull with false reloads from the
        // first page (back to 10).
        pull(channel, true);
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
        list.scrollToPosition(0);

        // Newest first: the activity comment, the topic like, then the latest post comment, so
        // rows 0 to 2 pair with opens[i] and ids[i].
        Class<?>[] opens = {ProgrammeDescriptionActivity.class, TopicDetailsActivity.class, PostDetailsActivity.class};
        String[] ids = {activity, topic, post};
        for (int i = 0; i < 3; i++) {
            row(list, i).findViewById(R.id.cl_top).performClick();
            Intent next = shadowOf(channel).getNextStartedActivity();
            assertEquals(opens[i].getName(), next.getComponent().getClassName());
            assertEquals(ids[i], next.getStringExtra("dynamicId"));
        }

        pull(channel, false);
        // Refreshing is expected to mark everything read on the server, so no notification keeps
        // status 1.
        waitUntil(() -> notes(me).toString().indexOf("\"status\":1") < 0);
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        pull(channel, true);
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
        row(list, 0).performLongClick();
        assertEquals("确认删除所选消息吗？", ((TextView) dialog().findViewById(R.id.tv_message)).getText().toString());
        dialog().findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 11);
        // The server must agree with the list: 12 minus the deleted one is 11.
        assertEquals(11, notes(me).size());

        comment(friend, post, "还有我");
        pull(channel, false);
        waitUntil(() -> texts(row(list, 0)).contains("还有我"));
        // A full back key press, down then up, finishes the channel; the server then holds no
        // unread notification.
        channel.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        channel.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(channel.isFinishing());
        waitUntil(() -> notes(me).toString().indexOf("\"status\":1") < 0);
    }
}
