/*
 * Builds a bottom bar of five image buttons (home, camera, profile, watch list and chat) from the
 * bottom_panel layout and registers this fragment as the click listener for each one.
 */
package com.jalvatro.www;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

public class fm_BottomPanel  extends BaseFragment implements View.OnClickListener{

    ImageButton btnHome,btnCamera,btnProfile,btnWhatchlist,btnChat;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; each button is then looked up in this inflated view.
        View v=inflater.inflate(R.layout.bottom_panel, container, false);
        btnHome=(ImageButton)v.findViewById(R.id.btn_home);
        btnCamera=(ImageButton)v.findViewById(R.id.btn_camera);
        btnProfile=(ImageButton)v.findViewById(R.id.btn_profile);
        btnWhatchlist=(ImageButton)v.findViewById(R.id.btn_watchlist);
        btnChat=(ImageButton)v.findViewById(R.id.btn_chat);

        btnCamera.setOnClickListener(this);
        btnHome.setOnClickListener(this);
        btnProfile.setOnClickListener(this);
        btnWhatchlist.setOnClickListener(this);
        btnChat.setOnClickListener(this);

        return v;
    }

    @Override
    public void onClick(View v) {

        // Buttons are told apart by comparing the clicked view with each stored field by identity.
        if (v == btnCamera) {

        }
        else  if(v==btnChat)
        {

        }
        else  if(v==btnHome)
        {

        }
        else  if(v==btnProfile)
        {

        }
        else  if(v==btnWhatchlist)
        {

        }
    }
}
