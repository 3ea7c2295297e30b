/*
 * Touches are handled by Action: AUTO_CLEAR flood-fills on touch down, MANUAL_CLEAR collects
 * erasing strokes in pendingPaths and posts FlattenPathsRunnable after each, LASSO_DRAW keeps the
 * inside of a closed path, and ZOOM passes touches on. An edit builds a new bitmap, then calls
 * saveUndoState and setBitMapWithoutReset. undoButton and redoButton must be set before
 * clearHistory, setBitmap or any edit, because those call setEnabled on them.
 */
package com.minovan.sticky.backgroundRemover;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import app.cutout.FlattenPathsRunnable;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * The cut-out editor's drawing: shows the image at its own pixel size (the gesture view around it
 * scales it to the screen) and edits it by touch in the current Action. Every edit replaces the
 * image and pushes the one before it on the undo stack as (null, bitmap).
 */
public class DrawView extends View {

    public enum Action {
        AUTO_CLEAR,
        MANUAL_CLEAR,
        LASSO_DRAW,
        ZOOM
    }

    // Largest difference per ARGB channel that auto clear still counts as the touched colour.
    private static final int COLOR_TOLERANCE = 20;

    /**
     * Both stacks hold (path, bitmap) pairs, but this class only ever pushes (null, previous
     * bitmap).
     */
    public final Stack<Pair<Path, Bitmap>> undoStack = new Stack<>();
    public final Stack<Pair<Path, Bitmap>> redoStack = new Stack<>();
    /**
     * Manual clear strokes not yet applied to imageBitmap; onDraw paints them with the clearing
     * paint so they show at once.
     */
    public final List<Path> pendingPaths = new ArrayList<>();
    public final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Bitmap imageBitmap;
    public View undoButton;
    public View redoButton;

    private final Paint lassoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The stroke in progress; it is replaced with a new Path on touch down and up, so a path
     * already stored in pendingPaths is never extended.
     */
    private Path livePath = new Path();
    private Action action = Action.AUTO_CLEAR;

    public DrawView(Context context) {
        this(context, null);
    }

