/*
 * Hosts two tabs, SELLING (fm_Selling) and WATCHING (fm_watching), in a ViewPager linked to a
 * TabLayout; the adapter is built once in onCreateView and, on each resume while logged in, told
 * its data changed.
 */
package com.jalvatro.www;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

//class of fragment watchlist
public class fm_Watchlist extends BaseFragment {
    View v;
    TabFragmentPagerAdapter adapter;
    ViewPager viewPager;

    //Initlizing layout
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_watchlist, container, false);
        viewPager = (ViewPager) v.findViewById(
                R.id.pager_watchlist);
        setupViewPager(viewPager);
        TabLayout tabLayout = (TabLayout) v.findViewById(
                R.id.tabLayout_watchlist);

        // setupWithViewPager takes the tab titles from the adapter, so setupViewPager must run
        // first.
        tabLayout.setupWithViewPager(viewPager);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(checkLogin(getActivity()))
            adapter.notifyDataSetChanged();
    }

    //method to add fragments to the pager adapter
    private void setupViewPager(ViewPager viewPager) {
        try {
            // Uses the child fragment manager because the tab pages are nested in this fragment;
            // an exception here is only logged.
            adapter = new TabFragmentPagerAdapter(getChildFragmentManager());
            adapter.addFrag(new fm_Selling(), "SELLING");
            adapter.addFrag(new  fm_watching(), "WATCHING");
            viewPager.setAdapter(adapter);
        } catch (Exception ex) {
            Log.e("Exception::", ex.toString());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
