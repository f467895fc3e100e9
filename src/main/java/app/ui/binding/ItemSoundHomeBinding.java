/*
 * Binds the item_sound_home layout: a RelativeLayout root holding two image views and a name text
 * view. bind finds the two images, records the root as rootContainer, then finds the text view. A
 * child that is not found aborts with a NullPointerException that names it. Both inflate paths end
 * in bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import antitheftalarm.donttouchmyphone.talbevik.R;

/**
 * Binding para R.layout.item_sound_home.
 */
public final class ItemSoundHomeBinding implements ViewBinding {
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    private final RelativeLayout rootView;

    public final AppCompatImageView ivIconSelect;

    public final AppCompatImageView ivIconSound;

    /**
     * Same object as rootView, not a separate child; bind assigns it from the cast root.
     */
    public final RelativeLayout rootContainer;

    public final AppCompatTextView tvNameSound;

    private ItemSoundHomeBinding(final RelativeLayout rootView,
            final AppCompatImageView ivIconSelect,
            final AppCompatImageView ivIconSound, final RelativeLayout rootContainer,
            final AppCompatTextView tvNameSound) {
        this.rootView = rootView;

        this.ivIconSelect = ivIconSelect;

        this.ivIconSound = ivIconSound;

        this.rootContainer = rootContainer;

        this.tvNameSound = tvNameSound;

    }

    public static ItemSoundHomeBinding bind(@NonNull final View view) {
        int id;
        // Three lookups, ivIconSelect, ivIconSound and tvNameSound, run in that order. The first
        // to come back null breaks out to the throw.
        missingId: {
            id = R.id.ivIconSelect;
            @Nullable final AppCompatImageView ivIconSelect = ViewBindings.findChildViewById(view, id);
            if (ivIconSelect == null) {
                break missingId;
            }

            id = R.id.ivIconSound;
            @Nullable final AppCompatImageView ivIconSound = ViewBindings.findChildViewById(view, id);
            if (ivIconSound == null) {
                break missingId;
            }

            // The root cast sits between lookups, so a root of another type throws a
            // ClassCastException before tvNameSound is searched.
            final RelativeLayout rootContainer = (RelativeLayout) view;
            id = R.id.tvNameSound;
            @Nullable final AppCompatTextView tvNameSound = ViewBindings.findChildViewById(view, id);
            if (tvNameSound == null) {
                break missingId;
            }

            return new ItemSoundHomeBinding((RelativeLayout) view, ivIconSelect, ivIconSound,
                    rootContainer, tvNameSound);
        }
        // Example: if only tvNameSound is absent, both image lookups and the root cast have
        // passed, id holds R.id.tvNameSound, and the message names it.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ItemSoundHomeBinding inflate(@NonNull final LayoutInflater layoutInflater,
            @Nullable final ViewGroup viewGroup,
            final boolean attachToParent) {
        // Inflating without attaching lets the parent supply layout parameters while bind still
        // receives the item's own root. With attachToParent true, viewGroup must be non-null.
        @NonNull final View v = layoutInflater.inflate(R.layout.item_sound_home, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(v);
        }
        return bind(v);
    }
}
