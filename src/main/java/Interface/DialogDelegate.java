/*
 * Callback that reports which index the user picked in a DetailSelectionDialog.
 */
package Interface;

import Utility.DetailSelectionDialog;

public interface DialogDelegate {

	void didSelectedObject(DetailSelectionDialog dialog, int selectedIndex);

}
