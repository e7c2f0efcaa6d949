/*
 * Collects a group-activity post (title, description, time, place, cost and up to nine photos) and
 * publishes it through PublicInterfacePresenter. initData fills the time lists, takes the starting
 * position from a cached location and starts a nearby POI search whose results feed the place
 * dialog. Clicks, touches and the money TextWatcher keep costType, activityTime and the checkboxes
 * in step with the fields. A right click on the title bar validates the form and uploads each
 * photo through FileOperationPresenter. Only when every upload URL has come back does
 * setPublicInterfaceData build the request body for id 21.
 */
package com.cn.melvono.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.melvono.R;
import com.cn.melvono.bean.ActivityPublishDTOBean;
import com.cn.melvono.bean.WeekDatabean;
import com.cn.melvono.common.MyActivity;
import com.cn.melvono.network.GsonUtils;
import com.cn.melvono.network.ServerUrl;
import com.cn.melvono.presenter.FileOperationPresenter;
import com.cn.melvono.presenter.PublicInterfacePresenter;
import com.cn.melvono.presenter.view.FileOperationView;
import com.cn.melvono.presenter.view.PublicInterfaceView;
import com.cn.melvono.ui.adapter.NineImgAdapter;
import com.cn.melvono.ui.dialog.ReleasePositionDialog;
import com.cn.melvono.ui.dialog.WeekDialog;
import com.cn.melvono.utils.GlideEngine;
import com.cn.melvono.utils.L;
import com.cn.melvono.utils.LocationManager;
import com.cn.melvono.utils.SPUtils;
import com.cn.melvono.utils.TimeUtils;
import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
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
 * Acts as its own listener for presenter callbacks, POI results, touches on the address and money
 * fields, money text changes and photo-tile clicks.
 */
