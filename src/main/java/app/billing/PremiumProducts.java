package app.billing;

import java.util.ArrayList;

/**
 * Ids of the products that count as premium. The list holds one id.
 */
public final class PremiumProducts {
    public static final ArrayList<String> premiumProductIds = new ArrayList<>(new i.h.a(new String[]{
            "com.minovan.sticky_premium"}, true));

    /**
     * Always null. The class is used only through its static list.
     */
    public static final PremiumProducts instance = null;

}
