/*
 * Base for the final location screen: onCreate inflates the layout, finds the post, location and
 * Facebook views and reads the model and image list from the intent. Subclasses fill in the
 * location text and toggle the Facebook choice through the two protected helpers.
 */
package com.jalvatro.www;

import Model.Req_BasePostAdvertise;
import Model.Req_sendOtherImages;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Location step, the last one of posting or editing a car. The model and image Uris arrive as
 * intent extras under "reqmodel" and "imagelist".
 */
public class BaseScreenFour extends BaseActivity {
	static final int LOCATION_REQ_KEY = 101;
	int REQ_FACEBOOK = 104;

	Button btn_post;
	TextView txt_location;
	View btn_facebookPost;
	Req_BasePostAdvertise objModel;
	ArrayList<Uri> imageList;
	ArrayList<Req_sendOtherImages> reqImages = new ArrayList<>();
	ArrayList<Req_sendOtherImages> errorImages = new ArrayList<>();
	String postURL;
	boolean isFacebookPost;
	String packageName = "com.facebook.katana";
	String facebookSubject = "Selling a car using Car Trader.";
	String loadingMessage = "Loading...";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_post_screen_four);
		btn_post = (Button) findViewById(R.id.btn_post);
		txt_location = (TextView) findViewById(R.id.txt_location);
		btn_facebookPost = findViewById(R.id.btn_facebookPost);
		objModel = (Req_BasePostAdvertise) getIntent().getSerializableExtra("reqmodel");
		imageList = getIntent().getParcelableArrayListExtra("imagelist");
		// 0.4 alpha marks Facebook posting as off, matching isFacebookPost starting false.
		btn_facebookPost.setAlpha(0.4f);
	}

	protected void setLocationValue(String city, String state) {
		// Austin and TX show as "Austin, TX".
		txt_location.setText(city + ", " + state);
	}

	protected void manageFacebookClick() {
		// Each click flips the flag and the alpha follows it: 1 when on, 0.4 when off.
		isFacebookPost = !isFacebookPost;
		btn_facebookPost.setAlpha(isFacebookPost ? 1f : 0.4f);
	}
}
