/*
 * Shows one category's wallpapers as image items, each a third of the screen height tall. Binding
 * loads the image through WallpaperImageLoader with caching on and a cross-fade, and the photo
 * becomes clickable only once the image is ready. A click opens WallpaperDetailPagerActivity with
 * the item's index, category and the thumbnail's on-screen position and size when the network is
 * available; otherwise it shows a toast.
 */
package com.norrivio.wallpapers;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.norrivio.galaxy.s20.wallpaper.s20plus.wallpaper.cutout.s20wallpaper.holepunch.s20e.wallpaper.s20ultra.wallpaper.R;

import java.util.List;

import timber.log.Timber;

public final class WallpaperGridAdapter extends RecyclerView.Adapter<WallpaperGridAdapter.WallpaperViewHolder> {
    public static final class WallpaperViewHolder extends RecyclerView.ViewHolder {
        private final ImageView wallpaperPhoto;
        private final RelativeLayout rootLayout;

        public WallpaperViewHolder(View itemView) {
            super(itemView);
            this.wallpaperPhoto = itemView.findViewById(ViewIds.wallpaper_photo);
            this.rootLayout = itemView.findViewById(ViewIds.root_layout);
        }

        public final RelativeLayout getRootLayout() {
            return this.rootLayout;
        }

        public final ImageView getWallpaperPhoto() {
            return this.wallpaperPhoto;
        }
    }

    /**
     * Used to inflate item layouts, load images and start the detail screen, so it has to stay
     * valid while the list is shown.
     */
    private final Context context;
    private final Point screenSize;
    private final List<Wallpaper> wallpapers;

    public WallpaperGridAdapter(List<Wallpaper> items, Point screen, Context context) {
        this.wallpapers = items;
        this.screenSize = screen;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.wallpapers.size();
    }

    public final Context getContext() {
        return this.context;
    }


    @Override
    public void onBindViewHolder(WallpaperViewHolder holder, int position) {
        Wallpaper wallpaper = this.wallpapers.get(position);
        RelativeLayout relativeLayout = holder.getRootLayout();
        ViewGroup.LayoutParams layoutParams = relativeLayout.getLayoutParams();
        // Integer division, e.g. a screen height of 2400 gives items 800 pixels tall; the existing
        // params object is changed in place.
        layoutParams.height = this.screenSize.y / 3;
        ImageView imageView = holder.getWallpaperPhoto();
        // A recycled holder still has the previous binding's click listener, so the photo stays
        // unclickable until the new image is ready.
        imageView.setClickable(false);
        WallpaperImageLoader.companion.loadDrawable(wallpaper.getUrl(), this.context, true).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                    DataSource dataSource, boolean isFirstResource) {
                ImageView loadedPhoto = holder.getWallpaperPhoto();
                // Setting a new listener below replaces the previous binding's one, so a click
                // refers to the wallpaper bound here.
                loadedPhoto.setClickable(true);
                holder.getWallpaperPhoto().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // The network is checked at click time, not at bind time.
                        if (NetworkHelper.companion.isInternetAvailable(WallpaperGridAdapter.this.getContext())) {
                            Intent intent = new Intent(WallpaperGridAdapter.this.getContext(), WallpaperDetailPagerActivity.class);
                            // position is the index captured at bind time and is sent along with
                            // the category.
                            intent.putExtra("position", position);
                            intent.putExtra("wallpaper_category", wallpaper.getCategory());
                            int[] location = new int[2];
                            // The thumbnail's current on-screen x and y, read at click time, fill
                            // location[0] and location[1].
                            holder.getWallpaperPhoto().getLocationOnScreen(location);
                            intent.putExtra("image_x", location[0]);
                            intent.putExtra("image_y", location[1]);
                            ImageView photoForWidth = holder.getWallpaperPhoto();
                            intent.putExtra("image_width", photoForWidth.getWidth());
                            ImageView photoForHeight = holder.getWallpaperPhoto();
                            intent.putExtra("image_height", photoForHeight.getHeight());
                            Timber.d("wallpaper clicked: %s", wallpaper);
                            WallpaperGridAdapter.this.getContext().startActivity(intent);
                            AnalyticsHelper.companion.logEvent("image_selected_category_screen", "");
                        } else {
                            Toast.makeText(WallpaperGridAdapter.this.getContext(),
                                    "Please connect to the Internet to see the full resolution image", Toast.LENGTH_LONG).show();
                        }
                    }
                });
                // Returning false lets Glide still put the image into the view.
                return false;
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // On failure Glide handles the error as usual, and the photo stays unclickable.
                return false;
            }
        }).transition(DrawableTransitionOptions.withCrossFade()).into(holder.getWallpaperPhoto());
    }


    @Override
    public WallpaperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's own context rather than the parent's.
        View view = LayoutInflater.from(this.context).inflate(R.layout.grid_wallpaper_list_item, parent, false);
        return new WallpaperViewHolder(view);
    }
}
