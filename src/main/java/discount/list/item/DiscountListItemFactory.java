/*
 * Builds the discount list's top bar item from a subclass-supplied label, always with the back
 * icon.
 */
package discount.list.item;

import com.braredor.kmm.feature.discount.list.TopbarItem;
import com.braredor.kmm.ui.Icon;

import org.jetbrains.annotations.NotNull;

public abstract class DiscountListItemFactory {
    @NotNull
    public abstract String getLabel();

    @NotNull
    public final TopbarItem createItem() {
        return new TopbarItem(this.getLabel(), Icon.IC_BACK);
    }
}
