/*
 * Stand-in for the FilePicker library (droidninja.filepicker), which no registry here serves: the
 * picker screen that FilePickerBuilder.pickPhoto starts. It shows no view of its own: it opens the
 * system picker (ACTION_GET_CONTENT, image/* and/or video/*, several at once when the maximum is
 * above 1) and hands the picked content URIs back under "SELECTED_PHOTOS". Files that were
 * selected before stay in the result after them; when the maximum would be passed, the oldest of
 * those go first. A cancelled pick returns RESULT_CANCELED.
 */
package droidninja.filepicker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;

public class FilePickerActivity extends Activity {
    private static final int SYSTEM_PICKER = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent args = getIntent();
        int theme = args.getIntExtra(FilePickerBuilder.EXTRA_THEME, 0);
        if (theme != 0)
            setTheme(theme);
        super.onCreate(savedInstanceState);
        setRequestedOrientation(args.getIntExtra(FilePickerBuilder.EXTRA_ORIENTATION,
                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED));
        if (savedInstanceState != null)
            return; // the system picker is already open
        boolean images = args.getBooleanExtra(FilePickerBuilder.EXTRA_IMAGES, true);
        boolean videos = args.getBooleanExtra(FilePickerBuilder.EXTRA_VIDEOS, false);
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        if (images && videos) {
            pick.setType("*/*");
            pick.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        } else {
            pick.setType(videos ? "video/*" : "image/*");
        }
        if (args.getIntExtra(FilePickerBuilder.EXTRA_MAX_COUNT, 1) > 1)
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        String title = args.getStringExtra(FilePickerBuilder.EXTRA_TITLE);
        try {
            startActivityForResult(title == null ? pick : Intent.createChooser(pick, title), SYSTEM_PICKER);
        } catch (ActivityNotFoundException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != SYSTEM_PICKER)
            return;
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        int max = Math.max(1, getIntent().getIntExtra(FilePickerBuilder.EXTRA_MAX_COUNT, 1));
        ArrayList<Uri> picked = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount() && picked.size() < max; i++) {
                Uri uri = clip.getItemAt(i).getUri();
                if (uri != null && !picked.contains(uri))
                    picked.add(uri);
            }
        } else if (data.getData() != null) {
            picked.add(data.getData());
        }
        ArrayList<Uri> result = new ArrayList<>();
        ArrayList<Uri> before = getIntent().getParcelableArrayListExtra(FilePickerBuilder.EXTRA_SELECTED);
        if (before != null) {
            for (Uri uri : before) {
                if (!picked.contains(uri) && !result.contains(uri))
                    result.add(uri);
            }
        }
        while (!result.isEmpty() && result.size() + picked.size() > max)
            result.remove(0);
        result.addAll(picked);
        Intent out = new Intent();
        out.putParcelableArrayListExtra(FilePickerBuilder.KEY_SELECTED_MEDIA, result);
        setResult(RESULT_OK, out);
        finish();
    }
}
