package app.addpack;

import i.g_2;

/**
 * Passed to the pack-added info dialog; calls showInterstitialIfNeeded on the activity.
 */
public final class PackAddedCallback implements i.k.a.a {
    public final AddStickerPackActivity activity;

    @Override
    public final Object b() {
        activity.showInterstitialIfNeeded();
        return g_2.a;
    }

    public PackAddedCallback(final AddStickerPackActivity activity) {
        this.activity = activity;
    }
}
