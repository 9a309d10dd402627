/*
 * Base activity for picking up to six images into a row of slots, each with a close button, plus
 * camera, gallery and next buttons. Bitmaps live in imageBitmapList. Each slot's picture, close
 * button and enabled state follow from that list's size and order, and arrayImageContainer maps a
 * slot index to its view. Removing an image shifts later bitmaps one slot left, then recomputes
 * which slots and the next button are usable. Static and instance helpers scale bitmaps and write
 * them to the media store or to a private directory.
 */
package com.jalvatro.www;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class BaseScreenOne extends BaseActivity implements View.OnClickListener{
	

	/**
	 * Slot views in index order 0 to 5; setEnableDisableImageView looks slots up here by position.
	 */
	ArrayList<View>  arrayImageContainer;
	// Buttons
	ImageButton btn_Camera,btn_Gallary;
	Button  btn_Next;
	
	// Image-views
	protected	ImageView imgOne,imgTwo,imgThree,imgFour,imgFive,imgSix;
	protected ImageButton closeimgOne,closeimgTwo,closeimgThree,closeimgFour,closeimgFive,closeimgSix;
	
	protected int imgHeight=300;
	protected int imgWidth=300;
	// Lists
	ArrayList<Uri> imageList;
	/**
	 * Bitmaps in slot order; its size decides which slot is filled next and what is enabled.
	 * imageList gains an entry only through the two-argument addBitmapToArray, so the two lists
	 * line up only when every add supplies a Uri.
	 */
	ArrayList<Bitmap> imageBitmapList;
	
	
	TextView lbl_title;
	int counter=0;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_post_screen_one);
		// Runs after setContentView so findViewById can find the views, and before
		// initSuperVariable, which puts those views into arrayImageContainer.
		initView();
		initSuperVariable();

	}
	
	/**
	 * Tags let a single onClick tell views apart: 101 to 106 for slots, 10 to 12 for camera,
	 * gallery and next, and 201 to 206 for close buttons, whose tag RemoveImageOnImageview turns
	 * into a slot index.
	 */
	private void initView()
	{
		imgOne=(ImageView)findViewById(R.id.screenone_imgone);
		imgOne.setTag(101);
		
		imgTwo=(ImageView)findViewById(R.id.screenone_imgtwo);
		imgTwo.setTag(102);


		imgThree=(ImageView)findViewById(R.id.screenone_imgthree);
		imgThree.setTag(103);

		imgFour=(ImageView)findViewById(R.id.screenone_imgfour);
		imgFour.setTag(104);

		imgFive=(ImageView)findViewById(R.id.screenone_imgfive);
		imgFive.setTag(105);

		imgSix=(ImageView)findViewById(R.id.screenone_imgsix);
		imgSix.setTag(106);
		// Btns
		btn_Camera=(ImageButton)findViewById(R.id.screenone_btn_camera);
		btn_Camera.setTag(10);

		btn_Gallary=(ImageButton)findViewById(R.id.screenone_btn_gallary);		
		btn_Gallary.setTag(11);

		btn_Next=(Button)findViewById(R.id.screenone_btn_next);		
		btn_Next.setTag(12);

		closeimgOne=(ImageButton)findViewById(R.id.screenone_imgone_cancel);		
		closeimgOne.setTag(201);

		closeimgTwo=(ImageButton)findViewById(R.id.screenone_imgtwo_cancel);		
		closeimgTwo.setTag(202);

		closeimgThree=(ImageButton)findViewById(R.id.screenone_imgthree_cancel);		
		closeimgThree.setTag(203);

		closeimgFour=(ImageButton)findViewById(R.id.screenone_imgfour_cancel);		
		closeimgFour.setTag(204);

		closeimgFive=(ImageButton)findViewById(R.id.screenone_imgfive_cancel);		
		closeimgFive.setTag(205);

		closeimgSix=(ImageButton)findViewById(R.id.screenone_imgsix_cancel);		
		closeimgSix.setTag(206);
		// Labels
		lbl_title=(TextView)findViewById(R.id.lbl_screenone_title);



	}

	private void initSuperVariable()
	{
		imageList=new ArrayList<Uri>();
		imageBitmapList=new ArrayList<Bitmap>();
		arrayImageContainer=new ArrayList<View>();
		
		arrayImageContainer.add(imgOne);
		arrayImageContainer.add(imgTwo);
		arrayImageContainer.add(imgThree);
		arrayImageContainer.add(imgFour);
		arrayImageContainer.add(imgFive);
		arrayImageContainer.add(imgSix);
		
	}
	
	
	
	
	/**
	 * Shows the newest bitmap, then records its Uri. The bitmap must already be appended to
	 * imageBitmapList, because setImageonImageview takes both the slot and the image from that
	 * list.
	 */
	protected void addBitmapToArray(Bitmap bitmap,Uri selectedImage){
		setImageonImageview(bitmap);
		imageList.add(selectedImage);
	}

	protected void addBitmapToArray(Bitmap bitmap){
		setImageonImageview(bitmap);
	}

	/**
	 * Scales by the smaller of the two ratios so both sides fit within maxImageSize and the aspect
	 * ratio is kept: 1200x800 with 300 gives ratio 0.25 and 300x200, while a 150x100 image is
	 * enlarged by 2 to 300x200.
	 */
	public static Bitmap scaleDown(Bitmap realImage, float maxImageSize,
			boolean filter) {
		float ratio = Math.min(
				maxImageSize / realImage.getWidth(),
				maxImageSize / realImage.getHeight());
		int width = Math.round(ratio * realImage.getWidth());
		int height = Math.round(ratio * realImage.getHeight());

		return Bitmap.createScaledBitmap(realImage, width, 
				height, filter);
	}
	
	
	
	
	protected void setImageonImageview(Bitmap bitmap)
	{
		
		// The slot comes from the list size, not from the argument: with three bitmaps, slot index
		// 2 shows the last one, and zero leaves every slot untouched.
		int count=imageBitmapList.size();
		
		switch (count) {
		case 1:
			imgOne.setImageBitmap(imageBitmapList.get(0));
			closeimgOne.setVisibility(View.VISIBLE);
			break;
		case 2:
			imgTwo.setImageBitmap(imageBitmapList.get(1));
			closeimgTwo.setVisibility(View.VISIBLE);
			break;
		case 3:
			imgThree.setImageBitmap(imageBitmapList.get(2));
			closeimgThree.setVisibility(View.VISIBLE);
			break;
		case 4:
			imgFour.setImageBitmap(imageBitmapList.get(3));
			closeimgFour.setVisibility(View.VISIBLE);
			break;
		case 5:
			imgFive.setImageBitmap(imageBitmapList.get(4));
			closeimgFive.setVisibility(View.VISIBLE);
			break;
		case 6:
			imgSix.setImageBitmap(imageBitmapList.get(5));
			closeimgSix.setVisibility(View.VISIBLE);
			break;

		case 0:
			break;
		}
		// set the enable/disbale state of image view
		setEnableDisableImageView();
		
	}
	
	
	protected void RemoveImageOnImageview(int tag)
	{
		// Remove from array of image & Uri
		try {
			// Close-button tags 201 to 206 map to indexes 0 to 5; for example, 203 gives 2.
			tag=(tag-200)-1;
			// Any exception, such as an index past the end of either list, is logged, and the
			// later steps are skipped.
			imageBitmapList.remove(tag);
			imageList.remove(tag);
			resetAllImages(tag);
		} catch (Exception e) {
			Log.e("Exe remove ", e.toString());
		}
	
	}
	
	/**
	 * Expects imageBitmapList to have already lost the removed entry; first blanks the slot at
	 * tag, then redraws every later bitmap one slot earlier.
	 */
	protected void resetAllImages(int tag)
	{
		switch (tag) {
		case 0:
			imgOne.setImageResource(R.drawable.post_back);
			closeimgOne.setVisibility(View.GONE);
			break;
		case 1:
			imgTwo.setImageResource(R.drawable.post_back);
			closeimgTwo.setVisibility(View.GONE);
			break;
		case 2:
			imgThree.setImageResource(R.drawable.post_back);
			closeimgThree.setVisibility(View.GONE);
			break;
		case 3:
			imgFour.setImageResource(R.drawable.post_back);
			closeimgFour.setVisibility(View.GONE);
			break;
		case 4:
			imgFive.setImageResource(R.drawable.post_back);
			closeimgFive.setVisibility(View.GONE);
			break;
		case 5:
			imgSix.setImageResource(R.drawable.post_back);
			closeimgSix.setVisibility(View.GONE);
			break;
		}
		
		
				// Each pass fills slot i and blanks slot i+1, so the old last slot ends empty.
				// Example: with three bitmaps and index 1 removed, two remain; slot 1 is blanked,
				// then i=1 puts the former third bitmap in slot 1 and blanks slot 2.
				for(int i=tag;i<imageBitmapList.size() ;i++)
				{
					
					switch (i) {
					case 0:
						imgOne.setImageBitmap(imageBitmapList.get(i));
						closeimgOne.setVisibility(View.VISIBLE);
						imgTwo.setImageResource(R.drawable.post_back);
						closeimgTwo.setVisibility(View.GONE);
						break;
					case 1:
						imgTwo.setImageBitmap(imageBitmapList.get(i));
						closeimgTwo.setVisibility(View.VISIBLE);
						imgThree.setImageResource(R.drawable.post_back);
						closeimgThree.setVisibility(View.GONE);
						break;
					case 2:
						imgThree.setImageBitmap(imageBitmapList.get(i));
						closeimgThree.setVisibility(View.VISIBLE);
						imgFour.setImageResource(R.drawable.post_back);
						closeimgFour.setVisibility(View.GONE);
						break;
					case 3:
						imgFour.setImageBitmap(imageBitmapList.get(i));
						closeimgFour.setVisibility(View.VISIBLE);
						imgFive.setImageResource(R.drawable.post_back);
						closeimgFive.setVisibility(View.GONE);
						break;
					case 4:
						imgFive.setImageBitmap(imageBitmapList.get(i));
						closeimgFive.setVisibility(View.VISIBLE);
						imgSix.setImageResource(R.drawable.post_back);
						closeimgSix.setVisibility(View.GONE);
						break;
					case 5:
						imgSix.setImageBitmap(imageBitmapList.get(i));
						closeimgSix.setVisibility(View.VISIBLE);
						break;
				

					}
				}
			
				setEnableDisableImageView();
	}
	
	
	protected void setEnableDisableImageView()
	{
		
		// Assumes 0 to 6 bitmaps, the limit isImagePickAllow checks, because arrayImageContainer
		// has no index beyond 5.
		int count=imageBitmapList.size();
		
		
		if(count==0)
		{
			// With no images, only the first slot is enabled and opaque; the others are dimmed to
			// 0.2.
			for (int j = 0; j < 6; j++) {
				View tempView=arrayImageContainer.get(j);
				tempView.setEnabled(false);
				tempView.setAlpha(0.2f);

			}
			
			// Enable first image view
			View tempview=arrayImageContainer.get(0);
			tempview.setEnabled(true);
			tempview.setAlpha(1f);

			

		}
		else
		{
			// Filled slots end opaque but disabled, the next empty slot is enabled and later slots
			// are dimmed. With two bitmaps: slots 1 to 5 are dimmed, slots 1 and 0 are then made
			// opaque, and slot 2 is enabled.
			int tempCoint=imageBitmapList.size()-1;
			for (int k = tempCoint; k <=5; k++) {
				View tempview=arrayImageContainer.get(k);
				tempview.setEnabled(false);
				tempview.setAlpha(0.2f);
			}
			// Runs after the dimming loop so that the shared index count-1 ends opaque.
			for (int l = tempCoint; l >=0; l--) {
				View tempview=arrayImageContainer.get(l);
				tempview.setEnabled(false);
				tempview.setAlpha(1f);
			}
			
			// If image capture is less than 6 then enable current image capture
			if (count < 6) {
				View temp = arrayImageContainer.get(count);
				temp.setAlpha(1f);
				temp.setEnabled(true);
			}

			
		}
		manageButtonNext();
		
	}
	
	
	protected void manageButtonNext()
	{
		// Next is usable only once at least one bitmap exists.
		if(imageBitmapList.size()>0)
		{
			btn_Next.setAlpha(1f);
			btn_Next.setEnabled(true);
		}
		else
		{
			btn_Next.setAlpha(.2f);
			btn_Next.setEnabled(false);
		}
	}
	
	
	
	/**
	 * Registers this activity for clicks on all fifteen views; onCreate here does not call it,
	 * unlike the private initView.
	 */
	protected void initview()
	{
		btn_Camera.setOnClickListener(this);
		btn_Gallary.setOnClickListener(this);
		btn_Next.setOnClickListener(this);
		imgOne.setOnClickListener(this);
		imgTwo.setOnClickListener(this);
		imgThree.setOnClickListener(this);
		imgFour.setOnClickListener(this);
		imgFive.setOnClickListener(this);
		imgSix.setOnClickListener(this);
		closeimgOne.setOnClickListener(this);
		closeimgTwo.setOnClickListener(this);
		closeimgThree.setOnClickListener(this);
		closeimgFour.setOnClickListener(this);
		closeimgFive.setOnClickListener(this);
		closeimgSix.setOnClickListener(this);


	}
	
	// Check the number of the images is already added 
		protected boolean isImagePickAllow() {
			boolean isAllow = false;

			// True only below six, the number of slots.
			if (imageBitmapList.size() < 6) {
				isAllow = true;
			}
			return isAllow;
		}

	/**
	 * Empty here; clicks registered by initview arrive in this body unless a subclass overrides
	 * it.
	 */
	@Override
	public void onClick(View v) {

	}
	
	
	  // insert the bitmap into the media store and return its Uri
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // insertImage stores the bitmap in the media store under the title "Title" and returns its
        // content URI as a string.
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }
    
    
    public String getRealPathFromURI(Uri uri) {
        // Reads the "_data" column of the first row as the file path, and closes the cursor before
        // returning.
        Cursor cursor = getContentResolver().query(uri, null, null, null, null); 
        cursor.moveToFirst(); 
        int idx = cursor.getColumnIndex("_data");
        String path = cursor.getString(idx);
        cursor.close();
       return path; 
    }
 // save the bitmap as PNG in the private "imageDir" directory
    protected Uri saveToInternalSorage(Context inContext, Bitmap bitmapImage, String imgName) {

        Uri resultUri = null;
        try {
            ContextWrapper cw = new ContextWrapper(inContext);
            // getDir creates the directory if it is missing; on disk its name carries the "app_"
            // prefix.
            File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
            File newFile = new File(directory, imgName);
            // An existing file with the same name is overwritten.
            FileOutputStream fos = new FileOutputStream(newFile);
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
            resultUri = Uri.fromFile(newFile);
            fos.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null when any step threw.
        return resultUri;

    }
}
