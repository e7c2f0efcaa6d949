/*
 * Drives one chat between two accounts on one device: a post's author and a second user who opens
 * a chat from that post. messages, root and card walk the chat screen's layout by child position:
 * the content root's first child is a LinearLayout whose child 0 is the message list and child 1
 * is the input bar. The test then checks the post card drawn by MsgViewHolderQuery, sends a text,
 * searches it from the news tab, and switches back to the author to check the author's own card
 * styling.
 */
package com.cn.melvono.news;

import static com.cn.melvono.news.NewsTest.chatLogin;
import static com.cn.melvono.news.NewsTest.newsTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cn.melvono.R;
import com.cn.melvono.detail.Content;
import com.cn.melvono.detail.PostDetailsTest;
import com.cn.melvono.ui.activity.HomeActivity;
import com.cn.melvono.ui.activity.PostDetailsActivity;
import com.cn.melvono.ui.activity.SearchActivity;
import com.cn.melvono.utils.SPUtils;
import com.cn.melvono.wangyiyun.MsgViewHolderQuery;
import com.netease.nim.uikit.wangyiyun.CustomAttachmentType;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;

import org.junit.Test;

import java.util.Collections;

public class ChatAndSearchTest extends Content {

    static RecyclerView messages(Activity chat) {
        // The message list is taken as the first child of the chat root, with no id lookup.
        return (RecyclerView) root(chat).getChildAt(0);
    }

    static LinearLayout root(Activity chat) {
        return (LinearLayout) ((ViewGroup) chat.findViewById(android.R.id.content)).getChildAt(0);
    }

    static View card(Activity chat) {
        // findViewHolderForAdapterPosition returns null until position 0 is laid out, so callers
        // idle before calling this; position 0 holds the post card, the first message of the chat.
        return messages(chat).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_);
    }

    @Test
    public void chatFromPostSearchAndOwnCard() {
        String authorName = name("阿杰");
        String author = signIn(authorName);
        chatLogin();
        // Sets the author's chat name so the contact search by the first two characters of
        // authorName can find it.
        NIMClient.getService(UserService.class).updateUserInfo(Collections.singletonMap(UserInfoFieldEnum.Name, authorName));
        // Saved now because signing in the second user overwrites these keys; they are restored
        // when the test switches back to the author.
        String authorAccount = SPUtils.getString("account", ""), authorChatToken = SPUtils.getString("token", "");
        String id = PostDetailsTest.post(author, "");
        signIn(name("阿美"));
        chatLogin();
        String myAccount = SPUtils.getString("account", "");

        // from the post: the chat opens with the post card drawn by MsgViewHolderQuery, a text is sent
        PostDetailsActivity detail = PostDetailsTest.open(id);
        detail.findViewById(R.id.btn_fa_bu).performClick();
        // The chat opens asynchronously after the tap, so the test waits until an activity has
        // been started before following it.
        waitUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        P2PMessageActivity chat = follow(detail, P2PMessageActivity.class);
        idle(100);
        View card = card(chat);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals("早上八点集合", ((TextView) card.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("人民广场", ((TextView) card.findViewById(R.id.tv_ic_address)).getText().toString());
        assertTrue(((TextView) card.findViewById(R.id.tv_time)).getText().length() > 0);
        assertNotNull(((ImageView) card.findViewById(R.id.iv_cover)).getDrawable());
        // The rounded-corner background marks a card for the viewer's own post; here the viewer is
        // not the author, so it must differ. The ternary covers a card with no background.
        assertNotEquals(chat.getDrawable(R.drawable.bg_dialog_rounded_corner3).getConstantState(), card.getBackground() == null ? null : card.getBackground().getConstantState());
        LinearLayout bar = (LinearLayout) root(chat).getChildAt(1);
        ((EditText) bar.getChildAt(0)).setText("周末一起吃饭");
        bar.getChildAt(1).performClick();
        idle(100);
        // Two items, the post card and the text just sent.
        assertEquals(2, messages(chat).getAdapter().getItemCount());
        assertTrue(texts(messages(chat)).contains("周末一起吃饭"));

        // the news tab sees the contact; its search finds the message and the contact and opens the chat
        HomeActivity home = start(HomeActivity.class, null);
        View tab = newsTab(home);
        waitUntil(() -> NewsTest.state(tab).equals("暂无"));
        // With a contact present the empty background must be hidden.
        assertEquals(View.GONE, tab.findViewById(R.id.emptyBg).getVisibility());
        ((ViewGroup) tab.findViewById(R.id.tv_title)).getChildAt(2).performClick();
        SearchActivity search = follow(home, SearchActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("吃饭");
        RecyclerView found = search.findViewById(R.id.rv_search_messages);
        idle(100);
        assertEquals(1, found.getAdapter().getItemCount());
        TextView text = row(found, 0).findViewById(R.id.tv_content);
        // A single ForegroundColorSpan is expected in the message row: one highlight for the
        // search word.
        assertEquals(1, ((Spanned) text.getText()).getSpans(0, text.length(), ForegroundColorSpan.class).length);
        row(found, 0).findViewById(R.id.content).performClick();
        assertEquals(authorAccount, shadowOf(search).getNextStartedActivity().getStringExtra("account"));
        ((EditText) search.findViewById(R.id.et_search)).setText(authorName.substring(0, 2));
        RecyclerView contacts = search.findViewById(R.id.rv_search_contacts);
        idle(100);
        assertEquals(1, contacts.getAdapter().getItemCount());
        row(contacts, 0).performClick();
        assertEquals(authorAccount, shadowOf(search).getNextStartedActivity().getStringExtra("account"));

        // the author, on this device, sees the card as its own
        switchTo(author);
        // The author's chat account and token saved earlier are put back, so chatLogin logs in as
        // the author.
        SPUtils.putString("account", authorAccount);
        SPUtils.putString("token", authorChatToken);
        chatLogin();
        NimUIKit.startP2PSession(home, myAccount);
        P2PMessageActivity own = follow(home, P2PMessageActivity.class);
        idle(100);
        assertEquals(chat.getDrawable(R.drawable.bg_dialog_rounded_corner3).getConstantState(), card(own).getBackground().getConstantState());
        // a holder that drew the own card, recycled for another's card, drops the own styling
        MsgService service = NIMClient.getService(MsgService.class);
        // A holder made directly: it first binds the author's own card, then a RedPacket-type card
        // whose title userId is the other account, to check the reused view drops the own
        // background.
        MsgViewHolderQuery holder = new MsgViewHolderQuery(null);
        View row = holder.create(messages(own));
        holder.bind(service.queryMessageList(myAccount).get(0));
        holder.bind(MessageBuilder.createCustomMessage(myAccount, service.parseAttachment("{\"type\":" + CustomAttachmentType.RedPacket
                + ",\"title\":{\"userId\":\"" + myAccount + "\",\"content\":\"另一张\"}}")));
        assertNull(row.findViewById(R.id.cb_).getBackground());
    }
}
