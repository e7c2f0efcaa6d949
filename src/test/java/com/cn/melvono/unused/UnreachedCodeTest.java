/*
 * Robolectric tests call app helpers, widgets and adapters directly, mounting them on a bare
 * set-up Activity instead of reaching them through a screen. The tests cover the layered guide
 * overlay, the clipboard copy and paste helpers, the tip lists and position names, an image view
 * and grid manager that size themselves from the screen width, and three list adapters. list()
 * places an adapter in a vertical RecyclerView as the content view and waits, so that rows exist
 * before a test reads getChildAt(). Assertions check the visible text, visibility and counts the
 * code produces.
 */
package com.cn.melvono.unused;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cn.melvono.AppTest;
import com.cn.melvono.R;
import com.cn.melvono.bean.BulletinboardBean;
import com.cn.melvono.bean.PostDetailsBean;
import com.cn.melvono.network.GsonUtils;
import com.cn.melvono.ui.adapter.BulletinBoardAdapter;
import com.cn.melvono.ui.adapter.PostDetailsAdapter;
import com.cn.melvono.ui.adapter.ReportAdapter;
import com.cn.melvono.utils.CopyAndPaste;
import com.cn.melvono.utils.ListStringdata;
import com.cn.melvono.utils.ObscurationUtils;
import com.cn.melvono.utils.SPUtils;
import com.cn.melvono.utils.Utils;
import com.cn.melvono.widget.FullScreenImageView;
import com.cn.melvono.widget.LjGridLayoutManager;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

/** Public calls and classes that no screen reaches, called as their code offers. */
public class UnreachedCodeTest extends AppTest {
    private static Activity host() {
        // setup() carries the activity through create, start, resume and visible, so views set as
        // its content are attached and can be laid out.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static RecyclerView list(Activity activity, RecyclerView.Adapter<?> adapter) {
        RecyclerView view = new RecyclerView(activity);
        view.setLayoutManager(new LinearLayoutManager(activity));
        view.setAdapter(adapter);
        activity.setContentView(view);
        // The short wait lets the RecyclerView lay out its rows. Without it, getChildAt(0) in the
        // callers would find no child.
        idle(10);
        return view;
    }

    @Test
    public void guideOverlaySwitchesLayersAndDismisses() {
        Activity activity = host();
        TextView target = new TextView(activity);
        target.setText("附近");
        activity.setContentView(target);
        // Step 0 puts its overlay text over the target. Step 1 replaces it, which is why the step
        // 0 text must be gone afterwards.
        ObscurationUtils.SetObscuration(activity, target, 0);
        assertTrue(texts(activity).contains("点这里看看身边的朋友"));
        ObscurationUtils.SetObscuration(activity, target, 1);
        assertTrue(texts(activity).contains("点这里查看附近的人和动态"));
        assertFalse(texts(activity).contains("点这里看看身边的朋友"));
        ObscurationUtils.SetObscuration(activity, target, 3);
        ObscurationUtils.SetObscuration(activity, target, 2);
        // After steps 3 and then 2, the content holds only the target's own text, so no overlay
        // view is left behind.
        assertEquals("附近\n", texts(activity.findViewById(android.R.id.content)));
    }

    @Test
    public void clipboardAndListHelpers() {
        Activity activity = host();
        // The surrounding spaces are trimmed both in the clipboard and in the toast.
        CopyAndPaste.copy("  邀请码 AB12  ", activity);
        assertEquals("邀请码 AB12", ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        assertEquals("邀请码 AB12", toast());
        assertEquals("邀请码 AB12", CopyAndPaste.Paste(activity));
        ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).clearPrimaryClip();
        // An empty clipboard gives an empty string, not null.
        assertEquals("", CopyAndPaste.Paste(activity));
        // Index 0 gives six tips and index 1 gives five, starting with "仅拉黑". Index 2 gives an
        // empty list.
        assertEquals(6, ListStringdata.getIllegalTips(0).size());
        assertEquals("仅拉黑", ListStringdata.getIllegalTips(1).get(0));
        assertEquals(5, ListStringdata.getIllegalTips(1).size());
        assertTrue(ListStringdata.getIllegalTips(2).isEmpty());
        assertEquals("3_2", Utils.getNameByPosition(3, 2));
        // The second part only follows the position for small values: position 2 yields "3_2", but
        // 12 yields "3_0".
        assertEquals("3_0", Utils.getNameByPosition(3, 12));
    }

