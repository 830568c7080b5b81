package feature;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class LayoutIds {
    public static final int activityOnboarding = R.layout.activity_onboarding;
    public static final int activityPostSybebex = R.layout.activity_post_sybebex;
    public static final int fragmentPostSybebexCategory = R.layout.fragment_post_sybebex_category;
    public static final int itemSybebexCategory = R.layout.item_sybebex_category;
}
