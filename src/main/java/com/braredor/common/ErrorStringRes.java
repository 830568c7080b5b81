package com.braredor.common;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class ErrorStringRes {
    public static final int problem_data_user_not_available_for_bs = R.string.problem_data_user_not_available_for_bs;
    public static final int problem_data_user_not_available_for_pa = R.string.problem_data_user_not_available_for_pa;
    public static final int problem_data_user_not_have_role = R.string.problem_data_user_not_have_role;
    public static final int problem_data_user_not_logged = R.string.problem_data_user_not_logged;
    public static final int problem_promo_code_not_found = R.string.problem_promo_code_not_found;
    public static final int stuck_corrupt_button = R.string.stuck_corrupt_button;
    public static final int stuck_corrupt_navbar_title = R.string.stuck_corrupt_navbar_title;
    public static final int stuck_corrupt_subtitle = R.string.stuck_corrupt_subtitle;
    public static final int stuck_corrupt_title = R.string.stuck_corrupt_title;
}
