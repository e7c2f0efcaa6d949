/**
 * Stand-in for the UIKit one-to-one chat screen (extras "account", "customization" and the in-house
 * kit's "contentBean"): lists the session's messages and sends text. A "contentBean" JSON is sent
 * as a card: a custom message whose attachment the registered parser builds from
 * {"type": CustomAttachmentType.RedPacket, "title": contentBean}.
 */
package com.netease.nim.uikit.business.session.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.wangyiyun.CustomAttachmentType;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

public class P2PMessageActivity extends Activity {
    private final List<IMMessage> items = new ArrayList<>();
    private final MsgService service = NIMClient.getService(MsgService.class);
    private BaseMultiItemFetchLoadAdapter adapter;
    private RecyclerView list;
    private String account;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        account = getIntent().getStringExtra("account");
        setTitle(account);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseMultiItemFetchLoadAdapter(items);
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(this);
        EditText input = new EditText(this);
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (!text.isEmpty()) {
                input.setText("");
                send(MessageBuilder.createTextMessage(account, text));
            }
        });
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(send);
        root.addView(bar);
        setContentView(root);
        String card = getIntent().getStringExtra("contentBean");
        if (card != null) {
            String attach = "{\"type\":" + CustomAttachmentType.RedPacket + ",\"title\":" + card + "}";
            send(MessageBuilder.createCustomMessage(account, service.parseAttachment(attach)));
        } else {
            refresh();
        }
    }

    private void send(IMMessage msg) {
        service.sendMessage(msg, false).setCallback(new RequestCallbackWrapper<Void>() {
            @Override
            public void onResult(int code, Void result, Throwable exception) {
                if (code != 200) {
                    Toast.makeText(P2PMessageActivity.this, "发送失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
        refresh();
    }

    private void refresh() {
        service.clearUnreadCount(account);
        items.clear();
        items.addAll(service.queryMessageList(account));
        adapter.notifyDataSetChanged();
        list.scrollToPosition(items.size() - 1);
    }
}
