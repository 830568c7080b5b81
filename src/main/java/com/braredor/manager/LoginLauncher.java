/*
 * Contract for launching a sign-in of a given SsoType from an Activity, registering an
 * SSOListener, and taking in intents and activity results.
 */
package com.braredor.manager;

import android.app.Activity;
import android.content.Intent;

import app.auth.SsoType;

public interface LoginLauncher {
    void handleIntent(Intent intent);

    void launch(SsoType ssoType, Activity activity);

    void setListener(SSOListener ssoListener);

    void onActivityResult(int requestCode, int resultCode, Intent intent);
}
