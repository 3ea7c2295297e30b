/*
 * Callback for a rename on the sticker display screen: it receives a pack carrying the new name,
 * copies only that name into the shown pack and saves the result.
 */
package app.activities;

import com.minovan.sticky.room.model.StickerPack;
import com.minovan.sticky.ui.activities.StickerDisplayActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class StickerPackRenameAction extends Lambda implements Function1 {
    public final StickerPack stickerPack;
    public final StickerDisplayActivity activity;

    public StickerPackRenameAction(StickerPack stickerPack, StickerDisplayActivity stickerDisplayActivity) {
        super(1);
        this.stickerPack = stickerPack;
        this.activity = stickerDisplayActivity;
    }

    @Override
    public Object invoke(Object value) {
        StickerPack renamedPack = (StickerPack) value;
        this.stickerPack.setName(renamedPack.getName());
        // The modification time is reset to the current time on each rename.
        this.stickerPack.setLastModified(System.currentTimeMillis());
        this.activity.setTitle(this.stickerPack.getName());
        if (this.activity.viewModel != null) {
            // The pack is written straight through the DAO, not through a view model method; when
            // the view model is null nothing is saved, although the title has already changed.
            this.activity.viewModel.repository.stickerStore.packDao.insertPack(this.stickerPack);
        }
        return Unit.INSTANCE;
    }
}
