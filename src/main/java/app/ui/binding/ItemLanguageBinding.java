/*
 * Wraps the item_language layout, whose root is itself a text view, so the binding makes no child
 * lookups and simply casts the given view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import antitheftalarm.donttouchmyphone.talbevik.R;

/**
 * Binding para R.layout.item_language.
 */
public final class ItemLanguageBinding implements ViewBinding {
    @Override
    public AppCompatTextView getRoot() {
        return rootView;
    }

    private final AppCompatTextView rootView;

    /**
     * Holds the same object as rootView, because bind passes the root for both; setting text here
     * changes the root.
     */
    public final AppCompatTextView languageName;

    private ItemLanguageBinding(final AppCompatTextView rootView,
            final AppCompatTextView languageName) {
        this.rootView = rootView;

        this.languageName = languageName;

    }

    public static ItemLanguageBinding bind(@NonNull final View view) {
        // An explicit null check takes the place of the failed lookups in other bindings. With a
        // non-null view, the only remaining failure is a ClassCastException when the root is not
        // an AppCompatTextView.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        final AppCompatTextView rootView = (AppCompatTextView) view;

        return new ItemLanguageBinding(rootView, rootView);
    }

    @NonNull
    public static ItemLanguageBinding inflate(@NonNull final LayoutInflater layoutInflater,
            @Nullable final ViewGroup viewGroup,
            final boolean attachToParent) {
        @NonNull final View v = layoutInflater.inflate(R.layout.item_language, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(v);
        }
        return bind(v);
    }
}
