package com.braredor.core;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class ErrorStringRes {
    public static final int problem_data_user_not_available_for_bs = R.string.problem_data_user_not_available_for_bs;
    public static final int problem_data_user_not_available_for_pa = R.string.problem_data_user_not_available_for_pa;
    public static final int problem_data_user_not_have_role = R.string.problem_data_user_not_have_role;
    public static final int problem_data_user_not_logged = R.string.problem_data_user_not_logged;
}
