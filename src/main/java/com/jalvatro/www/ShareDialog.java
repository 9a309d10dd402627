/*
 * A dialog fragment pinned to the bottom of the screen that offers four share targets and a cancel
 * button. A tap on any of them closes the dialog, and a tap on one of the four targets passes the
 * matching MyEnum.shareDialogFragment value to sharedialogDelegate.
 */
package com.jalvatro.www;

import Interface.SharedialogDelegate;

import Utility.MyEnum;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

public class ShareDialog extends DialogFragment implements View.OnClickListener {

    LinearLayout ll_facebook,ll_twitter,ll_gmail,ll_message;
    Button btn_cancel;
    /**
     * Set by the caller before the dialog is shown; while it is null, every tap only closes the
     * dialog.
     */
    public SharedialogDelegate sharedialogDelegate;
  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {

      View view = inflater.inflate(R.layout.shared_fragment, container, false);

      // Removing the title, using full width with wrap-content height and bottom gravity makes the
      // dialog appear as a bottom sheet; because it is not cancelable, back and outside touches do
      // not close it, only the buttons do.
      getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
      Window window = getDialog().getWindow();
      getDialog().getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      getDialog().setCancelable(false);
      int  width = getActivity().getResources().getDisplayMetrics().widthPixels;
      window.setGravity(Gravity.BOTTOM);
    initView(view);

      return view;
  }

    private void initView(View view) {
        ll_facebook = (LinearLayout) view.findViewById(R.id.share_layout_facebook);
        ll_twitter= (LinearLayout) view.findViewById(R.id.share_layout_twiiter);
        ll_gmail= (LinearLayout) view.findViewById(R.id.share_layout_mail);
        ll_message= (LinearLayout) view.findViewById(R.id.share_layout_message);
        btn_cancel=(Button) view.findViewById(R.id.btn_cancel);
        ll_facebook.setOnClickListener(this);
        ll_message.setOnClickListener(this);
        ll_gmail.setOnClickListener(this);
        ll_twitter.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismissing first closes the dialog for every option; cancel reports nothing to the
        // delegate.
        dismiss();
        if(sharedialogDelegate!=null) {
            if (v == ll_facebook) {
                sharedialogDelegate.getSelectedOption(MyEnum.shareDialogFragment.facebook);
            } else if (v == ll_twitter) {
                sharedialogDelegate.getSelectedOption(MyEnum.shareDialogFragment.twitter);
            } else if (v == ll_gmail) {
                sharedialogDelegate.getSelectedOption(MyEnum.shareDialogFragment.gmail);
            } else if (v == ll_message) {
                sharedialogDelegate.getSelectedOption(MyEnum.shareDialogFragment.message);
            } else if (v == btn_cancel) {
                dismiss();
            }
        }
    }
}
