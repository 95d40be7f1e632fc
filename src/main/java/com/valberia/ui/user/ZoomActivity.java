/*
 * Shows one image, whose URL comes from an intent extra, full screen, with a close button and a
 * download action. initViews either loads the bitmap into a held Picasso Target or loads straight
 * into ivImage resized to screen width, depending on a boolean extra. The download runs
 * GetJSONTask off the main thread: it fetches the image from the URL BackendMedia builds, decodes
 * it and inserts it into the device's image collection. It then reports the outcome by toast.
 */
package com.valberia.ui.user;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.valberia.R;
import com.valberia.base.BaseActivity;
import com.valberia.utils.BackendMedia;
import com.valberia.utils.Utilities;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ZoomActivity extends BaseActivity {
    ImageView ivImage;
    String imageUrl = "";

    ProgressBar progress;
    Context context;
    /**
     * A strong reference is kept because Picasso holds Targets only weakly; otherwise the target
     * could be collected before the bitmap arrives.
     */
    Target imageTarget;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_zoom;
    }

    @Override
    protected void initViews() {
        try {
            // Both extras are read by keys taken from string resources, so the sending screen must
            // use the same resources.
            Boolean comingFrom = getIntent().getExtras().getBoolean(getString(R.string.st_yourBoolName));
            imageUrl = getIntent().getExtras().getString(getString(R.string.st_img));

            if (progress != null) progress.setVisibility(View.VISIBLE);
            // In the Target path the bitmap is set by hand when it loads; in the other path
            // Picasso fills ivImage and hides the spinner on success.
            if (comingFrom) {
                Picasso.get().load(imageUrl).into(imageTarget = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        if (progress != null) progress.setVisibility(View.GONE);
                        if (ivImage != null) ivImage.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {

                    }
                });
            } else
                Picasso.get().load(imageUrl)
                        .resize(Utilities.screenWidth, ivImage.getHeight())
                        .into(ivImage, new Callback() {
                            @Override
                            public void onSuccess() {
                                if (progress != null) progress.setVisibility(View.GONE);
                            }

                            @Override
                            public void onError(Exception e) {

                            }
                        });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Click dispatcher for the close and download buttons.
     */
    public void eventClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.btnClose:
                    finish();
                    break;
                case R.id.imgDownload:
                    // A new task per tap, since an AsyncTask can run only once; it downloads the
                    // imageUrl held by the activity.
                    new GetJSONTask().execute(imageUrl);
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class GetJSONTask extends AsyncTask<String, Void, Bitmap> {
        Bitmap downloadedBitmap;
        ProgressDialog progressDialog = new ProgressDialog(getApplicationContext(),R.style.AppCompatAlertDialogStyle);
        @Override
        protected Bitmap doInBackground(String... params) {
            HttpURLConnection connection = null;
            InputStream input = null;
            try {
                // The connection is built from the imageUrl field, not from the task parameters.
                connection = (HttpURLConnection) BackendMedia.url(imageUrl).openConnection();
                connection.setDoInput(true);
                connection.connect();
                input = connection.getInputStream();
                // decodeStream returns null when the data can't be decoded, and that null reaches
                // onPostExecute as a failed download.
                downloadedBitmap = BitmapFactory.decodeStream(input);
                // Stores the bitmap in the shared image collection with empty title and
                // description.
                MediaStore.Images.Media.insertImage(ZoomActivity.this.getContentResolver(), downloadedBitmap, "", "");
                File rootFile = Environment.getExternalStorageDirectory();
                File dir = new File(rootFile.getAbsolutePath() + "/WhatSappIMG/");
                dir.mkdirs();
                ZoomActivity.addImageToMediaStore(String.valueOf(dir), context);
            } catch (IOException e) {
                e.printStackTrace();
                downloadedBitmap = null;
            } finally {
                // The stream and the connection are released whether the download succeeded or
                // not.
                if (input != null) {
                    try {
                        input.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (connection != null) connection.disconnect();
            }
            return downloadedBitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // Hides the spinner shown in onPreExecute before reporting the outcome.
            if (progress != null) progress.setVisibility(View.GONE);
            if (bitmap == null) {
                Toast.makeText(ZoomActivity.this, "Download failed",Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(ZoomActivity.this, "Download Successfully",Toast.LENGTH_SHORT).show();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Fills a ContentValues with the current time as the taken date, the JPEG MIME type and the
     * given path as the data column.
     */
    public static void addImageToMediaStore(String path, Context context) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.MediaColumns.DATA, path);
    }

}
