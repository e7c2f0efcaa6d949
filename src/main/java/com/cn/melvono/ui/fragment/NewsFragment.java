/*
 * Shows the messages tab. One summary line gives the newest notification's sender and action, with
 * its time. A badge count is read from the titlemun preference. The tab switches between an empty
 * background and the content area. The newest notification is fetched with tag 26 as page 1 of
 * size 1 on resume, when the tab becomes visible, and when a non-empty socket message arrives.
 * EventBus MessageEvents only refresh the badge. The fragment registers on EventBus in initView
 * and unregisters in onDestroy.
 */
package com.cn.melvono.ui.fragment;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cn.melvono.MessageEvent;
import com.cn.melvono.R;
import com.cn.melvono.bean.INewsChannelBean;
import com.cn.melvono.common.MyLazyFragment;
import com.cn.melvono.network.GsonUtils;
import com.cn.melvono.network.ServerUrl;
import com.cn.melvono.presenter.PublicInterfacePresenter;
import com.cn.melvono.presenter.view.PublicInterfaceView;
import com.cn.melvono.ui.activity.HomeActivity;
import com.cn.melvono.ui.activity.INewsChannelActivity;
import com.cn.melvono.ui.activity.SearchActivity;
import com.cn.melvono.utils.ONSocketListener;
import com.cn.melvono.utils.SPUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.netease.nim.uikit.common.ui.drop.DropFake;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsFragment extends MyLazyFragment<HomeActivity> implements OnTitleBarListener, PublicInterfaceView, ONSocketListener {


    @BindView(R.id.tv_title)
    TitleBar tvTitle;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_dynamic_state)
    TextView tvDynamicState;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tv_hong)
    DropFake tvHong;
    @BindView(R.id.emptyBg)
    TextView emptyBg;
    @BindView(R.id.recyclerView)
    ConstraintLayout recyclerView;
    /**
     * The last parsed response; the recent-contacts callback reads it again to decide the empty
     * state.
     */
    INewsChannelBean iNewsChannelBean;
    @BindView(R.id.cl_top)
   ConstraintLayout clTop;
    /**
     * The newest notification (tag 26) is fetched again whenever the tab becomes visible, once
     * initView has created the presenter (onResume loads it the first time).
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && presenter != null)
            presenter.getGetRequest(getActivity(), ServerUrl.message_info, 26);
    }

    public static NewsFragment newInstance() {
        return new NewsFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_s;
    }

    @Override
    protected void initView() {
        ImmersionBar.setTitleBar(getAttachActivity(), tvTitle);
        presenter = new PublicInterfacePresenter(this);
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // initView on this instance from failing.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        tvTitle.getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//加粗
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is null until initView. Once it exists, each resume refetches the newest
        // notification and reads the badge count again.
        if (presenter != null) {
            initData();
            settitlemun();
        }
    }

    @Override
    protected void initData() {
        presenter.getGetRequest(getActivity(), ServerUrl.message_info, 26);
    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        // The title bar's right button opens search.
        startActivity(SearchActivity.class);
    }

    private PublicInterfacePresenter presenter;

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        // The stored title flag and badge count are reset before the channel list opens, so
        // settitlemun hides the badge on return.
        SPUtils.putBoolean("title", false);
         SPUtils.putInt("titlemun", 0);
        startActivity(INewsChannelActivity.class);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public Map<String, Object> setPublicInterfaceData(int tag) {
        // pageNo 1 with pageSize 1 asks for only the most recent item, and the same map is
        // returned for every tag.
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", 1);
        map.put("pageSize", 1);
        return map;
    }

    @Override
    public void onPublicInterfaceSuccess(String data, int tag) {
        iNewsChannelBean = GsonUtils.getPerson(data, INewsChannelBean.class);
        if (iNewsChannelBean.getContent() != null && iNewsChannelBean.getContent().size() != 0) {
            INewsChannelBean.ContentBean latest = iNewsChannelBean.getContent().get(0);
            String senderNickname = latest.getMessageContent().getSendUserNickname();
            Log.e("getType", "" + latest.getMessageContent().getType());
            // Only item 0 is shown. Types 1 to 4 pick the summary wording, and any other type
            // shows the placeholder 暂无.
            switch (latest.getType()) {
                case 1:
                    tvDynamicState.setText(senderNickname +"点赞了您");
                    break;
                case 2:
                    tvDynamicState.setText(senderNickname +"留言，回复点赞");
                    break;
                case 3:
                    tvDynamicState.setText(senderNickname +"留言:"+latest.getMessageContent().getContent());
                    break;
                case 4:
                    tvDynamicState.setText(senderNickname +"回复:"+latest.getMessageContent().getContent());
                    break;
                default:
                    tvDynamicState.setText("暂无");
                    break;
            }
            settitlemun();
            String format = "yyyy-MM-dd HH:mm:s";
            // The createTime of that same first item is parsed with the pattern above, and the
            // result is turned into display text by TimeUtil.
            tvTime.setText(TimeUtil.getTimeShowString(TimeUtil.getStringToDate(iNewsChannelBean.getContent().get(0).getCreateTime(), format), true));
        } else {
            tvDynamicState.setText("暂无");
        }
        // The empty background is shown only when the recent contacts list is empty and the
        // notification content is null. An empty but non-null content list still shows the top
        // section. A null recents list leaves visibility as it was.
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> recents, Throwable e) {
                if (recents!=null){
                    if (recents.size()==0&&iNewsChannelBean.getContent()==null){
                        emptyBg.setVisibility(View.VISIBLE);
                        clTop.setVisibility(View.GONE);
                    }else{
                        clTop.setVisibility(View.VISIBLE);
                        emptyBg.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Any MessageEvent is delivered on the main thread and only causes the badge count to be read
     * again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void main(MessageEvent messageEvent) {
        settitlemun();
    }
   int titlemun;
    /**
     * A stored count of 0 hides the badge; any other value, for example 3, is shown as 3 on
     * tvHong.
     */
    private void settitlemun() {
        titlemun = SPUtils.getInt("titlemun", 0);
        if (titlemun != 0) {
            tvHong.setText(titlemun+"");
            tvHong.setVisibility(View.VISIBLE);
        } else {
            tvHong.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPublicInterfaceError(String error, int tag) {
        toast(error);
    }

    @Override
    public void onMessage(String message) {
        // A non-empty socket message triggers the same fetch as onResume; an empty or null message
        // is ignored.
        if (!TextUtils.isEmpty(message)) {
            initData();
        }
    }
}
