/*
 * Runs the second step of posting a vehicle advertisement. It reads the request object and image
 * list passed from the previous screen, then collects vehicle details such as year, make, model
 * and color. Option lists arrive from the server through onPopulate, which dispatches on the
 * parser type: a data-list reply fills the per-field arrays, and a model-list reply fills the
 * model array and opens its dialog. Choices come back through didSelectedObject and
 * selectCustomField, both of which write into selectedTextview. doValidation checks the fields,
 * and setData() copies them into the shared objModel.
 */
package com.jalvatro.www;

import Interface.CustomFieldDelegate;
import Interface.DialogDelegate;
import Interface.onReply;

import Model.BaseModel;
import Model.Model_DaltaList;
import Model.Req_BasePostAdvertise;
import Model.Req_DataList;
import Model.Req_GetModelList;
import Model.Res_DataList;

import Parser.BaseParser;
import Parser.Parser_DataList;
import Parser.Parser_GetModelList;

import Request.Request_DataList;
import Request.Request_GetModelList;

import Utility.CustomFieldDialog;
import Utility.DetailSelectionDialog;
import Utility.ErrorMessage;
import Utility.MyEnum;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Acts as the reply listener for network requests (onReply), for the list-selection dialog
 * (DialogDelegate) and for the free-text dialog (CustomFieldDelegate), so every asynchronous
 * result lands back in this activity.
 */
