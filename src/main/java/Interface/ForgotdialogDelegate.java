/*
 * Callback that passes the chosen forgotDialogFragment option together with an email string.
 */
package Interface;

import Utility.MyEnum;

public interface ForgotdialogDelegate {

	void getSelectedOption (MyEnum.forgotDialogFragment selectedOption ,String  email);

}
