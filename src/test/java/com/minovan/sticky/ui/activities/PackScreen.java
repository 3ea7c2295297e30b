/*
 * Builds the state the pack-screen tests need and drives that screen: packs and sticker files go
 * through one shared StickerCache, the screen is started from the intent
 * StickerDisplayActivity.start produces, and waitFor pumps the main looper until background work
 * has landed. The slot helpers lay out the grid before looking up a view holder, so slot,
 * slotShowsSticker and tapSlot only work on a screen that open has returned. Test classes call
 * reset after each test so the cache, settings and repositories do not carry state into the next
 * one.
 */
package com.minovan.sticky.ui.activities;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.elvatia.ImageSelectFragment;
import app.media.StickerCache;
import app.repo.PackRepo;
import app.repo.StickerRepo;
import app.settings.AppSettings;
import app.settings.AppUtils;

import com.minovan.sticky.R;
import com.minovan.sticky.Singletons;
import com.minovan.sticky.room.model.Sticker;
import com.minovan.sticky.room.model.StickerPack;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDrawable;

/** Test helper: packs and sticker files made by the test, and the pack screen opened as the app opens it. */
public final class PackScreen {
    private PackScreen() {
    }

    public static StickerCache cache() {
        // Every helper gets this instance with the application context, so rows saved here are the
        // ones the opened screen reads.
        return StickerCache.Companion.getInstance(RuntimeEnvironment.getApplication());
    }

    public static StickerPack savePack(String id, String name) {
        StickerPack pack = new StickerPack();
        pack.setIdentifier(id);
        pack.setName(name);
        cache().savePack(pack);
        return pack;
    }

    /** Writes slot n of the pack as a small lossless webp and saves its Sticker row. */
    public static File saveSticker(String id, int n) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(AppUtils.getStickerImagePath(context, id, n));
        // The pack's folder may not exist yet on fresh test storage, so it is created before the
        // file is written.
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        // Each slot gets its own colour, e.g. n = 1 gives (40, 0, 215) and n = 2 gives (80, 0,
        // 175), so byte comparisons of copied files can tell slots apart; the components stay
        // within 0 to 255 for n from 0 to 6.
        bitmap.eraseColor(Color.rgb(40 * n, 0, 255 - 40 * n));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.WEBP_LOSSLESS, 100, out);
        }
        // The row is keyed by the file's name, which tests look up as "2.webp" for slot 2, and
        // carries the size and timestamp of the file just written.
        cache().saveSticker(new Sticker(id, file.getName(), file.lastModified(), file.length(), 0));
        return file;
    }

    /** The pack screen built from the intent StickerDisplayActivity.start sends. */
    public static StickerDisplayActivity open(StickerPack pack) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        StickerDisplayActivity.start(host, pack);
        Intent intent = shadowOf(host).getNextStartedActivity();
        StickerDisplayActivity activity = Robolectric.buildActivity(StickerDisplayActivity.class, intent).setup().get();
        // stickers stays null until the screen's load has delivered, so waiting here lets callers
        // read slots at once.
        waitFor(() -> activity.stickers != null);
        return activity;
    }

    /** Polls the condition while the main looper runs; the app's tasks run on Dispatchers.IO. */
    public static void waitFor(BooleanSupplier condition) {
        // Fails after ten seconds; each pass idles the main looper so results posted there are
        // applied, then sleeps 10 ms to give background threads time.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more idle after the condition holds runs anything posted in that same step before
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static View slot(StickerDisplayActivity activity, int n) {
        RecyclerView grid = activity.getBinding().recyclerView;
        // Exact 1080 by 4000 bounds force a layout; a view holder exists only for positions laid
        // out within them, so a slot outside gives a null holder and a NullPointerException. Slots
        // count from 1, so slot 3 is adapter position 2.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 4000);
        return grid.findViewHolderForAdapterPosition(n - 1).itemView;
    }

    /** True when slot n draws a sticker (the border behind it), false when it shows the empty thumb. */
    public static boolean slotShowsSticker(StickerDisplayActivity activity, int n) {
        View image = slot(activity, n).findViewById(R.id.img);
        ShadowDrawable background = shadowOf(image.getBackground());
        // ShadowDrawable records the resource a drawable was made from; the border resource marks
        // a filled slot.
        return background.getCreatedFromResId() == R.drawable.ic_sticker_border;
    }

    /** Taps slot n and returns the bottom sheet it opens. */
    public static ImageSelectFragment tapSlot(StickerDisplayActivity activity, int n) {
        slot(activity, n).performClick();
        // Fragment transactions commit on the main looper, so it is idled before the lookup; the
        // cast result is null when no sheet was added.
        shadowOf(Looper.getMainLooper()).idle();
        return (ImageSelectFragment) activity.getSupportFragmentManager().findFragmentByTag("");
    }

    public static void reset() throws Exception {
        Singletons.reset(StickerCache.class, AppSettings.class, PackRepo.class, StickerRepo.class);
    }
}
