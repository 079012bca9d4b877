/*
 * Builds the home screen list from wallpapers grouped by category: a title row, a horizontal strip
 * with one random wallpaper per category, then one row per category with its own horizontal
 * wallpaper list. getItemViewType maps each position to a type, onCreateViewHolder inflates the
 * matching layout and holder, and onBindViewHolder fills it by checking the holder's class.
 * Category rows index into the shared categories list by subtracting the header count, and each
 * row's See all link opens CategoryActivity for that category.
 */
package com.norrivio.wallpapers;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrivio.galaxy.s20.wallpaper.s20plus.wallpaper.cutout.s20wallpaper.holepunch.s20e.wallpaper.s20ultra.wallpaper.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class HomeSectionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Each inner list is one category's wallpapers; binding assumes every inner list is non-empty,
     * since it reads both the first and the last element.
     */
    private final List<List<Wallpaper>> categories;
    private final int categoryViewType;
    private final int headerCount;
    private final Point screenSize;
    /**
     * Never assigned, so it stays 0, which keeps the title type apart from the strip type 1 and
     * the category row type 2.
     */
    private int titleViewType;
    private final int wallpaperViewType;

    /**
     * Opens CategoryActivity with the category name as the wallpaper_category extra and logs an
     * analytics event named after it, e.g. category nature logs see_all_nature.
     */
    static final class CategorySeeAllClickListener implements View.OnClickListener {
        final String category;
        final Context context;

        CategorySeeAllClickListener(Context context, String category) {
            this.context = context;
            this.category = category;
        }

        @Override
        public final void onClick(View view) {
            Intent categoryActivityIntent = new Intent(this.context, CategoryActivity.class);
            categoryActivityIntent.putExtra("wallpaper_category", this.category);
            this.context.startActivity(categoryActivityIntent);
            AnalyticsHelper.companion.logEvent("see_all_" + this.category, "");
        }
    }

    public static final class CategoryListViewHolder extends RecyclerView.ViewHolder {
        private final RecyclerView categoryList;

        public CategoryListViewHolder(View itemView) {
            super(itemView);
            this.categoryList = itemView.findViewById(ViewIds.recyclerview_category_list);
        }

        public final RecyclerView getCategoryList() {
            return this.categoryList;
        }
    }

    public static final class CategoryViewHolder extends RecyclerView.ViewHolder {
        private final TextView categoryName;
        private final RecyclerView categoryWallpapers;
        private final TextView seeAllView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            this.categoryName = itemView.findViewById(ViewIds.textview_category_name);
            this.categoryWallpapers = itemView.findViewById(ViewIds.recyclerview_categorized_wallpapers);
            this.seeAllView = itemView.findViewById(ViewIds.textview_category_seeall);
        }

        public final TextView getCategoryName() {
            return this.categoryName;
        }

        public final TextView getSeeAllView() {
            return this.seeAllView;
        }

        public final RecyclerView getCategoryWallpapers() {
            return this.categoryWallpapers;
        }
    }

    public static final class TitleViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;

        public TitleViewHolder(View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(ViewIds.main_title);
        }

        public final TextView getTitleView() {
            return this.titleView;
        }
    }

    public HomeSectionsAdapter(List<? extends List<Wallpaper>> wallpapersByCategory, Point screen) {
        // The cast goes through a raw List and does not copy, so the adapter reads the caller's
        // list directly and later changes to it affect the counts and rows.
        this.categories = (List<List<Wallpaper>>) (List) wallpapersByCategory;
        this.screenSize = screen;
        this.headerCount = 2;
        this.categoryViewType = 1;
        this.wallpaperViewType = 2;
    }

    @Override
    public int getItemCount() {
        // Two header rows plus one per category, e.g. five categories give seven items.
        return this.headerCount + this.categories.size();
    }

    // Position 0 is the title, position 1 the category strip, every later position one category row.
    @Override
    public int getItemViewType(int position) {
        return position != 0 ? position != 1 ? this.wallpaperViewType : this.categoryViewType : this.titleViewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        if (holder instanceof TitleViewHolder) {
            TextView textView = ((TitleViewHolder) holder).getTitleView();
            textView.setText("S20 Wallpapers");
        } else if (holder instanceof CategoryListViewHolder) {
            // The strip takes the last wallpaper of every category and shuffles them, so its order
            // changes each time this row is bound again.
            List<Wallpaper> randomWallpapers = new ArrayList<>();
            for (List<Wallpaper> items : this.categories) {
                randomWallpapers.add(items.get(items.size() - 1));
            }
            Collections.shuffle(randomWallpapers);
            CategoryListViewHolder listHolder = (CategoryListViewHolder) holder;
            RecyclerView recyclerView = listHolder.getCategoryList();
            // A new layout manager and adapter are set on every bind, replacing whatever a
            // recycled holder carried.
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.HORIZONTAL, false));
            recyclerView.setAdapter(new CategoryListAdapter(randomWallpapers));
        } else if (holder instanceof CategoryViewHolder) {
            // Subtracting the two header rows maps adapter positions to categories, e.g. position
            // 3 reads categories index 1.
            List<Wallpaper> wallpapers = this.categories.get(pos - this.headerCount);
            // The displayed name and the See all target both come from the first wallpaper's
            // category.
            String category = wallpapers.get(0).getCategory();
            RecyclerView.Adapter<?> categoryPhotoListAdapter = new WallpaperGridAdapter(wallpapers, this.screenSize, ((CategoryViewHolder) holder).getCategoryWallpapers().getContext());
            CategoryViewHolder categoryHolder = (CategoryViewHolder) holder;
            categoryHolder.getCategoryName().setText(formatCategoryName(category));
            Context context = categoryHolder.getCategoryWallpapers().getContext();
            categoryHolder.getCategoryWallpapers().setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            categoryHolder.getCategoryWallpapers().setAdapter(categoryPhotoListAdapter);
            // The context passed on is the inner list's, so CategoryActivity is started from that
            // view's context.
            categoryHolder.getSeeAllView().setOnClickListener(new CategorySeeAllClickListener(context, category));
        }
    }

    /**
     * The category name as shown: each word capitalised, e.g. "dark mode" gives "Dark Mode".
     */
    static String formatCategoryName(String category) {
        // Splits only on single spaces, capitalises each word, and rejoins with
        // single spaces. A limit of -1 means the "..." truncation never applies.
        Iterable<String> words = StringsKt.split(category, new String[]{" "}, false, 0);
        // Initial capacity is the word count when split returns a collection, otherwise 10.
        Collection<String> formattedWords = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(words, 10));
        for (String word : words) {
            // Only the first character changes, so tV becomes TV; empty words from repeated spaces
            // stay empty, so a  b gives A  B.
            formattedWords.add(StringsKt.capitalize(word));
        }
        return CollectionsKt.joinToString(formattedWords, " ", "", "", -1, "...", null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Any type that is neither the title type nor the strip type falls through to the category
        // row layout.
        if (viewType == this.titleViewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_title_list_item, parent, false);
            viewHolder = new TitleViewHolder(view);
        } else if (viewType == this.categoryViewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_category_list_item, parent, false);
            viewHolder = new CategoryListViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_wallpaper_item, parent, false);
            viewHolder = new CategoryViewHolder(view);
        }
        return viewHolder;
    }
}
