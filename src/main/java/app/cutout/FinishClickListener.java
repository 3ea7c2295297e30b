/*
 * Closes the cutout activity when its view is tapped, without setting a result, so any earlier
 * setResult value or the default stands.
 */
package app.cutout;

import android.view.View;

import com.minovan.sticky.backgroundRemover.CutOutActivity;

public final class FinishClickListener implements View.OnClickListener {

    public final CutOutActivity activity;

    public FinishClickListener(CutOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
