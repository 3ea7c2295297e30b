/*
 * Holds a shared, modifiable list of premium product ID strings, starting with one entry.
 */
package app.billing;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class PremiumProducts {
    public static final ArrayList<String> premiumProductIds = CollectionsKt.arrayListOf(new String[]{
            "com.minovan.sticky_premium"});

    public static final PremiumProducts instance = null;

}
