// Stand-in for Google Mobile Ads' AdListener (not served here): ads never fill, so e() is never called.
package b.j.b.c.a;

/**
 * Banner events; e() is onAdLoaded.
 */
public abstract class c {

    public void e() {
    }
}
