/*
 * Drives the games screen through the fixture's feeds and checks what each tab lists. Every test
 * starts the main activity fresh, so the first fetch of each feed fills the stored rows. Some
 * tests store a championship, or rewrite a feed before or during the run, to choose the data the
 * screen sees.
 */
package br.solnomex.firula;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import br.solnomex.firula.banco.structure.MensagensScript;
import br.solnomex.firula.routines.Utils;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The games screen: its four tabs, the rounds, live refresh and the alert. */
public class GamesTest extends FeedFixture {

    @Test
    public void startShowsTheActiveRoundOfTheDefaultChampionship() {
        MainActivity activity = start();
        // Nothing was stored before this first start, so the games tab is shown.
        assertTrue(shown(activity, R.id.layGames));
        // Round 2 is the round of games 21 and 22, both dated today and in progress.
        assertEquals("Round 2", text(activity, R.id.textRound));
        assertEquals(List.of("Vila Nova", "Rio Claro"), rows(activity, R.id.lvGames, R.id.txtMandante));
        assertEquals(List.of("Live", "Half time"), rows(activity, R.id.lvGames, R.id.txtSituacao));
        // The progress bar is hidden once the fetched games are shown.
        assertEquals(View.GONE, activity.findViewById(R.id.mainProgressBar).getVisibility());
    }

    @Test
    public void standingsShowOneTableWithItsColumnsAndBands() {
        MainActivity activity = start();
        click(activity, R.id.rgClassification);
        assertEquals("Table", text(activity, R.id.rgClassification));
        assertTrue(shown(activity, R.id.layClassification));
        assertFalse(shown(activity, R.id.layGroup));
        assertEquals(List.of("1°", "2°", "3°"), rows(activity, R.id.lvClassification, R.id.txt_time_p));
        assertEquals(List.of("Porto Azul", "Serra Alta", "Vila Nova"), rows(activity, R.id.lvClassification, R.id.txt_class));
        assertEquals(List.of("3", "1", "0"), rows(activity, R.id.lvClassification, R.id.txt_p));
        assertEquals(List.of("2", "0", "1"), rows(activity, R.id.lvClassification, R.id.txt_gp));
        assertEquals(List.of("1", "0", "2"), rows(activity, R.id.lvClassification, R.id.txt_gc));
        // The percentage 66,7 uses a decimal comma and shows rounded to 67.
        assertEquals("67", rows(activity, R.id.lvClassification, R.id.txt_perc).get(0));
        // Vila Nova's variation of -2 shows as 2.
        assertEquals("2", rows(activity, R.id.lvClassification, R.id.txt_var).get(2));
        // Bands 1, 0 and 2 of the three rows give blue, black and red names.
        int[] colours = { Color.BLUE, Color.BLACK, Color.RED };
        for (int i = 0; i < 3; i++) {
            TextView name = row(activity, R.id.lvClassification, i).findViewById(R.id.txt_class);
            assertEquals(colours[i], name.getCurrentTextColor());
        }
        // A row whose percentage rounds to 0 hides its percentage and variation.
        assertEquals(View.INVISIBLE, row(activity, R.id.lvClassification, 1).findViewById(R.id.txt_perc).getVisibility());
    }

    @Test
    public void standingsOfSeveralGroupsShowOnePanelPerGroup() {
        Utils.SetConfig("app_number", "2", app);
        MainActivity activity = start();
        // With more than one group, the toggle reads Groups before it is tapped.
        assertEquals("Groups", text(activity, R.id.rgClassification));
        click(activity, R.id.rgClassification);
        assertTrue(shown(activity, R.id.layGroup));
        assertFalse(shown(activity, R.id.layClassification));
        assertTrue(shown(activity, R.id.layGroup1) && shown(activity, R.id.layGroup2));
        // Only as many panels show as the table has groups, here two.
        assertFalse(shown(activity, R.id.layGroup3));
        assertEquals("Group A", text(activity, R.id.tvGroup1));
        assertEquals("Group B", text(activity, R.id.tvGroup2));
        assertEquals(List.of("Uniao Sul", "Lagoa Verde"), rows(activity, R.id.lvGroup1, R.id.txt_class));
        assertEquals(List.of("Monte Belo"), rows(activity, R.id.lvGroup2, R.id.txt_class));
    }

    @Test
    public void arrowsMoveBetweenRoundsAndStopAtBothEnds() {
        MainActivity activity = start();
        click(activity, R.id.imgArrowRight);
        assertEquals("Round 3", text(activity, R.id.textRound));
        click(activity, R.id.imgArrowRight);
        // Round 3 is the last. Game 91 of round 997 is in this feed but names championship 2, so
        // it adds no round here.
        assertEquals("Round 3", text(activity, R.id.textRound));
        assertEquals(List.of("Porto Azul"), rows(activity, R.id.lvGames, R.id.txtMandante));
        click(activity, R.id.imgArrowLeft);
        // Three presses from round 3 reach round 1, and the third press stays there.
        click(activity, R.id.imgArrowLeft);
        click(activity, R.id.imgArrowLeft);
        assertEquals("Round 1", text(activity, R.id.textRound));
        // Without data_zone the kick-off is the date and hora, in the device's time zone.
        assertEquals(List.of("Sat 05/12 04:30 PM"), rows(activity, R.id.lvGames, R.id.txtDate));
        assertEquals(List.of("2"), rows(activity, R.id.lvGames, R.id.txtPlacarMandante));
    }

