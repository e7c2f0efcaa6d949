/*
 * Runs a map screen whose state moves through one cycle of tag-numbered requests. Once setUpMap
 * enables the location layer, the map calls activate; fixes then arrive in onLocationChanged,
 * which stores the coordinates and address in shared fields. The first fix centres the camera and
 * asks for tag 8. A successful tag 8 chains tag 32 and, while no bulletins are loaded, tag 45,
 * then rebuilds the cluster overlay. latitude, longitude and name are written by fixes and by the
 * release dialog's position picker and read when request bodies are built, so each body uses
 * whichever wrote last. Camera moves, refresh, paging, closing the cluster dialog and a finished
 * release all ask for tag 8 again.
 */
package com.cn.melvono.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cn.melvono.R;
import com.cn.melvono.bean.BulletinboardBean;
import com.cn.melvono.bean.QueryListBean;
import com.cn.melvono.bean.UserBean;
import com.cn.melvono.calculateClusters.ClusterClickListener;
import com.cn.melvono.calculateClusters.ClusterItem;
import com.cn.melvono.calculateClusters.ClusterOverlay;
import com.cn.melvono.calculateClusters.ClusterRender;
import com.cn.melvono.network.GsonUtils;
import com.cn.melvono.network.ServerUrl;
import com.cn.melvono.other.StatusManager;
import com.cn.melvono.presenter.PublicInterfacePresenter;
import com.cn.melvono.presenter.view.PublicInterfaceView;
import com.cn.melvono.ui.activity.InvitationActivity;
import com.cn.melvono.ui.activity.LoginActivity;
import com.cn.melvono.ui.activity.PhysicalActivity;
import com.cn.melvono.ui.activity.WebActivity;
import com.cn.melvono.ui.activity.XbannerparticularsActivity;
import com.cn.melvono.ui.adapter.AutoPollAdapter;
import com.cn.melvono.ui.dialog.DeleteTheCurrentDialog;
import com.cn.melvono.ui.dialog.MapDialog;
import com.cn.melvono.ui.dialog.PublishSelectionTypeDialog;
import com.cn.melvono.ui.dialog.ReleasePositionDialog;
import com.cn.melvono.ui.dialog.ReleaseMessageDialog;
import com.cn.melvono.utils.DisplayUtil;
import com.cn.melvono.utils.GpsUtil;
import com.cn.melvono.utils.KeyBoardUtils;
import com.cn.melvono.utils.L;
import com.cn.melvono.utils.LocationManager;
import com.cn.melvono.utils.PollingUtil;
import com.cn.melvono.utils.SPUtils;
import com.cn.melvono.utils.SuperOnclick;
import com.cn.melvono.widget.AutoScrollRecyclerView;
import com.google.gson.Gson;
import com.hjq.dialog.base.BaseDialog;
import com.hjq.toast.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Map screen showing nearby posts as clustered markers around the user's fix. It also reports the
 * last position every 5 minutes, toggles cloaking, auto-scrolls a bulletin list and opens the
 * publish dialogs. Every server call goes through presenter with an integer tag.
 * setPublicInterfaceData builds the body for that tag, and the success and error callbacks switch
 * on the same tag.
 */
public class NewlocationFragment extends Fragment implements LocationSource, AMapLocationListener, PublicInterfaceView, PublishSelectionTypeDialog.OnListener, ClusterRender, ClusterClickListener, AMap.OnCameraChangeListener, PoiSearch.OnPoiSearchListener, SuperOnclick {


    /**
     * Receives onCreate, onResume, onPause, onSaveInstanceState and onDestroy from this fragment's
     * lifecycle; aMap is taken from it once in initview.
     */
    @BindView(R.id.orderMap)
    MapView mapView;

    /**
     * Obtained once from mapView in initview; camera moves, markers and the cluster overlay all go
     * through it, so setType(3) and the click handlers need the view to have been created first.
     */
    private AMap aMap;

    @BindView(R.id.btn_map)
    AppCompatButton btnMap;

    /**
     * Its selected state mirrors ishide: selected at 1, cleared at 2, set by the responses to tag
     * 32 and tag 31.
     */
    @BindView(R.id.btn_cloaking)
    AppCompatButton btnCloaking;


    @BindView(R.id.map_zoomin)
    ImageButton mapZoomin;

    @BindView(R.id.map_zoom)
    LinearLayout mapZoom;

    @BindView(R.id.map_zoomout)
    ImageButton mapZoomout;
    @BindView(R.id.btn_refresh)
    AppCompatButton btnRefresh;

    /**
     * Zooms out to level 3, the same wide view that setType(3) and the cached-fix camera in
     * setUpMap use.
     */
    @BindView(R.id.btn_map_zoomTo)
    public ImageButton btnMapZoomTo;


    /**
     * Set by activate and cleared by deactivate; onLocationChanged ignores every fix while it is
     * null, so fixes that arrive after deactivate change nothing.
     */
    private LocationSource.OnLocationChangedListener mListener;

