/*
 * Menu screen whose click handler closes it, shows a coming-soon toast for media links, or opens
 * the image or video listing with a type extra; onCreate inflates the layout and then binds the
 * clicks.
 */
package com.valberia.ui.user.creative;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.valberia.R;

public class CreativeLinksActivity extends AppCompatActivity {
    public void clickListener(View view){
        Intent intent;
        String type;
        // Ids without a case reach default and are ignored.
        switch (view.getId()) {
            case R.id.btnClose:
                finish();
                break;
            case R.id.relative_media_links:
                Toast.makeText(this, "Coming Soon", Toast.LENGTH_SHORT).show();
                break;
            case R.id.relative_creative:
                // Each listing receives its kind in the type extra, image here and video below.
                intent=new Intent(this, ContentImageListingActivity.class);
                type="image";
                intent.putExtra("type",type);
                startActivity(intent);
                break;
            case R.id.relative_videos:
                intent=new Intent(this, ContentVideoListingActivity.class);
                type="video";
                intent.putExtra("type",type);
                startActivity(intent);
                break;

            default:
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creative_links);
        // Binding must follow setContentView, because the views are looked up by id in the
        // inflated layout.
        ButterKnife.bind(this);

    }
}
