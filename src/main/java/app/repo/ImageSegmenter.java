/*
 * Builds one image segmentation analyzer per application through Companion and exposes it as
 * mAnalyzer for callers to run.
 */
package app.repo;

import android.app.Application;

import app.settings.SingletonHolder;

import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationScene;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Holds the analyzer that separates a person from the background, built once per application.
 */
public final class ImageSegmenter {
    public static final Companion Companion = new Companion(null);
    public final MLImageSegmentationAnalyzer mAnalyzer;

    public ImageSegmenter(Application application, DefaultConstructorMarker marker) {
        // Requests exact body segmentation in the foreground-only scene; ForegroundSuccessListener
        // then reads getForeground from the result.
        MLImageSegmentationSetting setting = new MLImageSegmentationSetting.Factory()
                .setExact(true)
                .setAnalyzerType(MLImageSegmentationSetting.BODY_SEG)
                .setScene(MLImageSegmentationScene.FOREGROUND_ONLY)
                .create();
        this.mAnalyzer = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(setting);
    }

    /**
     * Companion hands the constructor to SingletonHolder as the factory it calls with an
     * Application.
     */
    public static final class Companion extends SingletonHolder<ImageSegmenter, Application> {

        public Companion(DefaultConstructorMarker marker) {
            super(application -> new ImageSegmenter(application, null));
        }
    }
}
