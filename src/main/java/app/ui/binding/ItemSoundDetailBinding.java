/*
 * Binds the item_sound_detail layout, whose ConstraintLayout root has one required child image
 * view. bind checks that single child and throws a NullPointerException naming its id when it is
 * absent. Both inflate paths go through bind, and rootContainer and getRoot return the same
 * ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import antitheftalarm.donttouchmyphone.talbevik.R;

/**
 * Binding para R.layout.item_sound_detail.
 */
public final class ItemSoundDetailBinding implements ViewBinding {
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private final ConstraintLayout rootView;

    public final AppCompatImageView ivIconSoundDetail;

    /**
     * Not looked up: bind passes the cast root, so it is the same object as rootView.
     */
    @NonNull
    public final ConstraintLayout rootContainer;

    private ItemSoundDetailBinding(final ConstraintLayout rootView,
            final AppCompatImageView ivIconSoundDetail,
            @NonNull final ConstraintLayout rootContainer) {
        this.rootView = rootView;

        this.ivIconSoundDetail = ivIconSoundDetail;

        this.rootContainer = rootContainer;

    }

    public static ItemSoundDetailBinding bind(@NonNull final View view) {
        int id;
        // With only one lookup, the error is thrown inline here instead of through a labeled
        // block.
        id = R.id.ivIconSoundDetail;
        @Nullable final AppCompatImageView ivIconSoundDetail = ViewBindings.findChildViewById(view, id);
        if (ivIconSoundDetail == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    view.getResources().getResourceName(id)));
        }

        return new ItemSoundDetailBinding((ConstraintLayout) view, ivIconSoundDetail,
                (ConstraintLayout) view);
    }

    @NonNull
    public static ItemSoundDetailBinding inflate(@NonNull final LayoutInflater layoutInflater,
            @Nullable final ViewGroup viewGroup,
            final boolean attachToParent) {
        // The parent is used only for layout parameters. Attaching, when requested, is the
        // explicit addView below, which needs a non-null viewGroup.
        @NonNull final View v = layoutInflater.inflate(R.layout.item_sound_detail, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(v);
        }
        return bind(v);
    }
}
