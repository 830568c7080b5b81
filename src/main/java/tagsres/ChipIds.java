package tagsres;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class ChipIds {
    public static final int archivedChip = R.id.archived_chip;
    public static final int categoryChip = R.id.category_chip;
    public static final int chipGroup = R.id.chip_group;
    public static final int favoriteChip = R.id.favorite_chip;
    public static final int fullChip = R.id.full_chip;
    public static final int hiddenChip = R.id.hidden_chip;
    public static final int pastDueChip = R.id.past_due_chip;
    public static final int priceChip = R.id.price_chip;
    public static final int subjectChip = R.id.subject_chip;
}
