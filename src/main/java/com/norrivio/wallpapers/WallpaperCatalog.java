/*
 * Parses the raw JSON resource on every call and groups its entries by category. readCategory
 * reuses the full parse and picks one group, so both methods return freshly built lists. A
 * malformed file or entry becomes an IllegalStateException.
 */
package com.norrivio.wallpapers;

import android.content.Context;

import com.norrivio.galaxy.s20.wallpaper.s20plus.wallpaper.cutout.s20wallpaper.holepunch.s20e.wallpaper.s20ultra.wallpaper.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Reads the catalogue, res/raw/wallpapers.json: an array of {"category": ..., "url": ...}.
 */
public final class WallpaperCatalog {
    public static final WallpaperCatalogCompanion companion = new WallpaperCatalogCompanion(null);

    public static final class WallpaperCatalogCompanion {
        private WallpaperCatalogCompanion() {
        }

        public WallpaperCatalogCompanion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * One non-empty list a category, categories and wallpapers in file order.
         */
        public final List<List<Wallpaper>> readByCategory(Context context) {
            // LinkedHashMap keeps categories in order of first appearance: entries a1, b1, a2 give
            // [[a1, a2], [b1]].
            Map<String, List<Wallpaper>> byCategory = new LinkedHashMap<>();
            try (Scanner scanner = new Scanner(context.getResources().openRawResource(R.raw.wallpapers), "UTF-8")) {
                // The "\A" delimiter matches only the start of the input, so next returns the
                // whole stream as one token. An empty resource has no token, and next then throws
                // NoSuchElementException, which is not caught here.
                JSONArray items = new JSONArray(scanner.useDelimiter("\\A").next());
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    String category = item.getString("category");
                    // A missing "category" or "url" key makes getString throw JSONException.
                    byCategory.computeIfAbsent(category, key -> new ArrayList<>()).add(new Wallpaper(category, item.getString("url")));
                }
            } catch (JSONException e) {
                throw new IllegalStateException("wallpapers.json", e);
            }
            return new ArrayList<>(byCategory.values());
        }

        public final List<Wallpaper> readCategory(Context context, String category) {
            for (List<Wallpaper> wallpapers : readByCategory(context)) {
                // get(0) cannot fail, because each list is created only when a wallpaper is added
                // to it. Matching is exact and case-sensitive, so "Dark Mode" does not find "dark
                // mode".
                if (wallpapers.get(0).getCategory().equals(category)) {
                    return wallpapers;
                }
            }
            // This is also reached for a null category, because equals(null) is false.
            return Collections.emptyList();
        }
    }
}
