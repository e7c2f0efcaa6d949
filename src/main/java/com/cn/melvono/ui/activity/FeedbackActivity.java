/*
 * Feedback form: on submit the trimmed text is checked, then the presenter asks
 * setPublicInterfaceData for the body and posts it as JSON to ServerUrl.feedback. Success toasts
 * and finishes; an error message is toasted and the form stays open.
 */
package com.cn.melvono.ui.activity;

import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.cn.melvono.R;
import com.cn.melvono.common.MyActivity;
import com.cn.melvono.network.ServerUrl;
import com.cn.melvono.presenter.PublicInterfacePresenter;
import com.cn.melvono.presenter.view.PublicInterfaceView;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the typed feedback (tag 48) and closes; FeedbackListActivity reloads when it returns.
 */
public class FeedbackActivity extends MyActivity implements PublicInterfaceView {

    @BindView(R.id.et_feedback)
    EditText etFeedback;

    private PublicInterfacePresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        // Created in initView so it exists before any click reaches onViewClicked.
        presenter = new PublicInterfacePresenter(this);
    }

    @Override
    protected void initData() {
    }

    @OnClick(R.id.btn_feedback_commit)
    public void onViewClicked() {
        // Whitespace-only input counts as empty and is stopped before any request.
        if (TextUtils.isEmpty(etFeedback.getText().toString().trim())) {
            toast("请输入反馈内容");
            return;
        }
        presenter.getPostStringRequest(getActivity(), ServerUrl.feedback, 48);
    }

    @Override
    public Map<String, Object> setPublicInterfaceData(int tag) {
        // The tag is not checked; the body nests as {"data":{"content":...}}, so typing "  slow
        // map  " posts {"data":{"content":"slow map"}}.
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> data = new HashMap<>();
        // Read again here, but getPostStringRequest calls this synchronously, so it is the same
        // text the check saw.
        data.put("content", etFeedback.getText().toString().trim());
        map.put("data", data);
        return map;
    }

    @Override
    public void onPublicInterfaceSuccess(String data, int tag) {
        toast("提交成功");
        // Finishing returns to the screen that opened this one.
        finish();
    }

    @Override
    public void onPublicInterfaceError(String error, int tag) {
        toast(error);
    }
}
