/*
 * Shows one category's wallpapers as a horizontal RecyclerView that snaps one page at a time and
 * scrolls to the tapped position. The pager animates from the tapped cell's bounds to full screen,
 * with a button laid over the pages. The button finds the snapped page, loads that wallpaper's
 * bitmap and hands it to WallpaperManager. Every input comes from the launching intent's extras:
 * the category, the position and the cell's bounds.
 */
package com.norrivio.wallpapers;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.IOException;
import java.util.List;

/**
 * The wallpapers of one category as full-screen pages, opened at the tapped one, with a button
 * that sets the current page as the wallpaper.
 */
public final class WallpaperDetailPagerActivity extends Activity {
    /**
     * Used twice: it makes flings stop on one page, and later it reports which page is showing.
     */
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    /**
     * Set in onCreate before the adapter is attached, so PageAdapter can read it. An unknown
     * category leaves it empty, and the pager then has no pages.
     */
    private List<Wallpaper> wallpapers;
    private RecyclerView pager;

    private final class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return wallpapers.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView page = new ImageView(parent.getContext());
            // Each page takes the full width and height of the pager, so exactly one page fills it
            // and the snap lands on whole pages.
            page.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new RecyclerView.ViewHolder(page) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            WallpaperImageLoader.companion.loadDrawable(wallpapers.get(position).getUrl(), WallpaperDetailPagerActivity.this, false)
                    .into((ImageView) holder.itemView);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        this.wallpapers = WallpaperCatalog.companion.readCategory(this, intent.getStringExtra("wallpaper_category"));
        this.pager = new RecyclerView(this);
        this.pager.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.pager.setAdapter(new PageAdapter());
        this.snapHelper.attachToRecyclerView(this.pager);
        // Without a "position" extra the pager opens at the first wallpaper.
        this.pager.scrollToPosition(intent.getIntExtra("position", 0));
        Button setWallpaperButton = new Button(this);
        setWallpaperButton.setText("Set wallpaper");
        setWallpaperButton.setOnClickListener(view -> setCurrentWallpaper());
        FrameLayout root = new FrameLayout(this);
        root.addView(this.pager);
        // The button is added after the pager, so FrameLayout draws it on top, at the bottom
        // centre.
        root.addView(setWallpaperButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
        growFromTappedCell(intent);
    }

    /**
     * The first page starts at the tapped cell's screen bounds and grows to the full screen.
     */
    private void growFromTappedCell(Intent intent) {
        Point screen = new Point();
        getWindowManager().getDefaultDisplay().getSize(screen);
        // The pivot sits at the top-left corner, so scaling keeps that corner fixed and the
        // translation alone moves it to the cell's x and y.
        this.pager.setPivotX(0f);
        this.pager.setPivotY(0f);
        // For example, a 360-pixel-wide cell on a 1080-pixel screen gives 360 / 1080 = 0.333. A
        // missing extra defaults to the screen size and so to a scale of 1.
        this.pager.setScaleX(intent.getIntExtra("image_width", screen.x) / (float) screen.x);
        this.pager.setScaleY(intent.getIntExtra("image_height", screen.y) / (float) screen.y);
        // Translations are used as pixels, straight from image_x and image_y; missing extras
        // default to 0.
        this.pager.setTranslationX(intent.getIntExtra("image_x", 0));
        this.pager.setTranslationY(intent.getIntExtra("image_y", 0));
        // The animator starts by itself on the next frame and brings scale and translation back to
        // identity over 300 ms.
        this.pager.animate().scaleX(1f).scaleY(1f).translationX(0f).translationY(0f).setDuration(300L);
    }

    private void setCurrentWallpaper() {
        // The snapped view is the page currently showing, and its adapter position indexes
        // wallpapers.
        int position = this.pager.getChildAdapterPosition(this.snapHelper.findSnapView(this.pager.getLayoutManager()));
        WallpaperImageLoader.companion.loadBitmap(this.wallpapers.get(position).getUrl(), this).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                try {
                    // Runs on the main thread when Glide delivers the bitmap. A failed set is
                    // reported to Crashlytics and shows no toast.
                    WallpaperManager.getInstance(WallpaperDetailPagerActivity.this).setBitmap(resource);
                    Toast.makeText(WallpaperDetailPagerActivity.this, "Wallpaper set", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }
}
