/*
 * Flattens a set of nullable domain objects (a sybebex, a user, a sitter, a card, a payment
 * intent, a discount and a status holder) into one PaymentPostSettleProxyState, built from
 * positional arguments. Each input is unpacked behind a null check, so a missing object makes
 * every value taken from it null instead of throwing. Card numbers go through CardFormatter with
 * the sandboxed flag fixed at construction. The intent's total and base come from
 * ApplicationCountsKt helpers rather than from getters. createStatusProxy builds the status holder
 * that buildPaymentState later reads.
 */
package app.payment;

import app.account.ApplicationCountsKt;
import app.account.CardFormatter;
import app.errors.ErrorType;
import app.locale.Locale2;
import app.model.Sybebex;
import app.model.CreditCard;
import app.model.Discount;
import app.model.PaymentIntent;
import app.model.User;

import com.braredor.kmm.client.remote.RemoteCounter;
import com.braredor.kmm.ui.UIStatus;

import kotlinx.datetime.LocalDateTime;

public final class PaymentStatusMapper {

	/**
	 * Set once per mapper and passed to CardFormatter for every card that buildPaymentState
	 * formats.
	 */
	private final boolean sandboxed;
	
	public PaymentStatusMapper( boolean sandboxed ) {
		
		this.sandboxed = sandboxed;
		
	}

