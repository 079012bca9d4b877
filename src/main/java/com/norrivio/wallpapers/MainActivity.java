/*
 * Builds the home screen in code: a vertical list whose adapter gets every category's wallpapers
 * and the screen size. Once the list is set as content, it asks the rating helper for its dialog
 * and shows it.
 */
package com.norrivio.wallpapers;

import android.app.Activity;
import android.graphics.Point;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The launcher: the home list of all categories, then the rating dialog.
 */
public final class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Point screen = new Point();
        getWindowManager().getDefaultDisplay().getSize(screen);
        RecyclerView homeList = new RecyclerView(this);
        homeList.setLayoutManager(new LinearLayoutManager(this));
        // readByCategory parses the raw catalogue on the main thread, during onCreate.
        homeList.setAdapter(new HomeSectionsAdapter(WallpaperCatalog.companion.readByCategory(this), screen));
        setContentView(homeList);
        RatingDialogHelper.companion.showRatingDialog(this).show();
    }
}
