package cameraresources;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class CameraIds {
    public static final int back_button = R.id.back_button;
    public static final int cutout_safe_area = R.id.cutout_safe_area;
    public static final int delete_button = R.id.delete_button;
    public static final int media_pager = R.id.media_pager;
    public static final int nav_host_container = R.id.nav_host_container;
    public static final int select_button = R.id.select_button;
}
