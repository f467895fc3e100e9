package talbevik.antitheftalarm.donttouchmyphone.features.wallpaper.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.DiffUtil;

import adapter.BaseListAdapter;

import app.ui.binding.InlineAdsItemBinding;
import app.ui.binding.WallpaperItemBinding;

import app.executor.AppExecutors;

import com.ixdavio.ViewExtensionsKt;
import com.ixdavio.model.WallpaperModel;

import functions.NoArgFunction;
import functions.OneArgFunction;

import items.ListItem;

import kotlin.text.StringsKt;

import kt.LambdaBase;
import kt.NullChecks;

import lang.UnitValue;

import viewbinding.BindingRoot;

/**
 * Shows wallpapers and inline ads in one list. A click on a wallpaper hands the WallpaperModel to
 * the listener.
 */
public final class WallpaperListAdapter extends BaseListAdapter {

    public WallpaperListAdapter(AppExecutors appExecutors) {
        super(appExecutors, new DiffUtil.ItemCallback<ListItem>() {

            @Override
            public boolean areItemsTheSame(ListItem oldItem, ListItem newItem) {
                NullChecks.checkNotNullParameter(oldItem, "oldItem");
                NullChecks.checkNotNullParameter(newItem, "newItem");
                // Items match by id alone, so ids must be unique across wallpapers and ads.
                return oldItem.getId() == newItem.getId();
            }

            @Override
            public boolean areContentsTheSame(ListItem oldItem, ListItem newItem) {
                NullChecks.checkNotNullParameter(oldItem, "oldItem");
                NullChecks.checkNotNullParameter(newItem, "newItem");
                // Always false, so every item kept across an update is rebound.
                return false;
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // View type 0 is a wallpaper. Every other item, including ads, is 100.
        return ((ListItem) getCurrentList().get(position)) instanceof WallpaperModel ? 0 : 100;
    }

    @Override
    protected BindingRoot createBinding(ViewGroup parent, int viewType) {
        NullChecks.checkNotNullParameter(parent, "parent");
        // Any type other than 0 inflates an ad row.
        if (viewType == 0) {
            WallpaperItemBinding wallpaperBinding = WallpaperItemBinding.inflate(
                    android.view.LayoutInflater.from(parent.getContext()),
                    parent, false
            );
            NullChecks.checkNotNullExpressionValue(wallpaperBinding, "inflate(LayoutInflater.f\u2026.context), parent, false)");
            return wallpaperBinding;

        } else {

            InlineAdsItemBinding adBinding = InlineAdsItemBinding.inflate(
                    android.view.LayoutInflater.from(parent.getContext()), parent, false
            );
            NullChecks.checkNotNullExpressionValue(adBinding, "inflate(LayoutInflater.f\u2026.context), parent, false)");
            return adBinding;
        }
    }

    /**
     * Only wallpapers are bound. Ad rows stay as inflated.
     */
    protected void bindItem(BindingRoot binding,
                            ListItem item) {
        NullChecks.checkNotNullParameter(binding, "binding");
        NullChecks.checkNotNullParameter(item, "item");
        if (item instanceof WallpaperModel wallpaper) {
            bindWallpaperItem((WallpaperItemBinding) binding, wallpaper);
        }
    }

    private void bindWallpaperItem(WallpaperItemBinding binding,
                                   WallpaperModel wallpaper) {

        // The image string is read as an integer drawable id. If it is not numeric, the view keeps
        // whatever drawable it already shows.
        Integer uri = StringsKt.toIntOrNull(wallpaper.getImage());
        if (uri != null) {
            binding.wallpaperImage.setImageResource(uri);
        }

        FrameLayout layout = binding.getRoot();
        NullChecks.checkNotNullExpressionValue(layout, "binding.root");

        // 클릭 시 선택된 WallpaperModel을 리스너로 전달합니다.
        final class WallpaperClick extends LambdaBase implements NoArgFunction {
            WallpaperClick() {
                super(0);
            }

            public final void onClick() {

                // The listener is read at click time, so a later setListener also applies to rows
                // already bound. With no listener, the click does nothing.
                OneArgFunction listener = WallpaperListAdapter.this.getListener();
                if (listener != null) listener.invoke(wallpaper);

            }

            @Override
            public Object invoke() {
                onClick();
                return UnitValue.INSTANCE;
            }
        }

        // 클릭 리스너 설정
        ViewExtensionsKt.setSafeClickListener(
                layout,
                new WallpaperClick()
        );
    }

    @Override
    public void bind(BindingRoot binding, Object item) {
        bindItem(binding, (ListItem) item);
    }

    @Override
    public long getItemId(int position) {
        // Stable ids come straight from the item's id.
        return ((ListItem) getCurrentList().get(position)).getId();
    }

    private OneArgFunction listener;
    public final OneArgFunction getListener() {
        return listener;
    }
    public final void setListener(OneArgFunction listener) {
        this.listener = listener;
    }
}
