/*
 * Fills the five view fields of a WorkerListVH from its inflated row and clears them on unbind.
 * The ids differ from the field names (ivImage from ivCPImage, tvName from tv_name, tvArea from
 * tv_area, chkSelect from checkbox, tvBoothNo from tv_booth), so renaming either side means
 * editing this mapping.
 */
package com.valberia.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valberia.R;
import com.valberia.utils.circulerrImageView.CircleImageView;

public class WorkerListVH_ViewBinding implements Unbinder {
  private WorkerListVH target;

  @UiThread
  public WorkerListVH_ViewBinding(WorkerListVH target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing or the view has another type, so every row layout
    // used with WorkerListVH needs all five ids with matching view types.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivCPImage, "field 'ivImage'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.chkSelect = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'chkSelect'", AppCompatCheckBox.class);
    target.tvBoothNo = Utils.findRequiredViewAsType(source, R.id.tv_booth, "field 'tvBoothNo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkerListVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvName = null;
    target.tvArea = null;
    target.chkSelect = null;
    target.tvBoothNo = null;
  }
}
