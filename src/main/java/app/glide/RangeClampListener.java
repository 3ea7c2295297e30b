package app.glide;

import com.crystal.crystalrangeseekbar.interfaces.OnSeekbarFinalValueListener;

public final class RangeClampListener implements OnSeekbarFinalValueListener {
    public final RangeFragment host;

    // Keeps the position bar inside the selected range.
    public final void finalValue(Number value) {
        // Inside the range it seeks. Above rangeEnd the bar snaps to the end without seeking.
        // Values exactly at either bound change nothing.
        long selectedValue = (Long) value;
        if (selectedValue < this.host.rangeEnd && selectedValue > this.host.rangeStart) {
            this.host.seekTo(selectedValue);
        } else if (selectedValue > this.host.rangeEnd) {
            this.host.positionBar.setMinStartValue((int) this.host.rangeEnd);
            this.host.positionBar.apply();
        } else if (selectedValue < this.host.rangeStart) {
            // Below rangeStart the bar snaps to the start, and playback seeks there only when
            // player.isPlaying() returns true.
            this.host.positionBar.setMinStartValue((int) this.host.rangeStart);
            this.host.positionBar.apply();

            if (this.host.player.isPlaying()) {
                this.host.seekTo(this.host.rangeStart);
            }
        }

    }

    public RangeClampListener(RangeFragment host) {
        this.host = host;
    }
}
