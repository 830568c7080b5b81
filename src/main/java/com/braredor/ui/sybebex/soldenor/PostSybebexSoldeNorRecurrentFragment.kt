package com.braredor.ui.sybebex.soldenor

class PostSybebexSoldeNorRecurrentFragment : PostSybebexSoldeNorFragment() {

    companion object {
        fun create(): PostSybebexSoldeNorRecurrentFragment {
            return PostSybebexSoldeNorRecurrentFragment()
        }
    }

    /**
     * Page index 4; all screen behavior comes from the base fragment.
     */
    override val pageIndex: Int = 4
}
