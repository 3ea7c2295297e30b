/*
 * Holds the application Context for StickerPackViewModel; Companion keeps one instance per
 * application, built from the Application passed to it.
 */
package app.repo;

import android.app.Application;
import android.content.Context;

import app.settings.SingletonHolder;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The second repository of StickerPackViewModel, built once per application.
 */
public final class StickerRepo {
    public static final Companion Companion = new Companion(null);
    public final Context context;

    public StickerRepo(Application application, DefaultConstructorMarker marker) {
        // Keeps the Application itself, so the reference lives as long as the app does.
        this.context = application;
    }

    public static final class Companion extends SingletonHolder<StickerRepo, Application> {

        public Companion(DefaultConstructorMarker marker) {
            super(application -> new StickerRepo(application, null));
        }
    }
}
