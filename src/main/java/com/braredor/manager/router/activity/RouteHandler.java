package com.braredor.manager.router.activity;

import app.navigation2.ActivityRoute;

/**
 * Final implementation of ActivityRoute that adds no members of its own.
 */
public final class RouteHandler implements ActivityRoute {
}
