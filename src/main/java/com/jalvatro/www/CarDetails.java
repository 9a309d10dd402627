/*
 * Shows the full details of one car that another screen passes in as the "selectedcar" extra, and
 * lets a logged-in user contact its seller. On create it sends a details request using the car id
 * and the stored location, and it sets the contact button from the car's isfromview flag. Both
 * server replies come back through onPopulate, which tells them apart by parser type. The details
 * reply fills the text views and the image pager and stores carDetails. A contact-seller reply
 * with a positive result opens the conversation screen with a model built from carDetails, so that
 * path relies on the details reply having arrived first.
 */
package com.jalvatro.www;

import Interface.onReply;

import Model.BaseModel;
import Model.Model_Car;
import Model.Req_CarDetails;
import Model.Req_ContactSeller;
import Model.Res_CarDetails;
import Model.Res_ContactSeller;
import Model.Res_getMessageList;

import Parser.BaseParser;
import Parser.Parser_CarDetails;
import Parser.Parser_ContactSeller;

import Request.Request_CarDetails;
import Request.Request_ContactSeller;

import Utility.CustomString;
import Utility.MyEnum;
import Utility.MySharedPreferences;
import Utility.URLGenerator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import imagedownload.DownloadImagesForlist;
import imagedownload.Model_lazyList;

import java.util.ArrayList;

import org.json.JSONObject;

public class CarDetails extends BaseActivity implements View.OnClickListener,onReply {
	ImageButton btn_back,btn_whatchlist;
	Button btn_con_seller,btn_car;
	/**
	 * Car summary from the launching intent; its car id keys the details request, the contact
	 * request and every image URL.
	 */
	Model_Car objselectedcar;
	Activity context;
	ImageView imageView;
	pagerAdpter pAdapter;
	ArrayList<String> list_images;
	String[] img;
	/**
	 * Stays null until the details reply is parsed; manageContactSellerAfterDetail and createModel
	 * both read it.
	 */
	Res_CarDetails carDetails;
	TextView tvPrice,tvtoolbar,tvMake,tvModel,tvMiles,tvColor,tvCondition,tvTitle,tvTransmission,tvDesc,tvcylinders,tvEngine,tvMilesaway;


	/**
	 * String form of the positive result of a contact-seller reply, handed on through createModel.
	 */
	String conversationid;

