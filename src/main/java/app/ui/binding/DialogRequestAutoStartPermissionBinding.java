/*
 * Binds the views of an auto-start permission dialog whose root is a LinearLayoutCompat: an
 * open-setting text button, a switch, an icon, a title, two description texts and an inner
 * RelativeLayout. bind resolves each child by id in field order and returns a fully filled
 * instance, or throws a NullPointerException naming the resource of the first id it could not
 * find. The root is stored twice, as rootView and as optionContainer.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import antitheftalarm.donttouchmyphone.talbevik.R;

public final class DialogRequestAutoStartPermissionBinding implements ViewBinding {

  @NonNull private final LinearLayoutCompat rootView;

  @NonNull public final AppCompatTextView btnOpenSetting;

  @NonNull public final AppCompatImageView ivIcon;

  /**
   * Refers to the same object as rootView; bind takes it from the root itself rather than from a
   * lookup by id.
   */
  @NonNull public final LinearLayoutCompat optionContainer;

  @NonNull public final RelativeLayout rlDialog;

  @NonNull public final SwitchCompat switchOpenSetting;

  @NonNull public final AppCompatTextView tvDescription;

  @NonNull public final AppCompatTextView tvDescription2;

  @NonNull public final AppCompatTextView tvTitle;

  private DialogRequestAutoStartPermissionBinding(
      @NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView btnOpenSetting,
      @NonNull AppCompatImageView ivIcon,
      @NonNull LinearLayoutCompat optionContainer,
      @NonNull RelativeLayout rlDialog,
      @NonNull SwitchCompat switchOpenSetting,
      @NonNull AppCompatTextView tvDescription,
      @NonNull AppCompatTextView tvDescription2,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnOpenSetting = btnOpenSetting;
    this.ivIcon = ivIcon;
    this.optionContainer = optionContainer;
    this.rlDialog = rlDialog;
    this.switchOpenSetting = switchOpenSetting;
    this.tvDescription = tvDescription;
    this.tvDescription2 = tvDescription2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRequestAutoStartPermissionBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = R.id.btnOpenSetting;
      AppCompatTextView btnOpenSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenSetting == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // This cast runs after the first two lookups, so a root that is not a LinearLayoutCompat but
      // does contain both views fails here with ClassCastException; if either lookup failed first,
      // the missing-id exception is thrown instead.
      LinearLayoutCompat optionContainer = (LinearLayoutCompat) rootView;

      id = R.id.rlDialog;
      RelativeLayout rlDialog = ViewBindings.findChildViewById(rootView, id);
      if (rlDialog == null) {
        break missingId;
      }

      id = R.id.switchOpenSetting;
      SwitchCompat switchOpenSetting = ViewBindings.findChildViewById(rootView, id);
      if (switchOpenSetting == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvDescription2;
      AppCompatTextView tvDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription2 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogRequestAutoStartPermissionBinding((LinearLayoutCompat) rootView, btnOpenSetting, ivIcon,
          optionContainer, rlDialog, switchOpenSetting, tvDescription, tvDescription2, tvTitle);
    }
    // Reached only through a break, so id holds the failed lookup's id; for example, when
    // tvDescription2 is absent it holds R.id.tvDescription2, and the message ends with that
    // resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
