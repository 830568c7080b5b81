/*
 * Value holder for six UIStatus values, with equals, hashCode and toString written out by hand.
 * PaymentStatusMapper.createStatusProxy builds instances. buildPaymentState reads each status back
 * through the getters and falls back to null when the holder itself is null. Every field is final
 * and is set once in the constructor.
 */
package app.payment;

import com.braredor.kmm.ui.UIStatus;

public final class PaymentPostSettleProxyStateStatus {

	private final UIStatus postPutCreditCardStatus;
    private final UIStatus getPaymentIntentStatus;
    private final UIStatus postPaymentIntentStatus;
    private final UIStatus putPaymentIntentStatus;
    private final UIStatus postPaymentIntentFreeStatus;
    private final UIStatus paymentStatus;

    /**
     * Parameter order matches both the field declaration order and createStatusProxy's argument
     * order. All six are UIStatus, so swapped arguments compile without error, and nulls are
     * accepted.
     */
    public PaymentPostSettleProxyStateStatus(
    		UIStatus postPutCreditCardStatus,
            UIStatus getPaymentIntentStatus,
            UIStatus postPaymentIntentStatus,
            UIStatus putPaymentIntentStatus,
            UIStatus postPaymentIntentFreeStatus,
            UIStatus paymentStatus 
            ) {
    	
        this.postPutCreditCardStatus = postPutCreditCardStatus;
        this.getPaymentIntentStatus = getPaymentIntentStatus;
        this.postPaymentIntentStatus = postPaymentIntentStatus;
        this.putPaymentIntentStatus = putPaymentIntentStatus;
        this.postPaymentIntentFreeStatus = postPaymentIntentFreeStatus;
        this.paymentStatus = paymentStatus;
        
    }

	public final UIStatus getGetPaymentIntentStatus() {
		return getPaymentIntentStatus;
	}

	public final UIStatus getPaymentStatus() {
		return paymentStatus;
	}

	public final UIStatus getPostPaymentIntentFreeStatus() {
		return postPaymentIntentFreeStatus;
	}

	public final UIStatus getPostPaymentIntentStatus() {
		return postPaymentIntentStatus;
	}

	public final UIStatus getPostPutCreditCardStatus() {
		return postPutCreditCardStatus;
	}

	public final UIStatus getPutPaymentIntentStatus() {
		return putPaymentIntentStatus;
	}

	@Override
	public boolean equals(Object other) {
		
        if (this == other) return true;
        if ( !( other instanceof PaymentPostSettleProxyStateStatus ) ) return false;
        
		PaymentPostSettleProxyStateStatus cast = (PaymentPostSettleProxyStateStatus) other;
        
        // Each status is compared with != on references, so equality holds only when both
        // instances hold the identical status objects, or both hold null.
        if (postPutCreditCardStatus != cast.postPutCreditCardStatus ) return false;
        if (getPaymentIntentStatus != cast.getPaymentIntentStatus ) return false;
        if (postPaymentIntentStatus != cast.postPaymentIntentStatus ) return false;
        if (putPaymentIntentStatus != cast.putPaymentIntentStatus ) return false;
        if (postPaymentIntentFreeStatus != cast.postPaymentIntentFreeStatus) return false;
        if (paymentStatus != cast.paymentStatus) return false;
        
        return( true );
	}

	@Override
	public int hashCode() {
		
        int result;
        int prime = 31;
        
        // Folds the six hashes with multiplier 31 and counts null as 0. For example, all null
        // gives 0, and only paymentStatus set with hash h gives h.
        result = (postPutCreditCardStatus != null ? postPutCreditCardStatus.hashCode() : 0 );
        result = prime * result + (getPaymentIntentStatus != null ? getPaymentIntentStatus.hashCode() : 0 );
        result = prime * result + (postPaymentIntentStatus != null ? postPaymentIntentStatus.hashCode() : 0 );
        result = prime * result + (putPaymentIntentStatus != null ? putPaymentIntentStatus.hashCode() : 0 );
        result = prime * result + (postPaymentIntentFreeStatus != null ? postPaymentIntentFreeStatus.hashCode() : 0 );
        result = prime * result + (paymentStatus != null ? paymentStatus.hashCode() : 0 );
        
        return( result );
		
   }

	@Override
	public String toString() {
		
		// Lists the fields in constructor order, and string concatenation prints a null status as
		// "null".
		return( "PaymentPostSettleProxyStateStatus(postPutCreditCardStatus=" + this.postPutCreditCardStatus 
				+ ", getPaymentIntentStatus=" + this.getPaymentIntentStatus 
				+ ", postPaymentIntentStatus=" + this.postPaymentIntentStatus 
				+ ", putPaymentIntentStatus=" + this.putPaymentIntentStatus 
				+ ", postPaymentIntentFreeStatus=" + this.postPaymentIntentFreeStatus 
				+ ", paymentStatus=" + this.paymentStatus + ")" );
		
	}
	
}
