/*
 * Shows a list of cars near the stored location each time the send button is tapped. The button
 * sends a request for a fixed first page, and onPopulate parses the reply into a
 * Model_MainCarListing and installs a new adapter on the RecyclerView.
 */
package com.jalvatro.www;

import Adpter.Adapter_CarListing;

import Interface.onReply;

import Model.BaseModel;
import Model.Model_CarListing;
import Model.Model_MainCarListing;

import Parser.BaseParser;

import Request.Request_CarListing;

import Utility.MyEnum;
import Utility.MySharedPreferences;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import org.json.JSONObject;

public class CarListing extends BaseActivity implements View.OnClickListener,onReply {

    RecyclerView recycle_carlisting;
    Button btn_send;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_listing);

        btn_send=(Button) findViewById(R.id.btn_send);
        recycle_carlisting=(RecyclerView) findViewById(R.id.rv_carlisting);
        // Gives the RecyclerView a linear layout manager so cars appear as a single scrolling
        // list.
        recycle_carlisting.setLayoutManager(new LinearLayoutManager(recycle_carlisting.getContext()));
        btn_send.setOnClickListener(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_send:
                sendCarListingRequest();

                break;
        }

    }

    public void sendCarListingRequest(){

        Model_CarListing modelcar=new Model_CarListing();
        modelcar.setLatitude(MySharedPreferences.getLatitude(this));
        modelcar.setLongitude(MySharedPreferences.getLongitude(this));
        // Page 1, size 10 and sort "-1" are fixed, so each tap fetches the same first page and
        // replaces the previous adapter.
        modelcar.setPageIndex("1");
        modelcar.setPageSize("10");
        modelcar.setSorttype("-1");
        Request_CarListing reqcar=new Request_CarListing(this,MyEnum.displayProgress.Show);
        reqcar.sendRequest(this,modelcar);
    }

    public void setCarListingData(Model_MainCarListing arr_carlisintg){

        Adapter_CarListing adapter_carListing=new Adapter_CarListing(arr_carlisintg.getArr_carlisting(),this);
        recycle_carlisting.setAdapter(adapter_carListing);
    }


    @Override
    public void onPopulate(JSONObject objJson, BaseParser baseParser) {

        Log.e("Response carListing","car Listing "+objJson);
        // Casts any parser's result to Model_MainCarListing, because this screen sends only the
        // listing request.
        Model_MainCarListing arr_carlisintg=(Model_MainCarListing) baseParser.doParsing(objJson);
        setCarListingData(arr_carlisintg);


    }

    @Override
    public void networkConnectionError(BaseModel reqModel) {
        displayErrorMessage(btn_send,no_intenet_msg);

    }
}
