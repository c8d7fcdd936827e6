// Stand-in for com.theartofdev.edmodo.cropper.CropImage (Android-Image-Cropper, not served; the real one opens a
// cropping screen): crops the picked image without asking, to the centred region of the aspect ratio asked for,
// shrinks it to fit the requested size (as the library's default RESIZE_INSIDE does), compresses it with the format
// and quality asked for into a file in the cache dir, and hands the result to the fragment's onActivityResult with
// request code 203, on the main looper, as the cropping activity's result would arrive.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class CropImage {

    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;
    private static final String CROP_IMAGE_EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT";

    private CropImage() {
    }

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    public static ActivityResult getActivityResult(Intent data) {
        // Unlike the library, whose result extra holds a Parcelable ActivityResult that also
        // carries the error, the extra here holds only the output Uri, so a failed crop yields a
        // result whose getUri is null and whose cause cannot be read.
        return data != null ? new ActivityResult((Uri) data.getParcelableExtra(CROP_IMAGE_EXTRA_RESULT)) : null;
    }

    public static final class ActivityResult {
        private final Uri uri;

        ActivityResult(Uri uri) {
            this.uri = uri;
        }

        /** The cropped image file, null when cropping failed. */
        public Uri getUri() {
            return uri;
        }
    }

    public static final class ActivityBuilder {
        private final Uri source;
        private Bitmap.CompressFormat outputCompressFormat = Bitmap.CompressFormat.JPEG;
        private int outputCompressQuality = 90;
        private int aspectRatioX;
        private int aspectRatioY;
        private int requestedWidth;
        private int requestedHeight;

        private ActivityBuilder(Uri source) {
            this.source = source;
        }

        public ActivityBuilder setOutputCompressFormat(Bitmap.CompressFormat format) {
            this.outputCompressFormat = format;
            return this;
        }

        public ActivityBuilder setOutputCompressQuality(int quality) {
            if (quality < 0 || quality > 100) {
                throw new IllegalArgumentException("Cannot set quality outside 0-100.");
            }
            this.outputCompressQuality = quality;
            return this;
        }

        /** The cropping screen's smallest crop window; the centred crop taken here is always the largest one. */
        public ActivityBuilder setMinCropWindowSize(int minCropWindowWidth, int minCropWindowHeight) {
            if (minCropWindowWidth < 0 || minCropWindowHeight < 0) {
                throw new IllegalArgumentException("Cannot set min crop window size value to a number < 0 ");
            }
            return this;
        }

        public ActivityBuilder setAspectRatio(int aspectRatioX, int aspectRatioY) {
            if (aspectRatioX <= 0 || aspectRatioY <= 0) {
                throw new IllegalArgumentException("Cannot set aspect ratio value to a number less than or equal to 0.");
            }
            this.aspectRatioX = aspectRatioX;
            this.aspectRatioY = aspectRatioY;
            return this;
        }

        public ActivityBuilder setRequestedSize(int reqWidth, int reqHeight) {
            if (reqWidth < 0 || reqHeight < 0) {
                throw new IllegalArgumentException("Cannot set requested size value to a number < 0 ");
            }
            this.requestedWidth = reqWidth;
            this.requestedHeight = reqHeight;
            return this;
        }

        /**
         * The library starts its cropping activity with fragment.startActivityForResult. Here the
         * result goes straight to the fragment's onActivityResult and is dropped if the fragment
         * is no longer added. RESULT_CANCELED never arrives, because no screen is shown that the
         * user could back out of.
         */
        public void start(final Context context, final Fragment fragment) {
            new Handler(Looper.getMainLooper()).post(() -> {
                Intent data = new Intent();
                int resultCode;
                try {
                    data.putExtra(CROP_IMAGE_EXTRA_RESULT, crop(context));
                    resultCode = Activity.RESULT_OK;
                } catch (IOException | RuntimeException e) {
                    resultCode = CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE;
                }
                if (fragment.isAdded()) {
                    fragment.onActivityResult(CROP_IMAGE_ACTIVITY_REQUEST_CODE, resultCode, data);
                }
            });
        }

        private Uri crop(Context context) throws IOException {
            Bitmap image = decode(context, source);
            int width = image.getWidth();
            int height = image.getHeight();
            int cropWidth = width;
            int cropHeight = height;
            if (aspectRatioX > 0 && aspectRatioY > 0) {
                if ((long) width * aspectRatioY > (long) height * aspectRatioX) {
                    cropWidth = Math.max(1, (int) ((long) height * aspectRatioX / aspectRatioY));
                } else {
                    cropHeight = Math.max(1, (int) ((long) width * aspectRatioY / aspectRatioX));
                }
            }
            Bitmap cropped = Bitmap.createBitmap(image, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
            if (requestedWidth > 0 && requestedHeight > 0 && (cropWidth > requestedWidth || cropHeight > requestedHeight)) {
                float scale = Math.min((float) requestedWidth / cropWidth, (float) requestedHeight / cropHeight);
                cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(cropWidth * scale)),
                        Math.max(1, Math.round(cropHeight * scale)), true);
            }
            File output = File.createTempFile("cropped", extension(outputCompressFormat), context.getCacheDir());
            try (OutputStream out = new FileOutputStream(output)) {
                if (!cropped.compress(outputCompressFormat, outputCompressQuality, out)) {
                    throw new IOException("Could not compress the cropped image");
                }
            }
            return Uri.fromFile(output);
        }

        /**
         * Decodes the picture at full size and as stored, without turning it by its EXIF
         * orientation. The library's cropping screen rotates by EXIF and samples large pictures
         * down.
         */
        private static Bitmap decode(Context context, Uri uri) throws IOException {
            Bitmap bitmap;
            if (uri == null) {
                throw new IOException("No image to crop");
            }
            if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
                bitmap = BitmapFactory.decodeFile(uri.getPath());
            } else {
                try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            }
            if (bitmap == null) {
                throw new IOException("Failed to decode image: " + uri);
            }
            return bitmap;
        }

        private static String extension(Bitmap.CompressFormat format) {
            switch (format) {
                case PNG:
                    return ".png";
                case JPEG:
                    return ".jpg";
                default:
                    return ".webp";
            }
        }
    }
}
