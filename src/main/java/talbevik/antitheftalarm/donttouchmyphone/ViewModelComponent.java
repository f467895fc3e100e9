package talbevik.antitheftalarm.donttouchmyphone;

import androidx.lifecycle.SavedStateHandle;

import dagger.BindsInstance;

public abstract class ViewModelComponent
    implements d8.e_2, dagger.hilt.android.internal.lifecycle.d_2.b_2, h8.a_2 {

  interface ViewModelComponentBuilder extends g8.e_2 {

    @Override
    g8.e_2 a(@BindsInstance SavedStateHandle handle);

    @Override
    g8.e_2 b(@BindsInstance c8.c_2 viewModelLifecycle);
  }
}
