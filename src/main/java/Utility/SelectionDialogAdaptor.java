/*
 * A RecyclerView adapter that shows one text row per Model_DaltaList entry, using its Dname, and
 * reports taps by position. Each ViewHolder_2 keeps the click delegate and registers itself as its
 * row's click listener, so a tap calls onRecycleViewItemClick with the row view and the layout
 * position. The list is held by reference, so whoever changes it must notify the adapter before
 * the rows update.
 */
package Utility;

import Interface.OnRecycleviewItemClick;

import Model.Model_DaltaList;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvatro.www.R;

import java.util.ArrayList;

public class SelectionDialogAdaptor extends RecyclerView.Adapter<SelectionDialogAdaptor.ViewHolder_2> implements View.OnClickListener {

    public static class ViewHolder_2 extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView lbl_option;
        public TextView lbl_Dtitle;
        OnRecycleviewItemClick delegate;

        public ViewHolder_2(View itemView, OnRecycleviewItemClick listner) {

            super(itemView);
            itemView. setOnClickListener(this);
            this.delegate = listner;
            lbl_option = (TextView) itemView.findViewById(R.id.lbl_selectionrow_dialog);
        }

        @Override
        public void onClick(View v) {
            // The layout position matches the index in arrayList as long as the data hasn't
            // changed since the last layout; the top row gives 0.
            delegate.onRecycleViewItemClick(v, getLayoutPosition());
        }
    }

    ArrayList<Model_DaltaList> arrayList;
    OnRecycleviewItemClick recycleViewDelegate;

    public SelectionDialogAdaptor(ArrayList<Model_DaltaList> arrayList, OnRecycleviewItemClick recycleViewDelegate) {
        this.arrayList = arrayList;
        this.recycleViewDelegate = recycleViewDelegate;
    }

    @Override
    public SelectionDialogAdaptor.ViewHolder_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the root layout attributes from the row XML are
        // ignored, and the RecyclerView's default layout params apply.
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.selection_dialog_row_xml, null);
        layoutView.setOnClickListener(this);
        return new ViewHolder_2(layoutView, recycleViewDelegate);
    }

    @Override
    public void onBindViewHolder(SelectionDialogAdaptor.ViewHolder_2 holder, int position) {
        // Only lbl_option is filled; each row shows getDname of the entry at its position.
        holder.lbl_option.setText(arrayList.get(position).getDname());
    }

    @Override
    public int getItemCount() {
        // The row count follows the list size, so an empty list shows no rows.
        return arrayList.size();
    }

    @Override
    public void onClick(View v) {
        recycleViewDelegate.onRecycleViewItemClick(v, (int) v.getTag());
    }
}
