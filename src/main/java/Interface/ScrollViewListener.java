package Interface;

import Utility.ObservableScrollView;

/**
 * Give a callback when {@link ObservableScrollView}'s onScrollChanged() method is
 * called.
 */
public interface ScrollViewListener {
	/**
	 * New scroll offsets come first, then the previous ones.
	 */
	void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);
}
