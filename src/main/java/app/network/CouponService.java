package app.network;

import java.util.Map;

import kotlin.coroutines.Continuation;

/**
 * All four methods share one signature, so a call to the wrong one still compiles.
 */
public interface CouponService {

    Object listCoupons(
            Map<String, String> params,
            Continuation continuation
    );

    Object applyCoupon(
            Map<String, String> params,
            Continuation continuation
    );

    Object validateCoupon(
            Map<String, String> params,
            Continuation continuation
    );

    Object redeemCoupon(
            Map<String, String> params,
            Continuation continuation
    );
}
