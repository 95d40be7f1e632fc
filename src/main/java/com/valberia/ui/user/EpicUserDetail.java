/*
 * Shows the layout activity_epic_user_detail and has no other behaviour.
 */
package com.valberia.ui.user;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.valberia.R;

public class EpicUserDetail extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_epic_user_detail);
    }
}
