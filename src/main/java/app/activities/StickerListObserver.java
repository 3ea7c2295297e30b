/*
 * Applies a new sticker list to the sticker display screen. The sticker stored as 0.webp becomes
 * the tray image when its file exists, packs that are not preloaded get a tap handler on the tray,
 * and the list goes to the activity and its adapter. A null list changes nothing.
 */
package app.activities;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.minovan.sticky.R;
import com.minovan.sticky.room.model.Sticker;
import com.minovan.sticky.ui.activities.StickerDisplayActivity;

import app.settings.AppUtils;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public final class StickerListObserver implements Observer {

    public final StickerDisplayActivity activity;

    public StickerListObserver(StickerDisplayActivity stickerDisplayActivity) {
        this.activity = stickerDisplayActivity;
    }

    @Override
    public void onChanged(Object value) {
        Object found;
        boolean showTrayImage;
        boolean preloaded;
        List<Sticker> stickers = (List) value;
        if (stickers != null) {
            Iterator it = stickers.iterator();
            // Linear search in which the first sticker named 0.webp wins; if none matches, found
            // is left null.
            while (true) {
                if (!it.hasNext()) {
                    found = null;
                    break;
                }
                found = it.next();
                if (Intrinsics.areEqual(((Sticker) found).getImageFileName(), "0.webp")) {
                    break;
                }
            }
            Sticker sticker = (Sticker) found;
            // Throws if the activity has no pack, because the identifier is needed to build the
            // path.
            Intrinsics.checkNotNull(this.activity.stickerPack);
            String identifier = this.activity.stickerPack.getIdentifier();
            // The tray image is the sticker file 0.webp inside the pack's folder
            String path = AppUtils.getPackDirectory(this.activity, identifier) + File.separator + "0.webp";
            // Both the sticker record and the file on disk must exist; if either is missing, the
            // placeholder is used.
            if (sticker == null || !AppUtils.isFileExists(path)) {
                showTrayImage = false;
            } else {
                showTrayImage = true;
            }
            if (showTrayImage) {
                this.activity.getBinding().trayImage.setBackgroundResource(R.drawable.ic_sticker_border);
                // The signature keys Glide's cache on the sticker's last-modified value, so an
                // edited tray image at the same path is loaded again instead of served from cache.
                Glide.with(this.activity).load(path).signature(new ObjectKey(sticker.getLastModified())).into(this.activity.getBinding().trayImage);
            } else {
                this.activity.getBinding().trayImage.setBackgroundResource(R.drawable.ic_sticker_thumb);
                // Clearing the bitmap removes a tray image left by an earlier update.
                this.activity.getBinding().trayImage.setImageBitmap(null);
            }
            // A null pack counts as preloaded here, so it gets no tap handler.
            if (this.activity.stickerPack != null && !this.activity.stickerPack.isPreloadedSticker()) {
                preloaded = false;
            } else {
                preloaded = true;
            }
            if (!preloaded) {
                this.activity.getBinding().trayImage.setOnClickListener(new ShareClickListener(this.activity));
            }
            // The same list instance is stored on both the activity and the adapter before the
            // full refresh.
            this.activity.stickers = stickers;
            if (this.activity.adapter != null) {
                this.activity.adapter.stickers = stickers;
            }
            if (this.activity.adapter != null) {
                this.activity.adapter.notifyDataSetChanged();
            }
        }
    }
}
