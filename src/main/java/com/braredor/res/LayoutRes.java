package com.braredor.res;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class LayoutRes {
    public static final int activity_info_subscription = R.layout.activity_info_subscription;
    public static final int dialog_subscription_confirmation_retry = R.layout.dialog_subscription_confirmation_retry;
    public static final int fragment_subscription_plans_network = R.layout.fragment_subscription_plans_network;
    public static final int fragment_subscription_plans_payment = R.layout.fragment_subscription_plans_payment;
    public static final int fragment_subscription_plans_profiles = R.layout.fragment_subscription_plans_profiles;
    public static final int fragment_subscription_plans_summary = R.layout.fragment_subscription_plans_summary;
    public static final int fragment_subscription_plans_support = R.layout.fragment_subscription_plans_support;
}
