package app.chooser;

import android.content.Intent;

import app.adapter.PackAdapter;

import com.minovan.sticky.room.model.StickerPack;
import com.minovan.sticky.ui.chooser.StickerChooserActivity;
import com.minovan.sticky.ui.chooser.StickerPackChooserActivity;

import java.util.Objects;

/**
 * Pack actions in the chooser. The delete action and the row tap open the sticker chooser for
 * that pack.
 */
public final class PackChooserListener implements PackAdapter.PackActionListener {
    public final StickerPackChooserActivity activity;

    public PackChooserListener(StickerPackChooserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddClick(StickerPack stickerPack) {
    }

    @Override
    public void onDeleteClick(StickerPack stickerPack) {
        String targetStickerIdentifier = activity.targetIdentifier;
        // Throws NullPointerException if the activity has no target identifier, so nothing is
        // launched.
        Objects.requireNonNull(targetStickerIdentifier);
        // The target pack and sticker index are passed along, so the sticker chooser knows where
        // the copy goes.
        Intent intent = new Intent(activity, StickerChooserActivity.class).putExtra("STICKER_PACK", stickerPack).putExtra("TARGET_PACK_IDENTIFIER", targetStickerIdentifier).putExtra("TARGET_STICKER", activity.targetSticker);
        activity.chooserLauncher.launch(intent, null);
    }

    @Override
    public void onPackClick(StickerPack stickerPack) {
        // Rows without options wire only the row tap, so it opens the sticker chooser too.
        onDeleteClick(stickerPack);
    }
}