public class PhysicalActivity extends MyActivity implements PublicInterfaceView, PoiSearch.OnPoiSearchListener, View.OnTouchListener, TextWatcher, FileOperationView, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.tv_title)
    EditText tvTitle;
    @BindView(R.id.tv_mun_title)
    TextView tvMunTitle;
    @BindView(R.id.et_context)
    EditText etContext;
    @BindView(R.id.tv_mun_context)
    TextView tvMunContext;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.cb_time_choose)
    CheckBox cbTimeChoose;
    @BindView(R.id.cl_time)
    ConstraintLayout clTime;
    @BindView(R.id.cb_physucal)
    CheckBox cbPhysucal;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.cl_add)
    ConstraintLayout clAdd;
    @BindView(R.id.et_activityAddress)
    EditText etActivityAddress;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.cl_money)
    ConstraintLayout clMoney;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.cl_top)
    ConstraintLayout clTop;
    @BindView(R.id.btn_No_cost_incurred)
    RadioButton btnNoCostIncurred;
    @BindView(R.id.btn_watashi_dasuwa)
    RadioButton btnWatashiDasuwa;
    @BindView(R.id.btn_aa)
    RadioButton btnAa;

    private PublicInterfacePresenter presenter;

    /**
     * Filled in initData; the time dialog's hour and minute indices are used as positions in these
     * two lists.
     */
    List<WeekDatabean> weekDays = new ArrayList<>();
    List<WeekDatabean> dayTimes = new ArrayList<>();
    LocationManager locationManager;
    AMapLocation aMapLocation;

    /**
     * Place sent with the post: starts from the cached location and is replaced when a POI is
     * picked in the position dialog.
     */
    public double latitude;//纬度
    public double longitude;//经度
    public String address;

    /**
     * Set to an empty string when the leader-decides box is clicked, otherwise to the picked day
     * and time.
     */
    private String activityTime;
    private String activityAddress;

    int costType = 0;//0：自定义输入，1：免费，2：我请客，3：AA

    /**
     * Server URLs of uploaded photos, appended as each upload succeeds in the order the callbacks
     * arrive, then joined with commas into imageUrl.
     */
    List<String> stringArrayList = new ArrayList<>();

    /**
     * Latest POI search results, handed to the position dialog; null until a search returns a
     * non-empty list.
     */
    ArrayList<PoiItem> poiItems;

    FileOperationPresenter fileOperationPresenter;
    NineImgAdapter nineImgAdapter;
    /**
     * Photo paths with an empty string as the add tile; new picks go in front so the tile stays
     * last, and the tile is dropped once nine photos are held.
     */
    private ArrayList<String> imgList = new ArrayList<>();//图片列表
    /**
     * Number of uploads expected before publishing, recomputed in FileOperationSuccess.
     */
    int imgListsize;
    /**
     * Kept as a field so the list can be scrolled to its last tile after a pick.
     */
    LinearLayoutManager layoutManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_physical;
    }

    @Override
    protected void initView() {
        fileOperationPresenter = new FileOperationPresenter(this);
        presenter = new PublicInterfacePresenter(this);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        nineImgAdapter = new NineImgAdapter(this);
        recyclerView.setAdapter(nineImgAdapter);

        // Tile taps (open picker or viewer, delete) come back through onItemChildClick.
        nineImgAdapter.setOnItemChildClickListener(this);
    }

    @Override
    protected void initData() {
        weekDays = TimeUtils.getWeekDates();
        dayTimes = TimeUtils.getDayTimes(1);
        locationManager = new LocationManager();
        // The starting position is the location cached as JSON under the key amapLocation; the
        // same object centres the POI search and supplies longitude, latitude and address.
        aMapLocation = GsonUtils.getPerson(SPUtils.getString("amapLocation", ""), AMapLocation.class);
        locationManager.setPoiSearch(getActivity(), aMapLocation, this);
        longitude = aMapLocation.getLongitude();
        latitude = aMapLocation.getLatitude();
        address = aMapLocation.getAddress();
        tvAdd.setText(address);

        // These touch listeners switch the address and money fields out of their preset modes (see
        // onTouch).
        etActivityAddress.setOnTouchListener(this);
        etMoney.setOnTouchListener(this);

        etMoney.addTextChangedListener(this);

        // The single empty entry is the add tile, so a list of size 1 means no photos.
        imgList.add("");
        nineImgAdapter.setNewData(imgList);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @OnClick({R.id.tv_time, R.id.tv_add, R.id.cb_time_choose, R.id.cb_physucal, R.id.btn_No_cost_incurred, R.id.btn_watashi_dasuwa, R.id.btn_aa})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_time://选择时间
                // Opens with the first day and first time selected.
                new WeekDialog.Builder(getActivity())
                        .setListener(new WeekDialog.OnListener() {
                            @Override
                            public void onSelected(BaseDialog dialog, int hour, int minute) {
                                cbTimeChoose.setChecked(false);
                                // The dialog's hour index selects a day from weekDays and its
                                // minute index selects a time from dayTimes; activityTime
                                // becomes "day time" built from their getTime values.
                                activityTime = weekDays.get(hour).getTime() + " " + dayTimes.get(minute).getTime();
                                // The label uses the getWeek texts while the request uses the
                                // getTime values.
                                tvTime.setText(weekDays.get(hour).getWeek() + dayTimes.get(minute).getWeek());
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        })
                        .setHour(0)
                        .setMinute(0)
                        .show();
                break;
            case R.id.cb_time_choose://时间由组长抉择
                // An empty activityTime with the agreed label in tvTime leaves the time to the
                // leader; the label also passes the empty-time check in onRightClick.
                activityTime = "";
                tvTime.setText(getString(R.string.time_agreed));
                break;
            case R.id.tv_add://选择地址
                // poiItems comes from the last successful POI search. The listener's onCancel
                // hands back the chosen PoiItem, whose coordinates and title replace the place
                // that is sent.
                new ReleasePositionDialog.Builder(getActivity(), poiItems)
                        .setListener(new ReleasePositionDialog.OnListener() {
                            @Override
                            public void onCancel(BaseDialog dialog, PoiItem poiItem) {
                                longitude = poiItem.getLatLonPoint().getLongitude();
                                latitude = poiItem.getLatLonPoint().getLatitude();
                                address = poiItem.getTitle();
                                tvAdd.setText(address);
                            }
                        })
                        .show();
                break;
            case R.id.cb_physucal://地址由组长决定
                etActivityAddress.setCursorVisible(false);
                // Forced checked, so a second click cannot uncheck it; only touching the address
                // field clears it. The typed address is emptied because the agreed label is sent
                // instead.
                cbPhysucal.setChecked(true);
                etActivityAddress.setText("");
                etActivityAddress.setHint(getString(R.string.Location_agreed));
                break;
            case R.id.btn_No_cost_incurred://免费
                // Each cost button clears any typed amount, checks itself and sets costType;
                // touching the money field later resets costType to 0.
                etMoney.setCursorVisible(false);
                btnNoCostIncurred.setChecked(true);
                etMoney.setText("");
                etMoney.setHint("￥0.00");
                costType = 1;
                break;
            case R.id.btn_watashi_dasuwa://我请客
                etMoney.setCursorVisible(false);
                btnWatashiDasuwa.setChecked(true);
                etMoney.setText("");
                etMoney.setHint("￥0.00");
                costType = 2;
                break;
            case R.id.btn_aa://AA
                etMoney.setCursorVisible(false);
                btnAa.setChecked(true);
                etMoney.setText("");
                etMoney.setHint("￥0.00");
                costType = 3;
                break;
        }
    }

    @Override
    public Map<String, Object> setPublicInterfaceData(int id) {
        Map<String, Object> data = new HashMap<>();
        Map<String, Object> body = new HashMap<>();
        // Only id 21 builds a body, nested as {data: {...}}, with the post under
        // activityPublishDTO plus place, title and a fixed type 3; any other id yields null.
        switch (id) {
            case 21:
                data.put("activityPublishDTO", setactivityPublishDTO());
                data.put("address", address);
                data.put("latitude", latitude);
                data.put("longitude", longitude);
                data.put("title", tvTitle.getText().toString());
                data.put("type", 3);

                body.put("data", data);
                return body;

        }
        return null;
    }

    /**
     * Reads the form at request time, so it reflects the fields as they are when the last upload
     * finishes.
     */
    private ActivityPublishDTOBean setactivityPublishDTO() {
        ActivityPublishDTOBean activityPublishDTOBean = new ActivityPublishDTOBean();
        activityPublishDTOBean.setActivityTime(activityTime);
        if (cbPhysucal.isChecked()) {
            activityPublishDTOBean.setAddress(getString(R.string.Location_agreed));
        } else {
            activityPublishDTOBean.setAddress(etActivityAddress.getText().toString());
        }
        activityPublishDTOBean.setContent(etContext.getText().toString());

        // A typed amount is sent as cost only in custom mode (costType 0); the fixed modes send
        // costType and leave cost unset.
        if (costType == 0) {
            activityPublishDTOBean.setCost(etMoney.getText().toString());
        } else {
            activityPublishDTOBean.setCostType(costType);
        }

        // For example, URLs a and b give imageUrl "a,b"; with no photos imageUrl is not set at
        // all.
        if (stringArrayList.size() != 0) {
            activityPublishDTOBean.setImageUrl(String.join(",", stringArrayList));
        }

        return activityPublishDTOBean;
    }

    @Override
    public void onPublicInterfaceSuccess(String string, int id) {
        // Success closes the form; an error only toasts, so the user can retry and the retry
        // clears the old URLs.
        showComplete();
        finish();
    }

    @Override
    public void onPublicInterfaceError(String error, int id) {
        showComplete();
        toast(error);
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int resultCode) {
        // Results are stored only for result code 1000 with a non-empty list. The first POI's
        // title is shown, but latitude, longitude and address keep the cached location until a POI
        // is picked.
        if (resultCode == 1000) {
            if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
                if (poiResult != null && poiResult.getPois().size() > 0) {
                    poiItems = poiResult.getPois();
                    tvAdd.setText(poiItems.get(0).getTitle());
                    Log.e("", "onPoiSearched: " + poiItems.size());
                }
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        // Checks run in form order and stop at the first gap: title, description, time, address
        // unless leader-decides is checked, and an amount only in custom cost mode.
        if (TextUtils.isEmpty(tvTitle.getText().toString())) {
            toast("填写组队事项");
            return;
        } else if (TextUtils.isEmpty(etContext.getText().toString())) {
            toast("填写组队说明及要求");
            return;
        } else if (TextUtils.isEmpty(tvTime.getText().toString())) {
            toast("请选择活动时间");
            return;
        } else if (!cbPhysucal.isChecked() && TextUtils.isEmpty(etActivityAddress.getText().toString())) {
            toast("请输入活动地址");
            return;
        } else if (costType == 0 && TextUtils.isEmpty(etMoney.getText().toString())) {
            toast("请选择和输入金额");
            return;
        }

        // More than one entry means photos are present: each non-empty path is uploaded and
        // publishing waits for FileOperationSuccess. With only the add tile, the post is sent
        // directly. URLs of an earlier, failed try are dropped first.
        if (imgList.size() != 1) {
            stringArrayList.clear();
            for (String filepath : imgList) {
                if (!TextUtils.isEmpty(filepath)) {
                    showLoading();
                    // Each upload reports back through FileOperationSuccess or FileOperationError.
                    fileOperationPresenter.uploadSingleFileRequest(getActivity(), "file", new File(filepath), ServerUrl.upload, 3);
                }
            }
        } else {
            showLoading();
            presenter.getPostStringRequest(getActivity(), ServerUrl.releasestatus, 21);
        }

    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (view.getId()) {
            case R.id.et_activityAddress:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    cbPhysucal.setChecked(false);
                    etActivityAddress.setCursorVisible(true);
                }
                break;
            case R.id.et_money:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    btnNoCostIncurred.setChecked(false);
                    btnWatashiDasuwa.setChecked(false);
                    btnAa.setChecked(false);
                    costType = 0;
                    etMoney.setCursorVisible(true);
                }
                break;
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (TextUtils.isEmpty(s.toString())) {
            return;
        } else {
            //限制小数点后最多两位
            if (s.toString().contains(".")) {
                // For "12.345" the dot is at 2 and 6-1-2 = 3 digits follow, so the text is cut to
                // the first 2+3 = 5 characters, "12.34", with the cursor at the end.
                if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                    s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                    etMoney.setText(s);
                    etMoney.setSelection(s.length());
                }
            }
            //首位为0时后面只能接小数点
            if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                if (s.toString().substring(1, 2).equals(".")) {
                    if (s.toString().length() == 4) {
                        if (Double.valueOf(s.toString()) < 0.01) {
                            etMoney.setText("0.01");
                            etMoney.setSelection(etMoney.getText().toString().trim().length());
                        }
                    }
                } else {
                    etMoney.setText(s.subSequence(0, 1));
                    etMoney.setSelection(1);
                    return;
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void FileOperationSuccess(Object object, int id) {
        stringArrayList.add((String) object);
        // 列表满9张图片时没有空白的添加项
        if (imgList.size() == 9 && !imgList.contains("")) {
            imgListsize = imgList.size();
        } else {
            imgListsize = imgList.size() - 1;
        }
        if (stringArrayList.size() == imgListsize) {
            L.e("图片地址==" + new Gson().toJson(stringArrayList) + "========图片地址数量======" + imgListsize);
            showLoading();
            presenter.getPostStringRequest(getActivity(), ServerUrl.releasestatus, 21);
        }
    }

    @Override
    public void FileOperationProgress(float progress, int id) {

    }

    @Override
    public void FileOperationError(String error, int id) {
        // A failed upload hides the loading view; publishing then waits for another right click.
        showComplete();
        toast(error);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.iv_particulars:
                // The empty entry is the add tile; any photo opens the viewer.
                if (TextUtils.isEmpty(imgList.get(position))) {
                    // Keeps the total at nine photos: with only the tile (size 1) up to 9 can be
                    // picked, and with 4 photos plus tile (size 5) up to 5.
                    final int maxSelectNum = 10 - imgList.size();
                    PictureSelector.create(getActivity())
                            .openGallery(PictureMimeType.ofImage())
                            .compress(true)
                            .maxSelectNum(maxSelectNum)
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(List<LocalMedia> result) {
                                    {
                                        List<String> paths = new ArrayList<>();
                                        for (LocalMedia localMedia : result) {
                                            // Compressed paths are used because the picker was
                                            // opened with compress(true).
                                            paths.add(localMedia.getCompressPath());
                                        }
                                        // Picks go in front, keeping the tile last; at size 10 the
                                        // last entry is the tile, so removing index 9 leaves
                                        // exactly nine photos.
                                        imgList.addAll(0,paths);
                                        if (imgList.size() == 10) {
                                            imgList.remove(9);
                                        }
                                        nineImgAdapter.setNewData(imgList);
                                        // With five or more entries the list scrolls to the last
                                        // one.
                                        if (imgList.size()>=5){
                                            InvitationActivity.MoveToPosition(layoutManager,imgList.size()-1);
                                        }
                                    }
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                } else {
                    // ImageActivity receives the whole list, the add tile included when present,
                    // with the tapped position.
                    ImageActivity.start(this, imgList, position);
                }
                break;
            case R.id.ic_publish_delete:
                // Size 9 is either nine photos with no tile or eight photos plus the tile. In both
                // cases blanks are removed and one tile is appended at the end, so the tile is
                // last before the removal. For example, nine photos become ten entries, then eight
                // photos plus tile.
                if (imgList.size() == 9) {
                    imgList.removeIf(s -> TextUtils.isEmpty(s));
                    imgList.addAll(imgList.size(), Collections.singleton(""));
                }
                imgList.remove(position);
                nineImgAdapter.setNewData(imgList);
                break;
        }

    }
}
