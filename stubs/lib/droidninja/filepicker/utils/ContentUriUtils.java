/*
 * Stand-in for the FilePicker library (droidninja.filepicker), which no registry here serves:
 * ContentUriUtils (a Kotlin object there, so Java callers use INSTANCE). getFilePath gives a path
 * that plain file APIs can read: a file: URI's own path, or for a content: URI a copy of its
 * content in the app's cache dir (filepicker/<hash of the URI>/<display name>). It returns null
 * when the content can't be read.
 */
package droidninja.filepicker.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URISyntaxException;

public final class ContentUriUtils {
    public static final ContentUriUtils INSTANCE = new ContentUriUtils();

    private ContentUriUtils() {
    }

    public String getFilePath(Context context, Uri uri) throws URISyntaxException {
        if (uri == null)
            throw new URISyntaxException("null", "no URI given");
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equalsIgnoreCase(scheme))
            return uri.getPath();
        if (!ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(scheme))
            throw new URISyntaxException(uri.toString(), "not a file or content URI");
        ContentResolver resolver = context.getContentResolver();
        String name = null;
        try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0))
                name = cursor.getString(0);
        } catch (RuntimeException ignored) {
            // a provider without OpenableColumns: the name comes from the URI below
        }
        if (name == null || name.isEmpty())
            name = uri.getLastPathSegment() == null ? "file" : uri.getLastPathSegment();
        name = name.replace('/', '_');
        File dir = new File(context.getCacheDir(), "filepicker/" + Integer.toHexString(uri.toString().hashCode()));
        File file = new File(dir, name);
        if (!dir.isDirectory() && !dir.mkdirs())
            return null;
        try (InputStream in = resolver.openInputStream(uri)) {
            if (in == null)
                return null;
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1)
                    out.write(buffer, 0, n);
            }
        } catch (IOException | SecurityException e) {
            file.delete();
            return null;
        }
        return file.getAbsolutePath();
    }
}
