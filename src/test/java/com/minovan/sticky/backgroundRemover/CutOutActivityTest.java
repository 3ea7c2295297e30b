/*
 * Tests the background-removal editor from crop to save under native graphics. openEditor builds a
 * 100x100 white PNG with a red square, starts CutOutActivity on it, runs the CropActivity it
 * launches, presses done and feeds the crop result back, so the DrawView holds the photo. The
 * tests stroke the view with made-up touch events and check pixels of its current bitmap. save
 * opens the colour dialog, optionally taps a swatch and waits for the editor to finish with the
 * Uri of a PNG. tearDown resets AppSettings and ImageSegmenter, so no test inherits another's
 * settings or segmenter.
 */
package com.minovan.sticky.backgroundRemover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.repo.ImageSegmenter;
import app.settings.AppSettings;

import com.minovan.sticky.R;
import com.minovan.sticky.Singletons;
import com.minovan.sticky.ui.activities.CropActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Native graphics mode gives bitmaps real pixels, which every pixel assertion here depends on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = CutOutActivityTest.FrameworkImagesMedia.class)
public class CutOutActivityTest {

    /**
     * Robolectric's own shadow of MediaStore.Images.Media hands back a blank 100x100 bitmap from
     * getBitmap under native graphics; this empty shadow takes its place, so the framework's
     * getBitmap decodes the cropped file the editor reads.
     */
    @Implements(MediaStore.Images.Media.class)
    public static class FrameworkImagesMedia {
    }

    /**
     * Set by startEditor; each call replaces it with a newly built activity.
     */
    private CutOutActivity editor;

    @After
    public void tearDown() throws Exception {
        Singletons.reset(AppSettings.class, ImageSegmenter.class);
    }

