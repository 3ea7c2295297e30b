/*
 * Abstract activity that plays a video from the intent's data Uri and lets the user pick a start
 * and end in whole seconds before calling convertVideo. onCreate wires up the views and wraps the
 * VideoView in a VideoPlayer. It also attaches listener classes that report back through the
 * public fields. Once the video is prepared, both bars span its duration rounded up to seconds.
 * Playback is tracked by the progressUpdate loop on the main-thread handler, which stops at
 * rangeEnd and seeks back to rangeStart. Subclasses supply the layout and the conversion.
 */
package app.glide;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.crystal.crystalrangeseekbar.widgets.CrystalSeekbar;
import com.minovan.sticky.R;

import app.playback.TimeFormat;

/**
 * The trimmer screen: plays the video of the intent's data Uri, lets the range bar choose a span
 * in seconds and hands it to convertVideo from the action item. The file to write comes in the
 * extra EXTRA_TARGET_FILE.
 */
public abstract class RangeFragment extends AppCompatActivity {

    public static final String EXTRA_TARGET_FILE = "target_file";

    // The range bar tints the action item in this mode (RangeChangeListener).
    static final int MODE_CONVERT = 3;

    public Uri uri;
    public String targetFile;
    /**
     * rangeStart and rangeEnd are in seconds, like the bars' values. The player works in
     * milliseconds, so seekTo and progressUpdate convert by a factor of 1000.
     */
    public long rangeStart;
    public long rangeEnd;
    public CrystalRangeSeekbar rangeBar;
    public CrystalSeekbar positionBar;
    public boolean positionBarShown;
    public TextView startText;
    public TextView endText;
    public ImageButton controlButton;
    public int mode = MODE_CONVERT;
    public MenuItem actionItem;
    // Set by RangeChangeListener when the range is empty or inverted; the action is refused then.
    public boolean actionItemActive;
    public VideoPlayer player;

    /**
     * Bound to the main looper so that progressUpdate updates the views on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    // While playing, moves the position bar along and stops at the end of the range.
    private final Runnable progressUpdate = new Runnable() {
        @Override
        public void run() {
            // The loop ends whenever playback has stopped for any reason; handleControlClick posts
            // it again on the next play.
            if (!player.isPlaying()) {
                return;
            }
            // Integer division truncates to whole seconds. For example, 12,900 ms gives 12, and
            // with rangeEnd 12 playback stops as soon as 12,000 ms is reached.
            long position = player.getCurrentPosition() / 1000;
            if (position >= rangeEnd) {
                player.pause();
                seekTo(rangeStart);
                showControl();
                return;
            }
            positionBar.setMinStartValue(position);
            positionBar.apply();
            handler.postDelayed(this, 100);
        }
    };

    public abstract int getLayoutResId();

    public abstract void convertVideo(Long low, Long high);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain videoView, rangeBar, positionBar, startText, endText and
        // controlButton, because they are looked up by those ids below.
        setContentView(getLayoutResId());
        uri = getIntent().getData();
        targetFile = getIntent().getStringExtra(EXTRA_TARGET_FILE);

        VideoView videoView = findViewById(R.id.videoView);
        rangeBar = findViewById(R.id.rangeBar);
        positionBar = findViewById(R.id.positionBar);
        startText = findViewById(R.id.startText);
        endText = findViewById(R.id.endText);
        controlButton = findViewById(R.id.controlButton);
        player = new VideoPlayer(videoView);

        rangeBar.setOnRangeSeekbarChangeListener(new RangeChangeListener(this));
        rangeBar.setOnRangeSeekbarFinalValueListener(new SliderListener(this));
        positionBar.setOnSeekbarFinalValueListener(new RangeClampListener(this));
        controlButton.setOnClickListener(new ActionClickListener(this));
        videoView.setOnClickListener(new SecondActionClickListener(this));
        positionBar.setVisibility(View.INVISIBLE);

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // Rounds the millisecond duration up to whole seconds, so the last partial second
                // can still be selected. For example, 61,200 ms gives 62 and 61,000 ms gives 61.
                long duration = (mediaPlayer.getDuration() + 999) / 1000;
                positionBar.setMinValue(0).setMaxValue(duration);
                rangeBar.setMinValue(0).setMaxValue(duration).setMinStartValue(0).setMaxStartValue(duration).apply();
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // At the end of the file, the player rewinds to the range start and the play icon
                // returns, so the next press replays the range.
                seekTo(rangeStart);
                showControl();
            }
        });
        videoView.setVideoURI(uri);
        startText.setText(TimeFormat.formatTime(0));
        endText.setText(TimeFormat.formatTime(0));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_video_to_gif, menu);
        actionItem = menu.findItem(R.id.action_convert);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_convert) {
            // The item is consumed either way. When the range is usable, playback is paused first
            // and convertVideo receives the current span in seconds.
            if (!actionItemActive) {
                if (player.isPlaying()) {
                    player.pause();
                    showControl();
                }
                convertVideo(rangeStart, rangeEnd);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen pauses playback and resets the control icon, so on return the button
        // shows play rather than pause.
        if (player.isPlaying()) {
            player.pause();
            showControl();
        }
    }

    // Seeks the player to a time in seconds and puts the position bar there.
    public void seekTo(Long seconds) {
        // The multiplication is done as a long; for example, 7 seconds seeks to 7000 ms, and
        // VideoPlayer then casts the value to int.
        player.seekTo(seconds * 1000);
        positionBar.setMinStartValue(seconds);
        positionBar.apply();
    }

    // Plays the range from where the position bar is, or pauses.
    public void handleControlClick() {
        if (player.isPlaying()) {
            player.pause();
            showControl();
        } else {
            long position = player.getCurrentPosition() / 1000;
            // Playback restarts from rangeStart when the position is before the range or at or
            // past its end. For example, with a range of 5 to 10, a position of 3 or 10 restarts
            // at 5.
            if (position < rangeStart || position >= rangeEnd) {
                seekTo(rangeStart);
            }
            positionBarShown = true;
            positionBar.setVisibility(View.VISIBLE);
            controlButton.setImageResource(android.R.drawable.ic_media_pause);
            player.play();
            // Starts the progressUpdate loop, which stops itself once playing ends.
            handler.post(progressUpdate);
        }
    }

    /**
     * Only the flag and the icon are reset; the position bar's visibility is left unchanged.
     */
    public void showControl() {
        positionBarShown = false;
        controlButton.setImageResource(android.R.drawable.ic_media_play);
    }
}
