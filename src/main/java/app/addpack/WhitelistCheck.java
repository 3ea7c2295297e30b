/*
 * Asks each WhatsApp app's sticker whitelist content provider whether a pack identifier is added,
 * and reports yes if any of them answers 1. isWhitelisted walks the package list in order and
 * stops at the first yes. isWhitelistedIn builds the provider authority from the package name,
 * skips a package whose provider does not resolve, and reads the result column of the first cursor
 * row.
 */
package app.addpack;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Asks WhatsApp, through its public sticker whitelist provider, whether it has added a pack of
 * this app.
 */
public final class WhitelistCheck {
    private static final String STICKER_APP_AUTHORITY = "com.minovan.sticky.stickercontentprovider";
    /**
     * The consumer app comes first and the business app second; because the loop returns at the
     * first yes, the second is asked only when the first says no.
     */
    private static final String[] WHATSAPP_PACKAGES = {"com.whatsapp", "com.whatsapp.w4b"};

    private WhitelistCheck() {
    }

    /**
     * True when WhatsApp or WhatsApp Business has the pack; false when neither is installed or
     * neither answers yes.
     */
    public static boolean isWhitelisted(Context context, String identifier) {
        for (String whatsappPackage : WHATSAPP_PACKAGES) {
            if (isWhitelistedIn(context, identifier, whatsappPackage)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isWhitelistedIn(Context context, String identifier, String whatsappPackage) {
        String authority = whatsappPackage + ".provider.sticker_whitelist_check";
        try {
            // A provider that does not resolve means that app is absent or has no whitelist
            // provider, so the answer is no and no query is made.
            if (context.getPackageManager().resolveContentProvider(authority, 0) == null) {
                return false;
            }
            Uri uri = new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).authority(authority)
                    .appendPath("is_whitelisted")
                    .appendQueryParameter("authority", STICKER_APP_AUTHORITY)
                    .appendQueryParameter("identifier", identifier)
                    .build();
            try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
                return cursor != null && cursor.moveToFirst()
                        && cursor.getInt(cursor.getColumnIndexOrThrow("result")) == 1;
            }
        } catch (Exception e) {
            // Any failure counts as no, such as a missing result column (getColumnIndexOrThrow
            // throws) or a provider error.
            return false;
        }
    }
}