    private static void idle() {
        // Runs only tasks that are already due, without advancing the looper's clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Starts the editor as the pack screen does, on a made 100x100 PNG (white, with a red square
     * from 30 to 70), lets the crop screen it opens crop the whole image and feeds its result back.
     */
    private DrawView openEditor() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        // Pixels 30 to 69 on both axes turn red, so (50,50) lies inside the square and (5,5) in
        // the white background.
        for (int x = 30; x < 70; x++) {
            for (int y = 30; y < 70; y++) {
                bitmap.setPixel(x, y, Color.RED);
            }
        }
        File file = new File(context.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The crop intent is kept so the result below can be matched to the editor's pending
        // request for it.
        Intent cropIntent = startEditor(Uri.fromFile(file));
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, cropIntent).setup().get();
        idle();
        crop.findViewById(R.id.btnDone).performClick();
        idle();
        // Passes the crop screen's own result code and intent on, as the framework would when the
        // crop finishes.
        shadowOf(editor).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        idle();
        // Confirms the cropped image reached the view, with the red centre intact.
        assertEquals(Color.RED, pixel(editor.drawView, 50, 50));
        return editor.drawView;
    }

    /** Starts the editor as the pack screen does; returns the crop screen's intent it starts. */
    private Intent startEditor(Uri image) {
        Context context = RuntimeEnvironment.getApplication();
        editor = Robolectric.buildActivity(CutOutActivity.class,
                new Intent(context, CutOutActivity.class).setData(image)).setup().get();
        // The intent the editor started during setup, which is the crop request.
        return shadowOf(editor).getNextStartedActivity();
    }

    @Test
    public void aFailedCropShowsTheErrorWhileACancelledCropOrBackLeaves() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // With a file that does not exist, the crop screen finishes with result code 204, which is
        // then handed to the editor.
        Intent cropIntent = startEditor(Uri.fromFile(new File(context.getCacheDir(), "missing.png")));
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, cropIntent).setup().get();
        idle();
        assertEquals(204, shadowOf(crop).getResultCode());
        shadowOf(editor).receiveResult(cropIntent, 204, shadowOf(crop).getResultIntent());
        idle();
        // The editor shows an error dialog and stays open rather than finishing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(editor.isFinishing());
        // With no image, automatic removal leaves no progress dialog up.
        ShadowDialog.getLatestDialog().dismiss();
        editor.findViewById(R.id.btnAutoRemove).performClick();
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // A new editor for each case; the file need not exist because the crop screen is never
        // run.
        Intent cancelled = startEditor(Uri.fromFile(new File("x.png")));
        // A cancelled crop finishes the editor at once with RESULT_CANCELED.
        shadowOf(editor).receiveResult(cancelled, Activity.RESULT_CANCELED, null);
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).getResultCode());

        startEditor(Uri.fromFile(new File("x.png")));
        // Back asks for confirmation first; only the positive button finishes the editor.
        editor.onBackPressed();
        assertFalse(editor.isFinishing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).getResultCode());
    }

    private static void touch(DrawView view, int action, float x, float y) {
        long time = SystemClock.uptimeMillis();
        // Down time and event time share one timestamp; the trailing 0 is the meta state.
        MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Points are x,y pairs: the first is the down, the last the up and any in between are moves.
     * For 20,20,80,20,80,80,20,80 that is down at (20,20), moves to (80,20) and (80,80), up at
     * (20,80); a four-number tap has no moves.
     */
    private static void stroke(DrawView view, float... points) {
        touch(view, MotionEvent.ACTION_DOWN, points[0], points[1]);
        for (int i = 2; i < points.length - 2; i += 2) {
            touch(view, MotionEvent.ACTION_MOVE, points[i], points[i + 1]);
        }
        touch(view, MotionEvent.ACTION_UP, points[points.length - 2], points[points.length - 1]);
        // Lets any work the stroke posts run before pixels are read.
        idle();
    }

    private static int pixel(DrawView view, int x, int y) {
        return view.getCurrentBitmap().getPixel(x, y);
    }

    @Test
    public void lassoClearsOutsideTheClosedPath() throws Exception {
        DrawView view = openEditor();
        editor.findViewById(R.id.btnLasso).performClick();

        // The closing up point (20,80) lies on the square's left edge, which joins the path back
        // to its start.
        stroke(view, 20, 20, 80, 20, 80, 80, 20, 80);

        // Outside the 20..80 square the pixels turn transparent, while the white at (25,25) inside
        // it and the red centre stay.
        assertEquals(Color.TRANSPARENT, pixel(view, 5, 5));
        assertEquals(Color.TRANSPARENT, pixel(view, 90, 50));
        assertEquals(Color.WHITE, pixel(view, 25, 25));
        assertEquals(Color.RED, pixel(view, 50, 50));
    }

    @Test
    public void manualClearErasesAlongTheStroke() throws Exception {
        DrawView view = openEditor();
        editor.findViewById(R.id.btnManualClear).performClick();
        // Switching to manual clear shows its settings panel.
        assertTrue(editor.manualClearSettings.isShown());

        stroke(view, 10, 50, 50, 50, 90, 50);

        // No queued path remains: the stroke has been drawn into the bitmap.
        assertTrue(view.pendingPaths.isEmpty());
        // The horizontal stroke at y = 50 clears along its line from its start at x = 10, while
        // points 45 px above and below stay white.
        assertEquals(Color.TRANSPARENT, pixel(view, 50, 50));
        assertEquals(Color.TRANSPARENT, pixel(view, 10, 50));
        assertEquals(Color.WHITE, pixel(view, 50, 5));
        assertEquals(Color.WHITE, pixel(view, 50, 95));
    }

    @Test
    public void undoAndRedoRestoreEachStep() throws Exception {
        DrawView view = openEditor();
        // No edits yet, so undo starts disabled.
        assertFalse(view.undoButton.isEnabled());
        // The editor opens in auto clear: a tap clears the white joined to it.
        stroke(view, 5, 5, 5, 5);
        editor.findViewById(R.id.btnLasso).performClick();
        // The lasso around 40..60 clears (35,35), which is outside it but inside the red square.
        stroke(view, 40, 40, 60, 40, 60, 60, 40, 60);
        assertEquals(Color.TRANSPARENT, pixel(view, 35, 35));
        View undo = view.undoButton;
        View redo = view.redoButton;

        // Undo reverses steps newest first: the lasso, then the tap.
        undo.performClick();
        assertEquals(Color.TRANSPARENT, pixel(view, 5, 5));
        assertEquals(Color.RED, pixel(view, 35, 35));
        undo.performClick();
        assertEquals(Color.WHITE, pixel(view, 5, 5));
        assertFalse(undo.isEnabled());
        assertTrue(redo.isEnabled());

        // Redo replays the steps in their original order until none are left.
        redo.performClick();
        assertEquals(Color.TRANSPARENT, pixel(view, 5, 5));
        assertEquals(Color.RED, pixel(view, 35, 35));
        redo.performClick();
        assertEquals(Color.TRANSPARENT, pixel(view, 35, 35));
        assertEquals(Color.RED, pixel(view, 50, 50));
        assertFalse(redo.isEnabled());
        assertTrue(undo.isEnabled());

        // A new edit after an undo makes the redo history void.
        undo.performClick();
        stroke(view, 50, 50, 50, 50);
        assertTrue(view.redoStack.isEmpty());
        assertFalse(redo.isEnabled());
    }

    @Test
    public void automaticRemovalInstallsTheAnalyzersResult() throws Exception {
        DrawView view = openEditor();
        // A tap first, so there is an undo entry that installing the automatic result should wipe.
        stroke(view, 5, 5, 5, 5);
        Bitmap before = view.getCurrentBitmap();

        editor.findViewById(R.id.btnAutoRemove).performClick();
        idle();

        // The stand-in analyzer finds the whole frame as foreground.
        assertNotSame(before, view.getCurrentBitmap());
        // sameAs compares pixels, so the result is a new bitmap object with the same content.
        assertTrue(before.sameAs(view.getCurrentBitmap()));
        // Installing the result clears the undo history and disables undo.
        assertTrue(view.undoStack.isEmpty());
        assertFalse(view.undoButton.isEnabled());
        Dialog success = ShadowDialog.getLatestDialog();
        assertTrue(success.isShowing());
        // The success dialog closes through its positive button.
        success.findViewById(R.id.button_positive).performClick();
        assertFalse(success.isShowing());

        // Nothing left to find: the drawing and its history stay, the user is told.
        stroke(view, 50, 50, 50, 50);
        Bitmap blank = view.getCurrentBitmap();
        editor.findViewById(R.id.btnAutoRemove).performClick();
        idle();
        assertEquals(editor.getString(R.string.no_human_found), ShadowToast.getTextOfLatestToast());
        // Reference equality: the editor keeps the very same bitmap object, not a copy.
        assertTrue(blank == view.getCurrentBitmap());
        // The one tap made after the result stays undoable.
        assertEquals(1, view.undoStack.size());
    }

    /** Opens the colour picker, taps the swatch at the position (none when negative), applies. */
    private Bitmap save(int swatch) throws Exception {
        editor.findViewById(R.id.btnSave).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (swatch >= 0) {
            RecyclerView colors = dialog.findViewById(R.id.rcColor);
            colors.findViewHolderForAdapterPosition(swatch).itemView.performClick();
        }
        dialog.findViewById(R.id.btnApply).performClick();
        // Polls for up to 10 s, sleeping 10 ms between main-looper runs, because the result intent
        // is not set by the click itself.
        long end = System.currentTimeMillis() + 10000;
        while (shadowOf(editor).getResultIntent() == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        Uri uri = shadowOf(editor).getResultIntent().getParcelableExtra("CUTOUT_EXTRA_RESULT");
        assertNotNull(uri);
        // The first four bytes of a PNG file are 0x89 followed by "PNG"; ISO-8859-1 maps each byte
        // to one char, so the comparison is byte for byte.
        byte[] head = new byte[4];
        try (InputStream in = new FileInputStream(uri.getPath())) {
            assertEquals(4, in.read(head));
        }
        assertEquals("\u0089PNG", new String(head, "ISO-8859-1"));
        return BitmapFactory.decodeFile(uri.getPath());
    }

    @Test
    public void savingWithABorderColourGivesTheSilhouetteARim() throws Exception {
        DrawView view = openEditor();
        // The tap clears the white joined to (5,5), leaving the red square as the silhouette.
        stroke(view, 5, 5, 5, 5);

        // Swatch 10 is blue.
        Bitmap saved = save(10);

        // The saved image keeps the full 100 px width.
        assertEquals(100, saved.getWidth());
        // (32,50) and (50,68) lie just inside the red square's edges at 30 and 69 yet come back
        // blue, so the rim covers the silhouette's border.
        assertEquals(Color.BLUE, saved.getPixel(32, 50));
        assertEquals(Color.BLUE, saved.getPixel(50, 68));
        assertEquals(Color.RED, saved.getPixel(50, 50));
        // The background cleared by the tap stays transparent.
        assertEquals(Color.TRANSPARENT, saved.getPixel(5, 5));
    }

    @Test
    public void savingWithoutAColourReturnsTheDrawingUnchanged() throws Exception {
        DrawView view = openEditor();
        stroke(view, 5, 5, 5, 5);

        Bitmap saved = save(-1);

        // With no swatch tapped, the saved pixels equal the drawing's.
        assertTrue(saved.sameAs(view.getCurrentBitmap()));
    }
}
