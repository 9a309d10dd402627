/*
 * Lets the user pick a location either from the device position or from a typed five-digit ZIP
 * code, then saves it or hands it back to the caller. A button tap starts a worker thread under a
 * progress mask. The current-location path goes through the permission check to
 * setCurrentLoacation, and the ZIP path goes through getZipcode and filterMyAddress with the
 * platform Geocoder. Both paths end in locationSuccess, which saves directly, or, when no city was
 * resolved, asks the server by coordinates or by ZIP and gets the reply in onPopulate.
 * saveToSharedPref ends the flow by returning a result when launched with the location extra, or
 * by writing preferences and opening HomeActivity.
 */
package com.jalvatro.www;

import Interface.onReply;

import Model.BaseModel;
import Model.LocationDetail;
import Model.Req_LocationByLatLong;
import Model.Req_LocationByZip;

import Parser.BaseParser;
import Parser.Parser_LocationByLatLong;
import Parser.Parser_LocationByZip;

import Request.Request_LocationByLatLong;
import Request.Request_LocationByZip;

import Utility.CustomString;
import Utility.GPSTracker;
import Utility.MyEnum;
import Utility.MySharedPreferences;
import Utility.ShowProgressbar;
import Utility.Utility_2;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Here we are asking to get current location of the
 * user or manually set zip code.
 **/
