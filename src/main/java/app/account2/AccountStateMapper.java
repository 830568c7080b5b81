/*
 * Flattens a bank account, a user, an address and a status holder into one
 * BankAccountGenerationProxyState, reading one or two fields from each source and leaving a field
 * null when its source is null. The enabled flag is fixed at construction and forwarded to
 * DebugRepositoryConfig.formatLastFourDigits. createStatus builds the status holder that callers
 * can later pass back into createState.
 */
package app.account2;

import app.account.DebugRepositoryConfig;
import app.model.Address;
import app.model.BankAccount;
import app.model.User;

import com.braredor.kmm.ui.UIStatus;

public final class AccountStateMapper {
    private final boolean enabled;
    public AccountStateMapper(boolean enabled){
        this.enabled = enabled;
    }

    public final BankAccountGenerationProxyState createState(BankAccount bankAccount, User user, Address address, BankAccountGenerationProxyStateStatus status, String lastRepositoryError){
        final Integer bankAccountId = (bankAccount == null) ? null : bankAccount.getAccountId();
        // Only reached with a non-null account; the constructor's flag goes along unchanged.
        final String bankAccountLastFourDigits = (bankAccount == null) ? null : DebugRepositoryConfig.formatLastFourDigits(bankAccount, this.enabled);
        // A given user decides the id; otherwise the bank account's user id, falling back to the address's.
        Integer userId;
        if (user != null) {
            userId = user.getId();
        } else {
            userId = (bankAccount != null) ? bankAccount.getUserId() : null;
            // An account whose getUserId returns null still falls through to the address, so a
            // null account and a null id end the same way.
            if (userId == null) {
                userId = (address != null) ? address.getUserId() : null;
            }
        }
        final String currentAddressCountryCode = (address == null) ? null : address.getCountryCode();
        // A null status gives null for both status fields; no default UIStatus is substituted.
        final UIStatus postBankAccountStatus = (status == null) ? null : status.getPostBankAccountStatus();
        final UIStatus deleteBankAccountStatus = (status == null) ? null : status.getDeleteBankAccountStatus();
        return new BankAccountGenerationProxyState(
                bankAccountId,
                bankAccountLastFourDigits,
                userId,
                currentAddressCountryCode,
                postBankAccountStatus,
                deleteBankAccountStatus,
                lastRepositoryError
        );
    }

    /**
     * Either argument may be null; the holder stores them as given.
     */
    public final BankAccountGenerationProxyStateStatus createStatus(UIStatus postBankAccountStatus, UIStatus deleteBankAccountStatus){
        return new BankAccountGenerationProxyStateStatus(
            postBankAccountStatus,
            deleteBankAccountStatus
        );
    }
}
