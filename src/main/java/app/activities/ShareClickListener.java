/*
 * Does the same as a page tap but fixes the selection at sticker 0: it stores 0, builds that image
 * path for the current pack and opens an ImageSelectFragment for it.
 */
package app.activities;

import android.view.View;

import app.elvatia.ImageSelectFragment;
import app.settings.AppUtils;

import com.minovan.sticky.ui.activities.StickerDisplayActivity;

import java.util.Objects;

public final class ShareClickListener implements View.OnClickListener {
    public final StickerDisplayActivity activity;

    public ShareClickListener(StickerDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.getPreferenceManager().setSelectedSticker(0);
        // The activity's stickerPack must be set before a click, or requireNonNull throws
        // NullPointerException.
        String imagePath = AppUtils.getStickerImagePath(this.activity, Objects.requireNonNull(this.activity.stickerPack).getIdentifier(),
                activity.getPreferenceManager().getSelectedSticker());
        ImageSelectFragment imageSelector = new ImageSelectFragment(imagePath);
        imageSelector.show(this.activity.getSupportFragmentManager(), "");
    }
}
