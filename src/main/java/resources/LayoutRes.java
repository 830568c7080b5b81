package resources;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class LayoutRes {
    public static final int addPictureItem = R.layout.add_picture_item;
    public static final int fragmentProfileDetails = R.layout.fragment_profile_details;
    public static final int fragmentProfileRole = R.layout.fragment_profile_role;
    public static final int fragmentProfileSocial = R.layout.fragment_profile_social;
    public static final int pictureItem = R.layout.picture_item;
}
