/*
 * Robolectric tests for the feedback list and submission reached from the my tab. openList taps
 * the tab's feedback entry and builds a controller from the started intent, so the list can be
 * paused and resumed. One test checks the empty hint, a trimmed submission, a reply written
 * through server, and the styled spans. The other seeds 12 entries and checks paging by ten and a
 * retry after a refused load-more.
 */
package com.cn.melvono.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.cn.melvono.AppTest;
import com.cn.melvono.R;
import com.cn.melvono.ui.activity.FeedbackActivity;
import com.cn.melvono.ui.activity.FeedbackListActivity;
import com.cn.melvono.ui.activity.HomeActivity;
import com.cn.melvono.utils.SPUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** Feedback from the my tab: the list with the backend's replies, the empty hint, submitting and paging. */
public class FeedbackTest extends AppTest {
    private static ActivityController<FeedbackListActivity> openList(HomeActivity home) {
        click(home.findViewById(R.id.sb_Feedback));
        return controller(FeedbackListActivity.class, org.robolectric.Shadows.shadowOf(home).getNextStartedActivity());
    }

    private static int items(FeedbackListActivity list) {
        RecyclerView view = list.findViewById(R.id.recyclerView);
        // Counts 0 while no adapter is set, before the first load fills the list.
        return view.getAdapter() == null ? 0 : view.getAdapter().getItemCount();
    }

    @Test
    public void submitsFeedbackAndListsItWithReply() {
        HomeActivity home = MyTabTest.myTab("反馈者").get();
        ActivityController<FeedbackListActivity> list = openList(home);
        View hint = list.get().findViewById(R.id.iv_hint_icon);
        waitUntil(() -> texts(hint).contains("暂无反馈信息"));
        click(list.get().findViewById(R.id.btn_submit_feedback));
        FeedbackActivity feedback = follow(list.get(), FeedbackActivity.class);
        click(feedback.findViewById(R.id.btn_feedback_commit));
        assertEquals("请输入反馈内容", toast());
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("  地图加载慢  ");
        click(feedback.findViewById(R.id.btn_feedback_commit));
        waitUntil(feedback::isFinishing);
        assertEquals("提交成功", toast());
        // The urlencoded call returns this user's feedback; the first entry's id is the new one,
        // since there were none before.
        String id = call("urlencoded", SPUtils.getString("Authorization", ""), "{}").getAsJsonObject("data")
                .getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsString();
        server.replyFeedback(Long.parseLong(id), "已优化");
        // Pausing and resuming makes the list reload, so the server's reply appears.
        list.pause().resume();
        waitUntil(() -> items(list.get()) == 1 && texts(list.get()).contains("官方回复：已优化"));
        Spanned mine = (Spanned) ((TextView) list.get().findViewById(R.id.tv_content)).getText();
        assertEquals("您的意见：地图加载慢", mine.toString());
        // The first two characters carry the bold span.
        assertEquals(Typeface.BOLD, mine.getSpans(0, 2, StyleSpan.class)[0].getStyle());
        // The replies sit in a nested RecyclerView found from the item's parent view.
        RecyclerView replies = ((View) list.get().findViewById(R.id.tv_content).getParent()).findViewById(R.id.recyclerView);
        Spanned reply = (Spanned) ((TextView) replies.getChildAt(0).findViewById(R.id.tv_content)).getText();
        // The reply's first two characters are coloured #FA4145.
        assertEquals(Color.parseColor("#FA4145"), reply.getSpans(0, 2, ForegroundColorSpan.class)[0].getForegroundColor());
        assertTrue(hint.findViewById(R.id.smart_refresh).isShown());
    }

    @Test
    public void listPagesByTen() {
        HomeActivity home = MyTabTest.myTab("多反馈").get();
        String token = SPUtils.getString("Authorization", "");
        // 12 entries: a first page of 10, then a page of 2.
        for (int i = 1; i <= 12; i++) call("feedback", token, "{\"data\":{\"content\":\"第" + i + "条\"}}");
        ActivityController<FeedbackListActivity> list = openList(home);
        waitUntil(() -> items(list.get()) == 10);
        RecyclerView.Adapter<?> shown = ((RecyclerView) list.get().findViewById(R.id.recyclerView)).getAdapter();
        SmartRefreshLayout refresh = list.get().findViewById(R.id.smart_refresh);
        // a refused load-more (signed out meanwhile) closes the footer; the next one asks that page again
        SPUtils.putString("Authorization", "lapsed");
        refresh.autoLoadMore();
        // State None means the footer closed after the refused load.
        waitUntil(() -> refresh.getState() == RefreshState.None);
        SPUtils.putString("Authorization", token);
        idle(1000);
        // autoLoadMore returns true when a load actually starts, so the footer accepts a retry.
        assertTrue(refresh.autoLoadMore());
        waitUntil(() -> items(list.get()) == 12);
        // the next page is added to the list on screen, which stays where it was
        assertSame(shown, ((RecyclerView) list.get().findViewById(R.id.recyclerView)).getAdapter());
    }
}
