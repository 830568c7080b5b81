/*
 * Maps an integer status code to a pending-or-not boolean using a fixed set of codes.
 */
package com.braredor.ui.subscription;

public abstract class SubscriptionStatusCodes {
    public static final boolean isPendingStatus(int i11) {
        // For example 44 returns true, while 45 returns false even though it sits inside the
        // range, as does 41 and anything else.
        switch (i11) {
            case 42:
            case 43:
            case 44:
            case 46:
            case 47:
            case 48:
                return true;
            default:
                return false;
        }
    }
}
