package app.addpack;

import i.g_2;

/**
 * Passed to the pack-updated info dialog; also calls showInterstitialIfNeeded.
 */
public final class PackUpdatedCallback implements i.k.a.a {

    public final AddStickerPackActivity activity;

    @Override
    public final Object b() {
        activity.showInterstitialIfNeeded();
        return g_2.a;
    }

    public PackUpdatedCallback(final AddStickerPackActivity activity) {
        this.activity = activity;
    }
}
