/*
 * Declares how an activity is attached and how its results and incoming intents are handed on, on
 * top of AuthHandler.
 */
package app.activity;

import android.app.Activity;
import android.content.Intent;

import app.auth.AuthHandler;

public interface ActivityResultHandler extends AuthHandler {
    void attachActivity(Activity activity);
    void onActivityResult(int requestCode, int resultCode, Intent intent);
    void handleIntent(Intent intent);
}
