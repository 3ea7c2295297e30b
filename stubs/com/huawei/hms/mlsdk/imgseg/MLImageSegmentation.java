// Stand-in for Huawei ML Kit image segmentation (not served here): the result of an analysis.
package com.huawei.hms.mlsdk.imgseg;

import android.graphics.Bitmap;

public class MLImageSegmentation {

    private final Bitmap foreground;

    MLImageSegmentation(Bitmap foreground) {
        this.foreground = foreground;
    }

    /** The frame with everything but the foreground transparent. */
    public Bitmap getForeground() {
        return foreground;
    }
}
