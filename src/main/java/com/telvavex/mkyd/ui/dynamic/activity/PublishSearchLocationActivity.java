/*
 * Lets the user pick a place to attach to a post: it gets the device position, turns it into a
 * list of nearby places, and hands the chosen place back to the calling screen. Once location
 * permission is granted, the location listener stores the coordinates and starts a reverse
 * geocode, and that geocode's place list replaces the list contents. Load-more then pages a
 * keyword nearby search around the same coordinates and appends each page. The coordinates, page
 * counter and keyword are fields written by the location callback and read by load-more, so paging
 * uses whatever the latest fix left there. Tapping a row returns that place with result code 2,
 * and the "no location" row returns result code 2 with a null place.
 */
package com.telvavex.mkyd.ui.dynamic.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.constants.AppConstants;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.permission.PermissionHelper;
import com.dravitro.baselibrary.widget.FullyLinearLayoutManager;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.dynamic.adapter.PublishLocationAdapter;
import com.telvavex.mkyd.util.BDMapUtil;

import java.util.ArrayList;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.PublishLocationResponse;

public class PublishSearchLocationActivity extends BaseActivity
        implements View.OnClickListener,RecyclerArrayAdapter.OnLoadMoreListener {

    private TitleBarLayout titleBar;
    private RelativeLayout noLocationLayout;
    private RelativeLayout selectLocationLayout;
    private TextView noLocationText;
    private TextView selectLocationText;
    private TextView locationNameText;
    private TextView locationAddressText;
    private ImageView noLocationImage;
    private EasyRecyclerView recyclerView;
    private PublishLocationAdapter adapter;
    /**
     * Place passed in by the caller; when it is non-null the screen shows it as the current choice
     * and allows clearing it.
     */
    private PublishLocationResponse selectedLocation;
    // 定位得到的经纬度
    private double longitude;
    private double latitude;
    /**
     * Zero-based page index for the nearby search: reset to 0 on every location fix and raised by
     * one for each load-more that runs a search.
     */
    private int pageNum;
    /**
     * Despite its name, this holds the search keyword, not a city: the location callback always
     * sets it to defaultKeyword, and it is passed as the nearby-search condition.
     */
    private String city;
    public LocationClient mLocationClient = null;
    private MyLocationListener locationListener = new MyLocationListener();
    private String defaultKeyword = "楼";
    PoiSearch poiSearch;
    GeoCoder geoCoder;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Opens the picker for a result with request code 2; the picker answers with result code 2 and
     * a "location" extra.
     */
    public static void startActivity(Activity activity, PublishLocationResponse locationResponse){
        Intent intent = new Intent(activity, PublishSearchLocationActivity.class);
        intent.putExtra("location", locationResponse);
        activity.startActivityForResult(intent, 2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    /**
     * 布局文件
     */
    @Override
    protected int getLayout() {
        return R.layout.activity_publish_search_location;
    }

    /**
     * 初始化控件和数据
     */
    @Override
    protected void initUI(Bundle savedInstanceState) {
        noLocationLayout = (RelativeLayout) findViewById(R.id.rl_no_location);
        selectLocationLayout = (RelativeLayout) findViewById(R.id.rl_select_location);
        noLocationText = (TextView) findViewById(R.id.t_no_location);
        selectLocationText = (TextView) findViewById(R.id.t_select_location);
        locationNameText = (TextView) findViewById(R.id.t_location_name);
        locationAddressText = (TextView) findViewById(R.id.t_location_address);
        noLocationImage = (ImageView) findViewById(R.id.img_no_location);
        selectedLocation = getIntent().getParcelableExtra("location");
        noLocationLayout.setOnClickListener(this);
        // With a preselected place, the "no location" row is neutral-coloured and clickable so it
        // can clear the choice. Without one, that row is highlighted, shows its check image and is
        // not clickable, because there is nothing to clear.
        if(selectedLocation != null){
            selectLocationLayout.setVisibility(View.VISIBLE);
            selectLocationText.setText(selectedLocation.getName());
            locationNameText.setText(selectedLocation.getName());
            locationAddressText.setText(selectedLocation.getAddress());
            noLocationText.setTextColor(getResources().getColor(R.color.color_text1));
            noLocationLayout.setClickable(true);
            noLocationImage.setVisibility(View.GONE);
        }else{
            selectLocationLayout.setVisibility(View.GONE);
            noLocationText.setTextColor(getResources().getColor(R.color.color_main_tone));
            noLocationLayout.setClickable(false);
            noLocationImage.setVisibility(View.VISIBLE);
        }
        initTitleBar();
        setupRecyclerView();
        // Runs after setupRecyclerView because the location callbacks fill the adapter created
        // there.
        requestLocation();
    }

    /**
     * 标题栏
     */
    private void initTitleBar() {
        titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
        titleBar.setTitle("地理位置");
        titleBar.setTitleSize(18);
        titleBar.setImmersive(true);
        titleBar.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        titleBar.setTitleColor(getActivity().getResources().getColor(R.color.color_text1));
        titleBar.setLeftImageResource(R.drawable.icon_black_back);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setupRecyclerView(){
        adapter =  new PublishLocationAdapter(getActivity());
        recyclerView = (EasyRecyclerView) findViewById(R.id.easyRecyclerview);
        recyclerView.getSwipeToRefresh().setColorSchemeColors(getResources().getColor(R.color.color_main_tone));
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(getActivity()));
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent();
                // The adapter holds PublishLocationResponse objects built by the two show methods,
                // so the tapped row goes back as a Parcelable "location" extra.
                intent.putExtra("location", (Parcelable) adapter.getAllData().get(position));
                PublishSearchLocationActivity.this.setResult(2, intent);
                finish();
            }
        });
    }

    /*****
     *
     * 定位结果回调，重写onReceiveLocation方法
     *
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            //此处的BDLocation为定位结果信息类，通过它的各种get方法可获取定位相关的结果

            latitude = location.getLatitude();    //获取纬度信息
            longitude = location.getLongitude();    //获取经度信息
            float radius = location.getRadius();    //获取定位精度
            // The keyword for later nearby searches is fixed to defaultKeyword rather than taken
            // from the fix's address.
            city = defaultKeyword;
            String address = location.getAddress().address;
            String coorType = location.getCoorType();
            //获取经纬度坐标类型
            String street = location.getAddress().street;
            int errorCode = location.getLocType();
            //获取定位类型、定位错误返回码
            LogUtils.i("zjz","latitude="+latitude+",longitude="+longitude+",radius="+radius+",coorType="+coorType+",errorCode="+errorCode+",city="+city+",address="
                    +address+",street="+street);
            // Publishes the located city code through the shared AppConstants field so other
            // screens can read it.
            AppConstants.sCityCode=location.getCityCode();
            // A new fix starts paging over, because later nearby pages must be counted from the
            // new coordinates.
            pageNum = 0;
            // Reverse geocoding turns the raw coordinates into the first list of named places
            // around them.
            reverseGeocode(latitude, longitude);
        }
    }

    /**
     * 请求获取当前位置的权限
     */
    private void requestLocation() {
        PermissionHelper.requestLocation(new PermissionHelper.OnPermissionGrantedListener() {
            @Override
            public void onPermissionGranted() {
                // Keeps one client, so repeated permission grants reuse it instead of creating
                // another.
                if (mLocationClient == null) {
                    mLocationClient = new LocationClient(thisActivity);
                }
                //开始定位
                BDMapUtil.startLocate(mLocationClient, locationListener);
            }
        });
    }

    /**
     * 配置并启动定位
     */
    private void startLocationClient(){
        //声明LocationClient类
        mLocationClient = new LocationClient(thisActivity);
        //注册监听函数
        mLocationClient.registerLocationListener(locationListener);
        //配置定位SDK参数
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //设置定位模式为高精度

        option.setCoorType("bd09ll");
        //设置返回经纬度坐标类型为百度经纬度坐标

        option.setScanSpan(0);
        //设置发起定位请求的间隔，0代表单次定位

        option.setOpenGps(true);
        //设置使用gps

        option.setLocationNotify(true);
        //设置当GPS有效时按照1S/1次频率输出GPS结果

        option.setIgnoreKillProcess(false);
        //设置在stop的时候是否杀死定位进程

        option.SetIgnoreCacheException(false);

        // 5*60*1000 = 300000 ms, that is five minutes.
        option.setWifiCacheTimeOut(5*60*1000);
        //WiFi缓存有效期

        option.setEnableSimulateGps(false);
        //设置是否需要过滤GPS仿真结果

        option.setIsNeedAddress(true);
        option.setAddrType("all");
        //设置后定位监听接口中才有地址信息

        mLocationClient.setLocOption(option);

        mLocationClient.start();
        //调用LocationClient的start()方法，发起定位请求
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_no_location:
                selectedLocation = null;
                Intent intent = new Intent();
                // selectedLocation was just set to null, so the caller receives result code 2 with
                // a null "location", meaning the post gets no place.
                intent.putExtra("location", selectedLocation);
                PublishSearchLocationActivity.this.setResult(2, intent);
                finish();
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // Waits 1000 ms, then uses isMore as set by the last appended page: either it stops the
        // load-more footer or it fetches the next page with the stored keyword and coordinates.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(!isMore){
                    adapter.stopMore();
                }else {
                    pageNum++;
                    searchNearbyPois(pageNum,city,latitude,longitude);
                }
            }
        },1000);
    }

    /**
     * Null or empty search results are ignored, so nothing is appended and isMore keeps the value
     * from the previous page.
     */
    OnGetPoiSearchResultListener poiSearchListener = new OnGetPoiSearchResultListener() {

        //检索结果回调
        @Override
        public void onGetPoiResult(PoiResult poiResult) {
            if(poiResult!=null&&poiResult.getAllPoi()!=null&&poiResult.getAllPoi().size()>0){
                showPoiResults(poiResult);
            }
        }

        //获取POI详情检索结果
        @Override
        public void onGetPoiDetailResult(PoiDetailResult detailPoiResult) {
        }

        //室内图检索回调
        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult indoorResult) {
        }
    };

    /**
     * 反编码
     * @param latitude 纬度
     * @param longitude 经度
     */
    private void reverseGeocode(double latitude, double longitude){
        // 反Geo搜索
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {

            //返回地理编码结果
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                // Only forward geocoding reports a miss to the user; this screen only calls
                // reverseGeoCode, so this callback is not expected to fire.
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    //详细地址有误或者不存在
                    ToastUtils.showShort("抱歉未能找到结果");
                }
            }

            //返回反向地理编码结果
            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // Only a non-empty place list replaces what is shown; otherwise the current list
                // stays as it is.
                if(result!=null&&result.getPoiList()!=null&&result.getPoiList().size()!=0){
                    showReverseGeocodeResults(result);
                }
            }
        });
        // 反地理编码：地理坐标点 -> 地址
        ReverseGeoCodeOption option = new ReverseGeoCodeOption().location(new LatLng(latitude,longitude));
        geoCoder.reverseGeoCode(option);
    }

    /**
     * 附近POI（兴趣点）搜索
     * @param pageNum 第几页
     * @param conditions 检索条件
     * @param latitude 纬度
     * @param longitude 经度
     */
    private void searchNearbyPois(int pageNum,String conditions,double latitude,double longitude){
        if(poiSearch == null){
            poiSearch = PoiSearch.newInstance();
            poiSearch.setOnGetPoiSearchResultListener(poiSearchListener);
        }
        // The search covers a 1000 m radius, sorted nearest first, with 20 results per page; the
        // 20 here must match the page-full check in showPoiResults.
        poiSearch.searchNearby(new PoiNearbySearchOption()
                .keyword(conditions)
                .sortType(PoiSortType.distance_from_near_to_far)
                .location(new LatLng(latitude,longitude))
                .radius(1000)
                .pageNum(pageNum)
                .pageCapacity(20));
        //搜索结果回调在 OnGetPoiSearchResultListener 中的 onGetPoiResult 中
        //其中PoiResult.getAllPoi()即为检索到的poi集群
    }

    /**
     * Copies each reverse-geocoded place into a PublishLocationResponse and replaces the whole
     * list with the result, so a new fix never mixes with places found around older coordinates.
     */
    private void showReverseGeocodeResults(ReverseGeoCodeResult reverseGeoCodeResult){
        ArrayList<PublishLocationResponse> poiInfos = new ArrayList<>();
        for(int i=0;i<reverseGeoCodeResult.getPoiList().size();i++){
            PublishLocationResponse locationResponse = new PublishLocationResponse();
            locationResponse.setAddress(reverseGeoCodeResult.getPoiList().get(i).address);
            locationResponse.setArea(reverseGeoCodeResult.getPoiList().get(i).area);
            locationResponse.setCity(reverseGeoCodeResult.getPoiList().get(i).city);
            locationResponse.setName(reverseGeoCodeResult.getPoiList().get(i).name);
            locationResponse.setStreetId(reverseGeoCodeResult.getPoiList().get(i).street_id);
            locationResponse.setLatitude(reverseGeoCodeResult.getPoiList().get(i).location.latitude);
            locationResponse.setLongitude(reverseGeoCodeResult.getPoiList().get(i).location.longitude);
            locationResponse.setProvince(reverseGeoCodeResult.getPoiList().get(i).province);

            poiInfos.add(locationResponse);
            LogUtils.i("zjz",
                    "province="+reverseGeoCodeResult.getPoiList().get(i).province+",area"+reverseGeoCodeResult.getPoiList().get(i).area+",longitude"+
                            reverseGeoCodeResult.getPoiList().get(i).location.longitude+",latitude"+reverseGeoCodeResult.getPoiList().get(i).location.latitude+","+
                            "street_id"+reverseGeoCodeResult.getPoiList().get(i).street_id+",name"+reverseGeoCodeResult.getPoiList().get(i).name+",city"+reverseGeoCodeResult.getPoiList().get(i).city+",address"
                            +reverseGeoCodeResult.getPoiList().get(i).address);
        }
        // Clearing first makes this list page zero; nearby-search pages are appended after it.
        adapter.clear();
        adapter.addAll(poiInfos);
        adapter.notifyDataSetChanged();
    }

    /**
     * Appends one nearby-search page without clearing, so successive pages build one long list.
     */
    private void showPoiResults(PoiResult poiResult){
        ArrayList<PublishLocationResponse> poiInfos = new ArrayList<>();
        // A full page means another may follow: 20 results set isMore true and the next load-more
        // asks for pageNum + 1, while 13 results set it false and the next load-more stops.
        isMore = poiResult.getAllPoi().size() == 20;
        for(int i=0;i<poiResult.getAllPoi().size();i++){
            PublishLocationResponse locationResponse = new PublishLocationResponse();
            locationResponse.setAddress(poiResult.getAllPoi().get(i).address);
            locationResponse.setArea(poiResult.getAllPoi().get(i).area);
            locationResponse.setCity(poiResult.getAllPoi().get(i).city);
            locationResponse.setName(poiResult.getAllPoi().get(i).name);
            locationResponse.setStreetId(poiResult.getAllPoi().get(i).street_id);
            locationResponse.setLatitude(poiResult.getAllPoi().get(i).location.latitude);
            locationResponse.setLongitude(poiResult.getAllPoi().get(i).location.longitude);
            locationResponse.setProvince(poiResult.getAllPoi().get(i).province);
            poiInfos.add(locationResponse);
        }
        adapter.addAll(poiInfos);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在Activity执行onDestroy时销毁地理编码检索实例
        if(geoCoder!=null){
            geoCoder.destroy();
        }
        if(poiSearch!=null){
            poiSearch.destroy();
        }
        if(mLocationClient!=null){
            mLocationClient.stop();//停掉定位
            mLocationClient=null;
        }
    }
}
