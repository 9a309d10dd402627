/*
 * Shows where an advertised car is on a small static map with a shaded circle, plus a distance
 * line and a share button. realod reads the car details from the hosting Pager_CarDetail and picks
 * coordinates. It then either draws at once or waits for the map, which setUpMapIfNeeded requests
 * asynchronously and onMapReady receives. These steps share the coordinate, detail and map fields,
 * and onMapReady only follows a realod that has already stored the details. The share button opens
 * ShareDialog, whose choice returns through getSelectedOption and is sent as a plain-text intent
 * to one app.
 */
package com.jalvatro.www;

import Interface.SharedialogDelegate;

import Model.Res_CarDetails;

import Utility.CustomString;
import Utility.MyEnum;
import Utility.MySharedPreferences;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;

public class fm_CarDetailsMap extends BaseFragment implements View.OnClickListener,SharedialogDelegate,OnMapReadyCallback{

    /**
     * Root view from onCreateView; initView and realod look up widgets in it, so they work only
     * after inflation.
     */
    View v=null;

    ImageButton btn_share;
    String miles;
    Button tv_Distance;
    Res_CarDetails res_carDetails;
    /**
     * Start as the location saved in MySharedPreferences and are replaced by the car's
     * coordinates, or the fallback pair, when details with a positive advertise id arrive.
     */
    Double latitude, longitude;
    /**
     * Null until onMapReady stores the map; realod draws directly only once it is set.
     */
    private GoogleMap mMap;

    String appendGmail ="Link:\n";
    String gmailSubject="Selling a car using Car Trader.";
    int REQ_Share_App = 3;

