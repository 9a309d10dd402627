/*
 * Shows the advertisement's stored price for editing. On Next it validates the price, strips
 * commas ("12,500" becomes "12500") and forwards the model and imageList to EditPostScreenFour;
 * invalid input shows an error on the price field instead.
 */
package com.jalvatro.www;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class EditPostScreenThree extends BaseScreenThree implements View.OnClickListener{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		setvalues();
	}

	private void initView() {
		btn_next = (Button) findViewById(R.id.btn_screenthree_next);
		btn_next.setOnClickListener(this);
		txt_price = (EditText) findViewById(R.id.txt_screenthree_price);
		// The activity itself is registered as the text watcher for the price field.
		txt_price.addTextChangedListener(this);
	}

	private void setvalues() {
		txt_price.setText(objModel.getPrice());
	}

	@Override
	public void onClick(View v) {
		if (doValidation()) {
			objModel.setPrice(txt_price.getText().toString().replace(",", ""));
			Intent it = new Intent(EditPostScreenThree.this, EditPostScreenFour.class);
			it.putExtra("reqmodel", objModel);
			it.putParcelableArrayListExtra("imagelist", imageList);
			startActivity(it);
		}
		else
			displayErrorMessage(txt_price, "Enter a proper amount.");

	}
}
