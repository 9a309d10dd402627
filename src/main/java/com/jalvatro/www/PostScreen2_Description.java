/*
 * Edits a free-text description. The "description" extra prefills the text area, and Done returns
 * the text to the caller with result code 1, sending an empty string when the field is empty.
 */
package com.jalvatro.www;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public class PostScreen2_Description extends BaseActivity implements View.OnClickListener {

    TextView btn_done;
    EditText ed_textarea;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_screen2__description);
        initView();
        setDefalultValue();
    }

    private void initView()
    {
        btn_done = (TextView)findViewById(R.id.post_desc_done);
        ed_textarea = (EditText)findViewById(R.id.postscreen2_desc_text);
        btn_done.setOnClickListener(this);
    }

    private void setDefalultValue()
    {
        String description = getIntent().getStringExtra("description");

        ed_textarea.setText(description);
    }

    @Override
    public void onClick(View v)
    {
        if(v ==  btn_done)
        {
            if(doValidation())
            {
                // putExtra on getIntent returns that same intent, so the result keeps the
                // launcher's original extras with the description replaced.
                Intent it = getIntent().putExtra("description",ed_textarea.getText().toString());
                setResult(1, it);
                finish();
            }
            else
            {
                // An empty field still finishes with code 1, sending "" rather than leaving the
                // old description in place.
                Intent it = getIntent().putExtra("description","");
                setResult(1, it);
                finish();
            }
        }
    }

    private boolean doValidation()
    {
        boolean isValid = false;
        // Length is checked without trimming, so text of only spaces, such as "  ", counts as
        // valid and is returned unchanged.
        if(ed_textarea.getText().toString().length() > 0)
        {
            isValid = true;
        }

        return isValid;
    }
}
