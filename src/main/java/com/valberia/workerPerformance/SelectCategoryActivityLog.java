/*
 * Lets the user choose which kind of progress list to open, starting ProgressActivity with a flag
 * that selects the hierarchy view or the plain one. The stored user_role decides which head
 * entries are hidden when the screen is set up, and the back entry closes the screen.
 */
package com.valberia.workerPerformance;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valberia.R;
import com.valberia.base.BaseActivity;
import com.valberia.utils.AppPreferences;

public class SelectCategoryActivityLog extends BaseActivity {

    @BindView(R.id.txtNationalHead)
    TextView txtNationalHead;
    @BindView(R.id.txtStateHead)
    TextView txtStateHead;
    AppPreferences preferences;

    @Override
    public int getLayoutResId() {
        // Layout that must contain every view id bound or clicked in this activity.
        return R.layout.activty_category_wise_activitylog;
    }

    @Override
    protected void initViews() {
        preferences = AppPreferences.create(this);
        // Role 5 hides the state-head entry and role 6 hides the national-head entry; any other
        // role sees both.
        if (preferences.getInt("user_role") == 5)
            txtStateHead.setVisibility(View.GONE);
        else if (preferences.getInt("user_role") == 6)
            txtNationalHead.setVisibility(View.GONE);
    }

    @OnClick({R.id.txtNationalHead, R.id.txtStateHead, R.id.back, R.id.txtHierarchyWise})
    public void clickEvent(View view) {
        // Both head entries start the same non-hierarchy screen; only the hierarchy entry passes
        // true.
        switch (view.getId()) {
            case R.id.txtNationalHead:
                startActivity(new Intent(getApplicationContext(), ProgressActivity.class).putExtra("hierarchy_nonHierarchy", false));
                break;

            case R.id.txtStateHead:
                startActivity(new Intent(getApplicationContext(), ProgressActivity.class).putExtra("hierarchy_nonHierarchy", false));
                break;

            case R.id.back:
                finish();
                break;

            case R.id.txtHierarchyWise:
                // A true flag makes the progress screen show the hierarchy and non-hierarchy
                // counts together.
                startActivity(new Intent(getApplicationContext(), ProgressActivity.class).putExtra("hierarchy_nonHierarchy", true));
                break;
        }
    }
}
