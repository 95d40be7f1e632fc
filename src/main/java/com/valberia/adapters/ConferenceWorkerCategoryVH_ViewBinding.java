/*
 * Assigns the card, checkbox and name views of a category row to a ConferenceWorkerCategoryVH, and
 * clears them on unbind. Each view is fetched by id and cast to the type of its field. unbind may
 * be called only once.
 */
package com.valberia.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valberia.R;

public class ConferenceWorkerCategoryVH_ViewBinding implements Unbinder {
  private ConferenceWorkerCategoryVH target;

  @UiThread
  public ConferenceWorkerCategoryVH_ViewBinding(ConferenceWorkerCategoryVH target, View source) {
    this.target = target;

    // The card is found through the category_container id; the adapter uses it both to hold the
    // tag and as the click target.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.category_container, "field 'mContainer'", CardView.class);
    // The checkbox comes from the chk_select_all id, even though the field is named mChkSelected.
    target.mChkSelected = Utils.findRequiredViewAsType(source, R.id.chk_select_all, "field 'mChkSelected'", CheckBox.class);
    target.mCatgoryName = Utils.findRequiredViewAsType(source, R.id.tv_category_name, "field 'mCatgoryName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConferenceWorkerCategoryVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.mChkSelected = null;
    target.mCatgoryName = null;
  }
}
