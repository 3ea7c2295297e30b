/*
 * Takes the chosen border color and saves the current drawing through a SaveBitmapTask. A color
 * value of 0 saves the drawing cache as it is; any other color draws a tinted full-size copy with
 * a shrunken original centred on top, leaving a colored rim around the image.
 */
package app.cutout;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.AsyncTask;
import android.util.Pair;

import com.minovan.sticky.backgroundRemover.CutOutActivity;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BitmapProcessor implements Function1 {

    public final CutOutActivity activity;

    public BitmapProcessor(CutOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        Integer color = (Integer) value;
        AsyncTask<Bitmap, Void, Pair<File, Exception>> task = new SaveBitmapTask(activity);
        if (color != 0) {
            // Draw a color-tinted copy behind a slightly smaller original to get a border
            Bitmap drawing = activity.drawView.getDrawingCache();
            Bitmap bordered = Bitmap.createBitmap(drawing.getWidth(), drawing.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bordered);
            // Shrinking by 30 pixels in each dimension leaves a 15-pixel rim per side once
            // centred; a 512 by 512 drawing becomes 482 by 482, drawn at (15, 15).
            Bitmap bitmap = Bitmap.createScaledBitmap(drawing, drawing.getWidth() - 30, drawing.getHeight() - 30, true);
            Paint paint = new Paint();
            // SRC_ATOP keeps the copy's alpha but replaces its color, so only non-transparent
            // pixels take the tint.
            paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
            canvas.drawBitmap(drawing, 0f, 0f, paint);
            canvas.drawBitmap(bitmap, (drawing.getWidth() - bitmap.getWidth()) * 0.5f, (drawing.getHeight() - bitmap.getHeight()) * 0.5f, null);
            task.execute(bordered);
        } else {
            task.execute(activity.drawView.getDrawingCache());
        }
        return Unit.INSTANCE;
    }
}
