/*
 * Punctual variant of the base page: it reuses all of the base wiring and only sets pageIndex to
 * 4.
 */
package com.braredor.ui.sybebex.soldenor

class PostSybebexSoldeNorPunctualFragment : PostSybebexSoldeNorFragment() {

    companion object {
        // The name the pager adapters call.
        fun newInstance() = create()

        fun create(): PostSybebexSoldeNorPunctualFragment {
            return PostSybebexSoldeNorPunctualFragment()
        }
    }

    override val pageIndex: Int = 4
}
