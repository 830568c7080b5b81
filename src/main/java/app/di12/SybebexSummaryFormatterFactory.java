package app.di12;

import app.sybebex.summary.SybebexSummaryFormatter;
import org.koin.core.KoinApplication;

/**
 * Builds a SybebexSummaryFormatter through UiModule. The KoinApplication is read from the
 * provider on each get, and no instance is stored here.
 */
public final class SybebexSummaryFormatterFactory implements dagger.internal.Factory {
   private final UiModule component;
   private final javax.inject.Provider provider;

   public SybebexSummaryFormatterFactory(UiModule component, javax.inject.Provider provider) {
      this.component = component;
      this.provider = provider;
   }

   public static SybebexSummaryFormatterFactory create(UiModule component, javax.inject.Provider provider) {
      return new SybebexSummaryFormatterFactory(component, provider);
   }

   public static SybebexSummaryFormatter provideSybebexSummaryFormatter(UiModule instance, KoinApplication provider) {
      return (SybebexSummaryFormatter) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideSybebexSummaryFormatter(provider));
   }

   @Override
   public SybebexSummaryFormatter get() {
      // The provider must supply a KoinApplication, or this cast throws ClassCastException at
      // runtime.
      return provideSybebexSummaryFormatter(this.component, (KoinApplication) this.provider.get());
   }
}
