/*
 * Third step of posting a car: it validates the entered price, stores it in the advert model with
 * commas removed, and opens PostScreenFour with the model and the image list.
 */
package com.jalvatro.www;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class PostScreenThree extends BaseScreenThree implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}

	private void initView() {
		btn_next = (Button) findViewById(R.id.btn_screenthree_next);
		btn_next.setOnClickListener(this);

		txt_price = (EditText) findViewById(R.id.txt_screenthree_price);
		// The screen itself receives the price field's text changes.
		txt_price.addTextChangedListener(this);
	}

	@Override
	public void onClick(View v) {
		if (doValidation()) {
			// Commas are stripped before storing, so 12,500 becomes 12500.
			objModel.setPrice(txt_price.getText().toString().replace(",", ""));
			Intent it = new Intent(this, PostScreenFour.class);
			it.putExtra("reqmodel", objModel);
			it.putParcelableArrayListExtra("imagelist", imageList);
			startActivity(it);
		} else {
			displayErrorMessage(txt_price, "Enter a proper amount.");
		}
	}

}
