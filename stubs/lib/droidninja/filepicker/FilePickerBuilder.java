/*
 * Stand-in for the FilePicker library (droidninja.filepicker), which no registry here serves: the
 * builder with the members the app calls. pickPhoto starts FilePickerActivity, which opens the
 * system picker (ACTION_GET_CONTENT) and returns the picked content URIs to the caller's
 * onActivityResult under "SELECTED_PHOTOS", together with the files passed to setSelectedFiles
 * (at most setMaxCount in all). The library's own gallery screen is the system picker here.
 */
package droidninja.filepicker;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;

import java.util.ArrayList;

public class FilePickerBuilder {
    /** The key under which the picked URIs come back. */
    public static final String KEY_SELECTED_MEDIA = "SELECTED_PHOTOS";

    static final String EXTRA_MAX_COUNT = "droidninja.filepicker.MAX_COUNT";
    static final String EXTRA_SELECTED = "droidninja.filepicker.SELECTED";
    static final String EXTRA_THEME = "droidninja.filepicker.THEME";
    static final String EXTRA_TITLE = "droidninja.filepicker.TITLE";
    static final String EXTRA_IMAGES = "droidninja.filepicker.IMAGES";
    static final String EXTRA_VIDEOS = "droidninja.filepicker.VIDEOS";
    static final String EXTRA_ORIENTATION = "droidninja.filepicker.ORIENTATION";

    private int maxCount = 9;
    private ArrayList<Uri> selectedFiles = new ArrayList<>();
    private int theme;
    private String title;
    private boolean images = true;
    private boolean videos = false;
    private int orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    public static FilePickerBuilder getInstance() {
        return new FilePickerBuilder();
    }

    public FilePickerBuilder setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public FilePickerBuilder setSelectedFiles(ArrayList<Uri> selectedFiles) {
        this.selectedFiles = selectedFiles == null ? new ArrayList<Uri>() : new ArrayList<>(selectedFiles);
        return this;
    }

    public FilePickerBuilder setActivityTheme(int theme) {
        this.theme = theme;
        return this;
    }

    public FilePickerBuilder setActivityTitle(String title) {
        this.title = title;
        return this;
    }

    public FilePickerBuilder enableImagePicker(boolean status) {
        images = status;
        return this;
    }

    public FilePickerBuilder enableVideoPicker(boolean status) {
        videos = status;
        return this;
    }

    // The next four switch parts of the library's own gallery screen, which the system picker
    // has no counterpart for; they are accepted so the callers' chains stay as written.
    public FilePickerBuilder showGifs(boolean status) {
        return this;
    }

    public FilePickerBuilder enableSelectAll(boolean status) {
        return this;
    }

    public FilePickerBuilder showFolderView(boolean status) {
        return this;
    }

    public FilePickerBuilder enableCameraSupport(boolean status) {
        return this;
    }

    /** An ActivityInfo.SCREEN_ORIENTATION_* value for the picker's screen. */
    public FilePickerBuilder withOrientation(int orientation) {
        this.orientation = orientation;
        return this;
    }

    public void pickPhoto(Activity context, int requestCode) {
        Intent intent = new Intent(context, FilePickerActivity.class);
        intent.putExtra(EXTRA_MAX_COUNT, maxCount);
        intent.putParcelableArrayListExtra(EXTRA_SELECTED, selectedFiles);
        intent.putExtra(EXTRA_THEME, theme);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_IMAGES, images);
        intent.putExtra(EXTRA_VIDEOS, videos);
        intent.putExtra(EXTRA_ORIENTATION, orientation);
        context.startActivityForResult(intent, requestCode);
    }
}
