/*
 * Screen for editing a listing filter: sort order, a distance radius, a maximum price and a
 * location. It reads a Model_filterReq from the launching intent under "filtermodel". It first
 * fills defaults from the location stored in MySharedPreferences, then overwrites them with the
 * passed model. The button and radio callbacks keep the fields sortby, distance, latitude,
 * longitude, city and state in step with the widgets, and the location picker updates the location
 * fields through onActivityResult. Saving packs those fields into a new Model_filterReq, returns
 * it under the same key with result code 1 and finishes.
 */
package com.jalvatro.www;

import Model.LocationDetail;
import Model.Model_filterReq;

import Utility.CustomString;
import Utility.MySharedPreferences;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatRadioButton;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public class FilterActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, TextWatcher {

    EditText et_location, et_price;
    Button et_closest, et_newest, bt_save;
    RadioGroup radiogroupDistance;
    RadioGroup radioGroup;
    AppCompatRadioButton rb_dis10, rb_dis50, rb_dis100, rb_dis150, rb_dis200, rb_dismax;
    ImageButton bt_reset;
    String MODEL_FILTER_KEY = "filtermodel";
    /**
     * Request code for the location picker; onActivityResult matches it.
     */
    int LOCATION_REQ_KEY = 101;
    String longitude, latitude, city, state;
    /**
     * A distance or maxprice of "-1" stands for the max radius or for no price entered.
     */
    String sortby, distance, maxprice;

    /**
     * The two sortby values; a restored sortby is compared against CLOSEST with equals.
     */
    static String CLOSEST = "closest",
            NEWEST = "newest";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        // Order matters: views must be bound before the defaults touch them, and the defaults run
        // before loadPriviousData so that the passed model wins.
        initcomponent();
        initvariable();
        loadPriviousData();
    }

    /**
     * Resets to closest sort, max radius, an empty price and the stored user location; it runs
     * both at start-up and from the reset button.
     */
    private void setDefaultValue() {
        sortby = CLOSEST;
        distance = "-1";
        et_price.setText("");
        setRadioButtonVal("max");

        et_location.setText(MySharedPreferences.getCity(this) + "," + MySharedPreferences.getState(this));
        latitude = MySharedPreferences.getLatitude(this);
        longitude = MySharedPreferences.getLongitude(this);
        city = MySharedPreferences.getCity(this);
        state = MySharedPreferences.getState(this);
        btnClosestClick();
        onClick(rb_dismax);
    }

    private void loadPriviousData() {
        Intent it = getIntent();
        // Precondition: the intent must carry this model with non-null maxprice, sortby and
        // distance, since equals is called on each of them.
        Model_filterReq objModel = (Model_filterReq) it.getSerializableExtra(MODEL_FILTER_KEY);

        // "-1" means no price was set; otherwise the price text is restored, and setRadioButtonVal
        // is also tried with it, which only acts if some radio tag equals that price string.
        if (objModel.getMaxprice().equals("-1")) {
            et_price.setText("");
        } else {
            et_price.setText(objModel.getMaxprice());
            setRadioButtonVal(objModel.getMaxprice());
        }
        latitude = objModel.getLatitude();
        longitude = objModel.getLongitude();
        et_location.setText(objModel.getCity() + "," + objModel.getState());

        city = objModel.getCity();
        state = objModel.getState();
        sortby = objModel.getSortby();
        // Any sortby other than "closest" is shown as newest.
        if (sortby.equals(CLOSEST)) {
            btnClosestClick();
        } else {
            btnNewestClick();
        }
        distance = objModel.getDistance();
        // For example, a distance of "50" calls setRadioButtonVal("50"), which checks the button
        // tagged "50".
        if (distance.equals("-1")) {
            setRadioButtonVal("max");
        } else {
            setRadioButtonVal(distance);
        }
    }


    public void initvariable() {
        setDefaultValue();
    }

    public void initcomponent() {
        et_location = (EditText) findViewById(R.id.filter_location);
        et_price = (EditText) findViewById(R.id.filter_price);
        // Every edit of the price goes through afterTextChanged for formatting.
        et_price.addTextChangedListener(this);
        et_closest = (Button) findViewById(R.id.filter_closest);
        et_newest = (Button) findViewById(R.id.filter_newest);
        radiogroupDistance = (RadioGroup) findViewById(R.id.radioDistance);

        rb_dis10 = (AppCompatRadioButton) findViewById(R.id.rb_dis10);
        rb_dis50 = (AppCompatRadioButton) findViewById(R.id.rb_dis50);
        rb_dis100 = (AppCompatRadioButton) findViewById(R.id.rb_dis100);
        rb_dis200 = (AppCompatRadioButton) findViewById(R.id.rb_dis200);
        rb_dismax = (AppCompatRadioButton) findViewById(R.id.rb_dismax);

        // Uses the same view id as radiogroupDistance; setRadioButtonVal iterates over this
        // reference.
        radioGroup = (RadioGroup) findViewById(R.id.radioDistance);
        bt_save = (Button) findViewById(R.id.filter_btnsave);
        bt_reset = (ImageButton) findViewById(R.id.filter_btn_reset);

        et_location.setOnClickListener(this);
        et_closest.setOnClickListener(this);
        et_newest.setOnClickListener(this);
        bt_save.setOnClickListener(this);
        bt_reset.setOnClickListener(this);

        // Checking one button in the group unchecks the previous one, so both get a callback: the
        // checked one turns white and the unchecked one turns black.
        rb_dis10.setOnCheckedChangeListener(this);
        rb_dis50.setOnCheckedChangeListener(this);
        rb_dis100.setOnCheckedChangeListener(this);
        rb_dis200.setOnCheckedChangeListener(this);
        rb_dismax.setOnCheckedChangeListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.filter_btn_reset:
                reset();
                break;
            case R.id.filter_location:
                openLocationScreen();
                break;
            case R.id.filter_closest:
                btnClosestClick();
                break;
            case R.id.filter_newest:
                btnNewestClick();
                break;

            case R.id.filter_btnsave:
                createFilterModel();
                break;
        }
    }


    private void btnClosestClick() {
        // The selected marker is drawn at the right end of the chosen button and cleared from the
        // other button.
        et_closest.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.com_facebook_button_like_icon_selected, 0);
        et_newest.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        sortby = CLOSEST;
    }

    private void btnNewestClick() {
        et_newest.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.com_facebook_button_like_icon_selected, 0);
        et_closest.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        sortby = NEWEST;
    }

    private void openLocationScreen() {
        Intent it = new Intent(this, Location.class);
        it.putExtra("location", true);
        // The picked location comes back in onActivityResult under LOCATION_REQ_KEY.
        startActivityForResult(it, LOCATION_REQ_KEY);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 1 for the location request is applied; any other result leaves the
        // current location unchanged.
        if (resultCode == 1) {
            if (requestCode == LOCATION_REQ_KEY) {
                setLocation((LocationDetail) data.getSerializableExtra("location"));
            }
        }
    }

    private void setLocation(LocationDetail model_location) {
        latitude = model_location.getLatitude();
        longitude = model_location.getLongitude();
        city = model_location.getCity();
        state = model_location.getState();
        // Shown as "City,State" with no space, the same format used by the defaults and the
        // restore.
        et_location.setText(model_location.getCity() + "," + model_location.getState());
    }


    private void reset() {
        setDefaultValue();
    }

    private void createFilterModel() {
        hideKeybord(bt_save);
        // An empty field gives "-1"; otherwise the text is taken as shown, including the
        // formatting from afterTextChanged, e.g. "25,000".
        if (et_price.getText().length() == 0) {
            maxprice = "-1";
        } else {
            maxprice = et_price.getText().toString();
        }
        Model_filterReq objModel = new Model_filterReq();
        // setRadioButtonVal stores the tag string itself, so distance can be "max" here; it is
        // mapped to "-1" to match what the rb_dismax callback stores.
        if (distance.equals("max")) {
            distance = "-1";
        }
        objModel.setDistance(distance);
        objModel.setSortby(sortby);
        objModel.setLatitude(latitude);
        objModel.setLongitude(longitude);
        objModel.setMaxprice(maxprice);
        objModel.setCity(city);
        objModel.setState(state);
        // The result is written into the launching intent itself, under the key the model was read
        // from.
        Intent it = getIntent();
        it.putExtra(MODEL_FILTER_KEY, objModel);
        setResult(1, it);
        finish();

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Log.e("On Click", isChecked + "s");
        // Checked gives white text and sets distance to that button's value; unchecked only turns
        // the text black, so distance holds the value of the last checked button.
        switch (buttonView.getId()) {
            case R.id.rb_dis10:
                if (isChecked) {
                    rb_dis10.setTextColor(getResources().getColor(R.color.colorwhite));
                    distance = "10";
                } else {
                    rb_dis10.setTextColor(getResources().getColor(R.color.colorblack));
                }
                break;
            case R.id.rb_dis50:
                if (isChecked) {
                    rb_dis50.setTextColor(getResources().getColor(R.color.colorwhite));
                    distance = "50";
                } else {
                    rb_dis50.setTextColor(getResources().getColor(R.color.colorblack));
                }
                break;
            case R.id.rb_dis100:
                if (isChecked) {
                    rb_dis100.setTextColor(getResources().getColor(R.color.colorwhite));
                    distance = "100";
                } else {
                    rb_dis100.setTextColor(getResources().getColor(R.color.colorblack));
                }
                break;
            case R.id.rb_dis200:
                if (isChecked) {
                    rb_dis200.setTextColor(getResources().getColor(R.color.colorwhite));
                    distance = "200";
                } else {
                    rb_dis200.setTextColor(getResources().getColor(R.color.colorblack));
                }
                break;
            case R.id.rb_dismax:
                if (isChecked) {
                    rb_dismax.setTextColor(getResources().getColor(R.color.colorwhite));
                    distance = "-1";
                } else {
                    rb_dismax.setTextColor(getResources().getColor(R.color.colorblack));
                }
                break;
        }
    }

    /**
     * Walks the group's children; a RadioButton whose tag equals the argument is checked and
     * turned white, and every other one is turned black. Each RadioButton child needs a non-null
     * tag. If no tag matches, no button is newly checked and distance keeps its value.
     */
    private void setRadioButtonVal(String tag) {
        View o;
        int count = radioGroup.getChildCount();

        for (int i = 0; i < count; i++) {

            o = radioGroup.getChildAt(i);
            if (o instanceof RadioButton) {
                if (o.getTag().equals(tag)) {
                    ((RadioButton) o).setTextColor(getResources().getColor(R.color.colorwhite));
                    ((RadioButton) o).setChecked(true);
                    // setChecked has already fired onCheckedChanged, which set a numeric distance
                    // (for example "-1" for rb_dismax); this line then overwrites it with the tag,
                    // for example "max".
                    distance = tag;
                } else {
                    ((RadioButton) o).setTextColor(getResources().getColor(R.color.colorblack));
                }

            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String tempNumber = et_price.getText().toString();
        if (s.length() >= 4 || s.length() <= 9) {

            // The listener is detached while the text is rewritten, because setText would
            // otherwise re-enter afterTextChanged again and again.
            et_price.removeTextChangedListener(this);
            // Existing commas are stripped first, so a value typed as "1,0000" is reformatted from
            // "10000".
            et_price.setText(CustomString.commaSeperated(tempNumber.replace(",", "")));
            // setText moves the cursor, so it is put back at the end for continued typing.
            et_price.setSelection(et_price.getText().length());
            et_price.addTextChangedListener(this);
        }
    }
}
