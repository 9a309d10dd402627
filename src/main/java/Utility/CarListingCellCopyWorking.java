/*
 * Builds car listing cells into a given LinearLayout from the list held by a Model_MainCarListing,
 * and reports taps by position. The list is read once in the constructor. setupScrollview then
 * inflates one cell per car, fills year, make, model, miles, price and distance, starts a
 * thumbnail download per image, and tags the clickable layouts with the car's index. onClick reads
 * the tag back and passes it to the registered OnCarListingClickListener.
 */
package Utility;

import Interface.OnCarListingClickListener;

import Model.Model_Car;
import Model.Model_MainCarListing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvatro.www.R;

import imagedownload.DownLoadImages;
import imagedownload.Model_lazyList;

import java.util.ArrayList;

public class CarListingCellCopyWorking implements View.OnClickListener{
    Context context;
    Model_MainCarListing maincarlisting;
    ArrayList<Model_Car> arr_carlisting;
    private OnCarListingClickListener onCarListingClickListner;
    public CarListingCellCopyWorking(Context context,Model_MainCarListing arr_carlisintg)
    {
        this.context=context;
        maincarlisting=arr_carlisintg;
        // The list reference is taken once here, so a list later swapped into the model is not
        // seen by setupScrollview.
        arr_carlisting=maincarlisting.getArr_carlisting();
    }

    public OnCarListingClickListener getOnCarListingClickListner() {
        return onCarListingClickListner;
    }

    public void setOnCarListingClickListner(OnCarListingClickListener onnCarListingClickListner) {
        this.onCarListingClickListner = onnCarListingClickListner;
    }


    /**
     * The index restarts at 0 on each call, so a second call appends another full set of cells
     * with repeated tags. There is no try block: an exception stops the loop and leaves earlier
     * cells in place.
     */
    public void setupScrollview(LinearLayout linear_maincarlisting ) {
        int tagnuumber=0;
        for (Model_Car car : arr_carlisting) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.custom_car_cell, null, false);

            LinearLayout ll_parent = (LinearLayout)view.findViewById(R.id.ll_parent);
            LinearLayout ll_image = (LinearLayout) view.findViewById(R.id.ll_image);
            LinearLayout layout = (LinearLayout) view.findViewById(R.id.ll_header);


            TextView tv_year = (TextView) view.findViewById(R.id.tv_year);
            TextView tv_make = (TextView) view.findViewById(R.id.tv_make);
            TextView tv_model = (TextView) view.findViewById(R.id.tv_model);
            TextView tv_miles = (TextView) view.findViewById(R.id.tv_miles);
            TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
            TextView tv_milesaway = (TextView) view.findViewById(R.id.tv_milesaway);

            tv_year.setText(car.getYear());
            tv_make.setText(car.getMake());
            tv_model.setText(car.getModel());

            tv_miles.setText(CustomString.commaSeperated(car.getMiles()) + " miles");
            // Values go through CustomString.commaSeperated, so price "18500" shows "$18,500".
            tv_price.setText("$" + CustomString.commaSeperated(car.getPrice()));
            tv_milesaway.setText(CustomString.commaSeperated(car.getDistance()) + " Miles Away");

            // The sold badge is hidden unless status matches "sold" in any case. A null status
            // throws.
            if(!car.getStatus().equalsIgnoreCase("sold"))
            {
                view.findViewById(R.id.tv_sold).setVisibility(View.INVISIBLE);
            }
            for (int i = 0; i < car.getList_image().size(); i++) {
                View imgview = inflater.inflate(R.layout.custom_car_cell_image, null, false);
                LinearLayout ll_imageinflat=(LinearLayout)imgview.findViewById(R.id.ll_parentimage);
                ImageView iv = (ImageView) imgview.findViewById(R.id.imageView1);

                iv.setImageResource(R.drawable.loadingsmall);
                iv.setTag("1");
                Model_lazyList objModel = new Model_lazyList();
                // The thumbnail URL comes from the car id and the image's name. loadingsmall shows
                // first, and DownLoadImages is also given defaultimg.
                objModel.setImgurl(URLGenerator.getThumburlAdvertiseImgeString(car.getCarid(), car.getList_image().get(i).toString()));
                objModel.setImgView(iv);
                DownLoadImages downLoadImages = new DownLoadImages(objModel, context, R.drawable.defaultimg);
                ll_image.addView(ll_imageinflat);
            }
            ll_parent.setOnClickListener(this);
            ll_image.setOnClickListener(this);
            // Both layouts carry the same index, so tapping either one reports that car.
            ll_parent.setTag(tagnuumber);
            ll_image.setTag(tagnuumber);
            linear_maincarlisting.addView(ll_parent);
            tagnuumber++;

        }
    }

    @Override
    public void onClick(View v) {
        // Set a listener before taps arrive. The tag is the integer set in setupScrollview.
        int index=Integer.parseInt(v.getTag().toString());
        onCarListingClickListner.onCarListClick(index);
    }
}
