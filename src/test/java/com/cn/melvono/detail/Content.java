package com.cn.melvono.detail;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.cn.melvono.AppTest;
import com.cn.melvono.R;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowDialog;

/** Test content made through the backend as its users would, and the shared dialog steps. */
public abstract class Content extends AppTest {
    private static int names;

    protected static String name(String prefix) {
        return prefix + (System.nanoTime() % 1000) + (++names);
    }

    /** Makes an account made earlier the one signed in on this device. */
    protected static void switchTo(String token) {
        com.cn.melvono.utils.SPUtils.putString("Authorization", token);
        com.cn.melvono.utils.SPUtils.putString("userBean", call("getUserInfo", token, "{}").get("data").toString());
    }

    /** Publishes a dynamic of the given type (1 topic, 2 post, 3 activity) near the default fix; returns its id. */
    protected static String publish(String token, int type, String title, String dto) {
        String key = type == 2 ? "postPublishDTO" : "activityPublishDTO";
        return data(call("releasestatus", token, "{\"data\":{\"type\":" + type + ",\"latitude\":31.23,\"longitude\":121.47,"
                + "\"address\":\"人民广场\",\"title\":\"" + title + "\",\"" + key + "\":" + dto + "}}")).get("dynamicId").getAsString();
    }

    protected static String comment(String token, String dynamicId, String text) {
        return data(call("leave_message", token, "{\"data\":{\"dynamicId\":" + dynamicId + ",\"content\":\"" + text + "\"}}")).get("id").getAsString();
    }

    protected static void reply(String token, String commentId, String text) {
        data(call("reply", token, "{\"data\":{\"leaveMessageId\":" + commentId + ",\"content\":\"" + text + "\"}}"));
    }

    protected static JsonObject data(JsonObject envelope) {
        assertTrue(envelope.toString(), envelope.get("code").getAsInt() == 200);
        return envelope.get("data").isJsonObject() ? envelope.getAsJsonObject("data") : null;
    }

    protected static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no dialog", dialog != null && dialog.isShowing());
        return dialog;
    }

    /** Types the text into the shown ReplyToPostsDialog and sends it. */
    protected static void replyDialog(String text) {
        Dialog dialog = dialog();
        ((EditText) dialog.findViewById(R.id.et_context)).setText(text);
        idle(100);
        dialog.findViewById(R.id.btn_fa_bu).performClick();
    }

    /** Picks an entry of the shown list dialog (PostDialog, MenuDialog). */
    protected static String pick(int position) {
        ListView list = dialog().findViewById(R.id.lv_list);
        shadowOf(list).populateItems();
        String text = String.valueOf(list.getItemAtPosition(position));
        shadowOf(list).performItemClick(position);
        return text;
    }

    /** Pulls the screen's SmartRefreshLayout up (load more) or down (refresh), as a finger would start it. */
    protected static void pull(android.app.Activity activity, boolean up) {
        com.scwang.smart.refresh.layout.SmartRefreshLayout layout = activity.findViewById(R.id.smart_refresh);
        idle(1000);
        assertTrue(up ? layout.autoLoadMore() : layout.autoRefresh());
        idle(1000);
    }

    protected static View row(RecyclerView list, int position) {
        idle(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
