package cameraresources;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class CameraDrawables {
    public static final int placeholder_image = R.drawable.placeholder_image;
}
