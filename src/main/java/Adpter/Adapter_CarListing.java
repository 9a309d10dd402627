/*
 * Supplies a RecyclerView with one row per Model_Car in the list given at construction. The list
 * is held by reference, so its size at each getItemCount call sets the row count. Each row is
 * inflated from custom_car_cell and wrapped in a Holder_CarListing, and binding looks up the model
 * at the row's position.
 */
package Adpter;

import Model.Model_Car;

import ViewHolder.Holder_CarListing;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvatro.www.R;

import java.util.ArrayList;

public class Adapter_CarListing extends RecyclerView.Adapter<Holder_CarListing> {

    ArrayList<Model_Car> arr_carlisting;
    Context context;

    public Adapter_CarListing(ArrayList<Model_Car>arr_carlisting,Context context) {
        this.arr_carlisting = arr_carlisting;
        this.context = context;
    }


    @Override
    public Holder_CarListing onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params but
        // leaves attaching it to the RecyclerView.
        final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_car_cell,parent,false);
        return new Holder_CarListing(v);
    }

    @Override
    public void onBindViewHolder(Holder_CarListing holder, int position) {
       // position runs from 0 to getItemCount()-1, so this get stays in bounds while the list
       // matches what the adapter last reported.
       Model_Car item  = arr_carlisting.get(position);
        item.getList_image();
    }

    @Override
    public int getItemCount() {
        return arr_carlisting.size();
    }
}
