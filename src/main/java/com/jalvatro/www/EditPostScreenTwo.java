/*
 * Second edit step for car details: reads the advertisement id and request model from the intent,
 * loads data through RequestForData, and fills the fields from the model. Next validates the
 * input, copies the fields back through setData and opens EditPostScreenThree with the model and
 * imageList. Reset clears the choices and requests data again with "-1" in place of the
 * advertisement id.
 */
package com.jalvatro.www;

import Model.Req_BasePostAdvertise;

import Utility.CustomString;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class EditPostScreenTwo extends BaseScreenTwo {
	String AdvID;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initLocalview();
		parseIntent();
		RequestForData(AdvID);
		setDefaultValue();

	}

	private void initLocalview() {
		btn_reset.setOnClickListener(this);
		btn_next.setOnClickListener(this);
		selectedMake = objModel.getObjMake();
		selectedModel = objModel.getObjModel();
	}

	private void parseIntent() {
		AdvID = getIntent().getStringExtra("advid");
		objModel = (Req_BasePostAdvertise) getIntent().getSerializableExtra(
				"req_model");
	}
	// ON CLICK CALL
		@Override
		public void onClick(View v) {
			// The cursor is hidden on every click and turned back on only when txt_miles itself is
			// tapped.
			txt_miles.setCursorVisible(false);
			// txt_miles is checked before the generic TextView branch so that tapping it shows the
			// cursor instead of opening a dialog.
			if (v == btn_reset) {
				btn_resetClick();
				RequestForData("-1");// RESET DATA
			} else if (v == btn_next)
				btn_nextClick();
			else if (v == txt_miles)
				txt_miles.setCursorVisible(true);
			else if (v instanceof TextView) {
				selectedTextview = (TextView) v;
				openDialog(v);
			}

		}
		
		
		// BUTTON CLICK
		private void btn_nextClick() {
			if (doValidation()) {
				setData();
				Intent it = new Intent(EditPostScreenTwo.this,
						EditPostScreenThree.class);
				it.putExtra("reqmodel", objModel);
				it.putParcelableArrayListExtra("imagelist", imageList);
				startActivity(it);
			} else
				displayErrorMessage(txt_color, validationMessage);

		}

	private void setDefaultValue() {
		txt_year.setText(objModel.getYear());
		txt_make.setText(objModel.getObjMake().getDname());
		txt_model.setText(objModel.getObjModel().getDname());
		txt_miles.setText(objModel.getMiles());
		txt_engine.setText(objModel.getEngine());
		txt_cylinder.setText(objModel.getCylinder());
		txt_transmission.setText(objModel.getTransmission());
		txt_title.setText(objModel.getTitle());
		// Both the literal text "null" and any value CustomString.checkStringNull rejects leave
		// the VIN empty; the description below follows the same rule.
		if (!objModel.getVin().equalsIgnoreCase("null")) {
			if (CustomString.checkStringNull(objModel.getVin()))
				txt_vin.setText(objModel.getVin());
			else
				txt_vin.setText("");
		} else
			txt_vin.setText("");

		if (!objModel.getDescription().equalsIgnoreCase("null")) {
			if (CustomString.checkStringNull(objModel.getDescription()))
				txt_description.setText(objModel.getDescription());
			else
				txt_description.setText("");
		} else
			txt_description.setText("");

		// A custom colour or condition shows the custom text and sets its flag; otherwise the
		// standard value is shown and the flag is left as it is.
		if (objModel.iscustomcolor()) {
			txt_color.setText(objModel.getCustomcolor());
			isCustomeColor = true;
		} else
			txt_color.setText(objModel.getColor());

		if (objModel.iscustomcondition()) {
			txt_Condition.setText(objModel.getCustomcondition());
			isCustomCondition = true;

		} else
			txt_Condition.setText(objModel.getCondition());

	}

}
