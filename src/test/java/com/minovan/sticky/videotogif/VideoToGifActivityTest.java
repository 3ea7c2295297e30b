/*
 * Drives the sticker pack screen under Robolectric through two routes that must end in an animated
 * webp in the selected slot. In the first, a gallery video is picked, and the trimmer activity
 * that starts is given a faked prepared player; its range bar is dragged, and its convert action
 * runs a background conversion. In the second, a GIF is picked and converted with no trimmer.
 * openPack saves pack p1 and selects SLOT before the pack screen is built, and every trimmer test
 * goes through it via openTrimmer. The trimmer's result is handed back to the pack screen through
 * receiveResult. Inputs are made by running ffmpeg, and background work is awaited by waitFor,
 * which idles the main looper between polls.
 */
package com.minovan.sticky.videotogif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.arch.core.executor.ArchTaskExecutor;

import app.media.StickerCache;
import app.repo.PackRepo;
import app.repo.VideoRepo;
import app.settings.AppSettings;

import com.crystal.crystalrangeseekbar.widgets.CrystalSeekbar;
import com.minovan.sticky.R;
import com.minovan.sticky.Singletons;
import com.minovan.sticky.room.model.Sticker;
import com.minovan.sticky.room.model.StickerPack;
import com.minovan.sticky.ui.activities.StickerDisplayActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** A video (through the trimmer) or a GIF chosen on the pack screen becomes the slot's animated webp. */
@RunWith(RobolectricTestRunner.class)
public class VideoToGifActivityTest {

    /**
     * The slot the pack screen is told is selected through AppSettings; every conversion is
     * expected at stickers/p1/3.webp under the files directory.
     */
    private static final int SLOT = 3;
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The pack screen built by the latest openPack; each test builds a fresh one.
     */
    private StickerDisplayActivity display;
    /**
     * The trimmer start request captured by openTrimmer; convertIntoSlot replays its intent into
     * receiveResult so the pack screen can match the result to its request.
     */
    private IntentForResult trimmerIntent;

    /** LiveData must post to the main looper here (another test may have left it running inline). */
    @Before
    public void setUp() {
        // A null delegate restores the default executor, so values posted by LiveData wait until a
        // test idles the main looper.
        ArchTaskExecutor.getInstance().setDelegate(null);
    }

    @After
    public void tearDown() throws Exception {
        // Resets the singletons the tests touch, so a following test does not see this test's
        // pack, stickers or selected slot.
        Singletons.reset(StickerCache.class, AppSettings.class, PackRepo.class, VideoRepo.class);
    }

    @Test
    public void trimmedVideoBecomesAnimatedWebpInTheSlot() throws Exception {
        // Four seconds of test pattern at 10 frames a second, matching the 4000 ms that
        // openTrimmer reports as the video's length.
        VideoToGifActivity trimmer = openTrimmer(ffmpeg("video.mp4", "-f", "lavfi", "-i", "testsrc=size=320x240:rate=10", "-t", "4"));
        // Start thumb from 0 to 1 s, then end thumb from 4 to 3 s, selects 1..3 s.
        drag(trimmer, 0, 1);
        drag(trimmer, 4, 3);
        assertEquals("00:01", trimmer.startText.getText().toString());
        assertEquals("00:03", trimmer.endText.getText().toString());
        convertIntoSlot(trimmer);
        // 1-3 s at the 2 frames a second the task asks for: 4 animation frames.
        String webp = new String(Files.readAllBytes(new File(context.getFilesDir(), "stickers/p1/" + SLOT + ".webp").toPath()), "ISO-8859-1");
        // ISO-8859-1 maps each byte to one char, so the binary file survives as text. Splitting
        // with limit -1 keeps trailing empty parts, so the count of "ANMF" chunk tags is the
        // number of parts minus one: four frames give five parts.
        assertEquals(4, webp.split("ANMF", -1).length - 1);
    }

    @Test
    public void clipShorterThanOneSecondIsConvertedWhole() throws Exception {
        // A 0.8 s clip reported as 800 ms; the range is in whole seconds and still comes out as
        // 0..1, not an empty 0..0, so the whole clip is converted.
        VideoToGifActivity trimmer = openTrimmer(ffmpeg("short.mp4", "-f", "lavfi", "-i", "testsrc=size=320x240:rate=10", "-t", "0.8"), 800);
        assertEquals(0, trimmer.rangeStart);
        assertEquals(1, trimmer.rangeEnd);
        convertIntoSlot(trimmer);
    }

