// Stand-in for Huawei ML Kit image segmentation (not served here; no served package segments
// people): the analyzer reports the whole frame as foreground.
package com.huawei.hms.mlsdk.imgseg;

import android.graphics.Bitmap;

import b.k.b.a.e_2;
import b.k.b.a.i.d;

import com.huawei.hms.mlsdk.common.MLFrame;

public class MLImageSegmentationAnalyzer {

    /** The setting is taken as the real factory takes it; the whole frame is foreground anyway. */
    public MLImageSegmentationAnalyzer(MLImageSegmentationSetting setting) {
    }

    /**
     * Analyses the frame and returns the task, already complete: its result's foreground is a copy
     * of the whole frame; a frame without a bitmap fails the task.
     */
    public e_2<MLImageSegmentation> asyncAnalyseFrame(MLFrame frame) {
        d<MLImageSegmentation> task = new d<>();
        Bitmap bitmap = frame == null ? null : frame.readBitmap();
        if (bitmap == null) {
            task.setException(new IllegalArgumentException("The frame holds no bitmap"));
        } else {
            task.setResult(new MLImageSegmentation(bitmap.copy(Bitmap.Config.ARGB_8888, true)));
        }
        return task;
    }

    public void stop() {
    }
}
