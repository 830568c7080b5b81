/*
 * Turns a boolean into a PaymentPostSettleAddIntroDataUI through VisibilityKt.visibilityOf;
 * subclasses inherit this final factory.
 */
package app.payment2;

import com.braredor.kmm.ui.VisibilityKt;

public abstract class BaseStateProvider {
    public final PaymentPostSettleAddIntroDataUI createState(boolean visibility) {
        return new PaymentPostSettleAddIntroDataUI(VisibilityKt.visibilityOf(visibility));
    }
}
