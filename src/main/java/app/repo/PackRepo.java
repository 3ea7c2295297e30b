/*
 * Coroutine scope on the IO dispatcher that gives pack and sticker work the application Context
 * and the shared StickerCache. Companion supplies one instance per application.
 */
package app.repo;

import android.app.Application;
import android.content.Context;

import app.media.StickerCache;
import app.settings.SingletonHolder;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

/**
 * Coroutine scope of the pack and sticker tasks, which use it for its Context and its StickerCache.
 */
public final class PackRepo implements CoroutineScope {
    public static final Companion Companion = new Companion(null);
    public final Context context;
    public final StickerCache stickerStore;

    @Override
    public CoroutineContext getCoroutineContext() {
        return Dispatchers.getIO();
    }

    public PackRepo(Application application, DefaultConstructorMarker marker) {
        this.context = application;
        this.stickerStore = StickerCache.Companion.getInstance(application);
    }

    public static final class Companion extends SingletonHolder<PackRepo, Application> {

        public Companion(DefaultConstructorMarker marker) {
            super(application -> new PackRepo(application, null));
        }
    }
}
