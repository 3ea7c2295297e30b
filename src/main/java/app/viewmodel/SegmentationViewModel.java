package app.viewmodel;

import android.app.Application;
import android.graphics.Bitmap;

import app.repo.ForegroundFailureListener;
import app.repo.ForegroundSuccessListener;
import app.repo.ImageSegmenter;

import b.k.b.a.e_2;
import b.k.b.a.g_2;

import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;

import androidx.lifecycle.MutableLiveData;

/**
 * Runs image segmentation with the analyzer held by the ImageSegmenter instance for this
 * application.
 */
public final class SegmentationViewModel extends androidx.lifecycle.AndroidViewModel {

    public final ImageSegmenter repository;

    public SegmentationViewModel(Application application) {
        super(application);
        repository = ImageSegmenter.Companion.getInstance(application);
    }

    /**
     * The returned live data gets its value later, from one of the two listeners, not from this
     * call.
     */
    public final MutableLiveData<Bitmap> segment(Bitmap bitmap) {
        ImageSegmenter segmenter = repository;
        MutableLiveData<Bitmap> result = new MutableLiveData<>();
        MLFrame frame = MLFrame.fromBitmap(bitmap);
        MLImageSegmentationAnalyzer analyzer = segmenter.mAnalyzer;
        e_2<MLImageSegmentation> task = analyzer.asyncAnalyseFrame(frame);
        // The listeners post the outcome of the analysis to the returned live data.
        ForegroundSuccessListener onSuccess = new ForegroundSuccessListener(result);
        // This cast only works if the analyzer's task has this concrete type; any other type
        // throws ClassCastException.
        b.k.b.a.i.d taskImpl = (b.k.b.a.i.d) task;
        g_2 executors = g_2.a_4;
        // Both listeners are registered with the same executor, executors.d.
        taskImpl.b(new b.k.b.a.i.c<>(executors.d, onSuccess));
        ForegroundFailureListener onFailure = new ForegroundFailureListener(result);
        taskImpl.b(new b.k.b.a.i.b_2<>(executors.d, onFailure));
        return result;
    }
}
