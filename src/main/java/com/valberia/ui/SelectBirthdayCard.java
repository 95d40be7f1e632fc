/*
 * Lets the user pick a card template from a two-column grid fetched from the server, then emails
 * it to the user ids passed in the launching intent. initViews styles the default tab as active
 * and loads the templates. Pull-to-refresh and either tab reload them through setupProgressDialog,
 * which swaps in a new adapter when the server returns a non-empty list. Tapping a grid cell
 * records selectedTemplate and enables the send button. eventListener calls sendEmail only when a
 * template is chosen, and a successful send returns to the user dashboard as a fresh task.
 */
package com.valberia.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valberia.R;
import com.valberia.adapters.Default_Select_Card_Adapter;
import com.valberia.base.BaseActivity;
import com.valberia.custom.RecyclerItemClickListener;
import com.valberia.dao.TemplateDataModel;
import com.valberia.dao.TemplateModel;
import com.valberia.models.EmailRequestModel;
import com.valberia.models.ResponseMessage;
import com.valberia.models.TempleateRequestModel;
import com.valberia.ui.user.UserDashboardActivity;
import com.valberia.utils.AppPreferences;
import com.valberia.utils.RestInterfaces;
import com.valberia.utils.RetrofitClient;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectBirthdayCard extends  BaseActivity {

    RecyclerView imageRecycleView;



    LinearLayout lineardefault;

    LinearLayout linearCustom;

    TextView defalut;

    SwipeRefreshLayout swipeRefreshLayout;

    TextView custom;
    ImageView ivBack;
    Button send_mail;

    /**
     * Set to 1 or 2 by the tab clicks in eventListener.
     */
    int selectedTab;
    /**
     * Replaced on each non-empty template response; the item click listener calls selectItem on
     * it.
     */
    Default_Select_Card_Adapter adapter;
    private AppPreferences preferences;
    /**
     * The template chosen in the grid. It is cleared on refresh and on a tab switch, and sendEmail
     * needs it to be non-null.
     */
    private TemplateDataModel selectedTemplate;
    @Override
    public int getLayoutResId() {
        return R.layout.content_select_birthday_card;
    }

    @Override
    protected void initViews() {

        imageRecycleView = (RecyclerView) findViewById(R.id.imageRecycleView);
        // Two columns per row.
        imageRecycleView.setLayoutManager(new GridLayoutManager(SelectBirthdayCard.this, 2));
        preferences = AppPreferences.create(SelectBirthdayCard.this);

        // Start with the default tab highlighted and the custom tab dimmed, matching what the
        // lineardefault click sets.
        defalut.setTextColor(getResources().getColor(R.color.colorAccent));
        custom.setTextColor(getResources().getColor(R.color.txt_color));
        lineardefault.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_all_feeds_active));
        linearCustom.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_all_events_deactive));

        // The initial template load runs only when checkNetwork passes.
        if (checkNetwork(true)){
            setupProgressDialog();
        }

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (checkNetwork(true)) {
                    setupProgressDialog();
                    // A reload may replace the adapter and its items, so the old selection is
                    // dropped.
                    selectedTemplate = null;
                }
            }
        });

        // Highlight the tapped card and remember it as the template to send
        imageRecycleView.addOnItemTouchListener(
                new RecyclerItemClickListener(SelectBirthdayCard.this, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override public void onItemClick(View view, int position) {
                        // The border is picked from isImageSelected after selectItem has run:
                        // customborder when it is true, customwhite when it is false.
                        List<TemplateDataModel> list = ((Default_Select_Card_Adapter)imageRecycleView.getAdapter()).getTemplates();
                        adapter.selectItem(position);
                        LinearLayout imageLinearLyout = (LinearLayout) view.findViewById(R.id.imageLinearLyout);
                        imageLinearLyout.setBackground(ContextCompat.getDrawable(SelectBirthdayCard.this,
                                list.get(position).isImageSelected() ? R.drawable.customborder : R.drawable.customwhite));
                        // Whatever the selection state, the tapped item becomes selectedTemplate
                        // and sending is enabled.
                        selectedTemplate = ((Default_Select_Card_Adapter)imageRecycleView.getAdapter()).getItem(position);
                        send_mail.setEnabled(true);
                    }
                })
        );
    }

    /**
     * Fetches all templates and shows them in the grid, with the swipe spinner visible while the
     * request is in flight. The request's templateName carries the stored auth value.
     */
    private void setupProgressDialog(){
        swipeRefreshLayout.setRefreshing(true);
        RestInterfaces apiService = RetrofitClient.getApiService();
        TempleateRequestModel templeateRequestModel = new TempleateRequestModel();
        templeateRequestModel.templateName = preferences.getString("auth");
        apiService.getAllTemplate(templeateRequestModel).enqueue(new Callback<TemplateModel>() {
            @Override
            public void onResponse(Call<TemplateModel> call, Response<TemplateModel> response) {
                swipeRefreshLayout.setRefreshing(false);
                // A null body or null data leaves the grid as it was. An empty list also keeps the
                // previous adapter, so earlier cards stay visible.
                if (response != null && response.body() != null && response.body().getData() != null){
                    if (response.body().getData().size() > 0){
                        adapter = new Default_Select_Card_Adapter(SelectBirthdayCard.this, response.body().getData());
                        imageRecycleView.setAdapter(adapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<TemplateModel> call, Throwable t) {
                // A failure only stops the spinner; the grid is not cleared.
                swipeRefreshLayout.setRefreshing(false);
                t.printStackTrace();
            }
        });
    }

    /**
     * Posts the chosen template id and the user ids to the email endpoint. Callers must ensure
     * selectedTemplate is non-null, and the launching intent must carry an integer list under
     * "arraylist". If the extras are absent, the resulting exception is caught by eventListener's
     * handler.
     */
    private void sendEmail(){
        RestInterfaces apiService = RetrofitClient.getApiService();
        EmailRequestModel emailRequestModel = new EmailRequestModel();
        emailRequestModel.setApiToken(preferences.getString("auth"));
        emailRequestModel.setTemplateId(selectedTemplate.getId());
        emailRequestModel.setUserIds(getIntent().getExtras().getIntegerArrayList("arraylist"));

        // The blocking dialog is hidden in both callbacks.
        showProgressDialog();

        apiService.getResponseEmail(emailRequestModel).enqueue(new Callback<ResponseMessage>() {
            @Override
            public void onResponse(Call<ResponseMessage> call, Response<ResponseMessage> response) {
                hideProgressDialog();
                if (response != null && response.body() != null){
                    showSuccessAlert(response.body().getMessage());
                    // The one-second delay lets the success alert be seen before the dashboard
                    // starts. NEW_TASK with CLEAR_TASK removes this screen and everything beneath
                    // it.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(SelectBirthdayCard.this, UserDashboardActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }, 1000);
                }
            }

            @Override
            public void onFailure(Call<ResponseMessage> call, Throwable t) {
                hideProgressDialog();
                t.printStackTrace();
            }
        });
    }
    /**
     * Shared click handler that the view binding attaches to both tabs, the back icon and the send
     * button. Any exception is printed and swallowed.
     */
    public void eventListener(View view) {
        try {
            switch (view.getId()) {
                case R.id.lineardefault:
                    selectedTemplate = null;
                    // Both branches apply the same colours and drawables, but below Jelly Bean the
                    // older setBackgroundDrawable call is used instead of setBackground.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        defalut.setTextColor(getResources().getColor(R.color.colorAccent));
                        custom.setTextColor(getResources().getColor(R.color.txt_color));
                        lineardefault.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.bg_all_feeds_active));
                        linearCustom.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.bg_all_events_deactive));
                    } else {
                        defalut.setTextColor(getResources().getColor(R.color.colorAccent));
                        custom.setTextColor(getResources().getColor(R.color.txt_color));
                        lineardefault.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_all_feeds_active));
                        linearCustom.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_all_events_deactive));
                    }
                    selectedTab = 1;
                    if (checkNetwork(true)) {
                        setupProgressDialog();
                    }
                    break;
                case R.id.linearCustom:
                    // Switching to the custom tab also clears the selection and reloads through
                    // the same request as the default tab, so both tabs show data from the same
                    // endpoint.
                    selectedTemplate = null;
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        defalut.setTextColor(getResources().getColor(R.color.txt_color));
                        custom.setTextColor(getResources().getColor(R.color.colorAccent));
                        lineardefault.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.bg_all_feeds_deactive));
                        linearCustom.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.bg_evets_active));
                    } else {

                        defalut.setTextColor(getResources().getColor(R.color.txt_color));
                        custom.setTextColor(getResources().getColor(R.color.colorAccent));
                        lineardefault.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_all_feeds_deactive));
                        linearCustom.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_evets_active));
                    }
                    selectedTab = 2;
                    if (checkNetwork(true)) {
                        setupProgressDialog();
                    }
                    break;
                case R.id.ivBack:
                    finish();
                    break;
                case R.id.send_mail:
                    // With no network nothing happens here. With a network but no template, an
                    // error alert is shown.
                    if (checkNetwork(true)){
                        if (selectedTemplate != null){
                            sendEmail();
                        } else {
                            showErrorAlert("Please select template first");
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
