package app.ads2;

/**
 * Static state shared by the whole process. showCount starts at 1, not 0.
 */
public final class InterstitialAdHolder {
    public static b.j.b.c.a.z.a interstitialAd;
    public static int showCount = 1;
}
