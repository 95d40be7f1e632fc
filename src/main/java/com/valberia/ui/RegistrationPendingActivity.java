/*
 * Shows a registration-pending screen. Its exit button returns to the login screen, and pressing
 * back closes this activity together with the activities beneath it in the task.
 */
package com.valberia.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.valberia.R;
import com.valberia.base.BaseActivity;

public class RegistrationPendingActivity extends BaseActivity {

    Button btnExit;


    @Override
    public int getLayoutResId() {
        return R.layout.activity_registration_pending;
    }

    @Override
    protected void initViews() {

    }

    /**
     * Click handler wired by the view binding. Only btnExit is acted on, and finish keeps this
     * screen off the back stack behind the login screen.
     */
    public void clickEvents(View view) {
        try {
            int view_ID = view.getId();
            if (view_ID == R.id.btnExit) {
                startActivity(new Intent(this, LoginActivity.class));
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishAffinity();
    }
}
