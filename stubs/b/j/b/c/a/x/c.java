// Stand-in for Google Mobile Ads' OnInitializationCompleteListener (not served here).
package b.j.b.c.a.x;

public interface c {

    void a(b_2 initializationStatus);
}
