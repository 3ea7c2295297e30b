/*
 * Handles a tap on a sticker in the chooser by starting a copy of that sticker and reacting to its
 * outcome. It shows a progress dialog, launches the copy task on the pack repository's coroutine
 * scope with the activity's target identifier and target sticker, and hands the dialog and
 * activity to a StickerCopyObserver, which runs once the task posts a CopyResult.
 */
package app.chooser;

import androidx.lifecycle.MutableLiveData;

import app.repo.ExecuteCopyBasedOnTargetTask;
import app.repo.PackRepo;
import app.settings.AppUtils;
import app.viewmodel.StickerPackViewModel;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import com.minovan.sticky.R;
import com.minovan.sticky.room.model.Sticker;
import com.minovan.sticky.staticdata.CopyResult;
import com.minovan.sticky.ui.chooser.StickerChooserActivity;

import java.util.Objects;

public final class ChooserStickerListener implements StickerChooserAdapter.StickerSelectListener {
    public final StickerChooserActivity activity;

    public ChooserStickerListener(StickerChooserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStickerSelected(Sticker sticker) {
        b.l.a.ProgressDialog loadingDialog = AppUtils.showProgressDialog(activity, R.string.please_wait);
        StickerPackViewModel stickerPackViewModel = activity.viewModel;
        // If the activity has no view model, no task is launched and nothing observes a result.
        if (stickerPackViewModel != null) {
            String targetIdentifier = activity.targetIdentifier;
            // The activity must set its target identifier before a sticker can be picked; a null
            // value throws NullPointerException here.
            Objects.requireNonNull(targetIdentifier);
            PackRepo repository = stickerPackViewModel.repository;
            MutableLiveData<CopyResult> result = new MutableLiveData<>();
            // Copies the sticker in the background and posts the outcome to result
            BuildersKt.launch(repository, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ExecuteCopyBasedOnTargetTask(repository, sticker, targetIdentifier, activity.targetSticker, result, null));
            // The activity is the lifecycle owner, so the observer is called on the main thread
            // and only while the activity is at least started.
            result.observe(activity, new StickerCopyObserver(loadingDialog, activity));
        }
    }
}
