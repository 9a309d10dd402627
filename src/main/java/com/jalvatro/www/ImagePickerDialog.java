/*
 * Full-width dialog anchored to the bottom of the screen, offering camera, gallery or cancel, and
 * reporting the choice together with the dialog itself to an ImagePickerOptionDelegate. It cannot
 * be cancelled and never dismisses itself, so closing it after a choice is up to the delegate.
 */
package com.jalvatro.www;

import Interface.ImagePickerOptionDelegate;

import Utility.MyEnum;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class ImagePickerDialog extends Dialog implements View.OnClickListener {

    Button btn_camera, btn_gallary, btn_cancle;
    TextView tv_title;

    ImagePickerOptionDelegate pickerOptionDelegate;

    public ImagePickerDialog(Context context, ImagePickerOptionDelegate pickerOptionDelegate) {
        super(context);
        // setProperty must run first: requestWindowFeature has to precede setContentView, and
        // findViewById in iniView needs the content view to be set.
        setProperty();
        iniView();
        // A null delegate is allowed; button presses are then ignored.
        this.pickerOptionDelegate = pickerOptionDelegate;
    }

    private void iniView() {
        btn_camera = (Button) findViewById(R.id.button_camera_chat);
        btn_camera.setOnClickListener(this);

        btn_cancle = (Button) findViewById(R.id.button_Cancel_chat);
        btn_cancle.setOnClickListener(this);

        btn_gallary = (Button) findViewById(R.id.button_Gallery_chat);
        btn_gallary.setOnClickListener(this);
    }


    private void setProperty() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.cutdialog_chataddphoto);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        // Back presses and outside touches do not close the dialog, so one of the three buttons
        // must be pressed.
        setCancelable(false);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.button_Cancel_chat:
                finishPicking(MyEnum.imagePickeroption.cancle);
                break;
            case R.id.button_Gallery_chat:
                finishPicking(MyEnum.imagePickeroption.gallary);
                break;
            case R.id.button_camera_chat:
                finishPicking(MyEnum.imagePickeroption.camera);
                break;
        }
    }

    /**
     * Passes this dialog along so that the delegate can dismiss it.
     */
    private void finishPicking(MyEnum.imagePickeroption imagePickeroption) {
        if (pickerOptionDelegate != null) {
            pickerOptionDelegate.didFinishPicking(imagePickeroption, this);
        }
    }

}
