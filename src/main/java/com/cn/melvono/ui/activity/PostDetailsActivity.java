/*
 * Shows one post with its author, text, images and paged comments, and sends the like, reply,
 * report, delete and chat requests made from it. Every request goes through one
 * PublicInterfacePresenter under a numeric tag. setPublicInterfaceData builds the parameters for a
 * tag from fields set just before the call, such as the tapped comment, the tapped reply, the
 * typed text or the report reason. onPublicInterfaceSuccess and onPublicInterfaceError then branch
 * on the same tag. Loading is chained: a successful detail request (22) sends the comment-page
 * request (46), and most successful actions restart that chain. Paging state lives in page, rows
 * and isUpRefresh, which refresh, load-more and the reload after each action all share.
 */
package com.cn.melvono.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.cn.melvono.utils.L;
import com.cn.melvono.utils.ListStringdata;
import com.cn.melvono.wangyiyun.SessionHelper;
import com.cn.melvono.widget.NineGridTestLayout;
import com.cn.melvono.widget.interfaces.OnItemPictureClickListener;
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
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 帖子详情页
 */
public class PostDetailsActivity extends MyActivity implements PublicInterfaceView, BaseQuickAdapter.OnItemChildClickListener, OnShopCartItemListener, OnLoadMoreListener, OnTitleBarListener, BaseQuickAdapter.OnItemLongClickListener, OnRefreshListener, OnItemPictureClickListener {


    @BindView(R.id.titlebar)
    TitleBar titlebar;


