/*
 * Main screen: a NoScrollViewPager hosts three fixed fragment instances, bottom buttons switch
 * pages without animation, and the centre button moves to the map or, when already there, calls
 * setType(0) on the map fragment. On start it fetches the user info with tag 5 and stores the
 * returned data text under "userBean". On each resume it shows the IM total unread count as a
 * badge.
 */
package com.cn.melvono.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.cn.melvono.R;
import com.cn.melvono.common.MyActivity;
import com.cn.melvono.network.ServerUrl;
import com.cn.melvono.presenter.PublicInterfacePresenter;
import com.cn.melvono.presenter.view.PublicInterfaceView;
import com.cn.melvono.ui.fragment.MyFragment;
import com.cn.melvono.ui.fragment.NewlocationFragment;
import com.cn.melvono.ui.fragment.NewsFragment;
import com.cn.melvono.utils.SPUtils;
import com.hjq.widget.layout.NoScrollViewPager;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;

import java.util.Map;

/**
 * Main screen: the map (page 0), news (1) and my (2) pages, all kept loaded. The centre button
 * shows the map, and on the map opens the publish chooser.
 */
public class HomeActivity extends MyActivity implements PublicInterfaceView {

    @BindView(R.id.tv_unreadNum)
    TextView tvUnreadNum;
    @BindView(R.id.vp_home_pager)
    NoScrollViewPager mViewPager;
    @BindView(R.id.home_query)
    TextView homeQuery;
    @BindView(R.id.home_my)
    TextView homeMy;
    @BindView(R.id.iv_home_center)
    ImageView ivHomeCenter;
    @BindView(R.id.home_center)
    LinearLayout homeCenter;

    /**
     * Kept as a field, unlike the other pages, because the centre button calls setType on it
     * directly.
     */
    private final NewlocationFragment mapFragment = NewlocationFragment.newInstance();

    @Override
    protected int getLayoutId() {
        return R.layout.home_activity;
    }

    @Override
    protected void initView() {
        // The same instances are returned for each position; FragmentPagerAdapter calls getItem
        // only when it holds no fragment for that position yet.
        Fragment[] pages = {mapFragment, NewsFragment.newInstance(), MyFragment.newInstance()};
        // The user-visible-hint behaviour is what the news and my pages load their data on.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        // With three pages a limit of 2 keeps page 2 within reach even from page 0, so all three
        // stay created.
        mViewPager.setOffscreenPageLimit(2);
    }

    @Override
    protected void initData() {
        // The map cards and detail screens read the stored "userBean", so it is loaded here first.
        new PublicInterfacePresenter(this).getGetRequest(getActivity(), ServerUrl.getUserInfo, 5);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on each resume, so the badge catches up after returning from a chat.
        int unread = NIMClient.getService(MsgService.class).getTotalUnreadCount();
        tvUnreadNum.setText(String.valueOf(unread));
        // A count of 0 hides the badge instead of showing "0".
        tvUnreadNum.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.home_query, R.id.home_my, R.id.home_center})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_query:
                mViewPager.setCurrentItem(1, false);
                break;
            case R.id.home_my:
                mViewPager.setCurrentItem(2, false);
                break;
            case R.id.home_center:
                // A centre tap while already on the map keeps the page and passes 0 to the map
                // fragment's setType.
                if (mViewPager.getCurrentItem() == 0) {
                    mapFragment.setType(0);
                } else {
                    mViewPager.setCurrentItem(0, false);
                }
                break;
        }
    }

    @Override
    public Map<String, Object> setPublicInterfaceData(int tag) {
        // No parameters: the GET carries only the Authorization header that send adds from
        // storage.
        return null;
    }

    @Override
    public void onPublicInterfaceSuccess(String data, int tag) {
        // The tag is not checked since 5 is this screen's only request; data is the envelope's
        // data as JSON text, stored as is and parsed back with Gson by userBean().
        SPUtils.putString("userBean", data);
    }

    /**
     * A failed fetch leaves the previously stored "userBean" in place.
     */
    @Override
    public void onPublicInterfaceError(String error, int tag) {
    }
}
