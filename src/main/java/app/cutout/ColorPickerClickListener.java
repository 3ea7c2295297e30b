/*
 * Opens a color picker dialog in the cutout editor and wires the chosen color to the border step.
 * It inflates the picker layout, fills its recycler with a ColorAdapter, and gives the window an
 * animation style and a transparent background. A shared IntRef links the adapter's
 * SelectionListener, which records the picked color, to the apply button's DismissOnClickListener,
 * which also receives the dialog and a BitmapProcessor.
 */
package app.cutout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.settings.DismissOnClickListener;
import app.settings.SelectionListener;

import com.minovan.sticky.R;
import com.minovan.sticky.backgroundRemover.CutOutActivity;
import com.minovan.sticky.backgroundRemover.DrawView;

import java.util.Objects;

import photo.editor.dialogs.ColorAdapter;

public final class ColorPickerClickListener implements View.OnClickListener {
    public final CutOutActivity activity;

    public ColorPickerClickListener(CutOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The tool switches to auto-clear as soon as the picker opens, whether or not a color is
        // later applied.
        activity.drawView.setAction(DrawView.Action.AUTO_CLEAR);
        final BitmapProcessor onColorApplied = new BitmapProcessor(activity);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_color_picker, null);
        builder.setView(dialogView);

        RecyclerView recyclerView = dialogView.findViewById(R.id.rcColor);
        Button btnApply = dialogView.findViewById(R.id.btnApply);
        ColorAdapter colorAdapter = new ColorAdapter(activity);
        recyclerView.setAdapter(colorAdapter);
        AlertDialog dialog = builder.create();
        Window window = dialog.getWindow();
        Objects.requireNonNull(window);
        WindowManager.LayoutParams attributes = window.getAttributes();
        if (attributes != null) {
            attributes.windowAnimations = R.style.DialogAnimationTheme;
        }

        Window backgroundWindow = dialog.getWindow();
        if (backgroundWindow != null) {
            backgroundWindow.setBackgroundDrawableResource(android.R.color.transparent);
        }

        dialog.show();
        // Holds the selected color between the adapter and the apply button
        kotlin.jvm.internal.Ref.IntRef ref = new kotlin.jvm.internal.Ref.IntRef();
        // The IntRef's element starts at 0, so that is the value the apply button sees if no color
        // was picked.
        colorAdapter.colorSelectListener = new SelectionListener(ref);
        btnApply.setOnClickListener(new DismissOnClickListener(dialog, onColorApplied, ref));
    }
}
