/*
 * Opens the sybebex post, edit and duplicate screens and shows the price-unit and tag dialogs.
 * Every generation entry point funnels into openPostSybebex, which starts for a result only when
 * given a request code and then sets an enter animation. The edit and duplicate openers make the
 * same result choice. Dialogs are shown in a transaction that removes any fragment under the same
 * tag and adds to the back stack.
 */
package com.braredor.manager.router.activity

import androidx.fragment.app.FragmentActivity
import app.navigation2.BabysittingNavigator
import app.navigation2.GenerationRouter
import com.braredor.ui.sybebex.duplicate.DuplicateSybebexActivity
import com.braredor.ui.sybebex.edit.EditSybebexActivity
import com.braredor.ui.sybebex.post.PostSybebexActivity
import com.braredor.ui.sybebex.priceunit.SybebexPriceUnitDialog
import com.braredor.ui.sybebex.tag.SybebexTagAllDialog
import com.braredor.ui.sybebex.tag.SybebexTagCustomDialog
import resources.AnimIds

class SybebexRouter : BabysittingNavigator, GenerationRouter {
    // The generation forms open the same post screen, which takes no subject or locale.
    override fun startGeneration(activity: FragmentActivity) = openPostSybebex(activity, null)

    override fun startSubjectGeneration(activity: FragmentActivity, code: Int?, label: String?, localeCode: String?) =
        openPostSybebex(activity, null)

    override fun startLocaleGeneration(activity: FragmentActivity, localeCode: String?) = openPostSybebex(activity, null)

    /**
     * This is the only generation form that forwards a request code, so it is the only one that
     * gets a result back.
     */
    override fun startGenerationActivity(activity: FragmentActivity, requestCode: Int) = openPostSybebex(activity, requestCode)

    override fun openPostSybebex(activity: FragmentActivity, requestCode: Int?) {
        val intent = PostSybebexActivity.newIntent(activity)
        // A null request code means a plain start with no result; any non-null value, 0 included,
        // starts for a result.
        if (requestCode != null) activity.startActivityForResult(intent, requestCode)
        else activity.startActivity(intent)
        // Called after the start so the enter animation applies to the screen just launched; the 0
        // means no exit animation for the current one.
        activity.overridePendingTransition(AnimIds.enterAnim, 0)
    }

    override fun showPriceUnitDialog(activity: FragmentActivity) {
        // Reuses the replace-under-tag transaction, so a second call swaps out an open price-unit
        // dialog instead of adding another.
        SybebexPriceUnitDialog.newInstance().show(activity.supportFragmentManager.beginTransaction().let {
            it.setReorderingAllowed(true)
            val prev = activity.supportFragmentManager.findFragmentByTag("sybebex_price_unit")
            if (prev != null) {
                it.remove(prev)
            }
            it.addToBackStack(null)
            it
        }, "sybebex_price_unit")
    }

    override fun showTagAllDialog(activity: FragmentActivity, priceUnit: Int?, priceHour: String?, priceDay: String?) {
        // The price unit and both price strings are handed to the dialog as given, nulls included.
        SybebexTagAllDialog.newInstance(priceUnit, priceHour, priceDay).show(activity.supportFragmentManager.beginTransaction().let {
            it.setReorderingAllowed(true)
            val prev = activity.supportFragmentManager.findFragmentByTag("sybebex_tag_all")
            if (prev != null) {
                it.remove(prev)
            }
            it.addToBackStack(null)
            it
        }, "sybebex_tag_all")
    }

    override fun showTagCustomDialog(activity: FragmentActivity, tag: String?) {
        // A null tag is passed through unchanged.
        SybebexTagCustomDialog.newInstance(tag).show(activity.supportFragmentManager.beginTransaction().let {
            it.setReorderingAllowed(true)
            val prev = activity.supportFragmentManager.findFragmentByTag("sybebex_tag_custom")
            if (prev != null) {
                it.remove(prev)
            }
            it.addToBackStack(null)
            it
        }, "sybebex_tag_custom")
    }

    /**
     * Unlike openPostSybebex, no transition is overridden here.
     */
    override fun openEditSybebex(activity: FragmentActivity, id: Int, babysitterId: Int?, requestCode: Int?) {
        val intent = EditSybebexActivity.createIntent(activity, id, babysitterId)
        if (requestCode != null) activity.startActivityForResult(intent, requestCode)
        else activity.startActivity(intent)
    }

    override fun openDuplicateSybebex(activity: FragmentActivity, id: Int, babysitterId: Int?, requestCode: Int?) {
        // Makes the same start-for-result choice as openEditSybebex, aimed at the duplicate screen
        // with the same id and babysitter arguments.
        val intent = DuplicateSybebexActivity.createIntent(activity, id, babysitterId)
        if (requestCode != null) activity.startActivityForResult(intent, requestCode)
        else activity.startActivity(intent)
    }

}
