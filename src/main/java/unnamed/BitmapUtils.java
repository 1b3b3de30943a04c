/*
 * Converts bitmaps to and from PNG data and Base64 text, and shrinks them. encodeToBase64 and
 * toPngBytes both compress losslessly to PNG, and decodeFromBase64 reverses encodeToBase64's
 * output. The Base64 helpers and scaleBitmap turn bad input or errors into null rather than
 * throwing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class BitmapUtils {
    /**
     * 要转换为string的bitmap
     * <p>
     * return bitmap转换为的Base64 String
     */
    public static String encodeToBase64(Bitmap bitmap) {
        // Returns null for a null bitmap, and also when compressing or encoding throws, because
        // the catch leaves base64 unset.
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream outputStream = null;
        String base64 = null;
        try {
            outputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            // Closing a ByteArrayOutputStream has no effect on its contents, so toByteArray still
            // returns every compressed byte after close, and the second flush and close in finally
            // do no harm.
            outputStream.flush();
            outputStream.close();
            byte[] bitmapByte = outputStream.toByteArray();
            base64 = Base64.encodeToString(bitmapByte, Base64.DEFAULT);
        } catch (Throwable e) {
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.flush();
                    outputStream.close();
                } catch (Throwable e) {
                }
            }
        }
        return base64;
    }

    public static byte[] toPngBytes(Bitmap bitmap) {
        // The initial capacity is the bitmap's raw pixel byte count, and nothing here catches
        // errors, so failures reach the caller.
        ByteArrayOutputStream stream = new ByteArrayOutputStream(bitmap.getByteCount());
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
    }


    /**
     * 要转换为bitmap string
     * <p>
     * return 解码后的bitmap对象
     */
    public static Bitmap decodeFromBase64(String base64) {
        if (TextUtils.isEmpty(base64)) {
            return null;
        }
        Bitmap bitmap = null;
        try {
            // Malformed Base64 makes decode throw, which the catch turns into null; bytes that are
            // not an image make decodeByteArray return null.
            byte[] bitmapByte = Base64.decode(base64, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapByte, 0, bitmapByte.length);
        } catch (Throwable e) {
        }
        return bitmap;
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        if (bitmap == null) {
            return null;
        }
        if (newWidth <= 0 || newHeight <= 0) {
            return bitmap;
        }
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Only shrinking is done: if either target side is at least the source side, the
            // original is returned. Width and height scale independently, so 200x100 to 100x80
            // uses factors 0.5 and 0.8 and does not keep the aspect ratio.
            if (newWidth >= width || newHeight >= height) {
                return bitmap;
            }
            Matrix matrix = new Matrix();
            float scaleWidth = ((float) newWidth / width);
            float scaleHeight = ((float) newHeight / height);
            matrix.postScale(scaleWidth, scaleHeight);
            return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        } catch (Throwable e) {
            AppLogger.info(e.getMessage());
            return null;
        }
    }
}
