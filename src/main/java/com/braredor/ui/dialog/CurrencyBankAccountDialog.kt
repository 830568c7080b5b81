/*
 * Shows a currency picker whose seven text views each turn a click into a fixed three-letter code,
 * merged into one flow of strings. That flow is wrapped as a CurrencyViewModel.Source and handed
 * to a view model shared at activity scope. Injection runs in onCreate before the view model is
 * first read in onViewCreated, which the lazy factory lookup depends on. Each Flow/FlowCollector
 * pair ignores the clicked value and forwards only its own code. Flows are cold, so the codes and
 * the dismiss step in onEach run only while the view model collects the source.
 */
package com.braredor.ui.dialog

import analytics.PaymentAnalyticsScreen
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.braredor.model.viewmodel.CurrencyViewModel
import com.braredor.ui.util.findFragmentViewById
import com.braredor.ui.widget.TransparentDialogFragment
import com.braredor.util.behavior.clicks
import com.braredor.util.resettable.createResettableLazy
import app.di20.PaymentComponentHolder as ComponentHolder
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import res.Layouts
import res.ViewIds

class CurrencyBankAccountDialog : TransparentDialogFragment() {
  companion object {
    fun newInstance() = CurrencyBankAccountDialog()
  }

  override val layoutResId = Layouts.currency_bank_account_dialog

  /**
   * Scoped to the activity, so other fragments in the same activity get this instance. The first
   * read needs mViewModelFactory already injected and the fragment attached, or activity!! throws.
   */
  private val viewModel: CurrencyViewModel by lazy { ViewModelProviders.of(activity!!, mViewModelFactory).get(CurrencyViewModel::class.java) }

  override val analyticsScreen = PaymentAnalyticsScreen.PaymentBankAccountCurrencyDialogScreen

  /**
   * Set by inject in onCreate; reading it earlier throws because it is lateinit.
   */
  @Inject
  lateinit var mViewModelFactory: ViewModelProvider.Factory

  /**
   * The !! and the cast throw if the layout lacks this id or the view is not a TextView, so read
   * these fields only after the view exists. The other six fields follow the same rule.
   */
  private val eurTextView by createResettableLazy(resettableLazyManager) { findFragmentViewById(ViewIds.eur_text_view)!! as TextView }
  private val gbpTextView by createResettableLazy(resettableLazyManager) { findFragmentViewById(ViewIds.gbp_text_view)!! as TextView }
  private val usdTextView by createResettableLazy(resettableLazyManager) { findFragmentViewById(ViewIds.usd_text_view)!! as TextView }
  private val chfTextView by createResettableLazy(resettableLazyManager) { findFragmentViewById(ViewIds.chf_text_view)!! as TextView }
  private val nokTextView by createResettableLazy(resettableLazyManager) { findFragmentViewById(ViewIds.nok_text_view)!! as TextView }
  private val dkkTextView by createResettableLazy(resettableLazyManager) { findFragmentViewById(ViewIds.dkk_text_view)!! as TextView }
  private val sekTextView by createResettableLazy(resettableLazyManager) { findFragmentViewById(ViewIds.sek_text_view)!! as TextView }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Injection runs before super.onCreate, so the factory is in place before any later lifecycle
    // code reads viewModel. context!! throws if the fragment is not attached.
    ComponentHolder.getComponent(context!!).inject(this)
    super.onCreate(savedInstanceState)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Each click emits its currency code; any choice closes the dialog.
    val flows = merge(
      EurFlow(eurTextView.clicks()),
      GbpFlow(gbpTextView.clicks()),
      UsdFlow(usdTextView.clicks()),
      ChfFlow(chfTextView.clicks()),
      NokFlow(nokTextView.clicks()),
      DkkFlow(dkkTextView.clicks()),
      SekFlow(sekTextView.clicks())
    )
      .onEach {
        closeWithDismiss()
      }

    // Adding the source subscribes to nothing by itself. Clicks produce codes, and the dialog
    // closes, only once the view model collects this flow.
    viewModel.addSource(FlowSource(flows))
  }

  /**
   * Adapts the merged flow to the view model's Source interface and returns the same flow instance
   * on each call.
   */
  private class FlowSource(
    private val flow: Flow<String>
  ) : CurrencyViewModel.Source {
    override fun flow() = flow
  }

  /**
   * Each collect call starts a new collection of the click flow in the collector's coroutine.
   * Every upstream value becomes "EUR".
   */
  private class EurFlow(private val source: Flow<Any?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
      source.collect(EurFlowCollector(collector))
    }
  }

  /**
   * The clicked value is ignored. Because emit suspends until the downstream collector returns, a
   * slow consumer delays the next click.
   */
  private class EurFlowCollector(private val collector: FlowCollector<String>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
      collector.emit("EUR")
    }
  }
  
  /**
   * Same mapping as EurFlow, emitting "GBP".
   */
  private class GbpFlow(private val source: Flow<Any?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
      source.collect(GbpFlowCollector(collector))
    }
  }

  private class GbpFlowCollector(private val collector: FlowCollector<String>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
      collector.emit("GBP")
    }
  }

  private class UsdFlow(private val source: Flow<Any?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
      source.collect(UsdFlowCollector(collector))
    }
  }

  private class UsdFlowCollector(private val collector: FlowCollector<String>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
      collector.emit("USD")
    }
  }

  /**
   * Same mapping as EurFlow, emitting "CHF".
   */
  private class ChfFlow(private val source: Flow<Any?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
      source.collect(ChfFlowCollector(collector))
    }
  }

  private class ChfFlowCollector(private val collector: FlowCollector<String>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
      collector.emit("CHF")
    }
  }

  private class NokFlow(private val source: Flow<Any?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
      source.collect(NokFlowCollector(collector))
    }
  }

  private class NokFlowCollector(private val collector: FlowCollector<String>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
      collector.emit("NOK")
    }
  }

  private class DkkFlow(private val source: Flow<Any?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
      source.collect(DkkFlowCollector(collector))
    }
  }

  private class DkkFlowCollector(private val collector: FlowCollector<String>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
      collector.emit("DKK")
    }
  }
  
  /**
   * Same mapping as EurFlow, emitting "SEK". It is the last of the seven code wrappers merged in
   * onViewCreated.
   */
  private class SekFlow(private val source: Flow<Any?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
      source.collect(SekFlowCollector(collector))
    }
  }

  private class SekFlowCollector(private val collector: FlowCollector<String>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
      collector.emit("SEK")
    }
  }
}
