/*
 * Gives the pack list a single call for whether a pack is added, passing the context and
 * identifier straight on to WhitelistCheck.
 */
package app.addpack;

import android.content.Context;

/**
 * Tells the pack list whether WhatsApp already has a pack.
 */
public final class WhatsAppPackChecker {

    private WhatsAppPackChecker() {
    }

    /**
     * A pack WhatsApp has added is one it reports as whitelisted.
     */
    public static boolean isPackAdded(Context context, String identifier) {
        return WhitelistCheck.isWhitelisted(context, identifier);
    }
}
