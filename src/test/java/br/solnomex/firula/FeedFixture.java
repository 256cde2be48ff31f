/*
 * Base of the Robolectric tests. Before each test it writes the feeds of two championships as text
 * files, serves them over HTTP from a temporary folder and stores that server's address as the
 * feed_server setting, so the app's downloads read these files. Background work runs inline, but
 * its results wait on the paused main looper until idle or elapse runs them, which is why every
 * helper that acts on the screen ends with idle. The static helpers start the main screen, click,
 * open menus, and read texts and list rows back.
 */
package br.solnomex.firula;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import br.solnomex.firula.routines.Utils;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import stubs.FeedServer;

/**
 * The tests' feed server: the stand-in of stubs/ on this test's own small feeds (TODAY is written
 * as today's date), with the app's feed_server setting pointed at it. Fetches run at once.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class FeedFixture {

    /** Fields: id;score 1;score 2;tempo;andamento;rodada;data;date;hora;sede;home;away;sigla 1;sigla 2;zone;venue;fase;penalties 1;penalties 2;championship */
    static final String LEAGUE_GAMES = "31;0;0;0;0;3;d;2026-12-27;16h00;1;Porto Azul;Serra Alta;POR;SER;2026-12-27T19:00:00;Estadio Central;1;0;0;1#"
            + "11;2;1;2;3;1;d;2026-12-05;16h30;1;Porto Azul;Vila Nova;POR;VIL;;Estadio Central;1;0;0;1#"
            + "21;1;0;1;1;2;d;TODAY;09h00;1;Vila Nova;Serra Alta;VIL;SER;TODAYT12:00:00;Estadio Central;1;0;0;1#"
            + "22;0;0;1;2;2;d;TODAY;09h00;2;Rio Claro;Porto Azul;RIO;POR;TODAYT12:00:00;Arena do Vale;1;0;0;1#"
            + "91;0;0;0;0;997;d;TODAY;15h00;3;Uniao Sul;Monte Belo;UNI;MON;TODAYT18:00:00;Arena Sul;7;0;0;2";
    /**
     * Championship 2's games: round 1; round 997, with game 51 drawn 1-1 and decided 4-3 on
     * penalties, plus today's unstarted game 91; and round 998. Game 91 also appears in
     * LEAGUE_GAMES.
     */
    static final String CUP_GAMES = "41;3;0;2;3;1;d;2026-12-01;20h00;3;Uniao Sul;Lagoa Verde;UNI;LAG;2026-12-01T23:00:00;Arena Sul;1;0;0;2#"
            + "51;1;1;2;3;997;d;2026-12-10;20h00;4;Monte Belo;Lagoa Verde;MON;LAG;2026-12-10T23:00:00;Estadio do Porto;7;4;3;2#"
            + "91;0;0;0;0;997;d;TODAY;15h00;3;Uniao Sul;Monte Belo;UNI;MON;TODAYT18:00:00;Arena Sul;7;0;0;2#"
            + "61;0;0;0;0;998;d;2026-12-30;20h00;3;Uniao Sul;Monte Belo;UNI;MON;2026-12-30T23:00:00;Arena Sul;8;0;0;2";
    /** Fields: team;percentage;losses;draws;sigla;band;against;for;games;name;position;points;difference;variation;wins;group */
    static final String LEAGUE_TABLE = "1;66,7;0;0;POR;1;1;2;1;Porto Azul;1;3;1;1;1;1#"
            + "2;0;0;1;SER;0;0;0;1;Serra Alta;2;1;0;0;0;1#4;0;1;0;VIL;2;2;1;1;Vila Nova;3;0;-1;-2;0;1";
    /**
     * The last field splits championship 2 into groups 1 and 2, so its standings show two group
     * panels.
     */
    static final String CUP_TABLE = "5;100;0;0;UNI;1;0;3;1;Uniao Sul;1;3;3;0;1;1#6;0;1;0;LAG;2;3;0;1;Lagoa Verde;2;0;-3;0;0;1#"
            + "7;33,3;0;1;MON;1;1;1;1;Monte Belo;1;1;0;0;0;2";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    HttpServer server;
    Context app;

    @Before
    public void startFeedServer() throws IOException {
        app = RuntimeEnvironment.getApplication();
        // Runs each AsyncTask's background work on the calling thread, while onPostExecute still
        // queues on the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // A new process starts on the standings tab.
        Utils.Nr_Tab = 0;
        // These files are written before the server starts. Tests may rewrite a file later, and
        // the next fetch reads the new text.
        feed(1, "hoje", LEAGUE_GAMES);
        feed(1, "classificacao", LEAGUE_TABLE);
        feed(1, "artilheiro", "1;R. Souza;4;3;Vila Nova#2;A. Lima;1;2;Porto Azul");
        feed(1, "mensagem", "QUIZ;Football Quiz;com.example.quiz;1#APP_ALERT_2;New round;Round 2 has started.;1");
        feed(1, "sede", "1;45000;PA;Porto Azul;;;Estadio Central#2;800;SA;Serra Alta;;;Arena do Vale#3;;RC;Rio Claro;;;Campo Novo");
        feed(1, "lances_21", "12;Goal: R. Souza#31;Yellow card: M. Dias");
        feed(2, "hoje", CUP_GAMES);
        feed(2, "classificacao", CUP_TABLE);
        // Port 0 lets the system pick a free port, which is read back below to build the
        // feed_server address.
        server = FeedServer.start(0, folder.getRoot().toPath());
        Utils.SetConfig("feed_server", "http://localhost:" + server.getAddress().getPort(), app);
    }

    @After
    public void stopFeedServer() {
        server.stop(0);
    }

    void feed(int championship, String key, String text) throws IOException {
        Path dir = folder.getRoot().toPath().resolve(Integer.toString(championship));
        Files.createDirectories(dir);
        // Each feed goes to <championship>/<key>.txt. TODAY becomes the ISO date, so
        // "TODAYT12:00:00" reads as noon on the day the test runs.
        Files.writeString(dir.resolve(key + ".txt"), text.replace("TODAY", LocalDate.now().toString()));
    }

    static MainActivity start() {
        // setup takes the activity through create, start and resume, and idle then delivers the
        // queued fetch results.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void elapse(int seconds) {
        // Advances the main looper's clock and runs the posts delayed up to that many seconds,
        // such as the games screen's polling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    void offline() {
        // A null active network makes Utils.isNetworkAvailable false for every later check.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static void menu(Activity activity, int item) {
        shadowOf(activity).clickMenuItem(item);
        idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The row that the list's adapter binds at that position. */
    static View row(Activity activity, int listId, int position) {
        ListView list = (ListView) activity.findViewById(listId);
        // Binding through the adapter gives a row at any position, whether or not the list has
        // laid it out.
        return list.getAdapter().getView(position, null, list);
    }

    /** The text of view textId in each row that the list's adapter binds. */
    static List<String> rows(Activity activity, int listId, int textId) {
        ListView list = (ListView) activity.findViewById(listId);
        List<String> texts = new ArrayList<>();
        // A list without an adapter yields an empty list.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            texts.add(((TextView) row(activity, listId, i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    static void tapRow(Activity activity, int listId, int position) {
        ((ListView) activity.findViewById(listId)).performItemClick(null, position, position);
        idle();
    }
}
