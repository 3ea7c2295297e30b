package app.ads2;

/**
 * Static holder shared by the whole process, separate from InterstitialAdHolder.
 */
public final class BackupAdHolder {
    public static b.j.b.c.a.z.a interstitialAd;
}
