/*
 * Callback that hands the listener a dialog and the text chosen in it.
 */
package Interface;

import android.app.Dialog;

public interface CustomFieldDelegate {

	void selectCustomField(Dialog dialog, String StrText);

}
