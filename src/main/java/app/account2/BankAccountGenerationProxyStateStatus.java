package app.account2;

import com.braredor.kmm.ui.UIStatus;

/**
 * Immutable pair of UI statuses; either may be null.
 */
public final class BankAccountGenerationProxyStateStatus {
    private final UIStatus postBankAccountStatus2;
    private final UIStatus deleteBankAccountStatus2;

    public BankAccountGenerationProxyStateStatus(UIStatus postBankAccountStatus2, UIStatus deleteBankAccountStatus2) {
        this.postBankAccountStatus2 = postBankAccountStatus2;
        this.deleteBankAccountStatus2 = deleteBankAccountStatus2;
    }

    public final UIStatus getDeleteBankAccountStatus() {
        return this.deleteBankAccountStatus2;
    }

    public final UIStatus getPostBankAccountStatus() {
        return this.postBankAccountStatus2;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BankAccountGenerationProxyStateStatus)) {
            return false;
        }
        BankAccountGenerationProxyStateStatus bankAccountGenerationProxyStateStatus = (BankAccountGenerationProxyStateStatus) obj;
        // Compares by reference, so distinct UIStatus instances count as different even if they
        // are equal.
        return this.postBankAccountStatus2 == bankAccountGenerationProxyStateStatus.postBankAccountStatus2 && this.deleteBankAccountStatus2 == bankAccountGenerationProxyStateStatus.deleteBankAccountStatus2;
    }

    @Override
    public int hashCode() {
        UIStatus uIStatus = this.postBankAccountStatus2;
        int i = 0;
        // 31 * hash(post) + hash(delete), with null counting as 0; post null and delete hashing to
        // 7 gives 7.
        int hashCode = (uIStatus == null ? 0 : uIStatus.hashCode()) * 31;
        UIStatus uIStatus2 = this.deleteBankAccountStatus2;
        if (uIStatus2 != null) {
            i = uIStatus2.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        return "BankAccountGenerationProxyStateStatus(postBankAccountStatus=" + this.postBankAccountStatus2 + ", deleteBankAccountStatus=" + this.deleteBankAccountStatus2 + ")";
    }
}
