package app.activities;

import com.minovan.sticky.room.model.StickerPack;
import com.minovan.sticky.ui.activities.StickerDisplayActivity;

import app.viewmodel.StickerPackViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Applies a rename. Only the name comes from the returned pack; the current pack keeps everything
 * else.
 */
public final class StickerPackRenameAction extends Lambda implements Function1 {
    public final StickerPack stickerPack;
    public final StickerDisplayActivity activity;

    public StickerPackRenameAction(StickerPack stickerPack, StickerDisplayActivity stickerDisplayActivity) {
        super(1);
        this.stickerPack = stickerPack;
        this.activity = stickerDisplayActivity;
    }

    @Override
    public Object invoke(Object obj) {
        StickerPack renamedPack = (StickerPack) obj;
        StickerPack currentPack = this.stickerPack;
        currentPack.setName(renamedPack.getName());
        // Every rename also updates the modification time.
        currentPack.setLastModified(System.currentTimeMillis());
        StickerDisplayActivity stickerDisplayActivity = this.activity;
        StickerPack pack = this.stickerPack;
        stickerDisplayActivity.setTitle(pack.getName());
        StickerPackViewModel mStickerPackViewModel = stickerDisplayActivity.viewModel;
        if (mStickerPackViewModel != null) {
            // Saved through the DAO directly. With no viewModel the title still changes, but
            // nothing is saved.
            mStickerPackViewModel.repository.stickerStore.packDao.insertPack(pack);
        }
        return Unit.INSTANCE;
    }
}
