/*
 * Callback that receives the clicked View and its position in a list.
 */
package Interface;

import android.view.View;

public interface OnRecycleviewItemClick {
	void onRecycleViewItemClick(View v, int pos);
}
