/*
 * Supplies one shared function object that builds a StickerCache from a Context, and
 * StickerCache's companion holder is given INSTANCE as its factory.
 */
package app.media;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class StickerCacheFactory extends FunctionReferenceImpl implements Function1 {

    /**
     * Reference to the [StickerCache] constructor, handed to its companion holder.
     *
     */
    public static final StickerCacheFactory INSTANCE = new StickerCacheFactory();

    public StickerCacheFactory() {
        super(1, StickerCache.class, "<init>", "<init>(Landroid/content/Context;)V", 0);
    }

    @Override
    public final Object invoke(Object argument) {
        // A non-Context argument throws ClassCastException, and a null one fails
        // checkNotNullParameter before any cache is built.
        Context context = (Context)argument;
        Intrinsics.checkNotNullParameter(context, "p0");
        return new StickerCache(context, null);
    }
}
