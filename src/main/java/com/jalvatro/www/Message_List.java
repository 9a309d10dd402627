/*
 * Shows the logged-in user's message conversations in a list with pull-to-refresh and opens the
 * chosen one in ConverstionDetails. onResume checks login, then requests the list with a progress
 * dialog and clears notifications, while a swipe reloads without the dialog. Both replies arrive
 * in onPopulate, which rebuilds the adapter or shows the no-message panel. The IsMessage
 * preference flag is set true when the fragment is created or resumed and false when it pauses or
 * is destroyed.
 */
package com.jalvatro.www;

import Adpter.AdaptorMessagelist;

import Interface.onReply;

import Model.BaseModel;
import Model.Req_getMessageList;
import Model.Res_getMessageList;

import Parser.BaseParser;
import Parser.Parser_getMessageList;

import Request.Request_getMessageList;

import Utility.MyEnum;
import Utility.MySharedPreferences;
import Utility.ObservableScrollView;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * We are displaying messages to the user in Listview.
 */
public class Message_List extends BaseFragment implements onReply ,
		AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener{

	ListView list_mesage;
	View view;
	Activity context;
	/**
	 * Holds the last parsed list; onItemClick indexes it by row position, which lines up because
	 * the adapter is built from this same list.
	 */
	ArrayList<BaseModel> modelList;
	LinearLayout linear_nomessage;
    SwipeRefreshLayout swipe_message,swipe_home;
	ObservableScrollView scrollView;
	Res_getMessageList selectedModel;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.activity_message__list, container,
				false);

		context = getActivity();

		initComponent();

		MySharedPreferences.setIsMessage(true, getActivity());

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();

		if (checkLogin(context)) {
			/**
			 * We are checking for login here if user is logged in then we are
			 * calling api to get all messages. Otherwise we are showing dialog
			 * to user.
			 */
			sendRequest(MyEnum.displayProgress.Show);
			MySharedPreferences.setIsMessage(true, getActivity());

			NotificationManager notifManager;
			notifManager= (NotificationManager) getActivity().getSystemService(getActivity().NOTIFICATION_SERVICE);
			// All notifications posted by the app are cleared, not only message ones, whenever the
			// list is shown to a logged-in user.
			notifManager.cancelAll();
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		MySharedPreferences.setIsMessage(false, getActivity());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.e("onDestroy", "called");

		MySharedPreferences.setIsMessage(false, getActivity());
	}

	@Override
	public void onPopulate(JSONObject objJson, BaseParser baseParser) {

		/**
		 * We are parsing response here to get details of message list and
		 * setting listadaptor or showing dialog to user if there is no any
		 * message in thier account. *
		 */
		if (baseParser instanceof Parser_getMessageList) {
			Res_getMessageList objModel = (Res_getMessageList) baseParser
					.doParsing(objJson);

			modelList = objModel.getModelArray();

			// A null or empty list shows the no-message panel, clears the rows of an earlier load and
			// disables the scroll view.
			if (modelList != null && modelList.size() > 0) {
				linear_nomessage.setVisibility(View.GONE);
				setListview();
				scrollView.setEnabled(true);
                scrollView.setEnabled(true);
			} else {
				linear_nomessage.setVisibility(View.VISIBLE);
				list_mesage.setAdapter(null);
                scrollView.setEnabled(false);
                scrollView.setEnabled(false);
			}

			// Stops the swipe spinner after a pull-to-refresh; a load started with the progress
			// dialog leaves it untouched.
			if(swipe_message.isRefreshing())
				swipe_message.setRefreshing(false);
		}
	}

	private void sendRequest(MyEnum.displayProgress isShow) {
		Request_getMessageList objRequest = new Request_getMessageList(context,
				isShow);
		Req_getMessageList objModel = new Req_getMessageList();

		// The request is keyed by the user id saved in preferences.
		objModel.setUid(MySharedPreferences.getUserid(context));

		objRequest.sendRequest(this, objModel);

	}

	private void setListview() {
		AdaptorMessagelist objAdaptor = new AdaptorMessagelist(modelList,
				context);
		list_mesage.setAdapter(objAdaptor);
	}

	private void initComponent() {
		list_mesage = (ListView) view.findViewById(R.id.list_messagelist);

		list_mesage.setOnItemClickListener(this);

		linear_nomessage = (LinearLayout) view.findViewById(R.id.ll_nomessage);

		// The no-message panel stays hidden until a reply shows the list is empty.
		linear_nomessage.setVisibility(View.GONE);

		swipe_message = (SwipeRefreshLayout) view.findViewById(R.id.swipe_message);
		swipe_message.setOnRefreshListener(this);
		swipe_message.setColorSchemeResources(R.color.colorred,
				R.color.colorgreen,
				R.color.colorblue);

        scrollView = (ObservableScrollView) view.findViewById(R.id.main_scrollview);
        scrollView.setSmoothScrollingEnabled(true);
	}

	@Override
	public void onItemClick(AdapterView<?> listView, View view, int position,
			long arg3) {

		if (listView == list_mesage) {
			selectedModel = (Res_getMessageList) modelList.get(position);

			navigatToNextScreen();
		}
	}

	@Override
	public void onRefresh() {
		// NotShow avoids a progress dialog since the swipe spinner already marks the load;
		// onPopulate or networkConnectionError stops the spinner.
		sendRequest(MyEnum.displayProgress.NotShow);
	}

	/**
	 * Here we are navigating to ConverstionDetails screen to show the
	 * selected conversation.
	 */
	private void navigatToNextScreen() {
		Intent detailCon = new Intent(context, ConverstionDetails.class);

		// The flag is set on the model before it is attached as the selectedChat extra for
		// ConverstionDetails.
		selectedModel.setIsfromview("1");

		detailCon.putExtra("selectedChat", selectedModel);

		startActivity(detailCon);
	}

	@Override
	public void networkConnectionError(BaseModel reqModel) {

		displayErrorMessage(list_mesage, no_intenet_msg);

		// A failed refresh must also stop the spinner, otherwise it keeps turning with no reply to
		// end it.
		if(swipe_message.isRefreshing())
			swipe_message.setRefreshing(false);
	}

}
