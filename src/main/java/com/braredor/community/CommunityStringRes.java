package com.braredor.community;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class CommunityStringRes {
    public static final int community_details_error_subtitle = R.string.community_details_error_subtitle;
    public static final int community_details_show_more = R.string.community_details_show_more;
}
