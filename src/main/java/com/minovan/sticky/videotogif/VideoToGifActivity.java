/*
 * Shows the video-to-GIF screen and converts a chosen time range of the activity's video into a
 * GIF file. onCreate must run first, because convertVideo takes the repository from the view model
 * it fetches. convertVideo shows a progress dialog, launches the conversion in that repository's
 * coroutine scope, and hands the dialog and this activity to a VideoTrimObserver that watches the
 * conversion's result.
 */
package com.minovan.sticky.videotogif;

import android.os.Bundle;

import app.glide.BaseActivity;
import app.glide.VideoTrimObserver;
import app.repo.ConvertVideoToGifTask;
import app.repo.VideoRepo;
import app.settings.AppUtils;
import app.viewmodel.StickerViewModel;

import b.l.a.ProgressDialog;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import com.minovan.sticky.R;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

public final class VideoToGifActivity extends BaseActivity {

    public StickerViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.viewModel = new ViewModelProvider(this).get(StickerViewModel.class);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_video_to_gif;
    }

    @Override
    public void convertVideo(Long low, Long high) {
        // Unboxing the Long arguments throws NullPointerException if either bound is null.
        long start = low;
        long end = high;
        final ProgressDialog dialog = AppUtils.showProgressDialog(this, R.string.converting_video_to_gif);
        if (this.viewModel != null) {
            VideoRepo repo = viewModel.repository;
            // A new LiveData for each call gives every conversion its own result channel and
            // observer.
            MutableLiveData<Boolean> result = new MutableLiveData<>();
            // start the conversion in the repository's coroutine scope; both times are scaled by 1000
            BuildersKt.launch(repo, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ConvertVideoToGifTask(repo, this.uri, start * 1000, end * 1000, this.targetFile, result, null));
            // Observing with the activity as lifecycle owner delivers the result only while the
            // activity is active and drops the observer when it is destroyed.
            result.observe(this, new VideoTrimObserver(dialog, this));
        }
    }
}
