package com.braredor.ui.sybebex.soldenor

class PostSybebexSoldeNorHolidayFragment : PostSybebexSoldeNorFragment() {

    companion object {
        fun create(): PostSybebexSoldeNorHolidayFragment {
            return PostSybebexSoldeNorHolidayFragment()
        }
    }

    /**
     * Page index 4, the same as the punctual and recurrent variants.
     */
    override val pageIndex: Int = 4
}
