// Stand-in for Android-Image-Cropper's CropImageView (com.theartofdev.edmodo:android-image-cropper,
// not served here): a small working view that loads an image, rotates and flips it, keeps a crop
// rect, crops to it and saves in the given format, reporting through its listeners. Loading and
// saving run on the main looper (posted), so the listeners set in onStart hear them.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageView extends ImageView {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix displayMatrix = new Matrix();

    private Uri imageUri;
    private Bitmap bitmap;
    private Rect cropRect;
    private int degreesRotated;
    private boolean flipHorizontally;
    private boolean flipVertically;

    private OnSetImageUriCompleteListener onSetImageUriCompleteListener;
    private OnCropImageCompleteListener onCropImageCompleteListener;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        overlayPaint.setStyle(Paint.Style.STROKE);
        overlayPaint.setColor(Color.WHITE);
        overlayPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnSetImageUriCompleteListener(OnSetImageUriCompleteListener listener) {
        onSetImageUriCompleteListener = listener;
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        onCropImageCompleteListener = listener;
    }

    /**
     * Loads the image at the uri through the content resolver, then reports to the
     * OnSetImageUriCompleteListener. The crop rect becomes the whole image, rotation and flips reset.
     */
    public void setImageUriAsync(final Uri uri) {
        imageUri = uri;
        // Decoding runs on the main thread here; the library loads the bitmap on a background
        // worker, downsampling large images and applying the EXIF orientation.
        mainHandler.post(() -> {
            Exception error = null;
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                Bitmap loaded = in == null ? null : BitmapFactory.decodeStream(in);
                if (loaded == null) {
                    throw new IOException("Failed to decode image: " + uri);
                }
                bitmap = loaded;
                cropRect = new Rect(0, 0, loaded.getWidth(), loaded.getHeight());
                degreesRotated = 0;
                flipHorizontally = false;
                flipVertically = false;
                setImageBitmap(loaded);
                updateDisplay();
            } catch (Exception e) {
                error = e;
            }
            if (onSetImageUriCompleteListener != null) {
                onSetImageUriCompleteListener.onSetImageUriComplete(this, uri, error);
            }
        });
    }

    public Uri getImageUri() {
        return imageUri;
    }

    /** Turns the image by the degrees (negative = counter-clockwise); the rotation stays in 0..359. */
    public void rotateImage(int degrees) {
        if (bitmap != null) {
            degrees = degrees < 0 ? (degrees % 360) + 360 : degrees % 360;
            degreesRotated = (degreesRotated + degrees) % 360;
            updateDisplay();
        }
    }

    public void setRotatedDegrees(int degrees) {
        if (degreesRotated != degrees) {
            rotateImage(degrees - degreesRotated);
        }
    }

    public int getRotatedDegrees() {
        return degreesRotated;
    }

    public void flipImageHorizontally() {
        flipHorizontally = !flipHorizontally;
        updateDisplay();
    }

    public void flipImageVertically() {
        flipVertically = !flipVertically;
        updateDisplay();
    }

    /** The crop rect in the loaded image's pixels; null when no image is loaded. */
    public Rect getCropRect() {
        return bitmap == null ? null : new Rect(cropRect);
    }

    /** Sets the crop rect in the loaded image's pixels, kept inside the image; null = whole image. */
    public void setCropRect(Rect rect) {
        if (bitmap == null) {
            return;
        }
        Rect whole = getWholeImageRect();
        Rect clamped = rect == null ? whole : new Rect(rect);
        if (!clamped.intersect(whole) || clamped.isEmpty()) {
            clamped = whole;
        }
        cropRect = clamped;
        invalidate();
    }

    /** The four corners of the crop rect (x, y pairs clockwise from top left) in image pixels. */
    public float[] getCropPoints() {
        if (bitmap == null) {
            return null;
        }
        return new float[]{
                cropRect.left, cropRect.top,
                cropRect.right, cropRect.top,
                cropRect.right, cropRect.bottom,
                cropRect.left, cropRect.bottom};
    }

    public Rect getWholeImageRect() {
        return bitmap == null ? null : new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
    }

    /**
     * Crops the image to the crop rect, rotates and flips it as shown, writes it to the uri in the
     * format and quality, then reports a CropResult to the OnCropImageCompleteListener (with the
     * error and no uri when it failed). The only size option is NONE, so the requested width and
     * height are not applied and the sample size is 1.
     */
    public void saveCroppedImageAsync(final Uri saveUri, final Bitmap.CompressFormat saveCompressFormat,
                                      final int saveCompressQuality, final int reqWidth, final int reqHeight,
                                      final RequestSizeOptions options) {
        if (bitmap == null) {
            return;
        }
        // The crop and the write also run on the main thread here, unlike the library's background
        // worker.
        mainHandler.post(() -> {
            CropResult result;
            int sampleSize = 1;
            try {
                Bitmap cropped = Bitmap.createBitmap(bitmap, cropRect.left, cropRect.top,
                        cropRect.width(), cropRect.height(), imageTransform(), true);
                try (OutputStream out = getContext().getContentResolver().openOutputStream(saveUri)) {
                    if (out == null) {
                        throw new IOException("Failed to open output: " + saveUri);
                    }
                    cropped.compress(saveCompressFormat, saveCompressQuality, out);
                }
                result = new CropResult(imageUri, saveUri, null, getCropPoints(), getCropRect(),
                        degreesRotated, getWholeImageRect(), sampleSize);
            } catch (Exception e) {
                result = new CropResult(imageUri, null, e, getCropPoints(), getCropRect(),
                        degreesRotated, getWholeImageRect(), sampleSize);
            }
            if (onCropImageCompleteListener != null) {
                onCropImageCompleteListener.onCropImageComplete(this, result);
            }
        });
    }

    /** Rotation, then the flips, as the image is shown and saved. */
    private Matrix imageTransform() {
        Matrix matrix = new Matrix();
        matrix.setRotate(degreesRotated);
        matrix.postScale(flipHorizontally ? -1 : 1, flipVertically ? -1 : 1);
        return matrix;
    }

    private void updateDisplay() {
        if (bitmap == null) {
            return;
        }
        Matrix matrix = imageTransform();
        RectF bounds = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(bounds);
        matrix.postTranslate(-bounds.left, -bounds.top);
        float viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (viewWidth > 0 && viewHeight > 0) {
            float scale = Math.min(viewWidth / bounds.width(), viewHeight / bounds.height());
            matrix.postScale(scale, scale);
            matrix.postTranslate(getPaddingLeft() + (viewWidth - bounds.width() * scale) / 2,
                    getPaddingTop() + (viewHeight - bounds.height() * scale) / 2);
        }
        displayMatrix.set(matrix);
        setImageMatrix(matrix);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateDisplay();
    }

    /**
     * Only the outline is drawn and no touch is handled, so the crop rect changes only through
     * setCropRect; the library's overlay lets the user drag it.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            float[] points = getCropPoints();
            displayMatrix.mapPoints(points);
            Path outline = new Path();
            outline.moveTo(points[0], points[1]);
            outline.lineTo(points[2], points[3]);
            outline.lineTo(points[4], points[5]);
            outline.lineTo(points[6], points[7]);
            outline.close();
            canvas.drawPath(outline, overlayPaint);
        }
    }

    /** How saveCroppedImageAsync sizes the cropped image; the app only asks for NONE (as cropped). */
    public enum RequestSizeOptions {
        NONE
    }

    public interface OnSetImageUriCompleteListener {
        void onSetImageUriComplete(CropImageView view, Uri uri, Exception error);
    }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    /** The outcome of a crop: the source and saved uris, the error, and the crop's geometry. */
    public static class CropResult {
        private final Uri originalUri;
        private final Uri uri;
        private final Exception error;
        private final float[] cropPoints;
        private final Rect cropRect;
        private final int rotation;
        private final Rect wholeImageRect;
        private final int sampleSize;

        public CropResult(Uri originalUri, Uri uri, Exception error, float[] cropPoints, Rect cropRect,
                          int rotation, Rect wholeImageRect, int sampleSize) {
            this.originalUri = originalUri;
            this.uri = uri;
            this.error = error;
            this.cropPoints = cropPoints;
            this.cropRect = cropRect;
            this.rotation = rotation;
            this.wholeImageRect = wholeImageRect;
            this.sampleSize = sampleSize;
        }

        public Uri getOriginalUri() {
            return originalUri;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }

        public float[] getCropPoints() {
            return cropPoints;
        }

        public Rect getCropRect() {
            return cropRect;
        }

        public int getRotation() {
            return rotation;
        }

        public Rect getWholeImageRect() {
            return wholeImageRect;
        }

        public int getSampleSize() {
            return sampleSize;
        }
    }
}
