package app.activities;

import com.minovan.sticky.R;
import com.minovan.sticky.room.model.StickerPack;
import com.minovan.sticky.ui.activities.StickerDisplayActivity;

import app.settings.AppUtils;
import app.viewmodel.StickerPackViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Deletion confirmed from the sticker display screen, with a progress dialog shown while it runs.
 */
public final class StickerDisplayDeleteAction extends Lambda implements Function0 {

    public final StickerDisplayActivity activity;

    public final StickerPack pack;

    public StickerDisplayDeleteAction(StickerDisplayActivity stickerDisplayActivity, StickerPack stickerPack) {
        super(0);
        this.activity = stickerDisplayActivity;
        this.pack = stickerPack;
    }

    @Override
    public Object invoke() {
        StickerDisplayActivity displayActivity = this.activity;
        StickerPack stickerPack = this.pack;
        b.l.a.ProgressDialog progressDialog = AppUtils.showProgressDialog(displayActivity, R.string.please_wait);
        StickerPackViewModel mStickerPackViewModel = displayActivity.viewModel;
        if (mStickerPackViewModel != null) {
            // StickerDeleteObserver gets the progress dialog so it can be handled when the result
            // arrives. The activity is the lifecycle owner.
            mStickerPackViewModel.deletePack(stickerPack).observe(displayActivity, new StickerDeleteObserver(progressDialog, displayActivity));
        }
        return Unit.INSTANCE;
    }
}
