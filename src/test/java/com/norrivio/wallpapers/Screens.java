/*
 * Test helpers that walk a view tree depth-first and read or find views in it. They also poll the
 * main looper until a condition holds, and serve stub image files over local HTTP.
 */
package com.norrivio.wallpapers;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the start and the tests share: looking at a screen, waiting on it, serving the images. */
final class Screens {
    private Screens() {
    }

    /** The view and all below it, in drawing order. */
    static List<View> views(View view) {
        List<View> all = new ArrayList<>();
        all.add(view);
        // The instanceof check sits in the loop condition, so a leaf view runs no iterations. Each
        // child's whole subtree is added before the next child, which gives a pre-order list.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.addAll(views(((ViewGroup) view).getChildAt(i)));
        }
        return all;
    }

    static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        for (View view : views(root)) {
            // isShown requires the view and all its ancestors to be visible and attached, so
            // hidden text is left out.
            if (view instanceof TextView && view.isShown()) {
                texts.add(((TextView) view).getText().toString());
            }
        }
        return texts;
    }

    static <T extends View> T find(View root, Class<T> type, String text) {
        for (View view : views(root)) {
            // When text is non-null the match is cast to TextView, so type must then be TextView
            // or a subclass. The first match in pre-order wins.
            if (type.isInstance(view) && (text == null || ((TextView) view).getText().toString().equals(text))) {
                return type.cast(view);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " " + text);
    }

    static boolean imagesShown(View root) {
        for (View view : views(root)) {
            // Returns false at the first shown ImageView that still has no drawable; a tree with
            // no shown ImageView counts as loaded.
            if (view instanceof ImageView && view.isShown() && ((ImageView) view).getDrawable() == null) {
                return false;
            }
        }
        return true;
    }

    /** Runs the main looper until the condition holds, for ten seconds at the most. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // 200 rounds of idling, each followed by a 50 ms sleep, give the ten seconds. The sleep
        // lets background loading threads post their results.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The condition is checked once more after the last round, so one that becomes true in the
        // final idle still passes.
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    static boolean logged(String tag, String message) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.equals(message));
    }

    /** The image server of the catalogue's urls, on this machine, serving stubs/wallpapers. */
    static HttpServer serveImages() throws IOException {
        // The address and port are fixed, so only one server can run at a time, and each test must
        // stop it before the next one starts.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8080), 0);
        server.createContext("/", exchange -> {
            // The request path is resolved under stubs/wallpapers, relative to the working
            // directory. A missing file throws inside the handler before any reply is sent.
            byte[] body = Files.readAllBytes(Paths.get("stubs/wallpapers", exchange.getRequestURI().getPath()));
            // The body's length is known in advance, so the reply is sent with a fixed
            // Content-Length.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }
}
