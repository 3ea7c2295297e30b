package app.glide;

import android.content.Context;

import b.f.a.c;
import b.f.a.g_2;
import b.f.a.i_2;
import b.f.a.j_2;
import b.f.a.k_2;
import b.f.a.o.m_2;
import b.f.a.o.n;
import b.f.a.o.w.c.l_2;
import b.f.a.s.a;
import b.f.a.s.e_2;

/**
 * Overrides only narrow the returned builder by casting the superclass result; a result of another
 * type fails with ClassCastException.
 */
public class AppRequestBuilder<TranscodeType> extends i_2 implements Cloneable {

    public AppRequestBuilder(c glide, j_2 requestManager, Class transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public AppRequestBuilder<TranscodeType> s(m_2 transformation) {
        return (AppRequestBuilder<TranscodeType>) super.s(transformation);
    }

    /**
     * Passes the flag to t unchanged and returns the same builder type.
     */
    public AppRequestBuilder<TranscodeType> skipMemoryCache(boolean flatTransformation) {
        return (AppRequestBuilder<TranscodeType>) super.t(flatTransformation);
    }

    /**
     * Same call as f(strategy), but declared with the builder type so callers need no cast.
     */
    public AppRequestBuilder<TranscodeType> withStrategy(b.f.a.o.u.k_2 strategy) {
        return (AppRequestBuilder<TranscodeType>) super.f(strategy);
    }

    @Override
    public a f(b.f.a.o.u.k_2 strategy) {
        return (AppRequestBuilder<TranscodeType>) super.f(strategy);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Copies through c_4, so the clone comes back as this builder type and never throws
        // CloneNotSupportedException from here.
        return c_4();
    }

    @Override
    public i_2 I(k_2 transitionOptions) {
        return (AppRequestBuilder<TranscodeType>) super.I(transitionOptions);
    }

    @Override
    public i_2 E(Object model) {
        // E and F both go through G, so an Object model and a String model take the same path.
        return (AppRequestBuilder<TranscodeType>) G(model);
    }

    @Override
    public i_2 F(String model) {
        return (AppRequestBuilder<TranscodeType>) G(model);
    }

    @Override
    public i_2 y_3(a options) {
        return (AppRequestBuilder<TranscodeType>) super.y_3(options);
    }

    @Override
    public a a(a options) {
        // Merges through y_3 rather than super.a, so both option entry points behave the same.
        return (AppRequestBuilder<TranscodeType>) super.y_3(options);
    }

    @Override
    public AppRequestBuilder<TranscodeType> c_4() {
        return (AppRequestBuilder<TranscodeType>) super.c_4();
    }

    @Override
    public a d(Class clazz) {
        return (AppRequestBuilder<TranscodeType>) super.d(clazz);
    }

    @Override
    public a g(l_2 transformationClass) {
        return (AppRequestBuilder<TranscodeType>) super.g(transformationClass);
    }

    // Sets the inherited flag directly and returns this instance without copying.
    @Override
    public a i() {
        z = true;
        return this;
    }

    @Override
    public a j() {
        return (AppRequestBuilder<TranscodeType>) super.j();
    }

    @Override
    public a k() {
        return (AppRequestBuilder<TranscodeType>) super.k();
    }

    @Override
    public a l() {
        return (AppRequestBuilder<TranscodeType>) super.l();
    }

    @Override
    public a o(int timeout, int squareSize) {
        return (AppRequestBuilder<TranscodeType>) super.o(timeout, squareSize);
    }

    @Override
    public a r(n option, Object value) {
        return (AppRequestBuilder<TranscodeType>) super.r(option, value);
    }

    @Override
    public a p(g_2 priority) {
        return (AppRequestBuilder<TranscodeType>) super.p(priority);
    }

    @Override
    public i_2 x(e_2 requestListener) {
        return (AppRequestBuilder<TranscodeType>) super.x(requestListener);
    }

    @Override
    public a t(boolean b) {
        return (AppRequestBuilder<TranscodeType>) super.t(b);
    }

    @Override
    public a w(boolean b) {
        return (AppRequestBuilder<TranscodeType>) super.w(b);
    }

}
