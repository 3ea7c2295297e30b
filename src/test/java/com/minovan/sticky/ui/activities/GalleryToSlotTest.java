/*
 * Follows a red gallery image chosen for slot 3 of pack "p7" through cut-out, crop, photo editor
 * and ffmpeg until it lands in the slot as an animated webp. openPack saves the pack and starts
 * the pack screen as the app does. pickForSlot3 answers the content picker and returns the
 * cut-out's start. cutOutAndEdit runs each screen with its defaults and relays every result back
 * by hand, in the order each screen waits for. Background work runs on real threads, so waitFor
 * alternates looper idling with sleeps. The tests check the written file, its database row and its
 * grid cell, or the error toast when writing is blocked.
 */
package com.minovan.sticky.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import app.media.StickerCache;
import app.repo.PackRepo;
import app.repo.VideoRepo;
import app.settings.AppSettings;

import com.burhanrashid52.photoediting.EditImageActivity;
import com.minovan.sticky.R;
import com.minovan.sticky.Singletons;
import com.minovan.sticky.backgroundRemover.CutOutActivity;
import com.minovan.sticky.room.model.Sticker;
import com.minovan.sticky.room.model.StickerPack;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A gallery image chosen for a slot goes through cut-out, editor and ffmpeg into the slot. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryToSlotTest {

    @After
    public void tearDown() throws Exception {
        // Resets the cache, settings and repositories so the next test opens its own database and
        // preferences.
        Singletons.reset(StickerCache.class, AppSettings.class, PackRepo.class, VideoRepo.class);
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Gives a condition 60 seconds; fail throws an AssertionError, which ends the loop and the
        // test.
        long end = System.currentTimeMillis() + 60000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            // Each pass moves the main looper clock 20 ms, so delayed posts run, and sleeps 20 ms
            // of real time so worker threads can progress.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** Opens the pack screen the way the app does, for a pack saved through StickerCache. */
    static StickerDisplayActivity openPack() {
        StickerPack pack = new StickerPack();
        pack.setIdentifier("p7");
        pack.setName("Cats");
        StickerCache.Companion.getInstance(RuntimeEnvironment.getApplication()).savePack(pack);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The screen is started through its own start helper from a plain host, and the captured
        // intent is replayed, so it gets the same extras the app sends.
        StickerDisplayActivity.start(host, pack);
        return Robolectric.buildActivity(StickerDisplayActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /** Picks slot 3, then the gallery, and hands the picker a PNG made here; returns the cut-out's intent. */
    static ShadowActivity.IntentForResult pickForSlot3(StickerDisplayActivity screen) throws Exception {
        // Choosing slot 3 before the source is what makes the converted file land under the name
        // "3.webp", which the first test then looks up.
        screen.adapter.listener.onItemClick(3);
        screen.onGalleryClick();
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // A 300x200 all-red bitmap is written as the picked gallery file.
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        File png = new File(screen.getCacheDir(), "gallery.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Answering the picker with the PNG's file uri makes the screen start the cut-out screen
        // for a result, which is the next started activity.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        return shadowOf(screen).getNextStartedActivityForResult();
    }

    /** Runs the cut-out (cropping first) and the editor with their default choices; returns the editor's result. */
    static Intent cutOutAndEdit(StickerDisplayActivity screen, ShadowActivity.IntentForResult cutOutStart) throws Exception {
        assertEquals(CutOutActivity.class.getName(), cutOutStart.intent.getComponent().getClassName());
        CutOutActivity cutOut = Robolectric.buildActivity(CutOutActivity.class, cutOutStart.intent).setup().get();
        ShadowActivity.IntentForResult cropStart = shadowOf(cutOut).getNextStartedActivityForResult();
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, cropStart.intent).setup().get();
        // The crop rect appears only after the image has loaded, so Done waits for it.
        waitFor(() -> crop.cropImageView.getCropRect() != null);
        crop.findViewById(R.id.btnDone).performClick();
        waitFor(crop::isFinishing);
        // Robolectric does not route results between activities, so the crop result is handed to
        // the cut-out screen by hand, with its own code and data.
        shadowOf(cutOut).receiveResult(cropStart.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        // The drawing view must have been laid out with a real width before Save is pressed.
        waitFor(() -> cutOut.drawView.getWidth() > 0);
        // Save opens a dialog, and its Apply button confirms the cut-out.
        cutOut.findViewById(R.id.btnSave).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.btnApply).performClick();
        waitFor(cutOut::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(cutOut).getResultCode());
        // Delivering the cut-out result makes the pack screen start the photo editor next, which
        // is checked by its class name.
        shadowOf(screen).receiveResult(cutOutStart.intent, Activity.RESULT_OK, shadowOf(cutOut).getResultIntent());

        ShadowActivity.IntentForResult editorStart = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(EditImageActivity.class.getName(), editorStart.intent.getComponent().getClassName());
        EditImageActivity editor = Robolectric.buildActivity(EditImageActivity.class, editorStart.intent).setup().get();
        editor.findViewById(R.id.imgSave).performClick();
        waitFor(editor::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // The editor's result goes back to the pack screen, which starts the conversion into slot
        // 3's webp in the background.
        shadowOf(screen).receiveResult(editorStart.intent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        return shadowOf(editor).getResultIntent();
    }

    @Test
    public void galleryImageBecomesAnAnimatedWebpInSlot3() throws Exception {
        StickerDisplayActivity screen = openPack();
        cutOutAndEdit(screen, pickForSlot3(screen));

        StickerCache cache = StickerCache.Companion.getInstance(screen);
        // The sticker row shows up only when the background conversion is done, so the file is
        // read after that.
        waitFor(() -> cache.stickerDao.getSticker("p7", "3.webp") != null);
        File webp = new File(screen.getFilesDir(), "stickers/p7/3.webp");
        byte[] head = new byte[40];
        try (java.io.FileInputStream in = new java.io.FileInputStream(webp)) {
            assertEquals(40, in.read(head));
        }
        // ISO-8859-1 maps each byte to one char, so string offsets match byte offsets.
        String header = new String(head, "ISO-8859-1");
        // A RIFF container holding a VP8X chunk is the extended WebP layout, the one that can
        // carry animation.
        assertTrue(header.startsWith("RIFF") && header.contains("WEBPVP8X"));
        // Byte 20 follows the 12-byte RIFF header and the VP8X chunk's 4-byte tag and 4-byte size,
        // so it is the first byte of that chunk's flags.
        assertTrue("animated flag", (head[20] & 0x02) != 0);
        // The stored size must equal the file's real length on disk.
        assertEquals(webp.length(), cache.stickerDao.getSticker("p7", "3.webp").getSize());
        waitFor(() -> screen.adapter.stickers != null && screen.adapter.stickers.size() == 1);
        // The activity has no window, so measuring and laying out by hand makes the RecyclerView
        // bind view holders.
        screen.getBinding().recyclerView.measure(0, 0);
        screen.getBinding().recyclerView.layout(0, 0, 480, 800);
        androidx.recyclerview.widget.RecyclerView.ViewHolder holder =
                screen.getBinding().recyclerView.findViewHolderForAdapterPosition(2);
        // The bound cell for the new sticker uses the border background.
        assertEquals(R.drawable.ic_sticker_border,
                shadowOf(((app.adapter.StickerAdapter.StickerViewHolder) holder).image.getBackground()).getCreatedFromResId());
    }

    @Test
    public void failedConversionShowsTheError() throws Exception {
        StickerDisplayActivity screen = openPack();
        ShadowActivity.IntentForResult cutOutStart = pickForSlot3(screen);
        // A file where the pack folder belongs: ffmpeg cannot write the slot's webp.
        new File(screen.getFilesDir(), "stickers").mkdirs();
        // A plain file named "p7" sits where the pack folder must go, so the folder cannot be
        // created.
        new File(screen.getFilesDir(), "stickers/p7").createNewFile();
        cutOutAndEdit(screen, cutOutStart);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // The error is shown as a toast, and no sticker row is saved for slot 3.
        assertEquals(screen.getString(R.string.error_creating_animation), ShadowToast.getTextOfLatestToast());
        assertEquals(null, StickerCache.Companion.getInstance(screen).stickerDao.getSticker("p7", "3.webp"));
    }
}
