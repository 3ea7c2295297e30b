/*
 * Redoes the last undone step in the cutout draw view by moving the top redo entry onto the undo
 * stack. An entry whose second is non-null holds a bitmap, which trades places with the current
 * image; other entries move unchanged.
 */
package app.cutout;

import android.graphics.Bitmap;
import android.util.Pair;
import android.view.View;

import com.minovan.sticky.backgroundRemover.CutOutActivity;
import com.minovan.sticky.backgroundRemover.DrawView;

public final class RedoClickListener implements View.OnClickListener {

    public final CutOutActivity activity;

    public RedoClickListener(CutOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DrawView drawView = activity.drawView;

        if (drawView.redoStack.size() > 0) {

            Pair lastUndo = drawView.redoStack.pop();

            if (lastUndo.second != null) {
                drawView.undoStack.push(new Pair(null, drawView.imageBitmap));
                drawView.imageBitmap = (Bitmap) lastUndo.second;
            } else {
                drawView.undoStack.push(lastUndo);
            }

            // Redo turns off once its stack empties, and undo turns on because an entry was just
            // added.
            if (drawView.redoStack.isEmpty()) {
                drawView.redoButton.setEnabled(false);
            }

            drawView.undoButton.setEnabled(true);
            drawView.invalidate();
        }

    }
}
