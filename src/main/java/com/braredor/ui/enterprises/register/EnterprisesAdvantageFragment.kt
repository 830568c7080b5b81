package com.braredor.ui.enterprises.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.di20.EnterprisesComponentHolder as ComponentHolderL
import com.braredor.kmm.client.remote.RemoteConfigClient
import com.braredor.ui.enterprises.EnterprisesActivity
import com.braredor.ui.enterprises.R
import com.braredor.ui.util.findView
import com.braredor.util.resettable.ResettableManager
import com.braredor.util.resettable.createResettableLazy
import com.braredor.util.resettable.createResettableManager
import javax.inject.Inject

class EnterprisesAdvantageFragment : Fragment() {

   @Inject
   lateinit var mRemoteConfig: RemoteConfigClient

   private val resettableHolder: ResettableManager = createResettableManager()

   private val registerAdvantageComponent: TermsTextBinder by resettableHolder.createResettableLazy {
      TermsTextBinder.TermsTextBinderImpl(findView(R.id.category_enterprises_terms_txt)!! as TextView)
   }

   override fun onCreate(savedInstanceState: Bundle?) {
      // Injects before super.onCreate so mRemoteConfig is set before any later callback reads it.
      // context is non-null here because the fragment is attached.
      ComponentHolderL.getComponent(context!!).inject(this)
      super.onCreate(savedInstanceState)
   }

   override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
      super.onCreateView(inflater, container, savedInstanceState)
      val view = inflater.inflate(R.layout.b_enterprises_registration_adavantage_fragment_ui, container, false)
      // Resets the resettable lazies, so a recreated view makes the binder look up the new terms
      // TextView instead of reusing one from a destroyed view.
      resettableHolder.resetAll()
      return view
   }

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)
      // The host must be an EnterprisesActivity, or this cast throws.
      registerAdvantageComponent.bind(activity as EnterprisesActivity, mRemoteConfig)
   }

   companion object {
      fun newInstance() = EnterprisesAdvantageFragment()
   }
}