	ViewPager viewPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_car_details);
		context=this;
		// Every later method dereferences this object, so the launching intent must carry a
		// Model_Car under "selectedcar".
		objselectedcar=(Model_Car) getIntent().getSerializableExtra("selectedcar");

		tvMake=(TextView) findViewById(R.id.tv_make_value);
		tvModel=(TextView) findViewById(R.id.tv_Model_val);
		tvPrice=(TextView) findViewById(R.id.tv_price);


		tvModel=(TextView) findViewById(R.id.tv_Model_val);
		tvMiles=(TextView) findViewById(R.id.tv_miles_val);
		tvColor=(TextView) findViewById(R.id.tv_color_val);
		tvtoolbar=(TextView) findViewById(R.id.tv_tb_cardet_title);
		tvCondition=(TextView) findViewById(R.id.tv_condition_val);
		tvTitle=(TextView) findViewById(R.id.tv_titles_val);
		tvcylinders=(TextView) findViewById(R.id.tv_cyclider_val);
		tvEngine=(TextView) findViewById(R.id.tv_engine_val);
		tvTransmission=(TextView) findViewById(R.id.tv_Trans_val);
		tvDesc=(TextView) findViewById(R.id.tv_desc_val);

		btn_con_seller=(Button) findViewById(R.id.imagebtn_con_sell);
		btn_back=(ImageButton) findViewById(R.id.btn_back_cardet);
		btn_whatchlist=(ImageButton) findViewById(R.id.btn_watchlist);
		btn_whatchlist.setOnClickListener(this);
		btn_back.setOnClickListener(this);
		btn_con_seller.setOnClickListener(this);
		// The details request returns later, so the button state set next comes only from
		// isfromview; the details reply refines it once the seller id is known.
		sendCarDetailRequest();
		manageContactSeller();


	}

	/**
	 * Sends the car id with the stored latitude and longitude and shows progress; the parsed reply
	 * is handled in the Parser_CarDetails branch of onPopulate.
	 */
	void sendCarDetailRequest(){
		Req_CarDetails req_carDetails=new Req_CarDetails();
		req_carDetails.setId(objselectedcar.getCarid());
		req_carDetails.setLat(MySharedPreferences.getLatitude(this));
		req_carDetails.setLog(MySharedPreferences.getLongitude(this));

		Request_CarDetails request_carDetails=new Request_CarDetails(this,MyEnum.displayProgress.Show);
		request_carDetails.sendRequest(this,req_carDetails);

	}

	@Override
	public void onClick(View v) {
		if(v==btn_back){
			finish();
		}
		else if(v==btn_con_seller){
			sendrequest();
		}
		else if(v==btn_whatchlist)
		{
			showComingSoon(v, "Add to Watchlist");
		}

	}

		/**
		 * Sends the car id as advertise id and the stored user id as sender. It runs only when
		 * checkLogin passes; otherwise the user is sent to log in, and onActivityResult calls this
		 * again after a successful login.
		 */
		public  void sendrequest() {

			if(checkLogin(context)==true) {
				Req_ContactSeller modelseller = new Req_ContactSeller();
				modelseller.setAdvertiseid(objselectedcar.getCarid());
				modelseller.setSenderid(MySharedPreferences.getUserid(this));
				Request_ContactSeller request_contactSeller = new Request_ContactSeller(this, MyEnum.displayProgress.Show);
				request_contactSeller.sendRequest(this, modelseller);
			}else
			{
				showlogin();
			}
		}

	/**
	 * Uses LOGIN_REQUEST as the request code so that onActivityResult can recognise the returning
	 * login screen.
	 */
	private void showlogin() {
		displayErrorMessage(btn_con_seller,"Sorry, This car is not available.");
		Intent intent =new Intent(this,Account.class);
		startActivityForResult(intent,LOGIN_REQUEST);
	}


	/**
	 * Tells the two replies apart by the parser that produced them; any other parser is ignored.
	 */
	@Override
	public void onPopulate(JSONObject objJson, BaseParser baseParser) {


		if(Parser_CarDetails.class.isInstance(baseParser)){

			carDetails=(Res_CarDetails) baseParser.doParsing(objJson);
			list_images=carDetails.getImagelist();

			String price= CustomString.commaSeperated(carDetails.getPrice());
			tvPrice.setText(" $ "+price);

			// Joins year, make and model with spaces, e.g. 2015, Honda and Civic give "2015 Honda
			// Civic".
			tvtoolbar.setText(carDetails.getYear()+" "+carDetails.getMake()+" "+carDetails.getModel());
			tvMake.setText(carDetails.getMake());
			tvModel.setText(carDetails.getModel());
			tvMiles.setText(CustomString.commaSeperated(carDetails.getMiles()));
			tvColor.setText(carDetails.getColor());
			tvCondition.setText(carDetails.getCond());
			tvTitle.setText(carDetails.getTitle());
			tvcylinders.setText(carDetails.getCyli());
			tvEngine.setText(carDetails.getEngine());
			tvDesc.setText(carDetails.getDesc());
			// The comparison ignores case, so "Automatic" also shows "AUTO"; any other value, such
			// as "manual", shows "MAN".
			if((carDetails.getTrans().equalsIgnoreCase("automatic"))){
				tvTransmission.setText("AUTO");

			}else{
				tvTransmission.setText("MAN");

			}
			// Re-evaluates the button now that the seller's user id is known.
			manageContactSellerAfterDetail();
			viewPager=(ViewPager) findViewById(R.id.pager_car);

			// The pager is built only after the image list has arrived, one page per image name.
			pAdapter=new pagerAdpter(this,list_images);
			viewPager.setAdapter(pAdapter);

		}else if(baseParser instanceof Parser_ContactSeller){
			Res_ContactSeller res_contactSeller=(Res_ContactSeller)baseParser.doParsing(objJson);
			res_contactSeller.getLocalid();
			// Results -3 and -5 both show the not-available message, a positive value is a
			// conversation id, and zero or any other negative value shows the generic retry
			// message.
			int result=Integer.parseInt(res_contactSeller.getResult());
			if(result == -3)
			{
				displayErrorMessage(btn_con_seller,"Sorry, This car is not available.");
			}else if(result == -5){
				    displayErrorMessage(btn_con_seller,"Sorry, This car is not available.");

			}else if(result > 0){
				// For example, a result of 42 becomes the conversation id "42".
				conversationid=result+"";
				Intent startIntent = new Intent(context, ConverstionDetails.class);
				startIntent.putExtra("selectedChat",createModel());
				startActivity(startIntent);
			}else {
				displayErrorMessage(btn_con_seller,"Error in contacting the seller, please try again");
			}
		}
	}

	/**
	 * An isfromview value of "0" disables contacting the seller; any other value enables it.
	 */
	private void manageContactSeller() {
		if(objselectedcar.getIsfromview().equals("0")){
			btn_con_seller.setEnabled(false);
		}else{
			btn_con_seller.setEnabled(true);
		}
	}

	/**
	 * The seller id is turned into a string by concatenation so it can be compared with the stored
	 * id. For example, seller 17 matches a stored "17", which disables the button.
	 */
	private void manageContactSellerAfterDetail() {

		// The seller cannot contact themselves about their own car, nor can a car opened from its conversation
		if((carDetails.getUserId()+"").equals(MySharedPreferences.getUserid(context)) || objselectedcar.getIsfromview().equals("0")){
			btn_con_seller.setEnabled(false);
		}
		else{
			btn_con_seller.setEnabled(true);
		}
	}

	/**
	 * Builds the chat summary passed to the conversation screen. It takes make, model, year and
	 * car id from the intent car, and the seller id, name and image from the details reply. It
	 * sets isfromview to "0", the value manageContactSeller treats as disabling the button.
	 */
	private Res_getMessageList createModel() {
		Res_getMessageList objChatid=new Res_getMessageList();
		objChatid.setMake(objselectedcar.getMake());
		objChatid.setModel(objselectedcar.getModel());
		objChatid.setYear(objselectedcar.getYear());
		objChatid.setConversionid(conversationid);
		objChatid.setSenderid(carDetails.getUserId()+"");
		objChatid.setUsername(carDetails.getSellname());
		objChatid.setImagename(carDetails.getImage());
		objChatid.setAdvertiseid(objselectedcar.getCarid());
		objChatid.setIsfromview("0");

		return objChatid;

	}

	@Override
	public void networkConnectionError(BaseModel reqModel) {
		// Anchors the no-connection message on the make field.
		displayErrorMessage(tvMake,no_intenet_msg);
	}

	/**
	 * Pager adapter that creates one image page per entry in list_images, loading each image from
	 * a URL built from the car id and the file name.
	 */
	class pagerAdpter extends PagerAdapter {

		Context mContext;
		LayoutInflater mLayoutInflater;

		public pagerAdpter(Context context, ArrayList<String> imagedata) {
			mContext = context;
			CarDetails.this.list_images = imagedata;
		}

		@Override
		public int getCount() {
			return list_images.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the inflated root view as the page key, so the view and the
			// key match by identity; the cast expects that root to be a LinearLayout.
			return view == ((LinearLayout) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			View itemView=null;
			try {
			// Inflates the page and tags its ImageView with the page position. It then hands a
			// Model_lazyList holding the generated URL to DownloadImagesForlist, with defaultimg
			// as the fallback drawable. If any step throws, the error is only logged and the page
			// may be returned without having been added to the pager.
			mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			itemView = mLayoutInflater.inflate(R.layout.header_carddetails, container, false);
			// The shared imageView field is overwritten on every page, so it holds the most
			// recently created page's view.
			imageView = (ImageView) itemView.findViewById(R.id.imageView_car);
				imageView.setTag(position);
				Model_lazyList objModel = new Model_lazyList();
				objModel.setImgurl(URLGenerator.getDetailurlAdvertiseImgeString(objselectedcar.getCarid(),list_images.get(position).toString()));
				objModel.setImgView(imageView);
				objModel.setTag(position);
				DownloadImagesForlist downloadImagesForlist=new DownloadImagesForlist(objModel,mContext,R.drawable.defaultimg);

			((ViewPager) container).addView(itemView);
			}catch (Exception e){
				Log.e("exception pager::",e.toString());
			}
			return itemView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((LinearLayout) object);
		}
	}

	private void showLogin() {
		Intent intent =new Intent(this,Account.class);
		startActivityForResult(intent,LOGIN_REQUEST);
	}

	/**
	 * After a successful login it retries the contact-seller request; a cancelled login does
	 * nothing further.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode==LOGIN_REQUEST){

			if(resultCode==LOGIN_SUCCESS){
				sendrequest();
			} else if(resultCode==LOGIN_CANCEL){

			}

		}


	}
}