    /**
     * Clicks convert and waits until the trimmer finishes after its background conversion. Then
     * gives the trimmer's result code and intent to the pack screen under the original request,
     * and idles so the pack screen has stored the webp before the slot is checked.
     */
    private void convertIntoSlot(VideoToGifActivity trimmer) throws Exception {
        clickConvert(trimmer);
        waitFor(trimmer::isFinishing);
        shadowOf(display).receiveResult(trimmerIntent.intent, shadowOf(trimmer).getResultCode(), shadowOf(trimmer).getResultIntent());
        // Runs what the pack screen posted while handling the result; without it the slot file or
        // cache entry may be checked too early.
        shadowOf(Looper.getMainLooper()).idle();
        assertAnimatedWebpInSlot();
    }

    @Test
    public void gifBecomesAnimatedWebpInTheSlot() throws Exception {
        // One second of 200x100 pattern at 5 frames a second; the slot check still demands a
        // 512x512 canvas, so the conversion must scale it.
        File gif = ffmpeg("anim.gif", "-f", "lavfi", "-i", "testsrc=size=200x100:rate=5", "-t", "1");
        openPack();
        display.onGifClick();
        IntentForResult pick = shadowOf(display).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/gif", pick.intent.getType());
        // Answers the content pick with a file uri, as a picker would return the chosen GIF.
        shadowOf(display).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(gif)));
        // The GIF route has no trimmer to finish, so completion is detected by a sticker appearing
        // in the cache for pack p1.
        waitFor(() -> !StickerCache.Companion.getInstance(context).findStickers("p1").isEmpty());
        assertAnimatedWebpInSlot();
    }

    @Test
    public void rangeWhoseEndIsNotAfterItsStartIsRefused() throws Exception {
        VideoToGifActivity trimmer = openTrimmer(ffmpeg("video.mp4", "-f", "lavfi", "-i", "testsrc=size=320x240:rate=10", "-t", "4"));
        drag(trimmer, 0, 2);
        // With the start at 2 s, the end thumb dragged from 4 s down to 0 s stops at the start
        // instead of crossing it, so the range collapses to zero length.
        drag(trimmer, 4, 0);
        assertEquals(trimmer.rangeStart, trimmer.rangeEnd);
        assertTrue(trimmer.actionItemActive);
        clickConvert(trimmer);
        // The convert click is refused for the empty range: no dialog appears and the trimmer
        // stays open.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(trimmer.isFinishing());

        // Widening the range so it ends at 3 s clears the flag again.
        drag(trimmer, 2.4f, 3);
        assertFalse(trimmer.actionItemActive);
    }

    @Test
    public void positionBarIsKeptInsideTheRange() throws Exception {
        VideoToGifActivity trimmer = openTrimmer(ffmpeg("video.mp4", "-f", "lavfi", "-i", "testsrc=size=320x240:rate=10", "-t", "4"));
        drag(trimmer, 0, 1);
        drag(trimmer, 4, 3);
        VideoView videoView = trimmer.findViewById(R.id.videoView);
        CrystalSeekbar positionBar = trimmer.findViewById(R.id.positionBar);
        // Playback starts at the range start: 1000 ms for the 1 s start thumb.
        trimmer.findViewById(R.id.controlButton).performClick();
        assertTrue(videoView.isPlaying());
        assertEquals(View.VISIBLE, positionBar.getVisibility());
        assertEquals(1000, videoView.getCurrentPosition());

        // The position thumb dragged to 4 s is held at the 3 s range end, while the video still
        // reports 1000 ms.
        drag(positionBar, 1, 4);
        assertEquals(3, positionBar.getSelectedMinValue().intValue());
        assertEquals(1000, videoView.getCurrentPosition());
        // A drag inside the range seeks: 2 s gives 2000 ms.
        drag(positionBar, 3, 2);
        assertEquals(2000, videoView.getCurrentPosition());
        // Dragging below the range start is held at 1 s and seeks to 1000 ms.
        drag(positionBar, 2, 0);
        assertEquals(1, positionBar.getSelectedMinValue().intValue());
        assertEquals(1000, videoView.getCurrentPosition());
    }

    @Test
    public void failedConversionShowsUnableToConvertVideo() throws Exception {
        // Text bytes under an .mp4 name; the trimmer opens because its preparation is faked, but
        // the conversion itself fails.
        File notVideo = new File(context.getCacheDir(), "broken.mp4");
        try (FileOutputStream out = new FileOutputStream(notVideo)) {
            out.write("not a video".getBytes("UTF-8"));
        }
        VideoToGifActivity trimmer = openTrimmer(notVideo);
        // Pulls the end thumb to 2 s so the range is 0..2 and the convert click is accepted.
        drag(trimmer, 4, 2);
        clickConvert(trimmer);
        // A dialog may exist before it shows its message, so the wait is for a showing dialog
        // whose message is not empty.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && message(ShadowDialog.getLatestDialog()) != null);

        assertEquals(context.getString(R.string.unable_to_convert_video), message(ShadowDialog.getLatestDialog()));
        assertFalse(trimmer.isFinishing());
        // A failed conversion stores nothing: pack p1 still has no sticker.
        assertTrue(StickerCache.Companion.getInstance(context).findStickers("p1").isEmpty());
    }

    /**
     * Saves pack p1 named Cats and selects SLOT before the screen exists, then builds the pack
     * screen from the intent StickerDisplayActivity.start issued from a plain parent. The screen
     * therefore gets the same extras it would get when launched.
     */
    private void openPack() {
        StickerPack pack = new StickerPack();
        pack.setIdentifier("p1");
        pack.setName("Cats");
        StickerCache.Companion.getInstance(context).savePack(pack);
        AppSettings.getInstance(context).setSelectedSticker(SLOT);
        Activity parent = Robolectric.buildActivity(Activity.class).setup().get();
        StickerDisplayActivity.start(parent, pack);
        display = Robolectric.buildActivity(StickerDisplayActivity.class, shadowOf(parent).getNextStartedActivity()).setup().get();
    }

    /** The pack screen's gallery-video choice, answered with the video; returns the trimmer it starts, its video prepared. */
    private VideoToGifActivity openTrimmer(File video) throws Exception {
        return openTrimmer(video, 4000);
    }

    /**
     * Answers the gallery-video pick with the file, then builds the trimmer from the activity
     * request the pack screen starts in response. Finally it reports durationMs as the video's
     * length.
     */
    private VideoToGifActivity openTrimmer(File video, int durationMs) throws Exception {
        openPack();
        display.onGalleryVideoClick();
        IntentForResult pick = shadowOf(display).getNextStartedActivityForResult();
        assertEquals("video/*", pick.intent.getType());
        shadowOf(display).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        trimmerIntent = shadowOf(display).getNextStartedActivityForResult();
        VideoToGifActivity trimmer = Robolectric.buildActivity(VideoToGifActivity.class, trimmerIntent.intent).setup().get();
        prepare(trimmer, durationMs);
        return trimmer;
    }

    /** The video view reports its media prepared, as the platform does once it has read the file. */
    private static void prepare(VideoToGifActivity trimmer, int durationMs) throws Exception {
        VideoView videoView = trimmer.findViewById(R.id.videoView);
        // Registers the trimmer's uri with a length of durationMs and no preparation delay, so a
        // shadow player prepared on it reports that duration.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(trimmer, trimmer.uri), new ShadowMediaPlayer.MediaInfo(durationMs, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(trimmer, trimmer.uri);
        player.prepare();
        // Calls the prepared listener that the trimmer set on its video view with that player,
        // then idles so whatever the trimmer posted in response has run.
        shadowOf(videoView).getOnPreparedListener().onPrepared(player);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags a thumb of the range bar (or the position bar) from one second to another (the bar spans 0..4 s). */
    private static void drag(VideoToGifActivity trimmer, float from, float to) {
        drag(trimmer.findViewById(R.id.rangeBar), from, to);
    }

    /**
     * Maps seconds to x on a bar taken to span 0..4 s between its padded edges, inset by a thumb
     * radius of a quarter of the bar's height. It then sends down, move and up at one time stamp
     * along the vertical middle. Example: a bar 400 px wide and 40 px high with no padding gives
     * radius 10, left 10 and right 390, so 1 s lands at 10 + 380 * 1 / 4 = 105.
     */
    private static void drag(View bar, float from, float to) {
        // Zero width means the bar has not been laid out, and every touch would land at the same
        // x.
        assertTrue(bar.getWidth() > 0);
        float radius = bar.getHeight() / 4f;
        float left = bar.getPaddingLeft() + radius;
        float right = bar.getWidth() - bar.getPaddingRight() - radius;
        float y = bar.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, left + (right - left) * from / 4, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, left + (right - left) * to / 4, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, left + (right - left) * to / 4, y, 0));
    }

    /** Taps the convert action in the action bar. */
    private static void clickConvert(VideoToGifActivity trimmer) {
        // Idles before the click so pending main-thread work from the drags has run, and again
        // after it so work the click posted has run.
        shadowOf(Looper.getMainLooper()).idle();
        View action = trimmer.findViewById(R.id.action_convert);
        // performClick returns true only when a click listener handled the tap.
        assertTrue(action.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the first 30 bytes: the RIFF header, the VP8X chunk, its flags byte and the canvas
     * size. It also requires that the cache holds exactly one sticker for p1, named like the slot
     * file, 3.webp.
     */
    private void assertAnimatedWebpInSlot() throws Exception {
        File slot = new File(context.getFilesDir(), "stickers/p1/" + SLOT + ".webp");
        byte[] head = new byte[30];
        try (RandomAccessFile in = new RandomAccessFile(slot, "r")) {
            in.readFully(head);
        }
        assertEquals("RIFF", new String(head, 0, 4, "US-ASCII"));
        assertEquals("WEBPVP8X", new String(head, 8, 8, "US-ASCII"));
        // Bit 0x02 of the VP8X flags byte is the animation flag.
        assertTrue("animation flag", (head[20] & 0x02) != 0);
        // The canvas width minus one is stored as 24-bit little-endian in bytes 24..26, and the
        // height likewise in bytes 27..29. For example, bytes FF 01 00 give 511, so the size is
        // 512.
        assertEquals(512, 1 + (head[24] & 0xff | (head[25] & 0xff) << 8 | (head[26] & 0xff) << 16));
        assertEquals(512, 1 + (head[27] & 0xff | (head[28] & 0xff) << 8 | (head[29] & 0xff) << 16));
        List<Sticker> stickers = StickerCache.Companion.getInstance(context).findStickers("p1");
        assertEquals(1, stickers.size());
        assertEquals(slot.getName(), stickers.get(0).getImageFileName());
    }

    private static String message(Dialog dialog) {
        TextView text = dialog.findViewById(android.R.id.message);
        // Returns null until the dialog is showing with a non-empty message, which is the state
        // waitFor polls for.
        return text == null || !dialog.isShowing() || text.length() == 0 ? null : text.getText().toString();
    }

    /**
     * Runs /usr/bin/ffmpeg with -y to overwrite, then the given input arguments, then the output
     * path last, so ffmpeg picks the format from the name's extension. Output goes to ffmpeg.log
     * in the cache directory, and a non-zero exit fails the test. Example: ffmpeg -y -f lavfi -i
     * testsrc=size=320x240:rate=10 -t 4 <cache>/video.mp4.
     */
    private File ffmpeg(String name, String... input) throws Exception {
        File out = new File(context.getCacheDir(), name);
        String[] command = new String[input.length + 3];
        command[0] = "/usr/bin/ffmpeg";
        command[1] = "-y";
        System.arraycopy(input, 0, command, 2, input.length);
        command[command.length - 1] = out.getPath();
        assertEquals(0, new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(new File(context.getCacheDir(), "ffmpeg.log")).start().waitFor());
        return out;
    }

    /** Idles the main looper until the background conversion has reported back (at most 60 s). */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls every 50 ms. Each idle runs what background threads posted to the main looper,
        // which the condition may depend on; after 60 s the test fails.
        long deadline = System.currentTimeMillis() + 60_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
