package app.glide;

/**
 * Holds the RangeFragment it was created for and declares no callbacks.
 */
public final class SliderListener implements b.h.a.a.b_2 {
    public final RangeFragment host;

    public SliderListener(RangeFragment host) {
        this.host = host;
    }
}
