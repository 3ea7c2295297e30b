package app.addpack;

import i.g_2;

/**
 * Holds no state, so one shared instance serves every failure dialog.
 */
public final class NoOpCallback implements i.k.a.a {
    public static final NoOpCallback INSTANCE;

    @Override
    public final Object b() {
        // Reads the activity's constant; the value is not used.
        int ignored = AddStickerPackActivity.RESULT_NONE;
        return g_2.a;
    }

    static {
        INSTANCE = new NoOpCallback();
    }
}
