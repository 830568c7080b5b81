package app.di12;

import app.state.AppExecutors;

/**
 * Supplies AppExecutors from ExecutorModule.provideAppExecutors; the component scopes it.
 */
public final class AppExecutorsFactory implements dagger.internal.Factory {
   private final ExecutorModule module;

   public AppExecutorsFactory(ExecutorModule module) {
      this.module = module;
   }

   public static AppExecutorsFactory create(ExecutorModule module) {
      return new AppExecutorsFactory(module);
   }

   public static AppExecutors provideAppExecutors(ExecutorModule instance) {
      return (AppExecutors) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideAppExecutors());
   }

   @Override
   public AppExecutors get() {
      return provideAppExecutors(this.module);
   }
}
