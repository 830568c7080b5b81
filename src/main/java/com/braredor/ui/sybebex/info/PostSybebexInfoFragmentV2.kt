/*
 * Runs the info step of a form: it hides the header image views, then wires lazily built view
 * components to a shared SybebexFormViewModel and to four activity-scoped helper view models.
 * Component events write into the form's LiveData, and the view models' outputs drive the
 * components back. Navigation goes through coordinator. Results come back through a fragment
 * result listener for the tag and through onActivityResult for the address and the punctual price
 * unit, and these feed addressResult, punctualPriceUnit or viewModel.tag. Injection in onCreate
 * must come before any view model access, and the components need the fragment view, so all
 * binding starts in onViewCreated.
 */
package com.braredor.ui.sybebex.info

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import child.ui.ClickEvent
import com.braredor.kmm.client.remote.RemoteUrls
import com.braredor.manager.UserSessionManager
import com.braredor.manager.analytics.AnalyticsFragment
import com.braredor.model.viewmodel.SybebexFormViewModel
import com.braredor.model.viewmodel.address.AddressFormViewModel
import com.braredor.model.viewmodel.address.AddressUpdateViewModel
import com.braredor.model.viewmodel.child.ChildViewModel
import com.braredor.ui.address.field.AddressField
import com.braredor.ui.sybebex.component.LoadingButtonView as SybebexCTAInfo
import com.braredor.ui.sybebex.component.AppPaymentToggleView as SybebexInfoAppPaymentDesiredComponent
import com.braredor.ui.sybebex.component.DescriptionInputView as SybebexInfoDescriptionComponent
import com.braredor.ui.sybebex.component.info.address.InfoAddressView as SybebexInfoAddressComponent
import com.braredor.ui.sybebex.component.info.cover.address.AddressView as SybebexCoverAddressComponent
import com.braredor.ui.sybebex.component.info.cover.category.CoverCategoryView as SybebexCoverCategoryComponent
import com.braredor.ui.sybebex.component.info.cover.price.SybebexCoverPriceComponent
import com.braredor.ui.sybebex.component.info.cover.subject.InfoCoverSubjectView as SybebexCoverSubjectComponent
import com.braredor.ui.sybebex.component.info.price.PriceInfoView as SybebexInfoPriceComponent
import com.braredor.ui.sybebex.component.info.priceunit.PriceUnitView as SybebexInfoPriceUnitComponent
import com.braredor.ui.child.ChildView as ChildListComponent
import com.braredor.util.resettable.createResettableLazy
import com.braredor.util.resettable.createResettableManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.di20.SybebexComponentHolder as ComponentHolder
import app.model.Address
import navigation.ViewActions
import yz.PriceUnitViewModel
import resources.R
import app.account.SubjectType

abstract class PostSybebexInfoFragmentV2 : AnalyticsFragment() {
  /**
   * Each view component below is registered with this manager through createResettableLazy, so
   * they are tracked together.
   */
  protected val resettables = createResettableManager()

  companion object {}

  // Main View Model
  protected val viewModel: SybebexFormViewModel by lazy {
    val factory = mViewModelFactory
    val activity = activity!!
    val viewModelProvider = ViewModelProviders.of(activity, factory)
    val viewModel = viewModelProvider.get(SybebexFormViewModel::class.java)
    viewModel
  }

  /**
   * These three are filled by the inject call in onCreate; reading them earlier throws
   * UninitializedPropertyAccessException.
   */
  lateinit var mViewModelFactory : ViewModelProvider.Factory
  lateinit var coordinator : ViewActions
  lateinit var requestConfig : RemoteUrls

  /**
   * Each is created with the injected factory on first access and lives as long as the activity,
   * so first access must follow onCreate.
   */
  private val priceUnitViewModel: PriceUnitViewModel by activityViewModels { mViewModelFactory }
  private val childViewModel: ChildViewModel by activityViewModels { mViewModelFactory }
  private val addressViewModel: AddressFormViewModel by activityViewModels { mViewModelFactory }
  private val addressLookupViewModel: AddressUpdateViewModel by activityViewModels { mViewModelFactory }