    /**
     * Sends every request; the result arrives in onPublicInterfaceSuccess or
     * onPublicInterfaceError with the tag it was sent under.
     */
    private PublicInterfacePresenter presenter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    Bitmap bitmap;
    /**
     * Index of the report reason picked in the menu of onRightClick, sent as type with the post
     * report (tag 14).
     */
    private int type;

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_test_address)
    TextView tvTestAddress;
    @BindView(R.id.ll)
    LinearLayout ll;

    @BindView(R.id.tv_ic_nolike)
    CheckBox tvIcNolike;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.et_fabu)
    TextView etFabu;
    @BindView(R.id.tv_01)
    TextView tv01;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.cl_toBottomOf)
    ConstraintLayout clToBottomOf;
    @BindView(R.id.ll_MarqueeTextView)
    ConstraintLayout llMarqueeTextView;
    @BindView(R.id.iv_share_image)
    ImageView ivShareImage;
    @BindView(R.id.tv_activity_Time)
    TextView tvActivityTime;
    @BindView(R.id.tv_discuss)
    TextView tvDiscuss;
    @BindView(R.id.nineTestlayout)
    NineGridTestLayout nineTestlayout;

    @BindView(R.id.btn_fa_bu)
    TextView btnFaBu;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    /**
     * Text typed in the reply dialog, kept here so setPublicInterfaceData can send it with tags
     * 23, 24 and 25.
     */
    private String content;
    /**
     * Post detail parsed from the tag 22 result; null until then. The like, reply and chat clicks
     * check it before sending, and most tags read it.
     */
    DynamicConditionBean dynamicConditionBean;
    /**
     * Copy of the detail in list-item form, rebuilt after each detail load and handed to the chat
     * screen.
     */
    QueryListBean.ContentBean contentBean;
    /**
     * Post id taken from the launching intent and sent with tags 22 and 46.
     */
    private String dynamicId;
    /**
     * Image URLs of the post, shared by the nine-grid view and the full-screen viewer opened on a
     * picture click.
     */
    private ArrayList<String> stringsurl = new ArrayList<>();

    TopicDetailAdapter adapter;
    private List<String> list = new ArrayList<>();
    /**
     * All comments loaded so far across pages. This list is what the adapter is given, so adapter
     * positions index into it.
     */
    List<LeaveMessageBean.ListBean> listBeans = new ArrayList<>();
    /**
     * Comment last tapped or long-pressed; tags 24, 25, 28, 29, 41 and 42 read its id or author
     * from here.
     */
    LeaveMessageBean.ListBean listBean;
    /**
     * Reply last tapped or long-pressed, read by the reply-level tags 25, 29, 40 and 43.
     */
    LeaveMessageBean.ListBean.LeaveMessageReplyVOListBean postReplyVOListBean;
    /**
     * 1-based comment page sent as pageNo, while rows below is sent as pageSize.
     */
    private int page = 1;
    private int rows = 10;
    /**
     * True for the first load and pull-to-refresh, false after load-more; decides whether the
     * detail branch clears the loaded comments.
     */
    private boolean isUpRefresh = true;
    private String messageIds;
    /**
     * Delete or report label chosen on a long press; the dialog callback reads it later to pick
     * which request to send.
     */
    String actionName;
    String input;
    LeaveMessageBean leaveMessageBean;
    @BindView(R.id.iv_deme)
    ImageView ivDeme;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_post_details;
    }


    @Override
    protected void initView() {
        presenter = new PublicInterfacePresenter(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.adapter = new TopicDetailAdapter(this);

        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this::onItemChildClick);

        smartRefresh.setEnableRefresh(true);

        smartRefresh.setOnLoadMoreListener(this::onLoadMore);
        smartRefresh.setOnRefreshListener(this::onRefresh);
        adapter.setOnItemLongClickListener(this::onItemLongClick);
        nineTestlayout.setListener(this::onItemPictureClick);


    }

    /**
     * Also serves refresh and load-more, which set page and isUpRefresh first. Each call starts
     * the chain with the detail request (22), whose success then asks for the comment page (46).
     */
    @Override
    protected void initData() {
        dynamicId = getIntent().getStringExtra("dynamicId");
        showLoading();
        presenter.getGetRequest(getActivity(), ServerUrl.detail, 22);


    }


    /**
     * Returns the parameters for the request with the given tag. Tags sent with getGetRequest (22,
     * 46, 12, 42, 43) get a flat map, and tags sent with getPostStringRequest wrap their fields
     * under a data key. Values come from fields set just before sending, so those fields must
     * already hold the right post, comment or reply. An unknown tag returns null.
     */
    @Override
    public Map<String, Object> setPublicInterfaceData(int tag) {
        Map<String, Object> object = new HashMap<>();
        Map<String, Object> body = new HashMap<>();

        switch (tag) {
            case 22:
                // The detail request uses its own map and adds type 2 next to the paging values.
                Map<String, Object> detailParams = new HashMap<>();
                detailParams.put("dynamicId", dynamicId);
                detailParams.put("pageNo", page);
                detailParams.put("type", 2);
                detailParams.put("pageSize", rows);
                return detailParams;
            case 46://根据帖子查询所有评论
                object.put("dynamicId", dynamicId);
                object.put("pageNo", page);
                object.put("pageSize", rows);
                return object;
            case 12://创建聊天
                // Needs the detail loaded, since the chat target is the post's author.
                object.put("targetUserId", dynamicConditionBean.getUserId());
                return object;
            case 13://点赞
                object.put("dynamicId", dynamicConditionBean.getDynamicId());
                object.put("targetUserId", dynamicConditionBean.getUserId());
                object.put("bizType", dynamicConditionBean.getType());
                body.put("data", object);
                return body;
            case 14://举报
                object.put("byUserId", dynamicConditionBean.getUserId());
                object.put("dynamicId", dynamicConditionBean.getDynamicId());
                // type is the reason index stored by the menu dialog in onRightClick.
                object.put("type", type);
                body.put("data", object);
                return body;
            case 17://删除当前动态
                object.put("id", dynamicConditionBean.getDynamicId());
                body.put("data", object);
                return body;
            case 23://回复动态
                object.put("bizType", dynamicConditionBean.getType());
                object.put("content", content);
                object.put("dynamicId", dynamicConditionBean.getDynamicId());
                object.put("title", dynamicConditionBean.getTitle());
                object.put("dynamicUserId", dynamicConditionBean.getUserId());
                object.put("type", 2);

                body.put("data", object);
                return body;
            // Reply to a top-level comment; listBean is the comment tapped in onItemChildClick.
            case 24://回复一级评论
                object.put("bizType", dynamicConditionBean.getType());
                object.put("content", content);
                object.put("dynamicId", dynamicConditionBean.getDynamicId());
                object.put("leaveMessageId", listBean.getId());
                object.put("leaveMessageUserId", listBean.getUserId());
                object.put("dynamicTitle", dynamicConditionBean.getTitle());
                object.put("dynamicUserId", dynamicConditionBean.getUserId());
                body.put("data", object);
                return body;
            // Reply to a reply; listBean is the parent comment and postReplyVOListBean the reply,
            // both set in onChildItemClickListener.
            case 25://回复二级评论
                object.put("bizType", dynamicConditionBean.getType());
                object.put("content", content);
                object.put("dynamicId", dynamicConditionBean.getDynamicId());
                object.put("leaveMessageId", listBean.getId());
                object.put("leaveMessageUserId", listBean.getUserId());
                object.put("dynamicTitle", dynamicConditionBean.getTitle());
                object.put("dynamicUserId", dynamicConditionBean.getUserId());
                object.put("targetUserId", postReplyVOListBean.getUserId());
                object.put("targetReplyId", postReplyVOListBean.getId());

                body.put("data", object);
                return body;
            // Like on a reply, sent from onChildItemClickListener after both listBean and
            // postReplyVOListBean are set.
            case 29:
                object.put("bizType", dynamicConditionBean.getType());
                object.put("dynamicId", dynamicConditionBean.getDynamicId());
                object.put("leaveMessageId", listBean.getId());
                object.put("leaveMessageReplyId", postReplyVOListBean.getId());
                object.put("targetUserId", postReplyVOListBean.getUserId());
                body.put("data", object);
                return body;
            case 28://留言点赞
                object.put("dynamicId", dynamicConditionBean.getDynamicId());
                object.put("leaveMessageId", listBean.getId());
                object.put("targetUserId", listBean.getUserId());
                object.put("bizType", dynamicConditionBean.getType());
                body.put("data", object);
                return body;
            // Set up by onLongChildItemClickListener, which does not update listBean, so tags 40
            // and 43 read only reply fields.
            case 40://二级评论举报
                object.put("byUserId", postReplyVOListBean.getUserId());
                object.put("leaveMessageReplyId", postReplyVOListBean.getId());
                body.put("data", object);
                return body;
            case 41://留言举报
                object.put("byUserId", listBean.getUserId());
                object.put("leaveMessageId", listBean.getId());
                body.put("data", object);
                return body;
            case 42://删除留言记录
                object.put("leaveMessageId", listBean.getId());
                return object;
            case 43://删除二级评论记录
                object.put("leaveMessageReplyId", postReplyVOListBean.getId());
                return object;

            default:
                break;
        }
        return null;
    }


    /**
     * Handles a successful result by tag. showComplete runs first, so the loading view closes for
     * every tag, including tags with no branch below.
     */
    @Override
    public void onPublicInterfaceSuccess(String data, int tag) {
        showComplete();
        switch (tag) {

            case 46:
                // Each comment page is appended to listBeans. On a refresh or the first load, the
                // detail branch (22) that sent this request has already cleared the list.
                leaveMessageBean = GsonUtils.getPerson(data, LeaveMessageBean.class);

                // A page with fewer entries than the page size (rows) is taken as the last one, and
                // load-more is closed with no more data.
                if (leaveMessageBean.getList().size() < rows) {

                    smartRefresh.finishLoadMore(200, true, true);
                }
                listBeans.addAll(leaveMessageBean.getList());
                // Shows the total reported by the server, not the number of comments loaded.
                tvComment.setText(leaveMessageBean.getTotal() + "");
                if (listBeans.size() != 0) {
                    tvNoData.setVisibility(View.GONE);
                    adapter.setUserid(dynamicConditionBean.getUserId());
                } else {
                    tvNoData.setVisibility(View.VISIBLE);
                }
                // The whole accumulated list is handed over again on each page, not only the new
                // entries.
                adapter.setNewData(listBeans);

                break;
            case 22://帖子详情
                // After a load-more, isUpRefresh is false, so the comments loaded so far stay and
                // the next page is appended to them.
                if (isUpRefresh) {
                    listBeans.clear();
                }
                // Stops whichever of the refresh header or load-more footer is running.
                smartRefresh.closeHeaderOrFooter();


                L.e("Https", "onPublicInterfaceSuccess" + new Gson().toJson(data));
                dynamicConditionBean = GsonUtils.getPerson(data, DynamicConditionBean.class);

                // The post's author gets no chat button, and the title bar's right text becomes
                // delete; other users see report. onRightClick repeats the ownership check to pick
                // its dialog.
                if (String.valueOf(dynamicConditionBean.getUserId()).equals(userBean().getId())) {
                    btnFaBu.setVisibility(View.GONE);
                    titlebar.setRightTitle("删除");


                } else {
                    titlebar.setRightTitle("举报");

                }
                // Only statuses 1, 4 and 7 show the post. Any other status shows a greyed
                // placeholder with the default avatar and no chat button. The chat click checks
                // the same three values.
                if (dynamicConditionBean.getStatus() == 1 || dynamicConditionBean.getStatus() == 4 || dynamicConditionBean.getStatus() == 7) {


                    if (TextUtils.isEmpty(dynamicConditionBean.getPostLabelName())) {

                        tvActivityTime.setVisibility(View.GONE);

                    } else {
                        tvActivityTime.setVisibility(View.VISIBLE);
                        tvActivityTime.setText(dynamicConditionBean.getPostLabelName());
                    }

                    ImageLoader.with(getActivity())
                            .load(dynamicConditionBean.getAvatarUrl())
                            .circle()
                            .into(ivHead);
                    tvName.setText(dynamicConditionBean.getNickname());
                    tvTestAddress.setText(dynamicConditionBean.getAddress());
                    // Example: profession null, goodAt "A" and interest "B" give ",擅长A, 喜欢B". With
                    // both extras empty, the line is just the profession or an empty string.
                    String introduce = dynamicConditionBean.getProfession() == null ? "" : dynamicConditionBean.getProfession();
                    if (!TextUtils.isEmpty(dynamicConditionBean.getGoodAt())) {
                        introduce = introduce + ",擅长" + dynamicConditionBean.getGoodAt();
                    }
                    if (!TextUtils.isEmpty(dynamicConditionBean.getInterest())) {
                        introduce = introduce + ", 喜欢" + dynamicConditionBean.getInterest();
                    }
                    tvIntroduce.setText(introduce);
                    tvTime.setText(TimeUtil.getTimeShowString(TimeUtil.getStringToDate(dynamicConditionBean.getCreateTime(), "yyyy-MM-dd HH:mm:s"), true));
                    tvIcNolike.setText(dynamicConditionBean.getLikeCount() + "");
                    tvTitle.setText(dynamicConditionBean.getTitle());
                    tvContent.setText(dynamicConditionBean.getContent());
                    tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    // Any non-zero likeStatus counts as liked.
                    if (dynamicConditionBean.getLikeStatus() != 0) {
                        tvIcNolike.setChecked(true);
                    } else {
                        tvIcNolike.setChecked(false);
                    }


                    if (!TextUtils.isEmpty(dynamicConditionBean.getImageUrl())) {
                        // The comma-separated URL field is split and copied into stringsurl; for
                        // example "a.jpg,b.jpg" gives two grid cells. When the field is empty,
                        // this branch leaves the grid and stringsurl untouched.
                        list = Arrays.asList(dynamicConditionBean.getImageUrl().split(","));
                        stringsurl.clear();
                        for (String s : list) {
                            stringsurl.add(s);
                        }
                        if (!TextUtils.isEmpty(dynamicConditionBean.getImageUrl())) {
                            nineTestlayout.setUrlList(stringsurl);

                        }
                    }
                } else {

                    tvActivityTime.setVisibility(View.GONE);
                    tvTitle.setTextSize(16f);
                    ImageLoader.with(getActivity())
                            .load(R.mipmap.default_2)
                            .circle()
                            .into(ivHead);
                    tvTitle.setText("该动态已被删除");

                    btnFaBu.setVisibility(View.GONE);
                    tvContent.setTextColor(Color.parseColor("#FFC5C5C5"));
                    tvTitle.setTextColor(Color.parseColor("#FFC5C5C5"));

                    tvContent.setText("暂无内容");
                    tvName.setText(dynamicConditionBean.getNickname());
                    tvTestAddress.setText(dynamicConditionBean.getAddress());

                }
                // contentBean is rebuilt on every detail load. The comment request is sent only
                // now because the comment branch reads dynamicConditionBean.
                contentBean = setcontentBean(dynamicConditionBean);
                presenter.getGetRequest(getActivity(), ServerUrl.leave_message_page_list, 46);

                break;
            case 12://创建聊天
                // A detail load always sets contentBean, so once the detail has arrived the chat
                // screen opens with the post attached as JSON.
                if (contentBean != null) {
                    SessionCustomization sessionCustomization = SessionHelper.getP2pCustomization();
                    final Intent intent = new Intent();

                    intent.setClass(getActivity(), P2PMessageActivity.class);
                    intent.putExtra("account", contentBean.getUserId());
                    intent.putExtra("contentBean", new Gson().toJson(contentBean));
                    intent.putExtra("customization", sessionCustomization);
                    getActivity().startActivity(intent);


                } else {
                    if (dynamicConditionBean.getStatus() == 1) {
                        NimUIKit.startP2PSession(getActivity(), dynamicConditionBean.getUserId());
                    }

                }
                break;

            case 14:
                toast("举报成功");
                break;
            case 13:
            case 42:
            case 43:
            case 24:
            case 41:
            case 25:
            case 23:
                // A change to a like, reply, comment or deletion restarts the load chain from the
                // detail request. The comments and image URLs are cleared first so both are
                // refilled.
                stringsurl.clear();
                // Reload every comment page seen so far in a single request. For example, after
                // scrolling to page 3 of 10 rows, rows becomes 30 and page becomes 1, so one call
                // returns the first 30 comments.
                rows = page * rows;
                page = 1;
                listBeans.clear();
                showLoading();
                presenter.getGetRequest(getActivity(), ServerUrl.detail, 22);

                break;
            // Deleting the post closes the screen instead of reloading it.
            case 17://删除帖子成功
                toast("删除成功");
                finish();
                break;

            // Likes on comments and replies reload the same way as the group above.
            case 28:
            case 29:
                stringsurl.clear();
                rows = page * rows;
                page = 1;
                listBeans.clear();
                showLoading();
                presenter.getGetRequest(getActivity(), ServerUrl.detail, 22);


                break;

            default:
                break;

        }

    }

    /**
     * Copies eight display fields of the detail into a list-item bean; other fields stay at the
     * bean's defaults. It is static and reads only its argument.
     */
    public static QueryListBean.ContentBean setcontentBean(DynamicConditionBean postDetailsBean) {
        QueryListBean.ContentBean contentBean = new QueryListBean.ContentBean();
        contentBean.setUserId(postDetailsBean.getUserId());
        contentBean.setNickname(postDetailsBean.getNickname());
        contentBean.setAvatarUrl(postDetailsBean.getAvatarUrl());
        contentBean.setDynamicId(postDetailsBean.getDynamicId());
        contentBean.setAddress(postDetailsBean.getAddress());
        contentBean.setCreateTime(postDetailsBean.getCreateTime());
        contentBean.setType(postDetailsBean.getType());
        contentBean.setContent(postDetailsBean.getContent());
        return contentBean;
    }

    /**
     * Shows the server's error text for any tag. A failed action leaves the screen as it was.
     */
    @Override
    public void onPublicInterfaceError(String error, int tag) {
        toast(error);
        showComplete();
        // The spinner closes; a failed load-more (page 2 on) gives its page back.
        smartRefresh.closeHeaderOrFooter();
        if (!isUpRefresh && page > 1 && (tag == 22 || tag == 46)) page--;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan mode shifts the window instead of resizing it when the keyboard opens, which keeps
        // the focused input in view.
        getWindow()
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Binds the @BindView fields and @OnClick methods to this activity's views.
        ButterKnife.bind(this);
    }


    /**
     * Tap on a top-level comment row. The comment is stored in listBean first because the like
     * request (28) and the reply dialog's request (24) both read it later.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        listBean = listBeans.get(position);
        switch (view.getId()) {


            case R.id.cb_xin:

                showLoading();
                presenter.getPostStringRequest(getActivity(), ServerUrl.like, 28);

                break;
            case R.id.cl_top:
                setReplyToPostsDialog(1, listBean.getNickname());
                break;

            default:
                break;
        }
    }


    @Override
    public void OnParentCheckedListener(boolean isCheck, int groupPosition) {

    }

    @Override
    public void OnChildCheckedListener(boolean isCheck, int groupPosition, int childPosition) {

    }

    /**
     * 二级评论
     */
    @Override
    public void onChildItemClickListener(View v, int groupPosition, int childPosition) {

        // Both the parent comment and the reply are stored, since reply likes (29) and replies to
        // a reply (25) send ids from each.
        listBean = listBeans.get(groupPosition);
        postReplyVOListBean = listBeans.get(groupPosition).getLeaveMessageReplyVOList().get(childPosition);

        switch (v.getId()) {
            case R.id.cb_xin:
                showLoading();
                presenter.getPostStringRequest(getActivity(), ServerUrl.post_reply_like, 29);

                break;
            case R.id.cl_top:

                setReplyToPostsDialog(2, postReplyVOListBean.getNickname());
                break;

            default:
                break;
        }
    }

    @Override
    public void onLongChildItemClickListener(View v, int groupPosition, int childPosition) {


        postReplyVOListBean = listBeans.get(groupPosition).getLeaveMessageReplyVOList().get(childPosition);
        // The author of the reply is offered delete; anyone else is offered report. The choice is
        // remembered in actionName for the dialog callback.
        if (userBean().getId().equals(postReplyVOListBean.getUserId())) {
            actionName = "删除";
        } else {
            actionName = "举报";
        }


        // The dialog reads actionName only when the user confirms. Because it is a field, the
        // value checked is whatever the latest long press stored.
        new PostDialog.Builder(getActivity())
                .setname(actionName)
                .setOnListener(new PostDialog.OnListener() {
                    @Override
                    public void onSelected(BaseDialog dialog) {
                        showLoading();
                        if (actionName.equals("删除")) {
                            presenter.getGetRequest(getActivity(), ServerUrl.leave_message_reply, 43);

                        } else if (actionName.equals("举报")) {
                            presenter.getPostStringRequest(getActivity(), ServerUrl.inform, 40);
                        }

                    }

                })
                .show();


    }

    /**
     * Asks for the next comment page. The detail is fetched again as well, since initData starts
     * with tag 22. isUpRefresh false keeps the loaded comments so the new page is appended.
     * Example: with rows 10, page goes from 1 to 2 and the comment request returns entries 11 to
     * 20.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

        isUpRefresh = false;
        page++;
        initData();
    }

    /**
     * 回复帖子dialog
     *
     * @param type
     * @param name
     */
    private void setReplyToPostsDialog(int type, String name) {
        // The type parameter shadows the report-reason field and picks the request: 0 replies to
        // the post (23), 1 to the comment in listBean (24), and 2 to the reply in
        // postReplyVOListBean (25). The typed text is stored in content before sending because
        // setPublicInterfaceData reads it from there.
        new ReplyToPostsDialog.Builder(getActivity())

                .setListener(new ReplyToPostsDialog.OnListener() {
                    @Override
                    public void onCompleted(BaseDialog dialog, String input) {
                        content = input;

                        showLoading();
                        if (type == 0) {

                            presenter.getPostStringRequest(getActivity(), ServerUrl.leave_message, 23);


                        } else if (type == 1) {
                            presenter.getPostStringRequest(getActivity(), ServerUrl.reply, 24);

                        } else if (type == 2) {

                            presenter.getPostStringRequest(getActivity(), ServerUrl.reply, 25);
                        }


                    }
                }, type, name).show();
    }

    /**
     * Title bar right button. The post's author gets a delete confirmation whose onCancel callback
     * sends the post delete (17). Other users pick a reason from a menu, and its position is
     * stored in type before the report (14) is sent. Expects the detail to have loaded, as it
     * reads dynamicConditionBean directly.
     */
    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        if (userBean().getId().equals(dynamicConditionBean.getUserId())) {
            new DeleteTheCurrentDialog.Builder(getActivity())

                    .setListener(new DeleteTheCurrentDialog.OnListener() {
                        @Override
                        public void onCancel(BaseDialog dialog) {
                            presenter.getPostStringRequest(getActivity(), ServerUrl.delete, 17);
                        }
                    }).show();
        } else {

            new MenuDialog.Builder(getActivity())
                    .setList(ListStringdata.getIllegalTips(0))
                    .setListener(new MenuDialog.OnListener() {
                        @Override
                        public void onSelected(BaseDialog dialog, int position, Object o) {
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

    /**
     * Clicks on the post's own controls. Like (13), reply (dialog type 0) and chat (12) wait for
     * the detail, and chat also needs status 1, 4 or 7. Share passes the detail bean to the share
     * dialog as it is.
     */
    @OnClick({R.id.btn_fa_bu, R.id.tv_ic_nolike, R.id.tv_comment, R.id.et_fabu, R.id.iv_share_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_ic_nolike://点赞

                if (dynamicConditionBean != null) {
                    showLoading();
                    presenter.getPostStringRequest(getActivity(), ServerUrl.giveLike, 13);

                }
                break;
            case R.id.tv_comment://回复
            case R.id.et_fabu:
                if (dynamicConditionBean != null) {
                    setReplyToPostsDialog(0, "");
                }
                break;
            case R.id.btn_fa_bu://私聊
                if (dynamicConditionBean != null) {
                    if (dynamicConditionBean.getStatus() == 1 || dynamicConditionBean.getStatus() == 4 || dynamicConditionBean.getStatus() == 7) {


                        showLoading();
                        presenter.getGetRequest(getActivity(), ServerUrl.startChat, 12);
                    } else {
                        toast("该动态被删除无法聊天");
                    }

                }
                break;
            case R.id.iv_share_image://分享

                new ShareDialog.Builder(getActivity())
                        .setDynamicConditionBean(dynamicConditionBean)
                        .show();

                break;
            default:
                break;
        }
    }


    /**
     * Long press on a top-level comment; an isShow of 0 blocks both delete and report. The
     * comment's author is offered delete (42), and others are offered report (41). Returning true
     * consumes the long press, so no plain click follows.
     */
    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        listBean = listBeans.get(position);
        if (listBean.getIsShow() != 0) {
            if (userBean().getId().equals(listBean.getUserId())) {
                actionName = "删除";
            } else {
                actionName = "举报";
            }


            new PostDialog.Builder(getActivity())
                    .setname(actionName)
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

        return true;
    }


    /**
     * Pull-to-refresh restarts at page 1 and sets isUpRefresh, so the detail branch clears the
     * loaded comments before the new first page arrives.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        isUpRefresh = true;
        page = 1;
        initData();
    }


    /**
     * Closes the marquee banner on this screen; nothing in this activity shows it again.
     */
    @OnClick(R.id.iv_deme)
    public void onViewClicked() {
        llMarqueeTextView.setVisibility(View.GONE);
    }

    /**
     * Opens the full-screen viewer on stringsurl at the tapped index. The grid's own pictureDatas
     * is not used, so stringsurl must match what the grid shows.
     */
    @Override
    public void onItemPictureClick(int itemPosition, int pictureIndex, String imageUrl, List<String> pictureDatas, ImageView imageView) {
        ImageActivity.start(getActivity(), stringsurl, pictureIndex);

    }
}
