/*
 * Builds a complaint or suggestion form and posts it as one multipart request. initViews fixes
 * createType from the "tag" extra, clears the shared place and loads the category and MLA lists,
 * which fill the two spinners. The place comes back through the static Utilities fields that
 * onResume shows in tvEventLocation, and photos come back from the system picker into
 * selectedPhotoUris. On submit, clickLisnter checks the fields and submitComplaint reads the
 * photos, maps the spinner positions to list entries and sends everything.
 */
package com.valberia.ui.user;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valberia.R;
import com.valberia.base.BaseActivity;
import com.valberia.dao.CommonDao;
import com.valberia.responseModels.CategoryAndMLAResponse;
import com.valberia.responseModels.CreateComplainResponse;
import com.valberia.responseModels.EventCategoryResponse;
import com.valberia.utils.AppPreferences;
import com.valberia.utils.RetrofitClient;
import com.valberia.utils.Utilities;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.BufferedSource;
import okio.Okio;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Raises a complaint, or a suggestion when the "tag" extra says so (the tag is the title). Subject,
 * description, a category and the MLA it goes to (both lists from getmlaandcategorylist), Self or
 * Other beneficiary (name, EPIC and a 10-digit mobile), the place picked on
 * AddComplaintLocationActivity and photos are sent as multipart to createcomplaint.
 */
public class CreateCompainActivity extends BaseActivity {

    RecyclerView rcyImgPick;
    EditText mEdtSubject;
    EditText mEdtDescription;
    MaterialSpinner spCategory;
    MaterialSpinner spTagMLA;
    TextView tvHeaderTitle;
    TextView tvAddLocationTitle;
    RelativeLayout realtive_main;
    RelativeLayout noNetworkLayout;
    TextView tvEventLocation;
    RadioGroup rgType;
    EditText edtOtherName;
    EditText edtOtherEPIC;
    EditText edtOtherMobile;
    EditText edtLocation;
    LinearLayout liner_Other_container;

    private AppPreferences appPreferences;
    /**
     * Picked photo URIs. Each new pick replaces the whole list, and both the grid adapter and
     * submitComplaint read it.
     */
    private ArrayList<Uri> selectedPhotoUris = new ArrayList<>();
    /**
     * Filled from the server response. A spinner position p maps to entry p - 1 of the matching
     * list, because the submit checks treat position 0 as "nothing chosen".
     */
    private List<EventCategoryResponse.Mla> mlaList = new ArrayList<>();
    private List<EventCategoryResponse.Category> categoryList = new ArrayList<>();
    /**
     * Starts as "Self", which matches the layout before any radio change. It decides whether the
     * three Other-person checks run and whether those parts are sent empty.
     */
    private String beneficiaryType = "Self";
    /**
     * Sent as createType; the lists and the details screen show it ("Complaint No.", "Suggestion
     * Details").
     */
    private String createType = "Complaint";

    @Override
    public int getLayoutResId() {
        return R.layout.activity_create_complain;
    }

