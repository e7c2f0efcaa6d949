/*
 * Shows one activity post with its details, image grid and paged comments, and lets the user like,
 * comment, reply, report, delete, share or start a chat. Every server call goes through the
 * presenter with a numeric tag. setPublicInterfaceData switches on that tag to build the
 * parameters, and onPublicInterfaceSuccess and onPublicInterfaceError dispatch on the same tag.
 * Loading is always chained: the detail request (tag 22) runs first, and its success fires the
 * comment page request (tag 46). Each like, reply, delete or report success resets paging and runs
 * tag 22 again, so the post and comments are re-fetched together. Click handlers store the chosen
 * comment or reply in shared fields, and the tag's parameter builder reads them later.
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
import com.cn.melvono.ui.adapter.NineImgUrlAdapter;
import com.cn.melvono.ui.adapter.TopicDetailAdapter;
import com.cn.melvono.ui.dialog.DeleteTheCurrentDialog;
import com.cn.melvono.ui.dialog.MenuDialog;
import com.cn.melvono.ui.dialog.PostDialog;
import com.cn.melvono.ui.dialog.ReplyToPostsDialog;
import com.cn.melvono.ui.dialog.ShareDialog;
import com.cn.melvono.utils.ListStringdata;
import com.cn.melvono.utils.TimeUtils;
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
 * 活动描述
 */
