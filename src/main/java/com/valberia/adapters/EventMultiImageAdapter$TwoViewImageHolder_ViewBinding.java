/*
 * Fills the two-tile holder's six view fields from the inflated layout by id and nulls them on
 * unbind, throwing if unbind is repeated.
 */
package com.valberia.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.valberia.R;

public class EventMultiImageAdapter$TwoViewImageHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; cleared on the first unbind.
   */
  private EventMultiImageAdapter.TwoViewImageHolder target;

  /**
   * UI-thread only. Throws IllegalStateException naming the field if an id is not found or holds
   * another view class.
   */
  @UiThread
  public EventMultiImageAdapter$TwoViewImageHolder_ViewBinding(
      EventMultiImageAdapter.TwoViewImageHolder target, View source) {
    this.target = target;

    target.ivFeedsImageOne = Utils.findRequiredViewAsType(source, R.id.ivImageFeedsOne, "field 'ivFeedsImageOne'", ImageView.class);
    target.ivFeedsImageTwo = Utils.findRequiredViewAsType(source, R.id.ivImageFeedsTwo, "field 'ivFeedsImageTwo'", ImageView.class);
    // The players and spinners share ids with the larger layouts, so the two-tile layout must
    // define these same ids.
    target.vpVideoFeedsOne = Utils.findRequiredViewAsType(source, R.id.vpVideoFeedsOne, "field 'vpVideoFeedsOne'", JZVideoPlayerStandard.class);
    target.vpVideoFeedsTwo = Utils.findRequiredViewAsType(source, R.id.vpVideoFeedsTwo, "field 'vpVideoFeedsTwo'", JZVideoPlayerStandard.class);
    target.progressOne = Utils.findRequiredViewAsType(source, R.id.progressOne, "field 'progressOne'", ProgressBar.class);
    target.progressTwo = Utils.findRequiredViewAsType(source, R.id.progressTwo, "field 'progressTwo'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventMultiImageAdapter.TwoViewImageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before nulling the fields lets the null check catch a second unbind.
    this.target = null;

    target.ivFeedsImageOne = null;
    target.ivFeedsImageTwo = null;
    target.vpVideoFeedsOne = null;
    target.vpVideoFeedsTwo = null;
    target.progressOne = null;
    target.progressTwo = null;
  }
}
