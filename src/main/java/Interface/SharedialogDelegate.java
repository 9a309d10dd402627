/*
 * Callback that passes the option chosen as a shareDialogFragment enumeration value.
 */
package Interface;

import Utility.MyEnum;

public interface SharedialogDelegate {

	void getSelectedOption (MyEnum.shareDialogFragment selectedOption);

}