  /**
   * Each component wraps the fragment's root view, so its first access needs a non-null view;
   * view!! throws before onCreateView or after the view is gone.
   */
  private val infoCoverCategoryComponent : SybebexCoverCategoryComponent by createResettableLazy(resettables) { SybebexCoverCategoryComponent.CoverCategoryViewImpl(view!!) }
  private val infoCoverAddressComponent : SybebexCoverAddressComponent by createResettableLazy(resettables) { SybebexCoverAddressComponent.AddressViewImpl(view!!) }
  private val infoCoverPriceComponent : SybebexCoverPriceComponent by createResettableLazy(resettables) { SybebexCoverPriceComponent.CoverPriceViewImpl(view!!) }
  private val infoCoverSubjectComponent : SybebexCoverSubjectComponent by createResettableLazy(resettables) { SybebexCoverSubjectComponent.InfoCoverSubjectViewImpl(view!!) }

  protected val infoCTAComponent : SybebexCTAInfo by createResettableLazy(resettables) { SybebexCTAInfo.ViewLoadingButton(view!!) }
  // The name the type-specific info pages read.
  protected val infoCTAComponent2: SybebexCTAInfo get() = infoCTAComponent

  var bottomSheet : BottomSheetDialogFragment? = null
    private set

  private val infoAddressComponent : SybebexInfoAddressComponent by createResettableLazy(resettables) { SybebexInfoAddressComponent.InfoAddressViewImpl(view!!) }
  private val infoDescriptionComponent : SybebexInfoDescriptionComponent by createResettableLazy(resettables) { SybebexInfoDescriptionComponent.ViewDescriptionInput(view!!) }
  private val infoAppPaymentDesiredComponent : SybebexInfoAppPaymentDesiredComponent by createResettableLazy(resettables) { SybebexInfoAppPaymentDesiredComponent.ViewAppPaymentToggle(view!!) }

  private val infoPriceComponent : SybebexInfoPriceComponent by createResettableLazy(resettables) { SybebexInfoPriceComponent.PriceViewImpl(view!!) }
  private val infoPriceUnitComponent : SybebexInfoPriceUnitComponent by createResettableLazy(resettables) { SybebexInfoPriceUnitComponent.PriceUnitViewImpl(view!!) }
  private val infoChildComponent : ChildListComponent by createResettableLazy(resettables) { ChildListComponent.ChildViewImpl(view!!) }

  /**
   * Written only by onActivityResult and passed as selectedAddress to both address view models, so
   * one picked address reaches both.
   */
  private val addressResult = MutableLiveData<Address>()

  override fun onCreate(savedInstanceState: Bundle?) {
    // Injection runs before super.onCreate, so the lateinit fields are set before anything later
    // in the lifecycle reads them.
    ComponentHolder.getComponent(context!!).inject(this)
    super.onCreate(savedInstanceState)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // If a bottom sheet is present and added, its answer is returned as it is, even false. Only a
    // null or unattached sheet falls back to super.
    return bottomSheet?.takeIf { it.isAdded }?.onOptionsItemSelected(item) ?: super.onOptionsItemSelected(item)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The five header views are hidden on every view creation.
    view.findViewById<View>(R.id.mainImageBackgroundImageView).visibility = View.GONE
    view.findViewById<View>(R.id.mainImageTitleTextView).visibility = View.GONE
    view.findViewById<View>(R.id.mainImageSubtitleTextView).visibility = View.GONE
    view.findViewById<View>(R.id.mainImageSubtitleIcon).visibility = View.GONE
    view.findViewById<View>(R.id.mainImageCategoryTextView).visibility = View.GONE

    // These bind with viewLifecycleOwner, so they can only run once the view exists. Each new view
    // creation binds them again.
    bindPriceUnitComponent()
    bindAddressViewModels()
    bindChildComponent()

    infoCoverCategoryComponent.observeCoverCategory(viewModel.coverCategory, this)
    infoCoverAddressComponent.observeSubtitle(viewModel.coverAddress, this)
    infoCoverPriceComponent.observeCoverPrice(viewModel.coverPrice, this)
    infoCoverSubjectComponent.observeSubject(viewModel.coverSubject, this)
    infoPriceComponent.observeData(activity, viewModel.priceType, viewModel.priceInfo, viewModel.priceInfoSummary, this)

    // Cover address clicks and address-field clicks (in bindAddressViewModels) both push into
    // unitEvent, and showPriceUnitPicker reacts to either one.
    infoCoverAddressComponent.bindClicks().clickObserver.observe(viewLifecycleOwner) { unitEvent.value = it }
    infoCoverSubjectComponent.bindClick().clickObserver.observe(viewLifecycleOwner) { openTagSelection() }

    infoPriceComponent.bindEvents().let {
      // Values from the price component go into viewModel.price, and its focus flag goes into
      // viewModel.priceMultiplier.
      it.priceObserver.observe(viewLifecycleOwner) { setTagType(it) }
      it.priceFocusObserver.observe(viewLifecycleOwner) { isFocus ->
        setFlagValue(isFocus)
      }
    }

    infoAppPaymentDesiredComponent.bind(viewModel.appPaymentDesired, this)
    infoDescriptionComponent.bind(viewModel.description, this)
    infoCTAComponent.bind(viewModel.isCopy, viewModel.loadingState, this)

    // Registered on the activity's fragment manager with this fragment as owner. A result posted
    // under this key reaches handleTagResult only while this fragment is started.
    requireActivity().supportFragmentManager.setFragmentResultListener(
      "sybebex_tag_all_confirm",
      this
    ) { _, bundle -> handleTagResult(bundle) }
  }

