/*
 * Confirmed-delete action on the sticker display screen: it shows a wait dialog and asks the view
 * model to delete the pack, leaving StickerDeleteObserver to close the dialog and report the
 * result.
 */
package app.activities;

import com.minovan.sticky.R;
import com.minovan.sticky.room.model.StickerPack;
import com.minovan.sticky.ui.activities.StickerDisplayActivity;

import app.settings.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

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
        b.l.a.ProgressDialog progressDialog = AppUtils.showProgressDialog(this.activity, R.string.please_wait);
        if (this.activity.viewModel != null) {
            // Observing with the activity as lifecycle owner delivers the result only while the
            // activity is at least started.
            this.activity.viewModel.deletePack(this.pack).observe(this.activity, new StickerDeleteObserver(progressDialog, this.activity));
        }
        return Unit.INSTANCE;
    }
}
