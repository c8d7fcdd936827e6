package br.com.caldavex.customization.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Picture file helpers.
 */
public class ImageUtils {

    /**
     * Turns the picture of a file Uri upright by its EXIF orientation and shrinks it to fit
     * resizeWidth x resizeHeight (never enlarging it), writing it back to the same file as JPEG.
     */
    public static void rotateImg(Context context, Uri fileUri, int resizeHeight, int resizeWidth) throws IOException {
        String path = fileUri.getPath();
        Bitmap source = BitmapFactory.decodeFile(path);
        if (source == null) {
            throw new IOException("Not a picture: " + path);
        }

        int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        int degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;

        int uprightWidth = degrees % 180 == 0 ? source.getWidth() : source.getHeight();
        int uprightHeight = degrees % 180 == 0 ? source.getHeight() : source.getWidth();
        float scale = Math.min(1f, Math.min((float) resizeWidth / uprightWidth, (float) resizeHeight / uprightHeight));

        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        matrix.postScale(scale, scale);
        Bitmap result = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);

        if (!saveBitmapOnFileAsJPEG(result, path, 100)) {
            throw new IOException("Could not write " + path);
        }
    }

    /**
     * @return whether the whole picture was written.
     */
    public static boolean saveBitmapOnFileAsJPEG(Bitmap bitmap, String absolutePath, int quality) {
        try (FileOutputStream out = new FileOutputStream(absolutePath)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            return false;
        }
    }
}