  private fun openTagSelection() {
    // Passes the current tag and custom tag so the selection screen starts from them.
    coordinator.showTagSelection(requireActivity(), viewModel.tag.value, viewModel.customTag.value)
  }

  private fun setTagType(type: Int?) {
    viewModel.price.value = type
  }

  private fun setFlagValue(isFocus: Boolean?) {
    viewModel.priceMultiplier.value = isFocus
  }

  /**
   * Filled from onActivityResult and handed to priceUnitViewModel as priceValue.
   */
  private val punctualPriceUnit =  MutableLiveData<String>()
  private val unitEvent = MutableLiveData<Unit>()

  private fun bindPriceUnitComponent() {
    val events = infoPriceUnitComponent.setupClickListener()
    // Three outputs are routed below: customLabel goes to the component, priceUnitLabel goes to
    // viewModel.priceUnit through setPriceValue, and hasCustom goes to viewModel.titleInput
    // through setPriceUnitLabel.
    val output = priceUnitViewModel.bind(object : PriceUnitViewModel.PriceUnitInput {

      override val sybebex = viewModel.pendingTag
      override val deleteable = viewModel.sybebexDetail
      override val priceUnitState = viewModel.priceType
      override val priceValue = punctualPriceUnit
    }, viewLifecycleOwner)

    events.calendarObserver.observe(viewLifecycleOwner, ::openPriceUnitSelection)
    infoPriceUnitComponent.observePriceUnit(activity, output.customLabel, this)
    output.priceUnitLabel.observe(viewLifecycleOwner, ::setPriceValue)
    output.hasCustom.observe(viewLifecycleOwner, ::setPriceUnitLabel)
  }

  private fun openPriceUnitSelection(unit: Unit?) {
    // LiveData observers can receive null; a null event opens nothing.
    if (null == unit)
      return

    coordinator.showPriceUnitSelection(requireActivity())
  }

  private fun showPriceUnitPicker(unit: Unit?) {
    if (null == unit)
      return

    (activity ?: return).let {
      coordinator.showChildCountPicker(it, viewModel.startAddressId.value, false)
    }
  }

