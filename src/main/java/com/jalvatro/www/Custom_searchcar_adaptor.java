/*
 * Fills a list with one row per Res_SearchCar, showing its display name in a single TextView. A
 * SearchHolder stored as each row's tag lets recycled rows skip inflating and view lookup.
 */
package com.jalvatro.www;

import Model.Res_SearchCar;

import ViewHolder.SearchHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class Custom_searchcar_adaptor extends BaseAdapter {

    Context context;
    ArrayList<Res_SearchCar> modelList;

    public Custom_searchcar_adaptor(Context context,ArrayList<Res_SearchCar> modelList)
    {
        this.context=context;
        this.modelList=modelList;
    }
    @Override
    public int getCount() {
        return modelList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null and id 0 for every position, so click handlers must read the car from the
        // list they passed in.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        SearchHolder objHolder;
        if(convertView==null)
        {
            objHolder=new SearchHolder();
            LayoutInflater inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated against the parent for layout params but not attached, since the list
            // attaches rows itself.
            convertView=inflater.inflate(R.layout.custome_searchcar_row,parent,false);
            objHolder.lbl_modelname=(TextView)convertView.findViewById(R.id.search_row_lbl_modelname);
            convertView.setTag(objHolder);
        }
        else
        {
            // Recycled row: reuse the holder made when it was first inflated.
            objHolder=(SearchHolder)convertView.getTag();
        }
        Res_SearchCar objModel= modelList.get(position);
        // Text is set on both paths, so a recycled row always shows the name for its current
        // position.
        objHolder.lbl_modelname.setText(objModel.getDisplayname());
        return convertView;

    }
}
