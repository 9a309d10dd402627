/*
 * Runs the chat screen for one conversation about an advertised car, passed in through the intent
 * as selectedChat. The first page reply builds the message cells, enables input and starts two
 * Handler polls 3000 ms apart: one fetches messages newer than lastminutid, and one asks for the
 * received status of own messages in the firstMessageStatus to lastMessageStatus range. Sent text
 * and images appear at once as Sending cells stamped with tag, and the server's localid reply
 * finds the cell again to mark it Sent. Network errors mark the cell failed and keep the request
 * so a tap can resend it. All replies come back through onPopulate or networkConnectionError and
 * are dispatched by parser or request type.
 */
package com.jalvatro.www;

import WelsaNex.BaseChatView;
import WelsaNex.BaseImgChat;
import WelsaNex.BaseTextchat;
import WelsaNex.ChatViewtapDelegate;
import WelsaNex.LeftChatView;
import WelsaNex.LeftImgCell;
import WelsaNex.RighChatView;
import WelsaNex.RightImgCell;

import Interface.ImagePickerOptionDelegate;
import Interface.onReply;

import Model.BaseModel;
import Model.Model_Car;
import Model.Req_ConversationDetail;
import Model.Req_getOppositeMethod;
import Model.Req_receivedStatus;
import Model.Req_sendChatImage;
import Model.Req_sendMessage;
import Model.Res_ConversationDetail;
import Model.Res_getMessageList;
import Model.Res_mainConvesation;
import Model.Res_mainReceivedStatus;
import Model.Res_receivedStatus;
import Model.Res_sendChatImage;
import Model.Res_sendMessage;

import Parser.BaseParser;
import Parser.Parser_ConversationDetail;
import Parser.Parser_getOppositeMessage;
import Parser.Parser_receivedStatus;
import Parser.Parser_sendChatImage;
import Parser.Parser_sendMessage;

import Request.Request_ConversationDetail;
import Request.Request_getOppositeMessage;
import Request.Request_receivedStatus;
import Request.Request_sendChatImage;
import Request.Request_sendMessage;

import Utility.CustomDate;
import Utility.MyEnum.displayProgress;
import Utility.MyEnum.imagePickeroption;
import Utility.MySharedPreferences;
import Utility.URLGenerator;
import Utility.Utility_2;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import imagedownload.DownLoadImages;
import imagedownload.DownloadImagesForlist;
import imagedownload.Model_lazyList;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONObject;

/*chat conversation screen: text and image messages with polling for new messages and received status*/
public class ConverstionDetails extends BaseActivity implements onReply,OnClickListener,ChatViewtapDelegate,ImagePickerOptionDelegate{
	TextView tv_advertise,tv_username,tv_dialog_title;
	EditText txt_message;
	ImageButton btn_send,btn_back_convers;
	ImageView img_car;
	 /**
	  * Holds the load-earlier button at index 0, and every page layout is inserted at index 1.
	  * Each earlier page therefore lands just below the button and above the pages already shown.
	  */
	 LinearLayout containerLayout;
	 ScrollView scrlView;
	 /**
	  * Built by prepareMainLineraLayout from the first page. Newly sent and polled messages are
	  * appended to it. It stays null until that reply arrives, and the input controls stay
	  * disabled until then.
	  */
	 LinearLayout mainLinearLayout;
	 Button btn_loadEarly;
	 Dialog dialog;
	 Button btn_resend;
	 Button btn_cancel;
	 /**
	  * Local id counter shared by all cells. A cell's tag and the localid sent with its request
	  * must hold the same value, so every cell takes the current value and raises it afterwards.
	  */
	 int tag=0;
	 int btn_loadId=0;
	 int last_linearLayout=1;
	 
	 /**
	  * firstMessageId is the oldest loaded message id and is sent as lastmessageid, so the server
	  * returns messages before it. lastminutid is the newest shown id and is sent with each
	  * incoming-message poll. "-1" means nothing is loaded yet.
	  */
	 String firstMessageId,lastMessageid,lastminutid;
	 /**
	  * Bounds of the id range sent with the received-status poll. After each status reply they are
	  * re-derived from recevedModelList.
	  */
	 String firstMessageStatus,lastMessageStatus;
	 /**
	  * Delay in milliseconds, used by both poll chains through Handler.postDelayed.
	  */
	 int timerDelay=3000;
	 /**
	  * statusReceived is compared with the status text from the server, while showStatusReceived
	  * is the text shown on a cell once that status arrives.
	  */
	 String statusSent,statusSending,statusReceived,failed,showStatusReceived;
	 /**
	  * True between onResume and onPause. Poll runnables send a request only while it is set.
	  */
	 boolean canSend;
	 /**
	  * Set once onDestroy has run. The incoming-message poll then stops rescheduling itself.
	  */
	 boolean isClosed;
	 /**
	  * Taken from each page reply. A value above zero shows the load-earlier button and lets its
	  * click request another page.
	  */
	 int isNext=0;
	 Res_getMessageList selectedChat;
	 /**
	  * recevedModelList holds own messages whose received status is still pending. imageModellist
	  * is searched by message id when a loaded image is tapped for zoom.
	  */
	 ArrayList<Res_ConversationDetail> recevedModelList,imageModellist;
	 /**
	  * Cells sent from this screen, matched by tag against the localid in send replies and errors.
	  * sendImagesArray also tells checkLocalImage which images exist only as a local bitmap.
	  */
	 ArrayList<BaseChatView> sendViewArray,sendImagesArray; 
	 /**
	  * Text send requests that hit a network error, kept so that tapping the failed cell can
	  * resend the same request.
	  */
	 ArrayList<Req_sendMessage> errorMessageList ;
	 /**
	  * Cells whose status text a received-status reply may update. They are matched on
	  * receivedStatusID, and entries stay in the list after they are updated.
	  */
	 ArrayList<BaseChatView>receivedStatusArray;
	 BaseChatView selectedViewforResend;
	 Req_sendMessage selectedErrorChat;
	 Req_sendChatImage selectedErrorImgChat;
	 ArrayList<Req_sendChatImage>errorImgMessageList;
	 /**
	  * Request codes for startActivityForResult. REQ_ZOOMIMAGE is used for the detail and pager
	  * screens, and onActivityResult does nothing with its result.
	  */
	 int REQ_ZOOMIMAGE=101;
	 int REQ_CAMERA=102;
	 int REQ_GALLARY=103;
	
     /**
      * Code for the runtime permission request. It is separate from REQ_CAMERA, which is the
      * activity result code for the camera intent.
      */
     private static final int REQUEST_CAMERA = 10;
  	 LinearLayout ll_addphotos;
  	 LinearLayout ll_header;

