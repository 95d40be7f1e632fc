/*
 * Wires a five-tile holder to the views of its inflated layout and releases them again. The
 * constructor looks up each view id in the source view, checks its class and assigns it straight
 * into the holder's package-private fields. unbind takes the holder back and nulls the same
 * seventeen fields. ButterKnife.bind finds this class by the holder's binary name plus
 * _ViewBinding, which is why the name carries the $ of the inner class. Renaming the holder
 * therefore needs a matching rename here.
 */
package com.valberia.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.valberia.R;

public class EventMultiImageAdapter$FiveViewImageHolder_ViewBinding implements Unbinder {
  /**
   * The bound holder. The first unbind sets it to null, and the null then serves as the sign that
   * the bindings were already cleared.
   */
  private EventMultiImageAdapter.FiveViewImageHolder target;

  /**
   * Must run on the UI thread. findRequiredViewAsType throws IllegalStateException, using the
   * quoted field description in its message, when an id is not found in the layout or holds a view
   * of another class.
   */
  @UiThread
  public EventMultiImageAdapter$FiveViewImageHolder_ViewBinding(
      EventMultiImageAdapter.FiveViewImageHolder target, View source) {
    this.target = target;

    // Field names and ids differ. For example, ivFeedsImageOne comes from ivImageFeedsOne, so
    // renaming either side must keep this mapping.
    target.ivFeedsImageOne = Utils.findRequiredViewAsType(source, R.id.ivImageFeedsOne, "field 'ivFeedsImageOne'", ImageView.class);
    target.ivFeedsImageTwo = Utils.findRequiredViewAsType(source, R.id.ivImageFeedsTwo, "field 'ivFeedsImageTwo'", ImageView.class);
    target.ivImageFeedsThree = Utils.findRequiredViewAsType(source, R.id.ivImageFeedsThree, "field 'ivImageFeedsThree'", ImageView.class);
    target.ivImageFeedsFour = Utils.findRequiredViewAsType(source, R.id.ivImageFeedsFour, "field 'ivImageFeedsFour'", ImageView.class);
    target.ivImageFeedsFive = Utils.findRequiredViewAsType(source, R.id.ivImageFeedsFive, "field 'ivImageFeedsFive'", ImageView.class);
    target.vpVideoFeedsOne = Utils.findRequiredViewAsType(source, R.id.vpVideoFeedsOne, "field 'vpVideoFeedsOne'", JZVideoPlayerStandard.class);
    target.vpVideoFeedsTwo = Utils.findRequiredViewAsType(source, R.id.vpVideoFeedsTwo, "field 'vpVideoFeedsTwo'", JZVideoPlayerStandard.class);
    target.vpVideoFeedsThree = Utils.findRequiredViewAsType(source, R.id.vpVideoFeedsThree, "field 'vpVideoFeedsThree'", JZVideoPlayerStandard.class);
    target.vpVideoFeedsFour = Utils.findRequiredViewAsType(source, R.id.vpVideoFeedsFour, "field 'vpVideoFeedsFour'", JZVideoPlayerStandard.class);
    target.vpVideoFeedsFive = Utils.findRequiredViewAsType(source, R.id.vpVideoFeedsFive, "field 'vpVideoFeedsFive'", JZVideoPlayerStandard.class);
    // The badge views come from frameLayoutCount and moreItemCounts, ids that only this binding
    // class looks up.
    target.frameExtraCount = Utils.findRequiredViewAsType(source, R.id.frameLayoutCount, "field 'frameExtraCount'", FrameLayout.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.moreItemCounts, "field 'tvCount'", TextView.class);
    target.progressOne = Utils.findRequiredViewAsType(source, R.id.progressOne, "field 'progressOne'", ProgressBar.class);
    target.progressTwo = Utils.findRequiredViewAsType(source, R.id.progressTwo, "field 'progressTwo'", ProgressBar.class);
    target.progressThree = Utils.findRequiredViewAsType(source, R.id.progressThree, "field 'progressThree'", ProgressBar.class);
    target.progressFour = Utils.findRequiredViewAsType(source, R.id.progressFour, "field 'progressFour'", ProgressBar.class);
    target.progressFive = Utils.findRequiredViewAsType(source, R.id.progressFive, "field 'progressFive'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventMultiImageAdapter.FiveViewImageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind throw at the check above instead of
    // running twice.
    this.target = null;

    target.ivFeedsImageOne = null;
    target.ivFeedsImageTwo = null;
    target.ivImageFeedsThree = null;
    target.ivImageFeedsFour = null;
    target.ivImageFeedsFive = null;
    target.vpVideoFeedsOne = null;
    target.vpVideoFeedsTwo = null;
    target.vpVideoFeedsThree = null;
    target.vpVideoFeedsFour = null;
    target.vpVideoFeedsFive = null;
    target.frameExtraCount = null;
    target.tvCount = null;
    target.progressOne = null;
    target.progressTwo = null;
    target.progressThree = null;
    target.progressFour = null;
    target.progressFive = null;
  }
}
