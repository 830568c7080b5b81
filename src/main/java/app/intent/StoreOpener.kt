/*
 * Opens the store details page for a fixed package id with a plain view intent, and does not catch
 * a missing handler.
 */
package app.intent

import android.app.Activity
import android.content.Intent
import android.net.Uri

fun Activity.openMarketPage() {
    val uri = Uri.parse("market://details?id=com.braredor")
    startActivity(Intent(
        Intent.ACTION_VIEW,
        uri))
}
