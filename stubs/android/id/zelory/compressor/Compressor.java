// Stand-in for id.zelory:compressor 1.x, whose versions are not served here (later ones have
// another API): scales an image down within the bounds, keeping its aspect ratio, and re-encodes
// it to a new file in the cache dir. Defaults: 612 x 816, JPEG, quality 80.
package id.zelory.compressor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Compressor {

    private final Context context;
    private float maxWidth = 612;
    private float maxHeight = 816;
    private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
    private int quality = 80;

    private Compressor(Context context) {
        this.context = context;
    }

    /**
     * Each call returns a new instance, whereas the library's getDefault hands back one shared
     * instance.
     */
    public static Compressor getDefault(Context context) {
        return new Compressor(context);
    }

    public File compressToFile(File file) {
        // The image is not rotated for its EXIF orientation here, whereas the library turns the
        // decoded image to match that orientation.
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        float scale = Math.min(1f, Math.min(maxWidth / bitmap.getWidth(), maxHeight / bitmap.getHeight()));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        String name = file.getName().replaceFirst("\\.[^.]*$", "");
        try {
            File out = File.createTempFile(name + "_scaled_", "." + format.name().toLowerCase(), context.getCacheDir());
            try (FileOutputStream stream = new FileOutputStream(out)) {
                scaled.compress(format, quality, stream);
            }
            return out;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static class Builder {

        private final Compressor compressor;

        public Builder(Context context) {
            compressor = new Compressor(context);
        }

        public Builder setMaxWidth(float maxWidth) {
            compressor.maxWidth = maxWidth;
            return this;
        }

        public Builder setMaxHeight(float maxHeight) {
            compressor.maxHeight = maxHeight;
            return this;
        }

        public Builder setCompressFormat(Bitmap.CompressFormat format) {
            compressor.format = format;
            return this;
        }

        public Builder setQuality(int quality) {
            compressor.quality = quality;
            return this;
        }

        public Compressor build() {
            return compressor;
        }
    }
}
