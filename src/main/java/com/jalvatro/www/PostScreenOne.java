/*
 * First step of posting a car: it makes sure the user is logged in, lets them fill image slots
 * from the gallery or the camera, and passes the chosen image list with an empty advert model to
 * PostScreenTwo. Slot views carry integer tags that encode their state, and onClick and btn_Click
 * read them to choose between picking and removing. Picked images come back in onActivityResult,
 * are scaled to the slot size and added through addBitmapToArray. The camera path first checks or
 * requests camera and storage permissions and, when it has to ask, continues in
 * onRequestPermissionsResult.
 */
package com.jalvatro.www;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import Interface.ImagePickerOptionDelegate;

import Model.Req_BasePostAdvertise;

import Utility.MyEnum;
import Utility.Utility_2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class PostScreenOne extends BaseScreenOne implements View.OnClickListener, ImagePickerOptionDelegate {

	/**
	 * Request codes for the picker results; REQUEST_CAMERA is used only for the permission
	 * request.
	 */
	int REQ_CAMERA = 102;
	int REQ_GALLARY = 103;
	private static final int REQUEST_CAMERA = 10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initview();
		setEnableDisableImageView();
		lbl_title.setText("Post an Offer");
		// Without a login the account screen opens; its result is handled in onActivityResult,
		// which closes this screen on cancel.
		if (!checkLogin(this)) {
			showLogin();
		}
	}

	private void showLogin() {
		Intent intent = new Intent(this, Account.class);
		startActivityForResult(intent, LOGIN_REQUEST);

	}

	@Override
	public void onClick(View v) {
		// ImageButton is checked before ImageView because it is an ImageView subclass; the other
		// order would send the two buttons to ImageClick.
		if (v instanceof ImageButton) {
			btn_Click(v);
		} else if (v instanceof ImageView) {
			ImageClick(v);
		} else if (v instanceof Button) {
			if (v == btn_Next) {
				btn_nextClik();
			}
		}
	}

	private void btn_Click(View view) {
        // A tag above 200 marks a slot that already holds an image, so the button acts like a
        // filled image slot: tag 203, for example, removes that image.
        if ((Integer) view.getTag() > 200) { // already assigned some image.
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

	private void ImageClick(View imgView) {
        int tag = (Integer) imgView.getTag();
        // Tags 101 to 199 are empty slots and open the picker, and tags 201 to 299 are filled
        // slots and remove their image; 100, 200 and any other value do nothing.
        if ((tag > 100) && (tag < 200)) {
            openImagePicker();
        } else if ((tag > 200) && (tag < 300)) {
            RemoveImageOnImageview(tag);
        }
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Picker results count only with RESULT_OK; the login check below runs on any result code.
		if (resultCode == RESULT_OK) {
            if (requestCode == REQ_GALLARY) {
                try {

                    Uri uri = data.getData();
                    InputStream inputstream = getContentResolver().openInputStream(uri);
                    Bitmap bitmap = BitmapFactory.decodeStream(inputstream);
                    inputstream.close();
                    // The list shown in the slots gets a copy scaled to imgWidth by imgHeight,
                    // while addBitmapToArray receives the full decoded bitmap and the picked uri.
                    imageBitmapList.add(Utility_2.scaleDown(bitmap, imgWidth, imgHeight, true));
                    addBitmapToArray(bitmap, uri);

                } catch (IOException e) {

                    e.printStackTrace();
                    Log.e("exception::", "not found");
                }
            } else if (requestCode == REQ_CAMERA) {

                Bundle extras = data.getExtras();
                try {

                    // The camera returns a bitmap in the data extra; getImageUri stores it so the
                    // image also has a uri, like gallery picks.
                    Bitmap capturedBitmap = (Bitmap) extras.get("data");

                    Uri tempUri = getImageUri(getApplicationContext(), capturedBitmap);

                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), tempUri);
                    Bitmap scalledBitmap = Utility_2.scaleDown(bitmap, imgWidth, imgHeight, true);
                    imageBitmapList.add(scalledBitmap);


                    // Unlike the gallery path, the scaled bitmap is passed here.
                    addBitmapToArray(scalledBitmap, tempUri);

                } catch (Exception e) {
                    Log.e("Exeption", e.toString());
                }
            }
		}

		if ((requestCode == LOGIN_REQUEST)) {
            if (resultCode == LOGIN_SUCCESS) {
                // logged in, stay on this screen
            } else if ((resultCode == LOGIN_CANCEL)) {
                finish();
            }
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
			@NonNull int[] grantResults) {
        if (requestCode == REQUEST_CAMERA) {
            // Both camera and storage must be granted, matching the two permissions requested in
            // openCamera; a result array with fewer than two entries counts as refused.
            if (grantResults.length > 1
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
				Intent CameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
				startActivityForResult(CameraIntent, REQ_CAMERA);
			} else {
				displayErrorMessage(btn_Camera,
						"This app requires camera and storage permission to take photos");
			}
		}
	}

	private void openCamera() {

		// isImagePickAllow gates both pickers; when it refuses, a dialog says that no more than
		// six images can be uploaded.
		if (isImagePickAllow()) {

			if (ContextCompat.checkSelfPermission(this, CAMERA) == PackageManager.PERMISSION_GRANTED
					&& ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

				Intent CameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
				startActivityForResult(CameraIntent, REQ_CAMERA);
			} else {
				ActivityCompat
						.requestPermissions(this, new String[] { CAMERA, WRITE_EXTERNAL_STORAGE },
								REQUEST_CAMERA);
			}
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

	private void showImagePickerDialog() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setMessage("You can not upload more than six images!");
		dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	private void openImagePicker() {
		ImagePickerDialog imgPicker = new ImagePickerDialog(PostScreenOne.this, PostScreenOne.this);

		imgPicker.show();
	}

	@Override
	public void didFinishPicking(MyEnum.imagePickeroption imagePickeroption, Dialog dialog) {
		switch (imagePickeroption) {
		case camera:
			openCamera();
			break;
		case gallary:
			openGallary();
			break;

		}
		// The option dialog is dismissed after the chosen picker has started.
		dialog.dismiss();
	}

	private void btn_nextClik() {

		try { // code for going to another screen.

			// The advert model starts empty; the later screens fill it and hand it on together
			// with the images.
			Req_BasePostAdvertise objModel = new Req_BasePostAdvertise();

			Intent it = new Intent(this, PostScreenTwo.class);
			it.putExtra("req_model", objModel);
			it.putParcelableArrayListExtra("imagelist", imageList);
			startActivity(it);
		} catch (Exception e) {
			Log.e("Exc from next", e.toString());
		}
	}
}
