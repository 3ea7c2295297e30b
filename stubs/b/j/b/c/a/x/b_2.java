// Stand-in for Google Mobile Ads' InitializationStatus (not served here).
package b.j.b.c.a.x;

public interface b_2 {
}
