/*
 * Turns each booth record into a checkbox row for DialogEPICBroadcastList. Selection state lives
 * outside the adapter in AddEPICBroadcastActivity.booth_num, keyed by the displayed booth number,
 * so a check survives view recycling and closing the dialog. The rows list is the dialog's own
 * list, shared by reference.
 */
package com.valberia.dialogBox;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valberia.R;
import com.valberia.responseModels.MLABoothNumberResponse;
import com.valberia.ui.user.AddEPICBroadcastActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one checkbox per booth number. Checking or unchecking a box edits the shared static
 * AddEPICBroadcastActivity.booth_num list by the box's text.
 */
class EpicBoothNumberAdapter extends RecyclerView.Adapter<EpicBoothNumberAdapter.ViewHolder> {

    private Context context;
    /**
     * Same list object that the dialog clears and refills; the adapter never copies it.
     */
    private List<MLABoothNumberResponse.Datum> boothNumbers;

    public class ViewHolder extends RecyclerView.ViewHolder {

        CheckBox checkBox;

        public ViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.chkbName);
        }
    }

    public EpicBoothNumberAdapter(Context context, ArrayList<MLABoothNumberResponse.Datum> zipCodesList) {
        this.context = context;
        boothNumbers = zipCodesList;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final MLABoothNumberResponse.Datum boothN = boothNumbers.get(position);
        holder.checkBox.setText(boothN.getBoothNo());

        // Detaches the listener before restoring the state, so the setChecked call below does not
        // fire it; otherwise restoring a checked box would add its number to booth_num a second
        // time.
        holder.checkBox.setOnCheckedChangeListener(null);
        // Every bind shows the box checked only if its number is already in the shared list.
        holder.checkBox.setChecked(AddEPICBroadcastActivity.booth_num.contains(holder.checkBox.getText().toString()));

        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking adds the label text to booth_num and unchecking removes it; the bind
                // step above reads the same text back to decide the initial state.
                if (isChecked) {
                    holder.checkBox.setChecked(true);
                    AddEPICBroadcastActivity.booth_num.add(holder.checkBox.getText().toString());


                } else {
                    holder.checkBox.setChecked(false);
                    AddEPICBroadcastActivity.booth_num.remove(holder.checkBox.getText().toString());
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        // Row count follows the shared list, so it changes only once the dialog has refilled that
        // list and called notifyDataSetChanged.
        return boothNumbers.size();
    }

    @NonNull
    @Override
    public EpicBoothNumberAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
        // Inflated with the parent for layout params but not attached, as RecyclerView requires.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.epic_checkbox, parent, false);
        return new EpicBoothNumberAdapter.ViewHolder(view);
    }

}
