/*
 * Callback that receives the position of the clicked entry in a car list.
 */
package Interface;

public interface OnCarListingClickListener {
	void onCarListClick(int pos);

}
