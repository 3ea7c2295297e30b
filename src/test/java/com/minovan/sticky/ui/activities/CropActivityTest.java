/*
 * Drives the crop screen with native graphics, opened exactly as the cut-out editor opens it, and
 * checks the bitmap it writes back. madeImage draws a PNG with a known red quarter. openCrop
 * passes that PNG to CutOutActivity and reuses the crop intent it starts. clickDone presses Done
 * and decodes the file named by the returned CropOutcome. Every expected size and colour below is
 * traced from that red quarter, and the settings and segmenter singletons are reset after each
 * test.
 */
package com.minovan.sticky.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import app.crop.image.data.CropOutcome;
import app.repo.ImageSegmenter;
import app.settings.AppSettings;

import com.minovan.sticky.R;
import com.minovan.sticky.Singletons;
import com.minovan.sticky.backgroundRemover.CutOutActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropActivityTest {

    @After
    public void tearDown() throws Exception {
        // Drops the AppSettings and ImageSegmenter instances built during the test, so the next
        // test does not reuse ones tied to this test's application.
        Singletons.reset(AppSettings.class, ImageSegmenter.class);
    }

    /** A 40x20 PNG, red in its top-left 20x10 quarter and white elsewhere. */
    static Uri madeImage(Context context) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        // Red covers x 0..19 and y 0..9, the top-left quarter of the 40x20 image; every later
        // expected colour is traced from this region.
        for (int x = 0; x < 20; x++) {
            for (int y = 0; y < 10; y++) {
                bitmap.setPixel(x, y, Color.RED);
            }
        }
        File file = new File(context.getCacheDir(), "made.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the decoded crop holds exactly RED and WHITE and the equality
            // checks on pixel colours can hold.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** The crop screen as the cut-out editor (started as the pack screen starts it) opens it. */
    static CropActivity openCrop() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Starting the cut-out editor with the image as data makes it start the crop screen; the
        // test takes that intent so CropActivity gets the same extras the app passes.
        CutOutActivity editor = Robolectric.buildActivity(CutOutActivity.class,
                new Intent(context, CutOutActivity.class).setData(madeImage(context))).setup().get();
        Intent cropIntent = shadowOf(editor).getNextStartedActivity();
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, cropIntent).setup().get();
        // Lets work the crop screen posted to the main thread finish before a test sets the crop
        // rect or presses a button.
        shadowOf(Looper.getMainLooper()).idle();
        return crop;
    }

    static Bitmap clickDone(CropActivity crop) {
        // Done hands its work to the main looper, so the looper is drained before the result code
        // and intent are read.
        crop.findViewById(R.id.btnDone).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // The result carries a CropOutcome under this key, and its uri is a file path. decodeFile
        // returns null if nothing was written, so a test would then fail on the first size check.
        CropOutcome outcome = shadowOf(crop).getResultIntent().getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
        return BitmapFactory.decodeFile(outcome.getUri().getPath());
    }

    @Test
    public void cropsTheImageToTheRectAndReturnsTheFile() throws Exception {
        CropActivity crop = openCrop();
        // The rect spans x 10..34 and y 5..19, giving 25x15. Crop pixel (2,2) is source (12,7),
        // inside the red quarter. Crop pixel (20,2) is source (30,7), which is white.
        crop.cropImageView.setCropRect(new Rect(10, 5, 35, 20));

        Bitmap cropped = clickDone(crop);

        assertTrue(crop.isFinishing());
        assertEquals(25, cropped.getWidth());
        assertEquals(15, cropped.getHeight());
        assertEquals(Color.RED, cropped.getPixel(2, 2));
        assertEquals(Color.WHITE, cropped.getPixel(20, 2));
    }

    @Test
    public void rotateAndFlipTurnTheResult() throws Exception {
        CropActivity crop = openCrop();
        // Turned right, the red top-left quarter lies top right; flipped, it lies top left again.
        crop.findViewById(R.id.btnRotateRight).performClick();
        // A right turn maps (x,y) to (19-y,x) in a 20x40 image, so red lies at x 10..19 and y
        // 0..19. The horizontal flip maps x to 19-x, which moves red to x 0..9 and y 0..19.
        crop.findViewById(R.id.btnFlipHorizontal).performClick();

        Bitmap turned = clickDone(crop);

        // A quarter turn swaps the sides, so 40x20 becomes 20x40. (5,5) is inside the red block,
        // (15,5) is right of it and (5,30) is below it.
        assertEquals(20, turned.getWidth());
        assertEquals(40, turned.getHeight());
        assertEquals(Color.RED, turned.getPixel(5, 5));
        assertEquals(Color.WHITE, turned.getPixel(15, 5));
        assertEquals(Color.WHITE, turned.getPixel(5, 30));

        // A second crop screen is built from scratch in the same test, so the first screen's
        // rotation and flip do not carry over.
        CropActivity other = openCrop();
        // A left turn maps (x,y) to (y,39-x), so red lies at x 0..9 and y 20..39. The vertical
        // flip maps y to 39-y, which brings red back to y 0..19.
        other.findViewById(R.id.btnRotateLeft).performClick();
        other.findViewById(R.id.btnFlipVertical).performClick();
        Bitmap left = clickDone(other);
        // Turned left, red lies bottom left; flipped vertically, top left.
        assertEquals(Color.RED, left.getPixel(5, 5));
        assertEquals(Color.WHITE, left.getPixel(15, 5));
    }

    @Test
    public void backAsksBeforeLeaving() throws Exception {
        CropActivity crop = openCrop();

        // Back does not leave at once. It shows a confirmation dialog, and the screen must still
        // be running afterwards.
        crop.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(crop.isFinishing());
        // The negative answer only closes the dialog; the screen keeps running and no result is
        // set.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(crop.isFinishing());

        // This time the positive answer is pressed, so the screen finishes with RESULT_CANCELED
        // instead of a crop result.
        crop.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
    }
}
