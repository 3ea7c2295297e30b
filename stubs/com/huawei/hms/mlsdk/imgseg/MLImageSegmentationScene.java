// Stand-in for Huawei ML Kit image segmentation (not served here): which outputs to produce.
package com.huawei.hms.mlsdk.imgseg;

public final class MLImageSegmentationScene {

    public static final int FOREGROUND_ONLY = 2;

    private MLImageSegmentationScene() {
    }
}
