/*
 * Shows the string passed in the "url" extra as rich text inside a TextView, below a title bar.
 */
package com.cn.melvono.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cn.melvono.R;
import com.cn.melvono.common.MyActivity;
import com.hjq.bar.TitleBar;
import com.zzhoujay.richtext.RichText;

public class XbannerparticularsActivity extends MyActivity {

    @BindView(R.id.t_test_title)
    TitleBar tTestTitle;
    @BindView(R.id.webview)
    TextView webview;
    private String url;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xbannerparticulars;
    }

    @Override
    protected void initView() {
        // The extra is given to RichText.from as the source to render; a missing extra gives null.
        url = getIntent().getStringExtra("url");
        RichText.from(url).into(webview);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the two @BindView fields to this activity after the layout is set up by the base
        // class.
        ButterKnife.bind(this);
    }
}
