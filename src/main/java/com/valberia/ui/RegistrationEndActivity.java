/*
 * Walks the user through picking country, state, district, MP constituency and MLA assembly, then
 * submits the rest of a registration. Each spinner's selection listener fires the network load for
 * the next level, and each load's callback replaces the matching list and rebuilds that spinner's
 * adapter. The chain runs from initViews through loadCountries, loadStates, loadDistricts,
 * loadMpConstituencies and loadAssemblies. The selected*Index fields and the cached lists are read
 * later by the build*Dao methods to form each request. Done validates every spinner, posts the
 * registration, stores the returned session in AppPreferences and opens the dashboard after a
 * one-second delay.
 */
package com.valberia.ui;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.iid.FirebaseInstanceId;
import com.valberia.R;
import com.valberia.base.BaseActivity;
import com.valberia.dao.AssemblyDao;
import com.valberia.dao.ConstituencyDao;
import com.valberia.dao.CountryDao;
import com.valberia.dao.DistrictDao;
import com.valberia.dao.RegistrationDao;
import com.valberia.dao.StateDao;
import com.valberia.responseModels.DistrictResponse;
import com.valberia.responseModels.LoginRegResponse;
import com.valberia.responseModels.StateResponse;
import com.valberia.ui.user.UserDashboardActivity;
import com.valberia.utils.AppPreferences;
import com.valberia.utils.RetrofitClient;
import com.valberia.utils.Utilities;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegistrationEndActivity extends BaseActivity {

    TextView mUserName;


    MaterialSpinner spCountry;

    MaterialSpinner spState;

    MaterialSpinner spDistrict;

    EditText edtBoothNumber;

    EditText edtAddress;

    EditText edtRelationName;

    EditText mEdtBuildingAddress;

    EditText mEdtStreetAddress;

    EditText mEdtReffral;

    MaterialSpinner mpConsistancySpinner;

    MaterialSpinner mlaAssemblySpinner;

    TextInputLayout til_relationName;

    TextInputLayout til_address;

    TextInputLayout til_boothNumber;

    /**
     * Raw spinner positions taken from the selection listeners, not list indexes.
     * buildAssemblyDao, buildConstituencyDao and buildDistrictDao read them directly as indexes
     * into the cached lists.
     */
    private int selectedStateIndex;
    private int selectedDistrictIndex;
    private int selectedConstituencyIndex;
    private int selectedAssemblyIndex;


    private AppPreferences appPreferences;

    /**
     * Sent as StateDao.CountryId. The country listener sets it, so it holds 0 until the first
     * country selection.
     */
    int selectedCountryId;

    /**
     * Each list is replaced by a load callback and backs the adapter that was built with it. The
     * buildDao methods index into these same lists, so a list and its spinner must come from the
     * same response.
     */
    private List<StateResponse.Datum> stateList = new ArrayList<>();
    private List<DistrictResponse.Datum> districtList = new ArrayList<>();
    /**
     * Rebuilt on every buildRegistrationDao call and sent as refrel_code. It is either empty or
     * holds one map with the key "code".
     */
    private ArrayList<HashMap<String, String>> referralList = new ArrayList<>();
    private List<DistrictResponse.Datum> constituencyList = new ArrayList<>();
    private List<DistrictResponse.Datum> assemblyList = new ArrayList<>();
    private List<CountryDao.Datum> countryList = new ArrayList<>();
    /**
     * Read from the launching intent's "role" extra. The value "3" shows the relation name,
     * address and booth number fields and switches which address is sent.
     */
    String role = "";

    @Override
    public int getLayoutResId() {
        return R.layout.activity_registration_end;
    }


    @Override
    protected void initViews() {
        // Applies the shared font to the whole content view before any text is set.
        fontsOverride.applyFont((ViewGroup) findViewById(android.R.id.content));
        // The push token is kept in a static field on Utilities for other code to read, not passed
        // in the registration request built here.
        Utilities.firebaseToken = FirebaseInstanceId.getInstance().getToken();
        appPreferences = AppPreferences.create(this);
        // The launching intent must carry extras holding "role" and "name". Without the extras
        // bundle, getExtras() returns null and this line throws. Without "role", the
        // equalsIgnoreCase call below throws.
        role = getIntent().getExtras().getString("role");
        mUserName.setText("Hi " + getIntent().getExtras().getString("name"));

        // The three role-"3" fields are only made visible here and never hidden, so their default
        // visibility comes from the layout.
        if (role.equalsIgnoreCase("3")) {
            til_relationName.setVisibility(View.VISIBLE);
            til_address.setVisibility(View.VISIBLE);
            til_boothNumber.setVisibility(View.VISIBLE);
        }
        // Starts the whole location cascade. If the network check fails, nothing loads and every
        // spinner stays at its hint.
        if (checkNetwork(true))
            loadCountries();
    }

    public void btnClickListners(View v) {
        // Only the Done button is handled, and any other view id does nothing.
        switch (v.getId()) {
            case R.id.btnDone:
                String msg = null;
                // The checks run top to bottom and only the first failing level is reported. For
                // example, with country and state chosen but district still on its hint (position
                // 0), the user sees district_empty even if the later spinners are also empty.
                if (spCountry.getSelectedItemPosition() == 0) {
                    msg = "Please select country";
                } else if (spState.getSelectedItemPosition() == 0) {
                    msg = getString(R.string.state_empty);
                } else if (spDistrict.getSelectedItemPosition() == 0) {
                    msg = getString(R.string.district_empty);
                } else if (mpConsistancySpinner.getSelectedItemPosition() == 0) {
                    msg = getString(R.string.consistuncy_empty);
                } else if (mlaAssemblySpinner.getSelectedItemPosition() == 0) {
                    msg = getString(R.string.assembly_empty);
                }

                // No request is sent unless every spinner passed the check and the network check
                // succeeds.
                if (msg != null) {
                    showErrorAlert(msg);
                } else {
                    if (checkNetwork(true))
                        submitRegistration();
                }

                break;

        }
    }


    /**
     * Binds stateList to spState. Any state selection sends a district request built from the new
     * position.
     */
    private void setupStateSpinner() {

        ArrayAdapter<StateResponse.Datum> stateAdapter = new ArrayAdapter<>(RegistrationEndActivity.this, R.layout.spinner_item_layout, stateList);
        stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spState.setAdapter(stateAdapter);

        spState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Position -1 is clamped to 0, so buildDistrictDao never indexes with -1.
                    selectedStateIndex = position;
                    if (selectedStateIndex == -1)
                        selectedStateIndex = 0;

                    if (checkNetwork(true))
                        loadDistricts();

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Runs one second after the success alert is shown. For role ids 2 to 8 it opens
     * UserDashboardActivity, and only role 4 adds the "dashboard" extra set to "true". Any other
     * role id opens nothing, but finishAffinity still runs.
     */
    private void redirectAfterLogin(final Response<LoginRegResponse> response) {
        Handler handler = new Handler();
        final Runnable r = new Runnable() {
            @Override
            public void run() {
                // Assumes a non-null body. submitRegistration only calls this after checking that
                // the body is not null.
                switch (response.body().getRoleId()) {
                    case 2:
                        startActivity(new Intent(RegistrationEndActivity.this, UserDashboardActivity.class));
                        break;
                    case 3:
                        startActivity(new Intent(RegistrationEndActivity.this, UserDashboardActivity.class));
                        break;
                    case 4:
                        startActivity(new Intent(RegistrationEndActivity.this, UserDashboardActivity.class).putExtra("dashboard","true"));
                        break;
                    case 5:
                        startActivity(new Intent(RegistrationEndActivity.this, UserDashboardActivity.class));
                        break;
                    case 6:
                        startActivity(new Intent(RegistrationEndActivity.this, UserDashboardActivity.class));
                        break;
                    case 7:
                        startActivity(new Intent(RegistrationEndActivity.this, UserDashboardActivity.class));
                        break;
                    case 8:
                        startActivity(new Intent(RegistrationEndActivity.this, UserDashboardActivity.class));
                        break;
                }
                // Runs for every role, including those with no case, so this screen and the
                // earlier ones in the task are always closed after the delay.
                finishAffinity();
            }
        };
        // The Handler is created on the thread running the Retrofit callback, so the redirect also
        // runs there one second later, giving the success alert time to show.
        handler.postDelayed(r, 1000);
    }

    /**
     * Requests assemblies for the current state, district and constituency. No progress dialog is
     * shown, and only a non-null data list replaces assemblyList and rebuilds the assembly
     * spinner.
     */
    private void loadAssemblies() {

        Call<DistrictResponse> callAssembly = RetrofitClient.getApiService().getAssembly(buildAssemblyDao());
        callAssembly.enqueue(new Callback<DistrictResponse>() {
            @Override
            public void onFailure(Call<DistrictResponse> call, Throwable t) {
                t.printStackTrace();
                showErrorAlert(getString(R.string.request_failure_msg));
            }

            @Override
            public void onResponse(Call<DistrictResponse> call, Response<DistrictResponse> response) {
                // A missing response or body ends in the generic alert. An error code shows the
                // server's message, and a null data list leaves the old spinner in place.
                if (response != null && response.body() != null) {
                    if (response.code() == 400 || response.code() == 401 || response.code() == 500 || response.code() == 404) {
                        showErrorAlert(response.body().getMessage());
                    } else {

                        if (response.body().getData() != null) {
                            // Clearing first also empties the list the previous adapter holds,
                            // just before that adapter is replaced.
                            if (assemblyList.size() > 0)
                                assemblyList.clear();

                            assemblyList = response.body().getData();
                            setupAssemblySpinner();
                        }
                    }
                } else {
                    showErrorAlert("Server not responding");
                }
            }
        });
    }

    /**
     * Same flow as loadAssemblies, with two differences: it builds the request from state and
     * district only, and a transport failure shows a Toast instead of an alert dialog.
     */
    private void loadMpConstituencies() {
        Call<DistrictResponse> callConstituency = RetrofitClient.getApiService().getMpCOnstituency(buildConstituencyDao());
        callConstituency.enqueue(new Callback<DistrictResponse>() {
            @Override
            public void onFailure(Call<DistrictResponse> call, Throwable t) {
                t.printStackTrace();
                Toast.makeText(getApplicationContext(), getString(R.string.request_failure_msg), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(Call<DistrictResponse> call, Response<DistrictResponse> response) {
                if (response != null && response.body() != null) {
                    if (response.code() == 400 || response.code() == 401 || response.code() == 500 || response.code() == 404) {
                        showErrorAlert(response.body().getMessage());
                    } else {

                        if (response.body().getData() != null) {
                            if (constituencyList.size() > 0)
                                constituencyList.clear();

                            constituencyList = response.body().getData();
                            setupConstituencySpinner();
                        }
                    }
                } else {
                    showErrorAlert("Server not responding");
                }
            }
        });
    }

    /**
     * Takes no parameters and loads the country list once on startup, with a progress dialog that
     * is hidden on both success and failure.
     */
    private void loadCountries() {
        showProgressDialog();
        Call<CountryDao> callCountry = RetrofitClient.getApiService().getCountryList();
        callCountry.enqueue(new Callback<CountryDao>() {
            @Override
            public void onFailure(Call<CountryDao> call, Throwable t) {
                hideProgressDialog();
                t.printStackTrace();
                showErrorAlert(getString(R.string.request_failure_msg));
            }

            @Override
            public void onResponse(Call<CountryDao> call, Response<CountryDao> response) {
                hideProgressDialog();
                if (response != null && response.body() != null) {
                    // Unlike the other loaders, this one needs an HTTP success and then also
                    // checks the status code inside the body. If the body is present but
                    // isSuccessful is false, no message is shown at all.
                    if (response.isSuccessful()) {
                        if (response.body().getStatusCode() == 400 || response.body().getStatusCode() == 401 || response.body().getStatusCode() == 500 || response.body().getStatusCode() == 404) {
                            showErrorAlert(response.body().getStatusText());
                        } else {
                            // An empty list leaves the country spinner without an adapter, so the
                            // cascade stops here.
                            if (response.body().getData().size() > 0) {
                                countryList = response.body().getData();
                                setupCountrySpinner();
                            }
                        }
                    }
                } else {
                    showErrorAlert("Server not responding");
                }
            }
        });
    }

    /**
     * Asks for the districts of the current state, using getStatusCode from the body rather than
     * the HTTP code, then rebuilds the district spinner.
     */
    private void loadDistricts() {
        showProgressDialog();
        Call<DistrictResponse> callDistrict = RetrofitClient.getApiService().getDistrictList(buildDistrictDao());
        callDistrict.enqueue(new Callback<DistrictResponse>() {
            @Override
            public void onFailure(Call<DistrictResponse> call, Throwable t) {
                hideProgressDialog();
                t.printStackTrace();
                showErrorAlert(getString(R.string.request_failure_msg));
            }

            @Override
            public void onResponse(Call<DistrictResponse> call, Response<DistrictResponse> response) {
                hideProgressDialog();
                if (response != null && response.body() != null) {
                    // A status of 400, 401, 404 or 500 inside the body is treated as an error even
                    // when the HTTP call succeeded.
                    if (response.body().getStatusCode() == 400 || response.body().getStatusCode() == 401 || response.body().getStatusCode() == 500 || response.body().getStatusCode() == 404) {
                        showErrorAlert(response.body().getMessage());
                    } else {

                        if (response.body().getData() != null) {
                            if (districtList.size() > 0)
                                districtList.clear();

                            districtList = response.body().getData();
                            setupDistrictSpinner();
                        }
                    }
                } else {
                    showErrorAlert("Server not responding");
                }
            }
        });
    }

    /**
     * Posts the filled RegistrationDao. Replies branch three ways on the body's status code: an
     * error alert, the pending screen for 403, or a stored session followed by the redirect.
     */
    private void submitRegistration() {
        showProgressDialog();
        Call<LoginRegResponse> callRegistration = RetrofitClient.getApiService().getRegistration(buildRegistrationDao());
        callRegistration.enqueue(new Callback<LoginRegResponse>() {
            @Override
            public void onFailure(Call<LoginRegResponse> call, Throwable t) {
                hideProgressDialog();
                t.printStackTrace();
                showErrorAlert(getString(R.string.request_failure_msg));
            }

            @Override
            public void onResponse(final Call<LoginRegResponse> call, final Response<LoginRegResponse> response) {
                hideProgressDialog();
                // Checked before any getStatusCode call, because every branch below reads the
                // body.
                if (response.body() == null) {
                    showErrorAlert("Server not responding");
                    return;
                }
                if (response.body().getStatusCode() == 400 || response.body().getStatusCode() == 401 || response.body().getStatusCode() == 500 || response.body().getStatusCode() == 404) {
                    showErrorAlert(response.body().getMessage());
                } else {
                    // Status 403 sends the user to RegistrationPendingActivity and finishes this
                    // screen without saving anything to preferences.
                    if (response.body().getStatusCode() == 403) {
                        Intent intent = new Intent(RegistrationEndActivity.this, RegistrationPendingActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        showSuccessAlert(response.body().getMessage());
                        // Concatenating with "" turns a null picture into the text "null". The
                        // follower count always starts at "0".
                        appPreferences.putString("user_image", "" + response.body().getUserProfilePicture());
                        appPreferences.putString("followrCount", "0");
                        appPreferences.putString("uID", response.body().getId() + "");
                        appPreferences.putInt("user_role", response.body().getRoleId());
                        appPreferences.putString("auth", response.body().getAuthkey());
                        appPreferences.putString("mobile", response.body().getMobile());
                        appPreferences.putString("name", response.body().getFirstName());
                        appPreferences.putBoolean("profile_completion_status", response.body().isSocialProfileCompletionStatus());
                        // The preferences are written before the delayed redirect, so the
                        // dashboard opens with the new auth key and role already stored.
                        redirectAfterLogin(response);
                    }
                }
            }
        });
    }

    /**
     * Sends selectedCountryId, which is always 101 once a country has been picked, and rebuilds
     * the state spinner from the reply.
     */
    private void loadStates() {
        showProgressDialog();
        Call<StateResponse> callCountry = RetrofitClient.getApiService().getStateList(buildStateDao());
        callCountry.enqueue(new Callback<StateResponse>() {
            @Override
            public void onFailure(Call<StateResponse> call, Throwable t) {
                hideProgressDialog();
                t.printStackTrace();
                showErrorAlert(getString(R.string.request_failure_msg));
            }

            @Override
            public void onResponse(Call<StateResponse> call, Response<StateResponse> response) {
                hideProgressDialog();
                if (response != null && response.body() != null) {
                    // The shown message comes from the body, so an error is only reported when the
                    // server also returned a body.
                    if (response.code() == 400 || response.code() == 401 || response.code() == 500 || response.code() == 404) {
                        showErrorAlert(response.body().getMessage());
                    } else {
                        if (response.body().getData() != null) {
                            if (stateList.size() > 0)
                                stateList.clear();

                            stateList = response.body().getData();
                            setupStateSpinner();
                        }
                    }
                } else {
                    showErrorAlert(getString(R.string.server_not_responding));
                }
            }
        });
    }

    /**
     * Last level of the cascade. Its listener only records the position and starts no further
     * request.
     */
    private void setupAssemblySpinner() {

        ArrayAdapter<DistrictResponse.Datum> assemblyAdapter = new ArrayAdapter<>(RegistrationEndActivity.this, R.layout.spinner_item_layout, assemblyList);
        assemblyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mlaAssemblySpinner.setAdapter(assemblyAdapter);

        mlaAssemblySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                selectedAssemblyIndex = position;
                if (selectedAssemblyIndex == -1) {
                    selectedAssemblyIndex = 0;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Binds the constituency list. Each selection stores the position and loads assemblies for it.
     */
    private void setupConstituencySpinner() {
        ArrayAdapter<DistrictResponse.Datum> constituencyAdapter = new ArrayAdapter<>(RegistrationEndActivity.this, R.layout.spinner_item_layout, constituencyList);
        constituencyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mpConsistancySpinner.setAdapter(constituencyAdapter);

        mpConsistancySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                selectedConstituencyIndex = position;
                if (selectedConstituencyIndex == -1) {
                    selectedConstituencyIndex = 0;
                }

                // Fires on every constituency selection, so picking a new constituency always
                // refreshes the assembly list.
                if (checkNetwork(true))
                    loadAssemblies();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Sets up the country spinner. Because the listener is attached after setSelection, the first
     * state load depends on the spinner reporting a selection once it is laid out.
     */
    private void setupCountrySpinner() {
        ArrayAdapter<CountryDao.Datum> districtAdapter = new ArrayAdapter<>(RegistrationEndActivity.this, R.layout.spinner_item_layout, countryList);
        districtAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spCountry.setAdapter(districtAdapter);

        // Preselects position 100. This needs countryList to be long enough, since the spinner is
        // given that position directly.
        spCountry.setSelection(100);
        spCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // States are always requested for country id 101, whatever is selected
                selectedCountryId = 101;
                loadStates();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Binds the district list. Selections are stored without the -1 clamp used for states, and
     * each one requests constituencies.
     */
    private void setupDistrictSpinner() {

        ArrayAdapter<DistrictResponse.Datum> districtAdapter = new ArrayAdapter<>(RegistrationEndActivity.this, R.layout.spinner_item_layout, districtList);
        districtAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spDistrict.setAdapter(districtAdapter);

        spDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The try block also catches runtime errors raised while building the
                    // constituency request, such as an out-of-range index. These are printed and
                    // nothing is loaded.
                    selectedDistrictIndex = position;
                    if (checkNetwork(true))
                        loadMpConstituencies();

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Builds the assembly request from the three stored positions, used directly as list indexes.
     * A district or constituency position of -1 sends an empty id instead.
     */
    public AssemblyDao buildAssemblyDao() {
        AssemblyDao assemblyDao = new AssemblyDao();
        // Has no guard: an empty stateList or an out-of-range selectedStateIndex throws here.
        assemblyDao.state_id = "" + stateList.get(selectedStateIndex).getId();
        if (selectedDistrictIndex == -1)
            assemblyDao.district_id = "";
        else
            assemblyDao.district_id = "" + districtList.get(selectedDistrictIndex).getId();
        if (selectedConstituencyIndex == -1)
            assemblyDao.mp_constituency_id = "";
        else
            assemblyDao.mp_constituency_id = "" + constituencyList.get(selectedConstituencyIndex).getId();

        return assemblyDao;
    }

    /**
     * Holds only the state and district ids. For example, selectedStateIndex 2 and
     * selectedDistrictIndex 1 send the ids of stateList.get(2) and districtList.get(1).
     */
    public ConstituencyDao buildConstituencyDao() {
        ConstituencyDao constituencyDao = new ConstituencyDao();
        constituencyDao.state_id = "" + stateList.get(selectedStateIndex).getId();
        if (selectedDistrictIndex == -1) {
            constituencyDao.district_id = "";
        } else {
            constituencyDao.district_id = "" + districtList.get(selectedDistrictIndex).getId();
        }

        return constituencyDao;

    }

    /**
     * The only builder that tolerates an empty stateList: it sends an empty state_id instead of
     * throwing.
     */
    public DistrictDao buildDistrictDao() {
        DistrictDao districtDao = new DistrictDao();
        if (stateList.size() > 0) {
            districtDao.state_id = "" + stateList.get(selectedStateIndex).getId();
        } else {
            districtDao.state_id = "";
        }
        return districtDao;
    }

    /**
     * Built from selectedCountryId alone. The selected country's entry in countryList is not read.
     */
    public StateDao buildStateDao() {
        StateDao stateDao = new StateDao();
        stateDao.CountryId = selectedCountryId;
        return stateDao;
    }

    /**
     * Writes into the shared static RegistrationDao.register and returns that same object. Fields
     * not assigned here keep whatever values they already held.
     */
    public RegistrationDao buildRegistrationDao() {

        // Spinner position 0 is the hint, so list indexes are position - 1
        int position = spState.getSelectedItemPosition();
        if (position != 0) {
            int stateId = stateList.get(position - 1).getId();
            RegistrationDao.register.state_id = stateId + "";
        } else {
            RegistrationDao.register.state_id = "";
        }


        int countryPosition = spCountry.getSelectedItemPosition();
        // The spinner position itself is sent as the country id, not an id from countryList. For
        // example, position 100 sends "100".
        RegistrationDao.register.country_id = String.valueOf(countryPosition);
        position = spDistrict.getSelectedItemPosition();
        if (position != 0) {
            int districtId = districtList.get(position - 1).getId();
            RegistrationDao.register.district_id = districtId + "";
        } else {
            RegistrationDao.register.district_id = "";
        }

        RegistrationDao.register.address_line1 = mEdtBuildingAddress.getText().toString().trim();
        RegistrationDao.register.address_line2 = mEdtStreetAddress.getText().toString().trim();

        // Both branches clear the list, so repeated submits never build up codes. A blank field
        // sends an empty list, while "AB12" sends one map, code=AB12.
        if (mEdtReffral.getText().toString().trim().equalsIgnoreCase("")) {
            referralList.clear();
        } else {
            referralList.clear();
            HashMap<String, String> map = new HashMap<>();
            map.put("code", mEdtReffral.getText().toString().trim());
            referralList.add(map);
        }

        position = mpConsistancySpinner.getSelectedItemPosition();
        if (position != 0) {
            int mpConstituencyId = constituencyList.get(position - 1).getId();
            RegistrationDao.register.mp_constituency_id = mpConstituencyId + "";
        } else {
            RegistrationDao.register.mp_constituency_id = "";
        }

        position = mlaAssemblySpinner.getSelectedItemPosition();
        if (position != 0) {
            int mlaAssemblyId = assemblyList.get(position - 1).getId();
            RegistrationDao.register.mla_assembly_id = mlaAssemblyId + "";
        } else {
            RegistrationDao.register.mla_assembly_id = "";
        }

        // Assigns the field itself rather than a copy, so the next call's clear() also changes
        // what register holds.
        RegistrationDao.register.refrel_code = referralList;


        RegistrationDao.register.booth_number = edtBoothNumber.getText().toString().trim();
        // A worker's address (its field shows for role "3" only) replaces the building address.
        if (role.equalsIgnoreCase("3"))
            RegistrationDao.register.address_line1 = edtAddress.getText().toString();
        RegistrationDao.register.rname = edtRelationName.getText().toString();
        // The caller gets the shared static instance, so each submit overwrites the previous one's
        // fields.
        return RegistrationDao.register;
    }

}
