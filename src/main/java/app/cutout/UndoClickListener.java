/*
 * Undoes the latest step in the cutout draw view, mirroring the redo handler: the top undo entry
 * moves to the redo stack, a bitmap entry first trading places with the current image, and both
 * buttons are updated before a redraw.
 */
package app.cutout;

import android.graphics.Bitmap;
import android.util.Pair;
import android.view.View;

import com.minovan.sticky.backgroundRemover.CutOutActivity;
import com.minovan.sticky.backgroundRemover.DrawView;

public final class UndoClickListener implements View.OnClickListener {

    public final CutOutActivity activity;

    public UndoClickListener(CutOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        DrawView drawView = activity.drawView;

        // An empty undo stack leaves the image and both buttons unchanged.
        if (drawView.undoStack.size() > 0) {

            Pair lastDrawCommand = drawView.undoStack.pop();

            // A bitmap entry swaps the current bitmap, keeping the replaced one for redo
            if (lastDrawCommand.second != null) {
                drawView.redoStack.push(new Pair(null, drawView.imageBitmap));
                drawView.imageBitmap = (Bitmap) lastDrawCommand.second;
            } else {
                drawView.redoStack.push(lastDrawCommand);
            }

            // Undo turns off once nothing is left; redo is always turned on since an entry was
            // just pushed.
            if (drawView.undoStack.isEmpty()) {
                drawView.undoButton.setEnabled(false);
            }

            drawView.redoButton.setEnabled(true);
            drawView.invalidate();
        }

    }
}