  	 /**
  	  * Bitmap taken from the tapped image cell. It is compressed to PNG bytes and handed to the
  	  * zoom screen.
  	  */
  	 private Bitmap selectedImageBitmap;
  	 private Res_ConversationDetail selectedImageModel;
     /**
      * False until the first page reply has been handled. The onResume call that follows onCreate
      * therefore starts no status poll, because parserFirstConversationList starts it.
      */
     boolean isResumeAllow;
	    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_converstion_details);
		// Order matters: views first, selectedChat next because setImageAndTitle reads it, and
		// then the button, because requestforGetconversationList disables it.
		initComponent();
		initVariables();
		setImageAndTitle();
		createLoadearlyBtn();
		// First page request with setScroll 0. Its reply builds the main layout and starts both
		// polls.
		requestforGetconversationList(0);
		isResumeAllow=false;
		// Flag kept in preferences while this screen is in front. onPause clears it.
		MySharedPreferences.setIsMessage(true, this);
	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Zoom and detail screens return here, but their result is ignored.
		if(requestCode==REQ_ZOOMIMAGE){
			
		}else if(requestCode==REQ_GALLARY){
	        if(resultCode == RESULT_OK){  
	            try {
					Uri uri = data.getData();
					// The gallery returns a content URI, so the full image is decoded from the
					// stream before the confirmation dialog is shown.
					InputStream inputstream = getContentResolver().openInputStream(uri);
		            Bitmap bm = BitmapFactory.decodeStream(inputstream);
		            inputstream.close();
		            ImageDialog(bm);
				} catch (IOException e) {
					e.printStackTrace();
					Log.e("exception::", "not found");
				}  
	          } 
			}else if(requestCode==REQ_CAMERA){
				if(resultCode==RESULT_OK){
					// ACTION_IMAGE_CAPTURE started without an output URI returns only a small
					// bitmap in the "data" extra.
					Bitmap bitmap = (Bitmap) data.getExtras().get("data");
					ImageDialog(bitmap);
				}
		}
	}
	
	
	@Override
	protected void onResume() {
		   super.onResume();
		   // Lets pending poll runnables send requests again.
		   canSend=true;
		   MySharedPreferences.setIsMessage(true, this);
		   NotificationManager notifManager= (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		   // Removes every notification this app has shown, since the conversation is now on
		   // screen.
		   notifManager.cancelAll();
		   // The status poll ends while the screen is paused, because its runnable does not
		   // reschedule when canSend is false. A fresh chain is started here once the first page
		   // has been handled.
		   if(isResumeAllow){
			   createTimerForReceivedStatus();  
		   }
	};

	
	/**
	 * Asks before sending a picked or captured photo. On Yes the cell shows a copy scaled by
	 * Utility_2.scaleDown with 400 and 400, while the request carries the original bitmap.
	 */
	private void ImageDialog(final Bitmap bitmap) {
		AlertDialog Dialog= new AlertDialog.Builder(ConverstionDetails.this).create();
        Dialog.setMessage("Are you sure you want to send this photo?");
        Dialog.setCancelable(true);
        Dialog.setCanceledOnTouchOutside(false);
        Dialog.setButton(DialogInterface.BUTTON_POSITIVE,"Yes",new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                        // Must run before sendImage. addImageViewDirect stamps the cell with tag,
                        // sendImage uses the same tag as the localid, and only then is it raised.
                        addImageViewDirect(Utility_2.scaleDown(bitmap, 400, 400, true));
                        sendImage(bitmap);
                        tag++;
                        Dialog.dismiss();
                }
            });
        
        Dialog.setButton(DialogInterface.BUTTON_NEGATIVE,"No",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                    Dialog.dismiss();  
            }
        });

        Dialog.show();
	}


	@Override
	protected void onPause() {
		super.onPause();
		// Pending poll runnables now skip their request. The incoming poll keeps rescheduling
		// itself, while the status poll ends.
		canSend=false;
		MySharedPreferences.setIsMessage(false, this);
		Log.e("Testing", "on pause called");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		isClosed=true;
	}
 	
	/**
	 * Binds the header, input and scroll views and registers this activity as their click
	 * listener. It ends by disabling input until the first page reply arrives.
	 */
	private void initComponent() {
		ll_addphotos=(LinearLayout)findViewById(R.id.ll_addphotos);
		ll_addphotos.setOnClickListener(this);
		ll_header=(LinearLayout)findViewById(R.id.ll_header);
		ll_header.setOnClickListener(this);
		tv_advertise = (TextView) findViewById(R.id.tv_advertise);
		tv_username=(TextView)findViewById(R.id.tv_uname);
		img_car = (ImageView) findViewById(R.id.img_car);
		btn_send=(ImageButton)findViewById(R.id.conversation_btnSend);
		btn_send.setOnClickListener(this);
		btn_back_convers=(ImageButton)findViewById(R.id.btn_back_convers);
		txt_message=(EditText)findViewById(R.id.conversation_txt_message);
		containerLayout = (LinearLayout) findViewById(R.id.containerLinear);
		scrlView=(ScrollView)findViewById(R.id.convesation_scrlview);
		disableAll();
	}
	
	/**
	 * Used at start-up and when a reply reports a deleted user, a deleted car or a non-positive
	 * conversation status.
	 */
	private void disableAll() {
		containerLayout.setEnabled(false);
		btn_send.setEnabled(false);
		txt_message.setEnabled(false);
		ll_addphotos.setEnabled(false);
	}
	
	private void enableAll() {
		containerLayout.setEnabled(true);
		btn_send.setEnabled(true);
		txt_message.setEnabled(true);
		ll_addphotos.setEnabled(true);
	}
	
	/**
	 * The "-1" ids mean nothing is loaded yet, so the first page request sends "-1" as
	 * lastmessageid.
	 */
	private void initVariables() {
		 firstMessageId="-1";
		 lastMessageid="-1";
		 lastminutid="-1";
		 statusSent="Sent";
		 statusSending="Sending";
		 statusReceived="Recieved";
		 showStatusReceived="Received";
		 failed="failed";
		 sendViewArray=new ArrayList<BaseChatView>();
		 receivedStatusArray=new ArrayList<BaseChatView>();
		 sendImagesArray=new ArrayList<BaseChatView>();
		 errorMessageList=new ArrayList<Req_sendMessage>();
		 recevedModelList=new ArrayList<Res_ConversationDetail>();
		 imageModellist=new ArrayList<Res_ConversationDetail>();
		 errorImgMessageList=new ArrayList<Req_sendChatImage>();
		 selectedChat=(Res_getMessageList)getIntent().getSerializableExtra("selectedChat");
	}
	
	/**
	 * The title is make, model and year joined by spaces, for example "Make Model 2010". The
	 * thumbnail URL, img_car and R.drawable.defaultimg are passed to DownLoadImages.
	 */
	private void setImageAndTitle() {
		String title=selectedChat.getMake()+" "+selectedChat.getModel()+" "+selectedChat.getYear();
		Log.i("Title String is ",""+title);
		 String url=URLGenerator.getThumburlAdvertiseImgeString(selectedChat.getAdvertiseid(),selectedChat.getImagename());
		 Log.e("Advertise image is",""+url);
		tv_advertise.setText(title);
		tv_username.setText(selectedChat.getUsername());
		Model_lazyList imgModel=new Model_lazyList();
		imgModel.setImgName(selectedChat.getImagename());
		imgModel.setImgView(img_car);
		imgModel.setImgurl(URLGenerator.getThumburlAdvertiseImgeString(selectedChat.getAdvertiseid(),selectedChat.getImagename()));
		new DownLoadImages(imgModel,this, R.drawable.defaultimg);
	}

	@Override
	public void onClick(View v) {
		if(v==btn_send ){
			// Order matters: the cell is built while the text is still in the field, the request
			// reads the same text and the current tag, tag is then raised, and only then is the
			// field cleared.
			if(validateString(txt_message.getText().toString())) {
				addRighChatViewDirect();
				requestForSendMessage();
				tag++;
				txt_message.setText("");
			}
		}else if(v==btn_loadEarly){
			// Earlier pages are requested only when the last page reply reported that more exist.
			if(isNext>0){
				requestforGetconversationList(1);		
			}
		}else if(v==ll_addphotos){
			// Both camera and storage permission are needed. Otherwise both are requested
			// together, and the answer arrives in onRequestPermissionsResult.
			if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
				openImagePicker();
	        }else {
	            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE},
	                        REQUEST_CAMERA);
	        }
		}else if(v==ll_header){
			// The header opens the car detail only when isfromview is "1". The car passed on is
			// built from the chat data, with isfromchat set.
			if(selectedChat.getIsfromview().equalsIgnoreCase("1")){
				Intent startDetail=new Intent(this,Pager_CarDetail.class);
				Model_Car serializableExtra = (Model_Car)getIntent().getSerializableExtra("selectedcar");
				startDetail.putExtra("selectedcar",createModelCar());
				startDetail.putExtra("isfromchat",true);
				startActivityForResult(startDetail, REQ_ZOOMIMAGE);
			}
		}else if(v==btn_back_convers){
		    backPressed();
        }
	}
	
	 @Override
	    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
	        if (requestCode == REQUEST_CAMERA) {
	            // Two permissions were requested, so both results must be granted. An empty result
	            // array from a cancelled request falls through to the error message.
	            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
	            	openImagePicker();
	            }else{
	            	displayErrorMessage(btn_send, "This app requires camera and storage permission to take photos");
	            }
	        }
	    }

	/**
	 * Builds the car extra for the detail screen from the conversation data. isfromview is set to
	 * "0".
	 */
	private Model_Car createModelCar() {
		Model_Car model=new Model_Car();
		model.setCarid(selectedChat.getAdvertiseid());
		model.setMake(selectedChat.getMake());
		model.setModel(selectedChat.getModel());
		model.setYear(selectedChat.getYear());
		model.setIsfromview("0");
		return model;
	}
	
	/**
	 * Builds a local model from the typed text with the current time and the Sending status.
	 * Direct mode 1 registers the cell for the send reply and for status polling. Its
	 * receivedStatusID stays empty until the send reply supplies the server id.
	 */
	private void addRighChatViewDirect(){
		Res_ConversationDetail objModel=new Res_ConversationDetail();
		objModel.setRecievedatetime(CustomDate.getCurrnetTime());
		objModel.setMessage(txt_message.getText().toString().trim());
		objModel.setMessagestatus(statusSending);
		setupScrollviewTotop();
		mainLinearLayout.addView(addRightChatCell(objModel,1));
		setupScrollviewTotop();
	}
	
	/**
	 * Registers the cell in sendImagesArray and receivedStatusArray but not in imageModellist. A
	 * tap on it therefore zooms the local bitmap through checkLocalImage.
	 */
	private void addImageViewDirect(Bitmap image) {
		RightImgCell objCell=new RightImgCell(this);
		objCell.txt_status.setText(statusSending);
		objCell.txt_time.setText(CustomDate.getCurrnetTime());
		objCell.tag=tag;
		objCell.img_car.setImageBitmap(image);
		objCell.objChatTapDelegate=this;
		sendImagesArray.add(objCell);
		receivedStatusArray.add(objCell);
		mainLinearLayout.addView(objCell.relativelayout);
		setupScrollviewTotop();
	}
	
	private void setupScrollviewTotop() {
		// Posted, so the scroll runs after the layout pass has measured the newly added cell.
		// fullScroll with FOCUS_DOWN then reaches the bottom.
		scrlView.post(new Runnable() {
	        @Override
	        public void run() {
	        	scrlView.fullScroll(View.FOCUS_DOWN);
	        }
	    });
	}
	
	@Override
	public void onPopulate(JSONObject objJson, BaseParser baseParser) {
		// For a send reply, result -3 reports a deleted user and -5 a deleted car. A positive
		// result is the new message id. For example, "57" marks the cell whose tag equals the
		// localid as Sent and adds 57 to the status range. Zero and other negatives change
		// nothing.
		if(baseParser instanceof Parser_sendMessage ){
			Res_sendMessage response=(Res_sendMessage)baseParser.doParsing(objJson);
			int result=Integer.parseInt(response.getResult());
			if(result==-3){
				disableAll();
				showDeletedUSer(this);
			}else if(result==-5){
				disableAll();
				displayCarDeleted(btn_send,"");	
			}else if(result>0) {
				parserSendCheatMessage(response);
			}			
		}else if(baseParser instanceof Parser_ConversationDetail ){
			// requestforGetconversationList dimmed and disabled the button, so every page reply
			// restores it.
			btn_loadEarly.setEnabled(true);
			btn_loadEarly.setAlpha(1.0f);
			Parser_ConversationDetail parser=(Parser_ConversationDetail)baseParser;
			Res_mainConvesation mainModel=(Res_mainConvesation)baseParser.doParsing(objJson);
			int status=Integer.parseInt(mainModel.getStatus());
			// A status of zero or less is treated as an unavailable conversation: input stays
			// disabled and the car-deleted message is shown.
			if(status<=0){
				displayCarDeleted(btn_send,"");
				disableAll();
			}else{
				enableAll();
				isNext=Integer.parseInt(mainModel.getIsNext());
				firstMessageId=mainModel.getFirsMessageID();
				firstMessageStatus=mainModel.getReceivedStatusFirst();
				lastMessageStatus=mainModel.getReceivesStatusLast();
				HandleLoadEarlyBtn();
				// A setScroll of 0 marks the first page, which builds the main layout and starts
				// the incoming poll. Other values add an earlier page above it.
				if(parser.setScroll==0){
					parserFirstConversationList(mainModel);
					// From now on, onResume restarts the status poll after a pause.
					isResumeAllow=true;
					createTimerForOppsite();
				}else{
					parseEarlyConvesationList(mainModel);
				}
			}
		}else if(baseParser instanceof Parser_getOppositeMessage ){
			parseOppositeMessage((Res_mainConvesation)baseParser.doParsing(objJson));
		}else if(baseParser instanceof Parser_receivedStatus ){
			parserReceiveMessage((Res_mainReceivedStatus)baseParser.doParsing(objJson));
		}
		else if(baseParser instanceof Parser_sendChatImage ){
			parsesendImageMsg((Res_sendChatImage)baseParser.doParsing(objJson));
		}
	
	}
	
	/**
	 * A failed poll is rescheduled so that its chain does not stop. A failed send is kept in an
	 * error list so the user can tap the cell to resend it. A failed page request re-enables the
	 * load-earlier button, as its reply would.
	 */
	@Override
	public void networkConnectionError(BaseModel reqModel) {
		if(reqModel instanceof Req_sendMessage ){
			updateErrorMark((Req_sendMessage)reqModel);
		}else if(reqModel instanceof Req_ConversationDetail ){
			btn_loadEarly.setEnabled(true);
			btn_loadEarly.setAlpha(1.0f);
			HandleLoadEarlyBtn();
			displayErrorMessage(btn_send,no_intenet_msg);
		}else if(reqModel instanceof Req_getOppositeMethod ){
			createTimerForOppsite();
		}else if(reqModel instanceof Req_receivedStatus ){
			createTimerForReceivedStatus();
		}else if(reqModel instanceof Req_sendChatImage ){
			errorImgMessageList.add((Req_sendChatImage)reqModel);
			updateImgErrorMark((Req_sendChatImage)reqModel);
		}
	}
	
	/**
	 * Starts the status poll before building cells, so the chain exists even when the list is
	 * empty. The status is checked again before firstMessageStatus and lastMessageStatus are taken
	 * from the reply.
	 */
	private void parserFirstConversationList(Res_mainConvesation objModel) {
		createTimerForReceivedStatus();
		int deleteStatus=Integer.parseInt(objModel.getStatus().trim());
		if(deleteStatus>0){
			firstMessageStatus=objModel.getReceivedStatusFirst();
			lastMessageStatus=objModel.getReceivesStatusLast();
			prepareMainLineraLayout(objModel.getModelList());
		}
	}

	/**
	 * Adds an earlier page only for a positive status. It leaves lastminutid alone, so the
	 * incoming poll still asks after the newest message.
	 */
	private void parseEarlyConvesationList(Res_mainConvesation objModel) {
		int deleteStatus=Integer.parseInt(objModel.getStatus());
		if(deleteStatus>0){
			prepareEarlyLineraLayout(objModel.getModelList());
		}
	}
	
	/**
	 * The new id first joins the pending status range. Then the cell is marked Sent and any kept
	 * error request for the same localid is dropped.
	 */
	private void parserSendCheatMessage(Res_sendMessage objModel) {
		int result=Integer.parseInt(objModel.getResult());
		setFirstAndLastMessage(objModel);
		if(result>0){
			updateSendMsgStatus(objModel);
			removeFromErroMsgArray(objModel);
		}
	}
	
	private void parsesendImageMsg(Res_sendChatImage objModel) {
		// -3 and -5 are recognised but change nothing for images. Only a positive result marks the
		// cell as sent and adds the new id to the polled range, as for text.
		if(objModel.getResult()==-3){

		}else if(objModel.getResult()==-5){
			
		}else if(objModel.getResult()>0){
			Res_sendMessage sentModel=new Res_sendMessage();
			sentModel.setResult(""+objModel.getResult());
			setFirstAndLastMessage(sentModel);
			updateSendImageStatus(objModel);
		}
	}
	/**
	 * Hides the resend marker that an earlier failure may have shown. It stores the server id as
	 * receivedStatusID so status replies find this cell, which is the same object in
	 * receivedStatusArray.
	 */
	private void updateSendImageStatus(Res_sendChatImage objModel) {
		for (BaseChatView chatview : sendImagesArray) {
			if(chatview.tag==objModel.getLocalid()){
				chatview.txt_status.setText(statusSent);
				chatview.ll_imgSend.setVisibility(View.GONE);
				chatview.receivedStatusID=""+objModel.getResult();
			}
		}
	}

	/**
	 * Appends each polled message and moves lastminutid to its id, so the next poll asks only
	 * after the last one. For example, replies with ids 80 and 81 leave "81". An empty imageurl
	 * means text; otherwise the URL is rewritten to the thumbnail URL. Every model goes into
	 * imageModellist, and the poll is rescheduled after the loop.
	 */
	private void parseOppositeMessage(Res_mainConvesation objModel) {
		ArrayList<Res_ConversationDetail> modelList=objModel.getModelList();
		for (Res_ConversationDetail model : modelList) {
			lastminutid=model.getMessageid();
			imageModellist.add(model);
			Log.e("Opp msg is",""+model.getMessage());
			if(model.getImageurl().length()==0){
				mainLinearLayout.addView(addLeftChatCell(model));
			}else{
				model.setImageurl(URLGenerator.geturlForThumbCarImg(model.getConversionid(), model.getImageurl()));
				mainLinearLayout.addView(addLeftImgCell(model));
			}
			// Raised after the cell is built, as for every other cell, so the next cell gets a fresh tag.
			tag++;
			setupScrollviewTotop();
		}
		createTimerForOppsite();
	}
	
	/**
	 * For each status entry, the cell with the same receivedStatusID is updated only when the
	 * status equals statusReceived. It then shows "Received" and the formatted updatedatetime.
	 * After that the pending list is trimmed and the next poll is scheduled.
	 */
	private void parserReceiveMessage(Res_mainReceivedStatus valModel) {
		ArrayList<Res_receivedStatus> modelList=valModel.getObjectarray();
		for (Res_receivedStatus objModel : modelList) {
			for (BaseChatView objView : receivedStatusArray) {
				if(objModel.getMessageid().equals(objView.receivedStatusID)){
					if(objModel.getStatus().equals(statusReceived)){
						Log.e("updated date ",""+objModel.getUpdatedatetime());
						objView.txt_status.setText(showStatusReceived);
						objView.txt_time.setText(CustomDate.getDate(objModel.getUpdatedatetime()));
					}
				}
			}
		}
		removeObjectFromReceivedArray(modelList);
		createTimerForReceivedStatus();
	}
	
	/**
	 * Two passes over the same cells. sendViewArray marks them Sent, and receivedStatusArray gives
	 * them the server id so later status replies can match them.
	 */
	private void updateSendMsgStatus(Res_sendMessage objModel) {
		for (BaseChatView objCell : sendViewArray) {
			if(objCell.tag==objModel.getLocalid()){
				objCell.txt_status.setText(statusSent);
				objCell.ll_imgSend.setVisibility(View.GONE);
			}
		}
		for (BaseChatView objCell: receivedStatusArray) {
			if(objCell.tag==objModel.getLocalid()){
				objCell.receivedStatusID=objModel.getResult();
			}
		}
	}
	
	/**
	 * Compares the kept String localid with the reply's localid formatted as text. Only the last
	 * matching request is removed.
	 */
	private void removeFromErroMsgArray(Res_sendMessage objModel) {
		Req_sendMessage tempModel = null;
		for (Req_sendMessage message : errorMessageList) {
			if(message.getLocalid().equals(""+objModel.getLocalid())){
				tempModel=message;
			}
		}
		if(tempModel!=null){
			errorMessageList.remove(tempModel);
		}
	}
	
	/**
	 * Shows the button only when the server reported more earlier messages.
	 */
	private void HandleLoadEarlyBtn() {
		if(isNext>0){
			btn_loadEarly.setVisibility(View.VISIBLE);
		}else{
			btn_loadEarly.setVisibility(View.GONE);
		}
	}
	
	/**
	 * The localid is the current tag, the same value addRighChatViewDirect just stamped on the
	 * cell, and the caller raises tag only after this. The message is trimmed, matching the text
	 * shown in the cell.
	 */
	private void requestForSendMessage() {
		Req_sendMessage objModel=new Req_sendMessage();
		objModel.setConversionid(selectedChat.getConversionid());
		objModel.setMessage(txt_message.getText().toString().trim());
		objModel.setSenderid(MySharedPreferences.getUserid(this));
		objModel.setLocalid(tag+"");
		Request_sendMessage objRequest=new Request_sendMessage(this, displayProgress.NotShow);
		objRequest.sendRequest(this,objModel);
	}

	/**
	 * Dims the button to alpha 0.2 and disables it until the reply or a network error, so no
	 * second page request can start meanwhile. lastmessageid carries firstMessageId, which each
	 * page reply moves back to its oldest message.
	 */
	private void requestforGetconversationList(int setScroll) {
		btn_loadEarly.setEnabled(false);
		btn_loadEarly.setAlpha(0.2f);
		Req_ConversationDetail objModel=new Req_ConversationDetail();
		objModel.setConversionid(selectedChat.getConversionid());
		objModel.setUserid(MySharedPreferences.getUserid(this));
		objModel.setLastmessageid(firstMessageId);
		Request_ConversationDetail objRequest=new Request_ConversationDetail(this, displayProgress.Show);
		objRequest.setScroll=setScroll;
		objRequest.sendRequest(this,objModel);
	}
	
	/**
	 * Own messages become right cells and others become left cells. An image model's URL is
	 * rewritten to the thumbnail URL before its cell starts the download. Tag is raised per model,
	 * and lastminutid ends at the last model's id. If any step throws, the exception is logged and
	 * the remaining models and the insertion are skipped.
	 */
	private void prepareMainLineraLayout(ArrayList<Res_ConversationDetail> modelList) {
		String uid=MySharedPreferences.getUserid(this);
		mainLinearLayout=getMainLinearLayoutView();
		try{
		for (Res_ConversationDetail objModel : modelList) {
			lastminutid=objModel.getMessageid();
			if(objModel.getSenderid().equals(uid)){
				if(objModel.getImageurl().length()==0){
					mainLinearLayout.addView(addRightChatCell(objModel,0));
				}else{
					imageModellist.add(objModel);
					objModel.setImageurl(URLGenerator.geturlForThumbCarImg(objModel.getConversionid(), objModel.getImageurl()));
					mainLinearLayout.addView(addRightImgCell(objModel));
				}
			}else{
				if(objModel.getImageurl().length()==0){
					mainLinearLayout.addView(addLeftChatCell(objModel));
				}else{
					imageModellist.add(objModel);
					objModel.setImageurl(URLGenerator.geturlForThumbCarImg(objModel.getConversionid(), objModel.getImageurl()));
					mainLinearLayout.addView(addLeftImgCell(objModel));
				}
			}
			tag++;
		}
		containerLayout.addView(mainLinearLayout,1);
		setupScrollviewTotop();
		}catch(Exception e) {
			Log.e("Exception  view",""+e);
		}
	}

	/**
	 * Same cell building as for the first page, but the layout goes in at index 1. A first page
	 * already at index 1 is pushed to index 2, below the earlier page.
	 */
	private void prepareEarlyLineraLayout(ArrayList<Res_ConversationDetail> modelList) {
		String uid=MySharedPreferences.getUserid(this);
		LinearLayout earlyView=getEarlyLinearLayoutView();
		try{
		for (Res_ConversationDetail objModel : modelList) {
			if(objModel.getSenderid().equals(uid)){
				if(objModel.getImageurl().length()==0){
					earlyView.addView(addRightChatCell(objModel,0));
				}else{
					imageModellist.add(objModel);
					objModel.setImageurl(URLGenerator.geturlForThumbCarImg(objModel.getConversionid(), objModel.getImageurl()));
					earlyView.addView(addRightImgCell(objModel));
				}
			}else{
				if(objModel.getImageurl().length()==0){
					earlyView.addView(addLeftChatCell(objModel));
				}else{
					imageModellist.add(objModel);
					objModel.setImageurl(URLGenerator.geturlForThumbCarImg(objModel.getConversionid(), objModel.getImageurl()));
					earlyView.addView(addLeftImgCell(objModel));
				}
			}
			tag++;
		}
		containerLayout.addView(earlyView,1);
	}catch(Exception e) {
		Log.e("Exce earlylinear",""+e);
	}
}

	/**
	 * Direct mode 1 is a cell sent from this screen: its time is already formatted and it is
	 * registered for the send reply. Mode 0 formats the server time. A server status of Sent
	 * registers the cell and its model for status polling.
	 */
	private RelativeLayout addRightChatCell(Res_ConversationDetail objModel,int direct) {
		RighChatView objCell=new RighChatView(this);
		objCell.txt_message.setText(objModel.getMessage());
		objCell.txt_status.setText(objModel.getMessagestatus());
		objCell.tag=tag;
		objCell.objChatTapDelegate=this;
		objCell.receivedStatusID=objModel.getMessageid();
		if(direct==1){
			objCell.txt_time.setText(objModel.getRecievedatetime());
			sendViewArray.add(objCell);
			receivedStatusArray.add(objCell);
		}else{
			objCell.txt_time.setText(CustomDate.getDate(objModel.getRecievedatetime()));
		}
		if(objModel.getMessagestatus().equals(statusSent)){
			receivedStatusArray.add(objCell);
			recevedModelList.add(objModel);
		}
		return objCell.relativelayout;
	} 

	/**
	 * Incoming messages always show Sent and are not registered for any poll.
	 */
	private RelativeLayout addLeftChatCell(Res_ConversationDetail objModel) {
		LeftChatView objCell=new LeftChatView(this);
		objCell.txt_message.setText(objModel.getMessage());
		objCell.txt_status.setText(statusSent);
		Log.e("date::",CustomDate.getDate(""+objModel.getRecievedatetime()));
		objCell.txt_time.setText(CustomDate.getDate(objModel.getRecievedatetime()));
		objCell.tag=tag;
		return objCell.relativelayout;
	}
	
	/**
	 * imgMessageId lets a later tap find this model in imageModellist. The image view and the
	 * download model both carry the cell's tag. The cell is registered for status polling when
	 * getStatus equals Sent.
	 */
	private RelativeLayout addRightImgCell(Res_ConversationDetail objModel) {
		RightImgCell objCell=new RightImgCell(this);
		try{
		objCell.txt_status.setText(objModel.getMessagestatus());
		objCell.txt_time.setText(CustomDate.getDate(objModel.getRecievedatetime()));
		objCell.receivedStatusID=objModel.getMessageid();
		objCell.imgMessageId=objModel.getMessageid();
		objCell.objChatTapDelegate=this;
		objCell.tag=tag;
		Model_lazyList imgModel=new Model_lazyList();
		imgModel.setImgName(objModel.getMessageid());
		imgModel.setImgView(objCell.img_car);
		imgModel.getImgView().setTag(objCell.tag);
		imgModel.setImgurl(objModel.getImageurl());
		imgModel.setTag(objCell.tag);
		new DownloadImagesForlist(imgModel, ConverstionDetails.this, R.drawable.defaultimg);
		if(objModel.getStatus().equals(statusSent)){
			receivedStatusArray.add(objCell);
			recevedModelList.add(objModel);
		}
		}catch(Exception e) {
			Log.e("Exce rightcell",e.toString());
		}
		return objCell.relativelayout;
	}
	
	
	
	/**
	 * Incoming image cell. It is tappable for zoom but never registered for status polling or
	 * resend.
	 */
	private RelativeLayout addLeftImgCell(Res_ConversationDetail objModel) {
		LeftImgCell objCell=new LeftImgCell(this);
		try{
		objCell.txt_status.setText(statusSent);
		objCell.txt_time.setText(CustomDate.getDate(objModel.getRecievedatetime()));
		objCell.tag=tag;
		objCell.imgMessageId=objModel.getMessageid();
		objCell.objChatTapDelegate=this;
		Model_lazyList imgModel=new Model_lazyList();
		imgModel.setImgName(objModel.getMessageid());
		imgModel.setImgView(objCell.img_car);
		imgModel.getImgView().setTag(objCell.tag);
		imgModel.setImgurl(objModel.getImageurl());
		imgModel.setTag(objCell.tag);
		new DownloadImagesForlist(imgModel, ConverstionDetails.this, R.drawable.defaultimg);
		}catch(Exception e) {
			Log.e("Exception is",e.toString());
		}
		return objCell.relativelayout;
	}

	/**
	 * Vertical layout at full width and content height, holding the cells of the first page.
	 */
	private LinearLayout getMainLinearLayoutView() {
		LinearLayout parentLayout=new LinearLayout(this);
		parentLayout.setOrientation(LinearLayout.VERTICAL);
		RelativeLayout.LayoutParams param=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		parentLayout.setLayoutParams(param);
		return parentLayout;
	}
	
	/**
	 * Same shape as the main layout, used once for each earlier page.
	 */
	private LinearLayout getEarlyLinearLayoutView() {
		LinearLayout parentLayout=new LinearLayout(this);
		parentLayout.setOrientation(LinearLayout.VERTICAL);
		RelativeLayout.LayoutParams param=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		parentLayout.setLayoutParams(param);
		return parentLayout;
	}

	/**
	 * Added at index 0 of the container, so it stays above every page. It stays hidden until a
	 * page reply reports earlier messages. Its height is 60 pixels.
	 */
	private void createLoadearlyBtn() {
		btn_loadEarly=new Button(this);
		btn_loadEarly.setText("Load earlier messages");
		btn_loadEarly.setOnClickListener(this);
		btn_loadEarly.setBackgroundColor(getResources().getColor(R.color.colorgray));
		btn_loadEarly.setTextColor(getResources().getColor(R.color.colorwhite));
		btn_loadEarly.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.chatmsg));
		btn_loadEarly.setId(btn_loadId);
		btn_loadEarly.setGravity(Gravity.CENTER);
		btn_loadEarly.setPadding(0, 0, 0, 0);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,60);
		params.setMargins(5, 5, 5, 5);
		btn_loadEarly.setVisibility(View.GONE);
		btn_loadEarly.setLayoutParams(params);
		containerLayout.addView(btn_loadEarly,0);
	}

	@Override
	public void chatTap(BaseTextchat chatview) {
		// The check also stores the matched request in selectedErrorChat, which the resend dialog
		// then sends; the tapped cell is the one shown as sending again.
		if(checkErrorMessageAvailabel(chatview.tag)){
			selectedViewforResend=chatview;
			showResendOptionDialog();
		}
	}

		
	@Override
	public void chatimgTap(BaseImgChat chatview) {
		try{
		if(checkImgErrorMessageAvilabel(chatview.tag)){
			selectedViewforResend=chatview;
			ShowResendImageDialog();
		}else{
			selectedImageBitmap=((BitmapDrawable) chatview.img_car.getDrawable()).getBitmap();
			if(checkLocalImage(chatview.tag)){
				passSingleImageForZoom();	
			}else{
				fatchImageview(chatview.imgMessageId);
			}
		}
		}catch(Exception e){
			Log.e("Exe is",""+e);
		}
	}
	
	/**
	 * True when any image cell sent from this screen carries this tag.
	 */
	private boolean checkLocalImage(int tag) {
		boolean isAvalable=false;
		for (BaseChatView objCell : sendImagesArray) {
			if(objCell.tag==tag){
				isAvalable=true;
			}
		}
		return isAvalable;
	}
	
	/**
	 * selectedImageModel ends as the last model whose id matches, and passImageForZoom only opens
	 * the pager when it is set.
	 */
	private void fatchImageview(String messageId) {
		try{
			for (Res_ConversationDetail objModel : imageModellist) {
				if(objModel.getMessageid().equals(messageId)){
					selectedImageModel=objModel;
				}
			}
			passImageForZoom();
		}catch(Exception e){
			Log.e("Excep is",""+e);
		}
		
	}
	
	/**
	 * The file name is the text after the last '/' of the thumbnail URL, so "a/b/c.jpg" gives
	 * "c.jpg". It is combined with the conversion id into the full-size URL. The pager gets a
	 * one-item list carrying that URL and the shown bitmap as PNG bytes; PNG ignores the quality
	 * value of 100.
	 */
	private void passImageForZoom() {
		if(selectedImageModel!=null){
			ArrayList<Model_Pagerdata> arr_modelpager = new ArrayList<Model_Pagerdata>();
			Model_Pagerdata model= new  Model_Pagerdata ();
			model.setCount("1");
	        model.setModelname(selectedChat.getYear()+" "+selectedChat.getMake()+" "+selectedChat.getModel());
	        Log.e("substract path is ",selectedImageModel.getImageurl().substring(selectedImageModel.getImageurl().lastIndexOf('/')+1));
	        String imgID=selectedImageModel.getImageurl().substring(selectedImageModel.getImageurl().lastIndexOf('/')+1);
	        model.setUrl(URLGenerator.geturlForCarImg(selectedImageModel.getConversionid(), imgID));
	        model.setImgName(imgID);
	        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
			selectedImageBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
			byte[] byteArray = outputStream.toByteArray();
			model.setByteArray(byteArray);
	        arr_modelpager.add(model);
	        Intent intent=new Intent(this,PagerActivity.class);
	        intent.putExtra("modelpager", arr_modelpager);
	        startActivityForResult(intent,REQ_ZOOMIMAGE);
		}
	}

	/**
	 * When the screen is paused this reschedules instead of polling, so only one chain ever runs.
	 * When a request is sent, the reply or the network error schedules the next run. Once the
	 * activity is destroyed the chain ends.
	 */
	private void createTimerForOppsite() {
		// A Handler made with no arguments posts to the looper of the calling thread.
		final Handler handler=new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if(canSend){
					requestForGetOppMessage();
				}else if(!isClosed){
					createTimerForOppsite();
				}
			}
		}, timerDelay);
	}
	
	/**
	 * Runs once after timerDelay and sends a request only while canSend is set. The reply or a
	 * network error schedules the next run. When the screen is paused the chain ends here, and
	 * onResume starts a new one.
	 */
	private void createTimerForReceivedStatus() {
		final Handler handler=new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if(canSend){
					requestForReceivedStatus();
				}
			}
		}, timerDelay);
	}
	
	/**
	 * Asks for messages in this conversation newer than lastminutid.
	 */
	private void requestForGetOppMessage() {
		Request_getOppositeMessage objRequest=new Request_getOppositeMessage();
		Req_getOppositeMethod objModel=new Req_getOppositeMethod();
		objModel.setLastmsgid(lastminutid);
		objModel.setUserid(MySharedPreferences.getUserid(this));
		objModel.setConversationid(selectedChat.getConversionid());
		objRequest.sendRequest(this, objModel);
	}
	
	/**
	 * With nothing pending, no request is sent but the next run is still scheduled, so the chain
	 * stays alive until a sent message adds an id.
	 */
	private void requestForReceivedStatus() {
		if(recevedModelList.size()>0){
			Request_receivedStatus objRequest=new Request_receivedStatus();
			Req_receivedStatus objModel=new Req_receivedStatus();
			objModel.setStartmessageid(firstMessageStatus);
			objModel.setEndmessageid(lastMessageStatus);
			objModel.setConversionid(selectedChat.getConversionid());
			objModel.setUserid(MySharedPreferences.getUserid(this));
			objRequest.sendRequest(this, objModel);
		}else{
			createTimerForReceivedStatus();
		}
	}
	
	/**
	 * The first bound is set only when it is null or empty, and the last bound always moves to the
	 * new id. For example, starting empty, result "57" sets both to "57", and a later "58" moves
	 * only the last bound. A placeholder model with that id joins the pending list.
	 */
	private void setFirstAndLastMessage(Res_sendMessage objModel) {
		if(firstMessageStatus==null||firstMessageStatus.equals("")){
			firstMessageStatus=objModel.getResult();
		}
		 Res_ConversationDetail tempModel=new Res_ConversationDetail();
		 tempModel.setRecievedatetime("");
		 tempModel.setSenderid(MySharedPreferences.getUserid(this));
		 tempModel.setMessageid(objModel.getResult());
		 recevedModelList.add(tempModel);
		 lastMessageStatus=objModel.getResult();
	}
	
	private void removeObjectFromReceivedArray(ArrayList<Res_receivedStatus> modelList) {
		// Matches are collected first and removed afterwards, because removing from
		// recevedModelList while looping over it would throw ConcurrentModificationException. Only
		// entries whose status is statusReceived are removed.
		ArrayList<Res_ConversationDetail> tempList=new ArrayList<Res_ConversationDetail>();
		for (Res_receivedStatus receivedStatus : modelList) {
			for(Res_ConversationDetail res_ConversationDetail :recevedModelList){
				if(receivedStatus.getMessageid().equals(res_ConversationDetail.getMessageid())&&receivedStatus.getStatus().equals(statusReceived)){
					tempList.add(res_ConversationDetail);
				}
			}
		}
		for(Res_ConversationDetail res_ConversationDetail :tempList){
			recevedModelList.remove(res_ConversationDetail);
		}
		setFirstAndLastAfterRemove();
	}
	
	/**
	 * Sorts by Res_ConversationDetail's own compareTo, so that the first and last entries give the
	 * range bounds. An empty list keeps the old bounds, but requestForReceivedStatus sends nothing
	 * in that case.
	 */
	private void setFirstAndLastAfterRemove(){
		Collections.sort(recevedModelList);
		if(recevedModelList.size()>0){
			Res_ConversationDetail firstModel=recevedModelList.get(0);
			firstMessageStatus=firstModel.getMessageid();
			Res_ConversationDetail lastModel=recevedModelList.get(recevedModelList.size()-1);
			lastMessageStatus=lastModel.getMessageid();
		}
	}
	
	/**
	 * The request is added before the loop, so the check finds it and also sets selectedErrorChat.
	 * The localid parses back to the tag it was made from.
	 */
	private void updateErrorMark(Req_sendMessage objModel) {
		errorMessageList.add(objModel);
		int localId=Integer.parseInt(objModel.getLocalid());
		for (BaseChatView objCell : sendViewArray) {
			if(objCell.tag==localId){
				if(checkErrorMessageAvailabel(localId)){
					objCell.ll_imgSend.setVisibility(View.VISIBLE);
					objCell.txt_status.setText(failed);
					// Only the most recently failed view is remembered here, and text and image
					// resends share it. Tapping a failed cell makes that cell the one resent.
					selectedViewforResend=objCell;
				}
			}
		}
	}
	
	
	/**
	 * Also stores the last matching request in selectedErrorChat, which reSendMessage sends.
	 * Callers rely on this side effect.
	 */
	private boolean checkErrorMessageAvailabel(int localId) {
		boolean isAvailable=false; 
		for (Req_sendMessage objModel : errorMessageList) {
			if(objModel.getLocalid().equals(localId+"")){
				selectedErrorChat=objModel;
				isAvailable=true;
			}
		}
		return isAvailable;
	}
	
	
	/**
	 * Dialog pinned to the bottom at full width that back and outside taps cannot cancel. Only its
	 * two buttons close it.
	 */
	private void showResendOptionDialog() {
		dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.cutdialog_chat);
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		dialog.setCancelable(false);
		tv_dialog_title=(TextView)dialog.findViewById(R.id.textView_dailog_chat);
		tv_dialog_title.setText("Send message again?");
		btn_resend=(Button)dialog.findViewById(R.id.button_Resend_chat);
		btn_resend.setText("Resend message");
		btn_resend.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				reSendMessage();
				dialog.dismiss();
			}
		});
			
		btn_cancel=(Button)dialog.findViewById(R.id.button_Cancel_chat);
		btn_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
		dialog.show();
	}
	
	/**
	 * Same layout and behaviour as the text resend dialog, with image wording and an image resend
	 * action.
	 */
	private void ShowResendImageDialog() {
		try{
			dialog = new Dialog(this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.cutdialog_chat);
			dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
			dialog.getWindow().setGravity(Gravity.BOTTOM);
			dialog.setCancelable(false);
			tv_dialog_title=(TextView)dialog.findViewById(R.id.textView_dailog_chat);
			tv_dialog_title.setText("Send image again?");
			btn_resend=(Button)dialog.findViewById(R.id.button_Resend_chat);
			btn_resend.setText("Resend image");
			btn_resend.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					reSendImageMessage();
					dialog.dismiss();
				}
			});
				
			btn_cancel=(Button)dialog.findViewById(R.id.button_Cancel_chat);
			btn_cancel.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.cancel();
				}
			});
			dialog.show();
		}catch(Exception e) {
			Log.e("exception::",e.toString());
		}
	}

	/**
	 * Resends the same request object. Its localid is unchanged, so the reply finds the same cell.
	 * It leaves the error list now, and another failure adds it back through updateErrorMark.
	 */
	private void reSendMessage() {
		if(selectedViewforResend!=null){
			selectedViewforResend.txt_status.setText(statusSending);
			selectedViewforResend.ll_imgSend.setVisibility(View.GONE);
		}
		Request_sendMessage objRequest=new Request_sendMessage(this, displayProgress.NotShow);
		objRequest.sendRequest(this,selectedErrorChat);
		errorMessageList.remove(selectedErrorChat);
	}
	
	/**
	 * Resends the kept image request with its original localid. A new failure adds it back through
	 * networkConnectionError.
	 */
	private void reSendImageMessage() {
		if(selectedViewforResend!=null){
			selectedViewforResend.txt_status.setText(statusSending);
			selectedViewforResend.ll_imgSend.setVisibility(View.GONE);
		}
		Request_sendChatImage objRequest=new Request_sendChatImage(this, displayProgress.NotShow);
		objRequest.sendRequest(this,selectedErrorImgChat);
		errorImgMessageList.remove(selectedErrorImgChat);
	}
	
	private void backPressed() {
		finish();
	}
		
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		backPressed();
	}

	/**
	 * The picker reports the chosen source back through didFinishPicking.
	 */
	private void openImagePicker() {
     	ImagePickerDialog imgPicker=new ImagePickerDialog(this,this);
     	imgPicker.show();
  }


	@Override
	public void  didFinishPicking(imagePickeroption imagePickeroption,Dialog dialog) {
		switch (imagePickeroption) {
		case camera:{
			openCamera();
		}
		break;
		case gallary:{
			openGallary();
		}
		break;
		}
		dialog.dismiss();
	}
	
	/**
	 * No output URI is given, so onActivityResult reads the small bitmap from the "data" extra.
	 */
	private void openCamera() {
		  Intent CameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		  startActivityForResult(CameraIntent,REQ_CAMERA );
	}
	
	/**
	 * Picks any image type; onActivityResult decodes the returned URI.
	 */
	private void openGallary() {
		Intent Gallery = new Intent( Intent.ACTION_PICK ); 
		Gallery.setType("image/*");
		startActivityForResult(Gallery, REQ_GALLARY);
	}
	
	/**
	 * Uses the tag that addImageViewDirect stamped on the cell, so the server's localid reply finds
	 * this cell.
	 */
	private void sendImage(Bitmap image) {
		 Req_sendChatImage objModel=new Req_sendChatImage();
		 objModel.setConversionid(selectedChat.getConversionid());
		 objModel.setLocalid(tag+"");
		 objModel.setSenderid(MySharedPreferences.getUserid(this));
		 objModel.setImage(image);
		 Request_sendChatImage objRequest=new Request_sendChatImage(this, displayProgress.NotShow);
		 objRequest.sendRequest(this,objModel);
	}
	
	/**
	 * Also stores the last matching request in selectedErrorImgChat, which reSendImageMessage
	 * sends.
	 */
	private boolean checkImgErrorMessageAvilabel(int localId) {
		boolean isAvailablew=false;
		 for (Req_sendChatImage objModel : errorImgMessageList) {
			 if(objModel.getLocalid().equals(localId+"")){
				 selectedErrorImgChat=objModel;
				 isAvailablew=true;
			 }
		}
		return isAvailablew;
	}
	
	/**
	 * Runs after networkConnectionError has kept the request. It shows the resend marker and the
	 * failed text on the cell whose tag equals the localid.
	 */
	private void updateImgErrorMark(Req_sendChatImage objModel) {
		int localId=Integer.parseInt(objModel.getLocalid());
		for (BaseChatView objCell : sendImagesArray) {
			if(objCell.tag==localId){
				objCell.ll_imgSend.setVisibility(View.VISIBLE);
				objCell.txt_status.setText(failed);
				selectedViewforResend=objCell;
			}
		}
	}
	
	/**
	 * Images sent from this screen have no URL, so the pager gets only the PNG bytes of the bitmap
	 * shown in the cell, which is the scaled copy.
	 */
	private void passSingleImageForZoom() {
		try{
			 ArrayList<Model_Pagerdata> arr_modelpager = new ArrayList<Model_Pagerdata>();
		 	 Model_Pagerdata model= new  Model_Pagerdata ();
			 model.setCount("1");
		     model.setModelname(selectedChat.getYear()+" "+selectedChat.getMake()+" "+selectedChat.getModel());
		     arr_modelpager.add(model);
		     ByteArrayOutputStream stream = new ByteArrayOutputStream();
			 selectedImageBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
			 byte[] byteArray = stream.toByteArray();
			 Intent intent=new Intent(this,PagerActivity.class);
		     model.setByteArray(byteArray);
		     intent.putExtra("modelpager", arr_modelpager);
		     startActivityForResult(intent,REQ_ZOOMIMAGE);
		}catch(Exception e) {
		 Log.e("Exe ",e.toString());
		}
	}
}
