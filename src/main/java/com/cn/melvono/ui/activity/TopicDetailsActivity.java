/*
 * Shows one topic with its author header and a paged list of leave messages with their replies,
 * and lets the user like, reply, report, delete, start a chat or share. Each request carries a
 * numeric tag: setPublicInterfaceData builds that tag's parameters from fields set just before the
 * call, and the success and error callbacks switch on the same code. Loading always runs in order:
 * tag 33 fetches the topic, and only its success renders the header and sends tag 46 for the
 * current page of messages. Any like, reply, report or delete success clears the list and restarts
 * that chain. Click handlers record the chosen message in listBean and the chosen reply in
 * leaveMessageReplyVOListBean, and later requests read those fields.
 */
package com.cn.melvono.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.melvono.OnShopCartItemListener;
import com.cn.melvono.R;
import com.cn.melvono.bean.DynamicConditionBean;
import com.cn.melvono.bean.LeaveMessageBean;
import com.cn.melvono.bean.QueryListBean;
import com.cn.melvono.common.MyActivity;
import com.cn.melvono.network.GsonUtils;
import com.cn.melvono.network.ServerUrl;
import com.cn.melvono.presenter.PublicInterfacePresenter;
import com.cn.melvono.presenter.view.PublicInterfaceView;
import com.cn.melvono.ui.adapter.TopicDetailAdapter;
import com.cn.melvono.ui.dialog.DeleteTheCurrentDialog;
import com.cn.melvono.ui.dialog.MenuDialog;
import com.cn.melvono.ui.dialog.PostDialog;
import com.cn.melvono.ui.dialog.ReplyToPostsDialog;
import com.cn.melvono.ui.dialog.ShareDialog;
import com.cn.melvono.utils.ListStringdata;
import com.cn.melvono.wangyiyun.SessionHelper;
import com.google.gson.Gson;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.dialog.base.BaseDialog;
import com.hjq.image.ImageLoader;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 话题详情页
 */
