/*
 * Passes the colour picked in a dialog to a callback; on click it reads selectedColor.element at
 * that moment, so the action gets whatever was last written to the ref, for instance by
 * SelectionListener.
 */
package app.settings;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/**
 * Closes the dialog, then hands the colour held in the ref to the action.
 */
public final class DismissOnClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final Function1 onApply;
    public final Ref.IntRef selectedColor;

    public DismissOnClickListener(AlertDialog dialog, Function1 onApply, Ref.IntRef selectedColor) {
        this.dialog = dialog;
        this.onApply = onApply;
        this.selectedColor = selectedColor;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed first, so the action always runs with the dialog already closed.
        dialog.dismiss();
        // The int element is boxed to an Integer, because Function1 here is untyped.
        onApply.invoke(selectedColor.element);
    }
}