public class Location extends BaseActivity implements View.OnClickListener,
		onReply {
	ImageButton btn_curloc, btn_ziploc, btn_back;
	GPSTracker gpsTracker;
	/**
	 * Tags passed to locationSuccess so it knows whether to ask the server by coordinates or by
	 * the typed ZIP code.
	 */
	static int CLICKED_CURRENT = 1, CLICKED_Zip = 2;
	Activity context;
	SharedPreferences prefs;
	SharedPreferences.Editor editor;
	EditText ed_zipcode;
	/**
	 * Read from the backbtn extra; when false the back button is made invisible but still takes up
	 * its place in the layout.
	 */
	boolean isbackbtnEnabled = true;

	LocationManager locationManager;
	android.location.Location location;

	/* flag for GPS status */
	boolean isGPSEnabled = false;

	/* flag for network status */
	boolean isNetworkEnabled = false;

	/* flag for location availability */
	boolean canGetLocation = false;

	String invalidzip;
	/**
	 * Request code that onRequestPermissionsResult matches to pick out the answer to this
	 * activity's location request.
	 */
	private static final int REQUEST_LOCATION_PERMISSION = 82;
	/**
	 * When true, the chosen location is handed back to the launching screen as a result instead of
	 * being written to preferences.
	 */
	boolean isForLocation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_location);
		context = Location.this;
		getWindow().setBackgroundDrawableResource(R.drawable.locback);

		invalidzip = "Please enter a valid ZIP code.";

		// Must run before the back button is set up below, because isbackbtnEnabled decides its
		// visibility.
		setIntentValue();

		btn_curloc = (ImageButton) findViewById(R.id.btn_curloc);

		btn_ziploc = (ImageButton) findViewById(R.id.btn_setloc);

		btn_back = (ImageButton) findViewById(R.id.btn_back_location);

		btn_back.setOnClickListener(Location.this);
		if (!isbackbtnEnabled)
			btn_back.setVisibility(View.INVISIBLE);

		ed_zipcode = (EditText) findViewById(R.id.ed_zip);

		btn_ziploc.setOnClickListener(Location.this);
		btn_curloc.setOnClickListener(Location.this);

		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		editor = prefs.edit();
	}

	/**
	 * We are setting value from intent passed to this activity.
	 */
	private void setIntentValue() {
		Intent in = getIntent();

		// isForLocation stays false unless the extra is present, while backbtn defaults to true so
		// the back button shows when that extra is missing.
		if (in.hasExtra("location"))
			isForLocation = in.getBooleanExtra("location", false);
		isbackbtnEnabled = in.getBooleanExtra("backbtn", true);
	}

	@Override
	public void onClick(final View v) {
		// Back closes the screen at once, before any progress mask is shown or thread started.
		if (v == btn_back) {
			finish();
			return;
		}
		// The mask is raised here on the UI thread, and every branch that follows, including the
		// error branches, is responsible for dismissing it.
		ShowProgressbar.showMaskProgress(Location.this, "Loading.... ");
		// Work runs off the UI thread because the permission check leads into the GPS lookup and
		// the ZIP path calls the blocking Geocoder; UI changes inside are posted back with
		// runOnUiThread.
		new Thread(new Runnable() {
			@Override
			public void run() {

				if (v == btn_curloc) {
					getLocationPermission();
				}

				if (v == btn_ziploc) {

					try {

						if (isNetworkAvailable())
							getZipcode();
						else {
							// Without a network the ZIP is not looked up: an empty field still
							// gets the invalid ZIP message, and any other text gets the
							// no-connection message.
							if (ShowProgressbar.isProgressVisible())
								ShowProgressbar.dismissDialog();

							String zip = ed_zipcode.getText().toString();

							if (zip.length() == 0) {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										ShowProgressbar.dismissDialog();
										displayErrorMessage(btn_curloc,
												invalidzip);
									}
								});
							} else {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										ShowProgressbar.dismissDialog();
										displayErrorMessage(btn_curloc,
												no_intenet_msg);
									}
								});
							}
						}
					} catch (Exception e) {
						ShowProgressbar.dismissDialog();
						displayErrorMessage(btn_curloc,
								"Unable to find Zip code. Please try again.");
					}
				}
			}
		}).start();

	}

	/**
	 * Asking the location permission
	 */
	private void getLocationPermission() {
		// Either fine or coarse permission is enough to go on; only when both are missing is the
		// system dialog shown, and the flow resumes in onRequestPermissionsResult.
		int fineLocationPermissionCheck = ContextCompat.checkSelfPermission(
				this, android.Manifest.permission.ACCESS_FINE_LOCATION);

		int coarseLocationPermissionCheck = ContextCompat
				.checkSelfPermission(this,
						android.Manifest.permission.ACCESS_COARSE_LOCATION);

		// Check for permissions
		if (fineLocationPermissionCheck != PackageManager.PERMISSION_GRANTED
				&& coarseLocationPermissionCheck != PackageManager.PERMISSION_GRANTED) {

			ActivityCompat.requestPermissions(this, new String[] {
					android.Manifest.permission.ACCESS_FINE_LOCATION,
					android.Manifest.permission.ACCESS_COARSE_LOCATION },
					REQUEST_LOCATION_PERMISSION);

		} else {
			setCurrentLoacation();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		// grantResults follows the order of the requested array: index 0 is fine location, index 1
		// is coarse location. Either grant is enough to continue. A dialog dismissed without a choice
		// gives empty arrays, which count as a denial.
		if (requestCode == REQUEST_LOCATION_PERMISSION) {

			// Received permission result for location permission.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				// Location permission has been granted, proceed
				setCurrentLoacation();

			} else if (grantResults.length > 0 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
				setCurrentLoacation();

			} else if (grantResults.length == 0 || grantResults[0] == PackageManager.PERMISSION_DENIED
					&& grantResults[1] == PackageManager.PERMISSION_DENIED) {

				/**
				 * We are showing merssage to the user that this app will not
				 * work without requested permission...
				 */
				ShowProgressbar.dismissDialog();
				displayErrorMessage(btn_curloc,
						"This app requires Location permission to work.");
			}
		}
	}

	/**
	 * We are getting current location and checking the GPS is on or not and
	 * calling successfull process.
	 */
	private void setCurrentLoacation() {
		try {
			// Without a network no location lookup is attempted and only the no-connection message
			// is shown.
			if (isNetworkAvailable()) {

				final LocationDetail location = new LocationDetail();

				// A fresh GPSTracker is built on each attempt; when it cannot locate at all, its
				// settings alert is shown on the UI thread.
				gpsTracker = new GPSTracker(context);

				if (gpsTracker.canGetLocation()) {

					// A tracker that can locate but has no fix gives no coordinates, and its
					// isIOException flag then picks between the address message and the generic
					// retry message.
					if (gpsTracker.location != null) {

						location.setLatitude(gpsTracker.getLatitude() + "");

						location.setLongitude(gpsTracker.getLongitude() + "");

						location.setCity(gpsTracker.getCityName());

						location.setState(gpsTracker.getState());

						// Latitude and longitude are stored as strings; locationSuccess then
						// decides from the city whether the server must fill in the rest.
						locationSuccess(CLICKED_CURRENT, location);
					} else {
						if (ShowProgressbar.isProgressVisible())
							ShowProgressbar.dismissDialog();

						if(gpsTracker.isIOException)
						{
							if (ShowProgressbar.isProgressVisible())
							{
								ShowProgressbar.dismissDialog();
							}

							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									displayErrorMessage(btn_curloc,
											"Unable to get your address.");
								}
							});

						}else
						{
							if (ShowProgressbar.isProgressVisible())
								ShowProgressbar.dismissDialog();

							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									displayErrorMessage(btn_curloc,
											"Unable to find location. Please try again.");
								}
							});

						}
					}
				} else {

					if (ShowProgressbar.isProgressVisible())
						ShowProgressbar.dismissDialog();

					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							gpsTracker.showSettingsAlert();
						}
					});
				}
			} else {

				if (ShowProgressbar.isProgressVisible())
					ShowProgressbar.dismissDialog();

				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						displayErrorMessage(btn_curloc, no_intenet_msg);
					}
				});

			}
		} catch (Exception e) {
			if (ShowProgressbar.isProgressVisible())
				ShowProgressbar.dismissDialog();

			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					displayErrorMessage(btn_curloc,
							"Unable to find location. Please try again.");
				}
			});
		}

	}

	/**
	 * We are checking entered zip code valid or not and calling successfull.
	 */
	public void getZipcode() {
		LocationDetail location = new LocationDetail();

		Geocoder geocoder = new Geocoder(this);

		List<Address> filterfaddresses = null;

		String zip = ed_zipcode.getText().toString();

		try {
			// Only exactly five characters pass, counted on the untrimmed text: for example '1234'
			// (length 4) or '123456' (length 6) show the invalid ZIP message and return without
			// any Geocoder call.
			if (zip.length() == 0) {
				if (ShowProgressbar.isProgressVisible())
					ShowProgressbar.dismissDialog();

				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						displayErrorMessage(btn_curloc, invalidzip);
					}
				});

				return;
			} else if (zip.length() < 5) {
				if (ShowProgressbar.isProgressVisible())
					ShowProgressbar.dismissDialog();

				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						displayErrorMessage(btn_curloc, invalidzip);
					}
				});

				return;
			} else if (zip.length() > 5) {
				if (ShowProgressbar.isProgressVisible())
					ShowProgressbar.dismissDialog();

				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						displayErrorMessage(btn_curloc, invalidzip);
					}
				});

				return;
			} else {

				try {
					location = new LocationDetail();

					// Asks the platform Geocoder for at most five matches of the ZIP with ',US'
					// appended to the query; this call blocks, which is why getZipcode runs on the
					// worker thread.
					List<Address> unfilterfaddresses = geocoder
							.getFromLocationName(zip + ",US", 5);

					// filterMyAddress returns null rather than an empty list when no result
					// carries the exact postal code, so both cases are checked below.
					filterfaddresses = filterMyAddress(unfilterfaddresses, zip);

					if (filterfaddresses != null && !filterfaddresses.isEmpty()) {

						Address address = filterfaddresses.get(0);

						// Even an exact postal-code match is rejected unless its country code is
						// US.
						if (address.getCountryCode().equals("US")) {

							location.setLatitude(address.getLatitude() + "");

							location.setLongitude(address.getLongitude() + "");

							location.setCity(address.getLocality());

							// The state first takes the first address line as a fallback and is
							// replaced by the admin area whenever that is non-empty.
							location.setState(address.getAddressLine(0));

							String shortstate = filterfaddresses.get(0)
									.getAdminArea();

							if (shortstate != null && shortstate.length() > 0)
								location.setState(shortstate);

							locationSuccess(CLICKED_Zip, location);

						} else {
							if (ShowProgressbar.isProgressVisible())
								ShowProgressbar.dismissDialog();

							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									displayErrorMessage(btn_curloc, invalidzip);
								}
							});
						}

					} else {
						if (ShowProgressbar.isProgressVisible())
							ShowProgressbar.dismissDialog();

						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								displayErrorMessage(btn_curloc, invalidzip);
							}
						});
					}
				} catch (IOException e) {
					// On a Geocoder I/O failure the empty LocationDetail is passed on; having no
					// city, it makes locationSuccess fall back to the server lookup by the typed
					// ZIP.
					try {
						if (ShowProgressbar.isProgressVisible())
							ShowProgressbar.dismissDialog();
						locationSuccess(CLICKED_Zip, location);
					} catch (Exception e1) {
						if (ShowProgressbar.isProgressVisible())
							ShowProgressbar.dismissDialog();
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								displayErrorMessage(btn_curloc,
										"Unable to find Zip code. Please try again.");
							}
						});
					}

				} catch (Exception e) {
					try {
						if (ShowProgressbar.isProgressVisible())
							ShowProgressbar.dismissDialog();
						displayErrorMessage(btn_curloc,
								"Unable to get your address.");
					} catch (Exception e1) {
						if (ShowProgressbar.isProgressVisible())
							ShowProgressbar.dismissDialog();

						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								displayErrorMessage(btn_curloc,
										"Unable to find Zip code. Please try again.");
							}
						});
					}
				}
			}
		} catch (Exception e) {
			if (ShowProgressbar.isProgressVisible())
				ShowProgressbar.dismissDialog();

			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					displayErrorMessage(btn_curloc,
							"Unable to find Zip code. Please try again.");
				}
			});
		}

	}

	/**
	 * Returns a one-element list holding the first address whose postal code equals the trimmed
	 * ZIP, or null when none matches; addresses whose postal code fails
	 * CustomString.checkStringNull are skipped.
	 */
	public List<Address> filterMyAddress(List<Address> unfiltered, String zip) {
		List<Address> result = null;

		for (Address objaddress : unfiltered) {
			if (CustomString.checkStringNull(objaddress.getPostalCode())) {
				if (objaddress.getPostalCode().equals(zip.trim())) {
					result = new ArrayList<Address>();
					result.add(objaddress);
					break;
				}
			}
		}

		return result;
	}

	/**
	 * We are checking locality and calling api or successfull process.
	 */
	public void locationSuccess(int ClickedFrom, final LocationDetail location) {
		// Called from the worker thread or from the permission callback, so the server requests
		// below are posted to the UI thread.
		hideKeybord(btn_curloc);

		if (ShowProgressbar.isProgressVisible())
			ShowProgressbar.dismissDialog();

		// When CustomString.checkStringNull rejects the city the location is incomplete, and the
		// server is asked by coordinates for the current-location path or by the edit text for the
		// ZIP path, with the reply arriving in onPopulate.
		if (CustomString.checkStringNull(location.getCity()) == false) {
			if (ClickedFrom == CLICKED_CURRENT) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						sendGetLocationByLatLong(location);
					}
				});

			} else if (ClickedFrom == CLICKED_Zip) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						sendGetLocationByZip(ed_zipcode.getText().toString());
					}
				});
			}

		} else {
			// Otherwise the state name is shortened with Utility_2 and the location is saved at
			// once without a server call.
			location.setState(Utility_2.getStateShortName(location.getState()));

			saveToSharedPref(location);
		}

	}

	/**
	 * We are saving value to shared preference and finishing this
	 * activity.
	 */
	private void saveToSharedPref(LocationDetail location) {
		// With isForLocation the launching intent is reused to carry the location back under
		// result code 1; otherwise the location goes to preferences and HomeActivity is opened.
		if (isForLocation) {
			Intent it = getIntent();

			it.putExtra("location", location);

			setResult(1, it);

			finish();
		} else {
			MySharedPreferences.setLatitude(location.getLatitude(), this);
			MySharedPreferences.setLongitude(location.getLongitude(), this);
			MySharedPreferences.setCity(location.getCity(), this);
			MySharedPreferences.setState(location.getState(), this);

			Intent in = new Intent(this, HomeActivity.class);
			startActivity(in);

			// The location status flag is set only after the four location values have been
			// written.
			MySharedPreferences.setLocationStatus(true, this);

			finish();
		}
	}

	/**
	 * Here we are setting latitude and longitude.
	 */
	public void sendGetLocationByLatLong(LocationDetail locationDetail) {
		// The request shows its own progress and calls back into this activity as onReply, ending
		// in onPopulate or networkConnectionError.
		Request_LocationByLatLong request = new Request_LocationByLatLong(
				context, MyEnum.displayProgress.Show);
		Req_LocationByLatLong objModel = new Req_LocationByLatLong();

		objModel.setLatitude(locationDetail.getLatitude());
		objModel.setLongitude(locationDetail.getLongitude());

		request.sendRequest(this, objModel);
	}

	/**
	 * Here we are setting zip code which we are getting from edittext.
	 */
	public void sendGetLocationByZip(String zip) {
		Request_LocationByZip request = new Request_LocationByZip(context,
				MyEnum.displayProgress.Show);
		Req_LocationByZip objModel = new Req_LocationByZip();

		// The raw edit text is sent; locationSuccess only reaches this for text that already
		// passed the five-character check in getZipcode.
		objModel.setZip(zip);

		request.sendRequest(this, objModel);
	}

	@Override
	public void onPopulate(JSONObject objJson, BaseParser baseParser) {
		super.onPopulate(objJson, baseParser);

		// The parser type tells which request answered; a status above zero means the server
		// resolved a location, which is then saved the same way as a local result.
		if (baseParser instanceof Parser_LocationByLatLong) {
			LocationDetail response = (LocationDetail) baseParser
					.doParsing(objJson);

			if (response.getStatus() > 0) {
				saveToSharedPref(response);

			} else {
				displayErrorMessage(btn_curloc,
						"Unable to find location. Please try again.");
			}

		} else if (baseParser instanceof Parser_LocationByZip) {
			LocationDetail response = (LocationDetail) baseParser
					.doParsing(objJson);

			if (response.getStatus() > 0) {
				saveToSharedPref(response);

			} else {
				displayErrorMessage(btn_curloc, invalidzip);
			}

		}

	}

	@Override
	public void networkConnectionError(BaseModel reqModel) {
		super.networkConnectionError(reqModel);
		displayErrorMessage(btn_curloc, no_intenet_msg);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Dismisses any mask still showing so no progress dialog outlives this activity.
		if (ShowProgressbar.isProgressVisible())
			ShowProgressbar.dismissDialog();

	}

}
