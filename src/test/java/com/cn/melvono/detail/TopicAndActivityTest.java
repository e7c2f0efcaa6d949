/*
 * Robolectric tests of the topic and activity detail screens, driven against the backend through
 * its calls. Each test seeds a dynamic, comments, replies and likes as different users, signs in
 * the screen's reader last, opens the screen with the dynamicId extra through open, taps through
 * it and checks both its texts and the backend's answers. readerActions, authorDeletes and
 * likesKeepEveryLoadedComment take the screen class as a parameter, so the same steps run on
 * TopicDetailsActivity and ProgrammeDescriptionActivity, and the paging check also runs on
 * PostDetailsActivity. The steps in readerActions depend on each other: every row and reply
 * position and every expected count follows from the taps before it.
 */
package com.cn.melvono.detail;

import static com.cn.melvono.detail.PostDetailsTest.replies;
import static com.cn.melvono.detail.PostDetailsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cn.melvono.R;
import com.cn.melvono.ui.activity.PostDetailsActivity;
import com.cn.melvono.ui.activity.ProgrammeDescriptionActivity;
import com.cn.melvono.ui.activity.TopicDetailsActivity;
import com.cn.melvono.utils.SPUtils;

import org.junit.Test;

public class TopicAndActivityTest extends Content {

    /**
     * Starts the screen for one dynamic and returns once its data has arrived, judged by the
     * comment counter leaving "0" or by the empty-list view showing; a dynamic with no comments
     * can only pass through the empty-list view, and the helper asserts nothing itself.
     */
    static <T extends Activity> T open(Class<T> type, String id) {
        T activity = start(type, new Intent().putExtra("dynamicId", id));
        waitUntil(() -> !text(activity, R.id.tv_comment).equals("0") || activity.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
        return activity;
    }

    /**
     * Reads a comment or reply row's like counter from its cb_xin view as text, so callers compare
     * it with strings such as "1".
     */
    static String likes(View row) {
        return ((android.widget.TextView) row.findViewById(R.id.cb_xin)).getText().toString();
    }

    /** Runs the actions both screens share, as a reader of another's dynamic with one comment of its author. */
    static void readerActions(Activity activity, String reader, String dynamicId) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The third user's like from the calling test makes the count start at 1; the reader's tap
        // takes it to 2 while the one seeded comment stays the only row.
        assertEquals("1", text(activity, R.id.tv_ic_nolike));
        activity.findViewById(R.id.tv_ic_nolike).performClick();
        waitUntil(() -> text(activity, R.id.tv_ic_nolike).equals("2") && list.getAdapter().getItemCount() == 1);
        // The reader's new comment goes to the top, so from here row 0 is the reader's own and row
        // 1 is the author's comment with its one reply; the counter goes from 1 to 2.
        activity.findViewById(R.id.tv_comment).performClick();
        replyDialog("算我一个");
        waitUntil(() -> text(activity, R.id.tv_comment).equals("2") && list.getAdapter().getItemCount() == 2);
        row(list, 1).findViewById(R.id.cb_xin).performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 2 && likes(row(list, 1)).equals("1"));
        // Replying to the author's comment grows its reply list from 1 to 2 without adding a
        // top-level row; replying to the reply at position 0 then takes it to 3.
        row(list, 1).findViewById(R.id.cl_top).performClick();
        replyDialog("欢迎");
        waitUntil(() -> list.getAdapter().getItemCount() == 2 && replies(list, 1).getAdapter().getItemCount() == 2);
        replies(list, 1).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cl_top).performClick();
        replyDialog("收到");
        waitUntil(() -> list.getAdapter().getItemCount() == 2 && replies(list, 1).getAdapter().getItemCount() == 3);
        replies(list, 1).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_xin).performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 2 && likes(replies(list, 1).getChildAt(0)).equals("1"));
        // long-press: the own comment is deleted, the author's reply reported
        row(list, 0).performLongClick();
        // pick(0) returns the label of the first option, so the order of the long-press menu is
        // part of the check; the deleted comment keeps its row with a placeholder text while the
        // counter drops back to 1.
        assertEquals("删除", pick(0));
        waitUntil(() -> text(activity, R.id.tv_comment).equals("1"));
        assertTrue(texts(row(list, 0)).contains("该评论已被删除"));
        replies(list, 1).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cl_top).performLongClick();
        assertEquals("举报", pick(0));
        // The reported reply's id is read from the backend's own list, where the author's comment
        // is entry 1 and its first reply is entry 0; reporting it again through the backend must
        // answer that it was already reported, which proves the tap's report was stored.
        String reply = data(call("leave_message_page_list", reader, "{\"dynamicId\":" + dynamicId + "}")).getAsJsonArray("list").get(1)
                .getAsJsonObject().getAsJsonArray("leaveMessageReplyVOList").get(0).getAsJsonObject().get("id").getAsString();
        waitUntil(() -> call("inform", reader, "{\"data\":{\"leaveMessageReplyId\":" + reply + "}}").toString().contains("已举报过"));
        // title bar report, share, chat with the card
        ((ViewGroup) activity.findViewById(R.id.titlebar)).getChildAt(2).performClick();
        pick(0);
        waitUntil(() -> "举报成功".equals(toast()));
        assertTrue(call("submitInform", reader, "{\"data\":{\"dynamicId\":" + dynamicId + ",\"type\":0}}").toString().contains("已举报过"));
        activity.findViewById(R.id.iv_share_image).performClick();
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("分享给朋友"));
        dialog().dismiss();
        // The share dialog is dismissed and the looper idled so the dialog is gone before the next
        // tap.
        idle(100);
        activity.findViewById(R.id.btn_fa_bu).performClick();
        // The button starts the chat screen with a card whose JSON holds the dynamicId as a quoted
        // string, unlike the bare numbers sent in the backend calls above.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertTrue(shadowOf(activity).getNextStartedActivity().getStringExtra("contentBean").contains("\"dynamicId\":\"" + dynamicId));
    }

    /** The author deletes it from the title bar; it then shows its placeholder. */
    static <T extends Activity> void authorDeletes(Class<T> type, String id, String placeholder) {
        // Must run with the author's session; confirming the delete closes the screen, and opening
        // the same id again shows a placeholder in tv_title whose wording differs per screen,
        // hence the parameter.
        T activity = open(type, id);
        ((ViewGroup) activity.findViewById(R.id.titlebar)).getChildAt(2).performClick();
        dialog().findViewById(R.id.tv_confirm).performClick();
        waitUntil(activity::isFinishing);
        assertEquals("删除成功", toast());
        assertEquals(placeholder, text(open(type, id), R.id.tv_title));
    }

    /** 25 comments: a like after a second page reloads the 20 shown; after the next page it reloads all 25. */
    static void likesKeepEveryLoadedComment(Class<? extends Activity> type, String id) {
        // Comments are posted with the stored session token, that of the author the caller signed
        // in; with pages of 10, 25 comments show as 10, then 20, then 25 rows, the same page size
        // activityReplyOnLoadedPage relies on.
        for (int i = 1; i <= 25; i++) comment(SPUtils.getString("Authorization", ""), id, "评论" + i);
        Activity activity = open(type, id);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The first pull loads page two, going from 10 to 20 rows; the like that follows must not
        // reset the list to its first page.
        pull(activity, true);
        waitUntil(() -> list.getAdapter().getItemCount() == 20);
        activity.findViewById(R.id.tv_ic_nolike).performClick();
        waitUntil(() -> text(activity, R.id.tv_ic_nolike).equals("1") && list.getAdapter().getItemCount() == 20);
        // The second pull adds the last 5 rows; the unlike takes the count from 1 back to 0 and
        // all 25 rows stay.
        pull(activity, true);
        waitUntil(() -> list.getAdapter().getItemCount() == 25);
        activity.findViewById(R.id.tv_ic_nolike).performClick();
        waitUntil(() -> text(activity, R.id.tv_ic_nolike).equals("0"));
        assertEquals(25, list.getAdapter().getItemCount());
    }

    @Test
    public void likesKeepCommentsOfEveryLoadedPage() {
        String author = signIn(name("楼主"));
        // Both screens are checked with the same author, and each dynamic gets its own 25
        // comments.
        likesKeepEveryLoadedComment(TopicDetailsActivity.class, publish(author, 1, "今晚有人打球吗", "{}"));
        likesKeepEveryLoadedComment(PostDetailsActivity.class, PostDetailsTest.post(author, ""));
    }

    @Test
    public void topicDetail() {
        String authorName = name("话题主");
        String author = signIn(authorName);
        String id = publish(author, 1, "今晚有人打球吗", "{}");
        // The author's comment with one reply and a like from a third user give the reader a like
        // count of 1 and a comment count of 1 to start from, which readerActions expects.
        reply(author, comment(author, id, "我先报名"), "带球");
        call("giveLike", signIn(name("路人")), "{\"data\":{\"dynamicId\":" + id + ",\"bizType\":1}}");
        // The reader signs in last so the screen opens with the reader's session; switchTo returns
        // to the author before the delete.
        String reader = signIn(name("球友"));
        TopicDetailsActivity activity = open(TopicDetailsActivity.class, id);
        String all = texts(activity);
        assertTrue(all, all.contains(authorName) && all.contains("今晚有人打球吗") && all.contains("人民广场") && all.contains("举报"));
        readerActions(activity, reader, id);
        switchTo(author);
        authorDeletes(TopicDetailsActivity.class, id, "该话题已被删除或者被举报");
    }

    @Test
    public void activityDetail() {
        String author = signIn(name("发起人"));
        // Type 3 is an activity; costType 0 with a cost of 30 is what the page shows as "30/人".
        String id = publish(author, 3, "周六骑行", "{\"content\":\"环湖一圈\",\"activityTime\":\"2030-05-04 09:00\","
                + "\"address\":\"西湖断桥\",\"costType\":0,\"cost\":\"30\",\"imageUrl\":\"http://127.0.0.1/a.png\"}");
        reply(author, comment(author, id, "记得带水"), "还有头盔");
        // bizType matches the dynamic's type: 3 here, 1 in topicDetail.
        call("giveLike", signIn(name("路人")), "{\"data\":{\"dynamicId\":" + id + ",\"bizType\":3}}");
        String reader = signIn(name("骑手"));
        ProgrammeDescriptionActivity activity = open(ProgrammeDescriptionActivity.class, id);
        String all = texts(activity);
        assertTrue(all, all.contains("周六骑行") && all.contains("环湖一圈") && all.contains("西湖断桥") && all.contains("30/人")
                && text(activity, R.id.tv_activity_Time).length() > 0);
        readerActions(activity, reader, id);
        switchTo(author);
        authorDeletes(ProgrammeDescriptionActivity.class, id, "该动态已被删除");
    }

    /** A reply to a reply under a comment of the second page answers that reply. */
    @Test
    public void activityReplyOnLoadedPage() {
        String author = signIn(name("发起人"));
        String id = publish(author, 3, "读书会", "{\"content\":\"一起读\",\"address\":\"图书馆\",\"costType\":1}");
        // The comment with a reply is the oldest of 11, so with pages of 10 it lands alone on page
        // two, at row index 10 after one pull.
        reply(author, comment(author, id, "最早"), "第一条回复");
        for (int i = 0; i < 10; i++) comment(author, id, "评论" + i);
        signIn(name("书友"));
        ProgrammeDescriptionActivity activity = open(ProgrammeDescriptionActivity.class, id);
        // costType 1 is shown as no cost.
        assertTrue(texts(activity).contains("不产生费用"));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        pull(activity, true);
        waitUntil(() -> list.getAdapter().getItemCount() == 11);
        replies(list, 10).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cl_top).performClick();
        // The reply dialog's hint names the reply being answered, taken as the first text line of
        // that reply's row, not the comment it sits under.
        assertEquals("回复 " + texts(replies(list, 10)).split("\n")[0] + ":",
                ((android.widget.EditText) dialog().findViewById(R.id.et_context)).getHint().toString());
    }
}
