package app.di9

import android.content.Context
import app.action.label.DefaultActionLabelProvider
import app.action.label.DeleteFactory
import org.koin.core.instance.FactoryInstanceFactory

object IntentModule {
    @JvmStatic
    fun createModule(): pc0.a_2 = tc0.b {
        // Factory definition for DeleteFactory in the root scope
        val definition = mc0.a_2(
            sc0.c_2.e.a(),
            DeleteFactory::class,
            null,
            { _: qc0.a_2 -> DefaultActionLabelProvider(this.e(Context::class, null, null)) },
            mc0.d_2.Factory,
            emptyList(),
        )
        // A factory instance factory creates a new DefaultActionLabelProvider on every
        // DeleteFactory resolution, with Context resolved each time.
        val instanceFactory = FactoryInstanceFactory(definition)
        this.f(instanceFactory)
        mc0.e_2(this, instanceFactory)
    }
}
