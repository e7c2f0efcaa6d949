/*
 * Screen for writing and publishing an invitation post with a title, body, up to nine images, an
 * optional topic and a location. Title and body are restored from SPUtils drafts on open and saved
 * back when the user leaves with text entered. Publishing first uploads each picked image through
 * FileOperationPresenter; the upload callbacks collect the returned URLs in stringArrayList, and
 * once all have arrived the post is sent through PublicInterfacePresenter under tag 21.
 * setPublicInterfaceData then builds the request body from the fields, the picked location and the
 * collected URLs.
 */
package com.cn.melvono.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.melvono.R;
import com.cn.melvono.bean.DymoBean;
import com.cn.melvono.bean.PostPublishDTOBean;
import com.cn.melvono.common.MyActivity;
import com.cn.melvono.network.GsonUtils;
import com.cn.melvono.network.ServerUrl;
import com.cn.melvono.presenter.FileOperationPresenter;
import com.cn.melvono.presenter.PublicInterfacePresenter;
import com.cn.melvono.presenter.view.FileOperationView;
import com.cn.melvono.presenter.view.PublicInterfaceView;
import com.cn.melvono.ui.adapter.NineImgAdapter;
import com.cn.melvono.ui.dialog.DraftDialog;
import com.cn.melvono.ui.dialog.ReleasePositionDialog;
import com.cn.melvono.utils.GlideEngine;
import com.cn.melvono.utils.L;
import com.cn.melvono.utils.SPUtils;
import com.google.gson.Gson;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseActivity;
import com.hjq.dialog.base.BaseDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 约约邀请函
 */