public class BaseScreenTwo extends BaseActivity implements onReply,
        DialogDelegate, CustomFieldDelegate, View.OnClickListener {

    TextView txt_year, txt_make, txt_model, txt_color, txt_engine,
            txt_transmission, txt_cylinder, txt_title, txt_description, txt_Condition;
    EditText txt_miles, txt_vin;
    ImageButton btn_reset;
    Button btn_next;
    /**
     * Holds the message for the first check that failed in doValidation; a later successful
     * validation does not clear it.
     */
    String validationMessage;
    /**
     * Record whether the color and condition fields hold text typed into the custom dialog rather
     * than a list entry; setData() uses them to decide which request property receives the text.
     */
    boolean isCustomCondition, isCustomeColor;
    /**
     * selectedMake supplies the make id for the model request; selectedModel is cleared whenever a
     * different make is picked, because models depend on the make.
     */
    Model_DaltaList selectedMake, selectedModel;
    EditText selectedEdittext;
    /**
     * The field whose dialog result is being applied; setData(int) switches on its id to decide
     * which array the chosen position indexes.
     */
    TextView selectedTextview;
    String dialogCondtionTitle = "Enter other condition.";
    String dialogColorTitle = "Enter custom color.";
    /**
     * Prefix for dialog titles, so setArraytoDialog turns "Year" into "Select Year".
     */
    String defaultSelect = "Select";
    /**
     * Request code used when starting the description screen; onActivityResult reacts to
     * resultCode 1 without comparing this value.
     */
    int REQ_DES_CODE = 110;

    /*
    Array List Of All Data List
     */
    ArrayList<Model_DaltaList> array_year, array_make, array_model, array_color,
            array_engine, array_cylinder, array_transmission, array_condition, array_title;

    /**
     * Request carried over from the previous screen under the "req_model" extra; setData() adds
     * this screen's values to the same object.
     */
    Req_BasePostAdvertise objModel;
    ArrayList<Uri> imageList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because findViewById only finds views once the
        // content view exists.
        setContentView(R.layout.activity_post_screen_two);
        setDefaultObject();
        initView();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 1 counts as a finished edit; the description is replaced only when the
        // "description" extra is present, so a cancelled edit keeps the current text.
        if (resultCode == 1) {
            if (data.getStringExtra("description") != null) {
                txt_description.setText(data.getStringExtra("description"));
            }
        }
    }

    /*
    Read the request model and image list passed in the intent
     */
    private void setDefaultObject() {
        // getSerializableExtra returns null when the extra is absent, and setData() later writes
        // into this object.
        objModel = (Req_BasePostAdvertise) getIntent().getSerializableExtra("req_model");
        imageList = getIntent().getParcelableArrayListExtra("imagelist");
        Log.e("Model pass", "Successfully");
    }

    private void initView() {
        // Each field registers this activity as its click listener; btn_reset and btn_next are
        // only looked up here.
        txt_year = (TextView) findViewById(R.id.txt_posttwo_year);
        txt_year.setOnClickListener(this);
        txt_make = (TextView) findViewById(R.id.txt_posttwo_make);
        txt_make.setOnClickListener(this);
        txt_model = (TextView) findViewById(R.id.txt_posttwo_model);
        txt_model.setOnClickListener(this);
        txt_miles = (EditText) findViewById(R.id.txt_posttwo_miles);
        txt_miles.setOnClickListener(this);
        txt_color = (TextView) findViewById(R.id.txt_posttwo_color);
        txt_color.setOnClickListener(this);
        txt_engine = (TextView) findViewById(R.id.txt_posttwo_engine);
        txt_engine.setOnClickListener(this);
        txt_cylinder = (TextView) findViewById(R.id.txt_posttwo_cylinder);
        txt_cylinder.setOnClickListener(this);
        txt_transmission = (TextView) findViewById(R.id.txt_posttwo_transmission);
        txt_transmission.setOnClickListener(this);
        txt_Condition = (TextView) findViewById(R.id.txt_posttwo_condtion);
        txt_Condition.setOnClickListener(this);
        txt_title = (TextView) findViewById(R.id.txt_posttwo_title);
        txt_title.setOnClickListener(this);
        txt_vin = (EditText) findViewById(R.id.txt_posttwo_vin);
        txt_vin.setOnClickListener(this);
        txt_description = (TextView) findViewById(R.id.txt_posttwo_description);
        txt_description.setOnClickListener(this);

        btn_reset = (ImageButton) findViewById(R.id.post_btn_reset);
        btn_next = (Button) findViewById(R.id.screentwo_btn_next);

    }

    /**
     * Sends the data-list request for the given advertisement id with a progress indicator,
     * passing this activity as listener so the reply arrives in onPopulate or
     * networkConnectionError.
     */
    public void RequestForData(String avdID) {
        Req_DataList objModel = new Req_DataList();
        objModel.setAdvertiseid(avdID);
        Request_DataList objRequest = new Request_DataList(this,
                MyEnum.displayProgress.Show);
        objRequest.sendRequest(this, objModel);
    }

    /**
     * Replaces every option array except the model list, which depends on the chosen make and is
     * loaded separately by RequestForModel.
     */
    protected void parserData(Res_DataList objModel) {
        array_year = objModel.getYearlist();
        array_make = objModel.getMakelist();
        array_color = objModel.getColotlist();
        array_engine = objModel.getEnginelist();
        array_cylinder = objModel.getCylinderlist();
        array_transmission = objModel.getTransmissionlist();
        array_condition = objModel.getConditionlist();
        array_title = objModel.getTitlelist();
    }

    /**
     * Builds a new typed model list by casting each element of the reply, so each element must be
     * a Model_DaltaList. The dialog opens right away, and an empty reply still opens it with no
     * entries.
     */
    protected void parseModel(BaseModel model) {
        array_model = new ArrayList<Model_DaltaList>();
        ArrayList<BaseModel> tempList = model.getModelArray();
        for (int i = 0; i < tempList.size(); i++) {
            Model_DaltaList objModel = (Model_DaltaList) tempList.get(i);
            array_model.add(objModel);
        }
        if (array_model != null) {
            setArraytoDialog(array_model, "Model");
        }

    }


    @Override
    public void onPopulate(JSONObject objJson, BaseParser baseParser) {
        // Chooses the handler by parser class; replies from any other parser are ignored.
        if (baseParser instanceof Parser_DataList) {
            Res_DataList objModel = (Res_DataList) baseParser.doParsing(objJson);
            parserData(objModel);
        } else if (baseParser instanceof Parser_GetModelList) {
            BaseModel objModel = baseParser.doParsing(objJson);
            parseModel(objModel);
        }
    }

    @Override
    public void networkConnectionError(BaseModel reqModel) {
        // The no-connection message is anchored to the next button, whichever request failed.
        displayErrorMessage(btn_next, no_intenet_msg);

    }

    @Override
    public void updateDetail() {

    }

    /**
     * Opens the selection for the clicked field.
     *
     * @param v clicked view (EditText/TextView).
     */
    public void openDialog(View v) {
        // Maps the clicked field's id to its option list. Model goes through a network request
        // because its list depends on the make, and description opens a separate editing screen.
        switch (v.getId()) {
            case R.id.txt_posttwo_year:
                setArraytoDialog(array_year, "Year");
                break;
            case R.id.txt_posttwo_make:
                setArraytoDialog(array_make, "Make");
                break;
            case R.id.txt_posttwo_model:
                RequestForModel();
                break;
            case R.id.txt_posttwo_color:
                setArraytoDialog(array_color, "Color");
                break;
            case R.id.txt_posttwo_engine:
                setArraytoDialog(array_engine, "Engine");
                break;
            case R.id.txt_posttwo_cylinder:
                setArraytoDialog(array_cylinder, "Cylinder");
                break;
            case R.id.txt_posttwo_transmission:
                setArraytoDialog(array_transmission, "Transmission");
                break;
            case R.id.txt_posttwo_condtion:
                setArraytoDialog(array_condition, "Condition");
                break;
            case R.id.txt_posttwo_title:
                setArraytoDialog(array_title, "Title");
                break;
            case R.id.txt_posttwo_description:
                openDescription();
                break;
            default:
                break;
        }

    }

    /**
     * Opens a selection dialog for the given list.
     *
     * @param modelList items to choose from.
     * @param title     name of the field.
     */
    private void setArraytoDialog(ArrayList<Model_DaltaList> modelList,
                                  String title) {
        try {
            // A null list means the data list has not been loaded yet, so a refresh message is
            // shown (anchored to the color field) instead of a dialog.
            if (modelList != null) {
                title = defaultSelect + " " + title;
                DetailSelectionDialog dialog = new DetailSelectionDialog(this,
                        modelList, this, title);
                dialog.show();
            } else {
                displayErrorMessage(txt_color, ErrorMessage.getPost2Refresh());
            }

        } catch (Exception e) {
            // Any exception from building or showing the dialog is only logged, so the user sees
            // no dialog and no message.
            Log.e("Exce is", e.toString());
        }
    }

    private void openDescription() {
        Intent it = new Intent(this, PostScreen2_Description.class);
        // Passes the current text so the editor starts from it; the edited text returns through
        // onActivityResult.
        it.putExtra("description", txt_description.getText().toString());
        startActivityForResult(it, REQ_DES_CODE);
    }

    @Override
    public void didSelectedObject(DetailSelectionDialog dialog, int position) {
        // The dialog is dismissed before the choice is applied; position indexes the list that was
        // shown for selectedTextview.
        dialog.dismiss();
        setData(position);
    }

    private void setData(int position) {
        // Position must come from the same list the switch selects here, for example year position
        // 3 reads array_year.get(3).
        switch (selectedTextview.getId()) {
            case R.id.txt_posttwo_year:
                Model_DaltaList objModel = array_year.get(position);
                selectedTextview.setText(objModel.getDname());
                break;
            case R.id.txt_posttwo_make:
                objModel = array_make.get(position);
                // Keeps the chosen make for RequestForModel, then clears the model choice and its
                // text, because a model picked under the previous make no longer applies.
                selectedMake = array_make.get(position);
                selectedTextview.setText(objModel.getDname());

                // FOR MODEL LIST
                selectedModel = null;
                txt_model.setText("");
                break;
            case R.id.txt_posttwo_model:
                objModel = array_model.get(position);
                selectedModel = array_model.get(position);
                selectedTextview.setText(objModel.getDname());
                break;
            case R.id.txt_posttwo_color:
                objModel = array_color.get(position);
                // Color and condition go through the custom check, since one entry of each opens a
                // free-text dialog instead of filling the field.
                checkForCustomColor(objModel);
                break;
            case R.id.txt_posttwo_engine:
                objModel = array_engine.get(position);
                selectedTextview.setText(objModel.getDname());
                break;
            case R.id.txt_posttwo_cylinder:
                objModel = array_cylinder.get(position);
                selectedTextview.setText(objModel.getDname());
                break;
            case R.id.txt_posttwo_transmission:
                objModel = array_transmission.get(position);
                selectedTextview.setText(objModel.getDname());
                break;
            case R.id.txt_posttwo_condtion:
                objModel = array_condition.get(position);
                checkForCustomCondition(objModel);
                break;
            case R.id.txt_posttwo_title:
                objModel = array_title.get(position);
                selectedTextview.setText(objModel.getDname());
                break;
            default:
                break;
        }
    }

    private void checkForCustomCondition(Model_DaltaList model) {
        // Matches "OTHER" ignoring case; in that case the field text and flag stay unchanged until
        // selectCustomField receives the typed text.
        if (model.getDname().equalsIgnoreCase("OTHER")) {
            showCustomfieldDialog(dialogCondtionTitle);
        } else {
            isCustomCondition = false;
            selectedTextview.setText(model.getDname());
        }
    }

    private void showCustomfieldDialog(String Dtitle) {
        CustomFieldDialog dialog = new CustomFieldDialog(this, this, Dtitle);
        dialog.show();
    }

    private void checkForCustomColor(Model_DaltaList model) {
        // Matches "CUSTOM" ignoring case and defers the field update to selectCustomField, as the
        // condition check does.
        if (model.getDname().equalsIgnoreCase("CUSTOM")) {
            showCustomfieldDialog(dialogColorTitle);
        } else {
            isCustomeColor = false;
            selectedTextview.setText(model.getDname());
        }

    }

    @Override
    public void selectCustomField(Dialog dialog, String customfield) {
        dialog.dismiss();
        // The target field is identified by reference comparison with selectedTextview; for color,
        // an empty entry leaves the flag false.
        if (selectedTextview == txt_color) {
            if (customfield.equalsIgnoreCase("")) {
                isCustomeColor = false;
            } else {
                isCustomeColor = true;
            }
        } else if (selectedTextview == txt_Condition) {
            if (customfield.equalsIgnoreCase("")) {
                isCustomCondition = false;
            } else {
                isCustomCondition = true;
            }
            isCustomCondition = true;
        }

        // The typed text, even when empty, replaces the field's text.
        selectedTextview.setText(customfield);
    }

    private void RequestForModel() {
        // Before any make is chosen selectedMake is null, so the user is asked to pick a make
        // instead of sending a request.
        if (selectedMake != null) {
            Req_GetModelList objModel = new Req_GetModelList();
            objModel.setMakeid(selectedMake.getDid());
            Request_GetModelList objRequest = new Request_GetModelList(this,
                    MyEnum.displayProgress.Show);
            objRequest.sendRequest(this, objModel);
        } else {
            displayErrorMessage(txt_color, "First select Make");
        }
    }

    /**
     * Checks fields in display order from year to title, then VIN, and stops at the first failure
     * with its message. For example, a 10-character VIN gives "Enter 17 digit VIN", while an empty
     * VIN passes. Description is not checked.
     */
    protected boolean doValidation() {

        boolean isValidate = false;

        if (txt_year.getText().length() > 0) {
            if (txt_make.getText().length() > 0) {
                if (txt_model.getText().length() > 0) {
                    if (txt_miles.getText().length() > 0) {
                        if (txt_color.getText().length() > 0) {
                            if (txt_engine.getText().length() > 0) {
                                if (txt_cylinder.getText().length() > 0) {
                                    if (txt_transmission.getText().length() > 0) {
                                        if (txt_Condition.getText().length() > 0) {
                                            if (txt_title.getText().length() > 0) {
                                                // VIN is optional, but must be 17 characters when given
                                                if (txt_vin.getText().length() == 0 || txt_vin.getText().length() == 17) {
                                                    // Reached only when every required field has text.
                                                    isValidate = true;
                                                } else {
                                                    validationMessage = "Enter 17 digit VIN";
                                                }
                                            } else {
                                                validationMessage = "Select Title";
                                            }
                                        } else {
                                            validationMessage = "Select Condition";
                                        }
                                    } else {
                                        validationMessage = "Select Transmission";
                                    }
                                } else {
                                    validationMessage = "Select Cylinder";
                                }
                            } else {
                                validationMessage = "Select Engine";
                            }
                        } else {
                            validationMessage = "Select Color";
                        }
                    } else {
                        validationMessage = "Enter Miles";
                    }
                } else {
                    validationMessage = "Select Model";
                }
            } else {
                validationMessage = "Select Make";
            }
        } else {
            validationMessage = "Select Year";
        }
        return isValidate;
    }

    /**
     * Copies field text, the make and model objects, and the custom flags into objModel; it does
     * no checking itself, as doValidation covers these fields.
     */
    protected void setData() {
        objModel.setYear(txt_year.getText().toString());
        objModel.setObjMake(selectedMake);
        objModel.setObjModel(selectedModel);
        objModel.setMiles(txt_miles.getText().toString());
        objModel.setEngine(txt_engine.getText().toString());
        objModel.setCylinder(txt_cylinder.getText().toString());
        objModel.setTransmission(txt_transmission.getText().toString());
        objModel.setTitle(txt_title.getText().toString());

        objModel.setIscustomcolor(isCustomeColor);
        objModel.setIscustomcondition(isCustomCondition);

        objModel.setVin(txt_vin.getText().toString());
        objModel.setDescription(txt_description.getText().toString());

        // With a custom condition, the typed text goes to customcondition and condition becomes
        // the literal string "null"; otherwise the text goes to condition.
        if (isCustomCondition) {
            objModel.setCustomcondition(txt_Condition.getText().toString());
            objModel.setCondition("null");
        } else {
            objModel.setCondition(txt_Condition.getText().toString());
        }

        // Color follows the same scheme: custom text goes to customcolor and color becomes the
        // string "null".
        if (isCustomeColor) {
            objModel.setCustomcolor(txt_color.getText().toString());
            objModel.setColor("null");
        } else {
            objModel.setColor(txt_color.getText().toString());
        }

    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Clears visible text only; selectedMake, selectedModel and both custom flags keep their
     * values.
     */
    public void btn_resetClick() {
        txt_year.setText("");
        txt_color.setText("");
        txt_make.setText("");
        txt_miles.setText("");
        txt_model.setText("");
        txt_color.setText("");
        txt_engine.setText("");
        txt_cylinder.setText("");
        txt_transmission.setText("");
        txt_Condition.setText("");
        txt_title.setText("");
        txt_vin.setText("");
        txt_description.setText("");
    }
}
