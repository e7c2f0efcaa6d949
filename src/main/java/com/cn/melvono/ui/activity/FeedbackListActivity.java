/*
 * Shows a paged list of feedback entries with pull-to-refresh and load-more, and opens
 * FeedbackActivity from the submit button. The refresh layout's callbacks set pageNo and
 * isUpRefresh, then call initData. initData sends request tag 44 through the presenter, which
 * takes its parameters from setPublicInterfaceData and reports back to onPublicInterfaceSuccess or
 * onPublicInterfaceError. listBeans is kept across pages: a refresh clears it before merging the
 * new page, and a load-more appends to it.
 */
package com.cn.melvono.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cn.melvono.R;
import com.cn.melvono.bean.FeedbackBean;
import com.cn.melvono.common.MyActivity;
import com.cn.melvono.network.GsonUtils;
import com.cn.melvono.network.ServerUrl;
import com.cn.melvono.presenter.PublicInterfacePresenter;
import com.cn.melvono.presenter.view.PublicInterfaceView;
import com.cn.melvono.ui.adapter.FeedbackAdapter;
import com.hjq.bar.TitleBar;
import com.hjq.widget.layout.HintLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedbackListActivity extends MyActivity implements PublicInterfaceView, OnRefreshLoadMoreListener {

    @BindView(R.id.tv_bottn)
    TextView tvBottn;
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_submit_feedback)
    AppCompatButton btnSubmitFeedback;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.iv_hint_icon)
    HintLayout ivHintIcon;

    FeedbackAdapter feedbackAdapter;
    PublicInterfacePresenter presenter;
    /**
     * One-based page number sent as "pageNo". onRefresh resets it to 1, onLoadMore increments it,
     * and a failed load-more decrements it again.
     */
    int pageNo = 1;
    int pageSize = 10;
    /**
     * True for a pull-to-refresh, which replaces the list, and false for a load-more, which
     * appends to it. Both the success and error callbacks for tag 44 read it.
     */
    private boolean isUpRefresh = true;

    FeedbackBean feedbackBean;
    /**
     * Rows of every page loaded since the last refresh. The whole list is handed to the adapter
     * after each response.
     */
    List<FeedbackBean.ListBean> listBeans = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback_list;
    }

    @Override
    protected void initView() {
        // Must exist before initData or onResume use the presenter.
        presenter=new PublicInterfacePresenter(this);
        smartRefresh.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        // Tag 44 is the key that setPublicInterfaceData and both callbacks use to recognise this
        // page request.
        presenter.getGetRequest(getActivity(), ServerUrl.urlencoded, 44);
        // The list is set up once, so a loaded page does not send it back to the top.
        if (feedbackAdapter == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            feedbackAdapter=new FeedbackAdapter();
            recyclerView.setAdapter(feedbackAdapter);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter!=null){
            // presenter is set in initView, so the refresh only fires once the screen is
            // initialised. It reloads the list each time the activity comes back, for example
            // after submitting in FeedbackActivity.
            smartRefresh.autoRefresh(200);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the submit button to onViewClicked.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_submit_feedback)
    public void onViewClicked() {
        startActivity(FeedbackActivity.class);
    }

    @Override
    public Map<String, Object> setPublicInterfaceData(int tag) {
        // Only tag 44 gets parameters, and any other tag gets null. Example: after one load-more
        // the map holds pageNo 2 and pageSize 10.
        Map<String, Object> map = new HashMap<>();
        switch (tag){
            case 44:
                map.put("pageNo", pageNo);
                map.put("pageSize", pageSize);
                return map;
            default:
                return null;
        }
    }

    @Override
    public void onPublicInterfaceSuccess(String data, int tag) {
        switch (tag){
            case 44:
                // A refresh drops the old rows before the new page is added, while a load-more
                // keeps them.
                if (isUpRefresh) {
                    listBeans.clear();
                }
                smartRefresh.closeHeaderOrFooter();
                feedbackBean=GsonUtils.getPerson(data, FeedbackBean.class);
                // a short page means there is nothing more to load
                if (feedbackBean.getList().size()<10){
                    // Finishes the load after 200 ms as successful and marks that there is no more
                    // data, so the footer stops loading pages until the next refresh.
                    smartRefresh.finishLoadMore(200, true, true);
                }
                listBeans.addAll(feedbackBean.getList());
                // An empty result after merging shows the hint over the emptied list.
                feedbackAdapter.setNewData(listBeans);
                if (listBeans.size()!=0){
                    ivHintIcon.hide();
                }else {
                    ivHintIcon.show();
                    ivHintIcon.setHint("暂无反馈信息");
                    ivHintIcon.setIcon(R.drawable.feedback);
                }
                break;
        }
    }

    @Override
    public void onPublicInterfaceError(String error,int tag) {
        toast(error);
        // The spinner closes; a failed load-more gives its page back.
        smartRefresh.closeHeaderOrFooter();
        if (!isUpRefresh) pageNo--;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Example: on page 1, load-more sets pageNo to 2 and requests it. If that fails, the error
        // callback puts it back to 1, so the next attempt asks for page 2 again.
        isUpRefresh = false;
        pageNo++;
        initData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        isUpRefresh = true;
        // With pageNo back at 1 and isUpRefresh true, the response replaces the accumulated list
        // instead of adding to it.
        pageNo = 1;
        initData();
    }
}
