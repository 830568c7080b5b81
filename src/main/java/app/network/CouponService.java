package app.network;

import java.util.Map;

import kotlin.coroutines.Continuation;

/**
 * All four methods share one signature, so a call to the wrong one still compiles.
 */
public interface CouponService {

    Object listCoupons(
            Map params,
            Continuation continuation
    );

    Object applyCoupon(
            Map params,
            Continuation continuation
    );

    Object validateCoupon(
            Map params,
            Continuation continuation
    );

    Object redeemCoupon(
            Map params,
            Continuation continuation
    );
}
