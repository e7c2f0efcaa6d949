/*
 * Lists messages page by page with pull-to-refresh and load-more. A long press deletes one
 * message, a tap on an item's top area opens a detail screen, and leaving or refreshing posts the
 * ids of items with status 1. Every request goes through the presenter with a tag: 26 loads a
 * page, 27 posts ids and 39 removes a message. setPublicInterfaceData builds each tag's parameters
 * from shared fields (page, rows, readMessageIds, contentBean), so those must be set before the
 * matching request is sent. contentBeanList backs the adapter: a refresh clears it, a load-more
 * appends to it and a delete removes the chosen item.
 */
package com.cn.melvono.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.melvono.R;
import com.cn.melvono.bean.INewsChannelBean;
import com.cn.melvono.common.MyActivity;
import com.cn.melvono.network.GsonUtils;
import com.cn.melvono.network.ServerUrl;
import com.cn.melvono.presenter.PublicInterfacePresenter;
import com.cn.melvono.presenter.view.PublicInterfaceView;
import com.cn.melvono.ui.adapter.INewsChannelAdapter;
import com.cn.melvono.ui.dialog.DeleteTheCurrentDialog;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.dialog.base.BaseDialog;
import com.hjq.widget.layout.HintLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class INewsChannelActivity extends MyActivity implements PublicInterfaceView, OnRefreshListener, OnLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener, OnTitleBarListener {

    @BindView(R.id.tv_bottn)
    TextView tvBottn;
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.iv_hint_icon)
    HintLayout ivHintIcon;
    
    private PublicInterfacePresenter presenter;
    /**
     * Ids gathered by reportReadMessages and sent as "messageIds" with tag 27. The list is rebuilt
     * from scratch on each call.
     */
    private List<String> readMessageIds = new ArrayList<>();
    INewsChannelAdapter adapter;
    INewsChannelBean iNewsChannelBean;

    /**
     * One-based page number sent as "pageNo". It is reset on refresh, incremented on load-more and
     * decremented after a failed load-more.
     */
    private int page = 1;
    private int rows = 10;

    List<INewsChannelBean.ContentBean> contentBeanList = new ArrayList<>();
    /**
     * The item last tapped or long-pressed. Tag 39 reads its message id, and a successful delete
     * removes this exact object from the list.
     */
    INewsChannelBean.ContentBean contentBean;
    /**
     * True makes the next page replace contentBeanList, and false makes it append.
     */
    private boolean isUpRefresh = true;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_i_news_channel;
    }

    @Override
    protected void initView() {
        tvBottn.setVisibility(View.VISIBLE);
        presenter = new PublicInterfacePresenter(this);
        smartRefresh.setOnLoadMoreListener(this::onLoadMore);
        smartRefresh.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new INewsChannelAdapter(contentBeanList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is looked up by the long-pressed position only when the dialog's
                // onCancel callback runs. It is then stored in contentBean, and the removal
                // request with tag 39 is sent from there.
                new DeleteTheCurrentDialog.Builder(getActivity())
                        .setMessage("确认删除所选消息吗？")
                        .setListener(new DeleteTheCurrentDialog.OnListener() {
                            @Override
                            public void onCancel(BaseDialog dialog) {
                                contentBean=contentBeanList.get(position);
                                presenter.getGetRequest(getActivity(), ServerUrl.remove, 39);
                            }
                        }).show();
                // Marks the long press as handled.
                return true;
            }
        });
    }

    @Override
    public void onLeftClick(View v) {
        super.onLeftClick(v);
        reportReadMessages();
    }

    /**
     * Collects the ids of loaded items whose status is 1 and posts them with tag 27, and sends
     * nothing when none match. Example: items with status 1, 0, 1 give two ids.
     */
    private void reportReadMessages() {
        readMessageIds.clear();
        for (int i = 0; i < contentBeanList.size(); i++) {
            if (contentBeanList.get(i).getStatus() == 1) {
                readMessageIds.add(contentBeanList.get(i).getId());
            }
        }
        if (readMessageIds.size() != 0) {
            presenter.getPostStringRequest(getActivity(), ServerUrl.read, 27);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {
        // Each of the two callbacks starts with showComplete, which ends this loading state
        // whatever the result.
        showLoading();
        presenter.getGetRequest(getActivity(), ServerUrl.message_info, 26);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public Map<String, Object> setPublicInterfaceData(int tag) {
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> body = new HashMap<>();
        switch (tag) {
            case 26:
                // Example: after two load-mores the map holds pageNo 3 and pageSize 10.
                Map<String, Object> pageParams = new HashMap<>();
                pageParams.put("pageNo", page);
                pageParams.put("pageSize", rows);
                return pageParams;
            case 27:
                // The ids are wrapped as {"data": {"messageIds": [...]}}.
                params.put("messageIds", readMessageIds);
                body.put("data", params);
                return body;
            case 39:
                // contentBean must already hold the item chosen through the long-press dialog.
                params.put("messageId", contentBean.getMessageId());
                return params;
            default:
                return null;
        }
    }

    @Override
    public void onPublicInterfaceSuccess(String data, int tag) {
        // Ends loading for every tag, including 27, which has no case below.
        showComplete();
        switch (tag) {
            case 26:
                if (isUpRefresh) {
                    contentBeanList.clear();
                }
                smartRefresh.closeHeaderOrFooter();
                iNewsChannelBean = GsonUtils.getPerson(data, INewsChannelBean.class);
                // With null content the hint is shown over the list as it stands. On a refresh it
                // is already empty.
                if (iNewsChannelBean.getContent()!=null){
                    // Fewer than 10 rows is taken as the last page, so the footer reports no more
                    // data until the next refresh.
                    if (iNewsChannelBean.getContent().size() < 10) {
                        smartRefresh.finishLoadMore(200, true, true);
                    }
                    contentBeanList.addAll(iNewsChannelBean.getContent());
                    if (contentBeanList.size() != 0) {
                        ivHintIcon.hide();
                    } else {
                        ivHintIcon.show();
                    }
                }else {
                    ivHintIcon.show();
                }
                adapter.setNewData(contentBeanList);
                break;
            case 39:
                // Removes the same object captured in contentBean and then redraws the list with
                // the hint matching its new size.
                contentBeanList.remove(contentBean);
                if (contentBeanList.size() != 0) {
                    ivHintIcon.hide();
                } else {
                    ivHintIcon.show();
                }
                adapter.setNewData(contentBeanList);
                break;
        }
    }

    @Override
    public void onPublicInterfaceError(String error, int tag) {
        showComplete();
        // A failed page closes the spinner; a failed load-more gives its page back.
        if (tag == 26) {
            smartRefresh.closeHeaderOrFooter();
            if (!isUpRefresh) page--;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        isUpRefresh = false;
        // Example: page 2 becomes 3 and is requested. If it fails, the error callback restores 2.
        page++;
        initData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        isUpRefresh = true;
        page = 1;
        initData();
        // reportReadMessages reads contentBeanList as it stands at the moment of this call.
        reportReadMessages();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is captured before checking the view id, and only cl_top leads anywhere.
        contentBean = contentBeanList.get(position);
        switch (view.getId()) {
            case R.id.cl_top:
                // Message types 1, 2 and 3 choose the detail screen, and other types do nothing.
                // dynamicId is passed as a string by concatenating it with "".
                if (contentBean.getMessageContent().getType() == 1) {
                    startActivity(new Intent(getActivity(), TopicDetailsActivity.class).putExtra("dynamicId", "" + contentBean.getMessageContent().getDynamicId()));
                } else if (contentBean.getMessageContent().getType() == 2) {
                    startActivity(new Intent(getActivity(), PostDetailsActivity.class).putExtra("dynamicId", "" + contentBean.getMessageContent().getDynamicId()));
                } else if (contentBean.getMessageContent().getType() == 3) {
                    startActivity(new Intent(getActivity(), ProgrammeDescriptionActivity.class).putExtra("dynamicId", "" + contentBean.getMessageContent().getDynamicId()));
                }
                break;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Releasing the back key finishes the screen and posts the ids of status-1 items.
        // Returning true skips the default key handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            finish();
            reportReadMessages();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
