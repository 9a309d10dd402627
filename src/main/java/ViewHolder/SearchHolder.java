/*
 * Holds the model name label of one search result row.
 */
package ViewHolder;

import android.widget.TextView;

public class SearchHolder {

    public TextView lbl_modelname;
}
