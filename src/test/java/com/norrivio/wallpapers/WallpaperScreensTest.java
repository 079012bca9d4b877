/*
 * Screen-level tests of the home screen, the category grid, the pager and the Glide setup. They
 * run in the same phone window as StartApp, with RecordingWallpaperManager in place of the
 * platform shadow. Images load over HTTP, so each test gets its own stub image server on port
 * 8080, started before it and stopped after it. openCategory launches CategoryActivity with the
 * intent that "See all" would send and keeps the activity for later checks; loadedCell adds a wait
 * for one cell's image.
 */
package com.norrivio.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi", shadows = RecordingWallpaperManager.class)
public class WallpaperScreensTest {
    /**
     * The Application instance Robolectric created for this test, used for intents and system
     * services.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer images;
    private Activity category;

    @Before
    public void serveImages() throws Exception {
        this.images = Screens.serveImages();
    }

    @After
    public void stopImages() {
        // Stopping with no delay frees port 8080 for the next test's server.
        this.images.stop(0);
    }

    /** Opens the category's screen as "See all" does and returns its grid. */
    private RecyclerView openCategory(String categoryName) {
        Intent intent = new Intent(this.app, CategoryActivity.class).putExtra("wallpaper_category", categoryName);
        this.category = Robolectric.buildActivity(CategoryActivity.class, intent).setup().get();
        return Screens.find(this.category.getWindow().getDecorView(), RecyclerView.class, null);
    }

    /** The photo of the grid's cell at position, once its image has loaded. */
    private View loadedCell(String categoryName, int position) throws Exception {
        // getChildAt indexes laid-out children, which match adapter positions only while the grid
        // is scrolled to its top.
        View photo = openCategory(categoryName).getChildAt(position).findViewById(ViewIds.wallpaper_photo);
        // The test takes the photo becoming clickable as the sign that its image has loaded and
        // its tap handler is set.
        Screens.idleUntil(photo::isClickable);
        return photo;
    }