    /**
     * Released in deactivate, so view bindings end when the map turns off its location source.
     */
    private Unbinder mButterKnife;

    /**
     * Built in setUpMap around a Handler on the main looper, so the tag 18 request from runnable
     * is issued from the UI thread.
     */
    PollingUtil pollingUtil;

    /**
     * Reports the last position as tag 18; the body is built from location, which only a
     * successful fix sets, and polling is started only from such a fix.
     */
    Runnable runnable;


    /**
     * Null until the first successful fix; the btn_map handler checks for that before it moves the
     * camera.
     */
    LatLng latestLatLng;//最新位置 经纬度

    /**
     * Built anew each time setType(0) runs; its listener is this fragment's onCancel(BaseDialog,
     * int).
     */
    PublishSelectionTypeDialog.Builder publishSelectionTypeDialog;

    /**
     * Holds the bulletin list; hidden when tag 45 returns an empty list or when iv_deme is tapped.
     */
    @BindView(R.id.CardView)
    CardView CardView;
    @BindView(R.id.iv_deme)
    ImageView ivDeme;
    /**
     * Its layout manager and adapter are set only in setrecyclerView, after tag 45 returns items,
     * which is why the scroll tick checks the layout manager for null.
     */
    @BindView(R.id.recyclerView)
    AutoScrollRecyclerView recyclerView;

    /**
     * Filled by onPoiSearched from the search that each fix starts; passed to InvitationActivity
     * and ReleasePositionDialog, and null until a search returns at least one POI.
     */
    ArrayList<PoiItem> poiItems;//周围的

    /**
     * Written both by successful fixes and by the POI chosen in ReleasePositionDialog; the tag 8
     * and tag 11 bodies read them, and both are 0.0 until one of these writes.
     */
    public double longitude;//最新位置 经度
    public double latitude;//最新位置 纬度

    /**
     * Shows a loading state while a release (tag 11) is pending; both the success and the error
     * callback call showComplete to end it.
     */
    private final StatusManager mStatusManager = new StatusManager();

    /**
     * Starts as the fix cached in SPUtils under amapLocation and is replaced by each successful
     * fix; the own-position marker is drawn from it.
     */
    AMapLocation aMapLocation;

    /**
     * Created in initview and created lazily again in setUserVisibleHint and onResume, which can
     * run before the view exists.
     */
    private PublicInterfacePresenter presenter;

    /**
     * Last parsed tag 8 response; btn_home_change reads its isLast to decide whether to advance or
     * wrap the page.
     */
    private QueryListBean queryListBean;


