/**
 * Stand-in for the UIKit recent-contacts list: one row per conversation from MsgService.queryRecentContacts()
 * (the peer's name, else the account, the last message, its time and the unread count), loaded again each time
 * the list resumes; a tap opens the chat through NimUIKit.startP2PSession.
 */
package com.netease.nim.uikit.business.recent;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ui.drop.DropFake;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.List;

public class RecentContactsFragment extends Fragment {
    private LinearLayout rows;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(inflater.getContext());
        rows = new LinearLayout(inflater.getContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(rows);
        return scroll;
    }

    @Override
    public void onResume() {
        super.onResume();
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> recents, Throwable exception) {
                rows.removeAllViews();
                if (recents != null) for (RecentContact recent : recents) rows.addView(row(recent));
            }
        });
    }

    private View row(RecentContact recent) {
        Context context = rows.getContext();
        NimUserInfo user = NIMClient.getService(UserService.class).getUserInfo(recent.getContactId());
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setPadding(pad, pad, pad, pad);
        row.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        TextView name = new TextView(context);
        name.setText(user == null || TextUtils.isEmpty(user.getName()) ? recent.getContactId() : user.getName());
        name.setTypeface(Typeface.DEFAULT_BOLD);
        TextView last = new TextView(context);
        last.setSingleLine(true);
        last.setText(recent.getContent());
        texts.addView(name);
        texts.addView(last);
        row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        LinearLayout side = new LinearLayout(context);
        side.setOrientation(LinearLayout.VERTICAL);
        side.setGravity(Gravity.END);
        TextView time = new TextView(context);
        time.setText(TimeUtil.getTimeShowString(recent.getTime(), true));
        DropFake unread = new DropFake(context, null);
        unread.setText(String.valueOf(recent.getUnreadCount()));
        unread.setVisibility(recent.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
        side.addView(time);
        side.addView(unread, new LinearLayout.LayoutParams(pad * 2, pad * 2));
        row.addView(side);
        row.setOnClickListener(v -> NimUIKit.startP2PSession(context, recent.getContactId()));
        return row;
    }
}
