package di;

import com.squareup.moshi.Moshi;

import dagger.internal.Preconditions;

/**
 * The graph's call into ApplicationModule.provideMoshi; a null result is refused.
 */
public final class ApplicationModule_ProvideMoshiFactory {
  private ApplicationModule_ProvideMoshiFactory() {
  }

  public static Moshi provideMoshi(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMoshi());
  }
}
