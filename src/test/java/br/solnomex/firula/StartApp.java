/*
 * Feeds are copied and served before the app's feed_server setting is set, and that setting is
 * written before the activity is built, so the first fetch already goes to the local server. Once
 * loading ends, the same finished view tree is read twice: collect walks it for text, and the
 * decor view draws itself into a bitmap. The server is stopped in finally even when a step throws.
 */
package br.solnomex.firula;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.solnomex.firula.routines.Utils;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.stream.Stream;

import stubs.FeedServer;

/**
 * Starts the app as its users do, under Robolectric: the feed server stand-in serves the sample
 * feeds of stubs/feeds (with TODAY written as today's date), MainActivity is launched, the fetch
 * finishes, and the screen's visible texts are printed row by row and drawn to
 * target/firula-start.png. Not a test: run it with mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Both paths are relative to the working directory, which must be the project root for
        // stubs/feeds to be found.
        Path feeds = Paths.get("target", "start-feeds");
        String today = LocalDate.now().toString();
        try (Stream<Path> files = Files.walk(Paths.get("stubs", "feeds"))) {
            // Casting the stream's iterator method to Iterable allows a plain for-each, so the
            // checked IOExceptions in the body can propagate, which a forEach lambda would not
            // allow.
            for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                // Relativizing and then resolving keeps the subfolder layout, so
                // stubs/feeds/A/b.txt is written to target/start-feeds/A/b.txt.
                Path copy = feeds.resolve(Paths.get("stubs", "feeds").relativize(file));
                Files.createDirectories(copy.getParent());
                Files.writeString(copy, Files.readString(file).replace("TODAY", today));
            }
        }
        // Port 0 takes a free port, which is then read back from the server's address.
        HttpServer server = FeedServer.start(0, feeds);
        try {
            Utils.SetConfig("feed_server", "http://localhost:" + server.getAddress().getPort(),
                    org.robolectric.RuntimeEnvironment.getApplication());
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            View loader = activity.findViewById(R.id.mainProgressBar);
            // This waits at most 200 rounds of 50 ms, about 10 seconds. idle runs queued
            // main-thread work, and the sleep leaves time for work done off it. If the bar never
            // reaches GONE, the loop just ends and the screen is read as it stands.
            for (int i = 0; i < 200 && loader.getVisibility() != View.GONE; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // One last idle runs anything posted after the final visibility check.
            shadowOf(Looper.getMainLooper()).idle();
            View screen = activity.getWindow().getDecorView();
            System.out.println("Firula, " + activity.getString(R.string.ship_league) + " (" + today + "):");
            // Keys are screen y positions, so the rows print from top to bottom.
            TreeMap<Integer, List<String>> rows = new TreeMap<>();
            collect(screen, rows);
            for (List<String> row : rows.values()) {
                System.out.println("  " + String.join(" | ", row));
            }
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream("target/firula-start.png")) {
                // PNG is lossless, so the quality argument has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen drawn to target/firula-start.png");
        } finally {
            server.stop(0);
        }
    }

    private static void collect(View view, TreeMap<Integer, List<String>> rows) {
        // isShown is false when this view or any ancestor is not VISIBLE, so a hidden subtree is
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            int[] at = new int[2];
            view.getLocationOnScreen(at);
            // The key is the view's vertical centre, so a view at y 100 with height 40 and one at
            // y 110 with height 20 both land on 120 and share a row.
            rows.computeIfAbsent(at[1] + view.getHeight() / 2, k -> new ArrayList<>())
                    .add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), rows);
            }
        }
    }
}
