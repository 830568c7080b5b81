/*
 * Resolves a BelviNexViewModel through Koin and keeps it in the activity's ViewModelStore, so a
 * lazy delegate can create it on first use and reuse it later.
 */
package com.braredor.ui.details

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import com.braredor.kmm.feature.details.sybebex.item.BelviNexViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

class ItemViewModelLazy(private val activity: ComponentActivity, private val qualifier: Qualifier?, private val extrasProducer: (() -> CreationExtras)?, private val parameters: ParametersDefinition?) : () -> BelviNexViewModel
{
	override fun invoke(): BelviNexViewModel
	{
		var viewModelStore : ViewModelStore = activity.viewModelStore
		// The producer is called on each invoke; the activity's default extras apply when none is
		// given.
		var creationExtras : CreationExtras = (extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras)
		var scope : Scope = activity.getKoinScope()
		val kc : KClass<BelviNexViewModel> = BelviNexViewModel::class
		// With no explicit key, the entry is keyed by class and qualifier, so equal qualifiers
		// yield the same stored instance.
		var rv : BelviNexViewModel = resolveViewModel(kc, viewModelStore, null, creationExtras, qualifier, scope, parameters)
		return rv
	}
}
