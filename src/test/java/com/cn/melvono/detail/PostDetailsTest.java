/*
 * Drives PostDetailsActivity against the backend replacement. Posts, comments and replies are made
 * through the backend helpers; the screen is then opened as a signed-in user and checked by its
 * visible texts, adapter counts and toasts. open waits until the comment count is filled in, which
 * marks the first load as done. The three scenarios are a reader browsing and acting on a post,
 * the author deleting it, and refused comments and likes.
 */
package com.cn.melvono.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cn.melvono.R;
import com.cn.melvono.ui.activity.ImageActivity;
import com.cn.melvono.ui.activity.PostDetailsActivity;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;

import org.junit.Test;

public class PostDetailsTest extends Content {

    /**
     * Publishes a type-2 post with label 1001 and the given comma-separated image URLs, empty for
     * none; returns its dynamicId.
     */
    public static String post(String token, String images) {
        return publish(token, 2, "周末去爬山吗", "{\"content\":\"早上八点集合\",\"imageUrl\":\"" + images + "\",\"postLabelId\":1001}");
    }

    public static PostDetailsActivity open(String id) {
        PostDetailsActivity activity = start(PostDetailsActivity.class, new Intent().putExtra("dynamicId", id));
        // tv_comment gets the comment count once the detail has loaded; waitUntil also requires
        // that no request is still in flight.
        waitUntil(() -> text(activity, R.id.tv_comment).length() > 0);
        return activity;
    }

    /**
     * The nested reply list inside the comment row at that position.
     */
    static RecyclerView replies(RecyclerView list, int position) {
        return row(list, position).findViewById(R.id.recyclerView);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The post as another user sees it: header, images, paged comments with nested replies, likes, replies and reports. */
    @Test
    public void postDetailAsReader() {
        String authorName = name("作者");
        String author = signIn(authorName);
        String id = post(author, "http://127.0.0.1/1.png,http://127.0.0.1/2.png");
        // The first comment, which ends up the oldest, gets four replies; ten more comments
        // follow, eleven in all.
        String first = comment(author, id, "第一条");
        for (int i = 1; i <= 4; i++) reply(author, first, "回复" + i);
        for (int i = 2; i <= 11; i++) comment(author, id, "评论" + i);
        // Signing in the reader last leaves it as the account on the device, so the screen is seen
        // by someone other than the author.
        String reader = signIn(name("读者"));
        PostDetailsActivity activity = open(id);
        String all = texts(activity);
        assertTrue(all, all.contains(authorName) && all.contains("设计师") && all.contains("周末去爬山吗")
                && all.contains("早上八点集合") && all.contains("周末去哪儿") && all.contains("举报") && text(activity, R.id.tv_time).length() > 0);
        assertEquals("11", text(activity, R.id.tv_comment));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The first page holds ten of the eleven comments; loading more adds the oldest one.
        assertEquals(10, list.getAdapter().getItemCount());
        pull(activity, true);
        waitUntil(() -> list.getAdapter().getItemCount() == 11);
        View oldest = row(list, 10);
        RecyclerView replies = oldest.findViewById(R.id.recyclerView);
        // The oldest comment shows three of its four replies, and tv_sun offers the rest as 更多回复1;
        // tapping it shows all four.
        assertEquals(3, replies.getAdapter().getItemCount());
        assertEquals("更多回复1", ((TextView) oldest.findViewById(R.id.tv_sun)).getText().toString());
        oldest.findViewById(R.id.tv_sun).performClick();
        assertEquals(4, replies.getAdapter().getItemCount());
        // A refresh reloads only the first page, back to ten rows.
        pull(activity, false);
        waitUntil(() -> list.getAdapter().getItemCount() == 10);

        // image grid opens the viewer at the tapped index
        ((ViewGroup) activity.findViewById(R.id.nineTestlayout)).getChildAt(1).performClick();
        // Tapping the second grid picture opens the viewer with both images, positioned at index
        // 1.
        ImageActivity images = follow(activity, ImageActivity.class);
        ViewPager pager = images.findViewById(R.id.vp_image_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        // likes: the post, the newest comment, a reply of another; comment, reply to a comment, reply to a reply
        CheckBox like = activity.findViewById(R.id.tv_ic_nolike);
        like.performClick();
        // The like sets both the checkbox and its count; the row count check makes sure the
        // comment list is loaded again before going on.
        waitUntil(() -> like.getText().toString().equals("1") && list.getAdapter().getItemCount() == 10);
        assertTrue(like.isChecked());
        row(list, 0).findViewById(R.id.cb_xin).performClick();
        // The texts of a liked comment row end with its like count, 1.
        waitUntil(() -> list.getAdapter().getItemCount() == 10 && texts(row(list, 0)).endsWith("1\n"));
        activity.findViewById(R.id.et_fabu).performClick();
        replyDialog("我也去");
        // A new comment through et_fabu raises the count from 11 to 12.
        waitUntil(() -> text(activity, R.id.tv_comment).equals("12"));
        // The new comment is now row 0, so row 1 holds the comment liked above; tapping cl_top
        // opens the reply dialog for it.
        row(list, 1).findViewById(R.id.cl_top).performClick();
        replyDialog("几点回来");
        waitUntil(() -> list.getAdapter().getItemCount() == 10 && replies(list, 1).getAdapter().getItemCount() == 1);
        replies(list, 1).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_xin).performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 10 && texts(replies(list, 1)).endsWith("1\n"));
        // Replying to that reply adds a second entry, shown with an @ mention.
        replies(list, 1).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cl_top).performClick();
        replyDialog("好的");
        waitUntil(() -> list.getAdapter().getItemCount() == 10 && replies(list, 1).getAdapter().getItemCount() == 2);
        assertTrue(texts(replies(list, 1)).contains("@"));
        // Checked outside the app, as the reader: the backend counts one like on the post.
        assertEquals(1, data(call("detail", reader, "{\"dynamicId\":" + id + "}")).get("likeCount").getAsInt());

