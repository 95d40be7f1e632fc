/*
 * Connects an AllFeedsFragment to the views of its inflated layout. The constructor looks up each
 * view by resource id and stores a typed reference in the fragment's fields. It also routes taps
 * on ten views to the fragment's clickEvent through debouncing listeners. Views that carry a
 * listener are kept in this object's own fields so that unbind can detach them. Construction runs
 * on the UI thread once the layout exists, and unbind clears both the fragment's fields and the
 * listeners. Unbind may run only once; a second call throws IllegalStateException.
 */
package com.valberia.ui.user.ufragment.liveVideoPlayer;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.valberia.R;

public class AllFeedsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the bound views; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private AllFeedsFragment target;

  /**
   * Views with a click listener are held here, apart from the fragment's fields, so unbind can
   * remove the listener; views that only fill a field are not kept.
   */
  private View viewTvWritePost;

  private View viewImgEndStream;

  /**
   * Bound only for its click listener: the fragment has no field for this view, so this is the
   * only reference unbind can use to detach it.
   */
  private View viewAppVideoFullscreen;

  private View viewTvUploadPhoto;

  private View viewTvUploadVideo;

  private View viewIvClose;

  private View viewTvRetry;

  private View viewIvLiveShare;

  private View viewIvFullScreen;

  private View viewIvShareSocial;

  @UiThread
  public AllFeedsFragment_ViewBinding(final AllFeedsFragment target, View source) {
    this.target = target;

    View view;
    // The one view found here is used three ways: cast into the fragment field, kept for unbind,
    // and given the click listener.
    view = Utils.findRequiredView(source, R.id.tv_write_post, "field 'tvWritePost' and method 'clickEvent'");
    target.tvWritePost = Utils.castView(view, R.id.tv_write_post, "field 'tvWritePost'", TextView.class);
    viewTvWritePost = view;
    // DebouncingOnClickListener drops a second tap that arrives before the first has been handled,
    // so a double tap calls clickEvent once; the clicked view is passed on so clickEvent can tell
    // the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickEvent(clicked);
      }
    });
    // Views without listeners are found and cast in one call; a view of the wrong type fails the
    // cast with the field name in the message.
    target.mRcyFeeds = Utils.findRequiredViewAsType(source, R.id.rcyFeeds, "field 'mRcyFeeds'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRelativeNoNetwork = Utils.findRequiredViewAsType(source, R.id.relative_no_network, "field 'mRelativeNoNetwork'", RelativeLayout.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.relative_no_data, "field 'noDataLayout'", RelativeLayout.class);
    target.relSearchLayout = Utils.findRequiredViewAsType(source, R.id.relative_search, "field 'relSearchLayout'", RelativeLayout.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    target.relative_data = Utils.findRequiredViewAsType(source, R.id.relative_data, "field 'relative_data'", RelativeLayout.class);
    target.rlProgress = Utils.findRequiredViewAsType(source, R.id.rlProgress, "field 'rlProgress'", RelativeLayout.class);
    target.playerView = Utils.findRequiredViewAsType(source, R.id.live_player, "field 'playerView'", PlayerView.class);
    target.tvLiveContent = Utils.findRequiredViewAsType(source, R.id.tv_live_content, "field 'tvLiveContent'", TextView.class);
    target.relPlayerContainer = Utils.findRequiredViewAsType(source, R.id.live_stream_player, "field 'relPlayerContainer'", RelativeLayout.class);
    target.ivLiveLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLiveLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imgEndStream, "field 'imgEndStream' and method 'clickEvent'");
    target.imgEndStream = Utils.castView(view, R.id.imgEndStream, "field 'imgEndStream'", ImageView.class);
    viewImgEndStream = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickEvent(clicked);
      }
    });
    target.tv_live_person_name = Utils.findRequiredViewAsType(source, R.id.tv_live_person_name, "field 'tv_live_person_name'", TextView.class);
    // From here on the views are only click targets, so each description names just the method.
    view = Utils.findRequiredView(source, R.id.app_video_fullscreen, "method 'clickEvent'");
    viewAppVideoFullscreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickEvent(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upload_photo, "method 'clickEvent'");
    viewTvUploadPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickEvent(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upload_video, "method 'clickEvent'");
    viewTvUploadVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickEvent(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'clickEvent'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickEvent(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRetry, "method 'clickEvent'");
    viewTvRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickEvent(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLiveShare, "method 'clickEvent'");
    viewIvLiveShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickEvent(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivFullScreen, "method 'clickEvent'");
    viewIvFullScreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickEvent(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivShareSocial, "method 'clickEvent'");
    viewIvShareSocial = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickEvent(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Target is read and cleared first, so a second call finds null and throws before touching any
    // field.
    AllFeedsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the old view tree be collected even if the fragment
    // instance lives on.
    target.tvWritePost = null;
    target.mRcyFeeds = null;
    target.swipeRefreshLayout = null;
    target.mRelativeNoNetwork = null;
    target.noDataLayout = null;
    target.relSearchLayout = null;
    target.edtSearch = null;
    target.relative_data = null;
    target.rlProgress = null;
    target.playerView = null;
    target.tvLiveContent = null;
    target.relPlayerContainer = null;
    target.ivLiveLogo = null;
    target.imgEndStream = null;
    target.tv_live_person_name = null;

    // Each listener is removed before its reference is dropped, because the anonymous listeners
    // capture the fragment as target and would otherwise keep it reachable from the views.
    viewTvWritePost.setOnClickListener(null);
    viewTvWritePost = null;
    viewImgEndStream.setOnClickListener(null);
    viewImgEndStream = null;
    viewAppVideoFullscreen.setOnClickListener(null);
    viewAppVideoFullscreen = null;
    viewTvUploadPhoto.setOnClickListener(null);
    viewTvUploadPhoto = null;
    viewTvUploadVideo.setOnClickListener(null);
    viewTvUploadVideo = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewTvRetry.setOnClickListener(null);
    viewTvRetry = null;
    viewIvLiveShare.setOnClickListener(null);
    viewIvLiveShare = null;
    viewIvFullScreen.setOnClickListener(null);
    viewIvFullScreen = null;
    viewIvShareSocial.setOnClickListener(null);
    viewIvShareSocial = null;
  }
}
