/*
 * Four suspend-style coupon calls with the same shape, a parameter map plus a Continuation
 * returning Object. Because the signatures match, the types alone cannot catch a call to the wrong
 * one, so callers must choose by method name.
 */
package app.network;

import java.util.Map;

import kotlin.coroutines.Continuation;

public interface CouponService {

    Object listCoupons(
            Map<String, ?> params,
            Continuation continuation
    );

    Object applyCoupon(
            Map<String, ?> params,
            Continuation continuation
    );

    Object validateCoupon(
            Map<String, ?> params,
            Continuation continuation
    );

    Object redeemCoupon(
            Map<String, ?> params,
            Continuation continuation
    );
}
