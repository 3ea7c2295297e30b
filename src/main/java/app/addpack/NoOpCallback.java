package app.addpack;

import kotlin.Unit;

/**
 * Holds no state, so one shared instance serves every failure dialog.
 */
public final class NoOpCallback implements kotlin.jvm.functions.Function0<Unit> {
    public static final NoOpCallback INSTANCE;

    @Override
    public final Unit invoke() {
        // Reads the activity's constant; the value is not used.
        int ignored = AddStickerPackActivity.RESULT_NONE;
        return Unit.INSTANCE;
    }

    static {
        INSTANCE = new NoOpCallback();
    }
}
