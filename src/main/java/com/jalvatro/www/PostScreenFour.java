/*
 * Final step of posting a car: it sets the location, sends the advert with the first image, then
 * uploads each remaining image against the returned post id, and at the end either shares the post
 * link or returns home. Network answers arrive in onPopulate or networkConnectionError and are
 * told apart by parser or request type. counter and comparCount are shared across these callbacks:
 * comparCount is set before each upload round and counter goes up once per answered image, so
 * checkForAllImageSend ends the round only when the two match. Images lost to a network error are
 * kept in errorImages for a retry round.
 */
package com.jalvatro.www;

import Model.BaseModel;
import Model.LocationDetail;
import Model.Req_PostAdvertize;
import Model.Req_sendOtherImages;
import Model.Res_PostAdvertize;
import Model.Res_sendOtherImages;

import Parser.BaseParser;
import Parser.Parser_PostAdvertize;
import Parser.Parser_sendOtherImages;

import Request.Request_PostAdvertize;
import Request.Request_sendOtherImages;

import Utility.MyEnum;
import Utility.MySharedPreferences;
import Utility.ShowProgressbar;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PostScreenFour extends BaseScreenFour implements View.OnClickListener {

	LocationDetail model_location;

	private String postCarMessage = "Your car is being processed";
	private String errorpostCarMessage = "Unable to post the car, please try again later.";
	private String resendMessage = "Images were not uploaded because of poor connection, please try again later.";
	private String resndTitle = "Error";
	/**
	 * counter counts image uploads answered in the current round, whether accepted, refused or
	 * lost to a network error; comparCount is how many answers the round waits for.
	 */
	int counter = 0;
	int comparCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setListener();
		setLocationValue(MySharedPreferences.getCity(this), MySharedPreferences.getState(this));
		// Starts with the stored coordinates, so a post sent without opening the location screen
		// still carries a position.
		model_location = new LocationDetail();
		model_location.setLatitude(MySharedPreferences.getLatitude(this));
		model_location.setLongitude(MySharedPreferences.getLongitude(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		sendScreenTracker("Post Car Screen 4");
	}

	private void setListener() {
		btn_post.setOnClickListener(this);
		txt_location.setOnClickListener(this);
		btn_facebookPost.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 1 from the location screen carries a location extra; any other result
		// keeps the current one.
		if (requestCode == LOCATION_REQ_KEY && resultCode == 1) {
			model_location = (LocationDetail) data.getSerializableExtra("location");

			setLocationValue(model_location.getCity(), model_location.getState());

			Log.e("lattitude::", model_location.getLatitude());
			Log.e("longtitude::", model_location.getLongitude());
		} else if (requestCode == REQ_FACEBOOK) {
			// Returning from the share chooser finishes posting whatever its result, so a
			// cancelled share still ends on the home screen.
			completePosting();
		}
	}

	@Override
	public void onClick(View v) {
		if (v == txt_location) {
			openLocationScreen();
		} else if (v == btn_post) {
			sendRequestForPost();
		} else if (v == btn_facebookPost) {
			manageFacebookClick();
		}
	}

	private void openLocationScreen() {
		Intent it = new Intent(this, Location.class);
		it.putExtra("location", true);
		startActivityForResult(it, LOCATION_REQ_KEY);
	}

	private void sendRequestForPost() {
		// The chosen coordinates and the stored user id are copied into the shared advert model
		// just before sending, so a later location change is picked up.
		objModel.setLatitude(model_location.getLatitude());
		objModel.setLongitude(model_location.getLongitude());
		objModel.setUid(MySharedPreferences.getUserid(this));

		Req_PostAdvertize mainModel = new Req_PostAdvertize();
		mainModel.setDetailModel(objModel);

		// the first image goes with the post itself, the rest are uploaded afterwards
		Uri firstImage = imageList.get(0);
		try {
			Bitmap imgBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), firstImage);
			mainModel.setImage(imgBitmap);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Number of extra images the upload round will wait for: with 4 chosen images it is 3, and
		// it drops by one for each image that cannot be read later.
		comparCount = imageList.size() - 1;

		showProgress();
		// The request's own progress is turned off because this screen shows its mask progress
		// itself and keeps it up through the image uploads.
		Request_PostAdvertize objRequest = new Request_PostAdvertize(PostScreenFour.this,
				MyEnum.displayProgress.NotShow);
		objRequest.sendRequest(PostScreenFour.this, mainModel);
	}

	@Override
	public void onPopulate(JSONObject objJson, BaseParser baseParser) {
		// Both request types report here, so the parser type tells which step of the flow
		// answered.
		if (baseParser instanceof Parser_PostAdvertize) {
			Res_PostAdvertize model = (Res_PostAdvertize) baseParser.doParsing(objJson);
			parserresult(model);
		} else if (baseParser instanceof Parser_sendOtherImages) {
			Res_sendOtherImages model = (Res_sendOtherImages) baseParser.doParsing(objJson);
			parserImgResult(model);
		}
	}

	private void parserImgResult(Res_sendOtherImages model) {
		int result = Integer.parseInt(model.getPostResult());
		if (result > 0) // image uploaded successfully
		{
			counter++;
			checkForAllImageSend();
		} else // refused by the server: the reply doesn't say which image, but it still answers the round
		{
			counter++;
			checkForAllImageSend();
		}
	}

	@Override
	public void networkConnectionError(BaseModel reqModel) {
		// A failed advert request stops the flow with a message; a failed image request still
		// counts as answered and is kept for retry.
		if (reqModel instanceof Req_PostAdvertize) {
			hideProgress();
			displayErrorMessage(btn_post, no_intenet_msg);
		} else if (reqModel instanceof Req_sendOtherImages) {
			counter++;
			errorImages.add((Req_sendOtherImages) reqModel);
			checkForAllImageSend();
		}
	}

	private void parserresult(Res_PostAdvertize model) {
		// The post id doubles as a status: a positive value is a new post, -3 means the user
		// account was deleted, and anything else is a failure.
		int result = Integer.parseInt(model.getPostid().toString());
		if (result > 0) // successfully posted the car
		{
			// Kept for the share step in checkForPost.
			postURL = model.getPostUrl();
			CreateImagesArray(model.getPostid());
		} else if (result == -3) {
			showDeletedUSer(this);
			hideProgress();
		} else // error during posting the car.
		{
			displayErrorMessage(btn_post, errorpostCarMessage);
			hideProgress();
		}
	}

	private void CreateImagesArray(String postid) {
		if (imageList.size() > 1) {
			// Starts at index 1 because the first image was already sent with the advert.
			for (int i = 1; i < imageList.size(); i++) {
				Uri image = imageList.get(i);
				try {
					Bitmap imgbit = MediaStore.Images.Media.getBitmap(getContentResolver(), image);
					Req_sendOtherImages imgModel = new Req_sendOtherImages();
					imgModel.setImage(imgbit);
					imgModel.setPostId(postid);
					reqImages.add(imgModel);

				} catch (IOException e) {
					e.printStackTrace();
					// an image that can't be read is not sent, so the round doesn't wait for it
					comparCount--;
				}
			}

			// All requests go out together; each answer comes back through onPopulate or
			// networkConnectionError and raises counter.
			SendOtherImages(reqImages);
			// ends the round at once when none of the images could be read
			checkForAllImageSend();
		} else {
			// With a single image there is nothing more to upload, so posting ends here.
			displayErrorMessage(btn_post, postCarMessage);
			hideProgress();
			checkForPost();
		}
	}

	private void SendOtherImages(ArrayList<Req_sendOtherImages> arrayList) {
		showProgress();
		for (Req_sendOtherImages model : arrayList) {
			Request_sendOtherImages objRequest = new Request_sendOtherImages(
					PostScreenFour.this, MyEnum.displayProgress.NotShow);
			objRequest.sendRequest(PostScreenFour.this, model);
		}
	}

	private void checkForAllImageSend() {
		// For example, with comparCount 3 the first two answers do nothing and the third hides
		// progress and ends the round.
		if (comparCount == counter) {
			hideProgress();
			if (errorImages.size() > 0) // there are images which have not been sent, so display retry
										// popup.
			{
				showResendMessageDialog();
			} else {
				checkForPost();
			}
		}
	}

	private void showResendMessageDialog() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setCancelable(false);
		dialog.setTitle(resndTitle);
		// The number of images still unsent leads the message.
		dialog.setMessage(errorImages.size() + " " + resendMessage);
		dialog.setPositiveButton("Retry", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				ResendImages();
			}
		});

		dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Cancelling gives up on the unsent images but still completes the post.
				checkForPost();
			}
		});
		dialog.show();
	}

	private void ResendImages() {
		// The new round waits only for the failed images and counts from zero.
		comparCount = errorImages.size();
		counter = 0;

		// A copy is sent because errorImages is cleared here and is filled again by network errors
		// during the new round.
		ArrayList<Req_sendOtherImages> tempList = new ArrayList<Req_sendOtherImages>();
		for (Req_sendOtherImages model : errorImages) {
			tempList.add(model);
		}
		errorImages.clear();

		SendOtherImages(tempList);
	}

	private void showProgress() {
		ShowProgressbar.showMaskProgress(this, loadingMessage);
	}

	private void hideProgress() {
		ShowProgressbar.dismissDialog();
	}

	private void completePosting() {
		Intent it = new Intent(this, HomeActivity.class);
		// Clearing the task removes the posting screens from the back stack.
		it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(it);
		finish();
	}

	private void checkForPost() {
		hideProgress();

		// isFacebookPost decides whether posting ends with a share of postURL or goes straight
		// home.
		if (isFacebookPost) {
			shareApplication(postURL);
		} else {
			completePosting();
		}
	}

	private void shareApplication(String url) {
		try {

			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent.setType("text/plain");
			sendIntent.setPackage(packageName);
			sendIntent.putExtra(Intent.EXTRA_TEXT, url);
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, facebookSubject);

			boolean facebookAppFound = false;
			// Because the intent is limited to packageName, the matches list only that package's
			// activities; the first match whose package starts with com.facebook becomes the
			// target.
			List<ResolveInfo> matches = getPackageManager().queryIntentActivities(sendIntent, 0);

			for (ResolveInfo info : matches) {
				if (info.activityInfo.packageName.toLowerCase().startsWith("com.facebook")) {
					sendIntent.setPackage(info.activityInfo.packageName);
					facebookAppFound = true;
					break;
				}
			}

			// no Facebook app installed, fall back to the web sharer
			if (!facebookAppFound) {
				String sharerUrl = "https://www.facebook.com/sharer/sharer.php?u=" + url;
				sendIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(sharerUrl));
			}

			// Started for a result so that onActivityResult with REQ_FACEBOOK can finish posting.
			startActivityForResult(Intent.createChooser(sendIntent, "Share car post"), REQ_FACEBOOK);

		} catch (Exception e) {

			Log.e("Exception::", e.toString());
		}
	}

}
