/*
 * No-argument action that asks the sticker display screen to show an interstitial if needed and
 * returns Unit; it reloads nothing itself.
 */
package app.activities;

import com.minovan.sticky.ui.activities.StickerDisplayActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StickerDisplayReloadAction extends Lambda implements Function0 {
    public final StickerDisplayActivity activity;

    public StickerDisplayReloadAction(StickerDisplayActivity stickerDisplayActivity) {
        super(0);
        this.activity = stickerDisplayActivity;
    }

    @Override
    public Object invoke() {
        this.activity.showInterstitialIfNeeded();
        return Unit.INSTANCE;
    }
}
