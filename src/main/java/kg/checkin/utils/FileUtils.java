package kg.checkin.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files for picked and captured images. Photos are taken into the app's external cache and
 * gallery picks are copied there, so callers can always work with a plain file.
 */
public class FileUtils {

    /**
     * A file URI for the camera to write the photo named fileName into, or null when there is no
     * external cache.
     */
    public static Uri getCaptureImageOutputUri(Context context, String fileName) {
        File dir = context.getExternalCacheDir();
        if (dir == null) return null;
        return Uri.fromFile(new File(dir, fileName + ".jpg"));
    }

    /**
     * The image a camera or picker result points at: its data URI, or, when the camera returned
     * none, the capture file named fileName.
     */
    public static Uri getPickImageResultUri(Context context, Intent data, String fileName) {
        if (data == null || data.getData() == null) {
            return getCaptureImageOutputUri(context, fileName);
        }
        return data.getData();
    }

    /**
     * A file URI for the image: file URIs are returned as they are, content URIs are copied into
     * the cache.
     */
    public static Uri getNormalizedUri(Context context, Uri uri) {
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return uri;
        }
        File file = new File(context.getCacheDir(), "picked_" + System.nanoTime() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Uri.fromFile(file);
    }

    public static File getNormalizedImagePath(Context context, Uri uri) {
        return new File(getNormalizedUri(context, uri).getPath());
    }
}
