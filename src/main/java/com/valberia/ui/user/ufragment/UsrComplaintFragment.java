/*
 * Shows complaints fetched with the stored auth token, either as a scrolling list or as clustered
 * map markers with a swipeable card pager, and lets the user delete one or open the screen for
 * raising a new one. onResume clears the data and calls updateViewState, which sets the create
 * button from the stored user role, checks the network and calls loadComplaints; its Retrofit
 * callback swaps in the returned list and rebuilds the list adapter, plus the cluster manager and
 * pager when map mode is on. The complaints list, selectedPosition, isListView and resumed are
 * shared by these callbacks, the search watcher, the delete flow and the marker renderer. A
 * GoogleApiClient, connected in onStart and disconnected in onStop, supplies the last known
 * location that centers the map.
 */
package com.valberia.ui.user.ufragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.ui.IconGenerator;
import com.valberia.R;
import com.valberia.adapters.AllComplaintAdapter;
import com.valberia.adapters.AllComplaintVpAdapter;
import com.valberia.base.BaseActivity;
import com.valberia.dao.AllListCommonDao;
import com.valberia.dao.DeleteComplaintDao;
import com.valberia.interfaces.DeleteComplaintInterface;
import com.valberia.models.ClusterData;
import com.valberia.responseModels.AllComplainResponse;
import com.valberia.responseModels.CommonResponse;
import com.valberia.ui.user.CreateCompainActivity;
import com.valberia.ui.user.MLAFollowActivity;
import com.valberia.utils.AppPreferences;
import com.valberia.utils.MultiDrawable;
import com.valberia.utils.RetrofitClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UsrComplaintFragment extends BaseActivity implements OnMapReadyCallback, ClusterManager.OnClusterClickListener<AllComplainResponse>, LocationListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, DeleteComplaintInterface {

    /**
     * Container for the map and its card pager; it is shown instead of the recycler view when map
     * mode is on.
     */
    FrameLayout mLinearMainLayout;
    RecyclerView mRcyComplaintView;
    RelativeLayout mRelativeNoNetwork;
    RelativeLayout noDataLayout;
    ViewPager mViewPagerComplaint;
    FloatingActionButton btnFab;
    TextView tvTotalComplaint;
    SwipeRefreshLayout swipeRefresh;
    EditText edtSearch;
    RelativeLayout relSearchLayout;

    /**
     * Rebuilt by each setupClusterManager call; refreshClusterMarkers and the page listener use
     * whichever instance is current, so it must be set before either runs.
     */
    private ClusterManager<ClusterData> clusterManager;
    /**
     * Built in setupProgressDialog during initViews, connected in onStart and disconnected in
     * onStop.
     */
    private GoogleApiClient googleApiClient;
    /**
     * Stays null until onMapReady runs with a location permission granted; the null checks below
     * skip map work until then.
     */
    private GoogleMap googleMap;
    /**
     * Set to the highlighted marker added by the renderer's delayed task; googleMap.clear() in
     * refreshClusterMarkers removes it from the map along with every other marker.
     */
    private Marker selectedMarker;
    /**
     * Index into complaints of the card shown in the pager; the renderer reads it to decide which
     * marker to highlight, so it must stay below complaints.size().
     */
    private int selectedPosition = 0;
    private AllComplaintAdapter complaintAdapter;
    /**
     * Replaced as a whole, not filled in place, by each successful load, and emptied by onResume,
     * the refresh listener and a 200 load response.
     */
    private List<AllComplainResponse.Datum> complaints = new ArrayList<>();
    private AppPreferences appPreferences;
    /**
     * True between onResume and onPause; network callbacks, onConnected and the cluster renderer
     * check it before touching views.
     */
    private boolean resumed = false;
    /**
     * Chosen mode: true shows the recycler view, false shows the map; the fab flips it and
     * loadComplaints and updateViewState read it to pick which view to show.
     */
    private boolean isListView = true;
    /**
     * Holds the latest search text seen by the watcher; requests read the field itself through
     * buildListRequest, not this copy.
     */
    String searchText = "";

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_usr_complaint;
    }

    @Override
    protected void initViews() {
        // Map setup is asynchronous: onMapReady runs later, so googleMap is still null when
        // setupSearch and later code in this method run.
        try {
            appPreferences = AppPreferences.create(this);
            SupportMapFragment supportMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
            supportMapFragment.getMapAsync(this);
            setupProgressDialog();
            setupSearch();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected synchronized void setupProgressDialog() {
        try {
            // Builds, but does not connect, the location client; onStart connects it and
            // onConnected continues from there.
            googleApiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadComplaints() {
        try {
            // The spinner is stopped in onResponse only while resumed; onFailure stops it in every
            // case.
            swipeRefresh.setRefreshing(true);
            Call<AllComplainResponse> call = RetrofitClient.getApiService().getAllComplain(buildListRequest());
            call.enqueue(new Callback<AllComplainResponse>() {
                @SuppressLint("RestrictedApi")
                @Override
                public void onResponse(Call<AllComplainResponse> call, Response<AllComplainResponse> response) {
                    if (resumed) {
                        if (swipeRefresh != null) {
                            swipeRefresh.setRefreshing(false);
                        }
                    }

                    // A missing body and a non-200 status both end in an error alert, so the views
                    // stay as they were before the call.
                    if (response != null && response.body() != null) {
                        if (response.body() != null) {
                            if (response.body().getStatusCode() == 200) {
                                // Clearing the old list and the map before the new data arrives
                                // stops stale cards and markers from staying on screen; the pager
                                // is told about the change while its adapter still holds the
                                // emptied list.
                                if (complaints.size() > 0) {
                                    complaints.clear();
                                    // the map view's card pager holds this list
                                    if (mViewPagerComplaint.getAdapter() != null) mViewPagerComplaint.getAdapter().notifyDataSetChanged();
                                    if (googleMap != null) {
                                        googleMap.clear();
                                    }
                                }

                                // Example: a 200 response with 12 items in map mode hides the
                                // list, shows the map, sets "Total 12 Complaints", then rebuilds
                                // the list adapter, the cluster manager and the pager; in list
                                // mode only the list adapter is rebuilt.
                                complaints = response.body().getData();
                                if (complaints.size() > 0) {
                                    // When paused, the new data is kept in complaints but the
                                    // views are left as they are; the next onResume clears them
                                    // and loads again.
                                    if (resumed) {
                                        if (isListView) {
                                            mRcyComplaintView.setVisibility(View.VISIBLE);
                                            mLinearMainLayout.setVisibility(View.GONE);
                                        } else {
                                            mRcyComplaintView.setVisibility(View.GONE);
                                            mLinearMainLayout.setVisibility(View.VISIBLE);
                                        }
                                        btnFab.setVisibility(View.VISIBLE);
                                        noDataLayout.setVisibility(View.GONE);
                                        mRelativeNoNetwork.setVisibility(View.GONE);
                                        tvTotalComplaint.setText("Total "+complaints.size()+" Complaints");
                                        setupRecyclerAdapter();
                                        if (!isListView) {
                                            setupClusterManager();
                                            setupMapViewPager();
                                        }
                                    }

                                } else {
                                    // An empty result shows the no-data layout and hides the fab,
                                    // so the user cannot switch to an empty map; swipe refresh
                                    // stays enabled so the user can pull to retry.
                                    if (resumed) {
                                        mRelativeNoNetwork.setVisibility(View.GONE);
                                        mLinearMainLayout.setVisibility(View.GONE);
                                        mRcyComplaintView.setVisibility(View.GONE);
                                        btnFab.setVisibility(View.GONE);
                                        noDataLayout.setVisibility(View.VISIBLE);
                                        swipeRefresh.setEnabled(true);
                                        tvTotalComplaint.setText("Total 0 Complaints");
                                    }

                                }
                            } else {
                                showErrorAlert(response.body().getStatusText());
                            }
                        }
                    } else {
                        showErrorAlert(getString(R.string.server_not_responding));
                    }
                }

                @Override
                public void onFailure(Call<AllComplainResponse> call, Throwable t) {
                    // Runs whether or not the screen is resumed, unlike onResponse.
                    swipeRefresh.setRefreshing(false);
                    t.printStackTrace();
                    showErrorAlert(getString(R.string.request_failure_msg));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the clicked view and switches on its id; any exception raised by a branch is caught
     * and printed here.
     */
    public void clickEvents(View view) {
        try {
            switch (view.getId()) {
                case R.id.back:
                    onBackPressed();
                    break;
                case R.id.ivCreateComplaints:
                    // The two extras set the title and the location label of the create screen.
                    startActivity(new Intent(this, CreateCompainActivity.class)
                            .putExtra("tag", "Raise Complaint")
                            .putExtra("location_title", "Complaint Location")
                    );
                    break;
                // This case has no break, so after hiding the search bar it also runs the tvRetry
                // branch and reloads through updateViewState.
                case R.id.ivSearch:
                    relSearchLayout.setVisibility(View.GONE);
                case R.id.tvRetry:
                    updateViewState();
                    break;
                case R.id.ivClose:
                    // Setting empty text fires the search watcher, which schedules a reload one
                    // second later, so closing the search also restores the full list.
                    edtSearch.setText("");
                    relSearchLayout.setVisibility(View.GONE);

                    break;
                case R.id.fab:
                    // The mode switch is decided by whether the list is currently on screen; going
                    // to map mode disables swipe refresh and builds the clusters and pager from
                    // the complaints already loaded, with no new request.
                    if (mRcyComplaintView.isShown()) {
                        isListView = false;
                        swipeRefresh.setEnabled(false);
                        btnFab.setImageResource(R.drawable.ic_list);
                        mRcyComplaintView.setVisibility(View.GONE);
                        mLinearMainLayout.setVisibility(View.VISIBLE);
                        setupClusterManager();
                        setupMapViewPager();
                    } else {
                        isListView = true;
                        swipeRefresh.setEnabled(true);
                        btnFab.setImageResource(R.drawable.ic_map_location);
                        mLinearMainLayout.setVisibility(View.GONE);
                        mRcyComplaintView.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run after edtSearch is bound, since it adds the watcher to it; initViews calls it once.
     */
    public void setupSearch(){
        edtSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                searchText = s.toString();

                int min_length = 2;
                int textlength = searchText.length();

                // Example: typing "a" schedules nothing, "ab" schedules a load one second later,
                // and clearing the field schedules a load of the full list.
                if (searchText.equalsIgnoreCase("")){
                    // Posts are not cancelled, so each qualifying change runs its own load; the
                    // load reads the field's text when it runs, not the text at the time of the
                    // change.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadComplaints();
                        }
                    }, 1000);
                }else if (textlength >= min_length) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadComplaints();
                        }
                    }, 1000);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void updateViewState() {
        try {
            // Roles 3 and 4 show the create button, roles 2, 5, 6 and 7 hide it, and any other
            // value leaves its visibility unchanged.
            switch (appPreferences.getInt("user_role")) {
                case 2:
                    ImageView ivCreateComplaints2 = (ImageView) findViewById(R.id.ivCreateComplaints);
                    ivCreateComplaints2.setVisibility(View.GONE);
                    break;
                case 3:
                    ImageView ivCreateComplaints3 = (ImageView) findViewById(R.id.ivCreateComplaints);
                    ivCreateComplaints3.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    ImageView ivCreateComplaints4 = (ImageView) findViewById(R.id.ivCreateComplaints);
                    ivCreateComplaints4.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    ImageView ivCreateComplaints5 = (ImageView) findViewById(R.id.ivCreateComplaints);
                    ivCreateComplaints5.setVisibility(View.GONE);
                    break;
                case 6:
                    ImageView ivCreateComplaints6 = (ImageView) findViewById(R.id.ivCreateComplaints);
                    ivCreateComplaints6.setVisibility(View.GONE);
                    break;
                case 7:
                    ImageView ivCreateComplaints7 = (ImageView) findViewById(R.id.ivCreateComplaints);
                    ivCreateComplaints7.setVisibility(View.GONE);
                    break;
            }

            // With network the chosen mode is shown and a load starts; without it only the
            // no-network layout is shown and no request is made.
            if (checkNetwork(true)) {
                swipeRefresh.setEnabled(true);
                noDataLayout.setVisibility(View.GONE);
                mRelativeNoNetwork.setVisibility(View.GONE);
                if (isListView) {
                    mRcyComplaintView.setVisibility(View.VISIBLE);
                    mLinearMainLayout.setVisibility(View.GONE);
                } else {
                    mRcyComplaintView.setVisibility(View.GONE);
                    mLinearMainLayout.setVisibility(View.VISIBLE);
                }
                btnFab.setVisibility(View.VISIBLE);
                // The refresh listener is installed again on each online pass; a pull clears the
                // list, detaches the adapter, clears the search text and re-enters this method,
                // which reloads.
                swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        if (complaints.size() > 0) {
                            complaints.clear();
                            mRcyComplaintView.setAdapter(null);
                        }
                        edtSearch.setText("");
                        updateViewState();
                    }
                });
                loadComplaints();
            } else {
                swipeRefresh.setEnabled(true);
                mRelativeNoNetwork.setVisibility(View.VISIBLE);
                btnFab.setVisibility(View.GONE);
                mLinearMainLayout.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.GONE);
                mRcyComplaintView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplaintDeleted(int complaintId, int adapterPosition) {
        showDeleteConfirmation(complaintId, adapterPosition);
    }

    public void showDeleteConfirmation(final Integer complaintId, final int adapterPosition) {
        // The dialog cannot be closed by back or by touching outside, so only the two buttons end
        // it.
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.layout_confirmation_post_delete);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        TextView tv_no = dialog.findViewById(R.id.tv_no);
        TextView tv_yes = dialog.findViewById(R.id.tv_yes);

        tv_no.setOnClickListener(v -> {
            dialog.dismiss();
        });

        tv_yes.setOnClickListener(v -> {
            // Without network the yes button does nothing and the dialog stays open, so the user
            // can retry or choose no.
            if (checkNetwork(true)) {
                dialog.dismiss();
                deleteComplaint(complaintId, adapterPosition);
            }
        });
    }

    /**
     * Requests only the first page with a limit of 40 and the trimmed search text; it returns null
     * if building the request throws.
     */
    private AllListCommonDao buildListRequest() {
        try {
            AllListCommonDao listCommonDao = new AllListCommonDao();
            listCommonDao.api_token = appPreferences.getString("auth");
            listCommonDao.page = 1;
            listCommonDao.search = String.valueOf(edtSearch.getText().toString().trim());
            listCommonDao.limit = 40;
            return listCommonDao;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void setupMapViewPager() {
        try {
            // A new pager adapter is built over the current complaints list on each call, so the
            // cards match the latest load.
            AllComplaintVpAdapter complaintVpAdapter = new AllComplaintVpAdapter(this, this, complaints);
            mViewPagerComplaint.setAdapter(complaintVpAdapter);
            // The new pager starts at its first card, and so does the marker selection.
            selectedPosition = 0;
            mViewPagerComplaint.setClipToPadding(false);
            // Left and right padding with clipToPadding off lets the next card show at the edge;
            // example: 60 on the left and 40 on the right, 10 between pages.
            mViewPagerComplaint.setPadding(60, 0, 40, 0);
            mViewPagerComplaint.setPageMargin(10);
            complaintVpAdapter.notifyDataSetChanged();
            mViewPagerComplaint.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    try {
                    // Cards whose latitude is null or the text "null" are skipped:
                    // selectedPosition is not updated and the camera does not move.
                    if (complaints.get(i).getLat() != null && !complaints.get(i).getLat().equalsIgnoreCase("null")) {
                        selectedPosition = i;
                        LatLng latLng = new LatLng(Double.parseDouble(complaints.get(i).getLat()), Double.parseDouble(complaints.get(i).getLng()));
                        // Setting the zoom level in the map on Vp
                        CameraPosition cameraPosition = new
                                CameraPosition.Builder().target(latLng).zoom(19).tilt(70).build();
                        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                        // Markers are rebuilt after selectedPosition changes so the renderer runs
                        // again and highlights the newly selected complaint.
                        refreshClusterMarkers();
                        clusterManager.cluster();
                    }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });
            // Centers on the first complaint to match the pager's first card; zoom 19 and tilt 70
            // match the per-page moves above.
            if (complaints.size() > 0) {

                LatLng latLng = new LatLng(Double.parseDouble(complaints.get(0).getLat()), Double.parseDouble(complaints.get(0).getLng()));
                // Setting the zoom level in the map on Vp
                CameraPosition cameraPosition = new
                        CameraPosition.Builder().target(latLng).zoom(19).tilt(70).build();
                googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                refreshClusterMarkers();
                clusterManager.cluster();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void deleteComplaint(int complaint_id, int position) {
        // The progress dialog is hidden in both onResponse and onFailure; if enqueueing throws,
        // neither callback runs to hide it.
        showProgressDialog();
        try {
            Call<CommonResponse> call = RetrofitClient.getApiService().deleteComplaint(buildDeleteRequest(complaint_id));
            call.enqueue(new Callback<CommonResponse>() {
                @Override
                public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                    hideProgressDialog();
                    if (response != null && response.body() != null) {
                        if (response.body().getStatusCode() == 200) {
                            Toast.makeText(UsrComplaintFragment.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            // position comes from the list adapter through onComplaintDeleted;
                            // removing it from the same list and notifying that adapter keeps the
                            // rows in step without a reload.
                            complaints.remove(position);
                            complaintAdapter.notifyItemRemoved(position);
                        } else {
                            showErrorAlert(response.body().getMessage());
                        }
                    } else {
                        showErrorAlert(getString(R.string.server_not_responding));
                    }
                }

                @Override
                public void onFailure(Call<CommonResponse> call, Throwable t) {
                    hideProgressDialog();
                    t.printStackTrace();
                    showErrorAlert(getString(R.string.request_failure_msg));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private DeleteComplaintDao buildDeleteRequest(int complaint_id) {
        DeleteComplaintDao deleteComplaintDao = new DeleteComplaintDao();
        deleteComplaintDao.api_token = appPreferences.getString("auth");
        // The id is sent as text; example: 57 becomes "57".
        deleteComplaintDao.complaint_id = "" + complaint_id;
        return deleteComplaintDao;
    }

    private void setupRecyclerAdapter() {
        try {
            // A new adapter is built over the current complaints list on each load; the activity
            // is passed in as well.
            complaintAdapter = new AllComplaintAdapter(this, complaints, this);
            mRcyComplaintView.setLayoutManager(new LinearLayoutManager(this));
            mRcyComplaintView.setAdapter(complaintAdapter);
            complaintAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupClusterManager() {
        try {
            clusterManager = null;
            // A fresh manager is built on each call and bound to the map's camera-idle,
            // marker-click and info-window listeners, replacing any earlier binding; it depends on
            // googleMap having been set in onMapReady.
            clusterManager = new ClusterManager<>(this, googleMap);
            clusterManager.setRenderer(new PersonRenderer());
            googleMap.setOnCameraIdleListener(clusterManager);
            googleMap.setOnMarkerClickListener(clusterManager);
            googleMap.setOnInfoWindowClickListener(clusterManager);
            refreshClusterMarkers();
            clusterManager.cluster();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onClusterClick(Cluster<AllComplainResponse> cluster) {
        return false;
    }

    private void refreshClusterMarkers() {
        try {
            if (googleMap != null) {
                // Clearing the map removes every marker, including the highlighted selectedMarker;
                // the renderer adds them again after cluster() runs.
                googleMap.clear();
            }
            clusterManager.clearItems();
            for (int i = 0; i < complaints.size(); i++) {
                AllComplainResponse.Datum complain = complaints.get(i);
                // A latitude or longitude that fails to parse throws and stops the loop, so only
                // complaints before it are added as items.
                LatLng person = new LatLng(Double.parseDouble(complain.getLat()), Double.parseDouble(complain.getLng()));
                ClusterData item = new ClusterData(person, "", R.mipmap.ic_launcher);
                clusterManager.addItem(item);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws complaint markers (using IconGenerator).
     * Clusters show up to four tiles (using MultiDrawable).
     */
    private class PersonRenderer extends DefaultClusterRenderer<ClusterData> {
        /**
         * Two generators keep single markers and cluster icons separate: one draws a single
         * ImageView, the other the multi_profile layout with a count label.
         */
        private final IconGenerator singleIconGenerator = new IconGenerator(getApplicationContext());
        private final IconGenerator clusterIconGenerator = new IconGenerator(getApplicationContext());
        private final ImageView clusterImageView;
        private final ImageView singleImageView;
        private final int imageSize;

        public PersonRenderer() {
            super(getApplicationContext(), googleMap, clusterManager);
            View multiProfile = getLayoutInflater().inflate(R.layout.multi_profile, null);
            clusterIconGenerator.setContentView(multiProfile);
            clusterImageView = multiProfile.findViewById(R.id.image);

            singleImageView = new ImageView(getApplicationContext());
            // Single markers are square: imageSize on each side with equal padding from the
            // dimension resources.
            imageSize = (int) getResources().getDimension(R.dimen.custom_profile_image);
            singleImageView.setLayoutParams(new ViewGroup.LayoutParams(imageSize, imageSize));
            int padding = (int) getResources().getDimension(R.dimen.custom_profile_padding);
            singleImageView.setPadding(padding, padding, padding, padding);
            singleIconGenerator.setContentView(singleImageView);
        }

        @Override
        protected void onBeforeClusterItemRendered(ClusterData clusterData, MarkerOptions markerOptions) {
            try {

                // Only latitude is compared, so any item at the same latitude as the selected
                // complaint takes this branch.
                Double positionLatitude = clusterData.getPosition().latitude;
                Double selectedMarkerLat = Double.parseDouble(complaints.get(selectedPosition).getLat());
                if (Double.compare(positionLatitude, selectedMarkerLat) == 0) {
                    // Adds a highlighted marker for the selected complaint after a short delay.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (complaints.size() == 0) {
                                return;
                            }
                            if (complaints.size() > 0) {
                                singleImageView.setImageResource(R.drawable.ic_map_marker_active);
                                MarkerOptions newMarker = new MarkerOptions()
                                        .position(new LatLng(Double.parseDouble(complaints.get(selectedPosition).getLat()),
                                                Double.parseDouble(complaints.get(selectedPosition).getLng())));
                                newMarker.icon(BitmapDescriptorFactory.fromBitmap(singleIconGenerator.makeIcon()));
                                selectedMarker = googleMap.addMarker(newMarker);
                            } else {
                                singleImageView.setImageResource(R.drawable.ic_map_marker_active);
                                MarkerOptions newMarker = new MarkerOptions()
                                        .position(new LatLng(Double.parseDouble(complaints.get(selectedPosition).getLat()),
                                                Double.parseDouble(complaints.get(selectedPosition).getLng())));
                                newMarker.icon(BitmapDescriptorFactory.fromBitmap(singleIconGenerator.makeIcon()));
                                selectedMarker = googleMap.addMarker(newMarker);
                            }
                        }
                    }, 500);

                }
                // Every single item gets the plain icon; makeIcon draws the shared ImageView at
                // that moment, so the later switch to the active image does not change this icon.
                singleImageView.setImageResource(R.drawable.ic_map_marker);
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(singleIconGenerator.makeIcon()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onBeforeClusterRendered(Cluster<ClusterData> cluster, MarkerOptions markerOptions) {
            // Note: this method runs on the UI thread.
            try {

                // Example: a cluster of 7 items gets 4 tiles and the label "7"; while paused no
                // tiles are added, but the count label is still drawn.
                List<Drawable> drawables = new ArrayList<>(Math.min(4, cluster.getSize()));
                int width = imageSize;
                int height = imageSize;


                for (ClusterData p : cluster.getItems()) {
                    // Draw 4 at most.
                    if (drawables.size() == 4) break;
                    if (resumed) {
                        // The same btn_bg drawable is used for each tile, each sized imageSize by
                        // imageSize.
                        Drawable drawable = getResources().getDrawable(R.drawable.btn_bg);
                        drawable.setBounds(0, 0, width, height);
                        drawables.add(drawable);
                    }

                }
                MultiDrawable multiDrawable = new MultiDrawable(drawables);
                multiDrawable.setBounds(0, 0, width, height);

                clusterImageView.setImageDrawable(multiDrawable);
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(clusterIconGenerator.makeIcon(String.valueOf(cluster.getSize()))));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        protected boolean shouldRenderAsCluster(Cluster cluster) {
            // Render as a cluster only when it holds more than one item.
            return cluster.getSize() > 1;
        }
    }

    private void moveCameraToLocation(Location location) {
        try {
            // Returns with no camera move unless fine or coarse location permission is granted, as
            // setMyLocationEnabled below needs one of them.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            if (googleMap != null) {
                googleMap.getUiSettings().setZoomControlsEnabled(false);
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                CameraPosition cameraPosition = new
                        CameraPosition.Builder().target(latLng).zoom(19).tilt(70).build();
                googleMap.setMyLocationEnabled(true);
                googleMap.getUiSettings().setMyLocationButtonEnabled(true);
                googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onMapReady(GoogleMap gMap) {
        try {
            // Without either location permission the map is never stored, so googleMap stays null
            // and the map features stay off.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            googleMap = gMap;
            googleMap.getUiSettings().setZoomControlsEnabled(false);
            googleMap.setMyLocationEnabled(true);
            googleMap.getUiSettings().setMyLocationButtonEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared first so callbacks arriving while paused leave the views alone.
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // Set before reloading, so the load's callback is allowed to update the views.
            resumed = true;

            // Old data is dropped on each resume; the recycler is detached and the pager notified
            // so neither shows stale rows before updateViewState reloads.
            if (complaints.size() > 0) {
                complaints.clear();
                mRcyComplaintView.setAdapter(null);
                if (mViewPagerComplaint.getAdapter() != null) mViewPagerComplaint.getAdapter().notifyDataSetChanged();
            }
            // Clears any search left from before so the reload returns the full list.
            edtSearch.setText("");
            updateViewState();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        //Now start the connection
        try {
            // onConnected runs after this completes; onStop disconnects the client.
            googleApiClient.connect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // Location updates are removed only while connected, then the client is disconnected.
            if (googleApiClient.isConnected()) {
                LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
            }
            googleApiClient.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        try {
            //will get the last known location of user

            if (resumed) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                // The last known location, when present, centers the map on the user; when it is
                // null the camera is left where it is.
                Location lastLocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);

                if (lastLocation != null) {
                    moveCameraToLocation(lastLocation);
                } else {
                    try {
                        LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                //creating a location request
                try {
                    LocationRequest mLocationRequest = new LocationRequest();
                    // Asks for updates every 10 seconds, at most every 5 seconds, with high
                    // accuracy; they are delivered to onLocationChanged.
                    mLocationRequest.setInterval(10000);
                    mLocationRequest.setFastestInterval(5000);
                    //Setting the accuracy and priority of the location request
                    mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

                    LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, mLocationRequest, this);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses its dialog and opens MLAFollowActivity with dashboard set to "false"; dialog and
     * fragment must both be set before a click, since onClick uses them without a null check.
     */
    static class OpenMlaFollowListener implements View.OnClickListener {
    
        Dialog dialog;
    
        UsrComplaintFragment fragment;
    
        @Override
        public void onClick(View v) {
            this.dialog.dismiss();
            this.fragment.startActivity(new Intent(this.fragment, MLAFollowActivity.class).putExtra("dashboard", "false"));
        }
    
    }

}
