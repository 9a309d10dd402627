/*
 * Callback that gives the chosen imagePickeroption value and the dialog it came from.
 */
package Interface;

import Utility.MyEnum;

import android.app.Dialog;

public interface ImagePickerOptionDelegate {

	void didFinishPicking(MyEnum.imagePickeroption option, Dialog dialog);

}