        // long-press: own comment is deleted and then refused, another's comment is reported
        row(list, 0).performLongClick();
        assertEquals("删除", pick(0));
        waitUntil(() -> texts(row(list, 0)).contains("该评论已被删除"));
        row(list, 0).performLongClick();
        assertEquals("该评论已被删除，无法操作", toast());
        // Row 1 was written by the author, so the menu's first entry is 举报.
        row(list, 1).performLongClick();
        assertEquals("举报", pick(0));
        // Takes the second comment of the first page from the backend. Reporting it again is
        // retried until the backend answers 已举报过, which shows that the app's report went through.
        String other = call("leave_message_page_list", reader, "{\"dynamicId\":" + id + ",\"pageSize\":2}").getAsJsonObject("data")
                .getAsJsonArray("list").get(1).getAsJsonObject().get("id").getAsString();
        waitUntil(() -> call("informreport_leave_message", reader, "{\"data\":{\"leaveMessageId\":" + other + "}}").toString().contains("已举报过"));

        // title bar report, share and chat
        ((ViewGroup) activity.findViewById(R.id.titlebar)).getChildAt(2).performClick();
        // Entry 2 of the title bar menu reports the post; the toast 举报成功 confirms it.
        pick(2);
        waitUntil(() -> "举报成功".equals(toast()));
        activity.findViewById(R.id.iv_share_image).performClick();
        // The share dialog previews the post's content.
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("早上八点集合"));
        dialog().dismiss();
        // Lets the looper run once, so that ButterKnife takes the next tap.
        idle(100);
        activity.findViewById(R.id.btn_fa_bu).performClick();
        // Waits until a start is recorded; peek leaves it in place, so getNextStartedActivity
        // below still returns it.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(P2PMessageActivity.class.getName(), chat.getComponent().getClassName());
        // The post reaches the chat as text in the contentBean extra.
        assertTrue(chat.getStringExtra("contentBean").contains("早上八点集合"));
    }

    /** The author deletes the post from the title bar; the post then shows its placeholder. */
    @Test
    public void ownPostDeletedFromTitleBar() {
        String author = signIn(name("楼主"));
        String id = post(author, "");
        PostDetailsActivity activity = open(id);
        // The author gets no chat button, and with no comments the empty placeholder shows.
        assertEquals(View.GONE, activity.findViewById(R.id.btn_fa_bu).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_no_data).getVisibility());
        ((ViewGroup) activity.findViewById(R.id.titlebar)).getChildAt(2).performClick();
        // Confirming the title bar dialog deletes the post and finishes the screen.
        dialog().findViewById(R.id.tv_confirm).performClick();
        waitUntil(activity::isFinishing);
        assertEquals("删除成功", toast());
        PostDetailsActivity again = open(id);
        // Opened again after deletion, the detail shows placeholder title and content.
        assertEquals("该动态已被删除", text(again, R.id.tv_title));
        assertEquals("暂无内容", text(again, R.id.tv_content));
    }

    /** An empty reply stays in the dialog; a comment on a post deleted meanwhile, or a like without sign-in, is refused with the backend's reason. */
    @Test
    public void commentRefusals() {
        String author = signIn(name("楼主"));
        String id = post(author, "");
        signIn(name("读者"));
        PostDetailsActivity activity = open(id);
        activity.findViewById(R.id.et_fabu).performClick();
        // An empty reply is refused without a request, and the dialog stays open.
        replyDialog("");
        assertEquals("请输入内容", toast());
        assertTrue(dialog().isShowing());
        // The author deletes the post while the reader's dialog is open; the next comment is
        // refused with the backend's message, and the count stays 0.
        call("delete", author, "{\"data\":{\"id\":" + id + "}}");
        replyDialog("还在吗");
        waitUntil(() -> "该动态已被删除".equals(toast()));
        assertEquals("0", text(activity, R.id.tv_comment));
        // With the token cleared, the like is refused with the backend's sign-in expiry message.
        com.cn.melvono.utils.SPUtils.putString("Authorization", "");
        activity.findViewById(R.id.tv_ic_nolike).performClick();
        waitUntil(() -> "登录已失效，请重新登录".equals(toast()));
    }
}
