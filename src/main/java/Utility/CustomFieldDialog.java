/*
 * Shows a dialog with a title line, a text field and OK and Cancel buttons, and reports the
 * entered text to a CustomFieldDelegate. OK passes the text only when the field is non-empty, and
 * Cancel passes an empty string. The dialog passes itself to the delegate, and nothing here
 * dismisses it.
 */
package Utility;

import Interface.CustomFieldDelegate;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvatro.www.R;

public class CustomFieldDialog extends Dialog implements View.OnClickListener {

    Button btn_cancel, btn_ok;
    CustomFieldDelegate dialogDelegate;
    TextView txt_msg;
    String title;
    EditText txt_field;
    public CustomFieldDialog(Context context,
                         CustomFieldDelegate dialogDelegate,String title) {
        super(context);
        this.dialogDelegate = dialogDelegate;
        this.title=title;
        setViewDetail();
    }

    private void setViewDetail() {
        // The window feature must be requested before setContentView, so this runs first in the
        // setup called from the constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_field_dialog_xml);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);

        btn_cancel = (Button) findViewById(R.id.btn_cancel_customfield_dialog);
        btn_cancel.setOnClickListener(this);
        txt_msg=(TextView)findViewById(R.id.postscreen2_otheDialog_text);
        txt_msg.setText(title);

        btn_ok = (Button) findViewById(R.id.btn_ok_customfield_dialog);
        btn_ok.setOnClickListener(this);
        txt_field=(EditText)findViewById(R.id.txt_customfild_dialog);
    }

    @Override
    public void onClick(View v) {
        if (v == btn_ok) {

            // Length is not trimmed, so spaces alone count as input. An empty field makes OK do
            // nothing.
            if(txt_field.getText().length()>0)
            {
                passValue(txt_field.getText().toString());
            }

        } else if (v == btn_cancel) {
           passValue("");
        }
    }

    private void passValue(String field) {
        // With no delegate, both buttons do nothing.
        if (dialogDelegate != null) {
            dialogDelegate.selectCustomField(this,field);
        }
    }
}
