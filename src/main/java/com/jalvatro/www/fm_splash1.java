/*
 * First intro page, with a skip button that opens the Location screen and passes false in the
 * backbtn extra.
 */
package com.jalvatro.www;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

//First fragment of opening screen
public class fm_splash1 extends BaseFragment implements View.OnClickListener{
    Button btn_skip;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.splash1, container, false);
        //init view through id
        btn_skip = (Button) v.findViewById(R.id.btn_skip);
        // This fragment handles the click itself in onClick.
        btn_skip.setOnClickListener(this);
        //load custom font from assets
        Typeface.createFromAsset(getActivity().getAssets(),"fonts/OpenSans-BoldItalic.ttf");
            return v;
    }
    //skip splash screens
    @Override
    public void onClick(View v) {
        // Compares by reference with the skip button, the only view this fragment registers.
        if(v==btn_skip)
        {
            Intent in= new Intent(getActivity(),Location.class);
            in.putExtra("backbtn",false);
            startActivity(in);
        }
    }
}
