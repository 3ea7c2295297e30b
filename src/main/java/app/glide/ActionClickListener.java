/*
 * Forwards every click on its view to the host RangeFragment's handleControlClick and keeps no
 * state.
 */
package app.glide;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {

    public final RangeFragment host;

    @Override
    public final void onClick(View view) {
        host.handleControlClick();
    }

    public ActionClickListener(RangeFragment host) {
        this.host = host;
    }
}
