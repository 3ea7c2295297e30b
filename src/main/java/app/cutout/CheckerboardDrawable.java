/*
 * Drawable that fills its whole drawing area with a two-colour checkerboard. The constructor
 * paints one small tile into a bitmap and installs it as a repeating shader on the shared paint.
 * draw(), alpha and colour-filter changes all act through that paint.
 */
package app.cutout;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class CheckerboardDrawable extends Drawable {
    public int cellSize = 40;
    public int color1 = -4013374;
    public int color2 = -789517; // COLOR_LIGHT_GRAY
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public static final class CheckerOptions {

    }

    /**
     * Field initialisers run before this body, so the tile uses the current defaults; changing
     * cellSize or the colours afterwards does not rebuild it.
     */
    public CheckerboardDrawable(CheckerOptions options) {

        // Draw one 2x2-cell tile; the shader repeats it over the whole drawable.
        // With the default cellSize of 40, each square is 40 px and the tile is 80x80.
        final int tileSize = cellSize * 2;
        final Bitmap bitmap = Bitmap.createBitmap(tileSize, tileSize, Bitmap.Config.ARGB_8888);
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);

        Canvas canvas = new Canvas(bitmap);
        Rect rect = new Rect(0, 0, cellSize, cellSize);
        paint.setColor(color1);
        canvas.drawRect(rect, paint);

        // The second square of the first colour sits on the diagonal, at (cellSize, cellSize).
        rect.offset(cellSize, cellSize);
        canvas.drawRect(rect, paint);

        paint.setColor(color2);
        // From the diagonal square, this moves to the bottom-left cell (0, cellSize).
        rect.offset(-cellSize, 0);
        canvas.drawRect(rect, paint);

        // Moves to the top-right cell (cellSize, 0), which completes the four cells.
        rect.offset(cellSize, -cellSize);
        canvas.drawRect(rect, paint);

        // REPEAT on both axes tiles the bitmap without stretching it, whatever the drawable's
        // bounds.
        this.paint.setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
    }

    @Override
    public void draw(Canvas canvas) {
        // drawPaint covers the canvas's entire clip, not just getBounds().
        canvas.drawPaint(paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }
}
