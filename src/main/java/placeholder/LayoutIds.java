package placeholder;

import com.braredor.R;

/** Layout of the community search user card. */
public abstract class LayoutIds {
    public static final int ITEM_COMMUNITY_USER = R.layout.item_community_user;
}
