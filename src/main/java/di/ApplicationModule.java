package di;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * App-wide bindings that no constructor provides. Moshi reads the models with a generated adapter
 * through it, and the others by reflection.
 */
@Module
public final class ApplicationModule {
  @Provides
  @Singleton
  public Moshi provideMoshi() {
    return new Moshi.Builder().add(new KotlinJsonAdapterFactory()).build();
  }
}
