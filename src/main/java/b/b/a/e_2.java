package b.b.a;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;

import java.util.concurrent.Callable;

/**
 * When the view's x_2 flag is set, a name from h_2.h is passed as the third argument; otherwise
 * null.
 */
public class e_2 implements Callable {
    public final LottieAnimationView b_4;
    public final int a;

    @Override
    public Object call() throws Exception {
        LottieAnimationView view = this.b_4;
        if (view.x_2) {
            Context context = view.getContext();
            int resId = this.a;
            String rawResName = h_2.h(context, resId);
            return h_2.e(context, resId, rawResName);
        }
        return h_2.e(view.getContext(), this.a, null);
    }

    public e_2(LottieAnimationView view, int resId) {
        this.b_4 = view;
        this.a = resId;
    }
}
