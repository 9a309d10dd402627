/*
 * A cancelable list dialog along the bottom of the screen that shows one row per entry name and
 * reports the tapped row's index to a DialogDelegate. Both constructors fill arrayList and then
 * call setProperty, which sets up the window and then calls initView to bind the title and a
 * SelectionDialogAdaptor. The adapter calls back onRecycleViewItemClick here, which passes the
 * dialog itself and the position on to the delegate, so the delegate must be set before any tap.
 */
package Utility;

import Interface.DialogDelegate;
import Interface.OnRecycleviewItemClick;

import Model.Model_DaltaList;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.jalvatro.www.R;

import java.util.ArrayList;

public class DetailSelectionDialog extends Dialog implements OnRecycleviewItemClick {
    String title;
    DialogDelegate dialogDelegate;
    RecyclerView listview;
    TextView txt_title;
    ArrayList<String> arrayListpurchase;
    ArrayList<Model_DaltaList> arrayList;

    /**
     * Takes ready-made entries and a title; the list is kept by reference, so changes made to it
     * later show up when rows are bound again.
     */
    public DetailSelectionDialog(Context context, ArrayList<Model_DaltaList> arrayList, DialogDelegate dialogDelegate_documentDialog, String str) {
        super(context);
        this.arrayList = arrayList;
        this.dialogDelegate = dialogDelegate_documentDialog;
        this.title = str;
        setProperty();
    }

    /**
     * For plain string choices: arrayListpurchase keeps the original strings while arrayList holds
     * one wrapper per string, so index i in either list refers to the same choice.
     */
    public DetailSelectionDialog(Context context, ArrayList<String> arrayList, DialogDelegate dialogDelegate_documentDialog) {
        super(context);
        arrayListpurchase = arrayList;
        // the adapter shows Model_DaltaList names, so each string becomes one
        this.arrayList = new ArrayList<Model_DaltaList>();
        for (String item : arrayList) {
            Model_DaltaList model = new Model_DaltaList();
            model.setDname(item);
            this.arrayList.add(model);
        }
        this.dialogDelegate = dialogDelegate_documentDialog;
        title = title;
        setProperty();
    }

    private void setProperty() {
        // Android throws if a window feature is requested after content is set, so this call must
        // come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.detail_selection_dialog);
        // Full width and content height, anchored to the bottom by the next line, give a sheet
        // along the bottom edge.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        setCancelable(true);
        initView();
    }

    private void initView() {
        listview = (RecyclerView) findViewById(R.id.selection_dialog_listview);
        txt_title = (TextView) findViewById(R.id.tv_post2Dialog_title);
        txt_title.setText(title);
        listview.setLayoutManager(new LinearLayoutManager(getContext()));
        listview.setAdapter(new SelectionDialogAdaptor(arrayList, this));
    }

    @Override
    public void onRecycleViewItemClick(View view, int possition) {
        // The index is the row's position in arrayList, so the delegate maps it back to its own
        // list; a tap on the third row sends 2.
        dialogDelegate.didSelectedObject(this, possition);
    }

}
