/*
 * Shows a RecyclerView list that mixes wallpaper entries with inline ad slots. Items are typed by
 * their class, and each type gets its own inflated binding. Only wallpaper rows get content and a
 * tap handler, which hands the row's model to the listener the owner sets.
 */
package talbevik.antitheftalarm.donttouchmyphone.features.wallpaper.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.DiffUtil;

import adapter.BaseListAdapter;

import app.ui.binding.InlineAdsItemBinding;
import app.ui.binding.WallpaperItemBinding;

import app.executor.AppExecutors;

import com.ixdavio.ViewExtensions;
import com.ixdavio.model.WallpaperModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import items.ListItem;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import androidx.viewbinding.ViewBinding;

public final class WallpaperListAdapter extends BaseListAdapter {

    public WallpaperListAdapter(AppExecutors appExecutors) {
        // Items count as the same row when their ids match, but contents are never reported equal,
        // so each list submission rebinds every surviving row.
        super(appExecutors, new DiffUtil.ItemCallback<ListItem>() {

            @Override
            public boolean areItemsTheSame(ListItem oldItem, ListItem newItem) {
                Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                Intrinsics.checkNotNullParameter(newItem, "newItem");
                return oldItem.getId() == newItem.getId();
            }

            @Override
            public boolean areContentsTheSame(ListItem oldItem, ListItem newItem) {
                Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                Intrinsics.checkNotNullParameter(newItem, "newItem");
                return false;
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // View type 0 means a wallpaper row; every other item class, ads included, maps to 100.
        return ((ListItem) getCurrentList().get(position)) instanceof WallpaperModel ? 0 : 100;
    }

    @Override
    protected ViewBinding createBinding(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Any view type other than 0 falls to the ad layout, so an item class added later would
        // also be shown with it.
        if (viewType == 0) {
            WallpaperItemBinding wallpaperBinding = WallpaperItemBinding.inflate(
                    android.view.LayoutInflater.from(parent.getContext()),
                    parent, false
            );
            Intrinsics.checkNotNullExpressionValue(wallpaperBinding, "inflate(LayoutInflater.f\u2026.context), parent, false)");
            return wallpaperBinding;

        } else {

            InlineAdsItemBinding adBinding = InlineAdsItemBinding.inflate(
                    android.view.LayoutInflater.from(parent.getContext()), parent, false
            );
            Intrinsics.checkNotNullExpressionValue(adBinding, "inflate(LayoutInflater.f\u2026.context), parent, false)");
            return adBinding;
        }
    }

    protected void bindItem(ViewBinding binding,
                            ListItem item) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(item, "item");
        // Non-wallpaper items are left as inflated; nothing is bound into ad rows here.
        if (item instanceof WallpaperModel wallpaper) {
            bindWallpaperItem((WallpaperItemBinding) binding, wallpaper);
        }
    }

    private void bindWallpaperItem(WallpaperItemBinding binding,
                                   WallpaperModel wallpaper) {

        // The image string is read as an integer drawable id. If it is not numeric, the view keeps
        // no drawable, so a recycled row does not show the wallpaper it was bound to before.
        Integer uri = StringsKt.toIntOrNull(wallpaper.getImage());
        // Worked example: an image of "12" becomes drawable id 12. An image of "3000000000" is out
        // of int range, so toIntOrNull returns null and the row is cleared, the same as for a
        // non-numeric string.
        if (uri != null) {
            binding.wallpaperImage.setImageResource(uri);
        } else {
            binding.wallpaperImage.setImageDrawable(null);
        }

        FrameLayout layout = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(layout, "binding.root");

        // 클릭 시 선택된 WallpaperModel을 리스너로 전달합니다.
        final class WallpaperClick extends Lambda implements Function0 {
            WallpaperClick() {
                super(0);
            }

            public final void onClick() {

                // The listener is read at tap time, not at bind time, so a listener set or cleared
                // after binding is what counts; with none set, the tap does nothing.
                Function1 listener = WallpaperListAdapter.this.getListener();
                if (listener != null) listener.invoke(wallpaper);

            }

            @Override
            public Object invoke() {
                onClick();
                return Unit.INSTANCE;
            }
        }

        // 클릭 리스너 설정
        ViewExtensions.setSafeClickListener(
                layout,
                new WallpaperClick()
        );
    }

    @Override
    public void bind(ViewBinding binding, Object item) {
        // The cast assumes the base adapter only ever holds ListItem objects.
        bindItem(binding, (ListItem) item);
    }

    @Override
    public long getItemId(int position) {
        // Uses the same id that areItemsTheSame compares, so row identity agrees between diffing
        // and item ids.
        return ((ListItem) getCurrentList().get(position)).getId();
    }

    private Function1 listener;
    public final Function1 getListener() {
        return listener;
    }
    public final void setListener(Function1 listener) {
        this.listener = listener;
    }
}
