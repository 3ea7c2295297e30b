/*
 * Zero-argument Kotlin callback given to the pack-updated dialog. Like the added-dialog callback,
 * it asks the stored activity to show an interstitial if needed and returns Unit.
 */
package app.addpack;

import kotlin.Unit;

public final class PackUpdatedCallback implements kotlin.jvm.functions.Function0<Unit> {

    public final AddStickerPackActivity activity;

    @Override
    public final Unit invoke() {
        activity.showInterstitialIfNeeded();
        return Unit.INSTANCE;
    }

    public PackUpdatedCallback(final AddStickerPackActivity activity) {
        this.activity = activity;
    }
}
