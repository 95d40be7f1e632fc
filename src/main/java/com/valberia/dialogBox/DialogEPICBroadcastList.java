/*
 * Shows a dialog with a vertical list of booth-number checkboxes, driven by
 * EpicBoothNumberAdapter, plus cancel and submit buttons. The constructor inflates
 * R.layout.dialoglist and wires the views, so callers create the dialog first and then call
 * setBoothNumbers to fill or replace the list. Selections are not held here; the adapter writes
 * them into AddEPICBroadcastActivity's shared booth_num list. Either button records the choice in
 * the static cancelled flag, calls setupProgressDialog on the owning activity and dismisses, so
 * the context must be an AddEPICBroadcastActivity.
 */
package com.valberia.dialogBox;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valberia.R;
import com.valberia.interfaces.EPICBroadcastCallBack;
import com.valberia.responseModels.MLABoothNumberResponse;
import com.valberia.ui.user.AddEPICBroadcastActivity;

import java.util.ArrayList;
import java.util.List;

public class DialogEPICBroadcastList extends Dialog
        implements View.OnClickListener {

    Context context;
    /**
     * Static, so it outlives the dialog and reflects only the most recent button press: true after
     * cancel, false after submit.
     */
    public static boolean cancelled;

    public TextView cancelButton;
    public RecyclerView recyclerView;

    public TextView submitButton;
    private TextView noDataText;
    private EPICBroadcastCallBack callBack;
    EpicBoothNumberAdapter adapter;

    /**
     * Backing list handed to the adapter by reference; setBoothNumbers edits it in place so the
     * adapter sees the new rows without being rebuilt.
     */
    private ArrayList<MLABoothNumberResponse.Datum> boothNumbers = new ArrayList<>();


    public DialogEPICBroadcastList(Context context, EPICBroadcastCallBack listener) {
        super(context);
        callBack = listener;
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialoglist);
        // Views must be bound here, before any setBoothNumbers call, because that method touches
        // noDataText, recyclerView and adapter.
        setupViews(context);
    }

    private void setupViews(Context context) {
        try {
            cancelButton = findViewById(R.id.btnCancel);
            submitButton = findViewById(R.id.btnSubmit);
            noDataText = findViewById(R.id.txtNoData);
            submitButton.setOnClickListener(this);
            cancelButton.setOnClickListener(this);
            recyclerView = findViewById(R.id.rvBoothNumberSel);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(mLayoutManager);
            adapter = new EpicBoothNumberAdapter(context, boothNumbers);
            recyclerView.setAdapter(adapter);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setBoothNumbers(List<MLABoothNumberResponse.Datum> numbers) {
        try {
            // Replaces the rows rather than appending, by clearing and then adding. An empty input
            // shows the no-data text and hides the list; three numbers hide the text and show
            // three checkboxes.
            boothNumbers.clear();
            boothNumbers.addAll(numbers);
            if (boothNumbers.size() > 0) {
                noDataText.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                noDataText.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {
        // Only the flag value differs between the two buttons; both then hand control back to the
        // activity and close the dialog.
        switch (v.getId()) {
            case R.id.btnCancel:
                cancelled = true;
                ((AddEPICBroadcastActivity) context).setupProgressDialog();
                dismiss();
                break;
            case R.id.btnSubmit:
                cancelled = false;
                ((AddEPICBroadcastActivity) context).setupProgressDialog();
                dismiss();
                break;
        }
    }
}
