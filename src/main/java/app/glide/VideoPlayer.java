/*
 * Thin wrapper that forwards play, pause, seek and position calls to one VideoView, with all times
 * in milliseconds.
 */
package app.glide;

import android.widget.VideoView;

/**
 * The trimmer's player: the screen's VideoView, with isPlaying() as its is-playing check.
 */
public final class VideoPlayer {

    public final VideoView videoView;

    public VideoPlayer(VideoView videoView) {
        this.videoView = videoView;
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public void play() {
        videoView.start();
    }

    public void pause() {
        videoView.pause();
    }

    public void seekTo(long ms) {
        // VideoView seeks by int milliseconds, so the long value is cast down before the call.
        videoView.seekTo((int) ms);
    }

    public long getCurrentPosition() {
        return videoView.getCurrentPosition();
    }
}
