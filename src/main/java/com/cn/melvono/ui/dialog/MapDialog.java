/*
 * Shows a dialog without a background dim that lists map items (QueryListBean.ContentBean) in two
 * horizontal lists. A top strip uses MapAdapter and a paged bottom card list uses
 * ClusterItemAdapter, and both share one list object that is changed in place. Selection is the
 * aBoolean flag on each item: a tap in the top strip or a scroll of the cards clears every flag,
 * sets one, and moves the other list to match. Card buttons send server requests through
 * PublicInterfacePresenter tagged 12 (chat), 13 (like), 14 (report) and 17 (delete).
 * setPublicInterfaceData builds each request's parameters from the clicked card, and the success
 * and error callbacks act by tag. Closing through cb_ or after a delete calls the OnListener, so
 * setListener must be called first.
 */
package com.cn.melvono.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.melvono.R;
import com.cn.melvono.bean.QueryListBean;
import com.cn.melvono.bean.UserBean;
import com.cn.melvono.common.MyDialogFragment;
import com.cn.melvono.network.GsonUtils;
import com.cn.melvono.network.ServerUrl;
import com.cn.melvono.presenter.PublicInterfacePresenter;
import com.cn.melvono.presenter.view.PublicInterfaceView;
import com.cn.melvono.ui.activity.PostDetailsActivity;
import com.cn.melvono.ui.activity.ProgrammeDescriptionActivity;
import com.cn.melvono.ui.activity.TopicDetailsActivity;
import com.cn.melvono.ui.adapter.ClusterItemAdapter;
import com.cn.melvono.ui.adapter.MapAdapter;
import com.cn.melvono.utils.ListStringdata;
import com.cn.melvono.utils.SPUtils;
import com.cn.melvono.wangyiyun.SessionHelper;
import com.google.gson.Gson;
import com.hjq.dialog.base.BaseDialog;
import com.hjq.toast.ToastUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MapDialog {

    public static final class Builder
            extends MyDialogFragment.Builder<Builder> implements PublicInterfaceView, BaseQuickAdapter.OnItemChildClickListener {
        @BindView(R.id.RecyclerView_bottn)
        RecyclerView RecyclerView_bottn;
        @BindView(R.id.recyclerView_top)
        RecyclerView recyclerView_top;
        @BindView(R.id.cb_)
        ConstraintLayout cb;
        private PublicInterfacePresenter presenter;
        private OnListener mListener;
        /**
         * The same list instance backs both adapters, so a flag or count changed here shows in
         * either list after a refresh.
         */
        List<QueryListBean.ContentBean> clusterItems;
        /**
         * Used to start the detail screens for a card.
         */
        Activity activity;
        MapAdapter mapAdapter;
        ClusterItemAdapter clusterItemAdapter;
        /**
         * contentBean is set by onItemChildClick before every request, and the request parameters
         * read it. The cards each tag's requests were sent for wait
         * in sentFor, in order, so each answer acts on its own card even after another card was
         * clicked.
         */
        QueryListBean.ContentBean contentBean;
        private final Map<Integer, Deque<QueryListBean.ContentBean>> sentFor = new HashMap<>();
        /**
         * Index of the report reason picked in the menu, sent as "type" with tag 14.
         */
        private int type;

        public Builder(FragmentActivity activity, List<QueryListBean.ContentBean> clusterItems) {
            super(activity);
            // Background dimming is turned off, which keeps whatever is behind the dialog
            // undimmed.
            setBackgroundDimEnabled(false);
            this.clusterItems = clusterItems;
            this.activity = activity;
            setContentView(R.layout.dialog_list1_may);
            setAnimStyle(0);
            // With 6 or more items the top strip is made visible; with fewer, its visibility stays
            // as the layout sets it.
            if (clusterItems.size() >= 6) recyclerView_top.setVisibility(View.VISIBLE);
            LinearLayoutManager topLayoutManager = new LinearLayoutManager(getActivity());
            //设置为横向排列
            topLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mapAdapter = new MapAdapter(clusterItems);
            recyclerView_top.setLayoutManager(topLayoutManager);
            recyclerView_top.setAdapter(mapAdapter);
            // The bottom adapter is built on the same list as mapAdapter, so position n means the
            // same item in both lists.
            clusterItemAdapter = new ClusterItemAdapter(clusterItems);
            presenter = new PublicInterfacePresenter(this);
            clusterItemAdapter.getFooterLayoutCount();
            final LinearLayoutManager bottomLayoutManager = new LinearLayoutManager(getActivity());
            //设置为横向排列
            bottomLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            RecyclerView_bottn.setLayoutManager(bottomLayoutManager);
            RecyclerView_bottn.setAdapter(clusterItemAdapter);
            // PagerSnapHelper makes the bottom list settle on one card at a time after a fling.
            PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
            pagerSnapHelper.attachToRecyclerView(RecyclerView_bottn);
            mapAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only one item may be selected, so every flag is cleared before the tapped
                    // one is set.
                    for (QueryListBean.ContentBean item : clusterItems) {
                        item.setaBoolean(false);
                    }
                    clusterItems.get(position).setaBoolean(true);
                    // The bottom cards are moved to the same position, which works because both
                    // lists share one list.
                    MoveToPosition(bottomLayoutManager, position);
                    mapAdapter.setNewData(clusterItems);
                }
            });
            // Bounds for the card scale: 1 for a card at the start edge, 0.8 for a card one full
            // width or more away.
            final float MAX_SCALE = 1f;  //中间view的缩放比例
            final float MIN_SCALE = 0.8f; //两边view的缩放比例
            RecyclerView_bottn.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Selection is updated when scrolling stops or a drag starts, not while the
                    // list is still settling.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        //判断当前为最后一个可见的条目
                        RecyclerView.LayoutManager layoutManager = RecyclerView_bottn.getLayoutManager();
                        if (layoutManager instanceof LinearLayoutManager) {
                            LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                            for (QueryListBean.ContentBean item : clusterItems) {
                                item.setaBoolean(false);
                            }
                            // The last visible card becomes the selected item.
                            clusterItems.get(linearManager.findLastVisibleItemPosition()).setaBoolean(true);
                            // The top strip follows only when that position is above 3: position 5
                            // scrolls the strip to 5, while position 2 leaves it where it is.
                            if (linearManager.findLastVisibleItemPosition() > 3)
                                MoveToPosition(topLayoutManager, linearManager.findLastVisibleItemPosition());
                            // Both lists share the item list, so setting it again redraws the
                            // strip with the new flags.
                            if (mapAdapter != null)
                                mapAdapter.setNewData(clusterItems);
                        }
                    }
                }

                /**
                 * @param dx 水平滚动距离
                 * @param dy 垂直滚动距离
                 */
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    int childCount = recyclerView.getChildCount();
                    for (int i = 0; i < childCount; ++i) {
                        View child = recyclerView.getChildAt(i);
                        float left = child.getLeft();
                        float paddingLeft = recyclerView.getPaddingStart();
                        float scale = 0;
                        // A card's distance from the start padding is measured in card widths.
                        // Left 150, padding 0 and width 300 give 0.5, so the scale is 1 - 0.2 ×
                        // 0.5 = 0.9. A card two widths away is capped at 1 and gets 0.8.
                        float widthInterval = (left - paddingLeft)* 1.f / child.getWidth();
                        // 控制在[0 , 1]
                        widthInterval = Math.min(1, Math.abs(widthInterval));
                        // 从MAX_SCALE 渐变到 MIN_SCALE
                        scale = MAX_SCALE - (MAX_SCALE - MIN_SCALE) * widthInterval;
                        // Only the height is scaled; the width is left as laid out.
                        child.setScaleY(scale);
                    }
                }
            });
            // Button taps inside the cards go to onItemChildClick.
            clusterItemAdapter.setOnItemChildClickListener(this);
        }

        /**
         * Puts item n at the start edge with no offset, then turns on stackFromEnd for that layout
         * manager's later layouts.
         */
        public static void MoveToPosition(LinearLayoutManager manager, int n) {
            manager.scrollToPositionWithOffset(n, 0);
            manager.setStackFromEnd(true);
        }

        @Override
        public Map<String, Object> setPublicInterfaceData(int tag) {
            // The outer map is what gets returned. Tag 12 puts its value at the top level, while
            // tags 13, 14 and 17 wrap theirs in a nested "data" map.
            Map<String, Object> map = new HashMap<>();
            Map<String, Object> data = new HashMap<>();
            // The card is queued before the switch, so any tag, even one that returns null below,
            // adds an entry to its queue.
            sentFor.computeIfAbsent(tag, t -> new ArrayDeque<>()).add(contentBean);
            switch (tag) {
                case 12://拉起聊天
                    // Chat needs only the other user's id.
                    map.put("targetUserId", contentBean.getUserId());
                    return map;
                case 13: //点赞
                    data.put("bizType", contentBean.getType());
                    data.put("dynamicId", contentBean.getDynamicId());
                    data.put("targetUserId", contentBean.getUserId());
                    map.put("data", data);
                    return map;
                case 14:
                    data.put("byUserId", contentBean.getUserId());
                    data.put("dynamicId", contentBean.getDynamicId());
                    // type holds the menu position saved in onSelected just before this request.
                    data.put("type", type);
                    map.put("data", data);
                    return map;
                case 17:
                    data.put("id", contentBean.getDynamicId());
                    map.put("data", data);
                    return map;
            }
            return null;
        }

        @Override
        public void onPublicInterfaceSuccess(String data, int tag) {
            // The oldest card queued for this tag is taken, which matches only if answers for one
            // tag arrive in the order their requests were sent. The local variable shadows the
            // field, so a click made since then does not change which card is used.
            QueryListBean.ContentBean contentBean = sentFor.get(tag).poll();
            switch (tag) {
                case 12:
                    // Items with a non-zero type open P2PMessageActivity with the card as JSON and
                    // the custom session settings; type 0 opens a plain session.
                    if (contentBean.getType() != 0) {
                        SessionCustomization sessionCustomization = SessionHelper.getP2pCustomization();
                        Intent intent = new Intent();
                        intent.setClass(getContext(), P2PMessageActivity.class);
                        intent.putExtra("account", contentBean.getUserId());
                        intent.putExtra("contentBean", new Gson().toJson(contentBean));
                        intent.putExtra("customization", sessionCustomization);
                        getActivity().startActivity(intent);
                    } else {
                        NimUIKit.startP2PSession(getContext(), contentBean.getUserId());
                    }
                    break;
                case 13:// 点赞
                    // A like toggles the card: status 0 with 4 likes becomes status 1 with 5, and
                    // status 1 goes back to 0 with 4.
                    if (contentBean.getLikeStatus() == 0) {
                        toast("点赞成功");
                        contentBean.setLikeStatus(1);
                        contentBean.setLikeCount(contentBean.getLikeCount() + 1);
                        // The card is the list's own object, so resetting the whole list redraws it
                        // with the new count.
                        clusterItemAdapter.setNewData(clusterItems);
                    } else {
                        toast("取消点赞");
                        contentBean.setLikeStatus(0);
                        contentBean.setLikeCount(contentBean.getLikeCount() - 1);
                        clusterItemAdapter.setNewData(clusterItems);
                    }
                    break;
                case 14:
                    toast("举报成功");
                    break;
                case 17:
                    toast("删除成功");
                    // The card is removed by equals, which takes out the first matching entry of
                    // the shared list.
                    clusterItems.remove(contentBean);
                    clusterItemAdapter.notifyDataSetChanged();
                    dismiss();
                    // The listener is told only after the dialog closes.
                    mListener.onCancel(getDialog());
                    break;
            }
        }

        @Override
        public void onPublicInterfaceError(String data, int tag) {
            // The queue is popped on error too, so later answers for this tag still line up with
            // their own cards.
            sentFor.get(tag).poll();
            ToastUtils.show(data);
        }

        @OnClick(R.id.cb_)
        public void onViewClicked() {
            dismiss();
            // Closing through cb_ also reports to the listener, with the same dialog object that a
            // delete reports.
            mListener.onCancel(getDialog());

        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // The field is set before any request, because setPublicInterfaceData reads it while
            // building the parameters.
            contentBean = clusterItems.get(position);
            // The current user is read back from the JSON stored under "userBean" and compared by
            // id with the card's owner.
            UserBean userBean = GsonUtils.getPerson(SPUtils.getString("userBean", ""), UserBean.class);
            switch (view.getId()) {
                case R.id.btn_chat://拉起聊天
                    //创建聊天咯session
                    if (!userBean.getId().equals(contentBean.getUserId()))
                        presenter.getGetRequest(getActivity(), ServerUrl.startChat, 12);// 去拉起聊天
                    break;
                case R.id.tv_ic_nolike:
                    presenter.getPostStringRequest(getActivity(), ServerUrl.giveLike, 13);//点赞
                    break;
                case R.id.cb_://动态跳转
                    // Type 2 opens a post, 1 a topic and 3 a programme description; any other type
                    // does nothing.
                    if (contentBean.getType() == 2) {
                        activity.startActivity(new Intent(getContext(), PostDetailsActivity.class).putExtra("dynamicId", contentBean.getDynamicId()).putExtra("contentBean", contentBean));
                    } else if (contentBean.getType() == 1) {
                        activity.startActivity(new Intent(getContext(), TopicDetailsActivity.class).putExtra("dynamicId", contentBean.getDynamicId()).putExtra("contentBean", contentBean));
                    } else if (contentBean.getType() == 3) {
                        activity.startActivity(new Intent(getContext(), ProgrammeDescriptionActivity.class).putExtra("dynamicId", contentBean.getDynamicId()).putExtra("contentBean", contentBean));
                    }
                    break;
                case R.id.tv_ic_report:
                    // Another user's card opens the report menu, and the user's own card opens a
                    // delete confirmation.
                    if (!userBean.getId().equals(contentBean.getUserId()))
                        new MenuDialog.Builder(getActivity()).setList(ListStringdata.getIllegalTips(0)).setListener(new MenuDialog.OnListener() {
                            @Override
                            public void onSelected(BaseDialog dialog, int position, Object object) {
                                // The chosen reason is stored before the request, so tag 14's
                                // parameters can read it.
                                type = position;
                                presenter.getPostStringRequest(getActivity(), ServerUrl.submitInform, 14); //举报
                            }
                            @Override
                            public void onCancel(BaseDialog dialog) {
                            }
                        }).show();
                        else
                        new DeleteTheCurrentDialog.Builder(getActivity()).setListener(new DeleteTheCurrentDialog.OnListener() {
                            @Override
                            public void onCancel(BaseDialog dialog) {
                                // The delete request is sent from the confirmation dialog's
                                // onCancel callback.
                                presenter.getPostStringRequest(getActivity(), ServerUrl.delete, 17);
                            }
                        }).show();
                    break;
            }
        }

    }

    public interface OnListener {
        void onCancel(BaseDialog dialog);
    }
}
