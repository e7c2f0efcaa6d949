/*
 * Runs an introductory pager and records that it has been finished. initView finds the pager,
 * indicator and complete button and links the indicator to the pager. initData then attaches a
 * GuidePagerAdapter and registers this class for page events, which keep the complete button
 * visible only while the last page is settled. Tapping the button stores false under "yindao",
 * opens HomeActivity if an "Authorization" value is stored and LoginActivity otherwise, and
 * finishes this screen in both cases.
 */
package com.cn.melvono.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cn.melvono.R;
import com.cn.melvono.common.MyActivity;
import com.cn.melvono.ui.adapter.GuidePagerAdapter;
import com.cn.melvono.utils.SPUtils;
import com.rd.PageIndicatorView;

public final class GuideActivity extends MyActivity
        implements ViewPager.OnPageChangeListener {

    @BindView(R.id.vp_guide_pager)
    ViewPager vpGuidePager;
    @BindView(R.id.pv_guide_indicator)
    PageIndicatorView pvGuideIndicator;
    @BindView(R.id.btn_guide_complete)
    AppCompatButton btnGuideComplete;

    /**
     * These point at the same views as the ButterKnife fields above but are looked up separately
     * in initView, and the page logic uses only these.
     */
    private ViewPager mViewPager;
    private PageIndicatorView mIndicatorView;
    private View mCompleteView;

    private GuidePagerAdapter mPagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.guide_activity;
    }

    @Override
    protected void initView() {
        mViewPager = findViewById(R.id.vp_guide_pager);
        mIndicatorView = findViewById(R.id.pv_guide_indicator);
        mCompleteView = findViewById(R.id.btn_guide_complete);

        mIndicatorView.setViewPager(mViewPager);
    }

    @Override
    protected void initData() {
        mPagerAdapter = new GuidePagerAdapter();
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Hides the button as soon as the user drags away from the last page, which is when the
        // pixel offset rises above zero.
        if (mViewPager.getCurrentItem() == mPagerAdapter.getCount() - 1 && positionOffsetPixels > 0) {
            mCompleteView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Visibility is recomputed only once scrolling stops. Example: with three pages, settling
        // on index 2 shows the button and any other index hides it.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            mCompleteView.setVisibility(mViewPager.getCurrentItem() == mPagerAdapter.getCount() - 1 ?
                    View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_guide_complete)
    public void onViewClicked() {
        SPUtils.putBoolean("yindao", false);
        // The choice of next screen rests only on whether the key exists, not on its value.
        if (SPUtils.contains("Authorization")){
             startActivity(HomeActivity.class);
             finish();
         }else {
             startActivity(LoginActivity.class);
             finish();
         }
    }
}