public class TopicDetailsActivity extends MyActivity implements PublicInterfaceView, OnShopCartItemListener, OnLoadMoreListener, OnTitleBarListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemLongClickListener, OnRefreshListener {
    /**
     * Shows the leave messages through TopicDetailAdapter; its adapter data is the same listBeans
     * instance, so adapter positions index listBeans directly.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.iv_deme)
    ImageView ivDeme;
    @BindView(R.id.tv_01)
    TextView tv01;
    /**
     * Floating banner; clicking iv_deme hides it.
     */
    @BindView(R.id.ll_MarqueeTextView)
    ConstraintLayout llMarqueeTextView;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    @BindView(R.id.tv_test_address)
    TextView tvTestAddress;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_share_image)
    ImageView ivShareImage;
    @BindView(R.id.tv_time)
    TextView tvTime;
    /**
     * Shows the topic's like state and count; a click sends tag 13, and the reloaded topic then
     * redraws both.
     */
    @BindView(R.id.tv_ic_nolike)
    CheckBox tvIcNolike;
    @BindView(R.id.tv_discuss)
    TextView tvDiscuss;
    @BindView(R.id.cl_toBottomOf)
    ConstraintLayout clToBottomOf;
    @BindView(R.id.et_fabu)
    TextView etFabu;
    /**
     * Starts a chat with the topic author; it is hidden when the topic is the user's own or its
     * status is not 1, 4 or 7.
     */
    @BindView(R.id.btn_fa_bu)
    TextView btnFaBu;
    /**
     * Its right title becomes "删除" for the author and "举报" for everyone else once the topic loads.
     */
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    /**
     * Shows the server's total message count; a click opens the new-message dialog.
     */
    @BindView(R.id.tv_comment)
    TextView tvComment;
    /**
     * Read from the "dynamicId" intent extra and sent with tags 33 and 46.
     */
    private String dynamicId;
    private String messageIds;
    /**
     * One-based page of messages for tag 46. onLoadMore raises it, a refresh or any action success
     * sets it back to 1, and a failed load-more lowers it again.
     */
    private int page = 1;
    /**
     * Page size for tag 46 and the threshold for the last page. An action success sets it to page
     * * rows, and it keeps that larger value afterwards.
     */
    private int rows = 10;
    PublicInterfacePresenter presenter;


    TopicDetailAdapter adapter;
    String actionName;
    /**
     * Messages gathered across pages; it is cleared on refresh and before every reload that
     * follows an action.
     */
    List<LeaveMessageBean.ListBean> listBeans = new ArrayList<>();
    /**
     * True for the first load and for pull-to-refresh, false after load-more. It decides whether a
     * topic success clears the list and whether a failed request gives its page back.
     */
    private boolean isUpRefresh = true;
    /**
     * Text from the reply dialog, read by tags 23, 24 and 25.
     */
    private String content;
    /**
     * Topic parsed from the tag 33 response; it is null until then, and most tags read their ids
     * from it.
     */
    DynamicConditionBean dynamicConditionBean;
    /**
     * Reply picked by the last child click or child long click; used by tags 25, 29, 40 and 43.
     */
    LeaveMessageBean.ListBean.LeaveMessageReplyVOListBean leaveMessageReplyVOListBean;
    /**
     * Message picked by the last item click or long click or child click; used by tags 24, 25, 28,
     * 29, 41 and 42.
     */
    LeaveMessageBean.ListBean listBean;
    /**
     * Chat card built from the topic by setcontentBean. It is non-null after the first topic
     * success, and then tag 12 opens P2PMessageActivity.
     */
    QueryListBean.ContentBean contentBean;
    /**
     * Position picked in the report menu, sent as "type" with tag 14.
     */
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_details;
    }

    @Override
    protected void initView() {
        // The presenter gets this activity as its PublicInterfaceView, so parameters and results
        // come back through the methods below.
        presenter = new PublicInterfacePresenter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new TopicDetailAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        // Pull-to-refresh and load-more both go through initData, so each of them refetches the
        // topic before the list.
        smartRefresh.setEnableRefresh(true);
        smartRefresh.setOnLoadMoreListener(this);
        smartRefresh.setOnRefreshListener(this);
        adapter.setOnItemLongClickListener(this);
    }

    @Override
    protected void initData() {
        // initData also runs on every refresh and load-more, so these extras are read again each
        // time.
        dynamicId = getIntent().getStringExtra("dynamicId");
        messageIds = getIntent().getStringExtra("id");
        showLoading();
        // Only the topic is requested here; the message page is requested from the tag 33 success
        // with whatever page holds then.
        presenter.getGetRequest(getActivity(), ServerUrl.detail, 33);

    }

    @Override
    public Map<String, Object> setPublicInterfaceData(int tag) {
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> body = new HashMap<>();
        switch (tag) {
            case 17: // 删除话题
                // Deleting the topic sends its dynamicId under the key "id".
                map.put("id", dynamicConditionBean.getDynamicId());
                body.put("data", map);
                return body;
            case 33: // 话题详情
                map.put("dynamicId", dynamicId);
                // The detail request always sends type 1.
                map.put("type", 1);
                return map;
            case 46: // 留言列表
                map.put("dynamicId", dynamicId);
                // With rows enlarged after an action, one page can cover every message loaded so
                // far; for example, page 1 with pageSize 30.
                map.put("pageNo", page);
                map.put("pageSize", rows);
                return map;
            case 23: // 留言
                map.put("bizType", dynamicConditionBean.getType());
                map.put("content", content);
                map.put("dynamicId", dynamicConditionBean.getDynamicId());
                // The message request sends the topic content as its title.
                map.put("title", dynamicConditionBean.getContent());
                map.put("dynamicUserId", dynamicConditionBean.getUserId());
                map.put("type", 1);
                body.put("data", map);
                return body;
            case 24: // 回复留言
                // Tag 24 replies to the message in listBean; tag 25 sends the same fields plus the
                // target reply and its author.
                map.put("bizType", dynamicConditionBean.getType());
                map.put("content", content);
                map.put("dynamicId", dynamicConditionBean.getDynamicId());
                map.put("leaveMessageId", listBean.getId());
                map.put("leaveMessageUserId", listBean.getUserId());
                map.put("dynamicTitle", dynamicConditionBean.getContent());
                map.put("dynamicUserId", dynamicConditionBean.getUserId());
                body.put("data", map);
                return body;
            case 25: // 回复某条回复
                map.put("bizType", dynamicConditionBean.getType());
                map.put("content", content);
                map.put("dynamicId", dynamicConditionBean.getDynamicId());
                map.put("leaveMessageId", listBean.getId());
                map.put("leaveMessageUserId", listBean.getUserId());
                map.put("dynamicTitle", dynamicConditionBean.getContent());
                map.put("dynamicUserId", dynamicConditionBean.getUserId());
                map.put("targetUserId", leaveMessageReplyVOListBean.getUserId());
                map.put("targetReplyId", leaveMessageReplyVOListBean.getId());
                body.put("data", map);
                return body;
            case 28: // 留言点赞
                // Liking a message sends its author as targetUserId; tag 29 instead targets the
                // reply author and adds the reply id.
                map.put("dynamicId", dynamicConditionBean.getDynamicId());
                map.put("leaveMessageId", listBean.getId());
                map.put("targetUserId", listBean.getUserId());
                map.put("bizType", dynamicConditionBean.getType());
                body.put("data", map);
                return body;
            case 29: // 回复点赞
                map.put("bizType", dynamicConditionBean.getType());
                map.put("dynamicId", dynamicConditionBean.getDynamicId());
                map.put("leaveMessageId", listBean.getId());
                map.put("leaveMessageReplyId", leaveMessageReplyVOListBean.getId());
                map.put("targetUserId", leaveMessageReplyVOListBean.getUserId());
                body.put("data", map);
                return body;
            case 41: // 举报留言
                // byUserId is the author of the content being reported; tag 40 and tag 14 follow
                // the same rule.
                map.put("byUserId", listBean.getUserId());
                map.put("leaveMessageId", listBean.getId());
                body.put("data", map);
                return body;
            case 40: // 举报回复
                map.put("byUserId", leaveMessageReplyVOListBean.getUserId());
                map.put("leaveMessageReplyId", leaveMessageReplyVOListBean.getId());
                body.put("data", map);
                return body;
            case 42: // 删除留言
                // Deleting a message or a reply sends only that id as a flat map.
                map.put("leaveMessageId", listBean.getId());
                return map;
            case 43: // 删除回复
                map.put("leaveMessageReplyId", leaveMessageReplyVOListBean.getId());
                return map;
            case 12: // 发起聊天
                // Chat is requested against the topic author.
                map.put("targetUserId", dynamicConditionBean.getUserId());
                return map;
            case 13: // 话题点赞
                map.put("dynamicId", dynamicConditionBean.getDynamicId());
                map.put("targetUserId", dynamicConditionBean.getUserId());
                map.put("bizType", dynamicConditionBean.getType());
                body.put("data", map);
                return body;
            case 14: // 举报话题
                map.put("byUserId", dynamicConditionBean.getUserId());
                map.put("dynamicId", dynamicConditionBean.getDynamicId());
                map.put("type", type);
                body.put("data", map);
                return body;
        }
        return null;
    }

    @Override
    public void onPublicInterfaceSuccess(String data, int requestCode) {
        // Every success closes the loading view first, whatever its code.
        showComplete();
        switch (requestCode) {
            case 43:
            case 40:
            case 24:
            case 25:
            case 23:
            case 29:
            case 28:
            case 13:
            case 41:
            case 42:
                // The list is cleared here because the topic success clears it only when
                // isUpRefresh is true, and after a load-more it is false, so the old rows would be
                // added twice.
                listBeans.clear();
                // Reload everything already shown in one request: the page size becomes the number
                // of rows loaded so far and paging restarts. For example, after three pages of 10
                // (page 3) the list is fetched again as page 1 with 30 rows.
                rows = page * rows;
                page = 1;
                showLoading();
                // Refetching the topic leads to the list request, so both the header counts and
                // the messages are redrawn.
                presenter.getGetRequest(getActivity(), ServerUrl.detail, 33);
                break;
            case 12:
                // contentBean is set on every topic success that parsed, so this branch runs once
                // the topic has loaded, and it passes the card as JSON to the chat screen.
                if (contentBean != null) {
                    SessionCustomization sessionCustomization = SessionHelper.getP2pCustomization();
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), P2PMessageActivity.class);
                    intent.putExtra("account", contentBean.getUserId());
                    intent.putExtra("contentBean", new Gson().toJson(contentBean));
                    intent.putExtra("customization", sessionCustomization);
                    getActivity().startActivity(intent);
                    break;
                } else {
                    // Without a card, a session starts only for topic status 1 or 4.
                    if (dynamicConditionBean.getStatus() == 1 || dynamicConditionBean.getStatus()== 4) {
                        NimUIKit.startP2PSession(getActivity(), dynamicConditionBean.getUserId());
                    }
                }
                break;
            case 14:
                toast("举报成功");
                break;
            case 17:
                toast("删除成功");
                // Closes the screen after the topic is deleted.
                finish();
                break;


            case 33:
                // A load-more keeps the earlier pages, because the next page is appended to them.
                if (isUpRefresh) {
                    listBeans.clear();
                }
                // Ends the refresh header or the load-more footer, whichever one is running.
                smartRefresh.closeHeaderOrFooter();
                // When parsing yields null, nothing is drawn and the message list is not
                // requested.
                dynamicConditionBean = GsonUtils.getPerson(data, DynamicConditionBean.class);
                if (dynamicConditionBean != null) {
                    // The author id is turned into a String before it is compared with the
                    // logged-in user's id.
                    if (String.valueOf(dynamicConditionBean.getUserId()).equals(userBean().getId())) {
                        btnFaBu.setVisibility(View.GONE);
                        titlebar.setRightTitle("删除");
                    } else {
                        titlebar.setRightTitle("举报");
                    }
                    tvName.setText(dynamicConditionBean.getNickname());
                    tvTestAddress.setText(dynamicConditionBean.getAddress());
                    // Statuses 1, 4 and 7 show the full header. Any other status shows the default
                    // avatar, hides the chat button and prints a grey notice in place of the
                    // content.
                    if (dynamicConditionBean.getStatus() == 1 || dynamicConditionBean.getStatus()== 4 || dynamicConditionBean.getStatus()== 7) {
                        ImageLoader.with(getActivity()).load(dynamicConditionBean.getAvatarUrl()).circle().into(ivHead);
                        // Example: profession "Teacher", goodAt "Math", empty interest gives
                        // "Teacher,擅长Math". A null profession starts the text with the comma.
                        String introduce = dynamicConditionBean.getProfession() == null ? "" : dynamicConditionBean.getProfession();
                        if (!TextUtils.isEmpty(dynamicConditionBean.getGoodAt())) {
                            introduce = introduce + ",擅长" + dynamicConditionBean.getGoodAt();
                        }
                        if (!TextUtils.isEmpty(dynamicConditionBean.getInterest())) {
                            introduce = introduce + ",喜欢" + dynamicConditionBean.getInterest();
                        }

                        tvIntroduce.setText(introduce);
                        // createTime is parsed with the pattern "yyyy-MM-dd HH:mm:s" and then
                        // formatted by TimeUtil for display.
                        tvTime.setText(TimeUtil.getTimeShowString(TimeUtil.getStringToDate(dynamicConditionBean.getCreateTime(), "yyyy-MM-dd HH:mm:s"), true));
                        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        tvTitle.setText(dynamicConditionBean.getContent());
                        // A non-zero likeStatus checks the heart; the like count is shown as its
                        // text.
                        if (dynamicConditionBean.getLikeStatus() != 0) {
                            tvIcNolike.setChecked(true);
                        }else {
                            tvIcNolike.setChecked(false);
                        }
                            tvIcNolike.setText(dynamicConditionBean.getLikeCount() + "");
                    }else {
                        ImageLoader.with(getActivity()).load(R.mipmap.default_2).circle().into(ivHead);
                        btnFaBu.setVisibility(View.GONE);
                        tvTitle.setTextSize(16);
                        tvTitle.setTextColor(Color.parseColor("#FFC5C5C5"));
                        tvTitle.setText("该话题已被删除或者被举报");
                    }
                    // The chat card is rebuilt from the fresh topic before the message page is
                    // requested.
                    setcontentBean(dynamicConditionBean);
                    presenter.getGetRequest(getActivity(), ServerUrl.leave_message_page_list, 46);
                }


                break;
            case 46:
                // Kept in a field, and holds the most recent page only.
                leaveMessageBean = GsonUtils.getPerson(data, LeaveMessageBean.class);
                // A page with fewer items than the page size (rows) is taken as the last one. This
                // ends the footer after 200 ms with success and no more data, so further load-more
                // is blocked.
                if (leaveMessageBean.getList().size() < rows) {
                    smartRefresh.finishLoadMore(200, true, true);
                }
                // The new page is appended, and the comment counter shows the server total rather
                // than the number loaded.
                listBeans.addAll(leaveMessageBean.getList());
                tvComment.setText(leaveMessageBean.getTotal() + "");
                if (listBeans.size() != 0) {
                    tvNoData.setVisibility(View.GONE);
                    // The adapter gets the topic author id only when there are messages to show.
                    adapter.setUserid(dynamicConditionBean.getUserId());
                } else {
                    tvNoData.setVisibility(View.VISIBLE);
                }
                // The same list instance is handed back each time, so it holds every page loaded.
                adapter.setNewData(listBeans);
                break;
        }
    }

    /**
     * Copies the topic's user, nickname, avatar, id, address, time and content into a chat card
     * with type 1; tag 12 serializes it with Gson for the chat screen.
     */
    private void setcontentBean(DynamicConditionBean dynamicConditionBean) {
        contentBean = new QueryListBean.ContentBean();
        contentBean.setUserId(dynamicConditionBean.getUserId());
        contentBean.setNickname(dynamicConditionBean.getNickname());
        contentBean.setAvatarUrl(dynamicConditionBean.getAvatarUrl());
        contentBean.setDynamicId(dynamicConditionBean.getDynamicId());
        contentBean.setAddress(dynamicConditionBean.getAddress());
        contentBean.setCreateTime(dynamicConditionBean.getCreateTime());
        contentBean.setType(1);
        contentBean.setContent(dynamicConditionBean.getContent());
    }

    /**
     * Last parsed message page, set by the tag 46 success.
     */
    LeaveMessageBean leaveMessageBean;

    @Override
    public void onPublicInterfaceError(String e, int requestCode) {
        // The error text from the presenter is shown as a toast.
        showComplete();
        toast(e);
        // The spinner closes; a failed load-more (page 2 on) gives its page back.
        smartRefresh.closeHeaderOrFooter();
        if (!isUpRefresh && page > 1 && (requestCode == 33 || requestCode == 46)) page--;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers to this activity's views.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.btn_fa_bu, R.id.tv_comment, R.id.et_fabu, R.id.tv_ic_nolike, R.id.iv_share_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_fa_bu:
                // Chat needs a loaded topic with status 1, 4 or 7; otherwise a toast explains that
                // it was deleted.
                if (dynamicConditionBean != null) {
                    if (dynamicConditionBean.getStatus() == 1 || dynamicConditionBean.getStatus() == 4 || dynamicConditionBean.getStatus() == 7) {
                        showLoading();
                        presenter.getGetRequest(getActivity(), ServerUrl.startChat, 12);
                    } else {
                        toast("该动态被删除无法聊天");
                    }
                }
                break;
            case R.id.tv_comment:
            case R.id.et_fabu:
                if (dynamicConditionBean != null) {
                    // Mode 0 with no name opens the dialog for a new top-level message, tag 23.
                    setReplyToPostsDialog(0, "");
                }
                break;
            case R.id.iv_share_image:
                // Passes the current topic to the share dialog.
                new ShareDialog.Builder(getActivity()).setDynamicConditionBean(dynamicConditionBean).show();
                break;
            case R.id.tv_ic_nolike:
                if (dynamicConditionBean != null) {
                    showLoading();
                    // Sends the like request; the new state and count come from the topic reload
                    // after success.
                    presenter.getPostStringRequest(getActivity(), ServerUrl.giveLike, 13);

                }
                break;
        }
    }

    /**
     * The mode picks the request: 0 posts a message (23), 1 replies to listBean (24), 2 replies to
     * a reply (25). name goes to the dialog. The text is stored in content before the request,
     * because setPublicInterfaceData reads it.
     */
    private void setReplyToPostsDialog(int i, String name) {
        new ReplyToPostsDialog.Builder(getActivity())
                .setListener(new ReplyToPostsDialog.OnListener() {

                    @Override
                    public void onCompleted(BaseDialog dialog, String text) {
                        content = text;
                        showLoading();
                        if (i == 0) {
                            presenter.getPostStringRequest(getActivity(), ServerUrl.leave_message, 23);
                        } else if (i == 1) {
                            presenter.getPostStringRequest(getActivity(), ServerUrl.reply, 24);
                        } else if (i == 2) {
                            presenter.getPostStringRequest(getActivity(), ServerUrl.reply, 25);
                        }
                    }
                }, i, name)
                .show();
    }


    /**
     * 父类选中回调
     *
     * @param checked  选中
     * @param position 点击第几组
     */
    @Override
    public void OnParentCheckedListener(boolean checked, int position) {

    }

    /**
     * 子类选中回调
     *
     * @param checked  选中
     * @param position 点击第几组
     */
    @Override
    public void OnChildCheckedListener(boolean checked, int position, int parentPosition) {

    }

    /**
     * 子类单独点击回调
     *
     * @param groupPosition 第几组
     * @param childPosition 点击第几个
     */
    @Override
    public void onChildItemClickListener(View view, int groupPosition, int childPosition) {
        // groupPosition indexes the message in listBeans and childPosition indexes its reply list. Both
        // beans are stored because codes 25 and 29 need the message and the reply.
        listBean = listBeans.get(groupPosition);
        leaveMessageReplyVOListBean = listBeans.get(groupPosition).getLeaveMessageReplyVOList().get(childPosition);
        // Tapping the reply's top area opens a reply-to-reply dialog with its author's name; the
        // heart likes the reply with tag 29.
        switch (view.getId()) {
            case R.id.cl_top:
                setReplyToPostsDialog(2, leaveMessageReplyVOListBean.getNickname());
                break;
            case R.id.cb_xin:
                showLoading();
                presenter.getPostStringRequest(getActivity(), ServerUrl.post_reply_like, 29);
                break;
        }
    }

    /**
     * 子类长按回调
     *
     * @param groupPosition 第几组
     * @param childPosition 点击第几个
     */
    @Override
    public void onLongChildItemClickListener(View view, int groupPosition, int childPosition) {
        // listBean is not updated here; tags 40 and 43 read only the reply.
        leaveMessageReplyVOListBean = listBeans.get(groupPosition).getLeaveMessageReplyVOList().get(childPosition);
        String label;
        // The label depends on whether the logged-in user wrote the reply.
        if (userBean().getId().equals(leaveMessageReplyVOListBean.getUserId())) {
            label = "删除";
        } else {
            label = "举报";
        }
        // The label is kept in actionName, and the selection callback compares against it. The
        // dialog opened last decides between delete and report.
        new PostDialog.Builder(getActivity())
                .setname(actionName = label)
                .setOnListener(new PostDialog.OnListener() {
                    @Override
                    public void onSelected(BaseDialog dialog) {
                        showLoading();
                        if (actionName.equals("删除")) {
                            // Reply delete is a GET with tag 43; the report goes through a POST
                            // with tag 40.
                            presenter.getGetRequest(getActivity(), ServerUrl.leave_message_reply, 43);
                        } else if (actionName.equals("举报")) {
                            presenter.getPostStringRequest(getActivity(), ServerUrl.inform, 40);
                        }
                    }
                })
                .show();

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Marks the load as an append and moves to the next page before the topic and list are
        // fetched again.
        isUpRefresh = false;
        page++;
        initData();
    }


    //悬浮
    @OnClick(R.id.iv_deme)
    public void onViewClicked() {
        // Hides the floating banner; nothing shown here brings it back.
        llMarqueeTextView.setVisibility(View.GONE);
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes listBeans, which is also the adapter's data.
        listBean = listBeans.get(position);
        switch (view.getId()) {
            case R.id.cl_top:
                // Mode 1 replies to this message and shows its author's name in the dialog.
                setReplyToPostsDialog(1, listBean.getNickname());
                break;
            case R.id.cb_xin:
                showLoading();
                // Likes the message with tag 28; the topic reload after success redraws it.
                presenter.getPostStringRequest(getActivity(), ServerUrl.like, 28);
                break;
        }

    }

    @Override
    public void onRightClick(View v) {
        // Before the topic has loaded, dynamicConditionBean is still null here.
        super.onRightClick(v);
        // The author gets a confirmation dialog whose onCancel callback sends the delete, tag 17;
        // everyone else gets the report menu.
        if (userBean().getId().equals(dynamicConditionBean.getUserId())) {
            new DeleteTheCurrentDialog.Builder(getActivity())
                    .setListener(new DeleteTheCurrentDialog.OnListener() {
                        @Override
                        public void onCancel(BaseDialog dialog) {
                            presenter.getPostStringRequest(getActivity(), ServerUrl.delete, 17);
                        }
                    })
                    .show();
        } else {
            new MenuDialog.Builder(getActivity())
                    .setList(ListStringdata.getIllegalTips(0))
                    .setListener(new MenuDialog.OnListener() {
                        @Override
                        public void onSelected(BaseDialog dialog, int position, Object object) {
                            type = position;
                            presenter.getPostStringRequest(getActivity(), ServerUrl.submitInform, 14);
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {
                        }
                    })
                    .show();
        }

    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        listBean = listBeans.get(position);
        // An isShow of 0 marks a removed message: no menu opens, and a toast explains why.
        if (listBean.getIsShow() != 0) {
            String label;
            if (userBean().getId().equals(listBean.getUserId())) {
                label = "删除";
            } else {
                label = "举报";
            }
            new PostDialog.Builder(getActivity())
                    .setname(actionName = label)
                    .setOnListener(new PostDialog.OnListener() {
                        @Override
                        public void onSelected(BaseDialog dialog) {
                            showLoading();
                            if (actionName.equals("删除")) {
                                presenter.getGetRequest(getActivity(), ServerUrl.deletemessage, 42);
                            } else if (actionName.equals("举报")) {
                                presenter.getPostStringRequest(getActivity(), ServerUrl.informreport_leave_message, 41);
                            }
                        }
                    })
                    .show();
        } else {
            toast("该评论已被删除，无法操作");
        }
        // Returning true consumes the long press, so it does not also act as a click.
        return true;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh goes back to the first page, and the topic success then clears the list.
        isUpRefresh = true;
        page = 1;
        initData();
    }
}
