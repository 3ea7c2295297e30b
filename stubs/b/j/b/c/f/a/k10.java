// Stand-in for Google Mobile Ads internals (not served here): the adapter creator App.onCreate passes on.
package b.j.b.c.f.a;

public final class k10 {
}
