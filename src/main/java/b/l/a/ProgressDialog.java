/*
 * Builds, once in the constructor, an AlertDialog whose view is a horizontal row holding an
 * indeterminate ProgressBar and the message; show and dismiss only pass through to that dialog.
 */
package b.l.a;

import android.app.Activity;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

/**
 * The app's progress dialog: a spinning bar beside a message. It cannot be cancelled by the user;
 * the caller closes it with dismiss().
 */
public final class ProgressDialog {
    private final AlertDialog dialog;

    public ProgressDialog(Activity activity, String message) {
        // 24 dp converted to pixels, e.g. density 2.0 gives 48 px; it pads the whole row and also
        // spaces the text from the bar.
        int padding = (int) (24 * activity.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        ProgressBar progressBar = new ProgressBar(activity);
        progressBar.setIndeterminate(true);
        layout.addView(progressBar);
        TextView text = new TextView(activity);
        text.setText(message);
        text.setPadding(padding, 0, 0, 0);
        layout.addView(text);
        // With setCancelable(false), neither the back key nor a touch outside closes the dialog.
        dialog = new AlertDialog.Builder(activity)
                .setView(layout)
                .setCancelable(false)
                .create();
    }

    public void show() {
        dialog.show();
    }

    /**
     * Dismisses the dialog; safe to call when it is already gone.
     */
    public void dismiss() {
        // Guarded, so repeated calls, or a call before show(), do nothing.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
