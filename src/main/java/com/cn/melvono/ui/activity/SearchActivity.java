/*
 * Each change to the search box runs search() on the trimmed text. Contacts are filtered at once
 * from the IM SDK's user info, and messages arrive later from an asynchronous history search. The
 * rows built here hold no account, so contactAccounts and messageAccounts keep the account for
 * each row position, and click listeners look it up there. The keyword stored in searchAdapter is
 * the marker that tells a reply which keystroke it belongs to.
 */
package com.cn.melvono.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cn.melvono.R;
import com.cn.melvono.bean.NimUserInfo;
import com.cn.melvono.bean.SearchBean;
import com.cn.melvono.common.MyActivity;
import com.cn.melvono.ui.adapter.SearchAdapter;
import com.cn.melvono.ui.adapter.UserInfosAdapter;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.UserService;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches the chat's other users (by name) and messages (by text) as the keyword is typed; a
 * result opens its chat.
 */
public class SearchActivity extends MyActivity {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_search_contacts)
    RecyclerView rvSearchContacts;
    @BindView(R.id.rv_search_messages)
    RecyclerView rvSearchMessages;

    private UserInfosAdapter userInfosAdapter;
    private SearchAdapter searchAdapter;
    /** The chat accounts of the rows shown, by position. */
    private final List<String> contactAccounts = new ArrayList<>();
    /**
     * Accounts of the message rows, by position. It is filled only when a search reply is shown,
     * in the same order as the list passed to searchAdapter.
     */
    private final List<String> messageAccounts = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        userInfosAdapter = new UserInfosAdapter(new ArrayList<>());
        // position indexes contactAccounts, which search() fills in the same order as the contact
        // rows.
        userInfosAdapter.setOnItemClickListener((adapter, view, position) ->
                NimUIKit.startP2PSession(getActivity(), contactAccounts.get(position)));
        rvSearchContacts.setLayoutManager(new LinearLayoutManager(this));
        rvSearchContacts.setAdapter(userInfosAdapter);
        searchAdapter = new SearchAdapter(new ArrayList<>());
        // Taps on a message row's child views, rather than the whole row, open the chat of that
        // row's session.
        searchAdapter.setOnItemChildClickListener((adapter, view, position) ->
                NimUIKit.startP2PSession(getActivity(), messageAccounts.get(position)));
        rvSearchMessages.setLayoutManager(new LinearLayoutManager(this));
        rvSearchMessages.setAdapter(searchAdapter);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming makes spaces alone count as an empty keyword, which clears both lists.
                search(s.toString().trim());
            }
        });
    }

    @Override
    protected void initData() {
    }

    private void search(String keyword) {
        UserService userService = NIMClient.getService(UserService.class);
        List<NimUserInfo> contacts = new ArrayList<>();
        contactAccounts.clear();
        if (!keyword.isEmpty()) {
            for (com.netease.nimlib.sdk.uinfo.model.NimUserInfo user : userService.getAllUserInfo()) {
                // Skips the signed-in account and users with no name. contains() is a
                // case-sensitive substring test, so "an" matches "Dan" but not "DAN".
                if (!user.getAccount().equals(NimUIKit.getAccount()) && user.getName() != null && user.getName().contains(keyword)) {
                    NimUserInfo info = new NimUserInfo();
                    info.setName(user.getName());
                    info.setGetContent(user.getSignature());
                    info.setAvatar(user.getAvatar());
                    contacts.add(info);
                    contactAccounts.add(user.getAccount());
                }
            }
        }
        userInfosAdapter.setNewData(contacts);
        // Stored before the asynchronous search starts so the callback can compare against it. A
        // later keystroke overwrites it, and the earlier reply is then ignored.
        searchAdapter.setString(keyword);
        // Message rows and their accounts are cleared together, so a click made before the reply
        // arrives cannot read a stale account.
        messageAccounts.clear();
        searchAdapter.setNewData(new ArrayList<>());
        // An empty keyword ends here, with both lists empty and no message search sent.
        if (keyword.isEmpty()) return;
        NIMClient.getService(MsgService.class)
                .searchAllMessageHistory(keyword, null, System.currentTimeMillis(), 100)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        // A reply for an older keyword is dropped.
                        if (code != 200 || !keyword.equals(searchAdapter.getString())) return;
                        List<SearchBean> messages = new ArrayList<>();
                        for (IMMessage message : result) {
                            // When no user info is cached, the row shows the raw session id as the
                            // name and no avatar.
                            com.netease.nimlib.sdk.uinfo.model.NimUserInfo user = userService.getUserInfo(message.getSessionId());
                            SearchBean bean = new SearchBean();
                            bean.setTime(message.getTime());
                            bean.setName(user == null ? message.getSessionId() : user.getName());
                            bean.settAvatar(user == null ? null : user.getAvatar());
                            bean.setContest(message.getContent());
                            messages.add(bean);
                            // Added in step with messages so that position i in the adapter maps
                            // to account i here.
                            messageAccounts.add(message.getSessionId());
                        }
                        searchAdapter.setNewData(messages);
                    }
                });
    }
}
