package com.braredor.review;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class LayoutRes {
    public static final int activity_review_list = R.layout.activity_review_list;
    public static final int fragment_review = R.layout.fragment_review;
}