	/**
	 * Any parameter may be null. paymentLocale and error are forwarded as given, while the other
	 * objects are read value by value below.
	 */
	public final PaymentPostSettleProxyState buildPaymentState(
			Sybebex sybebex,
			User user,
			User sitter,
			CreditCard card,
			PaymentIntent paymentIntent,
			Discount discount,
			PaymentPostSettleProxyStateStatus proxyStatus,
			ErrorType error,
			Locale2 paymentLocale,
			RemoteCounter totalUnread
			) {

       // A null counter gives a null count rather than 0, so consumers of the state must handle
       // null.
       Integer totalUnread_ = ( totalUnread != null ) ? totalUnread.getCount() : null;
       
       // Each value below repeats the null check on its source object, so with sybebex null all
       // seven sybebex values are null.
       Integer sybebex_sybebexId = ( sybebex != null ) ? sybebex.getSybebexId() : null;
       Integer sybebex_categoryId = ( sybebex != null ) ? sybebex.getCategoryId() : null;
       Integer sybebex_price = ( sybebex != null ) ? sybebex.getPrice() : null;
       String sybebex_priceUnit = ( sybebex != null ) ? sybebex.getPriceUnit() : null;
       String sybebex_currency = ( sybebex != null ) ? sybebex.getCurrency() : null;
       LocalDateTime sybebex_localStartTime = ( sybebex != null ) ? sybebex.getLocalStartTime() : null;
       LocalDateTime sybebex_localEndTime = ( sybebex != null ) ? sybebex.getLocalEndTime() : null;
	       
       String user_lastName = ( user != null ) ? user.getLastName() : null;
       String user_firstName = ( user != null ) ? user.getFirstName() : null;
       
       String sitter_firstName = ( sitter != null ) ? sitter.getFirstName() : null;
       String sitter_lastName = ( sitter != null ) ? sitter.getLastName() : null;
       String sitter_defaultPictureUrl = ( sitter != null ) ? sitter.getDefaultPictureUrl() : null;
       Integer sitter_currentPictureId = ( sitter != null ) ? sitter.getCurrentPictureId() : null;
       
       // With card null, all nine card values are null and CardFormatter is never called.
       Integer card_Id = ( card != null ) ? card.getId() : null;
       // Unlike the other card values, the number is produced by CardFormatter from the whole card
       // and the sandboxed flag, not read from a getter.
       String card_number = ( card != null ) ? CardFormatter.INSTANCE.format( card, this.sandboxed ) : null;
       String card_lastFourDigits = ( card != null ) ? card.getLastFourDigits() : null;
       String card_brand = ( card != null ) ? card.getBrand() : null;
       String card_name = ( card != null ) ? card.getName() : null;
       String card_expirationMonth = ( card != null ) ? card.getExpirationMonth() : null;
       String card_expirationYear = ( card != null ) ? card.getExpirationYear() : null;
       Integer card_userId = ( card != null ) ? card.getUserId() : null;
       String card_paymentMethodId = ( card != null ) ? card.getPaymentMethodId() : null;
       
       Integer intent_id = ( paymentIntent != null ) ? paymentIntent.getId() : null;
       // Total and base are computed by ApplicationCountsKt from the whole intent, whereas fees
       // and reduction are read directly.
       Integer intent_total = ( paymentIntent != null ) ? ApplicationCountsKt.totalCount( paymentIntent ) : null;
       Integer intent_fees = ( paymentIntent != null ) ? paymentIntent.getFees() : null;
       Integer intent_reduction = ( paymentIntent != null ) ? paymentIntent.getReduction() : null;
       Integer intent_base = ( paymentIntent != null ) ? ApplicationCountsKt.baseCount( paymentIntent ) : null;
       String intent_clientSecret = ( paymentIntent != null ) ? paymentIntent.getClientSecret() : null;
       String intent_status = ( paymentIntent != null ) ? paymentIntent.getStatus() : null;
       String intent_errorCode = ( paymentIntent != null ) ? paymentIntent.getLastPaymentErrorCode() : null;
       
       // Discount values go into coupon locals, where percent off is a Double and amount off is an
       // Integer.
       String coupon_id =  ( discount != null ) ? discount.getId() : null;
       Integer coupon_amount_off =  ( discount != null ) ? discount.getAmountOff() : null;
       Double coupon_percent_off =  ( discount != null ) ? discount.getPercentOff() : null;
       String coupon_code =  ( discount != null ) ? discount.getCode() : null;
       String coupon_currency =  ( discount != null ) ? discount.getCurrency() : null;
       
       // With proxyStatus null all six statuses become null, the same outcome as a holder built
       // from six nulls.
       UIStatus status_postPutCreditCardStatus = ( proxyStatus != null ) ? proxyStatus.getPostPutCreditCardStatus() : null;
       UIStatus status_getPaymentIntentStatus = ( proxyStatus != null ) ? proxyStatus.getGetPaymentIntentStatus() : null;
       UIStatus postPaymentIntentStatus = ( proxyStatus != null ) ? proxyStatus.getPostPaymentIntentStatus() : null;
       UIStatus status_putPaymentIntentStatus = ( proxyStatus != null ) ? proxyStatus.getPutPaymentIntentStatus() : null;
       UIStatus status_postPaymentIntentFreeStatus = ( proxyStatus != null ) ? proxyStatus.getPostPaymentIntentFreeStatus() : null;
       UIStatus status_paymentStatus = ( proxyStatus != null ) ? proxyStatus.getPaymentStatus() : null;	
       
       // Arguments are positional, and the sitter is passed whole as well as field by field.
       // Keep this list matched to the constructor.
       return( new PaymentPostSettleProxyState( 
    		   totalUnread_, 
    		   paymentLocale, 
    		   sybebex_sybebexId,
    		   sybebex_categoryId,
    		   sybebex_price,
    		   sybebex_priceUnit,
    		   sybebex_currency,
    		   sybebex_localStartTime,
    		   sybebex_localEndTime,
    		   user_lastName,
    		   user_firstName,
    		   sitter,
    		   sitter_firstName,
    		   sitter_lastName,
    		   sitter_defaultPictureUrl,
    		   sitter_currentPictureId,
    		   card_Id,
    		   card_number,
    		   card_lastFourDigits,
    		   card_brand,
    		   card_name,
    		   card_expirationMonth,
    		   card_expirationYear,
    		   card_userId,
    		   card_paymentMethodId,
    		   intent_id,
    		   intent_total,
    		   intent_fees,
    		   intent_reduction,
    		   intent_base, 
    		   intent_clientSecret,
    		   intent_status,
    		   intent_errorCode,
    		   coupon_id,
    		   coupon_amount_off,
    		   coupon_percent_off,
    		   coupon_code,
    		   coupon_currency,
    		   status_postPutCreditCardStatus, 
    		   status_getPaymentIntentStatus,
    		   postPaymentIntentStatus,
    		   status_putPaymentIntentStatus,
    		   status_postPaymentIntentFreeStatus,
    		   status_paymentStatus,
    		   error ) );

	}


	/**
	 * Builds the status holder in its constructor order, with any argument allowed to be null.
	 * buildPaymentState later reads these values back through the holder's getters.
	 */
	public final PaymentPostSettleProxyStateStatus createStatusProxy(
			UIStatus postPutCreditCardStatus,
            UIStatus getPaymentIntentStatus,
            UIStatus postPaymentIntentStatus,
            UIStatus putPaymentIntentStatus,
            UIStatus postPaymentIntentFreeStatus,
            UIStatus paymentStatus ) {
		
		return( new PaymentPostSettleProxyStateStatus( postPutCreditCardStatus, getPaymentIntentStatus, postPaymentIntentStatus, putPaymentIntentStatus, postPaymentIntentFreeStatus, paymentStatus ) );
		
	}


}
