/*
 * Connects CreatePosterProfileActivity to its layout. The constructor finds twelve views by id and
 * stores them in the activity's fields, and sends clicks on eight more views to onClickData
 * through debouncing listeners. unbind reverses this once by nulling the fields and removing every
 * listener; a second call throws.
 */
package com.valberia.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valberia.R;
import com.valberia.utils.circulerrImageView.CircleImageView;

public class CreatePosterProfileActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set to null by unbind, which marks the bindings as cleared.
   */
  private CreatePosterProfileActivity target;

  /**
   * The clickable views are kept so unbind can remove the listeners set on them.
   */
  private View viewBtnAddImage;

  private View viewBtnRemoveProfileImage;

  private View viewBtnAddPartyLogo;

  private View viewBtnRemoveLogo;

  private View viewSave;

  private View viewAddSymbol;

  private View viewBtnAddLeaderProfile;

  private View viewClose;

  /**
   * Each lookup requires the view to exist with the given type, and the description string names
   * the field or method in the error when it does not.
   */
  @UiThread
  public CreatePosterProfileActivity_ViewBinding(final CreatePosterProfileActivity target,
      View source) {
    this.target = target;

    View view;
    target.ivProfile = Utils.findRequiredViewAsType(source, R.id.ivProfile, "field 'ivProfile'", ImageView.class);
    target.ivPartyLogo = Utils.findRequiredViewAsType(source, R.id.ivPartyLogo, "field 'ivPartyLogo'", ImageView.class);
    // Ids do not always match field names: cvLeaderSymbol binds to leaderLogo, edtDesignation to
    // edtArea and noDataLayout to relative_no_data.
    target.cvLeaderSymbol = Utils.findRequiredViewAsType(source, R.id.leaderLogo, "field 'cvLeaderSymbol'", CircleImageView.class);
    target.edtDesignation = Utils.findRequiredViewAsType(source, R.id.edtArea, "field 'edtDesignation'", EditText.class);
    target.edtPartyName = Utils.findRequiredViewAsType(source, R.id.edtPartyName, "field 'edtPartyName'", EditText.class);
    target.edtEvm = Utils.findRequiredViewAsType(source, R.id.edtEvm, "field 'edtEvm'", EditText.class);
    target.edtWhatsapp = Utils.findRequiredViewAsType(source, R.id.edtWhatsapp, "field 'edtWhatsapp'", EditText.class);
    target.edtFacebook = Utils.findRequiredViewAsType(source, R.id.edtFacebook, "field 'edtFacebook'", EditText.class);
    target.edtTwitter = Utils.findRequiredViewAsType(source, R.id.edtTwitter, "field 'edtTwitter'", EditText.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edtName, "field 'edtName'", EditText.class);
    target.recycler_leader_listing = Utils.findRequiredViewAsType(source, R.id.recycler_leader_listing, "field 'recycler_leader_listing'", RecyclerView.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.relative_no_data, "field 'noDataLayout'", RelativeLayout.class);
    // Every listener forwards the clicked view to onClickData, which tells the eight views apart
    // by id; debouncing drops rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.btnAddImage, "method 'onClickData'");
    viewBtnAddImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickData(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRemoveProfileImage, "method 'onClickData'");
    viewBtnRemoveProfileImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickData(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAddPartyLogo, "method 'onClickData'");
    viewBtnAddPartyLogo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickData(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRemoveLogo, "method 'onClickData'");
    viewBtnRemoveLogo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickData(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClickData'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickData(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAddSymbol, "method 'onClickData'");
    viewAddSymbol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickData(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAddLeaderProfile, "method 'onClickData'");
    viewBtnAddLeaderProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickData(v);
      }
    });
    // The back view is stored as viewClose.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClickData'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickData(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreatePosterProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the views.
    target.ivProfile = null;
    target.ivPartyLogo = null;
    target.cvLeaderSymbol = null;
    target.edtDesignation = null;
    target.edtPartyName = null;
    target.edtEvm = null;
    target.edtWhatsapp = null;
    target.edtFacebook = null;
    target.edtTwitter = null;
    target.edtName = null;
    target.recycler_leader_listing = null;
    target.noDataLayout = null;

    // Removing each listener stops clicks from reaching the activity after unbinding.
    viewBtnAddImage.setOnClickListener(null);
    viewBtnAddImage = null;
    viewBtnRemoveProfileImage.setOnClickListener(null);
    viewBtnRemoveProfileImage = null;
    viewBtnAddPartyLogo.setOnClickListener(null);
    viewBtnAddPartyLogo = null;
    viewBtnRemoveLogo.setOnClickListener(null);
    viewBtnRemoveLogo = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewAddSymbol.setOnClickListener(null);
    viewAddSymbol = null;
    viewBtnAddLeaderProfile.setOnClickListener(null);
    viewBtnAddLeaderProfile = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
