/*
 * Follows a sticker from one pack into a slot of another: the slot's sheet starts
 * StickerPackChooserActivity for a result, a pack row starts StickerChooserActivity, and the
 * chosen sticker is copied into the slot that was tapped. Each activity is built by hand from the
 * intent its caller started, and results are handed back with receiveResult in reverse order,
 * sticker chooser to pack chooser, then pack chooser to the pack screen. An empty pack list and a
 * sticker whose file is missing are checked as well.
 */
package com.minovan.sticky.ui.chooser;

import static com.minovan.sticky.ui.activities.PackScreen.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.minovan.sticky.R;
import com.minovan.sticky.room.model.StickerPack;
import com.minovan.sticky.ui.activities.StickerDisplayActivity;

import java.io.File;
import java.nio.file.Files;

import app.settings.AppUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StickerPackChooserActivityTest {

    @After
    public void tearDown() throws Exception {
        reset();
    }

    /** From B's pack screen: slot n's sheet, its library button, and the pack chooser it starts. */
    private static StickerPackChooserActivity openPackChooser(StickerDisplayActivity display, int n) {
        // The library button starts the pack chooser for a result; its captured intent is what the
        // chooser is built from.
        tapSlot(display, n).requireView().findViewById(R.id.btnLibrary).performClick();
        IntentForResult started = shadowOf(display).getNextStartedActivityForResult();
        StickerPackChooserActivity chooser = Robolectric.buildActivity(StickerPackChooserActivity.class, started.intent).setup().get();
        waitFor(() -> chooser.adapter != null);
        return chooser;
    }

    /** The first pack row of the pack chooser tapped, and the sticker chooser it starts. */
    private static StickerChooserActivity openStickerChooser(StickerPackChooserActivity packs) {
        // A measure and a layout are needed before findViewHolderForAdapterPosition returns a
        // holder; position 0 is the first pack row.
        packs.getBinding().recyclerView.measure(0, 0);
        packs.getBinding().recyclerView.layout(0, 0, 1080, 2000);
        packs.getBinding().recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        IntentForResult started = shadowOf(packs).getNextStartedActivityForResult();
        StickerChooserActivity chooser = Robolectric.buildActivity(StickerChooserActivity.class, started.intent).setup().get();
        waitFor(() -> chooser.stickers != null);
        // The sticker grid is laid out too so callers can fetch its view holders.
        chooser.getBinding().recyclerView.measure(0, 0);
        chooser.getBinding().recyclerView.layout(0, 0, 1080, 2000);
        return chooser;
    }

    @Test
    public void aStickerOfAnotherPackGoesIntoTheSelectedSlot() throws Exception {
        savePack("a", "A");
        saveSticker("a", 1);
        File chosen = saveSticker("a", 2);
        StickerDisplayActivity display = open(savePack("b", "B"));

        StickerPackChooserActivity packs = openPackChooser(display, 5);
        // Only pack A is listed; B, the pack being edited, is not offered.
        assertEquals(1, packs.adapter.getItemCount());
        StickerChooserActivity stickers = openStickerChooser(packs);
        // Position 1 is the second of A's stickers, the file saved for slot 2, as the byte
        // comparison below confirms.
        stickers.getBinding().recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(stickers::isFinishing);
        // Nothing routes results between these separately built activities, so each result is
        // handed back to its caller by hand, innermost first.
        shadowOf(packs).receiveResult(stickers.getIntent(), shadowOf(stickers).getResultCode(), shadowOf(stickers).getResultIntent());
        assertTrue(packs.isFinishing());
        shadowOf(display).receiveResult(packs.getIntent(), shadowOf(packs).getResultCode(), shadowOf(packs).getResultIntent());
        // The copy lands in slot 5, the slot whose sheet started the flow.
        waitFor(() -> slotShowsSticker(display, 5));

        File copy = new File(AppUtils.getStickerImagePath(display, "b", 5));
        assertArrayEquals(Files.readAllBytes(chosen.toPath()), Files.readAllBytes(copy.toPath()));
        assertNotNull(cache().stickerDao.getSticker("b", "5.webp"));
    }

    @Test
    public void thePackChooserShowsTheEmptyViewWithoutAnotherPack() {
        StickerDisplayActivity display = open(savePack("b", "B"));

        StickerPackChooserActivity packs = openPackChooser(display, 5);

        // With B as the only pack there is nothing to offer, so the empty view shows and the list
        // has no rows.
        assertEquals(View.VISIBLE, packs.getBinding().emptyView.getVisibility());
        assertEquals(0, packs.adapter.getItemCount());
    }

    @Test
    public void aFailedCopyLeavesTheChooserOpenWithItsToast() throws Exception {
        savePack("a", "A");
        // The sticker's file is deleted but its row stays, so A is still listed with a sticker
        // whose copy must fail.
        saveSticker("a", 1).delete();
        StickerDisplayActivity display = open(savePack("b", "B"));

        StickerChooserActivity stickers = openStickerChooser(openPackChooser(display, 5));
        stickers.getBinding().recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The toast can come after the click returns, so it is awaited rather than read at once.
        waitFor(() -> ShadowToast.getLatestToast() != null);

        assertEquals(stickers.getString(R.string.unable_to_copy_sticker), ShadowToast.getTextOfLatestToast());
        assertFalse(stickers.isFinishing());
        assertFalse(new File(AppUtils.getStickerImagePath(display, "b", 5)).exists());
    }
}
