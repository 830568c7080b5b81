/*
 * Callbacks for a sign-in of a given SsoType: an error code, a loaded notice, or a resulting
 * AuthToken.
 */
package com.braredor.manager;

import app.auth.AuthToken;
import app.auth.SsoType;

import com.braredor.manager.sso.SSOErrorCode;

public interface SSOListener {
    void onError(SSOErrorCode ssoErrorCode, SsoType ssoType);

    void onLoaded(SsoType ssoType);

    void onResponse(AuthToken authToken, SsoType ssoType);
}
