package b.b.a;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;

import java.util.Map;
import java.util.concurrent.Callable;

/**
 * When the view's x_2 flag is set, the key is "asset_" plus the string, e.g. "a.json" gives
 * "asset_a.json"; otherwise null.
 */
public class f_2 implements Callable {
    public final LottieAnimationView b_4;
    public final String a;

    @Override
    public Object call() throws Exception {
        LottieAnimationView view = this.b_4;
        if (view.x_2) {
            Context context = view.getContext();
            String cacheKey = this.a;
            Map<String, u<g_2>> tasks = h_2.a_4;
            return h_2.b(context, cacheKey, "asset_" + cacheKey);
        }
        return h_2.b(view.getContext(), this.a, null);
    }

    public f_2(LottieAnimationView view, String str) {
        this.b_4 = view;
        this.a = str;
    }
}
