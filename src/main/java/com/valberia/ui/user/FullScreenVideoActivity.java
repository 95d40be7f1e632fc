/*
 * Plays a video from the "url" intent extra in a VideoView, loops it once it is prepared, and lets
 * the user switch between play and pause or close the screen. initViews sets the source and
 * registers the prepared listener. The binding class fills videoView, ivPlay and ivPause and sends
 * clicks on the play, pause and close icons to eventClick. Only one of the play and pause icons is
 * visible at a time, and it shows the action that applies.
 */
package com.valberia.ui.user;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.valberia.R;
import com.valberia.base.BaseActivity;

public class FullScreenVideoActivity extends BaseActivity {

    VideoView videoView;
    ImageView ivPlay;
    ImageView ivPause;

    /**
     * Picks the action from the clicked view's id. Any exception is printed and swallowed so that
     * a click cannot crash the screen.
     */
    public void eventClick(View view){
        try {
            switch (view.getId()){
                case R.id.ivClose:
                    videoView.pause();
                    finish();
                    break;

                case R.id.ivFPlay:
                    ivPlay.setVisibility(View.GONE);
                    ivPause.setVisibility(View.VISIBLE);
                    videoView.start();
                    break;

                case R.id.ivFPause:
                    ivPlay.setVisibility(View.VISIBLE);
                    ivPause.setVisibility(View.GONE);
                    videoView.pause();
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_full_screen_video;
    }

    @Override
    protected void initViews() {
        try {
            // If the intent has no extras bundle, getExtras() returns null and this line throws.
            // The catch below absorbs it, and no video source is ever set.
            String link = getIntent().getExtras().getString("url");
            Uri uri = Uri.parse(link);
            videoView.setVideoURI(uri);
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    ivPlay.setVisibility(View.GONE);
                    ivPause.setVisibility(View.VISIBLE);
                    mp.setLooping(true);
                    videoView.start();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