    /**
     * Sets the title from the extras, resets the shared location, wires the beneficiary radios and
     * loads the spinners if online.
     */
    @Override
    protected void initViews() {
        try {
            fontsOverride.applyFont((ViewGroup) findViewById(android.R.id.content));
            appPreferences = AppPreferences.create(this);
            // With no "tag" extra the header keeps its layout text and createType stays
            // "Complaint".
            String tag = getIntent().getStringExtra("tag");
            if (tag != null) {
                tvHeaderTitle.setText(tag);
                // The match ignores case, so "suggestion" also switches the type. Any other tag
                // still sends "Complaint" while showing the tag as the title.
                if (tag.equalsIgnoreCase("Suggestion")) {
                    createType = "Suggestion";
                }
            }
            if (getIntent().getStringExtra("location_title") != null) {
                tvAddLocationTitle.setText(getIntent().getStringExtra("location_title"));
            }

            // Clears the place left by an earlier screen; onResume shows the one picked here.
            Utilities.selectedAddress = "";
            // The coordinate fields are not reset here. The submit check only passes once
            // tvEventLocation has text, and that text comes from selectedAddress, which savePlace
            // writes together with the coordinates.
            Utilities.selectedLatLng = null;

            // The Other container is shown only while radioOther is checked. beneficiaryType
            // follows the checked id, and any other id leaves it unchanged.
            rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.radioSelf:
                            liner_Other_container.setVisibility(View.GONE);
                            beneficiaryType = "Self";
                            break;
                        case R.id.radioOther:
                            liner_Other_container.setVisibility(View.VISIBLE);
                            beneficiaryType = "Other";
                            break;
                    }
                }
            });

            refreshScreen();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs at start and from Retry, so a failed first load can be repeated. Only the online branch
     * makes the network request.
     */
    private void refreshScreen() {
        try {
            if (checkNetwork(true)) {
                noNetworkLayout.setVisibility(View.GONE);
                realtive_main.setVisibility(View.VISIBLE);
                loadCategoriesAndMLA();
            } else {
                realtive_main.setVisibility(View.GONE);
                noNetworkLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadCategoriesAndMLA() {
        try {
            showProgressDialog();
            CommonDao commonDao = new CommonDao();
            commonDao.api_token = appPreferences.getString("auth");
            // The stored auth token goes in the request body. Any status other than 200 leaves
            // both lists empty, so the spinners offer nothing and the submit checks stop at the
            // category.
            RetrofitClient.getApiService().getAllCategory_and_MLA(commonDao).enqueue(new Callback<CategoryAndMLAResponse>() {
                @Override
                public void onResponse(Call<CategoryAndMLAResponse> call, Response<CategoryAndMLAResponse> response) {
                    hideProgressDialog();
                    if (response == null || response.body() == null) {
                        showErrorAlert(getString(R.string.server_not_responding));
                    } else if (response.body().getStatusCode() != 200) {
                        showErrorAlert(response.body().getMessage());
                    } else {
                        // Both lists are replaced together before the spinners are rebuilt, which
                        // keeps the position-to-index mapping at submit in step with what the user
                        // saw.
                        mlaList = response.body().getMla();
                        categoryList = response.body().getCategory();
                        populateSpinners();
                    }
                }

                @Override
                public void onFailure(Call<CategoryAndMLAResponse> call, Throwable e) {
                    hideProgressDialog();
                    e.printStackTrace();
                    showErrorAlert(getString(R.string.request_failure_msg));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void populateSpinners() {
        // ArrayAdapter shows each entry through its toString, so that method decides the text of
        // the category and MLA rows.
        ArrayAdapter<EventCategoryResponse.Category> categoryAdapter = new ArrayAdapter<>(this, R.layout.spinner_item_layout, categoryList);
        categoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spCategory.setAdapter(categoryAdapter);
        ArrayAdapter<EventCategoryResponse.Mla> mlaAdapter = new ArrayAdapter<>(this, R.layout.spinner_item_layout, mlaList);
        mlaAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spTagMLA.setAdapter(mlaAdapter);
    }

    /**
     * The submit checks run in order and stop at the first empty or invalid field.
     */
    public void clickLisnter(View view) {
        try {
            switch (view.getId()) {
                case R.id.ivBack:
                    onBackPressed();
                    break;
                case R.id.txtLocation:
                case R.id.tvEventLocation:
                case R.id.ivAddLocation:
                    // The picker screen writes the Utilities place fields and finishes. onResume
                    // then shows the address when this screen returns.
                    startActivity(new Intent(this, AddComplaintLocationActivity.class));
                    break;
                case R.id.tvUpload:
                    // The system picker; the result comes back in onActivityResult with code 532.
                    startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                            .addCategory(Intent.CATEGORY_OPENABLE)
                            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true), 532);
                    break;
                case R.id.tvRetry:
                    refreshScreen();
                    break;
                // The mobile check compares only the trimmed length with 10. For example,
                // "9876543210 " trims to ten characters and passes, while "987654321" fails.
                case R.id.btnSubmit:
                    if (mEdtSubject.getText().toString().trim().isEmpty()) {
                        mEdtSubject.requestFocus();
                        showErrorAlert("Please enter subject");
                    } else if (mEdtDescription.getText().toString().trim().isEmpty()) {
                        mEdtDescription.requestFocus();
                        showErrorAlert("Please enter description");
                    } else if (spCategory.getSelectedItemPosition() == 0) {
                        showErrorAlert("Please select category");
                    } else if (spTagMLA.getSelectedItemPosition() == 0) {
                        showErrorAlert("Please select MLA");
                    } else if (tvEventLocation.getText().toString().trim().isEmpty()) {
                        showErrorAlert("Please add location");
                    } else if (beneficiaryType.equalsIgnoreCase("Other") && edtOtherName.getText().toString().trim().isEmpty()) {
                        edtOtherName.requestFocus();
                        showErrorAlert("Please enter name");
                    } else if (beneficiaryType.equalsIgnoreCase("Other") && edtOtherEPIC.getText().toString().trim().isEmpty()) {
                        edtOtherEPIC.requestFocus();
                        showErrorAlert("Please enter EPIC number");
                    } else if (beneficiaryType.equalsIgnoreCase("Other") && edtOtherMobile.getText().toString().trim().length() != 10) {
                        edtOtherMobile.requestFocus();
                        showErrorAlert("Please enter valid mobile number");
                    } else if (checkNetwork(true)) {
                        submitComplaint();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps a string as a text/plain part. Every form field except the photos is sent this way.
     */
    private RequestBody text(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    /**
     * Parts go in the order of createComplain's parameters. For "Self" the other-person fields are
     * empty. The address is the one typed, else the one picked on the map.
     */
    private void submitComplaint() {
        try {
            showProgressDialog();
            boolean self = beneficiaryType.equalsIgnoreCase("Self");
            // The typed address wins. When it is empty, the text shown from the map pick is sent
            // instead, and the earlier check ensures that text is not empty.
            String address = edtLocation.getText().toString().trim();
            if (address.isEmpty()) {
                address = tvEventLocation.getText().toString().trim();
            }
            List<MultipartBody.Part> documents = new ArrayList<>();
            // Each photo is read fully into memory before the call is built. A URI that cannot be
            // opened or read throws into the outer catch, so no request is sent and the failure
            // alert is shown.
            for (int i = 0; i < selectedPhotoUris.size(); i++) {
                Uri uri = selectedPhotoUris.get(i);
                byte[] bytes;
                try (BufferedSource source = Okio.buffer(Okio.source(getContentResolver().openInputStream(uri)))) {
                    bytes = source.readByteArray();
                }
                String type = getContentResolver().getType(uri);
                // The content type comes from the resolver, with image/jpeg when it is unknown.
                // The part name is "documents[]" for every photo, and the file names are
                // photo0.jpg, photo1.jpg and so on, whatever the real type.
                RequestBody file = RequestBody.create(MediaType.parse(type != null ? type : "image/jpeg"), bytes);
                documents.add(MultipartBody.Part.createFormData("documents[]", "photo" + i + ".jpg", file));
            }
            // Spinner positions are shifted down by one to index the lists. For example, category
            // position 3 sends the id of categoryList.get(2). The coordinates go as the decimal
            // text of the doubles.
            RetrofitClient.getApiService().createComplain(text(appPreferences.getString("auth")),
                    text(mEdtSubject.getText().toString().trim()),
                    text("" + categoryList.get(spCategory.getSelectedItemPosition() - 1).getId()),
                    text(mEdtDescription.getText().toString().trim()),
                    text("1"),
                    text("" + mlaList.get(spTagMLA.getSelectedItemPosition() - 1).getId()),
                    text("" + Utilities.selectedLatitude),
                    text("" + Utilities.selectedLongitude),
                    text("No"),
                    text(beneficiaryType),
                    text(self ? "" : edtOtherName.getText().toString().trim()),
                    text(self ? "" : edtOtherEPIC.getText().toString().trim()),
                    text(self ? "" : edtOtherMobile.getText().toString().trim()),
                    documents, text(address), text(createType)).enqueue(new Callback<CreateComplainResponse>() {
                @Override
                public void onResponse(Call<CreateComplainResponse> call, Response<CreateComplainResponse> response) {
                    hideProgressDialog();
                    if (response == null || response.body() == null) {
                        showErrorAlert(getString(R.string.server_not_responding));
                    } else if (response.body().getStatusCode() == 200) {
                        // On success the server's message is shown as a toast and the screen
                        // closes, so the form is not sent twice.
                        Toast.makeText(CreateCompainActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        showErrorAlert(response.body().getMessage());
                    }
                }

                @Override
                public void onFailure(Call<CreateComplainResponse> call, Throwable e) {
                    hideProgressDialog();
                    e.printStackTrace();
                    showErrorAlert(getString(R.string.request_failure_msg));
                }
            });
        } catch (Exception e) {
            // This catch hides the dialog opened above, since no callback will run when building
            // the request fails.
            hideProgressDialog();
            e.printStackTrace();
            showErrorAlert(getString(R.string.request_failure_msg));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The pick replaces the earlier one: several photos come as ClipData, one as getData().
        if (requestCode == 532 && resultCode == RESULT_OK && data != null) {
            // A fresh list is created even when the result holds no URIs, so an empty result still
            // clears the earlier pick.
            selectedPhotoUris = new ArrayList<>();
            // ClipData is checked first: a multi-select result carries its items there, and
            // getData() is the fallback for a single photo.
            if (data.getClipData() != null) {
                for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                    selectedPhotoUris.add(data.getClipData().getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                selectedPhotoUris.add(data.getData());
            }
            showSelectedImages();
        }
    }

    /**
     * Shows the picked photos in a 3-column grid.
     */
    private void showSelectedImages() {
        // The layout manager and adapter are created anew on each pick, and the adapter reads the
        // current list. Cell height is 100 dp in pixels, for example 200 px at density 2.0.
        rcyImgPick.setLayoutManager(new GridLayoutManager(this, 3));
        rcyImgPick.setNestedScrollingEnabled(false);
        rcyImgPick.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView imageView = new ImageView(parent.getContext());
                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (100 * getResources().getDisplayMetrics().density)));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return new RecyclerView.ViewHolder(imageView) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // Glide loads the content URI straight from the picker result and center-crops it
                // to the cell.
                Glide.with(CreateCompainActivity.this).load(selectedPhotoUris.get(position)).centerCrop().into((ImageView) holder.itemView);
            }

            @Override
            public int getItemCount() {
                return selectedPhotoUris.size();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the place picked on AddComplaintLocationActivity; the submit check reads it.
        if (tvEventLocation != null) {
            // On the first resume after initViews this shows the empty text it just set. After a
            // pick on the map screen it shows the saved address.
            tvEventLocation.setText(Utilities.selectedAddress);
        }
    }
}
