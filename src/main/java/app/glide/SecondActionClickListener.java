/*
 * Sends every click on the view it is attached to on to the host RangeFragment's
 * handleControlClick, holding no state.
 */
package app.glide;

import android.view.View;

public final class SecondActionClickListener implements View.OnClickListener {
     public final RangeFragment host;

     @Override
     public final void onClick(View view) {
          host.handleControlClick();
     }

     public SecondActionClickListener(RangeFragment host) {
          this.host = host;
     }
}
