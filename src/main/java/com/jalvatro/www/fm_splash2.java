/*
 * Second intro page; like the first, its skip button opens the Location screen with backbtn set to
 * false.
 */
package com.jalvatro.www;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

public class fm_splash2 extends BaseFragment implements View.OnClickListener{
    Button btn_skip;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.splash2, container, false);
        //init view through id
        btn_skip = (Button) v.findViewById(R.id.btn_skip2);
        // Clicks come back to this fragment's onClick.
        btn_skip.setOnClickListener(this);
        return v;
    }
    //skip splash screens
    @Override
    public void onClick(View v) {
        // Reference check against the only registered button.
        if(v==btn_skip)
        {
            Intent in= new Intent(getActivity(),Location.class);
            in.putExtra("backbtn",false);
            startActivity(in);
        }
    }
}
