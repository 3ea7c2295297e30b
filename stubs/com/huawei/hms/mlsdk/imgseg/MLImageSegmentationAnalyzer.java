// Stand-in for Huawei ML Kit image segmentation (not served here; no served package segments
// people): the analyzer reports the whole frame as foreground.
package com.huawei.hms.mlsdk.imgseg;

import android.graphics.Bitmap;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.impl.TaskImpl;

import com.huawei.hms.mlsdk.common.MLFrame;

public class MLImageSegmentationAnalyzer {

    /** The setting is taken as the real factory takes it; the whole frame is foreground anyway. */
    public MLImageSegmentationAnalyzer(MLImageSegmentationSetting setting) {
    }

    /**
     * Analyses the frame and returns the task, already complete: its result's foreground is a copy
     * of the whole frame; a frame without a bitmap fails the task.
     */
    public Task<MLImageSegmentation> asyncAnalyseFrame(MLFrame frame) {
        TaskImpl<MLImageSegmentation> task = new TaskImpl<>();
        Bitmap bitmap = frame == null ? null : frame.readBitmap();
        if (bitmap == null) {
            task.setException(new IllegalArgumentException("The frame holds no bitmap"));
        } else {
            task.setResult(new MLImageSegmentation(bitmap.copy(Bitmap.Config.ARGB_8888, true)));
        }
        // Unlike the library, whose task finishes later, this one is done before any listener is
        // added.
        return task;
    }

    public void stop() {
    }
}
