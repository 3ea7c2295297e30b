/*
 * Handles a tap on a sticker slot. The page number, 1-based as sent by ItemClickListener, is
 * stored as the selected sticker, read back to build that sticker's image path in the current
 * pack, and opened in an ImageSelectFragment.
 */
package app.activities;

import app.adapter.StickerAdapter;
import app.elvatia.ImageSelectFragment;
import app.settings.AppUtils;

import com.minovan.sticky.ui.activities.StickerDisplayActivity;

import java.util.Objects;

public final class PageShareListener implements StickerAdapter.OnItemClickListener {

    public final StickerDisplayActivity activity;

    public PageShareListener(StickerDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int page) {

        activity.getPreferenceManager().setSelectedSticker(page);
        // requireNonNull throws if stickerPack is not set yet.
        String imagePath = AppUtils.getStickerImagePath(this.activity, Objects.requireNonNull(this.activity.stickerPack).getIdentifier(),
                activity.getPreferenceManager().getSelectedSticker());
        ImageSelectFragment imageSelector = new ImageSelectFragment(imagePath);
        imageSelector.show(this.activity.getSupportFragmentManager(), "");

    }
}
