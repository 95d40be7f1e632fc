package com.valberia.ui.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.valberia.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Gets one picture for the caller and hands it back as a file. Extra "image_picker_option" 0 takes
 * a photo with the system camera; any other value picks an image with the system picker. With
 * "lock_aspect_ratio" the picture is cropped around its centre to "aspect_ratio_x" :
 * "aspect_ratio_Y"; with "set_bitmap_max_width_height" it is scaled down to fit "max_width" x
 * "max_height". The result is RESULT_OK with the picture's file Uri in the Parcelable extra
 * "path", or RESULT_CANCELED when nothing was taken or it could not be read.
 */
public class ImagePickerActivity extends Activity {

    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_GALLERY = 2;
    private static final String DIR = "image_picker";

    /**
     * Where the camera writes the photo; kept across a restart while the camera is in front.
     */
    private File cameraFile;

    /**
     * The caller's answers to the source dialog that show() opens.
     */
    public interface PickerOptionListener {
        void onCameraSelected();

        void onGallerySelected();

        /**
         * The dialog was closed without a choice.
         */
        void onDefaultSelected();
    }

    /**
     * Asks whether to take a photo or choose one from the gallery.
     */
    public static void show(Activity activity, final PickerOptionListener listener) {
        String[] options = {activity.getString(R.string.st_take_picture), activity.getString(R.string.st_choose_gallery)};
        new AlertDialog.Builder(activity)
                .setTitle(R.string.st_select_image)
                .setItems(options, (dialog, which) -> {
                    if (which == 0) {
                        listener.onCameraSelected();
                    } else {
                        listener.onGallerySelected();
                    }
                })
                .setOnCancelListener(dialog -> listener.onDefaultSelected())
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // the camera or the picker is already open
            cameraFile = (File) savedInstanceState.getSerializable("camera_file");
            return;
        }
        if (getIntent().getIntExtra("image_picker_option", 1) == 0) {
            openCamera();
        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            start(intent, REQUEST_GALLERY);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("camera_file", cameraFile);
    }

    private void openCamera() {
        File dir = new File(getCacheDir(), DIR);
        dir.mkdirs();
        cameraFile = new File(dir, "camera_" + System.currentTimeMillis() + ".jpg");
        // The camera app writes through the app's FileProvider (declared in the manifest).
        Uri output = FileProvider.getUriForFile(this, getPackageName() + ".imagepicker", cameraFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(intent, REQUEST_CAMERA);
    }

    private void start(Intent intent, int requestCode) {
        try {
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri source = null;
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CAMERA && cameraFile != null) {
                source = Uri.fromFile(cameraFile);
            } else if (requestCode == REQUEST_GALLERY && data != null) {
                source = data.getData();
            }
        }
        Uri picture = null;
        try {
            if (source != null) {
                picture = prepare(source);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (picture != null) {
            setResult(RESULT_OK, new Intent().putExtra("path", picture));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /**
     * Reads the picture, crops and scales it as the extras ask, and writes it as a JPEG into the
     * cache. Returns null when the source holds no decodable image.
     */
    private Uri prepare(Uri source) throws IOException {
        Intent args = getIntent();
        boolean limit = args.getBooleanExtra("set_bitmap_max_width_height", false);
        int maxWidth = args.getIntExtra("max_width", 0);
        int maxHeight = args.getIntExtra("max_height", 0);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        // Decode at a power-of-two reduction that still covers the maximum size.
        int sample = 1;
        if (limit && maxWidth > 0 && maxHeight > 0) {
            while (options.outWidth / (sample * 2) >= maxWidth && options.outHeight / (sample * 2) >= maxHeight) {
                sample *= 2;
            }
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            return null;
        }

        if (args.getBooleanExtra("lock_aspect_ratio", false)) {
            int ratioX = args.getIntExtra("aspect_ratio_x", 1);
            int ratioY = args.getIntExtra("aspect_ratio_Y", 1);
            if (ratioX > 0 && ratioY > 0) {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                if ((long) width * ratioY > (long) height * ratioX) {
                    width = (int) ((long) height * ratioX / ratioY);
                } else {
                    height = (int) ((long) width * ratioY / ratioX);
                }
                bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, Math.max(width, 1), Math.max(height, 1));
            }
        }

        if (limit && maxWidth > 0 && maxHeight > 0 && (bitmap.getWidth() > maxWidth || bitmap.getHeight() > maxHeight)) {
            float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)), Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }

        File dir = new File(getCacheDir(), DIR);
        dir.mkdirs();
        File file = new File(dir, "picked_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        if (cameraFile != null) {
            cameraFile.delete();
        }
        return Uri.fromFile(file);
    }
}