  private fun bindAddressViewModels() {
    val events = infoAddressComponent.events

    // Both address view models get the same floor, code and selectedAddress streams, so one input
    // updates both. This one also takes submitEvent as its save trigger.
    addressLookupViewModel.bind(object : AddressUpdateViewModel.AddressUpdateInput {
      override val floor = events.floorObserver
      override val selectedAddress = addressResult
      override val code = events.codeObserver
      override val saveRequest = viewModel.submitEvent
    }, viewLifecycleOwner)

    addressViewModel.bind(object : AddressFormViewModel.AddressFormInput {
      override val userAddress = viewModel.pendingTag
      override val saveRequest =  viewModel.sybebexDetail
      override val floor = events.floorObserver
      override val selectedAddress = addressResult
      override val location =  viewModel.priceType
      override val code = events.codeObserver
    }, viewLifecycleOwner).let {
      events.addressClickObserver.observe(viewLifecycleOwner) { unitEvent.value = it }
      viewModel.setChildCount(it.addressId)
      viewModel.setTimeZone(it.timeZone)
      // unitEvent gets one observer per view creation, tied to the view lifecycle.
      unitEvent.observe(viewLifecycleOwner,::showPriceUnitPicker)
      infoAddressComponent.bind(it.formState, this)
      it.address.observe(viewLifecycleOwner, ::setAddressValue)
      it.displayText.observe(viewLifecycleOwner, ::setSubjectValue)
    }
  }

  private fun bindChildComponent() {
    val events = infoChildComponent.createChildParams()

    // Built from form streams plus the component's toggle events, and bound after the click
    // observers are attached.
    val input = object : ChildViewModel.ChildViewModelInput {
      override val selection = viewModel.pendingTag
      override val info = viewModel.sybebexDetail
      override val toggle =  events.childChangeObs
      override val options =  viewModel.priceType
    }
    events.addChildObs.observe(viewLifecycleOwner, ::openChildPicker)
    events.modifyChildObs.observe(viewLifecycleOwner, ::selectCategory)
    childViewModel.bind(input, viewLifecycleOwner).let {
      // Pending ids go to setRecurringDays, and the UI state drives the list adapter, which also
      // receives requestConfig.
      viewModel.setRecurringDays(it.pendingIdsData)
      infoChildComponent.bindChildAdapter(it.uiStateData, viewLifecycleOwner, requestConfig)
    }
  }

  private fun setAddressValue(value: String?) {
    viewModel.addressId.value = value
  }

  private fun setSubjectValue(value: String?) {
    viewModel.basePrice.value = value
  }

  private fun setPriceValue(value: String?) {
    viewModel.priceUnit.value = value
  }

  private fun setPriceUnitLabel(value: String?) {
    viewModel.titleInput.value = value
  }

  private fun openChildPicker(value: Unit?) {
    if (null == value)
      return

    coordinator.showChildPicker(requireActivity())
  }

  private fun selectCategory(clickEvent: ClickEvent?) {
    if (null == clickEvent)
      return

    // Looks up the clicked child by id in UserSessionManager.childrenFlow. If that list is null or
    // has no match, selectChild receives null.
    val value = UserSessionManager.childrenFlow?.firstOrNull { it.id == clickEvent.childId }
    coordinator.selectChild(requireActivity(), value)
  }

  private fun handleTagResult(bundle: Bundle) {
    // A tag type other than -1 wins: the tag is built from it and the subject, which defaults to
    // "", and any custom text is ignored. For example, type 2 with custom "x" gives createTag(2,
    // subject).
    val tagType =bundle.getInt("new_tag_type", -1)
    val tagSubject = bundle.getString("new_tag_subject", "")
    if (tagType != -1) {
      viewModel.tag.value = SubjectType.createTag(tagType, tagSubject)
      return
    }

    // Reached only without a tag type. Non-blank custom text becomes SubjectType.Other, while
    // blank or missing text leaves the tag unchanged.
    val tagCustom = bundle.getString("new_tag_custom", "")!!
    if (tagCustom.isNotBlank())
      viewModel.tag.value = SubjectType.Other(tagCustom)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    // Only a non-null parsed address is published, and it then reaches both address view models.
    AddressField.parseResult(requestCode, resultCode, data, activity)?.let {
      addressResult.value = it
    }

    // Runs for every result whatever its request code. If the "bundle" extra or the key is
    // missing, punctualPriceUnit is left unchanged.
    data?.getBundleExtra("bundle")?.getString("saved_sybebex_price_unit_punctual", null)?.let {
      punctualPriceUnit.value = it
    }
  }
}
