/*
 * A non-cancelable dialog fragment that asks for an email address and offers a cancel button and a
 * send button. onCreateView inflates the layout, and init wires both buttons to this fragment's
 * onClick. Any tap dismisses the dialog, and only the send button passes
 * MyEnum.forgotDialogFragment.sendlink and the typed text to forgotdialogDelegate, which the host
 * must set before a tap or the text is dropped.
 */
package Utility;

import Interface.ForgotdialogDelegate;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvatro.www.R;

public class ForgotDialog extends DialogFragment implements View.OnClickListener {
    String title = "Enter your email address.";
    Button btn_cancel, btn_ok;
    TextView txt_msg;
    EditText txt_field;
    /**
     * Public so the host can assign it after creating the fragment; onClick tolerates null.
     */
    public ForgotdialogDelegate forgotdialogDelegate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.custom_field_dialog_xml, container, false);
        // Not cancelable, so the back key and taps outside the dialog don't close it; only the
        // buttons do.
        getDialog().setCancelable(false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setContentView(R.layout.custom_field_dialog_xml);
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        init(v);
        return v;
    }

    private void init(View view) {
        btn_cancel = (Button) view.findViewById(R.id.btn_cancel_customfield_dialog);
        btn_cancel.setOnClickListener(this);
        txt_msg = (TextView) view.findViewById(R.id.postscreen2_otheDialog_text);
        // The prompt and the button label are set in code and override whatever the layout holds.
        txt_msg.setText(title);
        btn_ok = (Button) view.findViewById(R.id.btn_ok_customfield_dialog);
        btn_ok.setText("Send link");
        btn_ok.setOnClickListener(this);
        txt_field = (EditText) view.findViewById(R.id.txt_customfild_dialog);
    }

    @Override
    public void onClick(View v) {
        // Dismissing first closes the dialog on either button, even when no delegate is set.
        dismiss();
        if (forgotdialogDelegate != null) {
            if (v == btn_cancel) {
                dismiss();
            } else if (v == btn_ok) {
                // The text is passed exactly as typed, even when empty, so any checking is left to
                // the delegate.
                forgotdialogDelegate.getSelectedOption(MyEnum.forgotDialogFragment.sendlink, txt_field.getText().toString());
            }
        }
    }
}
