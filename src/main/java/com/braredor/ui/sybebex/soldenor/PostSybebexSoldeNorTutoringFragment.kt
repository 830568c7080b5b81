/*
 * Tutoring variant of the base page: it reuses all of the base wiring and only sets pageIndex to
 * 5.
 */
package com.braredor.ui.sybebex.soldenor

class PostSybebexSoldeNorTutoringFragment : PostSybebexSoldeNorFragment() {

    companion object {
        // The name the pager adapters call.
        fun newInstance() = create()

        fun create(): PostSybebexSoldeNorTutoringFragment {
            return PostSybebexSoldeNorTutoringFragment()
        }
    }

    override val pageIndex: Int = 5
}
