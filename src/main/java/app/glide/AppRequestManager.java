package app.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

import b.f.a.c;
import b.f.a.i_2;
import b.f.a.j_2;
import b.f.a.p.l_2;
import b.f.a.p.q;
import b.f.a.s.f_2;

public class AppRequestManager extends j_2 {
    public AppRequestManager(c glide, l_2 lifecycle, q requestManagerTreeNode, Context context) {
        super(glide, lifecycle, requestManagerTreeNode, context);
    }

    @Override
    public i_2 k() {
        // Goes through the overridden i, so every Drawable builder from here is an
        // AppRequestBuilder.
        return (AppRequestBuilder<Drawable>) i(Drawable.class);
    }

    @Override
    public i_2 j() {
        return (AppRequestBuilder) super.j();
    }

    @Override
    public i_2 m(String string) {
        return (AppRequestBuilder<Drawable>) k().F(string);
    }

    public AppRequestBuilder<Drawable> loadString(String string) {
        return (AppRequestBuilder<Drawable>) k().F(string);
    }

    @Override
    public void p(f_2 requestOptions) {
        // Options that are not already AppRequestOptions are merged into a new AppRequestOptions
        // first, so the stored options always have that type.
        if (requestOptions instanceof AppRequestOptions) {
            super.p(requestOptions);
        } else {
            super.p(new AppRequestOptions().applyOptions(requestOptions));
        }
    }

    @Override
    public i_2 i(Class resourceClass) {
        // Inherited fields b_4 and c fill the glide and context arguments.
        return new AppRequestBuilder<>(b_4, this, resourceClass, c);
    }
}
