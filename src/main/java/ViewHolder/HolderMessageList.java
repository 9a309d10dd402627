/*
 * Holds the labels and images of one message list row, for the caller to set and reuse.
 */
package ViewHolder;

import android.widget.ImageView;
import android.widget.TextView;

import imagedownload.CircleImageView;

public class HolderMessageList {

    public TextView lbl_name,lbl_message;
    public ImageView img_count,img_user;
    public CircleImageView img_usercircle;
}
