/*
 * Shared, stateless zero-argument Kotlin callback that does nothing and returns Unit, for dialogs
 * that need a callback but no follow-up action.
 */
package app.addpack;

import kotlin.Unit;

public final class NoOpCallback implements kotlin.jvm.functions.Function0<Unit> {
    public static final NoOpCallback INSTANCE;

    @Override
    public final Unit invoke() {
        return Unit.INSTANCE;
    }

    static {
        INSTANCE = new NoOpCallback();
    }
}
