/*
 * Failure callback of a segmentation task: it logs the exception and posts null, so observers of
 * the same live data see a failure as a null bitmap.
 */
package app.repo;

import android.graphics.Bitmap;

import androidx.lifecycle.MutableLiveData;

import com.huawei.hmf.tasks.OnFailureListener;

/**
 * Posts null to the live data when the segmentation fails.
 */
public final class ForegroundFailureListener implements OnFailureListener {
    public final MutableLiveData<Bitmap> result;

    public ForegroundFailureListener(MutableLiveData<Bitmap> result) {
        this.result = result;
    }

    @Override
    public void onFailure(Exception e) {
        e.printStackTrace();
        result.postValue(null);
    }
}
