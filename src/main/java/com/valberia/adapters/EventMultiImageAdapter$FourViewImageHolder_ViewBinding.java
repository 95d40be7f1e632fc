/*
 * Connects a four-tile holder to its twelve views by id and clears them again on unbind. The
 * constructor assigns each found view directly to a holder field. unbind first drops its own
 * reference to the holder and then nulls the same twelve fields. The ids match the five-tile
 * binding without the fifth tile and the count badge.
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

public class EventMultiImageAdapter$FourViewImageHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled; null once unbind has run.
   */
  private EventMultiImageAdapter.FourViewImageHolder target;

  /**
   * UI-thread only. If an id is not found or holds a view of the wrong class,
   * findRequiredViewAsType throws IllegalStateException with the quoted field description.
   */
  @UiThread
  public EventMultiImageAdapter$FourViewImageHolder_ViewBinding(
      EventMultiImageAdapter.FourViewImageHolder target, View source) {
    this.target = target;

    // ivFeedsImageOne and ivFeedsImageTwo are fed from ids spelled ivImageFeedsOne and
    // ivImageFeedsTwo, while the third and fourth fields match their ids.
    target.ivFeedsImageOne = Utils.findRequiredViewAsType(source, R.id.ivImageFeedsOne, "field 'ivFeedsImageOne'", ImageView.class);
    target.ivFeedsImageTwo = Utils.findRequiredViewAsType(source, R.id.ivImageFeedsTwo, "field 'ivFeedsImageTwo'", ImageView.class);
    target.ivImageFeedsThree = Utils.findRequiredViewAsType(source, R.id.ivImageFeedsThree, "field 'ivImageFeedsThree'", ImageView.class);
    target.ivImageFeedsFour = Utils.findRequiredViewAsType(source, R.id.ivImageFeedsFour, "field 'ivImageFeedsFour'", ImageView.class);
    target.vpVideoFeedsOne = Utils.findRequiredViewAsType(source, R.id.vpVideoFeedsOne, "field 'vpVideoFeedsOne'", JZVideoPlayerStandard.class);
    target.vpVideoFeedsTwo = Utils.findRequiredViewAsType(source, R.id.vpVideoFeedsTwo, "field 'vpVideoFeedsTwo'", JZVideoPlayerStandard.class);
    target.vpVideoFeedsThree = Utils.findRequiredViewAsType(source, R.id.vpVideoFeedsThree, "field 'vpVideoFeedsThree'", JZVideoPlayerStandard.class);
    target.vpVideoFeedsFour = Utils.findRequiredViewAsType(source, R.id.vpVideoFeedsFour, "field 'vpVideoFeedsFour'", JZVideoPlayerStandard.class);
    target.progressOne = Utils.findRequiredViewAsType(source, R.id.progressOne, "field 'progressOne'", ProgressBar.class);
    target.progressTwo = Utils.findRequiredViewAsType(source, R.id.progressTwo, "field 'progressTwo'", ProgressBar.class);
    target.progressThree = Utils.findRequiredViewAsType(source, R.id.progressThree, "field 'progressThree'", ProgressBar.class);
    target.progressFour = Utils.findRequiredViewAsType(source, R.id.progressFour, "field 'progressFour'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventMultiImageAdapter.FourViewImageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so a second call to unbind reaches the null check above and
    // throws.
    this.target = null;

    target.ivFeedsImageOne = null;
    target.ivFeedsImageTwo = null;
    target.ivImageFeedsThree = null;
    target.ivImageFeedsFour = null;
    target.vpVideoFeedsOne = null;
    target.vpVideoFeedsTwo = null;
    target.vpVideoFeedsThree = null;
    target.vpVideoFeedsFour = null;
    target.progressOne = null;
    target.progressTwo = null;
    target.progressThree = null;
    target.progressFour = null;
  }
}
