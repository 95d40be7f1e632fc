/*
 * Finds the required tvEpicId TextView in a row view and stores it in the holder's mEpicID field.
 * unbind clears that field and drops the holder reference.
 */
package com.valberia.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valberia.R;

public class EpicViewHolders_ViewBinding implements Unbinder {
  private EpicViewHolders target;

  @UiThread
  public EpicViewHolders_ViewBinding(EpicViewHolders target, View source) {
    this.target = target;

    target.mEpicID = Utils.findRequiredViewAsType(source, R.id.tvEpicId, "field 'mEpicID'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EpicViewHolders target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEpicID = null;
  }
}
