/*
 * Shows sticker thumbnails in a RecyclerView for the chooser and forwards taps to a selection
 * listener. Each bound row loads its image from the file path built from the sticker's pack
 * identifier and image file name, and gets a StickerClickListener that calls whatever listener the
 * adapter holds at click time.
 */
package app.chooser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.settings.AppUtils;

import com.minovan.sticky.R;
import com.minovan.sticky.room.model.Sticker;

import java.util.ArrayList;

public final class StickerChooserAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Starts empty; positions index straight into this list, so callers fill or replace it and the
     * row count follows its size.
     */
    public ArrayList<Sticker> stickers = new ArrayList<>();
    /**
     * Read when a row is tapped, not when it is bound, so it can be set after binding; while null,
     * taps do nothing.
     */
    public StickerSelectListener listener;

    public StickerChooserAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.stickers.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        Sticker sticker = this.stickers.get(position);
        // A new click listener is set on every bind, so a recycled row always reports the sticker
        // it currently shows.
        viewHolder.itemView.setOnClickListener(new StickerClickListener(this, sticker));
        // The last-modified time is used as cache key so edited stickers are reloaded
        b.l.a.AppStatics.glideWith(this.context).load(AppUtils.getStickerFilePath(this.context, sticker.getPackidentifier(), sticker.getImageFileName())).signature(new com.bumptech.glide.signature.ObjectKey(sticker.getLastModified())).into(viewHolder.thumbnail);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sticker_chooser, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Holds the thumbnail found by id in the inflated item layout, plus the row's root view.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public View root;

        public ViewHolder(View main) {
            super(main);
            this.root = main;
            this.thumbnail = main.findViewById(R.id.img);
        }
    }

    /**
     * Receives the sticker of the tapped row.
     */
    public interface StickerSelectListener {
        void onStickerSelected(Sticker sticker);
    }
}
