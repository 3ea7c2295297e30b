package app.glide;

import b.f.a.g_2;
import b.f.a.o.m_2;
import b.f.a.o.n;
import b.f.a.o.u.k_2;
import b.f.a.o.w.c.l_2;
import b.f.a.s.a;
import b.f.a.s.f_2;

/**
 * Each override returns the superclass result cast to AppRequestOptions, so chained calls keep
 * this type; a superclass result of another type fails here with ClassCastException.
 */
public final class AppRequestOptions extends f_2 implements Cloneable {

    @Override
    public a a(a options) {
        return (AppRequestOptions) super.a(options);
    }

    @Override
    public a b() {
        return (AppRequestOptions) super.b();
    }

    @Override
    public a c_4() {
        return (AppRequestOptions) super.c_4();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Copies through c_4 rather than Object.clone, so this method never throws
        // CloneNotSupportedException itself.
        return (AppRequestOptions) super.c_4();
    }

    @Override
    public a d(Class resourceClass) {
        return (AppRequestOptions) super.d(resourceClass);
    }

    @Override
    public a f(k_2 strategy) {
        return (AppRequestOptions) super.f(strategy);
    }

    @Override
    public a g(l_2 option) {
        return (AppRequestOptions) super.g(option);
    }

    // Sets the inherited flag directly and returns this instance without copying.
    @Override
    public a i() {
        z = true;
        return this;
    }

    @Override
    public a j() {
        return (AppRequestOptions) super.j();
    }

    @Override
    public a k() {
        return (AppRequestOptions) super.k();
    }

    @Override
    public a l() {
        return (AppRequestOptions) super.l();
    }

    @Override
    public a o(int width, int height) {
        return (AppRequestOptions) super.o(width, height);
    }

    @Override
    public a p(g_2 priority) {
        return (AppRequestOptions) super.p(priority);
    }

    @Override
    public a r(n option, Object value) {
        return (AppRequestOptions) super.r(option, value);
    }

    @Override
    public a s(m_2 transformation) {
        return (AppRequestOptions) super.s(transformation);
    }

    @Override
    public a t(boolean flag) {
        return (AppRequestOptions) super.t(flag);
    }

    @Override
    public a w(boolean flag) {
        return (AppRequestOptions) super.w(flag);
    }

    /**
     * Typed form of a(options); AppRequestManager uses it to turn plain options into this class.
     */
    public AppRequestOptions applyOptions(a<?> options) {
        return (AppRequestOptions) super.a(options);
    }
}
