package app.di12;

import app.friend.repository.FriendRepository2;
import locator.ServiceLocator;

/**
 * Builds a FriendRepository2 through ServiceProvider. The ServiceLocator is fetched from the
 * provider on each get, and no result is kept between calls.
 */
public final class FriendRepositoryFactory implements w80.e_2 {
   private final ServiceProvider component;
   private final n90.a_2 provider;

   public FriendRepositoryFactory(ServiceProvider component, n90.a_2 provider) {
      this.component = component;
      this.provider = provider;
   }

   public static FriendRepository2 provideFriendRepository(ServiceProvider instance, ServiceLocator provider) {
      return (FriendRepository2) w80.i_2.e(instance.provideFriendRepository(provider));
   }

   public static FriendRepositoryFactory create(ServiceProvider component, n90.a_2 provider) {
      return new FriendRepositoryFactory(component, provider);
   }

   @Override
   public FriendRepository2 get() {
      // The provider must yield a ServiceLocator, or this cast throws ClassCastException.
      return provideFriendRepository(this.component, (ServiceLocator) this.provider.get());
   }
}
