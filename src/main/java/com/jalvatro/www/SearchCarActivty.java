/*
 * Wires the text field to afterTextChanged, which sends a search request for the trimmed text, and
 * the list to onItemClick. Replies arrive in onPopulate, which refills searchList and refreshes
 * the adapter that shares that list.
 */
package com.jalvatro.www;

import Model.BaseModel;
import Model.Req_SearchCar;
import Model.Res_SearchCar;

import Parser.BaseParser;
import Parser.Parser_SearchCar;

import Request.Request_searchCar;

import Utility.MyEnum;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Make and model search: each change of the text asks the server, and the picked entry goes back
 * as "selectedmodel" with result code 1.
 */
public class SearchCarActivty extends BaseActivity implements TextWatcher, AdapterView.OnItemClickListener {
    EditText ed_search;
    /**
     * The adapter holds this same list, so changes made here show after notifyDataSetChanged.
     */
    ArrayList<Res_SearchCar> searchList = new ArrayList<>();
    Custom_searchcar_adaptor adaptor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_car);
        ed_search = (EditText) findViewById(R.id.search_ed_text);
        ed_search.addTextChangedListener(this);
        ListView list = (ListView) findViewById(R.id.search_list);
        adaptor = new Custom_searchcar_adaptor(this, searchList);
        list.setAdapter(adaptor);
        list.setOnItemClickListener(this);
        findViewById(R.id.search_btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back finishes without setResult, so the caller gets RESULT_CANCELED and no
                // extra.
                finish();
            }
        });
    }

    @Override
    public void afterTextChanged(Editable s) {
        Req_SearchCar req = new Req_SearchCar();
        req.setSearch_text(s.toString().trim());
        // One request goes out per edit, even when the trimmed text is empty.
        new Request_searchCar(this, MyEnum.displayProgress.NotShow).sendRequest(this, req);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void onPopulate(JSONObject response, BaseParser parser) {
        if (parser instanceof Parser_SearchCar) {
            BaseModel result = parser.doParsing(response);
            // A reply to an older text is dropped.
            if (ed_search.getText().toString().trim().equals(result.getName())) {
                searchList.clear();
                // A null model array leaves the list empty.
                if (result.getModelArray() != null) {
                    for (BaseModel model : result.getModelArray()) {
                        searchList.add((Res_SearchCar) model);
                    }
                }
                adaptor.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent it = new Intent();
        it.putExtra("selectedmodel", searchList.get(position));
        // The result code is 1 rather than RESULT_OK, so the caller must check for 1.
        setResult(1, it);
        finish();
    }
}
