/*
 * Third intro page, with a skip button that opens the Location screen and passes backbtn as false,
 * the same as the first two.
 */
package com.jalvatro.www;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

//Third fragment of opening screen
public class fm_splash3  extends BaseFragment implements View.OnClickListener {
    Button btn_skip;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.splash3, container, false);
        //init view throug id
        btn_skip = (Button) v.findViewById(R.id.btn_skip3);
        // Clicks come back to this fragment's onClick.
        btn_skip.setOnClickListener(this);
        return v;
    }
    //skip splash screens
    @Override
    public void onClick(View v) {
        // Reference check against the only button this fragment registers.
        if(v==btn_skip)
        {
            Intent in= new Intent(getActivity(),Location.class);
            in.putExtra("backbtn",false);
            startActivity(in);
        }
    }
}
