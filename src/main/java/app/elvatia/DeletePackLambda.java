/*
 * Runs after the user confirms deleting a pack: it asks the fragment's view model to delete the
 * pack and sends the Boolean result to DeleteResultObserver.
 */
package app.elvatia;

import com.minovan.sticky.room.model.StickerPack;
import com.minovan.sticky.ui.fragments.ElvaTiaFragment;

import app.viewmodel.StickerPackViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DeletePackLambda extends Lambda implements Function0 {

    public final StickerPack stickerPack;

    public final ElvaTiaFragment fragment;

    public DeletePackLambda(ElvaTiaFragment fragment, StickerPack pack) {
        super(0);
        this.fragment = fragment;
        this.stickerPack = pack;
    }

    @Override
    public Object invoke() {
        StickerPackViewModel viewModel = fragment.viewModel;
        if (viewModel != null) {
            // The view lifecycle owner ties the observer to the fragment's view, which removes it
            // when that view is destroyed; with no view model, nothing is deleted.
            viewModel.deletePack(stickerPack).observe(fragment.getViewLifecycleOwner(), new DeleteResultObserver(fragment));
        }
        return Unit.INSTANCE;
    }
}
