/*
 * Supplies a PageTitleFormatter by calling UiModule.provideNumberFactory on each get, keeping no
 * instance of its own.
 */
package app.di12;

import com.braredor.kmm.ui.PageTitleFormatter;

public final class UiFactory implements dagger.internal.Factory {
   private final UiModule component;

   public UiFactory(UiModule component) {
      this.component = component;
   }

   public static PageTitleFormatter provideUi(UiModule instance) {
      // The module result must be non-null, or checkNotNullFromProvides throws a
      // NullPointerException.
      return (PageTitleFormatter) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideNumberFactory());
   }

   public static UiFactory create(UiModule component) {
      return new UiFactory(component);
   }

   @Override
   public PageTitleFormatter get() {
      return provideUi(this.component);
   }
}