    private int pageNum = 1;//当前页码
    private int pageSize = 200;//每页显示的数量
    /**
     * Stays 0 until tag 32 answers; at 0 the tag 31 success branch changes nothing, and a tap on
     * the cloaking button sends tag 31 without the confirm dialog.
     */
    int ishide; //隐身状态 1开启 2关闭
    /**
     * When the fragment becomes visible it asks for nearby posts (tag 8) with the current latitude
     * and longitude, which are still 0.0 if no fix has arrived yet.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (presenter == null) {
                presenter = new PublicInterfacePresenter(this);
            }
            presenter.getPostStringRequest(getActivity(), ServerUrl.queryList, 8);
        }
    }

    public static NewlocationFragment newInstance() {
        return new NewlocationFragment();
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Binds ButterKnife before initview, because initview needs the bound mapView.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_loaction, container, false);
        if (view != null) {
            mButterKnife = ButterKnife.bind(this, view);
            initview(savedInstanceState, view);
        }

        return view;
    }

    /**
     * Passes savedInstanceState to mapView.onCreate before getMap, and runs setUpMap only while
     * aMap is still null, so a second call on the same instance skips it.
     */
    private void initview(Bundle savedInstanceState, View view) {

        presenter = new PublicInterfacePresenter(this);
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
            //定位
            setUpMap();

        }


    }

    //自动滚动列表
    AutoPollAdapter adapter;
    List<BulletinboardBean> bulletinboardBeans = new ArrayList<>();

    /**
     * Called when tag 45 succeeds with items; wires the adapter, its click callback and the smooth
     * scroller that startAuto reuses on every tick.
     */
    private void setrecyclerView() {

        //设置RecyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new AutoPollAdapter(getActivity(), bulletinboardBeans);
        recyclerView.setAdapter(adapter);
        // Taps on a bulletin row are routed to RVOnclick.
        adapter.setSuperOnclick(this::RVOnclick);
        mSmoothScroller = new LinearSmoothScroller(getActivity()) {
            @Override
            protected int getVerticalSnapPreference() {
                // SNAP_TO_START lines the target item up with the top of the list, so each tick
                // shows one new item at the top.
                return LinearSmoothScroller.SNAP_TO_START;
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                Log.e("displayMetrics==", "calculateSpeedPerPixel: ==" + new Gson().toJson(displayMetrics));
                Log.e("displayMetrics==", "calculateSpeedPerPixel: ==" + 2f / displayMetrics.density);
                // Milliseconds per pixel are 2 divided by density; at density 3 that is about
                // 0.667 ms per pixel, so scrolling a 300 px row takes about 200 ms.
                return 2f / displayMetrics.density;
            }

        };

    }

    /**
     * Target index for the next scroll tick; it is kept between pauses, so scrolling resumes from
     * the last target.
     */
    private int mCurrentPosition;
    private LinearSmoothScroller mSmoothScroller;

    /**
     * Configures the map UI and registers this fragment as location source; with
     * setMyLocationEnabled(true) the map then calls activate. It also moves the camera to the
     * cached fix and prepares the polling runnable and the location style. The max zoom of 15
     * matches the zoom used by the first fix and by btn_map.
     */
    private void setUpMap() {
        aMap.getUiSettings().setZoomControlsEnabled(false);// 缩放按钮是否显示
        aMap.setLocationSource(this);// 设置定位监听
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.setMaxZoomLevel(15);
        // Used by onLocationChanged to start the POI search and stopped in deactivate.
        locationManager = new LocationManager();

        aMap.getUiSettings().setZoomControlsEnabled(false);
        //地图按钮 去掉
        aMap.getUiSettings().setMyLocationButtonEnabled(false);//location按钮是否显示
        aMap.getUiSettings().setLogoBottomMargin(-50);

        aMap.getUiSettings().setZoomControlsEnabled(false);//是否显示地图上的控件
        aMap.getUiSettings().setRotateGesturesEnabled(false);//禁用旋转手势

        aMap.setMyLocationEnabled(true);
        // When nothing is cached the parsed aMapLocation is null and the camera stays where the
        // map starts.
        String s = SPUtils.getString("amapLocation", "");

        aMapLocation = GsonUtils.getPerson(s, AMapLocation.class);
        if (aMapLocation != null) {
            //选属坐标
            LatLng cameraPosition = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            // Zoom 3 shows a wide area around the cached position until the first fresh fix zooms
            // in to 15.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(cameraPosition, 3));
        }
        aMap.setOnCameraChangeListener(this);

        pollingUtil = new PollingUtil(new Handler(getActivity().getMainLooper()));

        runnable = new Runnable() {
            @Override
            public void run() {
                //定时执行的操作
                L.e("Https", "runnable ============");
                L.e("Https", "runnable **********************");
                //最後位置
                presenter.getPostStringRequest(getActivity(), ServerUrl.last_location, 18);
            }
        };

        myLocationStyle = new MyLocationStyle();
        myLocationStyle.interval(2000); //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        myLocationStyle.myLocationType(0);
        //去掉定位小蓝点
        myLocationStyle.showMyLocation(false);

        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);

    }


    private MyLocationStyle myLocationStyle;
    ClusterOverlay clusterOverlay;


    /**
     * Ends polling when the fragment stops; polling starts again on the next successful fix, not
     * in onResume.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (pollingUtil != null) {
            pollingUtil.endPolling(runnable);
        }
        Log.e("MainActivity", "----------结束某个定时任务handler 定时轮-------onStop---");

    }

    /**
     * Same fix as aMapLocation but never seeded from the cache, so it stays null until a fresh
     * fix; the tag 18 body reads it.
     */
    AMapLocation location;//定位

    /**
     * Ignores callbacks while mListener is null. A fix with error code 0 is forwarded to the map,
     * cached as JSON for setUpMap on the next start, and copied into the shared coordinate and
     * address fields. It also starts a POI search whose result lands in onPoiSearched.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        //写更新UI操作
        Log.e("onLocationChanged", "定位成功回调1");
        Log.e("定位", "定位完成");
        if (mListener != null && aMapLocation != null) {
            if (aMapLocation != null
                    && aMapLocation.getErrorCode() == 0) {
                mListener.onLocationChanged(aMapLocation);// 显示系统小蓝点
                location = this.aMapLocation = aMapLocation;
                SPUtils.putString("amapLocation", new Gson().toJson(aMapLocation));
                longitude = aMapLocation.getLongitude();
                latitude = aMapLocation.getLatitude();
                name = aMapLocation.getAddress();
                latestLatLng = new LatLng(latitude, longitude);
                locationManager.setPoiSearch(getActivity(), aMapLocation, this);
                // Only the first fix moves the camera to zoom 15 and queries; later fixes leave
                // the camera where the user placed it.
                if (firstFix) {

                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latestLatLng, 15));
                    firstFix = false;
                    presenter.getPostStringRequest(getActivity(), ServerUrl.queryList, 8);


                }
                // Called on every successful fix with the same runnable and a period of 300000 ms,
                // the same interval the location client uses for fixes.
                pollingUtil.startPolling(runnable, 300000, true);


            } else {
                // An error fix leaves the stored coordinates, address and cache unchanged.
                String errText = "定位失败," + aMapLocation.getErrorCode() + ": "
                        + aMapLocation.getErrorInfo();
                Log.e("onLocationChanged", "errText" + errText);
            }
        }
    }

    /**
     * Kept per fragment instance; once false it is never reset, so later fixes never move the
     * camera or trigger the first query again.
     */
    private Boolean firstFix = true;

    private AMapLocationClientOption clientOption;

    private AMapLocationClient locationClient;

    /**
     * The client is built only while locationClient is null; deactivate nulls it, so a later
     * activate builds a new one. It asks for a fix every 300000 ms in high-accuracy mode, GPS
     * first, with 2000 ms timeouts and address data.
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        mListener = listener;

        if (locationClient == null) {
            locationClient = new AMapLocationClient(getActivity());
            clientOption = new AMapLocationClientOption();
            locationClient.setLocationListener(this);//地位回调地址
            //设置为高精度定位模式
            clientOption.setGpsFirst(true);
            clientOption.setOnceLocationLatest(false);
            clientOption.setGpsFirstTimeout(2000);
            clientOption.setHttpTimeOut(2000);
            clientOption.setNeedAddress(true);//返回地址信息
            clientOption.setInterval(300000);
            clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationClient.setLocationOption(clientOption);
            locationClient.startLocation();

            Log.e("定位", "activate");
        }
    }


    /**
     * Undoes activate and also unbinds ButterKnife and ends polling. The null check on pollingUtil
     * also guards locationManager, because setUpMap creates locationManager before pollingUtil.
     */
    @Override
    public void deactivate() {
        mListener = null;
        if (mButterKnife != null) {
            mButterKnife.unbind();
        }
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        if (pollingUtil != null) {
            locationManager.stopLocation();
            pollingUtil.endPolling(runnable);
            Log.e("MainActivity", "----------结束某个定时任务handler 定时轮----------");

        }
        locationClient = null;


    }

    LocationManager locationManager;

    /**
     * Restarts auto-scroll only when bulletins are already loaded. When GPS is off it calls
     * openGPS and skips mapView.onResume, so the map only resumes on a pass where GPS is on.
     */
    @Override
    public void onResume() {
        if (bulletinboardBeans.size() != 0) {
            startAuto();

        }
        super.onResume();

        boolean oPen = GpsUtil.isOPen(getActivity());
        if (!oPen) {
            GpsUtil.openGPS(getActivity());
        } else {
            mapView.onResume();
            if (presenter == null) {
                presenter = new PublicInterfacePresenter(this);
            }

        }
        Log.e("onLocationChanged", "onResume");


    }


    /**
     * Stops the scroll subscription before pausing, so no scroll tick runs while the fragment is
     * paused.
     */
    @Override
    public void onPause() {
        stopAuto();
        super.onPause();
        mapView.onPause();
    }


    /**
     * 取消自动任务
     */
    private void stopAuto() {
        // Nulling the handle after disposing lets the next check treat the task as absent.
        if (mAutoTask != null && !mAutoTask.isDisposed()) {
            mAutoTask.dispose();
            mAutoTask = null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }


    /**
     * The location client is still non-null here only if deactivate has not run.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        if (clusterOverlay != null) {
            clusterOverlay.onDestroy();
        }
        if (locationClient != null) {
            locationClient.onDestroy();
        }
    }

    /**
     * Last value passed to setType.
     */
    private int type;

    /**
     * Entry point for other screens. 0 opens the publish-type chooser, 1 goes straight to the
     * release dialog, and 3 zooms out to level 3; other values only store type. Case 3 needs aMap
     * to exist already.
     */
    public void setType(int type) {
        this.type = type;
        switch (type) {
            case 0:
                publishSelectionTypeDialog = new PublishSelectionTypeDialog.Builder(getActivity());
                publishSelectionTypeDialog.setListener(this::onCancel).show();
                break;
            case 1:
                setReleaseMessage();
                break;
            case 3:
                aMap.moveCamera(CameraUpdateFactory.zoomTo(3));
                break;
            default:
                break;
        }
    }

    /**
     * 开启自动滚动任务
     */
    private void startAuto() {
        if (mAutoTask != null && !mAutoTask.isDisposed()) {
            mAutoTask.dispose();
        }
        // First tick after 1 s, then one every 2 s, delivered on the main thread.
        mAutoTask = Observable.interval(1, 2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        Log.e("wizardev", "accept: " + aLong.intValue());
                        // While the position is 0 it takes the tick count: the first tick is 0 and
                        // keeps 0, the second sets 1, then each tick adds 1, giving targets 0, 1,
                        // 2, 3, one row every 2 s.
                        if (mCurrentPosition == 0) {
                            mCurrentPosition = aLong.intValue();
                        } else {
                            ++mCurrentPosition;
                        }
                        //可以改变滚动的速度
                        mSmoothScroller.setTargetPosition(mCurrentPosition);
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        if (null != layoutManager) {
                            layoutManager.startSmoothScroll(mSmoothScroller);
                        }

                    }


                });

    }

    /**
     * Handle for the interval subscription; startAuto disposes any previous one first, so one
     * subscription runs at a time.
     */
    private Disposable mAutoTask;

    /**
     * Called for a request tag to build its body; each body wraps its parameters in a map under
     * the data key, and tags without a case get null.
     */
    @Override
    public Map<String, Object> setPublicInterfaceData(int tag) {
        //8. 邻近位置查询
        //11.邻近位置发布 情况
        //18.上报最后位置

        switch (tag) {
            // The nearby query sends the shared latitude and longitude, which a POI picked in
            // ReleasePositionDialog may have replaced.
            case 8:
                Map<String, Object> data = new HashMap<>();
                Map<String, Object> map = new HashMap<>();
                map.put("latitude", latitude);
                map.put("longitude", longitude);
                map.put("pageNum", pageNum);
                map.put("pageSize", pageSize);
                data.put("data", map);
                return data;
            // Posts the user's text (postContent) at the current coordinates, with address name and a
            // fixed type of 1.
            case 11:
                Map<String, Object> releaseBody = new HashMap<>();
                Map<String, Object> releaseParams = new HashMap<>();
                releaseParams.put("latitude", latitude);
                releaseParams.put("longitude", longitude);
                releaseParams.put("address", name);
                releaseParams.put("title", postContent);
                releaseParams.put("type", 1);
                releaseBody.put("data", releaseParams);
                return releaseBody;
            // Province, city, district and country come from the fix's address data, which
            // activate requests with setNeedAddress(true).
            case 18://最後位置
                Map<String, Object> locationBody = new HashMap<>();
                Map<String, Object> locationParams = new HashMap<>();
                locationParams.put("province", location.getProvince());
                locationParams.put("longitude", location.getLongitude());
                locationParams.put("latitude", location.getLatitude());
                locationParams.put("district", location.getDistrict());
                locationParams.put("country", location.getCountry());
                locationParams.put("city", location.getCity());

                locationBody.put("data", locationParams);
                return locationBody;
            default:
                return null;
        }

    }

    /**
     * Dispatches on the tag given when the request was issued; data is the response payload as a
     * string.
     */
    @Override
    public void onPublicInterfaceSuccess(String data, int tag) {

        mStatusManager.showComplete();
        switch (tag) {
            case 8:
                // Each successful nearby query also refreshes the cloaking state (tag 32);
                // bulletins (tag 45) are requested until a response fills the list.
                presenter.getGetRequest(getActivity(), ServerUrl.cloaking_status, 32);
                //没有的话 就设置默认轮播图
                if (bulletinboardBeans.size() == 0) {
                    presenter.getGetRequest(getActivity(), ServerUrl.list, 45);

                }
                setClusterOverlay(data);


                break;
            case 31:
                // Flips ishide from its previous value without asking the server again; when
                // ishide is still 0 neither branch runs.
                if (ishide == 1) {
                    ishide = 2;
                    ToastUtils.show("已取消对附近人隐身");
                    btnCloaking.setSelected(false);

                } else if (ishide == 2) {
                    ishide = 1;
                    ToastUtils.show("已开启对附近人隐身");
                    btnCloaking.setSelected(true);
                }
                break;
            case 32:
                // parseInt throws NumberFormatException when data is not a plain integer; values
                // other than 1 and 2 leave the button as it was.
                ishide = Integer.parseInt(data);//1开启 2未开启
                if (ishide == 1) {
                    btnCloaking.setSelected(true);

                } else if (ishide == 2) {
                    btnCloaking.setSelected(false);

                }


                break;

            case 45:

                // Replaces the list object, so setrecyclerView builds a new adapter instead of
                // notifying the old one; auto-scroll starts on the next onResume, not here.
                bulletinboardBeans = GsonUtils.getPersons(data, BulletinboardBean.class);
                if (bulletinboardBeans.size() == 0) {
                    CardView.setVisibility(View.GONE);
                } else {
                    CardView.setVisibility(View.VISIBLE);
                    setrecyclerView();
                }


                break;
            case 11:
                // Refreshes nearby posts so the new post appears; baseDialog was stored in
                // onCompleted when the release was sent.
                ToastUtils.show("发布成功，原地显示24小时后消失");
                presenter.getPostStringRequest(getActivity(), ServerUrl.queryList, 8);

                baseDialog.dismiss();

                break;
            default:
                break;
        }

    }

    /**
     * Clears all markers, redraws the own-position marker, copies each returned post into a new
     * ContentBean with its LatLng, and hands the list to a new ClusterOverlay. When the content
     * list is null the map keeps only the own-position marker.
     */
    private void setClusterOverlay(String data) {
        aMap.clear();
        // The aMapLocation field holds the cached fix from setUpMap until the first fix replaces it.
        if (aMapLocation != null) {
            aMap.addMarker(LocationManager.getMarkerOption(aMapLocation.getAddress(), aMapLocation.getLatitude(), aMapLocation.getLongitude()));
        }
        //获取聚合数据
        Log.e("onLocationChanged", "模拟数据源");
        // queryListBean is overwritten on each success, and btn_home_change reads isLast from it.
        queryListBean = GsonUtils.getPerson(data, QueryListBean.class);
        UserBean person = GsonUtils.getPerson(SPUtils.getString("userBean", ""), UserBean.class);
        List<ClusterItem> items = new ArrayList<>();
            if (queryListBean.getContent()!=null){
                for (int i = 0; i < queryListBean.getContent().size(); i++) {
                }
                for (int i = 0; i < queryListBean.getContent().size(); i++) {

                    // Each copy gets mLatLng built from the post's latitude and longitude; onClick
                    // later casts cluster items back to ContentBean.
                    QueryListBean.ContentBean contentBean = new QueryListBean.ContentBean();
                    LatLng latLng = new LatLng(queryListBean.getContent().get(i).getLatitude(), queryListBean.getContent().get(i).getLongitude());
                    contentBean.setmLatLng(latLng);
                    contentBean.setContent(queryListBean.getContent().get(i).getContent());
                    contentBean.setNickname(queryListBean.getContent().get(i).getNickname());
                    contentBean.setSex(queryListBean.getContent().get(i).getSex());
                    contentBean.setDynamicId(queryListBean.getContent().get(i).getDynamicId());
                    contentBean.setUserId(queryListBean.getContent().get(i).getUserId());
                    contentBean.setAvatarUrl(queryListBean.getContent().get(i).getAvatarUrl());
                    contentBean.setAddress(queryListBean.getContent().get(i).getAddress());
                    contentBean.setCreateTime(queryListBean.getContent().get(i).getCreateTime());
                    contentBean.setLikeCount(queryListBean.getContent().get(i).getLikeCount());
                    contentBean.setLikeStatus(queryListBean.getContent().get(i).getLikeStatus());

                    contentBean.setIntroduction(queryListBean.getContent().get(i).getIntroduction());
                    contentBean.setType(queryListBean.getContent().get(i).getType());
                    contentBean.setProfession(queryListBean.getContent().get(i).getProfession());
                    contentBean.setGoodAt(queryListBean.getContent().get(i).getGoodAt());
                    contentBean.setInterest(queryListBean.getContent().get(i).getInterest());
                    contentBean.setActivityAddress(queryListBean.getContent().get(i).getActivityAddress());
                    contentBean.setActivityTime(queryListBean.getContent().get(i).getActivityTime());
                    contentBean.setActivityCostType(queryListBean.getContent().get(i).getActivityCostType());
                    contentBean.setActivityCost(queryListBean.getContent().get(i).getActivityCost());
                    contentBean.setPostLabelName(queryListBean.getContent().get(i).getPostLabelName());
                    items.add(contentBean);
                }

                //内置数据源 以及 传递人头像
                clusterOverlay = new ClusterOverlay(aMap, items,
                        DisplayUtil.dp2px(getContext(), 180),//聚合距离 180dp
                        getActivity());
                // Both the cluster views (getView) and the cluster taps (onClick) are handled by
                // this fragment.
                clusterOverlay.setClusterRenderer(this);//初始化聚合相关
                clusterOverlay.setOnClusterClickListener(this);//点击回调

        }

    }

    /**
     * Shows the error text for any tag; only a failed nearby query changes the map, leaving just
     * the own-position marker.
     */
    @Override
    public void onPublicInterfaceError(String error, int tag) {
        mStatusManager.showComplete();
        ToastUtils.show(error);
        switch (tag) {
            case 8:

                aMap.clear();
                if (aMapLocation != null) {
                    aMap.addMarker(LocationManager.getMarkerOption(aMapLocation.getAddress(), aMapLocation.getLatitude(), aMapLocation.getLongitude()));
                }
                break;

            default:
                break;
        }
    }

    /**
     * Items of the last tapped cluster, handed to MapDialog.
     */
    List<QueryListBean.ContentBean> contentBeans;

    /**
     * 自定义View 更改marker
     */

    private Marker changeMarkerImg(Marker marker, String url, int count) {
        MarkerOptions options = marker.getOptions();
        options.getIcon().recycle();
        //inflate 可以根据 layout XML定义文件生成出 View
        View view = LayoutInflater.from(getContext()).inflate(R.layout.diandiantu1, null);
        final ImageView avatarView = view.findViewById(R.id.iv_head1);
        TextView tvCount = view.findViewById(R.id.tv_num);

        if (count == 1) {
            tvCount.setVisibility(View.GONE);
        } else {
            tvCount.setVisibility(View.VISIBLE);
            tvCount.setText(count + "");
        }


        Glide.with(getContext())
                .load(url)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))//设置圆型显示
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        avatarView.setBackground(resource);//不能用setImageDrawable()设置
                        // fromView renders the inflated view to a bitmap here, after the avatar
                        // background is set, so the icon includes the avatar.
                        marker.setIcon(BitmapDescriptorFactory.fromView(view));
                    }
                });

        return marker;
    }

    private String postContent;//发布动态的内容

    /**
     * Handles the publish-type chooser: 0 opens the release dialog, 1 opens InvitationActivity
     * with poiItems in a bundle under BUNDLE (null if no POI search has answered yet), 2 opens
     * PhysicalActivity.
     */
    @Override
    public void onCancel(BaseDialog dialog, int i) {
        dialog.dismiss();

        if (i == 0) {

            setReleaseMessage();

        } else if (i == 1) {
            dialog.dismiss();
            Intent intent = new Intent(getContext(), InvitationActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("poiItems", poiItems);
            intent.putExtra("BUNDLE", bundle);
            startActivity(intent);

        } else if (i == 2) {
            dialog.dismiss();
            startActivity(new Intent(getActivity(), PhysicalActivity.class));


        }


    }

    /**
     * Opens the release dialog with the current address. Completing sends tag 11 with the typed
     * text, cancelling opens a position picker that rewrites the shared coordinates and name, and
     * back reopens the chooser through setType(0).
     */
    private void setReleaseMessage() {
        // Falls back to the first nearby POI title when the fix has no address, once a POI search
        // has answered.
        if (TextUtils.isEmpty(name) && poiItems != null) {
            name = poiItems.get(0).getTitle();
        }

        ReleaseMessageDialog.Builder builder = new ReleaseMessageDialog.Builder(getActivity());
        builder.setAddress(name);
        builder.setListener(new ReleaseMessageDialog.OnListener() {
            @Override
            public void onCompleted(BaseDialog dialog, String data) {
                // postContent and baseDialog are stored so the tag 11 body and its success handler
                // can reach them.
                postContent = data;
                baseDialog = dialog;
                // 开始发布
                mStatusManager.showLoading(getActivity());
                presenter.getPostStringRequest(getActivity(), ServerUrl.releasestatus, 11);

                dialog.dismiss();
            }

            @Override
            public void onCancel(BaseDialog dialog) {
                new ReleasePositionDialog.Builder(getActivity(), poiItems)
                        .setListener(new ReleasePositionDialog.OnListener() {
                            @Override
                            public void onCancel(BaseDialog dialog, PoiItem poiItem) {
                                // The chosen POI replaces the shared coordinates, so later tag 8
                                // and tag 11 bodies use it, not only this post.
                                longitude = poiItem.getLatLonPoint().getLongitude();
                                latitude = poiItem.getLatLonPoint().getLatitude();
                                // name becomes the POI's toString text, and the still-open release
                                // dialog shows it.
                                name=poiItem.toString();

                                builder.setAddress(name);
                            }
                        })
                        .show();
            }

            @Override
            public void onBack(BaseDialog dialog) {
                dialog.dismiss();
                setType(0);
            }
        })
                .addOnCancelListener(new BaseDialog.OnCancelListener() {

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        // Closes the soft keyboard when the release dialog is cancelled.
                        KeyBoardUtils.KeyBoardCancel(dialog, getActivity());
                    }
                })
                .show();


    }

    BaseDialog baseDialog;


    /**
     * Cluster renderer callback that builds the diandiantu view with a count label. A count of 150
     * shows 99+, 42 shows 42, and 1 hides the label. A null drawable keeps the layout's own image.
     */
    @Override
    public View getView(Drawable drawable, int clusterNum) {


        View clusterView = LayoutInflater.from(getActivity()).inflate(R.layout.diandiantu, null);
        CircleImageView imageView = clusterView.findViewById(R.id.iv_head);
        TextView textView = clusterView.findViewById(R.id.tv_num);
        if (clusterNum > 1) {
            if (clusterNum > 99) {
                textView.setText("99+");
            } else {
                textView.setText(String.valueOf(clusterNum));
            }
        } else {
            textView.setVisibility(View.GONE);
        }
        if (drawable != null) {
            imageView.setImageDrawable(drawable);
        }

        return clusterView;
    }

    /**
     * Requires an Authorization entry in SPUtils, otherwise it opens LoginActivity. It casts each
     * item back to ContentBean, marks the first with setaBoolean(true) and swaps the marker icon
     * to the first avatar. It then opens MapDialog, whose closing reloads nearby posts.
     */
    @Override
    public void onClick(Marker marker, List<ClusterItem> clusterItems) {
        Log.e("Htssp", new Gson().toJson(clusterItems));


        if (SPUtils.contains("Authorization")) {
            contentBeans = new ArrayList<>();
            for (int i = 0; i < clusterItems.size(); i++) {
                contentBeans.add((QueryListBean.ContentBean) clusterItems.get(i));
            }
            contentBeans.get(0).setaBoolean(true);
            changeMarkerImg(marker, ((QueryListBean.ContentBean) clusterItems.get(0)).getAvatarUrl(), clusterItems.size());
            new MapDialog.Builder(getActivity(), contentBeans)
                    .setListener(new MapDialog.OnListener() {
                        @Override
                        public void onCancel(BaseDialog dialog) {
                            dialog.dismiss();

                            presenter.getPostStringRequest(getActivity(), ServerUrl.queryList, 8);
                        }
                    }).show();

        } else {
            startActivity(new Intent(getContext(), LoginActivity.class));
        }
    }


    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    /**
     * Each finished camera move clears the map and queries tag 8 with the stored coordinates, not
     * the camera target, so panning redraws posts around the same point.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        aMap.clear();
        presenter.getPostStringRequest(getActivity(), ServerUrl.queryList, 8);

    }

    /**
     * Address shown in and sent with the release; written by each fix, by the POI fallback in
     * setReleaseMessage and by the position picker.
     */
    public String name;

    /**
     * Only result code 1000 with a non-empty POI list updates poiItems; any other result leaves it
     * as it was.
     */
    @Override
    public void onPoiSearched(PoiResult poiResult, int resultCode) {
        if (resultCode == 1000) {

            if (poiResult != null && poiResult.getQuery() != null) {
                if (poiResult != null && poiResult.getPois().size() > 0) {
                    // poiItems stays null until the first non-empty result. setReleaseMessage and
                    // the release dialogs read it only once it is set.
                    poiItems = poiResult.getPois();
                    Log.e("", "onPoiSearched: " + poiItems.size());


                }
            }
        }


    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @OnClick({R.id.iv_deme, R.id.map_zoomin, R.id.map_zoomout, R.id.btn_cloaking, R.id.btn_refresh, R.id.btn_map, R.id.btn_map_zoomTo, R.id.btn_home_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cloaking:
                // When cloaking is off (2) a confirm dialog comes first; otherwise the toggle is
                // sent at once, and its result is applied in the tag 31 success branch.
                if (ishide == 2) {
                    new DeleteTheCurrentDialog.Builder(getActivity())
                            .setListener(new DeleteTheCurrentDialog.OnListener() {
                                @Override
                                public void onCancel(BaseDialog dialog) {
                                    presenter.getGetRequest(getActivity(), ServerUrl.on_off, 31);
                                }
                            })
                            .setMessage("开启后将对附近的人隐身")
                            .setConfirm("开启")
                            .show();
                } else {
                    presenter.getGetRequest(getActivity(), ServerUrl.on_off, 31);
                }


                break;
            case R.id.btn_map:
                //移动到最新的定位 (before the first fix there is none to move to)
                aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
                if (latestLatLng != null) aMap.moveCamera(CameraUpdateFactory.changeLatLng(latestLatLng));

                break;
            case R.id.btn_map_zoomTo:
                aMap.moveCamera(CameraUpdateFactory.zoomTo(3));
                break;
            case R.id.map_zoomin:
                aMap.moveCamera(CameraUpdateFactory.zoomIn());
                break;
            case R.id.map_zoomout:
                aMap.moveCamera(CameraUpdateFactory.zoomOut());
                break;

            case R.id.btn_refresh:
                // Refresh always starts again from the first page.
                pageNum = 1;
                presenter.getPostStringRequest(getActivity(), ServerUrl.queryList, 8);
                break;
            case R.id.btn_home_change:
                // Paging wraps to page 1 after the last page. With 200 per page and 3 pages, the
                // button cycles 1, 2, 3, 1. With no successful query yet it asks for page 1.
                if (queryListBean == null || queryListBean.isLast()) {
                    pageNum = 1;
                } else {
                    pageNum++;
                }
                presenter.getPostStringRequest(getActivity(), ServerUrl.queryList, 8);

                break;


            case R.id.iv_deme:
                // Hides the bulletin card until a later tag 45 success with items makes it visible
                // again.
                CardView.setVisibility(View.GONE);
                break;

        }


    }

    /**
     * The bulletin's content, not its url, is sent under the url extra; WebActivity gets the url
     * only when content is empty.
     */
    @Override
    public void RVOnclick(View v, BulletinboardBean bulletinboardBean) {

        //有内容时打开详情页，否则打开网页
        if (!TextUtils.isEmpty(bulletinboardBean.getContent())){
            startActivity(new Intent(getActivity(), XbannerparticularsActivity.class)
                    .putExtra("url", bulletinboardBean.getContent()));
        }else {
            WebActivity.start(getActivity(), bulletinboardBean.getUrl());

        }


    }
}
