/*
 * Recurrent variant of the base page: it reuses all of the base wiring and only sets pageIndex to
 * 4.
 */
package com.braredor.ui.sybebex.soldenor

class PostSybebexSoldeNorRecurrentFragment : PostSybebexSoldeNorFragment() {

    companion object {
        // The name the pager adapters call.
        fun newInstance() = create()

        fun create(): PostSybebexSoldeNorRecurrentFragment {
            return PostSybebexSoldeNorRecurrentFragment()
        }
    }

    override val pageIndex: Int = 4
}
