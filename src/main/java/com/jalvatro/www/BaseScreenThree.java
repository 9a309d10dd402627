/*
 * Price-entry screen that reads the advertisement request model and the image Uris passed in its
 * intent, checks that a price was typed, and reformats the price with comma separators after each
 * edit.
 */
package com.jalvatro.www;

import Model.Req_BasePostAdvertise;

import Utility.CustomString;

import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import java.util.ArrayList;

public class BaseScreenThree extends BaseActivity implements View.OnClickListener,TextWatcher {

	// Button
	Button btn_next;
	// EditText
	EditText txt_price;
	// Model
	Req_BasePostAdvertise objModel;
	// Image Uris
	ArrayList<Uri> imageList;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_post_screen_three);
		
		getIntentData();
	}
	
	private void getIntentData()
	{
		// Extras are read by the keys "reqmodel" and "imagelist"; a missing extra leaves its field
		// null.
		objModel=(Req_BasePostAdvertise)getIntent().getSerializableExtra("reqmodel");
		imageList = getIntent().getParcelableArrayListExtra("imagelist");
	}
	
	@Override
	public void onClick(View v) {

	}

	
	
	protected boolean doValidation()
	{
		boolean isvalid=false;
		// Valid as soon as the price field holds any character.
		if(txt_price.getText().length()>0)
		{
			isvalid=true;
		}
		return isvalid;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		// comma seperator
		String tempNumber = txt_price.getText().toString();
		if (s.length() >= 4 || s.length() <= 9) {
			// Detaching the watcher keeps setText from calling afterTextChanged again in a loop.
			// Existing commas are stripped before reformatting so they are not counted twice, and
			// the cursor is moved to the end of the new text.
			txt_price.removeTextChangedListener(this);
			txt_price.setText(CustomString.commaSeperated(tempNumber.replace(",","")));
			txt_price.setSelection(txt_price.getText().length());
			txt_price.addTextChangedListener(this);
		}
	}
}