    @Test
    public void widgetsInALayout() {
        Activity activity = host();
        LinearLayout root = new LinearLayout(activity);
        FullScreenImageView image = new FullScreenImageView(activity, null);
        root.addView(image);
        RecyclerView grid = new RecyclerView(activity);
        LjGridLayoutManager manager = new LjGridLayoutManager(activity, 1);
        manager.setPageUp(false);
        grid.setLayoutManager(manager);
        grid.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                View cell = new View(parent.getContext());
                cell.setLayoutParams(new RecyclerView.LayoutParams(100, 100));
                return new RecyclerView.ViewHolder(cell) { };
            }

            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }

            public int getItemCount() { return 12; }
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 400));
        activity.setContentView(root);
        // The bitmap is 50 by 100 px. After layout, the view's drawable holds a bitmap whose width
        // equals the screen width, so the view replaces the bitmap it was given with a scaled one.
        image.setImageBitmap(Bitmap.createBitmap(50, 100, Bitmap.Config.ARGB_8888));
        image.requestLayout();
        idle(500);
        int screen = activity.getResources().getDisplayMetrics().widthPixels;
        assertEquals(screen, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        // The spans follow the screen width divided by the 100 px cell width, with the count
        // passed to the constructor overridden. For example, a 480 px wide screen gives 4 spans.
        assertEquals(screen / 100, manager.getSpanCount());
        // paging on, then the list leaves the window (its screen closed): nothing of it stays scheduled
        manager.setPageUp(true);
        root.removeView(grid);
        idle(30_000);
        // Duration.ZERO from the main looper means no task is left pending once the grid has been
        // removed and 30 seconds have passed.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void adaptersBindTheirItems() {
        signIn("举报人甲");
        Activity activity = host();
        // The message's sender is the signed-in account, so the adapter treats it as the user's
        // own. The left head is hidden and the right one is used.
        IMMessage mine = new IMMessage(SPUtils.getString("account", ""), "1", MsgTypeEnum.text, "他发广告", null);
        RecyclerView report = list(activity, new ReportAdapter(Collections.singletonList(mine)));
        assertEquals("他发广告", ((TextView) report.getChildAt(0).findViewById(R.id.tv_robot_text)).getText().toString());
        assertEquals(View.GONE, report.getChildAt(0).findViewById(R.id.iv_let_head).getVisibility());
        // the own avatar loads into the head that is shown
        assertNotNull(report.getChildAt(0).findViewById(R.id.iv_ret_head).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));

        BulletinboardBean a = GsonUtils.getPerson("{\"title\":\"公告一\"}", BulletinboardBean.class);
        BulletinboardBean b = GsonUtils.getPerson("{\"title\":\"公告二\"}", BulletinboardBean.class);
        RecyclerView board = list(activity, new BulletinBoardAdapter(Arrays.asList(a, b)));
        // The adapter repeats its two items, so the third row is the first bulletin again. Each
        // row is three characters plus a newline, so the first 12 characters cover exactly three
        // rows.
        assertEquals("公告一\n公告二\n公告一\n", texts(board).substring(0, 12));

        String reply = "{\"content\":\"好\",\"nickname\":\"乙\",\"createTime\":\"2024-01-01 10:00:00\"}";
        String comment = "{\"content\":\"一起吗\",\"nickname\":\"甲\",\"isShow\":1,\"createTime\":\"2024-01-01 09:00:00\",\"leaveMessageReplyVOList\":["
                + reply.replace("}", ",\"targetUserNickname\":\"甲\"}") + "," + reply + "," + reply + "," + reply + "," + reply + "]}";
        PostDetailsAdapter adapter = new PostDetailsAdapter(null);
        adapter.setNewData(Collections.singletonList(GsonUtils.getPerson(comment, PostDetailsBean.LeaveMessagePageInfoBean.ListBean.class)));
        View row = list(activity, adapter).getChildAt(0);
        RecyclerView replies = row.findViewById(R.id.recyclerView);
        // Only three of the five replies are shown at first.
        assertEquals(3, replies.getAdapter().getItemCount());
        // A reply that has a target shows the target's nickname after "@" in front of its text.
        assertTrue(texts(row).contains("一起吗") && texts(replies).contains("@甲好"));
        TextView more = row.findViewById(R.id.tv_sun);
        // The button's count is the number of hidden replies: 5 minus 3 shown gives 2.
        assertEquals("更多回复2", more.getText().toString());
        more.performClick();
        // A click shows all five replies and hides the button, since nothing more is left to show.
        assertEquals(5, replies.getAdapter().getItemCount());
        assertEquals(View.GONE, more.getVisibility());
    }
}
