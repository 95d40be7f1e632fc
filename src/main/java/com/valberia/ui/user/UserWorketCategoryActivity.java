/*
 * Lets the user choose where a broadcast message goes: user categories, worker categories or, for
 * role 2 only, an EPIC broadcast. It reads the message and signature from its starting intent and
 * passes them to the chosen screen, handing on its own result target.
 */
package com.valberia.ui.user;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valberia.R;
import com.valberia.base.BaseActivity;
import com.valberia.utils.AppPreferences;

public class UserWorketCategoryActivity extends BaseActivity {

  LinearLayout llUserCat;

  LinearLayout llWorkerCat;

  ImageView imgEpicBroadcast;

  AppPreferences prefs;
  String msg = "", signature = "";

  public void click(View v) {
    Intent i = null;
    String key = "";
    String value = "";

    // Each branch picks a screen plus one key and value added after the switch. The user-category
    // branch uses cat_id "0" as that pair and puts chkSignature itself.
    switch (v.getId()) {
      case R.id.llUserCat:
        key="cat_id";
        value="0";
        i = new Intent(getApplicationContext(), AddBCRecieptActivity.class);
        i.putExtra("msg", msg);
        i.putExtra("chkSignature", signature);
        break;
      case R.id.llWorkerCat:
        key="chkSignature";
        value= signature;
        i = new Intent(getApplicationContext(), WorkerCategoryBroadcastActivity.class);
        i.putExtra("msg", msg);
        break;
      case R.id.imgEpicBroadcastt:
        key="chkSignature";
        value= signature;
        i = new Intent(getApplicationContext(), AddEPICBroadcastActivity.class);
        i.putExtra("msg", msg);
        break;

      // Back leaves i null, so nothing is started.
      case R.id.back_button:
        finish();
        break;
    }
    if (i != null) {
      i.putExtra(key,value);
      // FORWARD_RESULT makes the started screen return its result to whoever started this one.
      i.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
      startActivity(i);
    }
  }

  @Override
  public int getLayoutResId() {
    return R.layout.activity_worker_user;
  }

  @Override
  protected void initViews() {
    prefs = AppPreferences.create(this);
    // The starting intent must carry extras; msg and chkSignature are copied here for click to
    // pass on.
    msg = getIntent().getExtras().getString("msg");
    signature = getIntent().getExtras().getString("chkSignature");

    if (prefs.getInt("user_role") == 2) {
      imgEpicBroadcast.setVisibility(View.VISIBLE);
    }
  }
}
