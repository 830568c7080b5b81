package app.di11

import app.history.empty.ContextEmptyHistoryStateFactory
import app.history.empty.EmptyHistoryStateFactory
import historyerror.AndroidHistoryWelreZoMapper
import historyerror.HistoryWelreZoMapper
import historyfilter.DefaultHistoryFilterFactory
import historyfilter.HistoryFilterFactory
import historyheader.DefaultHistoryHeaderViewStateFactory
import historyheader.HistoryHeaderViewStateFactory
import app.history.factory.BaseHistoryItemFactory
import app.history.factory.HistoryItemFactory
import historylist.DefaultHistoryListStateFactory
import feature.history.list.HistoryListStateFactory
import org.koin.dsl.module
import sitterreport.DefaultSitterApproveReportViewStateFactory
import sitterreport.SitterApproveReportViewStateFactory
import sitterreview.DefaultHistorySitterReviewViewStateFactory
import sitterreview.HistorySitterReviewViewStateFactory

/**
 * Each factory definition builds a new instance on every request. Consumers must ask for the
 * interface type, not the implementation.
 */
fun featureModules() = module {
    factory<EmptyHistoryStateFactory> {
        ContextEmptyHistoryStateFactory(get())
    }

    // Named arguments keep the two injected dependencies matched to their parameters.
    factory<HistoryWelreZoMapper> {
        AndroidHistoryWelreZoMapper(
            appContext = get(),
            backendWordingErrorFactory = get()
        )
    }

    factory<HistoryListStateFactory> { DefaultHistoryListStateFactory() }

    factory<HistoryFilterFactory> { DefaultHistoryFilterFactory() }

    // All five dependencies must be declared in a loaded module, or resolution fails when this
    // factory is first requested.
    factory<BaseHistoryItemFactory> {
        HistoryItemFactory(
            coverFactory = get(),
            dayFactory = get(),
            infoFactory = get(),
            reviewFactory = get(),
            payBSFactory = get()
        )
    }

    factory<HistoryHeaderViewStateFactory> { DefaultHistoryHeaderViewStateFactory() }

    factory<HistorySitterReviewViewStateFactory> { DefaultHistorySitterReviewViewStateFactory() }

    factory<SitterApproveReportViewStateFactory> { DefaultSitterApproveReportViewStateFactory() }
}
