/*
 * Loads an existing car advertisement for editing and lets the user change its photos before the
 * next edit step. onCreate sends the detail request, and onPopulate hands the parsed model to
 * parseData. parseData starts one DownloadImages task per saved image, and each finished task
 * calls checkforHideProgress until the loading mask can come down. Tapping a saved image moves its
 * entry from editImageList into deletedImage, while camera and gallery results add bitmaps and
 * record their URIs in tempArrayUri. btn_nextClik keeps only those new URIs, attaches the deleted
 * list to the model and opens EditPostScreenTwo.
 */
package com.jalvatro.www;

import Interface.ImagePickerOptionDelegate;
import Interface.onReply;

import Model.BaseModel;
import Model.Req_BasePostAdvertise;
import Model.Req_getEditCarDetail;
import Model.Req_imageSend;

import Parser.BaseParser;
import Parser.Parser_getEditCarDetail;

import Request.Request_getEditCarDetail;

import Utility.MyEnum;
import Utility.ShowProgressbar;
import Utility.URLGenerator;
import Utility.Utility_2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONObject;

public class EditPostScreenOne extends BaseScreenOne implements
		View.OnClickListener, ImagePickerOptionDelegate, onReply {

	/**
	 * Request codes that onActivityResult uses to tell a camera result from a gallery result.
	 */
	int REQ_CAMERA = 102, REQ_GALLARY = 103;
	protected String loadingMessage = "Loading....";
	/**
	 * Shown by showWarningAlert on every failure path here: a network error, an advertisement id
	 * not above zero, or a download count that does not match.
	 */
	private String ErrorMessage = "Images were not downloaded because of poor connection, please try again later.";
	private String AlertTitle = "Error";

	String advID;
	ArrayList<Req_imageSend> editImageList;
	Req_BasePostAdvertise modelRequest;

	/**
	 * Saved images the user removed; btn_nextClik sets this list on the request model as its
	 * delete list.
	 */
	ArrayList<Req_imageSend> deletedImage;
	// /TEMP Array
	ArrayList<Bitmap> tempArray;

	/**
	 * Number of downloads started in downLoadImages; checkforHideProgress waits until counter
	 * reaches it.
	 */
	int compareCount = 0;
	/**
	 * URIs of images added from camera or gallery on this screen, used by btn_nextClik to filter
	 * imageList down to new images.
	 */
	ArrayList<Uri> tempArrayUri;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initview();
		initVariable();
		lbl_title.setText("Update an Offer");
		advID = getIntent().getStringExtra("carid");
		// The request answers asynchronously through onPopulate or networkConnectionError, so the
		// mask shown here stays up until one of those paths hides it.
		RequestForData();
		setEnableDisableImageView();
	}

	@Override
	public void onClick(View v) {
		// ImageButton is tested before ImageView because it is a subclass of ImageView; otherwise
		// image buttons would never reach btn_Click.
		if (v instanceof ImageButton)
			btn_Click(v);
		else if (v instanceof ImageView)
			ImageClick(v);
		else if (v instanceof Button) {
			if (v == btn_Next)
				btn_nextClik();
		}

	}

	private void initVariable() {
		deletedImage = new ArrayList<Req_imageSend>();
		tempArray = new ArrayList<Bitmap>();
		tempArrayUri = new ArrayList<Uri>();
	}

	private void btn_Click(View view) {
		// Tags above 200 mark a delete control, which is handled as an image click rather than as
		// the camera or gallery button.
		if ((int) view.getTag() > 200) {
			ImageClick(view);
		} else {
			switch (view.getId()) {
			case R.id.screenone_btn_gallary:
				openGallary();
				break;
			case R.id.screenone_btn_camera:
				openCamera();
				break;
			}
		}

	}

	// Image Click
	private void ImageClick(View imgView) {
		int tag = (int) imgView.getTag();
		// Tags 101–199 are empty slots that open the picker; tags 201–299 remove a saved image, so
		// tag 203 becomes index 2 in removeImageFromEditArray.
		if (tag > 100 && tag < 200) {
			openImagePicker();
		} else if (tag > 200 && tag < 300) {
			removeImageFromEditArray(tag);
			RemoveImageOnImageview(tag);
		}

	}

	private void removeImageFromEditArray(int tag) {
		int getPosition = tag - 200 - 1;
		// A position past the end of editImageList leaves both lists unchanged.
		if (getPosition < editImageList.size()) {
			deletedImage.add(editImageList.get(getPosition));
			editImageList.remove(editImageList.get(getPosition));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == REQ_GALLARY) {
				try {
					Uri uri = data.getData();
					InputStream inputstream = this.getContentResolver()
							.openInputStream(uri);
					Bitmap bitmap = BitmapFactory.decodeStream(inputstream);
					inputstream.close();
					// The scaled copy goes into imageBitmapList, while the full bitmap and its URI
					// go to addBitmapToArray.
					imageBitmapList.add(Utility_2.scaleDown(bitmap, imgWidth,
							imgHeight, true));
					addBitmapToArray(bitmap, uri);
					tempArrayUri.add(uri);
				} catch (IOException e) {
					e.printStackTrace();
					Log.e("exception::", "not found");
				}

			} else if (requestCode == REQ_CAMERA) {
				// The camera returns only a small bitmap in the "data" extra, so it is written out
				// through getImageUri to get a URI and then read back through MediaStore.
				Bitmap capturedBitmap = (Bitmap) data.getExtras().get("data");
				Uri tempUri = getImageUri(getApplicationContext(),
						capturedBitmap);
				try {
					Bitmap bitmap = MediaStore.Images.Media.getBitmap(
							getContentResolver(), tempUri);
					imageBitmapList.add(Utility_2.scaleDown(bitmap, imgWidth,
							imgHeight, true));
					tempArrayUri.add(tempUri);
					addBitmapToArray(capturedBitmap, tempUri);
				} catch (Exception e) {
					Log.e("Exeption", e.toString());
				}
			}
		}
	}

	private void openCamera() {
		if (isImagePickAllow()) {
			Intent CameraIntent = new Intent(
					android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
			startActivityForResult(CameraIntent, REQ_CAMERA);
		} else {
			showImagePickerDialog();
		}
	}

	private void openGallary() {

		if (isImagePickAllow()) {
			Intent Gallery = new Intent(Intent.ACTION_PICK);
			Gallery.setType("image/*");
			startActivityForResult(Gallery, REQ_GALLARY);
		} else {
			showImagePickerDialog();
		}
	}

	/**
	 * Shown when isImagePickAllow refuses, telling the user of the six-image cap.
	 */
	private void showImagePickerDialog() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(EditPostScreenOne.this);
		dialog.setTitle("You can not upload more than six images!");
		dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	// Image Picker
	private void openImagePicker() {
		ImagePickerDialog imgPicker = new ImagePickerDialog(
				EditPostScreenOne.this, EditPostScreenOne.this);
		imgPicker.show();
	}

	@Override
	public void didFinishPicking(MyEnum.imagePickeroption imagePickeroption,
			Dialog dialog) {
		switch (imagePickeroption) {
		case camera:
			openCamera();
			break;
		case gallary:
			openGallary();
			break;
		default:
			break;

		}
		// The picker dialog is dismissed after either choice and also in the default branch.
		dialog.dismiss();
	}

	// Button Click
	private void btn_nextClik() {
		
		try {
			ArrayList<Uri> passArray=new ArrayList<Uri>();
			// Downloaded server images were also saved and added to imageList; only URIs found in
			// tempArrayUri, the images picked on this screen, are passed on.
			for(int i=0;i<imageList.size();i++){
				Uri img=imageList.get(i);
				if(tempArrayUri.contains(img))
					passArray.add(img);
			}
			imageList=passArray;
			modelRequest.setDeleteImageList(deletedImage);
			Intent it = new Intent(EditPostScreenOne.this,
					EditPostScreenTwo.class);
			it.putExtra("req_model", modelRequest);
			it.putExtra("advid", modelRequest.getAdvertiseid());
			it.putParcelableArrayListExtra("imagelist", imageList);
			startActivity(it);
		} catch (Exception e) {
			Log.e("Exc from next", e.toString());
		}
	}

	private void RequestForData() {
		showProgress();
		Req_getEditCarDetail objModel = new Req_getEditCarDetail();
		objModel.setCarId(advID);
		Request_getEditCarDetail objRequest = new Request_getEditCarDetail(
				this, MyEnum.displayProgress.NotShow);
		objRequest.sendRequest(this, objModel);
	}

	@Override
	public void onPopulate(JSONObject objJson, BaseParser baseParser) {

		if (baseParser instanceof Parser_getEditCarDetail) {
			// Only the edit-detail parser's result is used; other parsers' responses are ignored.
			parseData((Req_BasePostAdvertise) baseParser.doParsing(objJson));
		}
	}

	@Override
	public void networkConnectionError(BaseModel reqModel) {
		hideProgress();
		showWarningAlert();
	}

	@Override
	public void updateDetail() {
	}

	public class DownloadImages extends AsyncTask<String, Objects, Bitmap> {

		@Override
		protected Bitmap doInBackground(String... params) {
			return downLoadImages(params[0]);
		}

		private Bitmap downLoadImages(String url) {
			HttpURLConnection conn = null;
			try {
				Bitmap bitmap = null;
				URL imageUrl = new URL(url);
				conn = (HttpURLConnection) imageUrl
						.openConnection();
				// 60 * 1000 ms is a 60-second read timeout, after which the exception path returns
				// null.
				conn.setReadTimeout(60 * 1000);
				conn.setInstanceFollowRedirects(true);
				InputStream is = conn.getInputStream();
				bitmap = BitmapFactory.decodeStream(is);
				is.close();
				return bitmap;
			} catch (Exception e) {
				Log.e("Exception ", "" + e);
				return null;
			} finally {
				if (conn != null) {
					conn.disconnect();
				}
			}
		}

		@Override
		protected void onPostExecute(final Bitmap bitmap) {
			// counter rises even when the bitmap is null so checkforHideProgress can still reach
			// compareCount; a failed download just leaves imageList one short. The saved file is
			// named from the counter, so the third finished task writes "3temp".
			counter++;
			if (bitmap != null) {
				imageBitmapList.add(bitmap);
				imageList.add(saveToInternalSorage(EditPostScreenOne.this,
						bitmap, counter + "temp"));
				addBitmapToArray(bitmap);
			}
			checkforHideProgress();
			super.onPostExecute(bitmap);
		}
	}

	private void parseData(Req_BasePostAdvertise model) {
		modelRequest = model;
		// An advertisement id above zero starts the downloads; any other value closes the screen
		// through the warning alert.
		int advID = Integer.parseInt(model.getAdvertiseid());
		if (advID > 0) {
			downLoadImages();
		} else {
			showWarningAlert();
		}
	}

	private void downLoadImages() {
		editImageList = modelRequest.getEditImageList();
		// compareCount is set before any task starts, and tasks report on the UI thread only after
		// this method returns, so no task compares against an old value.
		compareCount = editImageList.size();
		try {
			for (int i = 0; i < editImageList.size(); i++) {
				Req_imageSend imgModel = editImageList.get(i);
				new DownloadImages()
						.execute(URLGenerator.getThumburlAdvertiseImgeString(
								advID, imgModel.getImagename()));
			}
			// With no saved images no task will call it, so the mask is taken down here.
			checkforHideProgress();
		} catch (Exception e) {
			Log.e("Exception is", e.toString());
			ShowProgressbar.dismissDialog();
		}
	}

	private void checkforHideProgress() {
		// Runs after every download; once all have reported, a mismatch such as 4 expected but 3
		// in imageList shows the alert that finishes the screen.
		if (compareCount == counter) {
			hideProgress();
			if (compareCount != imageList.size())
				showWarningAlert();
		}
	}

	private void showProgress() {
		ShowProgressbar.showMaskProgress(EditPostScreenOne.this, loadingMessage);
	}

	private void hideProgress() {
		ShowProgressbar.dismissDialog();
	}

	private void showWarningAlert() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(EditPostScreenOne.this);
		dialog.setTitle(AlertTitle);
		dialog.setMessage(ErrorMessage);
		// The alert can't be cancelled and its OK button calls finish(), so the user cannot go on
		// editing with partly loaded data.
		dialog.setCancelable(false);
		dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		});
		dialog.show();
	}

}
