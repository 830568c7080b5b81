package app.di12;

import timeutil.TimeUtil;

/**
 * Supplies the TimeUtil.Binding from UtilityProviders.provideTimeUtil. Nothing is kept, so the
 * module is asked again on every get.
 */
public final class BindingFactory implements dagger.internal.Factory {
   private final UtilityProviders component;

   public BindingFactory(UtilityProviders component) {
      this.component = component;
   }

   public static BindingFactory create(UtilityProviders component) {
      return new BindingFactory(component);
   }

   public static TimeUtil.Binding provideBinding(UtilityProviders instance) {
      return (TimeUtil.Binding) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideTimeUtil());
   }

   @Override
   public TimeUtil.Binding get() {
      return provideBinding(this.component);
   }
}
