package com.braredor.resources;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class ErrorStringRes {
    public static final int stuck_undersixteen_button = R.string.stuck_undersixteen_button;
    public static final int stuck_undersixteen_navbar_title = R.string.stuck_undersixteen_navbar_title;
    public static final int stuck_undersixteen_subtitle = R.string.stuck_undersixteen_subtitle;
    public static final int stuck_undersixteen_title = R.string.stuck_undersixteen_title;
    public static final int stuck_update_button = R.string.stuck_update_button;
    public static final int stuck_update_navbar_title = R.string.stuck_update_navbar_title;
    public static final int stuck_update_subtitle = R.string.stuck_update_subtitle;
    public static final int stuck_update_title = R.string.stuck_update_title;
    public static final int stuck_upkeep_button = R.string.stuck_upkeep_button;
    public static final int stuck_upkeep_navbar_title = R.string.stuck_upkeep_navbar_title;
    public static final int stuck_upkeep_subtitle = R.string.stuck_upkeep_subtitle;
    public static final int stuck_upkeep_title = R.string.stuck_upkeep_title;
}