    public DrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Drawn in its own layer, so the clearing paint makes the drawing transparent instead of
        // black.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // Round joins and caps give smooth eraser strokes; the CLEAR mode below makes each stroke
        // erase pixels instead of painting them.
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        // 50 px is the default until strokeBar changes it.
        pathPaint.setStrokeWidth(50f);
        pathPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        lassoPaint.setStyle(Paint.Style.STROKE);
        lassoPaint.setStrokeWidth(4f);
        lassoPaint.setColor(Color.RED);
    }

    public void setAction(Action action) {
        this.action = action;
        // Reset so a half-drawn path of the previous tool is not drawn by the new one.
        livePath.reset();
        invalidate();
    }

    /** A new image: history, pending strokes and the buttons are reset. */
    public void setBitmap(Bitmap bitmap) {
        clearHistory();
        pendingPaths.clear();
        setBitMapWithoutReset(bitmap);
    }

    /** Replaces the image and keeps the undo and redo history. */
    public void setBitMapWithoutReset(Bitmap bitmap) {
        imageBitmap = bitmap;
        // requestLayout is needed because the view's measured size follows the bitmap's size.
        requestLayout();
        invalidate();
    }

    public Bitmap getCurrentBitmap() {
        return imageBitmap;
    }

    /** Pushes the current image for undo; a new edit makes the redo history void. */
    public void saveUndoState() {
        // Only the reference is pushed; the edits in this class always build a new bitmap, so the
        // pushed one keeps the earlier pixels. Enabling the undo button is left to the caller.
        undoStack.push(new Pair<>(null, imageBitmap));
        redoStack.clear();
        redoButton.setEnabled(false);
    }

    public void clearHistory() {
        undoStack.clear();
        redoStack.clear();
        undoButton.setEnabled(false);
        redoButton.setEnabled(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (imageBitmap == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // Measured at the bitmap's pixel size whatever the specs ask, e.g. a 1080x1440 image
            // measures 1080x1440, so touch coordinates match bitmap pixels one to one.
            setMeasuredDimension(imageBitmap.getWidth(), imageBitmap.getHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (imageBitmap == null) {
            return;
        }
        canvas.drawBitmap(imageBitmap, 0f, 0f, null);
        if (action == Action.MANUAL_CLEAR) {
            for (Path path : pendingPaths) {
                canvas.drawPath(path, pathPaint);
            }
            // The live stroke is drawn after the pending ones, so the stroke being drawn shows
            // too.
            canvas.drawPath(livePath, pathPaint);
        } else if (action == Action.LASSO_DRAW) {
            canvas.drawPath(livePath, lassoPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no image, or in ZOOM, the event goes to View's default handling instead of being
        // consumed, so the gesture view around it can pan and zoom.
        if (imageBitmap == null || action == Action.ZOOM) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (action == Action.AUTO_CLEAR) {
                    // The float coordinates are truncated to the pixel under the finger.
                    clearColorAt((int) x, (int) y);
                } else {
                    livePath = new Path();
                    livePath.moveTo(x, y);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (action != Action.AUTO_CLEAR) {
                    livePath.lineTo(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (action == Action.MANUAL_CLEAR) {
                    livePath.lineTo(x, y);
                    pendingPaths.add(livePath);
                    livePath = new Path();
                    // Flattening is posted to run after this event, not during it.
                    post(new FlattenPathsRunnable(this));
                } else if (action == Action.LASSO_DRAW) {
                    livePath.lineTo(x, y);
                    // close joins the last point to the first, so the lasso is always a closed
                    // area even when the finger stops short.
                    livePath.close();
                    keepInside(livePath);
                    livePath = new Path();
                }
                break;
            default:
                break;
        }
        invalidate();
        // Returning true keeps the later events of the same gesture coming to this view.
        return true;
    }

    /** Lasso: everything outside the closed path becomes transparent. */
    private void keepInside(Path path) {
        // A new ARGB_8888 bitmap starts fully transparent, so anything not drawn below stays
        // cleared.
        Bitmap result = Bitmap.createBitmap(imageBitmap.getWidth(), imageBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint mask = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The default paint fills the path opaquely; this fill is the mask.
        canvas.drawPath(path, mask);
        Paint image = new Paint();
        // SRC_IN keeps image pixels only where the mask was drawn, scaled by the mask's alpha, so
        // anti-aliased edges come out soft.
        image.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(imageBitmap, 0f, 0f, image);
        saveUndoState();
        undoButton.setEnabled(true);
        setBitMapWithoutReset(result);
    }

    /**
     * Auto clear: the region of the touched colour that joins the touch point (a flood fill, each
     * channel within COLOR_TOLERANCE) becomes transparent.
     */
    private void clearColorAt(int x, int y) {
        int width = imageBitmap.getWidth();
        int height = imageBitmap.getHeight();
        // Touches outside the image are ignored, e.g. x equal to width.
        if (x < 0 || y < 0 || x >= width || y >= height) {
            return;
        }
        int[] pixels = new int[width * height];
        imageBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int target = pixels[y * width + x];
        // A touch on an already transparent pixel does nothing, so no empty undo step is pushed.
        if (Color.alpha(target) == 0) {
            return;
        }
        // seen stops a pixel from being queued twice, so each pixel enters the queue at most once
        // and a queue of width * height entries can never overflow.
        boolean[] seen = new boolean[width * height];
        int[] queue = new int[width * height];
        int head = 0;
        int tail = 0;
        queue[tail++] = y * width + x;
        seen[y * width + x] = true;
        while (head < tail) {
            int index = queue[head++];
            // Pixels are cleared when taken from the queue; neighbours are still compared with
            // target, the touched colour, not with their cleared neighbours, so the region cannot
            // drift to other colours.
            pixels[index] = Color.TRANSPARENT;
            // Example: with width 1080, index 1085 gives px 5 and py 1.
            int px = index % width;
            int py = index / width;
            // The four direct neighbours; -1 marks one past an image edge, so the fill never wraps
            // from one row's end to the next row.
            int[] neighbours = {
                    px > 0 ? index - 1 : -1,
                    px < width - 1 ? index + 1 : -1,
                    py > 0 ? index - width : -1,
                    py < height - 1 ? index + width : -1};
            for (int next : neighbours) {
                if (next >= 0 && !seen[next] && isNear(pixels[next], target)) {
                    seen[next] = true;
                    queue[tail++] = next;
                }
            }
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        saveUndoState();
        undoButton.setEnabled(true);
        setBitMapWithoutReset(result);
    }

    private static boolean isNear(int color, int target) {
        // Example: target ARGB (255, 200, 200, 200) matches (255, 215, 190, 200), where every
        // difference is at most 20, but not (255, 225, 200, 200), where red differs by 25.
        return Math.abs(Color.alpha(color) - Color.alpha(target)) <= COLOR_TOLERANCE
                && Math.abs(Color.red(color) - Color.red(target)) <= COLOR_TOLERANCE
                && Math.abs(Color.green(color) - Color.green(target)) <= COLOR_TOLERANCE
                && Math.abs(Color.blue(color) - Color.blue(target)) <= COLOR_TOLERANCE;
    }
}
