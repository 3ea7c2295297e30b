/*
 * Immutable value pairing a non-null product ID with a boolean status; equality, hashing and the
 * text form all derive from both fields.
 */
package app.billing;

import kotlin.jvm.internal.Intrinsics;

public final class BillingItem {

    public final String productId;

    public final boolean status;

    public BillingItem(String productId, boolean status) {
        // Rejecting a null ID here lets hashCode call productId.hashCode() with no null check.
        Intrinsics.checkNotNullParameter(productId, "productId");
        this.productId = productId;
        this.status = status;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BillingItem)) {
            return false;
        }
        BillingItem billingItem = (BillingItem) obj;
        if (!Intrinsics.areEqual(this.productId, billingItem.productId)) {
            return false;
        }
        return this.status == billingItem.status;
    }

    @Override
    public int hashCode() {
        int hashCode = this.productId.hashCode();
        boolean z = this.status;
        // A true status adds 1 and false adds 0, so an ID hashing to 5 gives 156 when true and 155
        // when false.
        return (hashCode * 31) + (z ? 1 : z ? 1 : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("BillingItem(productId=");
        builder.append(this.productId);
        builder.append(", status=");
        builder.append(this.status);
        builder.append(')');
        return builder.toString();
    }
}