    @Test
    public void homeShowsTitleStripAndRowsAndSeeAllOpensTheCategory() {
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<String> texts = Screens.texts(home.getWindow().getDecorView());
        // The title must be the first shown text in tree order.
        assertEquals("S20 Wallpapers", texts.get(0));
        assertTrue(texts.containsAll(List.of("Nature", "Dark Mode", "See all")));
        RecyclerView strip = home.findViewById(ViewIds.recyclerview_category_list);
        // Three items, one for each category in the catalogue.
        assertEquals(3, strip.getAdapter().getItemCount());

        strip.getChildAt(0).performClick();
        // getNextStartedActivity also removes the intent from the queue, so the next call sees
        // only the "See all" intent.
        assertEquals(CategoryActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        home.findViewById(ViewIds.textview_category_seeall).performClick();
        Intent fromSeeAll = shadowOf(home).getNextStartedActivity();
        assertEquals(CategoryActivity.class.getName(), fromSeeAll.getComponent().getClassName());
        // The extra carries the category as stored, in lower case, while the screen shows
        // "Nature".
        assertEquals("nature", fromSeeAll.getStringExtra("wallpaper_category"));
        // The event name is "see_all_" followed by the category, and the value parameter is empty.
        assertTrue(Screens.logged("FirebaseAnalytics", "see_all_nature Bundle[{value=}]"));
    }

    @Test
    public void categoryGridHoldsItsWallpapersInCellsAThirdOfTheScreenTall() {
        RecyclerView grid = openCategory("dark mode");
        CharSequence title = this.category.getActionBar().getTitle();
        assertEquals("dark mode", title.toString());
        // Exactly one span of that type must cover the title.
        assertEquals(1, ((Spanned) title).getSpans(0, title.length(), FuturaTypefaceSpan.class).length);
        assertEquals(4, grid.getAdapter().getItemCount());
        Point screen = new Point();
        this.category.getWindowManager().getDefaultDisplay().getSize(screen);
        // The expected height uses integer division: a screen 1782 pixels tall gives cells 594
        // pixels tall.
        assertEquals(screen.y / 3, grid.getChildAt(0).getHeight());
    }

    @Test
    public void tapOnALoadedCellOpensThePagerOnlyWithANetwork() throws Exception {
        View photo = loadedCell("abstract", 1);
        photo.performClick();
        Intent opened = shadowOf(this.category).getNextStartedActivity();
        assertEquals(WallpaperDetailPagerActivity.class.getName(), opened.getComponent().getClassName());
        // The extras carry the cell's adapter position and category for the pager, and the cell's
        // width for the grow animation.
        assertEquals(1, opened.getIntExtra("position", -1));
        assertEquals("abstract", opened.getStringExtra("wallpaper_category"));
        assertEquals(photo.getWidth(), opened.getIntExtra("image_width", -1));
        assertTrue(Screens.logged("FirebaseAnalytics", "image_selected_category_screen Bundle[{value=}]"));

        // With no active network, isInternetAvailable returns false, so the tap must show a toast
        // instead.
        shadowOf((ConnectivityManager) this.app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        photo.performClick();
        // null here means the second tap started no activity.
        assertNull(shadowOf(this.category).getNextStartedActivity());
        assertEquals("Please connect to the Internet to see the full resolution image", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pagerOpensAtTheTappedWallpaperAndSetsItAsTheWallpaper() throws Exception {
        // Opens position 2, so the pager must scroll past the first two pages.
        loadedCell("dark mode", 2).performClick();
        Intent opened = shadowOf(this.category).getNextStartedActivity();
        // The pager is built from the intent the tap produced, so it receives the same category,
        // position and bounds.
        Activity pager = Robolectric.buildActivity(WallpaperDetailPagerActivity.class, opened).setup().get();
        RecyclerView pages = Screens.find(pager.getWindow().getDecorView(), RecyclerView.class, null);
        assertEquals(4, pages.getAdapter().getItemCount());
        // Confirms that scrollToPosition took effect: the first visible page is the tapped one.
        assertEquals(2, ((LinearLayoutManager) pages.getLayoutManager()).findFirstVisibleItemPosition());

        Screens.find(pager.getWindow().getDecorView(), Button.class, "Set wallpaper").performClick();
        // The bitmap loads asynchronously, so the test waits until the recording shadow has
        // received it.
        Screens.idleUntil(() -> RecordingWallpaperManager.wallpaper != null);
        Bitmap wallpaper = RecordingWallpaperManager.wallpaper;
        // The expected size and top-left colour must match the stub file served for this
        // wallpaper.
        assertEquals(180, wallpaper.getWidth());
        assertEquals(390, wallpaper.getHeight());
        assertEquals(0xFF4A148C, wallpaper.getPixel(0, 0));
        assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void glideHandsOutTheAppRequestAndUncachedUrlsAreUnique() {
        String url = "http://localhost:8080/a.png";
        // Glide.with returns the type that the app module's factory builds.
        assertTrue(Glide.with(this.app) instanceof AppGlideRequest);
        // loadBitmap is expected to return the app's builder type.
        assertTrue(WallpaperImageLoader.companion.loadBitmap(url, this.app) instanceof AppGlideRequestBuilder);
        WallpaperUrlHelper.WallpaperUrlHelperCompanion urls = WallpaperUrlHelper.companion;
        assertEquals(url, urls.buildLoadUrl(url, true));
        String uncached = urls.buildLoadUrl(url, false);
        assertTrue(uncached.startsWith(url + "?"));
        // Each uncached call appends a new random UUID, so repeated calls differ.
        assertNotEquals(uncached, urls.buildLoadUrl(url, false));
        // An existing query makes the helper append with "&".
        assertTrue(urls.buildLoadUrl(url + "?size=1", false).startsWith(url + "?size=1&"));
    }
}
