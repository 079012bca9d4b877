/*
 * Re-exports generated R.id values under this package, so view code can use these names without
 * importing R from its long package; each constant equals the R.id field of the same name.
 */
package com.norrivio.wallpapers;

import com.norrivio.galaxy.s20.wallpaper.s20plus.wallpaper.cutout.s20wallpaper.holepunch.s20e.wallpaper.s20ultra.wallpaper.R;

/**
 * The view ids that the view holders look up.
 */
public final class ViewIds {
    public static final int main_title = R.id.main_title;
    public static final int recyclerview_category_list = R.id.recyclerview_category_list;
    public static final int textview_category_name = R.id.textview_category_name;
    public static final int recyclerview_categorized_wallpapers = R.id.recyclerview_categorized_wallpapers;
    public static final int textview_category_seeall = R.id.textview_category_seeall;
    public static final int wallpaper_photo = R.id.wallpaper_photo;
    public static final int root_layout = R.id.root_layout;
}
