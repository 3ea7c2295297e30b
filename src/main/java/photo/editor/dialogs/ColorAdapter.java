/*
 * Shows a fixed palette of fourteen colours as round swatches and tracks which one is selected.
 * Each bind builds a fresh oval drawable whose rim width marks the selection. A tap stores the
 * colour in selectedColor, rebinds every swatch so the thick rim moves, then calls the listener if
 * one is set. Callers can also set selectedColor themselves and call notifyDataSetChanged to show
 * a colour as chosen without a tap.
 */
package photo.editor.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Colour swatches. A tap selects the swatch's colour and reports it to colorSelectListener. The
 * first swatch is transparent (0), which the callers read as "no colour".
 */
public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ViewHolder> {

    public interface ColorSelectListener {
        void onColorSelected(int color);
    }

    public final Context context;
    /**
     * Adapter positions index this array, so reordering changes what a position means; for example
     * position 4 is Color.RED and position 10 is Color.BLUE.
     */
    public final int[] colors = {
            Color.TRANSPARENT, Color.WHITE, Color.BLACK, Color.GRAY, Color.RED, 0xFFFF9800,
            Color.YELLOW, Color.GREEN, 0xFF009688, Color.CYAN, Color.BLUE, 0xFF9C27B0,
            Color.MAGENTA, 0xFF795548};
    public ColorSelectListener colorSelectListener;
    /**
     * Matched by value against each swatch's colour. It starts at 0, which equals
     * Color.TRANSPARENT, so the first swatch is drawn selected until another is chosen.
     */
    public int selectedColor;

    public ColorAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 40dp in pixels; at density 2.0 the swatch is 80px square with 10px margins (size / 8) on
        // every side.
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        View swatch = new View(context);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(size / 8, size / 8, size / 8, size / 8);
        swatch.setLayoutParams(params);
        return new ViewHolder(swatch);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Captured at bind time, so the click reports the colour this holder was last bound with.
        final int color = colors[position];
        GradientDrawable swatch = new GradientDrawable();
        swatch.setShape(GradientDrawable.OVAL);
        swatch.setColor(color);
        // The selected colour gets a thick rim; the others a thin one, so white and transparent
        // show.
        swatch.setStroke(color == selectedColor ? 6 : 2, Color.DKGRAY);
        holder.itemView.setBackground(swatch);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedColor = color;
                // The whole list is rebound because the previously selected position is not
                // tracked, and its rim must return to thin.
                notifyDataSetChanged();
                if (colorSelectListener != null) {
                    colorSelectListener.onColorSelected(color);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
