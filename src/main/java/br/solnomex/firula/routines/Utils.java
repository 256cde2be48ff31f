/*
 * Static helpers used across the app, plus the games screen's process-wide state. Settings are
 * strings in one private preferences file, with "" meaning unset. getDefaultAppNumber and getUrl
 * build on those settings, so changing the stored championship or feed_server redirects every
 * later download. OpenHttpConnection and convertStreamToString together turn a feed address into
 * its text, throwing on any failure so that callers can fall back to stored data.
 */
package br.solnomex.firula.routines;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import br.solnomex.firula.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.util.Calendar;
import java.util.Locale;

/**
 * Static helpers shared by the screens and adapters: stored settings, the feed addresses and their
 * download, dates and drawable names. The fields hold the games screen's state for the process.
 */
public class Utils {

    /** While true, the games screen polls the game feed. */
    public static boolean GameRefreshRealTime = false;
    /** Number of standings groups in the current championship. */
    public static int Nr_Groups = 0;
    /** Selected tab of the games screen: 0 standings, 1 games, 2 today, 3 top scorers. */
    public static int Nr_Tab = 0;
    /** Index of the shown round, -1 until one is chosen. */
    public static int Nr_Round = -1;

    private static final String PREFERENCES = "firula";

    public static String GetConfig(String key, Context context) {
        // A missing key reads as "", which the callers below test for.
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void SetConfig(String key, String value, Context context) {
        // apply writes to disk later, but the next GetConfig already sees the new value.
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /**
     * The championship in use: the stored "app_number", else the first id of ns_menu_champions_id.
     */
    public static String getDefaultAppNumber(Context context) {
        String app_number = GetConfig("app_number", context);
        if (app_number.equals("")) {
            // Requires ns_menu_champions_id to hold at least one id.
            app_number = Integer.toString(context.getResources().getIntArray(R.array.ns_menu_champions_id)[0]);
        }
        return app_number;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo is null when no network is active, which counts as offline.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The address of one feed of the current championship: base/championship/key. The base is the
     * stored setting "feed_server", else the string resource of that name.
     */
    public static String getUrl(Context context, String key) {
        String base = GetConfig("feed_server", context);
        if (base.equals("")) {
            base = context.getString(R.string.feed_server);
        }
        // For example, base B, championship 1 and key lances_21 give B/1/lances_21.
        return base + "/" + getDefaultAppNumber(context) + "/" + key;
    }

    /** Opens the address; an error status or a failed connection throws. */
    public static InputStream OpenHttpConnection(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Both the connect and the read wait are capped at 15 seconds, so a stalled server ends in
        // an exception rather than a hung task.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        return connection.getInputStream();
    }

    public static String convertStreamToString(InputStream stream) throws IOException {
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        try {
            // Bytes are gathered before decoding, so a UTF-8 character split across two 8192-byte
            // reads still decodes whole.
            for (int read; (read = stream.read(buffer)) != -1; ) {
                text.write(buffer, 0, read);
            }
        } finally {
            // The stream is closed even when a read throws.
            stream.close();
        }
        return new String(text.toByteArray(), StandardCharsets.UTF_8);
    }

    /** True when the text is a server's HTML page rather than a feed. */
    public static boolean hasErroPage(String text) {
        // Root-locale lowercasing makes "<HTML" match too, whatever the device's language.
        return text.toLowerCase(Locale.ROOT).contains("<html");
    }

    public static void OpenGooglePlay(Context context, String apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + apk));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The epoch milliseconds of that moment in the device's time zone; month runs from 1. */
    public static long DatePart(int day, int month, int year, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the seconds and milliseconds, which getInstance would otherwise take from
        // the current time. For example, day 5, month 12, hour 16 and minute 30 give 16:30:00.000
        // local time, set as Calendar month 11.
        calendar.clear();
        calendar.set(year, month - 1, day, hour, minute);
        return calendar.getTimeInMillis();
    }

    /**
     * The drawable name of a team's or venue's image in a championship, e.g. championship 1 and
     * "São Paulo" give "img_1_sao_paulo".
     */
    public static String getNameImage(Context context, String appNumber, String name) {
        // NFD splits an accented letter into its base letter and a mark, and \p{M} drops the
        // marks, so "ã" becomes "a".
        String plain = Normalizer.normalize(name.trim().toLowerCase(Locale.ROOT), Normalizer.Form.NFD)
                .replaceAll("\\p{M}", "");
        // Every other remaining character becomes one underscore, so "porto azul" gives
        // "porto_azul" and "a - b" gives "a___b".
        return "img_" + appNumber + "_" + plain.replaceAll("[^a-z0-9]", "_");
    }
}
