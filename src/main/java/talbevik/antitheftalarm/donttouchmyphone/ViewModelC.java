/*
 * Defines the view-model-scoped component that HiltViewModelFactory builds through its entry
 * point. It joins no injector interfaces, because view models get their dependencies through
 * constructors rather than field injection.
 */
package talbevik.antitheftalarm.donttouchmyphone;

import androidx.lifecycle.SavedStateHandle;

import dagger.BindsInstance;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ViewModelC
    implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {

  /**
   * Both bound instances become injectable into view models created from this component.
   */
  interface Builder extends ViewModelComponentBuilder {

    @Override
    ViewModelComponentBuilder savedStateHandle(@BindsInstance SavedStateHandle handle);

    @Override
    ViewModelComponentBuilder viewModelLifecycle(@BindsInstance ViewModelLifecycle viewModelLifecycle);
  }
}
