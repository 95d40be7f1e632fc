/*
 * Collects the text of a broadcast message and a signature flag and passes both to the next
 * screen, which is chosen by the stored user role. When that screen returns RESULT_OK for request
 * 101, this screen closes too.
 */
package com.valberia.ui.user;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.valberia.R;
import com.valberia.base.BaseActivity;
import com.valberia.utils.AppPreferences;

public class CreateBroadCasteMessageActivity extends BaseActivity {

    EditText mEdtMessage;

    CheckBox chkSignature;

    /**
     * Starts as the literal "0" and changes only when the checkbox is clicked. It is sent as an
     * extra with the message.
     */
    String signatureFlag = "0";

    private AppPreferences preferences;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_create_broadcaste_message;
    }

    @Override
    protected void initViews() {
        preferences = AppPreferences.create(this);
    }

    public void click(View view) {
        switch (view.getId()) {
            case R.id.backButton:
                finish();
                break;

            case R.id.chkSignature:
                // The checkbox toggles before the click reaches here, so isChecked holds the new
                // state.
                signatureFlag = chkSignature.isChecked() ? getString(R.string.st_one) : getString(R.string.st_zero);
                break;
            case R.id.btnNext:
                // The text is trimmed first, so a message of only spaces counts as empty.
                if (mEdtMessage.getText().toString().trim().equalsIgnoreCase(""))
                    showErrorAlert(getString(R.string.st_enter_bd_msg));
                else {
                    Intent intent;
                    // Role 2 goes to UserWorketCategoryActivity, and any other value goes to
                    // AddBCRecieptActivity.
                    if (preferences.getInt("user_role") == 2) {
                        intent = new Intent(this, UserWorketCategoryActivity.class);
                    } else
                        intent = new Intent(this, AddBCRecieptActivity.class);

                    intent.putExtra(getString(R.string.st_msg), mEdtMessage.getText().toString().trim());
                    intent.putExtra(getString(R.string.st_chk_signature), signatureFlag);
                    // Request code 101 must match the check in onActivityResult.
                    startActivityForResult(intent, 101);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == 101 && resultCode == RESULT_OK)
            finish();
    }
}
