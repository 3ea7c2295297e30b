/*
 * Binds sticker packs into RecyclerView rows, showing name, publisher and tray icon, and sends
 * clicks on the row, the add button and the delete button to one PackActionListener. The
 * enableOptions flag is fixed at construction. It picks the row layout and decides whether the add
 * and delete buttons are wired at all. The listener field is read when a click happens, not when
 * the row is bound, so it can be set or replaced after the adapter is attached.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.addpack.WhatsAppPackChecker;
import app.settings.AppUtils;
import com.bumptech.glide.RequestBuilder;

import com.minovan.sticky.R;
import com.minovan.sticky.room.model.StickerPack;

import java.util.List;

public final class PackAdapter extends RecyclerView.Adapter<PackAdapter.PackViewHolder> {

    public Context context;
    public List<StickerPack> stickerPacks;
    public final boolean enableOptions;
    public PackActionListener listener;

    public PackAdapter(Context context, List<StickerPack> stickerPacks, boolean enableOptions) {
        this.context = context;
        this.stickerPacks = stickerPacks;
        this.enableOptions = enableOptions;
    }

    // Bit 4 of the mask selects the default value (true) for enableOptions
    public PackAdapter(Context context, List stickerPacks, boolean enableOptions, int mask) {
        // When the 4 bit is set, the passed flag is ignored and options are on. For example, mask
        // 4 or 6 gives true, while mask 2 keeps the caller's value.
        enableOptions = (mask & 4) != 0 ? true : enableOptions;
        this.context = context;
        this.stickerPacks = stickerPacks;
        this.enableOptions = enableOptions;
    }


    @Override
    public int getItemCount() {
        // stickerPacks must not be null, or the count lookup throws here.
        return this.stickerPacks.size();
    }


    @Override
    public void onBindViewHolder(PackAdapter.PackViewHolder holder, int position) {
        StickerPack pack = this.stickerPacks.get(position);
        holder.author.setText(pack.getPublisher());
        holder.name.setText(pack.getName());
        String image = AppUtils.getTrayImagePath(context, pack.getIdentifier(),
                pack.getTrayImageFile());
        if (AppUtils.isFileExists(image)) {
            RequestBuilder requestBuilder = com.bumptech.glide.Glide.with(context).load(image).signature(
                    new com.bumptech.glide.signature.ObjectKey(pack.getLastModified()));
            requestBuilder.into(holder.image);
        } else {
            holder.image.setImageResource(R.drawable.ic_add_sticker);
        }

        if (enableOptions) {
            // The label reflects state only at bind time, so it stays stale until the row is
            // rebound.
            if (WhatsAppPackChecker.isPackAdded(context, pack.getIdentifier())) {
                holder.addButton.setText(context.getString(R.string.added));
            } else {
                holder.addButton.setText(context.getString(R.string.add));
            }

            holder.addButton.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAddClick(pack);
                }
            });
            holder.deleteButton.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onDeleteClick(pack);
                }
            });
        }

        holder.root.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPackClick(pack);
            }
        });
    }


    @Override
    public PackAdapter.PackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // PackViewHolder looks up the add and delete buttons in both layouts. They are only used
        // when enableOptions is true, which is also when item_stickers is inflated.
        View view = inflater.inflate(this.enableOptions ? R.layout.item_stickers : R.layout.item_stickers_chooser,
                parent, false);

        return new PackViewHolder(view);
    }


    public final class PackViewHolder extends RecyclerView.ViewHolder {
        public View root;
        public ImageView image;
        public TextView name;
        public TextView author;
        public TextView addButton;
        public TextView deleteButton;

        public PackViewHolder(View main) {

            super(main);
            this.root = main;
            this.image = main.findViewById(R.id.img);
            this.name = this.root.findViewById(R.id.tvName);
            this.author = this.root.findViewById(R.id.tvAuthor);
            this.addButton = this.root.findViewById(R.id.btnAddToWhatsApp);
            this.deleteButton = this.root.findViewById(R.id.btnDelete);

        }

    }


    public interface PackActionListener {
        void onPackClick(StickerPack pack);

        void onAddClick(StickerPack pack);

        void onDeleteClick(StickerPack pack);

    }
}
