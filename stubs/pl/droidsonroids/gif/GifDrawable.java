package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;

/**
 * Stand-in for the GIF library's drawable, whose decoder is a native library built for Android
 * devices only. This one decodes the resource with BitmapFactory and shows its first frame.
 */
public class GifDrawable extends BitmapDrawable {
    public GifDrawable(Resources res, int id) throws IOException {
        super(res, decode(res, id));
    }

    private static Bitmap decode(Resources res, int id) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeResource(res, id);
        if (bitmap == null) {
            throw new IOException("Cannot decode resource " + id);
        }
        return bitmap;
    }
}