public class InvitationActivity extends MyActivity implements PublicInterfaceView, BaseQuickAdapter.OnItemChildClickListener, FileOperationView {

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.View)
    View View;
    @BindView(R.id.et_motif)
    EditText etMotif;
    @BindView(R.id.et_context)
    EditText etContext;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_test_address)
    TextView tvTestAddress;
    @BindView(R.id.iv_ic_invitation_close)
    ImageView ivIcInvitationClose;
    @BindView(R.id.iv_ic_invitation_enter)
    ImageView ivIcInvitationEnter;
    @BindView(R.id.cl_topic)
    ConstraintLayout clTopic;
    /**
     * Shows imgList as a horizontal strip of thumbnails; its item-child clicks come back to
     * onItemChildClick.
     */
    NineImgAdapter adapter;
    /**
     * Local image paths shown in the strip, plus one empty string that stands for the add tile.
     * The tile sits after the images and is dropped once nine images are present.
     */
    private ArrayList<String> imgList = new ArrayList<>();
    private PublicInterfacePresenter presenter;
    /**
     * Nearby places from the launching intent, offered as choices in the address dialog.
     */
    ArrayList<PoiItem> poiItems;
    public String address;//地址
    public double longitude;//经度
    public double latitude;//纬度
    AMapLocation aMapLocation;
    FileOperationPresenter fileOperationPresenter;
    /**
     * Server URLs of uploaded images, appended as each upload callback arrives and joined into the
     * post's imageUrl.
     */
    List<String> stringArrayList = new ArrayList<>();
    /**
     * Number of images that must finish uploading before the post is sent; worked out in
     * FileOperationSuccess.
     */
    int imgListsize;
    LinearLayoutManager layoutManager;
    /**
     * Topic picked on RecommendedTopicsActivity; null when no topic is attached to the post.
     */
    DymoBean.ListBean listBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invitation;
    }

    @Override
    protected void initView() {
        fileOperationPresenter = new FileOperationPresenter(this);
        presenter = new PublicInterfacePresenter(this);
        // Restores a draft saved by setdrafts; both keys are cleared again after a successful
        // publish.
        etContext.setText(SPUtils.getString("content", ""));//内容
        etMotif.setText(SPUtils.getString("headline", ""));//标题
        titlebar.setOnTitleBarListener(new OnTitleBarListener() {

            @Override
            public void onLeftClick(View v) {
                // The title bar's back arrow takes the same draft path as the hardware back key.
                setdrafts();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
                if (TextUtils.isEmpty(etMotif.getText().toString())) {
                    toast("给你的帖子一个主题吧");
                    return;
                }
                // Counts the trimmed title, so "  ab  " has length 2 and is rejected.
                if (etMotif.getText().toString().trim().length()<4){
                    toast("标题最少4字");
                    return;
                }
                if (TextUtils.isEmpty(etContext.getText().toString())) {
                    toast("给你的帖子一个主题吧");
                    return;
                }
                // Content longer than 1000 characters after trimming is rejected.
                if (etContext.getText().toString().trim().length()>1000){
                    toast("内容过长");
                    return;
                }
                // A size of 1 means only the add tile is present, so the post is sent straight
                // away. Otherwise each non-empty path is uploaded under tag 3, and
                // FileOperationSuccess sends the post once every upload has returned. URLs of an
                // earlier, failed try are dropped first.
                if (imgList.size()!=1){
                    // Each non-empty path starts its own upload with the same tag 3, so several
                    // requests run at once and their results may return in any order.
                    stringArrayList.clear();
                    for (String path : imgList) {
                        if (!TextUtils.isEmpty(path)) {
                            showLoading();
                            fileOperationPresenter.uploadSingleFileRequest(getActivity(), "file",
                                    new File(path), ServerUrl.upload, 3);
                        }
                    }
                }else {
                    showLoading();    //不使用图片的情况
                    presenter.getPostStringRequest(getActivity(), ServerUrl.releasestatus, 21);
                }
            }
        });
        //创建默认的线性LayoutManager
        layoutManager = new LinearLayoutManager(this);
        // Horizontal orientation turns the image list into a single scrolling row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new NineImgAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Only the back key's up event is taken over, so the draft dialog opens once per press;
        // other keys keep the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            setdrafts();
            return true;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    /**
     * 对话框
     */
    private void setdrafts() {
        // Nothing typed means nothing to keep, so the screen closes without asking.
        if (TextUtils.isEmpty(etContext.getText().toString()) && TextUtils.isEmpty(etMotif.getText().toString())) {
            finish();
        } else {
            new DraftDialog.Builder(getActivity()).setListener(new DraftDialog.OnListener() {
                @Override
                public void onCancel(BaseDialog dialog) {
                    // Leaving through this dialog callback stores the current text as a draft
                    // before closing.
                    SPUtils.putString("content", etContext.getText().toString());//内容
                    SPUtils.putString("headline", etMotif.getText().toString());//标题
                    finish();
                }
            }).show();
        }

    }

    @Override
    protected void initData() {
        // Reads the place list from the "BUNDLE" bundle extra of the launching intent.
        poiItems = (ArrayList) getIntent().getBundleExtra("BUNDLE").getSerializable("poiItems");
        // The last known location is stored in SPUtils as JSON and parsed back into an
        // AMapLocation; it supplies the default address and coordinates until the user picks a
        // place.
        aMapLocation = GsonUtils.getPerson(SPUtils.getString("amapLocation", ""), AMapLocation.class);
        longitude = aMapLocation.getLongitude();//经度
        latitude = aMapLocation.getLatitude();//纬度
        address = aMapLocation.getAddress();//地址
        tvTestAddress.setText(aMapLocation.getAddress());
        // Seeds the list with the add tile, so a list of size 1 means no images.
        imgList.add("");
        adapter.setNewData(imgList);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public Map<String, Object> setPublicInterfaceData(int tag) {
        // The tag is not read here; every request from this screen gets the same body, wrapped as
        // {"data": {...}}.
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> body = new HashMap<>();
        map.put("address", address);//   地址
        map.put("postPublishDTO", setpostPublishDTO());
        map.put("latitude", latitude);// 纬度
        map.put("longitude", longitude);// 经度
        map.put("title", etMotif.getText().toString());// 标题
        // Sends type 2 for every post made on this screen.
        map.put("type", 2);// 类型
        body.put("data", map);
        return body;
    }

    private PostPublishDTOBean setpostPublishDTO() {
        PostPublishDTOBean postPublishDTOBean = new PostPublishDTOBean();
        postPublishDTOBean.setContent(etContext.getText().toString());
        // The topic id is sent only while a topic is selected; clearing the topic leaves the field
        // unset.
        if (listBean != null) {
            postPublishDTOBean.setPostLabelId(listBean.getId());
        }
        // URLs are joined with commas in the order the upload callbacks arrived, e.g. two uploads
        // give "urlA,urlB".
        if (stringArrayList.size() != 0) {
            postPublishDTOBean.setImageUrl(String.join(",",stringArrayList));
        }
        return postPublishDTOBean;
    }

    @Override
    public void onPublicInterfaceSuccess(String data, int tag) {
        showComplete();
        // Publishing succeeded, so the saved draft is wiped and will not reappear next time.
        SPUtils.putString("content", "");//内容
        SPUtils.putString("headline", "");//标题
        finish();
    }

    @Override
    public void onPublicInterfaceError(String error, int tag) {
        showComplete();
        toast(error);
    }


    @OnClick({R.id.tv_test_address, R.id.cl_topic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cl_topic:
                startActivityForResult(RecommendedTopicsActivity.class, new BaseActivity.ActivityCallback() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        // A cancelled or empty result leaves the current topic and icons
                        // unchanged.
                        if (resultCode == RESULT_OK && data != null) {
                            listBean = data.getParcelableExtra("listBean");
                            tvName.setText(listBean.getName());
                            ivIcInvitationClose.setVisibility(View.VISIBLE);
                            ivIcInvitationEnter.setVisibility(View.GONE);
                        }
                    }
                });
                break;
            case R.id.tv_test_address:
                // Picking a place replaces the address and coordinates that came from the stored
                // location.
                new ReleasePositionDialog.Builder(getActivity(), poiItems).setListener(new ReleasePositionDialog.OnListener() {
                    @Override
                    public void onCancel(BaseDialog dialog, PoiItem poiItem) {
                        longitude = poiItem.getLatLonPoint().getLongitude();//经度
                        latitude = poiItem.getLatLonPoint().getLatitude();//纬度
                        address = poiItem.toString();
                        tvTestAddress.setText(address);
                    }
                }).show();
                break;
        }
    }

    @OnClick(R.id.iv_ic_invitation_close)
    public void onViewClicked() {
        // Clearing the topic swaps back to the enter arrow, resets the label and drops the topic
        // id from the next post.
        ivIcInvitationClose.setVisibility(View.GONE);
        ivIcInvitationEnter.setVisibility(View.VISIBLE);
        tvName.setText("选择话题");
        listBean = null;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.ic_publish_delete:
                // A full list may hold nine images and no tile. The tile is moved or added to the
                // end first so it stays available after the removal. Example: nine images, delete
                // index 2 → tile appended (10 entries) → index 2 removed → eight images plus tile.
                if (imgList.size() == 9) {
                    imgList.removeIf(TextUtils::isEmpty);
                    imgList.addAll(imgList.size(), Collections.singleton(""));
                }
                // position is the adapter index, which matches imgList because the list is handed
                // to the adapter as is.
                imgList.remove(position);
                adapter.setNewData(imgList);
                break;
            case R.id.iv_particulars:
                // The empty entry is the add tile.
                if (TextUtils.isEmpty(imgList.get(position))) {
                    // Size counts the tile, so 10 - size is the number of slots left out of nine;
                    // e.g. three images plus tile (size 4) allows six more.
                    int maxSelectNum = 10 - imgList.size();
                    PictureSelector.create(getActivity())
                            .openGallery(PictureMimeType.ofImage())
                            .compress(true)
                            .maxSelectNum(maxSelectNum)
                            .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(List<LocalMedia> result) {
                                    List<String> paths = new ArrayList<>();//压缩图
                                    for (LocalMedia localMedia : result) {
                                        // Uses the compressed file path, which exists because
                                        // compress(true) is set on the selector.
                                        paths.add(localMedia.getCompressPath());
                                    }
                                    // New paths go in front, keeping the add tile at the end.
                                    imgList.addAll(0, paths);
                                    // Ten entries means nine images plus the tile at index 9, so
                                    // the tile is removed to cap the strip at nine images.
                                    if (imgList.size() == 10) {
                                        imgList.remove(9);
                                    }

                                    adapter.setNewData(imgList);
                                    // From five entries on the row is likely wider than the
                                    // screen, so it is scrolled to the last item.
                                    if (imgList.size() >= 5) {
                                        MoveToPosition(layoutManager, imgList.size() - 1);
                                    }

                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                } else {
                    // Tapping a picked image opens the full-screen viewer at that index with the
                    // whole list.
                    ImageActivity.start(this, imgList, position);
                }

                break;

        }
    }

    public static void MoveToPosition(LinearLayoutManager manager, int n) {
        // Scrolls item n to the leading edge, and stacking from the end keeps the row anchored at
        // its last item.
        manager.scrollToPositionWithOffset(n, 0);
        manager.setStackFromEnd(true);

    }

    @Override
    public void FileOperationSuccess(Object result, int tag) {
            // Each successful upload returns one URL string and adds it to stringArrayList.
            stringArrayList.add((String) result);
        // The expected count leaves out the add tile when present; e.g. three images plus tile
        // gives 3, nine images without tile gives 9.
        if (!imgList.contains("")){
            imgListsize=imgList.size();
        }else {
            imgListsize=imgList.size()-1;
        }
            // Only the callback that brings the count up to the number of images sends the post.
            // If an upload fails the count is never reached and no post is sent.
            if (stringArrayList.size() == imgListsize) {
                L.e("图片地址==" + new Gson().toJson(stringArrayList) + "========图片地址数量======" + stringArrayList.size());
                showLoading();
                presenter.getPostStringRequest(getActivity(), ServerUrl.releasestatus, 21);
            }
    }

    @Override
    public void FileOperationProgress(float progress, int tag) {

    }

    @Override
    public void FileOperationError(String error, int tag) {
        // An upload failure only hides the loader and shows the message; tapping publish again
        // clears the collected URLs and uploads every image again.
        showComplete();
        toast(error);
    }
}
