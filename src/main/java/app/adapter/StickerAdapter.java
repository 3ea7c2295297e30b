/*
 * Shows a numbered grid of sticker slots. Each row is labeled with its 1-based position and filled
 * by searching the sticker list for a file named position+1 followed by .webp. With enableOptions
 * false, the grid always has 29 slots whatever the list holds, and each row sends taps through
 * ItemClickListener. With it true, the count follows the list and no click handler is set here. A
 * missing sticker or image file falls back to a placeholder with the bitmap cleared.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.settings.AppUtils;
import b.l.a.AppStatics;

import com.minovan.sticky.R;
import com.minovan.sticky.room.model.Sticker;

import java.util.List;
import java.util.Objects;

public final class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerViewHolder> {

    public OnItemClickListener listener;

    public Context context;

    /**
     * May be null; counting and binding both treat null as no stickers.
     */
    public List<Sticker> stickers;

    public boolean enableOptions;

    public StickerAdapter(Context context, boolean options) {

        this.context = context;
        this.enableOptions = options;
    }


    @Override
    public int getItemCount() {
        return this.enableOptions ? this.stickers == null ? 0 : this.stickers.size() : 29;
    }

    @Override
    public void onBindViewHolder(StickerAdapter.StickerViewHolder holder, int position) {

        if (!enableOptions){
            holder.itemView.setOnClickListener(new ItemClickListener(this, position));
        }
        CharSequence label = String.valueOf(position + 1);
        holder.counter.setText(label);
        Sticker sticker = null;
        if (this.stickers != null) {
            for (Sticker s : this.stickers) {
                // Linear scan on every bind. For position 2 the match is the sticker whose file
                // name is exactly 3.webp, so n stickers cost up to n comparisons per row.
                if (Objects.equals(s.getImageFileName(), (position + 1) + ".webp")) {
                    sticker = s;
                    break;
                }
            }
        }

        if (sticker == null) {
            holder.image.setBackgroundResource(R.drawable.ic_sticker_thumb);
            // Holders are recycled, so clearing the bitmap keeps a slot from showing an earlier
            // row's sticker.
            holder.image.setImageBitmap(null);
        } else {
            String path = AppUtils.getStickerImagePath(context, sticker.getPackidentifier(), position + 1);
            if (AppUtils.isFileExists(path)) {
                holder.image.setBackgroundResource(R.drawable.ic_sticker_border);
                AppStatics
                        .glideWith(context)
                        .asDrawable()
                        .load(path)
                        .signature(
                                new com.bumptech.glide.signature.ObjectKey(
                                        sticker.getLastModified())
                        ).into(holder.image);
            } else {
                holder.image.setBackgroundResource(R.drawable.ic_sticker_thumb);
                holder.image.setImageBitmap(null);
            }
        }
    }

    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sticker, parent, false);

        return new StickerViewHolder(view);
    }

    public final class StickerViewHolder extends RecyclerView.ViewHolder {

        public View root;
        public ImageButton image;
        public TextView counter;

        public StickerViewHolder(View main) {

            super(main);
            this.root = main;
            this.image = main.findViewById(R.id.img);
            this.counter = this.root.findViewById(R.id.imgCount);
        }

    }


    public interface OnItemClickListener {

        void onItemClick(int page);
    }
}
