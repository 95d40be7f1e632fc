/*
 * Shows in a RecyclerView the referral codes passed to this screen in the launching intent's
 * "data" extra. getLayoutResId supplies the layout, and initViews reads the extra and then builds
 * the list; rcyList is filled in by RefferralListActivity_ViewBinding.
 */
package com.valberia.ui.user;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valberia.R;
import com.valberia.adapters.RefferalListAdapter;
import com.valberia.base.BaseActivity;
import com.valberia.responseModels.ProfileResponse;

import java.util.ArrayList;
import java.util.List;

public class RefferralListActivity extends BaseActivity {

    /**
     * Package-private so the view binding can assign it; it must be bound before
     * setupProgressDialog runs.
     */
    RecyclerView rcyList;

    private RefferalListAdapter referralAdapter;
    /**
     * Starts as an empty list, so when no "data" extra is present the size check below sees zero
     * and nothing is attached.
     */
    private List<ProfileResponse.Data.ReferralCode> referralCodes = new ArrayList<>();

    /**
     * Despite its name, this builds the list: it attaches a layout manager and adapter only when
     * at least one code exists, otherwise the RecyclerView is left without an adapter.
     */
    private void setupProgressDialog() {
        if (referralCodes.size() > 0) {
            referralAdapter = new RefferalListAdapter(this, referralCodes);
            rcyList.setLayoutManager(new LinearLayoutManager(this));
            rcyList.setAdapter(referralAdapter);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_refferral_list;
    }

    @Override
    protected void initViews() {
        if (getIntent().getExtras().getSerializable("data") != null) {
            // The cast is unchecked, so the extra must really be an ArrayList of ReferralCode; any
            // other Serializable fails with ClassCastException here.
            referralCodes = (ArrayList<ProfileResponse.Data.ReferralCode>) getIntent().getExtras().getSerializable("data");
        }
        setupProgressDialog();
    }

    /**
     * Reached through the binding's listener on ivback; any other id passed in does nothing.
     */
    public void clickEvents(View v) {
        if (v.getId() == R.id.ivback) {
            finish();
        }
    }
}
