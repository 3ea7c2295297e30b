/*
 * HorizontalProgress bundles an AlertDialog with its progress bar and three text views so callers
 * can update them together. setCancelable either shows the cancel text and wires its click to
 * dismiss the dialog and run a callback, or hides that text. Each view use checks for null, so a
 * layout without a cancel view is tolerated.
 */
package com.minovan.sticky.staticdata;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HorizontalProgress {
    private final AlertDialog dialog;
    private final ProgressBar progressBar;
    private final TextView tvCancel;
    private final TextView tvPercent;
    private final TextView tvTitle;

    public HorizontalProgress(AlertDialog dialog, ProgressBar progressBar, TextView tvTitle, TextView tvPercent, TextView tvCancel) {
        super();
        this.dialog = dialog;
        this.progressBar = progressBar;
        this.tvTitle = tvTitle;
        this.tvPercent = tvPercent;
        this.tvCancel = tvCancel;
    }

    public final AlertDialog getDialog() {
        return this.dialog;
    }

    public final ProgressBar getProgressBar() {
        return this.progressBar;
    }

    public final TextView getTvCancel() {
        return this.tvCancel;
    }

    public final TextView getTvPercent() {
        return this.tvPercent;
    }

    public final TextView getTvTitle() {
        return this.tvTitle;
    }

    /**
     * When enabled, a click dismisses the dialog first and then invokes canceled, so the callback
     * runs after dismissal. When disabled, the view becomes GONE and no longer takes layout space,
     * but any listener set earlier stays attached.
     */
    public final void setCancelable(boolean enabled, Function0<Unit> canceled) {
        if (enabled) {
            if (tvCancel != null) {
                tvCancel.setVisibility(View.VISIBLE);
            }

            if (tvCancel != null) {
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        AlertDialog dialog = HorizontalProgress.this.getDialog();
                        // The dialog field may have been passed in as null, so dismissal is
                        // skipped in that case while the callback still runs.
                        if (dialog != null) {
                            dialog.dismiss();
                        }

                        canceled.invoke();
                    }
                });
            }
        } else {
            if (tvCancel != null) {
                tvCancel.setVisibility(View.GONE);
            }
        }

    }
}
