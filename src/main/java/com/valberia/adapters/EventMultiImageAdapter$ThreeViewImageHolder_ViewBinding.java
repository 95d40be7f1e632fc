/*
 * Looks up the three images, three players and three spinners of the three-tile holder and assigns
 * them into its fields, then releases all nine on unbind. Every lookup either returns a view of
 * the requested class or throws. So once the constructor finishes, none of these fields is null.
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

public class EventMultiImageAdapter$ThreeViewImageHolder_ViewBinding implements Unbinder {
  /**
   * The bound holder, set to null after unbind.
   */
  private EventMultiImageAdapter.ThreeViewImageHolder target;

  /**
   * Runs on the UI thread. The quoted strings are used for the exception message when a view is
   * not found or has the wrong class.
   */
  @UiThread
  public EventMultiImageAdapter$ThreeViewImageHolder_ViewBinding(
      EventMultiImageAdapter.ThreeViewImageHolder target, View source) {
    this.target = target;

    target.ivFeedsImageOne = Utils.findRequiredViewAsType(source, R.id.ivImageFeedsOne, "field 'ivFeedsImageOne'", ImageView.class);
    target.ivFeedsImageTwo = Utils.findRequiredViewAsType(source, R.id.ivImageFeedsTwo, "field 'ivFeedsImageTwo'", ImageView.class);
    // The third image field uses the ivImageFeedsThree spelling, which matches its id, while the
    // first two fields differ from theirs.
    target.ivImageFeedsThree = Utils.findRequiredViewAsType(source, R.id.ivImageFeedsThree, "field 'ivImageFeedsThree'", ImageView.class);
    target.vpVideoFeedsOne = Utils.findRequiredViewAsType(source, R.id.vpVideoFeedsOne, "field 'vpVideoFeedsOne'", JZVideoPlayerStandard.class);
    target.vpVideoFeedsTwo = Utils.findRequiredViewAsType(source, R.id.vpVideoFeedsTwo, "field 'vpVideoFeedsTwo'", JZVideoPlayerStandard.class);
    target.vpVideoFeedsThree = Utils.findRequiredViewAsType(source, R.id.vpVideoFeedsThree, "field 'vpVideoFeedsThree'", JZVideoPlayerStandard.class);
    target.progressOne = Utils.findRequiredViewAsType(source, R.id.progressOne, "field 'progressOne'", ProgressBar.class);
    target.progressTwo = Utils.findRequiredViewAsType(source, R.id.progressTwo, "field 'progressTwo'", ProgressBar.class);
    target.progressThree = Utils.findRequiredViewAsType(source, R.id.progressThree, "field 'progressThree'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventMultiImageAdapter.ThreeViewImageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first turns any later unbind into an IllegalStateException.
    this.target = null;

    target.ivFeedsImageOne = null;
    target.ivFeedsImageTwo = null;
    target.ivImageFeedsThree = null;
    target.vpVideoFeedsOne = null;
    target.vpVideoFeedsTwo = null;
    target.vpVideoFeedsThree = null;
    target.progressOne = null;
    target.progressTwo = null;
    target.progressThree = null;
  }
}