public class ProgrammeDescriptionActivity extends MyActivity implements PublicInterfaceView,
        BaseQuickAdapter.OnItemChildClickListener, OnShopCartItemListener, OnLoadMoreListener, OnTitleBarListener,
        BaseQuickAdapter.OnItemLongClickListener, OnRefreshListener, OnItemPictureClickListener {

    /**
     * Created in initView; every request on this screen goes through it and reports back with the
     * tag it was given.
     */
    private PublicInterfacePresenter presenter;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.iv_deme)
    ImageView ivDeme;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_test_address)
    TextView tvTestAddress;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    @BindView(R.id.tv_time)
    TextView tvTime;
    /**
     * Shows the post's like count as its text and is checked whenever the server's likeStatus is
     * non-zero; clicking it sends tag 13.
     */
    @BindView(R.id.tv_ic_nolike)
    CheckBox tvIcNolike;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_activity_Time)
    TextView tvActivityTime;
    @BindView(R.id.tv_activityAddress)
    TextView tvActivityAddress;
    @BindView(R.id.tv_cost)
    TextView tvCost;
    /**
     * Tapping this view or tvComment opens the same top-level comment dialog (level 0, tag 23).
     */
    @BindView(R.id.et_fabu)
    TextView etFabu;
    @BindView(R.id.tv_01)
    TextView tv01;
    @BindView(R.id.tv_discuss)
    TextView tvDiscuss;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    /**
     * Chat button; it is hidden when the post belongs to the current user or is shown as deleted.
     */
    @BindView(R.id.btn_fa_bu)
    TextView btnFaBu;
    @BindView(R.id.cl_toBottomOf)
    ConstraintLayout clToBottomOf;

    /**
     * Read from the intent extra "dynamicId" on every initData call and sent by tags 22 and 46.
     */
    private String dynamicId;
    /**
     * Holds the text last confirmed in the reply dialog; read by tags 23, 24 and 25.
     */
    private String content;
    private String messageIds;
    String actionName;//举报和删除
    DynamicConditionBean dynamicConditionBean;//单条数据动态
    LeaveMessageBean leaveMessageBean;//评论
    /**
     * The comment picked by the latest comment click or long press; tags 24, 25, 28, 29, 41 and 42
     * read its id and owner.
     */
    LeaveMessageBean.ListBean listBean;//评论内部类
    /**
     * The reply picked inside a comment; tags 25, 29, 40 and 43 read its id and owner.
     */
    LeaveMessageBean.ListBean.LeaveMessageReplyVOListBean postReplyVOListBean;
    @BindView(R.id.nineTestlayout)
    NineGridTestLayout nineTestlayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_MarqueeTextView)
    ConstraintLayout llMarqueeTextView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.iv_share_image)
    ImageView ivShareImage;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    TopicDetailAdapter adapter;
    /**
     * Rebuilt from dynamicConditionBean on each detail load and sent to the chat screen as JSON
     * when tag 12 succeeds.
     */
    QueryListBean.ContentBean contentBean;
    /**
     * Index of the reason picked in the report menu, sent as "type" with tag 14.
     */
    private int type;
    /**
     * Sent as "bizType" with the post like, comment like, reply like and reply requests.
     */
    private int bizType = 3;
    /**
     * A mutable copy of the post's image URLs. The grid and the full-screen preview both read it,
     * so the preview indexes match the grid.
     */
    private ArrayList<String> stringsurl = new ArrayList<>();
    private List<String> list = new ArrayList<>();
    List<String> strings = new ArrayList<>();
    NineImgUrlAdapter nineImgUrlAdapter;

    /**
     * Paging for tag 46 (pageNo/pageSize). Load-more raises page by one. A reload after an action
     * folds the pages into rows; for example, page 2 with rows 10 becomes page 1 with rows 20.
     */
    private int page = 1;
    private int rows = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_programme;
    }

    @Override
    protected void initView() {
        // The adapter gets this activity as its listener. This lets the comment and reply
        // callbacks below (onChildItemClickListener and onLongChildItemClickListener) reach it.
        presenter = new PublicInterfacePresenter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new TopicDetailAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        // Pull-to-refresh and load-more both end in initData, which re-requests the detail;
        // isUpRefresh tells the success handler whether to keep the loaded comments.
        smartRefresh.setEnableRefresh(true);
        smartRefresh.setOnLoadMoreListener(this);
        smartRefresh.setOnRefreshListener(this);
        adapter.setOnItemLongClickListener(this);
    }

    @Override
    protected void initData() {
        // Runs on open and on each refresh or load-more; the comment page is fetched only after
        // this detail request succeeds.
        dynamicId = getIntent().getStringExtra("dynamicId");
        showLoading();
        presenter.getGetRequest(getActivity(), ServerUrl.detail, 22);
    }


    /**
     * All comments loaded so far across pages, and the same list passed to the adapter. Item
     * positions from the adapter index straight into it.
     */
    List<LeaveMessageBean.ListBean> listBeans = new ArrayList<>();

    /**
     * 右侧title举报或删除点击
     *
     * @param v
     */
    @Override
    public void onRightClick(View v) {
        // The owner gets a delete confirmation; anyone else gets a list of report reasons. Both
        // read dynamicConditionBean, which is set by the first detail load.
        super.onRightClick(v);
        if (userBean().getId().equals(dynamicConditionBean.getUserId())) {
            new DeleteTheCurrentDialog.Builder(getActivity())
                    .setListener(new DeleteTheCurrentDialog.OnListener() {
                        @Override
                        public void onCancel(BaseDialog dialog) {
                            // The delete request (tag 17) is sent from the dialog's onCancel
                            // callback; on success the screen shows a toast and finishes.
                            presenter.getPostStringRequest(getActivity(), ServerUrl.delete, 17);
                        }
                    })
                    .show();
        } else {
            new MenuDialog.Builder(getActivity())
                    .setList(ListStringdata.getIllegalTips(0))
                    .setListener(new MenuDialog.OnListener() {

                        @Override
                        public void onSelected(BaseDialog dialog, int position, Object o) {
                            // The picked position is stored before the request so tag 14 can send
                            // it as the report type.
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

    @OnClick({R.id.tv_ic_nolike, R.id.tv_comment, R.id.et_fabu, R.id.btn_fa_bu, R.id.iv_share_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each branch that needs post data waits until the detail has loaded into
            // dynamicConditionBean.
            case R.id.tv_ic_nolike:
                if (dynamicConditionBean != null) {
                    showLoading();
                    presenter.getPostStringRequest(getActivity(), ServerUrl.giveLike, 13);
                }

                break;
            case R.id.tv_comment:
                if (dynamicConditionBean != null) {
                    setReplyToPostsDialog(0, "");
                }
                break;
            case R.id.et_fabu:
                if (dynamicConditionBean != null) {
                    setReplyToPostsDialog(0, "");
                }
                break;
            case R.id.btn_fa_bu:
                //聊天
                if (dynamicConditionBean != null) {
                    // Statuses 1, 4 and 7 are the ones this screen treats as a live post, the same
                    // set used to choose the normal layout in tag 22's success.
                    if (dynamicConditionBean.getStatus() == 1 || dynamicConditionBean.getStatus() == 4 ||
                            dynamicConditionBean.getStatus() == 7) {
                        showLoading();
                        presenter.getGetRequest(getActivity(), ServerUrl.startChat, 12);
                    } else {
                        toast("该动态被删除无法聊天");
                    }
                }
                break;
            case R.id.iv_share_image:
                // Opens the share dialog with the current post; it does not check whether the
                // detail has loaded yet.
                new ShareDialog.Builder(getActivity())
                        .setDynamicConditionBean(dynamicConditionBean)
                        .show();
                break;
        }

    }

    @Override
    public Map<String, Object> setPublicInterfaceData(int tag) {
        // Tags that post to the server wrap their fields under a "data" key in body. Tags 12, 42,
        // 43 and 46 return the flat map, and tag 22 returns its own map.
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> body = new HashMap<>();
        switch (tag) {
            case 22:
                // The detail request always asks for type 3 along with the post id.
                Map<String, Object> detailParams = new HashMap<>();
                detailParams.put("dynamicId", dynamicId);
                detailParams.put("type", 3);
                return detailParams;
            case 17://删除动态
                map.put("id", dynamicConditionBean.getDynamicId());
                body.put("data", map);
                return body;
            case 46:
                // Comment page request; pageNo and pageSize come from the paging fields, so a
                // reload with enlarged rows fetches every loaded comment in one page.
                map.put("dynamicId", dynamicId);
                map.put("pageNo", page);
                map.put("pageSize", rows);
                return map;

            case 14://举报
                map.put("byUserId", dynamicConditionBean.getUserId());
                map.put("dynamicId", dynamicConditionBean.getDynamicId());
                map.put("type", type);
                body.put("data", map);
                return body;
            case 13://给动态点赞
                map.put("dynamicId", dynamicConditionBean.getDynamicId());
                map.put("targetUserId", dynamicConditionBean.getUserId());
                map.put("bizType", bizType);
                body.put("data", map);
                return body;
            case 12://获取聊天id
                map.put("targetUserId", dynamicConditionBean.getUserId());
                return map;
            case 23://一级回复
                // A top-level comment on the post; it carries the post title and author plus a
                // fixed type of 2.
                map.put("bizType", bizType);
                map.put("content", content);
                map.put("dynamicId", dynamicConditionBean.getDynamicId());
                map.put("title", dynamicConditionBean.getTitle());//动态标题
                map.put("dynamicUserId", dynamicConditionBean.getUserId());//动态作者
                map.put("type", 2);
                body.put("data", map);
                return body;
            case 24://二级回复
                // A reply to a comment; listBean must already hold the comment chosen in
                // onItemChildClick.
                map.put("bizType", bizType);
                map.put("content", content);
                map.put("dynamicId", dynamicConditionBean.getDynamicId());
                map.put("leaveMessageId", listBean.getId());//评论id
                map.put("leaveMessageUserId", listBean.getUserId());//评论的所有者
                map.put("dynamicTitle", dynamicConditionBean.getTitle());
                map.put("dynamicUserId", dynamicConditionBean.getUserId());
                body.put("data", map);
                return body;
            case 25://三级回复
                // A reply to a reply; it adds the target reply's id and author, so both listBean
                // and postReplyVOListBean must be set first.
                map.put("bizType", bizType);
                map.put("content", content);
                map.put("dynamicId", dynamicConditionBean.getDynamicId());
                map.put("leaveMessageId", listBean.getId());//评论id
                map.put("leaveMessageUserId", listBean.getUserId());//评论的所有者
                map.put("dynamicTitle", dynamicConditionBean.getTitle());
                map.put("dynamicUserId", dynamicConditionBean.getUserId());
                map.put("targetUserId", postReplyVOListBean.getUserId());
                map.put("targetReplyId", postReplyVOListBean.getId());
                body.put("data", map);
                return body;
            case 28://评论点赞
                map.put("dynamicId", dynamicConditionBean.getDynamicId());
                map.put("leaveMessageId", listBean.getId());//评论id
                map.put("targetUserId", listBean.getUserId());
                map.put("bizType", bizType);
                body.put("data", map);
                return body;
            case 41://评论举报
                map.put("byUserId", listBean.getUserId());
                map.put("leaveMessageId", listBean.getId());//评论id
                body.put("data", map);
                return body;
            case 42://删除自己的一级回复
                map.put("leaveMessageId", listBean.getId());//评论id
                return map;
            case 29://评论回复点赞
                map.put("bizType", bizType);
                map.put("dynamicId", dynamicConditionBean.getDynamicId());
                map.put("leaveMessageId", listBean.getId());
                map.put("leaveMessageReplyId", postReplyVOListBean.getId());
                map.put("targetUserId", postReplyVOListBean.getUserId());
                body.put("data", map);
                return body;
            case 40://对评论回复的回复举报
                map.put("byUserId", postReplyVOListBean.getUserId());
                map.put("leaveMessageReplyId", postReplyVOListBean.getId());
                body.put("data", map);
                return body;
            case 43://删除自己的评论回复
                map.put("leaveMessageReplyId", postReplyVOListBean.getId());
                return map;
        }
        // A tag with no case here gets null parameters.
        return null;
    }

    @Override
    public void onPublicInterfaceSuccess(String data, int tag) {
        // The loading indicator closes first for every tag, including the ones below that start a
        // new request.
        showComplete();
        switch (tag) {

            case 22:
                // Only a pull refresh clears the list here; a load-more keeps the earlier pages so
                // tag 46 can append to them.
                if (isUpRefresh) {
                    listBeans.clear();
                }
                smartRefresh.closeHeaderOrFooter();

                // Replaces the post data on every detail load; all the checks below read this
                // fresh copy.
                dynamicConditionBean = GsonUtils.getPerson(data, DynamicConditionBean.class);

                // The owner sees "删除" in the title bar and no chat button; other users see "举报".
                if (String.valueOf(dynamicConditionBean.getUserId()).equals(userBean().getId())) {
                    btnFaBu.setVisibility(View.GONE);
                    titlebar.setRightTitle("删除");//删除
                } else {
                    titlebar.setRightTitle("举报");
                }
                // Any status outside 1, 4 and 7 shows a placeholder instead: a default avatar,
                // grey "deleted" text, and no time, place, cost or chat button.
                if (dynamicConditionBean.getStatus() != 1 && dynamicConditionBean.getStatus() != 4 &&
                        dynamicConditionBean.getStatus() != 7
                ) {
                    tvActivityTime.setVisibility(View.GONE);
                    tvActivityAddress.setVisibility(View.GONE);
                    tvCost.setVisibility(View.GONE);
                    tvTitle.setTextSize(16);
                    ImageLoader.with(getActivity()).load(R.mipmap.default_2).circle().into(ivHead);
                    tvTitle.setText("该动态已被删除");
                    btnFaBu.setVisibility(View.GONE);
                    tvContent.setTextColor(Color.parseColor("#FFC5C5C5"));
                    tvTitle.setTextColor(Color.parseColor("#FFC5C5C5"));
                    tvContent.setText("暂无内容");
                    tvName.setText(dynamicConditionBean.getNickname());
                    tvTestAddress.setText(dynamicConditionBean.getAddress());
                } else {
                    ImageLoader.with(getActivity()).load(dynamicConditionBean.getAvatarUrl()).circle().into(ivHead);
                    tvName.setText(dynamicConditionBean.getNickname());
                    tvTestAddress.setText(dynamicConditionBean.getAddress());
                    // The introduction starts from the profession, or empty if null, and appends
                    // the non-empty fields. For example, profession "Chef", goodAt "baking" and an
                    // empty interest give "Chef,擅长baking".
                    String introduction = dynamicConditionBean.getProfession() == null ? "" : dynamicConditionBean.getProfession();
                    if (!TextUtils.isEmpty(dynamicConditionBean.getGoodAt()))
                        introduction += ",擅长" + dynamicConditionBean.getGoodAt();
                    if (!TextUtils.isEmpty(dynamicConditionBean.getInterest()))
                        introduction += ", 喜欢" + dynamicConditionBean.getInterest();
                    tvIntroduce.setText(introduction);
                    // The creation time is parsed with the given pattern and turned into a
                    // relative display string by the NIM time helper.
                    tvTime.setText(TimeUtil.getTimeShowString(TimeUtil.getStringToDate(dynamicConditionBean.getCreateTime(), "yyyy-MM-dd HH:mm:s"), true));
                    if (TextUtils.isEmpty(dynamicConditionBean.getActivityTime())) {
                        tvActivityTime.setText(getString(R.string.time_agreed));
                    } else {
                        tvActivityTime.setText(TimeUtils.formatActivityTime(TimeUtils.parseServerTime(dynamicConditionBean.getActivityTime(), "yyyy-MM-dd HH:mm:ss")));
                    }
                    if (TextUtils.isEmpty(dynamicConditionBean.getActivityAddress())) {
                        tvActivityAddress.setText(getString(R.string.Location_agreed));
                    } else {
                        tvActivityAddress.setText(dynamicConditionBean.getActivityAddress());
                    }
//                activityCostType  1-不产生费用，2-我买单，3-AA制
                    if (dynamicConditionBean.getActivityCostType() == 1) {
                        tvCost.setText("不产生费用");
                    } else if (dynamicConditionBean.getActivityCostType() == 2) {
                        tvCost.setText("我买单");
                    } else if (dynamicConditionBean.getActivityCostType() == 3) {
                        tvCost.setText("AA制");
                    } else {
                        // Any other cost type shows the per-person amount; for example, 50 gives
                        // "50/人".
                        tvCost.setText(dynamicConditionBean.getActivityCost() + "/人");
                    }
                    // The like count is the checkbox's own text, so the number and the like state
                    // sit in one view.
                    tvIcNolike.setText("" + dynamicConditionBean.getLikeCount());
                    tvTitle.setText(dynamicConditionBean.getTitle());
                    tvContent.setText(dynamicConditionBean.getContent());
                    tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    if (dynamicConditionBean.getLikeStatus() != 0) {
                        tvIcNolike.setChecked(true);
                    } else {
                        tvIcNolike.setChecked(false);
                    }
                    if (!TextUtils.isEmpty(dynamicConditionBean.getImageUrl())) {
                        // Splits the comma-separated URLs; for example, "a.jpg,b.jpg" gives two
                        // grid images. The fixed-size list from Arrays.asList is copied into
                        // stringsurl.
                        list = Arrays.asList(dynamicConditionBean.getImageUrl().split(","));
                        stringsurl.clear();
                        for (String s : list) {
                            stringsurl.add(s);
                        }
                        if (!TextUtils.isEmpty(dynamicConditionBean.getImageUrl())) {
                            nineTestlayout.setListener(this);
                            nineTestlayout.setUrlList(stringsurl);
                        }
                    }
                }
                // Converts the post into the bean that the chat launch in tag 12's success needs.
                contentBean = PostDetailsActivity.setcontentBean(dynamicConditionBean);

                // The comment page is requested only after the detail has loaded, because tag 46's
                // success reads dynamicConditionBean.
                presenter.getGetRequest(getActivity(), ServerUrl.leave_message_page_list, 46);
                break;
            case 46:
                leaveMessageBean = GsonUtils.getPerson(data, LeaveMessageBean.class);
                // Fewer items than the page size (rows) marks the end. The footer finishes after
                // 200 ms with no more data, so load-more stops firing.
                if (leaveMessageBean.getList().size() < rows) {
                    smartRefresh.finishLoadMore(200, true, true);
                }
                // New page items are appended to the shared list; clearing happens only in tag
                // 22's success or before a reload.
                listBeans.addAll(leaveMessageBean.getList());
                tvComment.setText("" + leaveMessageBean.getTotal());
                // The post author's id is passed to the adapter only when there are comments to
                // show; otherwise the empty-state text appears.
                if (listBeans.size() != 0) {
                    tvNoData.setVisibility(View.GONE);
                    adapter.setUserid(dynamicConditionBean.getUserId());
                } else {

                    tvNoData.setVisibility(View.VISIBLE);
                }
                // The adapter is given the same list object each time, so it always shows
                // everything loaded.
                adapter.setNewData(listBeans);
                break;
            case 17:
                toast("删除成功");
                finish();
                break;
            case 14:
                toast("举报成功");
                break;
            // Each like change reloads the post and every loaded comment. With page 3 and rows 10,
            // the next tag 46 asks for pageNo 1 with pageSize 30. rows stays 30 afterwards.
            case 13: //点赞与取消
            case 29: //评论点赞与取消
            case 28:
                /**
                 * 从第一页起按已加载的条数重新加载
                 */
                rows = page * rows;
                page = 1;
                listBeans.clear();
                showLoading();
                presenter.getGetRequest(getActivity(), ServerUrl.detail, 22);

                break;
            case 12:    //获取聊天id
                // contentBean is set on every detail load, so it normally opens the NIM chat
                // screen with the post author's account and the post as JSON.
                if (contentBean != null) {
                    SessionCustomization sessionCustomization = SessionHelper.getP2pCustomization();
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), P2PMessageActivity.class);
//                    把合法的account 传过去进行聊天
                    intent.putExtra("account", contentBean.getUserId());
                    intent.putExtra("contentBean", new Gson().toJson(contentBean));
                    intent.putExtra("customization", sessionCustomization);
                    getActivity().startActivity(intent);
                } else {
                    // The fallback opens a NIM session only for a post with status 1.
                    if (dynamicConditionBean.getStatus() == 1) {
                        NimUIKit.startP2PSession(getActivity(), dynamicConditionBean.getUserId());
                    }
                }

                break;

            // Posting any level of reply reloads the post and all loaded comments the same way as
            // a like does.
            case 23://一级回复
            case 24://二级回复评论
            case 25://三级回复
                /**
                 * 从第一页起按已加载的条数重新加载
                 */
                rows = page * rows;
                page = 1;
                listBeans.clear();
                showLoading();
                presenter.getGetRequest(getActivity(), ServerUrl.detail, 22);


                break;
            // Reporting or deleting a comment or reply reloads everything so the list shows its
            // new state.
            case 41://评论举报
            case 42://删除自己的回复
            case 43://删除自己的评论回复

                /**
                 * 从第一页起按已加载的条数重新加载
                 */
                rows = page * rows;
                page = 1;
                listBeans.clear();
                showLoading();
                presenter.getGetRequest(getActivity(), ServerUrl.detail, 22);
                break;
        }


    }

    @Override
    public void onPublicInterfaceError(String error, int tag) {
        // Every failure closes the loading indicator and shows the server's error text.
        showComplete();
        toast(error);
        // The spinner closes; a failed load-more (page 2 on) gives its page back.
        smartRefresh.closeHeaderOrFooter();
        if (!isUpRefresh && page > 1 && (tag == 22 || tag == 46)) page--;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers to this activity's views; the fields
        // are null until this runs.
        ButterKnife.bind(this);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes listBeans directly, because the adapter holds that same list.
        listBean = listBeans.get(position);
        switch (view.getId()) {
            case R.id.cl_top://评论回复
                setReplyToPostsDialog(1, listBean.getNickname());
                break;
            case R.id.cb_xin://点赞评论

                    showLoading();
                    // Likes or unlikes the selected comment; tag 28 sends listBean's id and owner.
                    presenter.getPostStringRequest(getActivity(), ServerUrl.like, 28);

                break;
        }
    }

    private void setReplyToPostsDialog(int i, String nickName) {
        // The level chooses the request on confirm: 0 is a top-level comment (tag 23), 1 is a
        // reply to a comment (tag 24), and 2 is a reply to a reply (tag 25); other values send
        // nothing.
        new ReplyToPostsDialog.Builder(getActivity()).setListener(new ReplyToPostsDialog.OnListener() {

            @Override
            public void onCompleted(BaseDialog dialog, String data) {
                content = data;
                showLoading();
                if (i == 0) {//一级回复
                    presenter.getPostStringRequest(getActivity(), ServerUrl.leave_message, 23);
                } else if (i == 1) {//二级回复
                    presenter.getPostStringRequest(getActivity(), ServerUrl.reply, 24);
                } else if (i == 2) {//三级回复
                    presenter.getPostStringRequest(getActivity(), ServerUrl.reply, 25);
                }

            }
        }, i, nickName).show();
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        listBean = listBeans.get(position);
        // isShow equal to 0 marks a comment as deleted, and no action is offered for it.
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
                            // actionName is a field read when the user picks, so it holds the
                            // label set by the most recent long press.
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
        // Returning true consumes the long press, including when the comment is deleted.
        return true;
    }


    /**
     * The checked callbacks from OnShopCartItemListener do nothing here; only the click callbacks
     * below act on comments.
     */
    @Override
    public void OnParentCheckedListener(boolean ischeck, int parentPos) {

    }


    @Override
    public void OnChildCheckedListener(boolean ischeck, int parentPos, int childPos) {

    }


    @Override
    public void onChildItemClickListener(View view, int groupPosition, int childPosition) {
        listBean = listBeans.get(groupPosition);
        // groupPosition indexes the comment and childPosition indexes its reply list. Both
        // beans are set before the switch because tags 25 and 29 read them.
        postReplyVOListBean = listBeans.get(groupPosition).getLeaveMessageReplyVOList().get(childPosition);
        switch (view.getId()) {
            case R.id.cl_top://评论回复
                setReplyToPostsDialog(2, postReplyVOListBean.getNickname());
                break;
            case R.id.cb_xin://点赞评论回复
                showLoading();
                presenter.getPostStringRequest(getActivity(), ServerUrl.post_reply_like, 29);
                break;
        }
    }

    @Override
    public void onLongChildItemClickListener(View child, int groupPosition, int childPosition) {
        // Only the reply bean is updated here, because the delete (43) and report (40) tags read
        // nothing from listBean.
        postReplyVOListBean = listBeans.get(groupPosition).getLeaveMessageReplyVOList().get(childPosition);
        if (userBean().getId().equals(postReplyVOListBean.getUserId())) {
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
                            presenter.getGetRequest(getActivity(), ServerUrl.leave_message_reply, 43);
                        } else if (actionName.equals("举报")) {
                            presenter.getPostStringRequest(getActivity(), ServerUrl.inform, 40);
                        }

                    }
                })
                .show();
    }

    /**
     * Starts true, so the first detail load clears the comment list before the first page arrives.
     */
    private boolean isUpRefresh = true;

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // A load-more also re-fetches the post detail first; tag 22's success then chains the next
        // comment page without clearing.
        isUpRefresh = false;
        page = page + 1;
        initData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resets to the first page; tag 22's success clears the list because isUpRefresh is true.
        isUpRefresh = true;
        page = 1;
        initData();
    }

    @OnClick(R.id.tv_01)
    public void onViewClicked() {
        // Hides the marquee banner when its close view is tapped.
        llMarqueeTextView.setVisibility(View.GONE);
    }

    @Override
    public void onItemPictureClick(int itemPosition, int picturePosition, String s, List<String> urls, ImageView imgView) {
        // Opens the full-screen viewer on stringsurl at the tapped index; the urls argument passed
        // in is not used.
        ImageActivity.start(getActivity(), stringsurl, picturePosition);
    }


}
