/*
 * Mutable holder for playback state, with an empty title and a rate of 1 by default.
 */
package app.playback;

public class Playback {
    public String title = "";
    public long position;
    public boolean paused;
    public int rate = 1;
}
