package com.braredor.ui.sybebex.info

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.account.SybebexType
import app.fetch.DataResource
import com.braredor.ui.sybebex.component.AppPaymentToggleView
import com.braredor.ui.sybebex.component.DescriptionInputView
import com.braredor.ui.sybebex.component.LoadingButtonView
import com.braredor.ui.sybebex.component.info.address.InfoAddressDataUI
import com.braredor.ui.sybebex.component.info.address.InfoAddressView
import com.braredor.ui.sybebex.component.info.price.PriceDataUI
import com.braredor.ui.sybebex.component.info.price.PriceHintDataUI
import com.braredor.ui.sybebex.component.info.price.PriceInfoView

// The form's live data is nullable; the info page components observe it as it is (the component
// binders skip or treat a null value as unset).

@Suppress("UNCHECKED_CAST")
fun AppPaymentToggleView.bind(observer: MutableLiveData<Boolean?>, owner: LifecycleOwner) =
    bind(observer as MutableLiveData<Boolean>, owner)

@Suppress("UNCHECKED_CAST")
fun DescriptionInputView.bind(observer: MutableLiveData<String?>, owner: LifecycleOwner) =
    bind(observer as MutableLiveData<String>, owner)

@Suppress("UNCHECKED_CAST")
fun LoadingButtonView.bind(loading: Boolean, status: MutableLiveData<DataResource.Status?>, owner: LifecycleOwner) =
    bind(loading, status as MutableLiveData<DataResource.Status>, owner)

@Suppress("UNCHECKED_CAST")
fun PriceInfoView.observeData(
    fragmentHost: FragmentActivity?,
    categoryObserver: MutableLiveData<SybebexType?>,
    priceDataUIObserver: MutableLiveData<PriceDataUI>,
    hintDataUIObserver: MutableLiveData<PriceHintDataUI?>,
    owner: LifecycleOwner,
) = observeData(fragmentHost, categoryObserver, priceDataUIObserver, hintDataUIObserver as MutableLiveData<PriceHintDataUI>, owner)

// The address form's state is typed loosely (LiveData<*>); it carries InfoAddressDataUI.
@Suppress("UNCHECKED_CAST")
fun InfoAddressView.bind(formState: LiveData<*>, owner: LifecycleOwner) =
    bind(formState as LiveData<InfoAddressDataUI>, owner)