    @Test
    public void roundsAreNamedAndOrderedByPhase() throws Exception {
        // Pairs of round number and fase, listed out of order.
        String[][] rounds = { { "1", "0" }, { "10", "1" }, { "998", "8" }, { "9", "1" }, { "20261205", "1" }, { "992", "2" },
                { "993", "3" }, { "994", "4" }, { "995", "5" }, { "996", "6" }, { "997", "7" } };
        StringBuilder games = new StringBuilder();
        for (int i = 0; i < rounds.length; i++) {
            // Each game gets the round rounds[i][0] and the fase rounds[i][1], with an empty zone
            // field.
            games.append(i + ";0;0;0;0;" + rounds[i][0] + ";d;2026-12-05;16h00;1;Home;Away;H;A;;Venue;" + rounds[i][1] + ";0;0;1#");
        }
        feed(1, "hoje", games.toString());
        MainActivity activity = start();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rounds.length; i++) {
            names.add(text(activity, R.id.textRound));
            click(activity, R.id.imgArrowRight);
        }
        // Rounds sort by fase first, then numerically by round, so 9 comes before 10. Fases 0 and
        // 2 to 8 give each round its own name, fase 1 gives Round n, and round 20261205 is named
        // Sat 05/12 rather than Round n.
        assertEquals(List.of("Preliminary round", "Round 9", "Round 10", "Sat 05/12", "First stage", "Second stage",
                "Third stage", "Round of 16", "Quarter-finals", "Semi-finals", "Final"), names);
    }

    @Test
    public void penaltyScoresReplaceTheResult() {
        Utils.SetConfig("app_number", "2", app);
        MainActivity activity = start();
        click(activity, R.id.rbGames);
        assertEquals("Semi-finals", text(activity, R.id.textRound));
        // Game 51 ended 1-1, and its penalty fields 4 and 3 replace that result.
        assertEquals("4", rows(activity, R.id.lvGames, R.id.txtPlacarMandante).get(0));
        assertEquals("3", rows(activity, R.id.lvGames, R.id.txtPlacarVisitante).get(0));
        assertEquals(List.of("Full time, on penalties", ""), rows(activity, R.id.lvGames, R.id.txtSituacao));
        // A game not started hides its score.
        assertEquals(View.INVISIBLE, row(activity, R.id.lvGames, 1).findViewById(R.id.txtPlacarMandante).getVisibility());
    }

    @Test
    public void todayShowsTodaysGamesOfEveryChampionship() {
        MainActivity activity = start();
        click(activity, R.id.rbGamesToday);
        assertTrue(shown(activity, R.id.layGamesToday));
        // Games dated today from both championships are listed: 21 and 22 of the league, then 91
        // of the cup. Game 91 is in both feeds but appears only once.
        assertEquals(List.of("Vila Nova", "Rio Claro", "Uniao Sul"), rows(activity, R.id.lvGamesToday, R.id.txtMandante));
        assertEquals(List.of("National League", "National League", "National Cup"),
                rows(activity, R.id.lvGamesToday, R.id.txtChampionship));
    }

    @Test
    public void topScorersTabShowsTheScorers() {
        MainActivity activity = start();
        click(activity, R.id.rbTopScorers);
        assertTrue(shown(activity, R.id.layTopScorer));
        assertEquals(List.of("R. Souza", "A. Lima"), rows(activity, R.id.lvTopScorer, R.id.txtName));
        // The count column shows each row's fourth field, 3 and 2, not the third.
        assertEquals(List.of("3", "2"), rows(activity, R.id.lvTopScorer, R.id.txtTopScorer));
    }

    @Test
    public void liveGamesArePolledAndATabChangeFetchesTheGames() throws Exception {
        MainActivity activity = start();
        // Raises game 21's home score to 2 while the screen is open.
        feed(1, "hoje", LEAGUE_GAMES.replace("21;1;0", "21;2;0"));
        // 25 seconds lets a poll refetch the games and redraw them.
        elapse(25);
        assertEquals(List.of("2", "0"), rows(activity, R.id.lvGames, R.id.txtPlacarMandante));
        feed(1, "hoje", LEAGUE_GAMES.replace("21;1;0", "21;3;0"));
        // A tab change fetches at once, without waiting for the next poll.
        click(activity, R.id.rbGamesToday);
        assertEquals("3", rows(activity, R.id.lvGamesToday, R.id.txtPlacarMandante).get(0));
    }

    @Test
    public void leavingTheGamesScreenStopsThePolling() throws Exception {
        MainActivity activity = start();
        menu(activity, R.id.menu_venues);
        feed(1, "hoje", LEAGUE_GAMES.replace("21;1;0", "21;2;0"));
        // A full minute passes without a refetch, so the stored feed keeps the old score.
        elapse(60);
        assertTrue(new MensagensScript(app).findByTitulo(1, "HOJE").descricao.contains("21;1;0"));
    }

    @Test
    public void aNewActiveAlertShowsItsDialogOnce() {
        start();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The APP_ALERT_2 row of the mensagem feed gives the dialog's title and text.
        assertEquals("New round", shadowOf(dialog).getTitle().toString());
        assertEquals("Round 2 has started.", shadowOf(dialog).getMessage().toString());
        start();
        // The second start opens no new dialog for the same alert. Robolectric's list of shown
        // dialogs spans the whole test.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void theUpdateAlertBlocksUntilTheStorePageOpens() throws Exception {
        // An APP_ALERT_1 row carries a message and the package whose store page the button opens.
        feed(1, "mensagem", "APP_ALERT_1;Please update Firula.;br.solnomex.firula;1");
        MainActivity activity = start();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Please update Firula.", shadowOf(dialog).getMessage().toString());
        // The dialog is not cancelable, so back cannot dismiss it.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The positive button opens the store details page of the package named in the row.
        assertEquals("market://details?id=br.solnomex.firula", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
