/*
 * Success callback of a segmentation task: it posts the result's foreground bitmap with postValue,
 * which can be called from any thread, to the same live data the failure listener posts null to.
 */
package app.repo;

import android.graphics.Bitmap;

import androidx.lifecycle.MutableLiveData;

import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;

/**
 * Posts the foreground of a finished segmentation to the live data.
 */
public final class ForegroundSuccessListener implements OnSuccessListener<MLImageSegmentation> {
    public final MutableLiveData<Bitmap> result;

    public ForegroundSuccessListener(MutableLiveData<Bitmap> result) {
        this.result = result;
    }

    @Override
    public void onSuccess(MLImageSegmentation segmentation) {
        result.postValue(segmentation.getForeground());
    }
}
