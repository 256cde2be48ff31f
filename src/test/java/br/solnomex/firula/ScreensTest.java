/*
 * Checks the screens reached from the games list and the menu, each against the fixture's feeds,
 * and how each falls back to stored data offline. Screens started by a tap or a restart are not
 * launched by Robolectric itself. The test captures the started intent and builds that activity
 * from it.
 */
package br.solnomex.firula;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ImageView;

import br.solnomex.firula.routines.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The game details, the championships, apps and venues screens, and working offline. */
public class ScreensTest extends FeedFixture {

    /**
     * The toast text every screen shows when it finds no network.
     */
    private static final String NO_NETWORK = "No network connection: showing saved data";

    @Test
    public void tappingAStartedGameShowsItsDetailsAndPlayByPlay() {
        MainActivity activity = start();
        // Row 0 of round 2 is game 21, which is in progress.
        tapRow(activity, R.id.lvGames, 0);
        Intent details = shadowOf(activity).getNextStartedActivity();
        GameGoalActivity game = Robolectric.buildActivity(GameGoalActivity.class, details).setup().get();
        // Delivers the lances_21 fetch, so the list shows the downloaded plays.
        idle();
        assertEquals("Vila Nova", text(game, R.id.txtSelecao1));
        assertEquals("Serra Alta", text(game, R.id.txtSelecao2));
        assertEquals("1", text(game, R.id.txtPlacar1));
        assertEquals("0", text(game, R.id.txtPlacar2));
        assertEquals("Live", text(game, R.id.txtSituacao));
        List<String> plays = List.of("12 - Goal: R. Souza", "31 - Yellow card: M. Dias");
        // Each play's fields are joined by " - ".
        assertEquals(plays, rows(game, R.id.lvLances, android.R.id.text1));

        // Offline, the play-by-play comes from the stored text in the intent with no fetch, so no
        // idle is needed.
        offline();
        tapRow(activity, R.id.lvGames, 0);
        game = Robolectric.buildActivity(GameGoalActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals(plays, rows(game, R.id.lvLances, android.R.id.text1));
        assertEquals(NO_NETWORK, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingAGameNotStartedOpensNothing() {
        MainActivity activity = start();
        // Round 3's only game, 31, has not started.
        click(activity, R.id.imgArrowRight);
        tapRow(activity, R.id.lvGames, 0);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void choosingAnotherChampionshipRestartsOnItsData() {
        MainActivity activity = start();
        // Moving off the first round sets Utils.Nr_Round. MainActivity.onCreate resets it, so the
        // restarted screen opens on the cup's own round.
        click(activity, R.id.imgArrowRight);
        menu(activity, R.id.menu_championships);
        assertEquals(List.of("National League", "National Cup"), rows(activity, R.id.lvItems, R.id.txtDescription));
        tapRow(activity, R.id.lvItems, 1);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Championship changed", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The confirmed change restarts MainActivity, and the captured intent is launched here.
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        idle();
        // The cup opens on round 997, which holds games 51 and 91.
        assertEquals("Semi-finals", text(restarted, R.id.textRound));
        assertEquals(List.of("Monte Belo", "Uniao Sul"), rows(restarted, R.id.lvGames, R.id.txtMandante));
    }

    @Test
    public void theStoredChampionshipIsCheckedAndTappingItDoesNothing() {
        Utils.SetConfig("app_number", "2", app);
        MainActivity activity = start();
        menu(activity, R.id.menu_championships);
        // The league row shows ic_ship_league, and the stored cup row shows the check image.
        assertEquals(R.drawable.ic_ship_league, image(activity, 0));
        assertEquals(R.drawable.ic_ballcheck, image(activity, 1));
        tapRow(activity, R.id.lvItems, 1);
        // Tapping the championship already in use asks nothing.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    private static int image(MainActivity activity, int position) {
        ImageView image = row(activity, R.id.lvItems, position).findViewById(R.id.img_name);
        // Reads which resource the drawable was built from.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void appsListTheMakersAppsAndOpenTheirStorePage() throws Exception {
        // A row may end in a line break before the next '#'.
        feed(1, "mensagem", "QUIZ;Football Quiz;com.example.quiz;1\r\n#APP_ALERT_2;New round;Round 2 has started.;1");
        MainActivity activity = start();
        menu(activity, R.id.menu_apps);
        // Only the QUIZ row is listed. The APP_ALERT_2 row is not an app, and the line break is
        // trimmed from the package.
        assertEquals(List.of("Football Quiz"), rows(activity, R.id.lvItems, R.id.txtDescription));
        tapRow(activity, R.id.lvItems, 0);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.quiz", store.getDataString());
    }

    @Test
    public void venuesShowNameCapacityAndCity() throws Exception {
        // A line break before an id is read past; an empty row and a row without a name are passed over.
        feed(1, "sede", "1;45000;PA;Porto Azul;;;Estadio Central#\n2;800;SA;Serra Alta;;;Arena do Vale##3;;RC;Rio Claro;;;Campo Novo#4;900;XX");
        MainActivity activity = start();
        menu(activity, R.id.menu_venues);
        // Capacities 45000, 800 and empty show as 45,000, 0,800 and 0.000, and the nameless row 4
        // is left out.
        assertEquals(List.of("Estadio Central\nCapacity: 45,000\nPorto Azul", "Arena do Vale\nCapacity: 0,800\nSerra Alta",
                "Campo Novo\nCapacity: 0.000\nRio Claro"), rows(activity, R.id.lvItems, R.id.txtDescription));
    }

    @Test
    public void offlineEveryScreenShowsItsStoredData() {
        MainActivity activity = start();
        menu(activity, R.id.menu_venues);
        // The online start stored the games feed and the venues visit stored the venues feed, so
        // the offline start reads both from the store.
        offline();
        activity = start();
        assertEquals(NO_NETWORK, ShadowToast.getTextOfLatestToast());
        assertEquals("Round 2", text(activity, R.id.textRound));
        assertEquals(List.of("Vila Nova", "Rio Claro"), rows(activity, R.id.lvGames, R.id.txtMandante));
        // Cleared so that the next assertion sees only the venues screen's toast.
        ShadowToast.reset();
        menu(activity, R.id.menu_venues);
        assertEquals(3, rows(activity, R.id.lvItems, R.id.txtDescription).size());
        assertEquals(NO_NETWORK, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutAnyDataTheArrowsDoNothing() {
        // Offline from the first start, nothing is stored, so there are no rounds to move between.
        offline();
        MainActivity activity = start();
        click(activity, R.id.imgArrowLeft);
        click(activity, R.id.imgArrowRight);
        assertEquals("", text(activity, R.id.textRound));
    }

    @Test
    public void anErrorPageOrABlankFeedKeepsTheStoredGames() throws Exception {
        start();
        // An HTML page replaces the feed, and the next start keeps the stored round.
        feed(1, "hoje", "<html><body>Service unavailable</body></html>");
        assertEquals("Round 2", text(start(), R.id.textRound));
        // A blank feed is ignored in the same way.
        feed(1, "hoje", " ");
        MainActivity activity = start();
        assertEquals(List.of("Vila Nova", "Rio Claro"), rows(activity, R.id.lvGames, R.id.txtMandante));
    }
}
