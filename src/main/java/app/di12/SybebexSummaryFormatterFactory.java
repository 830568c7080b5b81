package app.di12;

import app.sybebex.summary.SybebexSummaryFormatter;
import locator.ServiceLocator;

/**
 * Builds a SybebexSummaryFormatter through UiModule. The ServiceLocator is read from the
 * provider on each get, and no instance is stored here.
 */
public final class SybebexSummaryFormatterFactory implements w80.e_2 {
   private final UiModule component;
   private final n90.a_2 provider;

   public SybebexSummaryFormatterFactory(UiModule component, n90.a_2 provider) {
      this.component = component;
      this.provider = provider;
   }

   public static SybebexSummaryFormatterFactory create(UiModule component, n90.a_2 provider) {
      return new SybebexSummaryFormatterFactory(component, provider);
   }

   public static SybebexSummaryFormatter provideSybebexSummaryFormatter(UiModule instance, ServiceLocator provider) {
      return (SybebexSummaryFormatter) w80.i_2.e(instance.provideSybebexSummaryFormatter(provider));
   }

   @Override
   public SybebexSummaryFormatter get() {
      // The provider must supply a ServiceLocator, or this cast throws ClassCastException at
      // runtime.
      return provideSybebexSummaryFormatter(this.component, (ServiceLocator) this.provider.get());
   }
}
