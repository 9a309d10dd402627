/*
 * Shows one chat conversation as chat bubbles built in code and keeps it live. onCreate fills the
 * header, adds the load-earlier button and requests the first page of messages. Every server reply
 * comes back through onPopulate, and every failure through networkConnectionError. Both dispatch
 * on the parser or request type to the matching parse or retry method. Shared fields tie the flow
 * together: tag hands out local ids, lastminutid marks the newest message for the new-message
 * poll, and firstMessageStatus and lastMessageStatus bound the delivery-status poll. Two Handler
 * chains re-arm themselves after each reply or failure until onDestroy sets isClosed.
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

import Interface.onReply;

import Model.BaseModel;
import Model.Req_ConversationDetail;
import Model.Req_getOppositeMethod;
import Model.Req_receivedStatus;
import Model.Req_sendMessage;
import Model.Res_ConversationDetail;
import Model.Res_getMessageList;
import Model.Res_mainConvesation;
import Model.Res_mainReceivedStatus;
import Model.Res_receivedStatus;
import Model.Res_sendMessage;

import Parser.BaseParser;
import Parser.Parser_ConversationDetail;
import Parser.Parser_getOppositeMessage;
import Parser.Parser_receivedStatus;
import Parser.Parser_sendMessage;

import Request.Request_ConversationDetail;
import Request.Request_getOppositeMessage;
import Request.Request_receivedStatus;
import Request.Request_sendMessage;

import Utility.CustomDate;
import Utility.MyEnum;
import Utility.MySharedPreferences;
import Utility.URLGenerator;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

import org.json.JSONObject;

/**
 * Serves as its own reply callback, click listener and bubble-tap delegate, so network replies,
 * button clicks and bubble taps all land in methods of this class and share its fields.
 */
