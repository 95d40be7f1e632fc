/*
 * Lists content images with their share and download counts, and lets the user share or save the
 * image behind a row. Each tap records the action, position and postId in static fields of
 * ContentImageListingActivity, copies the row's URL into imageUrl, and starts a new
 * DownloadSharableImage task. The task shows a blocking progress dialog and downloads and decodes
 * the image off the UI thread. It then crops transparency through RemovingTransparency and either
 * opens a share chooser with a MediaStore URI or inserts the image into MediaStore. The task casts
 * the context to ContentImageListingActivity, so the adapter must be created with that activity.
 */
package com.valberia.adapters;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.valberia.R;
import com.valberia.responseModels.content.GetContentResponse;
import com.valberia.ui.user.RemovingTransparency;
import com.valberia.ui.user.creative.ContentImageListingActivity;
import com.valberia.utils.FontsOverride;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class ContentAdapter extends RecyclerView.Adapter {

    /**
     * One field shared by all rows and read by the task when it runs, so it holds the URL of the
     * most recent tap.
     */
    private String imageUrl = "";
    private ArrayList<GetContentResponse.Datum> items;
    Context context;

    public ContentAdapter(ArrayList<GetContentResponse.Datum> items, Context context) {
        this.items = items;
        this.context = context;
    }

    /**
     * An inner class so it can read the adapter's context and imageUrl; an AsyncTask runs once, so
     * each click builds a new instance.
     */
    public class DownloadSharableImage extends AsyncTask<Void, Void, Bitmap> {
        /**
         * Created when the task is constructed, using the adapter's context, so the dialog belongs
         * to that activity.
         */
        ProgressDialog progressDialog = new ProgressDialog(context, R.style.AppCompatAlertDialogStyle);


        @Override
        protected Bitmap doInBackground(Void... voids) {


            try {
                URL url = new URL(imageUrl);

                HttpURLConnection connection = (HttpURLConnection) url.openConnection();

                connection.setDoInput(true);

                InputStream input = null;
                Bitmap myBitmap;
                try {
                    connection.connect();

                    input = connection.getInputStream();

                    // decodeStream gives null when the bytes cannot be decoded, and that null is
                    // then passed on to the crop step.
                    myBitmap = BitmapFactory.decodeStream(input);
                } finally {
                    // Runs in finally, so the connection is dropped and the stream closed whether
                    // decoding succeeds or throws.
                    connection.disconnect();
                    if (input != null) {
                        input.close();
                    }
                }

                // cropTransparency leaves its result in the static croppedBitmap, which the next
                // lines read instead of a return value.
                RemovingTransparency.cropTransparency(myBitmap);


                if (RemovingTransparency.croppedBitmap != null) {
                    // shareType 1 is set by the share button; any other value takes the save path.
                    if (ContentImageListingActivity.shareType == 1) {
                        //share
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("image/*");
                        // For a file in shared storage.  For data in private storage, use a ContentProvider.
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        // The cropped image is inserted into MediaStore to get a content URI that
                        // the receiving app can open.
                        Uri uri = insertImageToMediaStore(context, RemovingTransparency.croppedBitmap);
                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        ((ContentImageListingActivity) context).startActivityForResult(Intent.createChooser(shareIntent, context.getString(R.string.app_name)), 201);
                    } else {
                        //download

                        ((ContentImageListingActivity) context).setupProgressDialog();
                        // Saves the cropped image into the device's image collection with an empty
                        // title and an empty description.
                        MediaStore.Images.Media.insertImage(context.getContentResolver(), RemovingTransparency.croppedBitmap, "", "");

                        File filepath = Environment.getExternalStorageDirectory();

                        // Builds a directory path under external storage from a string resource,
                        // and creates it together with any missing parent directories.
                        File dir = new File(filepath.getAbsolutePath() + context.getString(R.string.st_whatsappimg));
                        dir.mkdirs();

                        addImageToGallery(String.valueOf(dir), context);
                    }


                    if (!(progressDialog != null || progressDialog.isShowing())) {
                    } else {
                        progressDialog.dismiss();
                    }
                } else {
                    ((ContentImageListingActivity) context).runOnUiThread(() -> Toast.makeText(context, R.string.st_loading_sharing_dialogue, Toast.LENGTH_SHORT).show());
                }

                // Returns the uncropped decoded bitmap; onPostExecute only checks it for null.
                return myBitmap;
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {

            if (!(progressDialog != null || progressDialog.isShowing())) {
            } else {
                progressDialog.dismiss();
            }

            if (ContentImageListingActivity.shareType == 2 && bitmap != null) {
                Toast.makeText(context, "Image downloaded successfully.", Toast.LENGTH_LONG).show();
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage(context.getString(R.string.st_loading));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.setProgress(0);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }
    }


    public Uri insertImageToMediaStore(Context context, Bitmap image) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();

        image.compress(Bitmap.CompressFormat.PNG, 100, bytes);

        String imageUrl = MediaStore.Images.Media.insertImage(context.getContentResolver(), image, "", null);

        // insertImage returns the new entry's URI as a string, or null when the insert fails, and
        // that null is passed straight through.
        return imageUrl == null ? null : Uri.parse(imageUrl);
    }

    public void addImageToGallery(final String filePath, final Context context) {

        ContentValues values = new ContentValues();

        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        values.put(MediaStore.Images.Media.MIME_TYPE, context.getString(R.string.st_img_type));
        values.put(MediaStore.MediaColumns.DATA, filePath);

    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final GetContentResponse.Datum datum = this.items.get(position);

        final ListTypeViewHolder listTypeViewHolder = (ListTypeViewHolder) holder;
        // The position is captured at bind time and copied into
        // ContentImageListingActivity.position when the user taps.
        final int x = position;


        // Counts are set only when present, so a null count leaves whatever text the recycled row
        // already showed.
        if (datum.getShare() != null) {
            ((ListTypeViewHolder) holder).shareCount.setText(datum.getShare() + "");
        }
        if (datum.getDownload() != null) {
            ((ListTypeViewHolder) holder).downloadCount.setText(datum.getDownload() + "");

        }


        // Picasso loads the post URL and scales the image to fill the view, cropping it around the
        // centre.
        Picasso.get()
                .load(datum.getPostUrl())
                .centerCrop().fit().into(((ListTypeViewHolder) holder).contentImage);


        listTypeViewHolder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The static fields tell the activity which action and which item the task is
                // working on.
                ContentImageListingActivity.shareType = 1;
                imageUrl = datum.getPostUrl();
                ContentImageListingActivity.position = x;
                ContentImageListingActivity.postId = datum.getId() + "";
                new DownloadSharableImage().execute();
            }
        });


        listTypeViewHolder.downloadContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ContentImageListingActivity.shareType = 2;
                imageUrl = datum.getPostUrl();
                ContentImageListingActivity.position = x;
                ContentImageListingActivity.postId = datum.getId() + "";
                new DownloadSharableImage().execute();
            }
        });

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // The font path is joined from three string resources and applied to the inflated row
        // before the holder looks up its views.
        FontsOverride fontsOverride = new FontsOverride(context.getAssets(), context.getString(R.string.st_fonts) + context.getResources().getString(R.string.font_type) + context.getString(R.string.st_ttf));

        View row = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_content_listing_layout, viewGroup, false);
        fontsOverride.applyFont((ViewGroup) row);
        return new ListTypeViewHolder(row);
    }

    /**
     * Looks up the five row views by id once for each inflated row, so that binding can reuse
     * them.
     */
    public static class ListTypeViewHolder extends RecyclerView.ViewHolder {

        public ImageView shareButton;
        public TextView shareCount;
        public LinearLayout downloadContainer;
        public TextView downloadCount;
        public ImageView contentImage;

        public ListTypeViewHolder(View v) {
            super(v);
            contentImage = (ImageView) v.findViewById(R.id.ivContentImage);
            shareButton = (ImageView) v.findViewById(R.id.ivShare);
            shareCount = (TextView) v.findViewById(R.id.tvShareCount);
            downloadContainer = (LinearLayout) v.findViewById(R.id.linearDownloadContainer);
            downloadCount = (TextView) v.findViewById(R.id.tvDownCount);

        }
    }


}
