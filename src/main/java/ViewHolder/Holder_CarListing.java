/*
 * RecyclerView holder for one car listing row; its constructor looks up only the user image from
 * the inflated row view.
 */
package ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvatro.www.R;

public class Holder_CarListing  extends  RecyclerView.ViewHolder {
    public TextView txt_Stknm,txt_stkprice,txt_stkchgprice, txt_stkchgper;
    public   ImageView img_user;

    public Holder_CarListing(View itemView) {
        super(itemView);
        img_user= (ImageView) itemView.findViewById(R.id.img_user);

    }
}
