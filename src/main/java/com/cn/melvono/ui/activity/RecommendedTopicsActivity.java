/*
 * Shows a searchable list of topics loaded from the server and returns the tapped one to the
 * caller. initData issues the GET request, whose query comes from pageNo, pageSize and name. The
 * keyboard search action stores the typed text in name and calls initData again. Results replace
 * the adapter data and are kept in dymoBean, so a tap returns the matching entry as the listBean
 * extra with RESULT_OK.
 */
package com.cn.melvono.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.melvono.R;
import com.cn.melvono.bean.DymoBean;
import com.cn.melvono.common.MyActivity;
import com.cn.melvono.network.GsonUtils;
import com.cn.melvono.network.ServerUrl;
import com.cn.melvono.presenter.PublicInterfacePresenter;
import com.cn.melvono.presenter.view.PublicInterfaceView;
import com.cn.melvono.ui.adapter.DymoAdapter;
import com.cn.melvono.utils.KeyBoardUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.widget.view.ClearEditText;

import java.util.HashMap;
import java.util.Map;

public class RecommendedTopicsActivity extends MyActivity implements PublicInterfaceView {


    @BindView(R.id.cl_information)
    ConstraintLayout clInformation;
    @BindView(R.id.tv_dimes)
    TextView tvDimes;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.et_context)
    ClearEditText etContext;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private PublicInterfacePresenter presenter;

    /**
     * Only page 1 is ever requested, with page size 10000; name starts empty, so the first load is
     * unfiltered.
     */
    private int pageNo = 1;
    private int pageSize = 10000;
    private String name = "";

    DymoAdapter dymoAdapter;
    DymoBean dymoBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommended_topics;
    }

    @Override
    protected void initView() {
        presenter = new PublicInterfacePresenter(this);
        ImmersionBar.setTitleBar(getActivity(), clInformation);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        dymoAdapter = new DymoAdapter();
        recyclerView.setAdapter(dymoAdapter);

        dymoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // position indexes dymoBean's list, the same list that was last given to the
                // adapter.
                intent.putExtra("listBean", dymoBean.getList().get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        etContext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; other actions return false so their default
                // handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyBoardUtils.hideInputForce(getActivity());
                    name = etContext.getText().toString();
                    initData();
                    return true;
                }
                return false;
            }
        });


    }

    @Override
    protected void initData() {
        presenter.getGetRequest(getActivity(), ServerUrl.post_labellist, 47);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    public Map<String, Object> setPublicInterfaceData(int tag) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("name", name);//搜索内容
        return params;
    }

    @Override
    public void onPublicInterfaceSuccess(String data, int tag) {
        // Each result replaces the whole list shown.
        dymoBean = GsonUtils.getPerson(data, DymoBean.class);
        dymoAdapter.setNewData(dymoBean.getList());

    }

    @Override
    public void onPublicInterfaceError(String error, int tag) {

    }
}
