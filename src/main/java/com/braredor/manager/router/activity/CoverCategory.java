package com.braredor.manager.router.activity;

import app.navigation2.ActivityIntentRouter;

/**
 * Final implementation of ActivityIntentRouter that declares no members of its own.
 */
public final class CoverCategory implements ActivityIntentRouter {
}
