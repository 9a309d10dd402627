/*
 * Second step of posting a car: it takes the advert model and images from PostScreenOne, loads its
 * selection data through RequestForData, and on Next validates, fills the model and opens
 * PostScreenThree with both. Taps on text fields open a choice dialog, while the miles field is
 * typed into directly.
 */
package com.jalvatro.www;

import Model.Req_BasePostAdvertise;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public class PostScreenTwo extends BaseScreenTwo implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initLocalview();
		parseIntent();
		// Loads with the argument -1, the same call that reset repeats after clearing the choices.
		RequestForData("-1");
	}

	private void initLocalview() {
		btn_reset.setOnClickListener(this);
		btn_next.setOnClickListener(this);
	}

	private void parseIntent() {
		objModel = (Req_BasePostAdvertise) getIntent().getSerializableExtra("req_model");
		imageList = getIntent().getParcelableArrayListExtra("imagelist");
	}

	@Override
	public void onClick(View v) {
		// The miles cursor is hidden on every tap and shown again only when the miles field itself
		// was tapped.
		txt_miles.setCursorVisible(false);

		if (v == btn_reset) {
			btn_resetClick();
			RequestForData("-1");
		} else if (v == btn_next) {
			btn_nextClick();
		} else if (v == txt_miles) {
			selectedEdittext = (EditText) v;
			txt_miles.setCursorVisible(true);
		} else if (v instanceof TextView) {
			selectedTextview = (TextView) v;
			openDialog(v);
		}
	}

	private void btn_nextClick() {
		if (doValidation()) {
			setData();
			Intent it = new Intent(this, PostScreenThree.class);
			it.putExtra("reqmodel", objModel);
			it.putParcelableArrayListExtra("imagelist", imageList);
			startActivity(it);
		} else {
			// The validation message is shown anchored to the color field, whichever field failed.
			displayErrorMessage(txt_color, validationMessage);
		}
	}

}
