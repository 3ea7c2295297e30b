/*
 * No-argument callback that ends the cutout activity with RESULT_CANCELED and returns Unit, so
 * Kotlin code can pass it where a () -> Unit function is expected.
 */
package app.cutout;

import android.app.Activity;

import com.minovan.sticky.backgroundRemover.CutOutActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FinishOnEmptyFunction implements Function0 {

    public final CutOutActivity activity;

    public FinishOnEmptyFunction(CutOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
        return Unit.INSTANCE;
    }
}
