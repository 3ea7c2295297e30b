/*
 * Exercises the pack screen end to end through the PackScreen helpers: each test saves a pack and
 * its sticker files, opens the screen, acts through slots, menu items, dialogs or a slot's bottom
 * sheet, and checks both the UI and what the cache and disk hold afterwards. Work that finishes
 * off the main thread is awaited with waitFor, never a fixed delay. tearDown resets the shared
 * singletons so packs saved in one test do not appear in the next.
 */
package com.minovan.sticky.ui.activities;

import static com.minovan.sticky.ui.activities.PackScreen.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.adapter.StickerAdapter;
import app.elvatia.ImageSelectFragment;
import app.settings.AppUtils;

import com.minovan.sticky.R;
import com.minovan.sticky.room.model.StickerPack;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StickerDisplayActivityTest {

    @After
    public void tearDown() throws Exception {
        reset();
    }

    @Test
    public void showsThePackNameAndANumberedSlotPerStickerFile() throws Exception {
        StickerPack pack = savePack("cats", "Cats");
        saveSticker("cats", 1);
        saveSticker("cats", 3);
        StickerDisplayActivity activity = open(pack);

        assertEquals("Cats", activity.getTitle().toString());
        // Without options the count does not follow the stickers: two files still give 29 slots.
        assertEquals(29, activity.adapter.getItemCount());
        // Slot numbers are shown on the slot and count from 1, so slot 3 reads "3" although it
        // sits at adapter position 2.
        assertEquals("3", ((TextView) slot(activity, 3).findViewById(R.id.imgCount)).getText().toString());
        assertTrue(slotShowsSticker(activity, 1));
        // Slot 2 has no file, so it shows the empty thumb between two filled slots.
        assertFalse(slotShowsSticker(activity, 2));
        assertTrue(slotShowsSticker(activity, 3));
        // With options on, the count follows the list: a slot for each sticker.
        StickerAdapter options = new StickerAdapter(activity, true);
        options.stickers = activity.stickers;
        assertEquals(2, options.getItemCount());
    }

    @Test
    public void aSlotTapOpensTheSheetForThatSlot() throws Exception {
        StickerPack pack = savePack("cats", "Cats");
        File file = saveSticker("cats", 4);
        StickerDisplayActivity activity = open(pack);

        ImageSelectFragment sheet = tapSlot(activity, 4);

        assertEquals(file.getPath(), sheet.getImagePath());
        // The selected sticker is the slot number 4, not its adapter position 3.
        assertEquals(4, activity.getPreferenceManager().getSelectedSticker());
        assertTrue(sheet.getDialog().isShowing());
        assertEquals(View.VISIBLE, sheet.requireView().findViewById(R.id.controls).getVisibility());
    }

    @Test
    public void renameChangesTheTitleAndTheSavedName() {
        StickerPack pack = savePack("cats", "Cats");
        StickerDisplayActivity activity = open(pack);

        shadowOf(activity).clickMenuItem(R.id.action_rename);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The rename dialog's field is found by walking its view tree, as no id for it is used
        // here.
        findEditText(dialog.getWindow().getDecorView()).setText("Dogs");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles so the positive button's work posted to the main looper runs before the title and
        // the saved row are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Dogs", activity.getTitle().toString());
        assertEquals("Dogs", cache().packDao.getAllPacks().get(0).getName());
    }

    @Test
    public void deleteAfterConfirmingFinishesTheScreenAndRemovesThePack() throws Exception {
        StickerPack pack = savePack("cats", "Cats");
        File file = saveSticker("cats", 1);
        StickerDisplayActivity activity = open(pack);

        shadowOf(activity).clickMenuItem(R.id.action_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deleting finishes asynchronously, so the test waits for the screen to finish before
        // checking the cache and disk.
        waitFor(activity::isFinishing);

        assertTrue(cache().packDao.getAllPacks().isEmpty());
        assertTrue(cache().findStickers("cats").isEmpty());
        // The whole folder of the pack's files goes, not only the sticker file.
        assertFalse(file.getParentFile().exists());
    }

    @Test
    public void shareOffersAZipOfContentsAndStickersThroughTheFileProvider() throws Exception {
        StickerPack pack = savePack("cats", "Cats");
        saveSticker("cats", 1);
        saveSticker("cats", 2);
        StickerDisplayActivity activity = open(pack);

        shadowOf(activity).clickMenuItem(R.id.action_share);
        Intent[] started = new Intent[1];
        // The one-element array lets the lambda keep the intent it polled, since
        // getNextStartedActivity takes it off the list.
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);

        assertEquals(Intent.ACTION_CHOOSER, started[0].getAction());
        Intent send = started[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream must be a content URI under the app's provider authority, not a file path.
        assertEquals("com.minovan.sticky.provider", uri.getAuthority());
        Set<String> names = new HashSet<>();
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                // Entries are compared by base name, so any folder inside the zip does not matter.
                names.add(new File(entry.getName()).getName());
            }
        }
        assertEquals(Set.of("contents.js", "1.webp", "2.webp"), names);

        // A sticker whose file is gone makes the share fail: no zip is offered, the error is shown.
        new File(AppUtils.getStickerImagePath(activity, "cats", 2)).delete();
        shadowOf(activity).clickMenuItem(R.id.action_share);
        String error = activity.getString(R.string.unable_to_share_file);
        waitFor(() -> {
            TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
            return message != null && error.contentEquals(message.getText());
        });
        // The first chooser was already taken off the list above, so null here means the failed
        // share queued nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void deleteInTheSheetRemovesTheSlotsRowAndFile() throws Exception {
        StickerPack pack = savePack("cats", "Cats");
        saveSticker("cats", 1);
        File file = saveSticker("cats", 2);
        StickerDisplayActivity activity = open(pack);

        tapSlot(activity, 2).requireView().findViewById(R.id.btnDelete).performClick();
        // The file's removal and the slot switching to the empty thumb both happen asynchronously,
        // so both are awaited together.
        waitFor(() -> !file.exists() && !slotShowsSticker(activity, 2));

        assertNull(cache().stickerDao.getSticker("cats", "2.webp"));
        assertFalse(file.exists());
        // Slot 1 is untouched by deleting slot 2.
        assertTrue(slotShowsSticker(activity, 1));
    }

    @Test
    public void duplicateCopiesIntoTheFirstFreeSlotAndShowsIt() throws Exception {
        StickerPack pack = savePack("cats", "Cats");
        // Slots 0, 1 and 3 are taken, so the first free slot is 2; the check on slot 4 shows
        // nothing is written past it.
        saveSticker("cats", 0);
        File source = saveSticker("cats", 1);
        saveSticker("cats", 3);
        StickerDisplayActivity activity = open(pack);

        tapSlot(activity, 1).requireView().findViewById(R.id.btnDuplicate).performClick();
        waitFor(() -> slotShowsSticker(activity, 2));

        assertNotNull(cache().stickerDao.getSticker("cats", "2.webp"));
        File copy = new File(AppUtils.getStickerImagePath(activity, "cats", 2));
        // Equal bytes show the copy is of slot 1's file; each slot's image has its own colour, so
        // a copy of another slot would differ.
        assertArrayEquals(Files.readAllBytes(source.toPath()), Files.readAllBytes(copy.toPath()));
        assertFalse(new File(AppUtils.getStickerImagePath(activity, "cats", 4)).exists());
    }

    /**
     * Depth-first search returning the first EditText found, or null when the tree has none.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