public class ConverstionDetailsCopy extends BaseActivity implements
        onReply, View.OnClickListener, ChatViewtapDelegate {
    /**
     * Running local id. Each bubble built takes the current value, and a send uses it as the
     * request's local id. Example: with tag at 5, the direct bubble gets tag 5, the request
     * carries localid "5", and tag then becomes 6, so the reply with localid 5 finds that bubble.
     */
    int tag = 0;
    /**
     * Id given to the load-earlier button, which is created in code rather than from the layout.
     */
    int btn_loadId = 0;
    int last_linearLayout = 1;
    /**
     * Delay in milliseconds before each poll request. The next poll is scheduled only after a
     * reply or failure, so requests are spaced at least this far apart rather than firing at a
     * fixed rate.
     */
    int timerDelay = 3000;
    /**
     * Server flag for whether earlier pages exist. Above 0 shows the load-earlier button and lets
     * its click send a request; 0 hides it and ignores clicks.
     */
    int isNext = 0;
    /**
     * Set once onDestroy has run; both poll chains then end.
     */
    boolean isClosed;
    /**
     * firstMessageId is sent as lastmessageid when a page is requested: "-1" for the first page,
     * then the server's first id so the next page ends before it. The two status ids bound the
     * range the delivery-status poll asks about.
     */
    String firstMessageId, lastMessageid, firstMessageStatus, lastMessageStatus;
    /**
     * Newest message id seen, sent by the new-message poll. Loaded first pages, polled messages
     * and send replies all move it forward; "-1" means nothing seen yet.
     */
    String lastminutid;

    /**
     * Status texts compared against server values and shown in bubbles; "Sent" and "Received"
     * decide which cells and placeholders stay tracked.
     */
    String statusSent, statusSending, statusReceived;

    EditText txt_message;
    LinearLayout mainLinearLayout, containerLayout;
    Activity context;
    ImageButton btn_send, btn_back;
    Button btn_loadEarly;

    TextView tv_advertise;
    ImageView img_car;

    ScrollView scrlView;
    /**
     * Cells created by a send, searched by local id when the send succeeds or fails.
     */
    ArrayList<BaseChatView> sendViewArray;
    /**
     * Cells whose status and time text the delivery poll rewrites when a status row carries their
     * server id.
     */
    ArrayList<BaseChatView> receivedStatusArray;
    /**
     * Send requests that failed, matched by their string local id for the error icon and the
     * resend dialog.
     */
    ArrayList<Req_sendMessage> errorMessageList;
    /**
     * One placeholder per sent message id still waiting for "Received"; after sorting, its ends
     * give the status poll range.
     */
    ArrayList<Res_ConversationDetail> recevedModelList;
    /**
     * Every image message shown, kept so a tapped image can be matched to its full URL by message
     * id.
     */
    ArrayList<Res_ConversationDetail> imageModellist;

    /**
     * The failed request found by the last checkErrorMessageAvailabel match; reSendMessage sends
     * and removes exactly this object.
     */
    Req_sendMessage selectedErrorChat;
    /**
     * Conversation picked on the previous screen, read from the intent; its conversation id goes
     * into every request.
     */
    Res_getMessageList selectedChat;

    /**
     * Image model matched on the last image tap, with the bitmap shown at that moment; both are
     * passed to the zoom screen.
     */
    private Res_ConversationDetail selectedImageModel;
    private Bitmap selectedImageBitmap;

    /**
     * Order matters here. initComponent must find containerLayout before createLoadearlyBtn adds
     * to it, initVariables must set firstMessageId to "-1" before the first request, and
     * selectedChat must be read before the header and request use it. The request passes 0 to mark
     * the first page.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_converstion_details);

        initComponent();
        initVariables();
        selectedChat = (Res_getMessageList) getIntent().getSerializableExtra(
                "selectedChat");

        setImageAndTitle();
        createLoadearlyBtn();
        requestforGetconversationList(0);
    }

    /**
     * The title joins make, model and year with no separator. The thumbnail URL is built from the
     * advert id and profile picture and handed to DownLoadImages, which targets img_car with the
     * default image as placeholder.
     */
    private void setImageAndTitle() {
        String title = selectedChat.getMake() + selectedChat.getModel()
                + selectedChat.getYear();
        Log.i("Title String is ", "" + title);

        String url = URLGenerator.getThumburlAdvertiseImgeString(
                selectedChat.getAdvertiseid(), selectedChat.getProfilepic());
        Log.e("Advertise image is", "" + url);

        tv_advertise.setText(title);
        Model_lazyList imgModel = new Model_lazyList();
        imgModel.setImgName(selectedChat.getImagename());
        imgModel.setImgView(img_car);
        imgModel.setImgurl(url);
        new DownLoadImages(imgModel, context, R.drawable.defaultimg);
    }

    /**
     * Binds the views from the layout and routes the send and back buttons to onClick.
     */
    private void initComponent() {
        txt_message = (EditText) findViewById(R.id.conversation_txt_message);
        img_car = (ImageView) findViewById(R.id.img_car);
        containerLayout = (LinearLayout) findViewById(R.id.containerLinear);
        scrlView = (ScrollView) findViewById(R.id.convesation_scrlview);
        tv_advertise = (TextView) findViewById(R.id.tv_advertise);
        btn_send = (ImageButton) findViewById(R.id.conversation_btnSend);
        btn_send.setOnClickListener(this);

        btn_back = (ImageButton) findViewById(R.id.btn_back_convers);
        btn_back.setOnClickListener(this);
    }

    /**
     * Resets all ids to "-1" and creates empty tracking lists, so the first page request asks from
     * the start and the polls begin with nothing seen.
     */
    private void initVariables() {
        context = this;
        firstMessageId = "-1";
        lastMessageid = "-1";
        lastminutid = "-1";
        statusSent = "Sent";
        statusSending = "Sending";
        statusReceived = "Received";
        sendViewArray = new ArrayList<BaseChatView>();
        receivedStatusArray = new ArrayList<BaseChatView>();
        errorMessageList = new ArrayList<Req_sendMessage>();
        recevedModelList = new ArrayList<Res_ConversationDetail>();
        imageModellist = new ArrayList<Res_ConversationDetail>();
        selectedChat = (Res_getMessageList) getIntent().getSerializableExtra(
                "selectedChat");

    }

    /**
     * For a send, the bubble is added and the request built before tag++, so both carry the same
     * local id. The text is cleared last because both steps read it. Load-earlier clicks do
     * nothing while isNext is 0.
     */
    @Override
    public void onClick(View v) {
        if (v == btn_send) {
            if (validateString(txt_message.getText().toString())) {
                addRighChatViewDirect();
                requestForSendMessage();
                tag++;
                txt_message.setText("");
            }
        } else if (v == btn_loadEarly) {
            if (isNext > 0) {
                requestforGetconversationList(1);
            }
        } else if (v == btn_back) {
            backPressed();
        }
    }

    /**
     * Shows the message at once with the local time and "Sending" status. Passing direct = 1
     * tracks the cell by local id; it has no server id until updateSendMsgStatus assigns one. Its
     * "Sending" status keeps addRightChatCell from adding it to the status list a second time.
     */
    private void addRighChatViewDirect() {
        Res_ConversationDetail objModel = new Res_ConversationDetail();
        objModel.setRecievedatetime(getCurrentDate());
        objModel.setMessage(txt_message.getText().toString().trim());
        objModel.setStatus(statusSending);
        objModel.setMessagestatus(statusSending);

        setupScrollviewTotop();
        mainLinearLayout.addView(addRightChatCell(objModel, 1));
    }

    /**
     * Posted so the scroll runs after the layout pass measures the views just added. FOCUS_DOWN
     * moves to the bottom, where the newest bubble sits.
     */
    private void setupScrollviewTotop() {
        scrlView.post(new Runnable() {
            @Override
            public void run() {
                scrlView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
    }

    /**
     * Each parser's doParsing returns its own response model, which is cast here. For a
     * conversation page, the parser's setScroll value 0 routes to first-page handling; any other
     * value adds an earlier page above it.
     */
    @Override
    public void onPopulate(JSONObject objJson, BaseParser baseParser) {

        if (baseParser instanceof Parser_sendMessage) {
            parserSendCheatMessage((Res_sendMessage) baseParser
                    .doParsing(objJson));

        } else if (baseParser instanceof Parser_ConversationDetail) {
            Parser_ConversationDetail parser = (Parser_ConversationDetail) baseParser;
            Res_mainConvesation mainModel = (Res_mainConvesation) baseParser.doParsing(objJson);
            // The load-earlier button is refreshed from these values before the page's bubbles are
            // built; the parse methods below read isNext again.
            isNext = Integer.parseInt(mainModel.getIsNext());
            firstMessageId = mainModel.getFirsMessageID();
            firstMessageStatus = mainModel.getReceivedStatusFirst();
            lastMessageStatus = mainModel.getReceivesStatusLast();
            HandleLoadEarlyBtn();
            if (parser.setScroll == 0) {
                parserFirstConversationList(mainModel);
            } else {
                parseEarlyConvesationList(mainModel);
            }
        } else if (baseParser instanceof Parser_getOppositeMessage) {
            parseOppositeMessage((Res_mainConvesation) baseParser.doParsing(objJson));

        } else if (baseParser instanceof Parser_receivedStatus) {
            parserReceiveMessage((Res_mainReceivedStatus) baseParser
                    .doParsing(objJson));
        }
    }

    // Parser Start
    private void parserFirstConversationList(Res_mainConvesation objModel) {
        // The delivery-status chain starts here even when the advert is gone, and then keeps
        // re-arming itself. Integer.parseInt throws on a non-numeric status or isNext.
        createTimerForReceivedStatus();
        int deleteStatus = Integer.parseInt(objModel.getStatus());
        isNext = Integer.parseInt(objModel.getIsNext());
        // Without a live advert there is no layout to add messages to, so nothing can be sent.
        btn_send.setEnabled(deleteStatus > 0);
        if (deleteStatus > 0) {
            firstMessageStatus = objModel.getReceivedStatusFirst();
            lastMessageStatus = objModel.getReceivesStatusLast();
            prepareMainLineraLayout(objModel.getModelList());
            // The new-message poll starts once, from the first page, and only once the layout
            // it adds to exists.
            createTimerForOppsite();
        }
    }

    /**
     * Earlier pages only add bubbles: no poll starts here and lastminutid is left alone. A status
     * of 0 or less adds nothing.
     */
    private void parseEarlyConvesationList(Res_mainConvesation objModel) {
        int deleteStatus = Integer.parseInt(objModel.getStatus());
        isNext = Integer.parseInt(objModel.getIsNext());
        if (deleteStatus > 0) {
            prepareEarlyLineraLayout(objModel.getModelList());
        }
    }

    /**
     * The result is the server id of the new message. It becomes lastminutid so the new-message
     * poll continues after it, and it joins the status placeholders. Only positive local ids
     * update a cell; a reply carrying 0 changes only the poll ids.
     */
    private void parserSendCheatMessage(Res_sendMessage objModel) {
        int localId = objModel.getLocalid();
        lastminutid = objModel.getResult();
        setFirstAndLastMessage(objModel);
        if (localId > 0) {
            updateSendMsgStatus(localId, objModel.getResult());
            removeFromErroMsgArray(objModel);
        }
    }

    /**
     * Polled messages are always drawn as left (other participant) bubbles, with no sender check.
     * Image messages get their thumbnail URL first and are kept for zoom. lastminutid ends at the
     * final row, and an empty list only re-arms the poll.
     */
    private void parseOppositeMessage(Res_mainConvesation objModel) {
        ArrayList<Res_ConversationDetail> modelList = objModel.getModelList();
        for (Res_ConversationDetail model : modelList) {
            lastminutid = model.getMessageid();
            if (model.getImageurl().length() == 0) {
                mainLinearLayout.addView(addLeftChatCell(model));
            } else {
                model.setImageurl(URLGenerator.geturlForThumbCarImg(model.getConversionid(), model.getImageurl()));
                mainLinearLayout.addView(addLeftImgCell(model));
                imageModellist.add(model);
            }
        }
        createTimerForOppsite();
    }

    /**
     * Checks each status row against each tracked cell, so the cost is rows times cells.
     * Placeholders that reached "Received" are pruned afterwards, and the poll then re-arms.
     */
    private void parserReceiveMessage(Res_mainReceivedStatus valModel) {

        ArrayList<Res_receivedStatus> modelList = valModel.getObjectarray();
        for (Res_receivedStatus objModel : modelList) {
            for (BaseChatView objView : receivedStatusArray) {
                // A status row updates every tracked cell whose server message id matches.
                // Directly sent cells are tracked from the start and get their id once sent.
                if (objModel.getMessageid().equals(objView.receivedStatusID)) {
                    objView.txt_status.setText(objModel.getStatus());
                    objView.txt_time.setText(objModel.getUpdatedatetime());
                }
            }
        }
        removeObjectFromReceivedArray(modelList);
        createTimerForReceivedStatus();
    }

    // Parser End

    // Send receive message logic
    private void updateSendMsgStatus(int localid, String messageId) {
        for (BaseChatView objCell : sendViewArray) {
            if (objCell.tag == localid) {
                objCell.txt_status.setText(statusSent);
                objCell.ll_imgSend.setVisibility(View.GONE);
                objCell.receivedStatusID = messageId;
            }
        }
    }

    /**
     * Matches by the local id as text; when several entries match, the last one found is removed
     * and only that one.
     */
    private void removeFromErroMsgArray(Res_sendMessage objModel) {
        Req_sendMessage tempModel = null;
        for (Req_sendMessage message : errorMessageList) {
            if (message.getLocalid().equals("" + objModel.getLocalid())) {
                tempModel = message;
            }
        }

        if (tempModel != null) {
            errorMessageList.remove(tempModel);
        }
    }

    // LoadearlyBtn
    private void HandleLoadEarlyBtn() {
        if (isNext > 0) {
            btn_loadEarly.setVisibility(View.VISIBLE);
        } else {
            btn_loadEarly.setVisibility(View.INVISIBLE);
        }
    }

    // Request
    private void requestForSendMessage() {
        Req_sendMessage objModel = new Req_sendMessage();
        objModel.setConversionid(selectedChat.getConversionid());
        objModel.setMessage(txt_message.getText().toString().trim());
        objModel.setSenderid(MySharedPreferences.getUserid(context));
        objModel.setLocalid("" + tag);

        Request_sendMessage objRequest = new Request_sendMessage(this,
                MyEnum.displayProgress.NotShow);
        objRequest.sendRequest(this, objModel);
    }

    /**
     * lastmessageid is "-1" for the first page and the oldest loaded id afterwards. setScroll
     * tells the reply which page kind it is: 0 for first, 1 for earlier.
     */
    private void requestforGetconversationList(int setScroll) {
        Req_ConversationDetail objModel = new Req_ConversationDetail();
        objModel.setConversionid(selectedChat.getConversionid());
        objModel.setUserid(MySharedPreferences.getUserid(context));
        objModel.setLastmessageid(firstMessageId);

        Request_ConversationDetail objRequest = new Request_ConversationDetail(
                context, MyEnum.displayProgress.Show);
        objRequest.setScroll = setScroll;
        objRequest.sendRequest(this, objModel);
    }

    // Adding Layout
    private void prepareMainLineraLayout(ArrayList<Res_ConversationDetail> modelList) {
        mainLinearLayout = getMainLinearLayoutView();
        try {
            for (Res_ConversationDetail objModel : modelList) {
                // Left at the id of the final row, which is where the new-message poll starts.
                lastminutid = objModel.getMessageid();
                if (objModel.getSenderid().equals(
                        MySharedPreferences.getUserid(context))) {
                    if (objModel.getImageurl().length() == 0) {
                        mainLinearLayout.addView(addRightChatCell(objModel, 0));
                    } else {
                        objModel.setImageurl(URLGenerator.geturlForThumbCarImg(
                                objModel.getConversionid(),
                                objModel.getImageurl()));
                        mainLinearLayout.addView(addRightImgCell(objModel));
                        imageModellist.add(objModel);
                    }
                } else {
                    if (objModel.getImageurl().length() == 0) {
                        mainLinearLayout.addView(addLeftChatCell(objModel));
                    } else {
                        objModel.setImageurl(URLGenerator.geturlForThumbCarImg(
                                objModel.getConversionid(),
                                objModel.getImageurl()));
                        mainLinearLayout.addView(addLeftImgCell(objModel));
                        imageModellist.add(objModel);
                    }
                }
                // Each loaded row advances tag, so the next send's local id differs from the tags
                // of the cells loaded before it.
                tag++;
            }
            containerLayout.addView(mainLinearLayout, 1);
            setupScrollviewTotop();
        } catch (Exception e) {
            Log.e("Exc in plinear view", "" + e);
        }
    }

    /**
     * Builds the same bubbles into a fresh layout and inserts it at index 1. That places it under
     * the button and above every page added before, so older pages stack upward. lastminutid is
     * untouched so the poll position stays at the newest message.
     */
    private void prepareEarlyLineraLayout(ArrayList<Res_ConversationDetail> modelList) {
        LinearLayout earlyView = getEarlyLinearLayoutView();
        try {
            for (Res_ConversationDetail objModel : modelList) {
                if (objModel.getSenderid().equals(
                        MySharedPreferences.getUserid(context))) {
                    if (objModel.getImageurl().length() == 0) {
                        earlyView.addView(addRightChatCell(objModel, 0));
                    } else {
                        objModel.setImageurl(URLGenerator.geturlForThumbCarImg(
                                objModel.getConversionid(),
                                objModel.getImageurl()));
                        earlyView.addView(addRightImgCell(objModel));
                        imageModellist.add(objModel);
                    }
                } else {
                    if (objModel.getImageurl().length() == 0) {
                        earlyView.addView(addLeftChatCell(objModel));
                    } else {
                        objModel.setImageurl(URLGenerator.geturlForThumbCarImg(
                                objModel.getConversionid(),
                                objModel.getImageurl()));
                        earlyView.addView(addLeftImgCell(objModel));
                        imageModellist.add(objModel);
                    }
                }
                tag++;
            }
            containerLayout.addView(earlyView, 1);
            setupScrollviewTotop();
        } catch (Exception e) {
            Log.e("Exception from early", "" + e);
        }
    }

    /**
     * direct is 1 only for a bubble created by a send. Loaded rows bring their server id into
     * receivedStatusID. A loaded row with status "Sent" is tracked for polling, while one already
     * "Received" is not.
     */
    private RelativeLayout addRightChatCell(Res_ConversationDetail objModel, int direct) {
        RighChatView objCell = new RighChatView(this);
        objCell.txt_message.setText(objModel.getMessage());
        objCell.txt_status.setText(objModel.getMessagestatus());
        objCell.txt_time.setText(CustomDate.getDate(objModel.getRecievedatetime()));
        objCell.tag = tag;
        objCell.receivedStatusID = objModel.getMessageid();
        objCell.objChatTapDelegate = this;

        // Only cells created directly by a send (direct == 1) are kept in sendViewArray, where
        // updateSendMsgStatus and updateErrorMark find them by local id. They are also tracked
        // for the status poll.
        if (direct == 1) {
            sendViewArray.add(objCell);
            receivedStatusArray.add(objCell);
        }

        if (objModel.getStatus().equals(statusSent)) {
            receivedStatusArray.add(objCell);
        }

        return objCell.relativelayout;
    }

    /**
     * Other-side text bubbles get no tap delegate and are never tracked for status.
     */
    private RelativeLayout addLeftChatCell(Res_ConversationDetail objModel) {
        LeftChatView objCell = new LeftChatView(this);
        objCell.txt_message.setText(objModel.getMessage());
        objCell.txt_status.setText(objModel.getMessagestatus());
        objCell.txt_time.setText(CustomDate.getDate(objModel.getRecievedatetime()));
        objCell.tag = tag;
        return objCell.relativelayout;
    }

    /**
     * imgMessageId lets an image tap find this row in imageModellist. The image is handed to
     * DownloadImagesForlist with the message id as name and the default image as placeholder. It
     * is status-tracked only when its status is "Sent".
     */
    private RelativeLayout addRightImgCell(Res_ConversationDetail objModel) {
        RightImgCell objCell = new RightImgCell(this);
        objCell.txt_status.setText(objModel.getMessagestatus());
        objCell.txt_time.setText(CustomDate.getDate(objModel.getRecievedatetime()));
        objCell.receivedStatusID = objModel.getMessageid();
        objCell.imgMessageId = objModel.getMessageid();
        objCell.tag = tag;
        objCell.objChatTapDelegate = this;

        if (objModel.getStatus().equals(statusSent)) {
            receivedStatusArray.add(objCell);
        }

        Model_lazyList imgModel = new Model_lazyList();
        imgModel.setImgName(objModel.getMessageid());
        imgModel.setImgView(objCell.img_car);
        imgModel.getImgView().setTag(objCell.tag);
        imgModel.setImgurl(objModel.getImageurl());
        imgModel.setTag(objCell.tag);
        new DownloadImagesForlist(imgModel, this, R.drawable.defaultimg);
        return objCell.relativelayout;

    }

    /**
     * Left image bubbles keep the tap delegate, so they open the zoom screen, but are not
     * status-tracked.
     */
    private RelativeLayout addLeftImgCell(Res_ConversationDetail objModel) {
        LeftImgCell objCell = new LeftImgCell(this);
        objCell.txt_status.setText(objModel.getMessagestatus());
        objCell.txt_time.setText(CustomDate.getDate(objModel.getRecievedatetime()));
        objCell.imgMessageId = objModel.getMessageid();
        objCell.tag = tag;
        objCell.objChatTapDelegate = this;

        Model_lazyList imgModel = new Model_lazyList();
        imgModel.setImgName(objModel.getMessageid());
        imgModel.setImgView(objCell.img_car);
        imgModel.getImgView().setTag(objCell.tag);
        imgModel.setImgurl(objModel.getImageurl());
        imgModel.setTag(objCell.tag);
        new DownloadImagesForlist(imgModel, this, R.drawable.defaultimg);
        return objCell.relativelayout;

    }

    /**
     * Returns a new vertical, full-width, wrap-height layout that holds the first page and, later,
     * directly sent and polled bubbles.
     */
    private LinearLayout getMainLinearLayoutView() {
        LinearLayout parentLayout = new LinearLayout(this);
        parentLayout.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        parentLayout.setLayoutParams(param);
        return parentLayout;
    }

    /**
     * Returns a new layout of the same shape for a single earlier page; each load-earlier reply
     * gets its own.
     */
    private LinearLayout getEarlyLinearLayoutView() {
        LinearLayout parentLayout = new LinearLayout(this);
        parentLayout.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        parentLayout.setLayoutParams(param);
        return parentLayout;
    }

    // Load early button
    private void createLoadearlyBtn() {
        btn_loadEarly = new Button(this);
        btn_loadEarly.setText("Load early message");
        btn_loadEarly.setOnClickListener(this);
        btn_loadEarly.setBackgroundColor(getResources().getColor(R.color.darkGray));
        btn_loadEarly.setTextColor(getResources().getColor(R.color.colorwhite));
        btn_loadEarly.setId(btn_loadId);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, 30);
        btn_loadEarly.setLayoutParams(params);
        containerLayout.addView(btn_loadEarly, 0);

    }

    /**
     * Toggles clickability only; visibility is handled separately by HandleLoadEarlyBtn.
     */
    private void disableLoadEarlyBtn() {
        btn_loadEarly.setClickable(false);
    }

    private void enableLoadEarlyBtn() {
        btn_loadEarly.setClickable(true);
    }

    // Implementation of ChatViewtapDelegate
    @Override
    public void chatTap(BaseTextchat chatview) {
        if (checkErrorMessageAvailabel(chatview.tag)) {
            showResendOptionDialog();
        }
    }

    /**
     * Captures the bitmap the bubble currently shows, which is the placeholder if the download has
     * not finished, then looks up the image URL by message id.
     */
    @Override
    public void chatimgTap(BaseImgChat chatview) {
        selectedImageBitmap = ((BitmapDrawable) chatview.img_car.getDrawable())
                .getBitmap();
        fatchImageview(chatview.imgMessageId);
    }

    private void fatchImageview(String messageId) {

        // The image URL is looked up by message id among images from loaded pages and polls; the
        // last match wins.
        for (Res_ConversationDetail objModel : imageModellist) {
            if (objModel.getMessageid().equals(messageId)) {
                selectedImageModel = objModel;
            }
        }
        passImageForZoom();
    }

    /**
     * Opens the zoom screen with the captured bitmap and the stored URL. Nothing opens until some
     * tap has matched a model.
     */
    private void passImageForZoom() {
        if (selectedImageModel != null) {
            Intent zoomIntent = new Intent(this, ZoomImage.class);
            zoomIntent.putExtra("passedImage", selectedImageBitmap);
            zoomIntent.putExtra("imgUrl", selectedImageModel.getImageurl());
            startActivity(zoomIntent);
        }
    }

    /**
     * Formats the local time as year-month-day with 24-hour time, the same shape
     * CustomDate.getDate receives for server times.
     */
    private String getCurrentDate() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return df.format(c.getTime());
    }

    // Polls for new messages from the other participant after timerDelay ms, until the screen is destroyed
    private void createTimerForOppsite() {
        // A one-shot post: the chain continues only because parseOppositeMessage and
        // networkConnectionError call this method again.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isClosed) {
                    requestForGetOppMessage();
                }
            }
        }, timerDelay);
    }

    // Polls the delivery status of sent messages after timerDelay ms, until the screen is destroyed
    private void createTimerForReceivedStatus() {
        // One-shot as well; parserReceiveMessage and networkConnectionError schedule the next run.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isClosed) {
                    requestForReceivedStatus();
                }
            }
        }, timerDelay);
    }

    /**
     * Asks for messages newer than lastminutid in this conversation for the current user; the
     * reply goes to parseOppositeMessage.
     */
    private void requestForGetOppMessage() {
        Request_getOppositeMessage objRequest = new Request_getOppositeMessage();
        Req_getOppositeMethod objModel = new Req_getOppositeMethod();
        objModel.setLastmsgid(lastminutid);
        objModel.setUserid(MySharedPreferences.getUserid(context));
        objModel.setConversationid(selectedChat.getConversionid());
        objRequest.sendRequest(this, objModel);
    }

    /**
     * Asks for the statuses of messages from firstMessageStatus to lastMessageStatus; the reply
     * goes to parserReceiveMessage.
     */
    private void requestForReceivedStatus() {
        Request_receivedStatus objRequest = new Request_receivedStatus();
        Req_receivedStatus objModel = new Req_receivedStatus();
        objModel.setStartmessageid(firstMessageStatus);
        objModel.setEndmessageid(lastMessageStatus);
        objModel.setConversionid(selectedChat.getConversionid());
        objModel.setUserid(MySharedPreferences.getUserid(context));
        objRequest.sendRequest(this, objModel);
    }

    /**
     * The range start is set only when nothing is pending, while the end always moves to the
     * newest sent id. Example: with nothing pending, a send returning "120" makes both ends "120";
     * a later "121" keeps the start and moves the end.
     */
    private void setFirstAndLastMessage(Res_sendMessage objModel) {
        if (firstMessageStatus == null || firstMessageStatus.equals("")) {
            firstMessageStatus = objModel.getResult();
        }

        Res_ConversationDetail tempModel = new Res_ConversationDetail();
        tempModel.setRecievedatetime("");
        tempModel.setSenderid(MySharedPreferences.getUserid(context));
        tempModel.setMessageid(objModel.getResult());
        recevedModelList.add(tempModel);
        lastMessageStatus = objModel.getResult();
    }

    /**
     * Drops placeholders whose id came back as "Received"; any other status keeps them in range
     * for the next poll.
     */
    private void removeObjectFromReceivedArray(ArrayList<Res_receivedStatus> modelList) {
        ArrayList<Res_ConversationDetail> tempList = new ArrayList<Res_ConversationDetail>();
        for (Res_receivedStatus receivedStatus : modelList) {
            for (Res_ConversationDetail res_ConversationDetail : recevedModelList) {
                if (receivedStatus.getMessageid().equals(res_ConversationDetail.getMessageid())
                        && receivedStatus.getStatus().equals(statusReceived)) {
                    tempList.add(res_ConversationDetail);
                }
            }
        }
        for (Res_ConversationDetail res_ConversationDetail : tempList) {
            recevedModelList.remove(res_ConversationDetail);
        }

        setFirstAndLastAfterRemove();
    }

    /**
     * Sorts by the natural order Res_ConversationDetail defines and takes the ends as the new
     * range. When the list empties, both range ids keep their previous values.
     */
    private void setFirstAndLastAfterRemove() {
        Collections.sort(recevedModelList);
        if (recevedModelList.size() > 0) {
            Res_ConversationDetail firstModel = recevedModelList.get(0);
            firstMessageStatus = firstModel.getMessageid();

            Res_ConversationDetail lastModel = recevedModelList
                    .get(recevedModelList.size() - 1);
            lastMessageStatus = lastModel.getMessageid();
        }
    }

    // Network Connection error
    @Override
    public void networkConnectionError(BaseModel reqModel) {

        if (reqModel instanceof Req_sendMessage) {
            updateErrorMark((Req_sendMessage) reqModel);
        } else if (reqModel instanceof Req_ConversationDetail) {
            HandleLoadEarlyBtn();
        } else if (reqModel instanceof Req_getOppositeMethod) {
            createTimerForOppsite();
        } else if (reqModel instanceof Req_receivedStatus) {
            createTimerForReceivedStatus();
        }
    }

    // Change status
    private void updateErrorMark(Req_sendMessage objModel) {
        errorMessageList.add(objModel);

        int localId = Integer.parseInt(objModel.getLocalid());

        for (BaseChatView objCell : sendViewArray) {
            if (objCell.tag == localId) {
                if (checkErrorMessageAvailabel(localId)) {
                    objCell.ll_imgSend.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Compares local ids as text. Every match overwrites selectedErrorChat, so the last match is
     * the one a resend uses.
     */
    private boolean checkErrorMessageAvailabel(int localId) {
        boolean isAvailable = false;
        for (Req_sendMessage objModel : errorMessageList) {
            if (objModel.getLocalid().equals("" + localId)) {
                selectedErrorChat = objModel;
                isAvailable = true;
            }
        }
        return isAvailable;
    }

    // Show Dialog
    private void showResendOptionDialog() {
        final CharSequence[] options = {"Resend", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(
                ConverstionDetailsCopy.this);
        builder.setTitle("Send message again").setItems(options,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            reSendMessage();
                        }
                        dialog.dismiss();
                    }
                });
        builder.show();

    }

    private void reSendMessage() {
        Request_sendMessage objRequest = new Request_sendMessage(this, MyEnum.displayProgress.NotShow);
        // The same request object is sent again with its original local id, so a successful reply
        // clears the same cell. It leaves the error list now; a further failure adds it back once.
        objRequest.sendRequest(this, selectedErrorChat);
        errorMessageList.remove(selectedErrorChat);
    }

    // onBackPressed

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        backPressed();
    }

    void backPressed() {
        finish();
    }

    /**
     * Pending timer runnables still fire but see isClosed and send nothing. A reply already in
     * flight may re-arm one more timer, which then stops at the same flag.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        isClosed = true;
    }

}