    /**
     * Fallback centre, used when the details carry a missing or empty latitude or longitude.
     */
    double defaultlat = 40.748817;
    double defaultlong= -73.985428;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            v = inflater.inflate(R.layout.activity_final_map, container, false);
            initView();
            // Cleared before realod, so the distance button shows no text when the details are
            // missing or lack a positive advertise id.
            miles = "";
            // Any exception while inflating or loading is logged, and the fragment still returns
            // whatever view was inflated, which may be null.
            realod();
        }catch (Exception e){
            Log.e("Exception is",e.toString());
        }
        return v;
    }

    private void initView() {
        latitude = Double.parseDouble(MySharedPreferences.getLatitude(getActivity()));
        longitude = Double.parseDouble(MySharedPreferences.getLongitude(getActivity()));
        btn_share = (ImageButton) v.findViewById(R.id.btn_carDetails_share);
        btn_share.setOnClickListener(this);
    }

    /**
     * Each call re-reads the saved location and the host's details and rebuilds the map, share
     * state and distance text from them.
     */
    public void realod() {
        initView();
        // The host activity must be a Pager_CarDetail, or this cast throws.
        res_carDetails=((Pager_CarDetail) getActivity()).getRes_carDetails();

        if (res_carDetails!=null && res_carDetails.getAdvertiseId()>0) {
            miles = "The car is "+CustomString.commaSeperated(""+res_carDetails.getDist()) + " miles away from you";
            String checklat = res_carDetails.getLat();
            String checklong = res_carDetails.getLog();
            // Both strings must be non-null and non-empty to be used; a blank longitude alone is
            // enough to fall back to the defaults.
            if(checklat !=null && checklong!=null && checklat.length()>0 && checklong.length()>0){
                latitude = Double.parseDouble(res_carDetails.getLat());
                longitude = Double.parseDouble(res_carDetails.getLog());
            }else{
                latitude = defaultlat;
                longitude = defaultlong;
            }
            setUpMapIfNeeded();
            if (mMap != null) {
                addCircleOnMap();
            }// else mMap = null --> onMapReady() will be called and it call addCircleOnMap()
        }
        // The button starts disabled and faded to 0.2 alpha and is restored only when a share link
        // exists, so missing details also leave sharing off.
        btn_share.setEnabled(false);
        btn_share.setAlpha(0.2f);
        String shareLink = res_carDetails != null ? res_carDetails.getSharelink() : null;
        if(shareLink!=null){
            btn_share.setEnabled(true);
            btn_share.setAlpha(1f);
        }
        tv_Distance= (Button) v.findViewById(R.id.catdetail_tv_mapText);
        tv_Distance.setText(miles);
    }

    /**
     * Requests a map only while none has been delivered. The new SupportMapFragment replaces
     * whatever sits in the map container, and getMapAsync later calls onMapReady on this fragment.
     */
    private void setUpMapIfNeeded() {
        if(mMap == null)
            try {
                SupportMapFragment mapFrag = SupportMapFragment.newInstance();
                getChildFragmentManager().beginTransaction().replace(R.id.cardetail_map, mapFrag).commit();
                mapFrag.getMapAsync(this);
            }catch (Exception e){
                Log.e("exception ::",e.toString());
            }
    }

    /**
     * Used when the details lack a positive advertise id: it centres on the current coordinates at
     * zoom 14 and draws no circle.
     */
    public void setLocationOnMap(){
        LatLng latLng = new LatLng( latitude , longitude );
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14));
        disableMap();
    }

    /**
     * Clears earlier drawings so that repeated reloads leave a single circle. It then centres at
     * zoom 14 and adds a borderless circle with a 500-meter radius. Gestures are switched on for
     * this step and off again at the end, so the user cannot move the map afterwards.
     */
    private void addCircleOnMap(){
        enableMap();
        mMap.clear();
        LatLng latLng = new LatLng( latitude , longitude );
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14));
        mMap.addCircle(new CircleOptions()
                .center(latLng)
                .radius(500)
                .strokeColor(Color.TRANSPARENT)
                .fillColor(0x4038D29C))
                .setVisible(true);
        disableMap();
    }

    private void disableMap(){
        mMap.getUiSettings().setZoomControlsEnabled(false);
        mMap.getUiSettings().setZoomGesturesEnabled(false);
        mMap.getUiSettings().setScrollGesturesEnabled(false);
        mMap.getUiSettings().setAllGesturesEnabled(false);
    }

    private void enableMap(){
        mMap.getUiSettings().setZoomControlsEnabled(true);
        mMap.getUiSettings().setZoomGesturesEnabled(true);
        mMap.getUiSettings().setScrollGesturesEnabled(true);
        mMap.getUiSettings().setAllGesturesEnabled(true);
    }

    @Override
    public void onClick(View v) {
        if(v == btn_share){
            btn_shareAppClick();
        }
    }

    private void btn_shareAppClick() {
        ShareDialog dialog = new ShareDialog();
        dialog.sharedialogDelegate = this;
        dialog.show(getActivity().getFragmentManager(), "Share Application");
    }

    @Override
    public void getSelectedOption(MyEnum.shareDialogFragment selectedOption) {
        switch (selectedOption) {
            case facebook:
                shareApplication("com.facebook.katana");
                break;
            case twitter:
                shareApplication("com.twitter.android");
                break;
            case gmail:
                shareApplication("com.google.android.gm");
                break;
            case message:
                shareApplication("com.android.mms");
                break;
            default:
                break;
        }
    }

    /**
     * setPackage limits the send intent to that one app. The text is the "Link:" prefix followed
     * by the share link, which realod requires before enabling the button.
     */
    private void shareApplication(String packageName) {

        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.setPackage(packageName);
        sendIntent.putExtra(Intent.EXTRA_TEXT, appendGmail+res_carDetails.getSharelink() );
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, gmailSubject );
        startActivityForResult(Intent.createChooser(sendIntent, "Share car post"), REQ_Share_App);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        if(mMap!=null){
            if (res_carDetails.getAdvertiseId()>0) {
                addCircleOnMap();
            }else {
                setLocationOnMap();
            }
            disableMap();
        }
    }

}
