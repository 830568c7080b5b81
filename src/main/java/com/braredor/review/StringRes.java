package com.braredor.review;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class StringRes {
    public static final int review_list_empty_subtitle = R.string.review_list_empty_subtitle;
    public static final int review_list_empty_title = R.string.review_list_empty_title;
    public static final int review_list_error_subtitle = R.string.review_list_error_subtitle;
    public static final int review_list_error_title = R.string.review_list_error_title;
    public static final int review_navbar_title = R.string.review_navbar_title;
}
