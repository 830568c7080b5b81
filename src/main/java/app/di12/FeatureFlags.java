/*
 * Exposes two boolean switches, reading SubscriptionFeatureFlags.getEnabled and
 * AppLocale.isEnabled afresh on each call without storing them.
 */
package app.di12;

import com.braredor.ui.subscription.SubscriptionFeatureFlags;
import com.braredor.util.AppLocale;

public final class FeatureFlags {
   public final boolean isSubscriptionActive() {
      return SubscriptionFeatureFlags.getEnabled();
   }

   public final boolean isFeatureEnabled() {
      return AppLocale.isEnabled();
   }
}
