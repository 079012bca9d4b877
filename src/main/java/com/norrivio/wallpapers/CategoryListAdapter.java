/*
 * Binds each Wallpaper of the given list to one inflated category_list_item. The holder looks up
 * the photo and name views once, when it is created. Each bind then sets the formatted category
 * name, loads the wallpaper's url into the photo, and sets a click listener that opens that
 * category, replacing any listener a recycled view still had.
 */
package com.norrivio.wallpapers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrivio.galaxy.s20.wallpaper.s20plus.wallpaper.cutout.s20wallpaper.holepunch.s20e.wallpaper.s20ultra.wallpaper.R;

import java.util.List;

/**
 * The category strip: one item a category, showing the given wallpaper and the category name. A
 * tap opens that category's screen, as its "See all" does.
 */
public final class CategoryListAdapter extends RecyclerView.Adapter<CategoryListAdapter.CategoryItemViewHolder> {
    /**
     * Caches the two views found by id, so that binding does not search the item's view tree every
     * time.
     */
    public static final class CategoryItemViewHolder extends RecyclerView.ViewHolder {
        private final ImageView categoryPhoto;
        private final TextView categoryName;

        public CategoryItemViewHolder(View itemView) {
            super(itemView);
            this.categoryPhoto = itemView.findViewById(ViewIds.wallpaper_photo);
            this.categoryName = itemView.findViewById(ViewIds.textview_category_name);
        }

        public final ImageView getCategoryPhoto() {
            return this.categoryPhoto;
        }

        public final TextView getCategoryName() {
            return this.categoryName;
        }
    }

    /**
     * The list is kept as given, not copied, so changes to the caller's list show only after
     * RecyclerView is told of them.
     */
    private final List<Wallpaper> wallpapers;

    public CategoryListAdapter(List<Wallpaper> items) {
        this.wallpapers = items;
    }

    @Override
    public int getItemCount() {
        return this.wallpapers.size();
    }

    @Override
    public void onBindViewHolder(CategoryItemViewHolder holder, int position) {
        // Each item is one wallpaper. Its category supplies both the label and the screen that a
        // tap opens.
        Wallpaper wallpaper = this.wallpapers.get(position);
        Context context = holder.itemView.getContext();
        holder.getCategoryName().setText(HomeSectionsAdapter.formatCategoryName(wallpaper.getCategory()));
        WallpaperImageLoader.companion.loadDrawable(wallpaper.getUrl(), context, true).into(holder.getCategoryPhoto());
        // setOnClickListener replaces the listener left from the view's previous position, so a
        // recycled item never opens the old category.
        holder.itemView.setOnClickListener(new HomeSectionsAdapter.CategorySeeAllClickListener(context, wallpaper.getCategory()));
    }

    @Override
    public CategoryItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself. The parent is still
        // passed so that the layout params from the item layout apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_list_item, parent, false);
        return new CategoryItemViewHolder(view);
    }
}
