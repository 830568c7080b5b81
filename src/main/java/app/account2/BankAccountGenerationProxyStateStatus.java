/*
 * Holds the pair of UIStatus values, one for posting and one for deleting a bank account, that
 * AccountStateMapper copies into a proxy state. Both are set once in the constructor and may be
 * null. equals, hashCode and toString all derive from those same two fields.
 */
package app.account2;

import com.braredor.kmm.ui.UIStatus;

public final class BankAccountGenerationProxyStateStatus {
    private final UIStatus postBankAccountStatus;
    private final UIStatus deleteBankAccountStatus;

    public BankAccountGenerationProxyStateStatus(UIStatus postBankAccountStatus, UIStatus deleteBankAccountStatus) {
        this.postBankAccountStatus = postBankAccountStatus;
        this.deleteBankAccountStatus = deleteBankAccountStatus;
    }

    public final UIStatus getDeleteBankAccountStatus() {
        return this.deleteBankAccountStatus;
    }

    public final UIStatus getPostBankAccountStatus() {
        return this.postBankAccountStatus;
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
        // Fields are compared with ==, so two holders are equal when they refer to the same
        // UIStatus instances, or both hold null in the same slot.
        return this.postBankAccountStatus == bankAccountGenerationProxyStateStatus.postBankAccountStatus && this.deleteBankAccountStatus == bankAccountGenerationProxyStateStatus.deleteBankAccountStatus;
    }

    @Override
    public int hashCode() {
        UIStatus uIStatus = this.postBankAccountStatus;
        int i = 0;
        // Result is 31 times the hash of post plus the hash of delete, with null counting as 0.
        // For example, post null and delete hashing to 5 give 0 + 5 = 5.
        int hashCode = (uIStatus == null ? 0 : uIStatus.hashCode()) * 31;
        UIStatus uIStatus2 = this.deleteBankAccountStatus;
        if (uIStatus2 != null) {
            i = uIStatus2.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        return "BankAccountGenerationProxyStateStatus(postBankAccountStatus=" + this.postBankAccountStatus + ", deleteBankAccountStatus=" + this.deleteBankAccountStatus + ")";
    }
}
