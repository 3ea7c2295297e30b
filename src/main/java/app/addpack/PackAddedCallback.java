/*
 * Zero-argument Kotlin callback given to the pack-added dialog. When invoked, it asks the stored
 * activity to show an interstitial if needed and then returns Unit.
 */
package app.addpack;

import kotlin.Unit;

public final class PackAddedCallback implements kotlin.jvm.functions.Function0<Unit> {
    public final AddStickerPackActivity activity;

    @Override
    public final Unit invoke() {
        activity.showInterstitialIfNeeded();
        return Unit.INSTANCE;
    }

    public PackAddedCallback(final AddStickerPackActivity activity) {
        this.activity = activity;
    }
}
