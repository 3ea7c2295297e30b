/*
 * Runs image segmentation on a bitmap with the HMS ML Kit analyzer held by the shared
 * ImageSegmenter and returns the outcome as live data. segment wraps the bitmap in an MLFrame and
 * starts the asynchronous analysis. It then registers a success listener and a failure listener on
 * the task, both bound to the same MutableLiveData. That live data is returned before the analysis
 * completes, so it has no value until a listener posts one.
 */
package app.viewmodel;

import android.app.Application;
import android.graphics.Bitmap;

import app.repo.ForegroundFailureListener;
import app.repo.ForegroundSuccessListener;
import app.repo.ImageSegmenter;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskExecutors;
import com.huawei.hmf.tasks.impl.FailureExecuteResult;
import com.huawei.hmf.tasks.impl.SuccessExecuteResult;
import com.huawei.hmf.tasks.impl.TaskImpl;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;

import androidx.lifecycle.MutableLiveData;

public final class SegmentationViewModel extends androidx.lifecycle.AndroidViewModel {

    public final ImageSegmenter repository;

    public SegmentationViewModel(Application application) {
        super(application);
        repository = ImageSegmenter.Companion.getInstance(application);
    }

    public final MutableLiveData<Bitmap> segment(Bitmap bitmap) {
        // A new live data on each call, so the results of separate calls never share an observer
        // target.
        MutableLiveData<Bitmap> result = new MutableLiveData<>();
        MLFrame frame = MLFrame.fromBitmap(bitmap);
        Task<MLImageSegmentation> task = repository.mAnalyzer.asyncAnalyseFrame(frame);
        // The listeners post the outcome of the analysis to the returned live data.
        ForegroundSuccessListener onSuccess = new ForegroundSuccessListener(result);
        // The cast only succeeds when the task returned by asyncAnalyseFrame is a TaskImpl; any
        // other implementation throws ClassCastException here.
        TaskImpl taskImpl = (TaskImpl) task;
        TaskExecutors executors = TaskExecutors.INSTANCE;
        // Both listeners are registered with the same executor, executors.uiThreadExecutor.
        taskImpl.addCallback(new SuccessExecuteResult<>(executors.uiThreadExecutor, onSuccess));
        ForegroundFailureListener onFailure = new ForegroundFailureListener(result);
        taskImpl.addCallback(new FailureExecuteResult<>(executors.uiThreadExecutor, onFailure));
        return result;
    }
}
