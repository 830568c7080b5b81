package app.di12;

import app.friend.repository.FriendRepository2;
import org.koin.core.KoinApplication;

/**
 * Builds a FriendRepository2 through ServiceProvider. The KoinApplication is fetched from the
 * provider on each get, and no result is kept between calls.
 */
public final class FriendRepositoryFactory implements dagger.internal.Factory {
   private final ServiceProvider component;
   private final javax.inject.Provider provider;

   public FriendRepositoryFactory(ServiceProvider component, javax.inject.Provider provider) {
      this.component = component;
      this.provider = provider;
   }

   public static FriendRepository2 provideFriendRepository(ServiceProvider instance, KoinApplication provider) {
      return (FriendRepository2) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideFriendRepository(provider));
   }

   public static FriendRepositoryFactory create(ServiceProvider component, javax.inject.Provider provider) {
      return new FriendRepositoryFactory(component, provider);
   }

   @Override
   public FriendRepository2 get() {
      // The provider must yield a KoinApplication, or this cast throws ClassCastException.
      return provideFriendRepository(this.component, (KoinApplication) this.provider.get());
   }
}
