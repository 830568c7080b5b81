/*
 * Supplies a DiscountListLoad state wrapping CommonLoadingData set to Display.VISIBLE, built fresh
 * on each call.
 */
package feature.discount;

import app.ui.loading.CommonLoadingData;
import com.braredor.kmm.feature.discount.list.DiscountListUIState.DiscountListLoad;
import com.braredor.kmm.ui.Display;

public abstract class DiscountList {
    public final DiscountListLoad visibleState() {
        return new DiscountListLoad(new CommonLoadingData(Display.VISIBLE));
    }
}
