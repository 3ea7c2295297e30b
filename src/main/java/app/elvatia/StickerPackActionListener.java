/*
 * Routes the three pack actions from the fragment's adapter: delete asks for confirmation, a tap
 * opens the pack, and add reports the pack to the fragment's pair listener. Each action does
 * nothing while the fragment has no host activity.
 */
package app.elvatia;

import com.minovan.sticky.R;
import com.minovan.sticky.room.model.StickerPack;
import com.minovan.sticky.ui.activities.StickerDisplayActivity;
import com.minovan.sticky.ui.fragments.ElvaTiaFragment;

import app.ads.BaseAdActivity;
import app.adapter.PackAdapter;
import app.chooser.callback.PairListener;
import app.settings.AppUtils;

public final class StickerPackActionListener implements PackAdapter.PackActionListener {

    public final ElvaTiaFragment fragment;

    public StickerPackActionListener(ElvaTiaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDeleteClick(StickerPack stickerPack) {
        BaseAdActivity activity = fragment.host;
        if (activity != null) {
            // The confirm action is DeletePackLambda, which carries out the delete and watches its
            // result.
            AppUtils.showConfirmDialog(activity, R.string.alert, R.string.are_you_sure_delete_sticker_pack, new DeletePackLambda(fragment, stickerPack));
        }
    }

    @Override
    public void onPackClick(StickerPack stickerPack) {
        BaseAdActivity activity = fragment.host;
        if (activity != null) {
            StickerDisplayActivity.start(activity, stickerPack);
        }
    }

    @Override
    public void onAddClick(StickerPack stickerPack) {
        if (fragment.host != null) {
            PairListener listener = fragment.pairListener;
            if (listener != null) {
                // The pack's identifier and name are passed as the pair; with no pair listener
                // set, the tap is ignored.
                listener.onResult(stickerPack.getIdentifier(), stickerPack.getName());
            }
        }
    }
}
