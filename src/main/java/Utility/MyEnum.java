/*
 * Groups small enums used as option codes between screens and their callbacks; ForgotDialog, for
 * example, sends forgotDialogFragment.sendlink to its delegate. The other enums are fixed sets of
 * choices passed between callers.
 */
package Utility;

public class MyEnum {

    public enum imagePickeroption {
        camera,
        gallary,
        cancle
    }

    public enum forgotDialogFragment {
        cancel,
        sendlink
    }

    public enum shareDialogFragment {
        facebook,
        twitter,
        gmail,
        message
    }

    public enum isMasking {
        mask,
        notmask
    }

    public enum displayProgress {
        Show,
        NotShow,
        Backshow
    }

    public enum requestError {
        connectionError,
        completeData,
        updateapplication
    }
}
