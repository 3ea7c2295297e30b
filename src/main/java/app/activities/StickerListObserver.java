package app.activities;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.minovan.sticky.R;
import com.minovan.sticky.room.model.Sticker;
import com.minovan.sticky.room.model.StickerPack;
import com.minovan.sticky.ui.activities.StickerDisplayActivity;

import app.adapter.StickerAdapter;
import app.settings.AppUtils;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.Iterator;
import java.util.List;

/**
 * Refreshes the tray image, share click and sticker grid when the stickers change; a null list
 * changes nothing.
 */
public final class StickerListObserver implements Observer {

    public final StickerDisplayActivity activity;

    public StickerListObserver(StickerDisplayActivity stickerDisplayActivity) {
        this.activity = stickerDisplayActivity;
    }

    @Override
    public void onChanged(Object obj) {
        Object found;
        boolean showTrayImage;
        boolean preloaded;
        List<Sticker> stickers = (List) obj;
        if (stickers != null) {
            StickerDisplayActivity displayActivity = this.activity;
            Iterator it = stickers.iterator();
            // Finds the first sticker named 0.webp; found stays null if none matches.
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
            StickerPack stickerPack = displayActivity.stickerPack;
            // stickerPack must be set before stickers arrive, otherwise this throws.
            Intrinsics.checkNotNull(stickerPack);
            String identifier = stickerPack.getIdentifier();
            // The tray image is the sticker file 0.webp inside the pack's folder
            String path = AppUtils.getPackDirectory(displayActivity, identifier) + File.separator + "0.webp";
            // Needs both a 0.webp entry and the file on disk; if either is missing, the
            // placeholder is shown.
            if (sticker == null || !AppUtils.isFileExists(path)) {
                showTrayImage = false;
            } else {
                showTrayImage = true;
            }
            if (showTrayImage) {
                displayActivity.getBinding().trayImage.setBackgroundResource(R.drawable.ic_sticker_border);
                // The path never changes, so the lastModified signature is what makes Glide reload
                // an edited tray image.
                Glide.with(displayActivity).load(path).signature(new ObjectKey(sticker.getLastModified())).into(displayActivity.getBinding().trayImage);
            } else {
                displayActivity.getBinding().trayImage.setBackgroundResource(R.drawable.ic_sticker_thumb);
                // Clears any tray image shown earlier.
                displayActivity.getBinding().trayImage.setImageBitmap(null);
            }
            StickerPack stickerPack2 = displayActivity.stickerPack;
            // A null stickerPack counts as preloaded, so no share listener is attached.
            if (stickerPack2 != null && !stickerPack2.isPreloadedSticker()) {
                preloaded = false;
            } else {
                preloaded = true;
            }
            if (!preloaded) {
                // Only user packs get the share click. A listener set earlier is not removed here.
                displayActivity.getBinding().trayImage.setOnClickListener(new ShareClickListener(displayActivity));
            }
            displayActivity.stickers = stickers;
            StickerAdapter adapter = displayActivity.adapter;
            if (adapter != null) {
                adapter.stickers = stickers;
            }
            if (adapter != null) {
                // The whole list is replaced, so the entire grid is refreshed.
                adapter.notifyDataSetChanged();
            }
        }
    }
}
