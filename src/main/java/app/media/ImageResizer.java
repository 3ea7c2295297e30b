/*
 * Turns an image Uri into compressed bytes for a fixed reqIconSize by cropHeight frame. It loads
 * the bitmap and turns it upright by its EXIF orientation. It then scales the longer side to fit
 * the frame, centers the result on a blank ARGB_8888 canvas and compresses it. EXIF is read from
 * the MediaStore DATA path, the Uri's path, or the Uri's stream.
 */
package app.media;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageResizer {

    /**
     * reqIconSize is the canvas width and the scale target for landscape images, and cropHeight is
     * the canvas height and the target for portrait ones; both must be positive for the bitmaps
     * below.
     */
    public static byte[] resizeAndCompress(Uri imageUri, int quality, int cropHeight, int reqIconSize, Context context, Bitmap.CompressFormat outputFormat) throws IOException {
        // Get the bitmap from the URI
        Bitmap bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), imageUri);
        String imagePath = null;
        Cursor cursor = null;
        try {
            // Define the columns to retrieve from the ContentResolver
            String[] projection = new String[]{MediaStore.Images.Media.DATA};
            // If the provider has no DATA column, getColumnIndexOrThrow throws
            // IllegalArgumentException out of this method, and the finally still closes the
            // cursor.
            cursor = context.getContentResolver().query(imageUri, projection, null, null, null);
            if (cursor != null) {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                imagePath = cursor.getString(columnIndex);
            } else {
                // With no cursor, the Uri's own path is tried as a file path.
                imagePath = imageUri.getPath();
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // Get the Exif interface for the image; with no file path (a null DATA column) it is read
        // from the URI's stream.
        ExifInterface exif;
        if (imagePath != null) {
            exif = new ExifInterface(imagePath);
        } else {
            try (InputStream in = context.getContentResolver().openInputStream(imageUri)) {
                exif = new ExifInterface(in);
            }
        }

        // Get the orientation tag from the Exif interface
        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

        // Create a new matrix for rotation
        Matrix matrix = new Matrix();

        // Set the rotation angle based on the orientation tag
        if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
            matrix.postRotate(90);
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
            matrix.postRotate(180);
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
            matrix.postRotate(270);
        }

        // Rotate the bitmap using the new matrix
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();



        Log.v("Pictures", "Width and height are " + width + "--" + height);

        // Calculate the dimensions for the resized image
        if (width > height) {
            float ratio = (float) width / reqIconSize;
            width = reqIconSize;
            height = (int) (height / ratio);
        } else if (height > width) {
            float ratio = (float) height / cropHeight;
            height = cropHeight;
            width = (int) (width / ratio);
        } else {
            height = cropHeight;
            width = reqIconSize;
        }

        Log.v("Pictures", "after scaling Width and height are " + width + "--" + height);
        // Resize the bitmap
        bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);

        Bitmap newImage = Bitmap.createBitmap(reqIconSize, cropHeight, Bitmap.Config.ARGB_8888);
        int canvasWidth = newImage.getWidth();
        int canvasHeight = newImage.getHeight();
        int scaledWidth = bitmap.getWidth();
        int scaledHeight = bitmap.getHeight();
        Bitmap overlay = Bitmap.createBitmap(canvasWidth, canvasHeight, newImage.getConfig());
        Canvas canvas = new Canvas(overlay);

        canvas.drawBitmap(newImage, new Matrix(), null);


        float centerX = (float) (canvasWidth*0.5);
        float centerY = (float) (canvasHeight*0.5);

        // Centers the scaled image: on a 512x512 canvas a 512x384 image lands at (0, 64). A side
        // larger than the canvas gets a negative offset and is cut off at both ends.
        canvas.drawBitmap(bitmap, ((float)(centerX - (scaledWidth*.5))),((float) (centerY - (scaledHeight*.5))) ,null);

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // quality is the 0 to 100 Bitmap.compress setting, which lossless formats such as PNG
        // ignore.
        overlay.compress(outputFormat, quality, stream);
        return stream.toByteArray();

    }
}
