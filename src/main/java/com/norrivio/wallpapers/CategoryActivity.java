/*
 * Reads the category name from the launching intent and shows it as the action bar title in the
 * Futura span. It then fills a three-column grid with that category's wallpapers from the
 * catalogue and gives the adapter the screen size.
 */
package com.norrivio.wallpapers;

import android.app.Activity;
import android.graphics.Point;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The wallpapers of the category named by the extra "wallpaper_category", in a grid.
 */
public final class CategoryActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String category = getIntent().getStringExtra("wallpaper_category");
        SpannableString title = new SpannableString(category);
        // The span runs from 0 to the title's length, so every character uses the typeface.
        title.setSpan(new FuturaTypefaceSpan(this), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        getActionBar().setTitle(title);
        Point screen = new Point();
        getWindowManager().getDefaultDisplay().getSize(screen);
        RecyclerView grid = new RecyclerView(this);
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        // An unknown category gives an empty list, so the grid shows no cells.
        grid.setAdapter(new WallpaperGridAdapter(WallpaperCatalog.companion.readCategory(this, category), screen, this));
        setContentView(grid);
    }
}
