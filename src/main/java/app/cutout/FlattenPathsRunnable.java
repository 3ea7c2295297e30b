/*
 * Merges the strokes queued on a DrawView into its image bitmap. It records an undo state and then
 * renders each pending path over a copy of the image. The copy becomes the view's bitmap, and the
 * queue is emptied.
 */
package app.cutout;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;

import com.minovan.sticky.backgroundRemover.DrawView;

import java.util.Iterator;

public final class FlattenPathsRunnable implements Runnable {

    public final DrawView drawView;

    public FlattenPathsRunnable(DrawView drawView) {
        this.drawView = drawView;
    }

    @Override
    public final void run() {
        if (!drawView.pendingPaths.isEmpty()) {
            drawView.undoButton.setEnabled(true);
            // The undo state is saved before the merge, so undo returns to the image without these
            // strokes.
            drawView.saveUndoState();
            // The new bitmap copies the source's size and config, so the merged image keeps the
            // same dimensions.
            Bitmap merged = Bitmap.createBitmap(drawView.imageBitmap.getWidth(), drawView.imageBitmap.getHeight(), drawView.imageBitmap.getConfig());
            Canvas canvas = new Canvas(merged);
            canvas.drawBitmap(drawView.imageBitmap, 0.0f, 0.0f, null);
            Iterator<Path> it = drawView.pendingPaths.iterator();
            while (it.hasNext()) {
                canvas.drawPath(it.next(), drawView.pathPaint);
            }
            drawView.setBitMapWithoutReset(merged);
            drawView.undoButton.setEnabled(true);
            // Clearing the queue keeps these paths from being merged a second time on the next
            // run.
            drawView.pendingPaths.clear();
        }
    }
}
