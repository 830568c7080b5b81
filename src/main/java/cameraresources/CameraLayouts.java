package cameraresources;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class CameraLayouts {
    public static final int fragment_gallery = R.layout.fragment_gallery;
}
