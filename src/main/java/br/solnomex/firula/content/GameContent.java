/*
 * Builds and keeps current a football competition screen with four tabs: standings (one table or
 * up to 26 group tables), games of a selected round, today's games, and top scorers. loadData
 * binds every view into static fields, fills the lists from text cached in the Mensagens store,
 * then starts FeedsTask and a Handler loop that downloads the games feed again and again. Each
 * feed follows one path: a setMensagem* method writes changed text to the store and flags the row,
 * the matching getMensagem* method consumes the flag and parses the text with a FillList* parser,
 * and a FillLv* method rebuilds the adapter. All state is static and shared, so loadData must run
 * before any other method. Utils.Nr_Tab, Utils.Nr_Round and Utils.Nr_Groups carry the tab, the
 * round and the group count between calls.
 */
package br.solnomex.firula.content;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import br.solnomex.firula.GameGoalActivity;
import br.solnomex.firula.R;
import br.solnomex.firula.adapters.ArtilheiroAdapter;
import br.solnomex.firula.adapters.ClassificacaoAdapter;
import br.solnomex.firula.adapters.GameAdapter;
import br.solnomex.firula.adapters.GameTodayAdapter;
import br.solnomex.firula.adapters.GrupoAdapter;
import br.solnomex.firula.banco.structure.Mensagens;
import br.solnomex.firula.banco.structure.MensagensScript;
import br.solnomex.firula.models.Artilheiro;
import br.solnomex.firula.models.Aviso;
import br.solnomex.firula.models.Classificacao;
import br.solnomex.firula.models.Game;
import br.solnomex.firula.models.Grupo;
import br.solnomex.firula.models.Rodada;
import br.solnomex.firula.routines.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.TimeZone;

/**
 * Holds no instance state: every field is static, so only one screen's views and data are live at
 * a time. A second loadData call rebinds all of them to the new root view.
 */
public class GameContent {
    
    /**
     * Posts m_Runnable on the thread that created it in loadData. loadData removes the previous
     * handler's pending m_Runnable before making a new one, so repeated loads do not leave several
     * refresh loops running from here.
     */
    static Handler mHandler;
    /**
     * Root view given to loadData. Its context, resources and package name are used for every
     * lookup, adapter, dialog and toast, so no other method works before loadData has set it.
     */
    private static View current_view;
    
    /**
     * Rows parsed from the stored MENSAGEM text. Only FillAviso reads them, to decide whether an
     * alert dialog is shown.
     */
    private static ArrayList<Aviso> arrayOfMensagem;
    
    /**
     * Games parsed from the stored HOJE text with today false, which keeps rows of this app's own
     * campeonato or of none. arrayOfRodadas is derived from this list, and m_Runnable scans it
     * while the games tab is visible.
     */
    private static ArrayList<Game> arrayOfGames;
    /**
     * The same HOJE text parsed with today true: rows of any campeonato are kept, but only those
     * whose kickoff falls on the current local date.
     */
    private static ArrayList<Game> arrayOfGamesToday;

    /**
     * Copies of the arrayOfGames entries whose rodada equals the round at Utils.Nr_Round. This is
     * the list behind lvGames, rebuilt by FillLvGames on every round change.
     */
    private static ArrayList<Game> arrayOfGamesRound;
    /**
     * Copies of every arrayOfGamesToday entry, held by the adapter of lvGamesToday.
     */
    private static ArrayList<Game> arrayOfGamesTodayRound;
    /**
     * Distinct rounds sorted by rodada_sort. Utils.Nr_Round is an index into this list, and
     * setNavigator moves it within 0 and size minus 1.
     */
    private static ArrayList<Rodada> arrayOfRodadas;
    
    /**
     * Standings rows for every group. The distinct id_grupo values here decide Utils.Nr_Groups and
     * so which standings layout is shown.
     */
    private static ArrayList<Classificacao> arrayOfClassificacoes;
    /**
     * Top scorer rows parsed from the ARTILHEIRO text, shown unfiltered in lvTopScorer.
     */
    private static ArrayList<Artilheiro> arrayOfArtilheiros;

    /**
     * Progress bar made visible at load. It is hidden when FeedsTask finishes or when loadRealTime
     * finds no network.
     */
    private static ProgressBar loader;

    private static GameAdapter game_round_adapter;
    private static GameTodayAdapter game_today_adapter;
    private static ClassificacaoAdapter classificacao_adapter;
    private static ArtilheiroAdapter artilheiro_adapter;

    /**
     * Panel holding the per-group blocks. It is shown instead of layClassification when the
     * standings tab is active and Nr_Groups exceeds 1.
     */
    private static LinearLayout layGroup;
    private static LinearLayout layClassification;
    private static LinearLayout layGames;
    private static LinearLayout layGamesToday;
    private static LinearLayout layTopScorer;

    private static ListView lvClassification;
    private static ListView lvGames;
    private static ListView lvGamesToday;
    private static ListView lvTopScorer;

    private static RadioButton rgClassification;
    private static RadioButton rbGames;
    private static RadioButton rbGamesToday;
    private static RadioButton rbTopScorers;

    private static LinearLayout layRadioGroup;
    private static LinearLayout layArrow;
    private static LinearLayout layClassificationTitle;

    /**
     * One block per group, numbered from 1. Block n is visible only while the standings tab is
     * active and Nr_Groups is at least n. Groups beyond the twenty-sixth have no block.
     */
    private static LinearLayout layGroup1;
    private static LinearLayout layGroup2;
    private static LinearLayout layGroup3;
    private static LinearLayout layGroup4;
    private static LinearLayout layGroup5;
    private static LinearLayout layGroup6;
    private static LinearLayout layGroup7;
    private static LinearLayout layGroup8;
    private static LinearLayout layGroup9;
    private static LinearLayout layGroup10;
    private static LinearLayout layGroup11;
    private static LinearLayout layGroup12;
    private static LinearLayout layGroup13;
    private static LinearLayout layGroup14;
    private static LinearLayout layGroup15;
    private static LinearLayout layGroup16;
    private static LinearLayout layGroup17;
    private static LinearLayout layGroup18;
    private static LinearLayout layGroup19;
    private static LinearLayout layGroup20;
    private static LinearLayout layGroup21;
    private static LinearLayout layGroup22;
    private static LinearLayout layGroup23;
    private static LinearLayout layGroup24;
    private static LinearLayout layGroup25;
    private static LinearLayout layGroup26;

    /**
     * Title bars of the group blocks. Each one gets the app's "drawerbackground_head_" drawable in
     * loadData.
     */
    private static LinearLayout layGroupTitle1;
    private static LinearLayout layGroupTitle2;
    private static LinearLayout layGroupTitle3;
    private static LinearLayout layGroupTitle4;
    private static LinearLayout layGroupTitle5;
    private static LinearLayout layGroupTitle6;
    private static LinearLayout layGroupTitle7;
    private static LinearLayout layGroupTitle8;
    private static LinearLayout layGroupTitle9;
    private static LinearLayout layGroupTitle10;
    private static LinearLayout layGroupTitle11;
    private static LinearLayout layGroupTitle12;
    private static LinearLayout layGroupTitle13;
    private static LinearLayout layGroupTitle14;
    private static LinearLayout layGroupTitle15;
    private static LinearLayout layGroupTitle16;
    private static LinearLayout layGroupTitle17;
    private static LinearLayout layGroupTitle18;
    private static LinearLayout layGroupTitle19;
    private static LinearLayout layGroupTitle20;
    private static LinearLayout layGroupTitle21;
    private static LinearLayout layGroupTitle22;
    private static LinearLayout layGroupTitle23;
    private static LinearLayout layGroupTitle24;
    private static LinearLayout layGroupTitle25;
    private static LinearLayout layGroupTitle26;

    private static LinearLayout layTopScorerTitle;

    private static TextView textRound;

    /**
     * Title text of each group block. FillLvClassification sets it from the tv_group_n string
     * resource of the same number.
     */
    private static TextView tvGroup1;
    private static TextView tvGroup2;
    private static TextView tvGroup3;
    private static TextView tvGroup4;
    private static TextView tvGroup5;
    private static TextView tvGroup6;
    private static TextView tvGroup7;
    private static TextView tvGroup8;
    private static TextView tvGroup9;
    private static TextView tvGroup10;
    private static TextView tvGroup11;
    private static TextView tvGroup12;
    private static TextView tvGroup13;
    private static TextView tvGroup14;
    private static TextView tvGroup15;
    private static TextView tvGroup16;
    private static TextView tvGroup17;
    private static TextView tvGroup18;
    private static TextView tvGroup19;
    private static TextView tvGroup20;
    private static TextView tvGroup21;
    private static TextView tvGroup22;
    private static TextView tvGroup23;
    private static TextView tvGroup24;
    private static TextView tvGroup25;
    private static TextView tvGroup26;

    /**
     * Per-group ListViews. FillLvClassification gives group n's list a new GrupoAdapter over
     * arrayOfGruposn.
     */
    private static ListView lvGroup1;
    private static ListView lvGroup2;
    private static ListView lvGroup3;
    private static ListView lvGroup4;
    private static ListView lvGroup5;
    private static ListView lvGroup6;
    private static ListView lvGroup7;
    private static ListView lvGroup8;
    private static ListView lvGroup9;
    private static ListView lvGroup10;
    private static ListView lvGroup11;
    private static ListView lvGroup12;
    private static ListView lvGroup13;
    private static ListView lvGroup14;
    private static ListView lvGroup15;
    private static ListView lvGroup16;
    private static ListView lvGroup17;
    private static ListView lvGroup18;
    private static ListView lvGroup19;
    private static ListView lvGroup20;
    private static ListView lvGroup21;
    private static ListView lvGroup22;
    private static ListView lvGroup23;
    private static ListView lvGroup24;
    private static ListView lvGroup25;
    private static ListView lvGroup26;

    /**
     * Standings rows per group, rebuilt by getArrayGrupo from arrayOfClassificacoes each time
     * FillLvClassification runs.
     */
    private static ArrayList<Grupo> arrayOfGrupos1;
    private static ArrayList<Grupo> arrayOfGrupos2;
    private static ArrayList<Grupo> arrayOfGrupos3;
    private static ArrayList<Grupo> arrayOfGrupos4;
    private static ArrayList<Grupo> arrayOfGrupos5;
    private static ArrayList<Grupo> arrayOfGrupos6;
    private static ArrayList<Grupo> arrayOfGrupos7;
    private static ArrayList<Grupo> arrayOfGrupos8;
    private static ArrayList<Grupo> arrayOfGrupos9;
    private static ArrayList<Grupo> arrayOfGrupos10;
    private static ArrayList<Grupo> arrayOfGrupos11;
    private static ArrayList<Grupo> arrayOfGrupos12;
    private static ArrayList<Grupo> arrayOfGrupos13;
    private static ArrayList<Grupo> arrayOfGrupos14;
    private static ArrayList<Grupo> arrayOfGrupos15;
    private static ArrayList<Grupo> arrayOfGrupos16;
    private static ArrayList<Grupo> arrayOfGrupos17;
    private static ArrayList<Grupo> arrayOfGrupos18;
    private static ArrayList<Grupo> arrayOfGrupos19;
    private static ArrayList<Grupo> arrayOfGrupos20;
    private static ArrayList<Grupo> arrayOfGrupos21;
    private static ArrayList<Grupo> arrayOfGrupos22;
    private static ArrayList<Grupo> arrayOfGrupos23;
    private static ArrayList<Grupo> arrayOfGrupos24;
    private static ArrayList<Grupo> arrayOfGrupos25;
    private static ArrayList<Grupo> arrayOfGrupos26;

    /**
     * Adapters for the group lists. They are replaced, not updated, on each standings refresh.
     */
    private static GrupoAdapter grupo_adapter_1;
    private static GrupoAdapter grupo_adapter_2;
    private static GrupoAdapter grupo_adapter_3;
    private static GrupoAdapter grupo_adapter_4;
    private static GrupoAdapter grupo_adapter_5;
    private static GrupoAdapter grupo_adapter_6;
    private static GrupoAdapter grupo_adapter_7;
    private static GrupoAdapter grupo_adapter_8;
    private static GrupoAdapter grupo_adapter_9;
    private static GrupoAdapter grupo_adapter_10;
    private static GrupoAdapter grupo_adapter_11;
    private static GrupoAdapter grupo_adapter_12;
    private static GrupoAdapter grupo_adapter_13;
    private static GrupoAdapter grupo_adapter_14;
    private static GrupoAdapter grupo_adapter_15;
    private static GrupoAdapter grupo_adapter_16;
    private static GrupoAdapter grupo_adapter_17;
    private static GrupoAdapter grupo_adapter_18;
    private static GrupoAdapter grupo_adapter_19;
    private static GrupoAdapter grupo_adapter_20;
    private static GrupoAdapter grupo_adapter_21;
    private static GrupoAdapter grupo_adapter_22;
    private static GrupoAdapter grupo_adapter_23;
    private static GrupoAdapter grupo_adapter_24;
    private static GrupoAdapter grupo_adapter_25;
    private static GrupoAdapter grupo_adapter_26;

    /**
     * Arrow images that step the selected round down or up through setNavigator.
     */
    private static ImageView imgArrowLeft;
    private static ImageView imgArrowRight;
    
    /**
     * Percentage header. It is only made visible at load when there is a single standings table,
     * and it is hidden again when the first row's aproveitamento is 0.
     */
    private static TextView txt_perc;
    
    /**
     * Play-by-play text of the game most recently tapped. It is read from the store by
     * getMensagemLances and passed on as the result_data_current extra.
     */
    private static String contentOfLances;
    
    /**
     * Refresh tick run by mHandler. It downloads the games feed again only while the visible game
     * list has a game whose id_andamento is "1" or "2", then schedules itself once more.
     */
    private static final Runnable m_Runnable = new Runnable() {
        public void run() {
            // Utils.GameRefreshRealTime acts as the loop's switch. When it is false, run returns
            // without posting again, so the loop stays stopped until loadData sets the flag and
            // posts a fresh tick.
            if (Utils.GameRefreshRealTime) {
                // Only a visible game list is checked. setVisibleLay shows one panel at a time, so
                // normally at most one of the two blocks below runs per tick. The loop keeps
                // ticking on other tabs but makes no request there.
                if (layGames.getVisibility() == View.VISIBLE) {
                    boolean refresh = false;
                    // The scan covers every round in arrayOfGames, not just the round on screen. A
                    // game with id_andamento "1" in another round still triggers a download while
                    // a finished round is displayed.
                    for (Game game : arrayOfGames) {
                        if (game.id_andamento.equals("1") ||
                            game.id_andamento.equals("2")) {
                            refresh = true;
                            break;
                        }
                    }
                    // With false, loadRealTime fills only the games URL, so each tick downloads
                    // only the HOJE feed and leaves standings, scorers and messages as stored.
                    if (refresh) { loadRealTime(false); }
                }
                if (layGamesToday.getVisibility() == View.VISIBLE) {
                    boolean refresh = false;
                    for (Game game : arrayOfGamesToday) {
                        if (game.id_andamento.equals("1") ||
                            game.id_andamento.equals("2")) {
                            refresh = true;
                            break;
                        }
                    }
                    if (refresh) { loadRealTime(false); }
                }
                // Every tick after the first waits 5000 ms. The first tick is posted 25000 ms
                // after loadData.
                mHandler.postDelayed(m_Runnable, 5000);
            }
        }
    };
    
    /**
     * Entry point of the screen. It binds views, reloads cached data, selects the tab, starts the
     * first download and restarts the refresh loop. It creates a Handler and changes views, so it
     * has to run on the main thread.
     */
    public static void loadData(View view) {
        current_view = view;
        
        // The loader stays visible until FeedsTask finishes or the offline branch of
        // loadRealTime hides it.
        loader = (ProgressBar)view.findViewById(R.id.mainProgressBar);
        loader.setVisibility(View.VISIBLE);

        // Every findViewById result is cast and used without a null check. The layout in view must
        // contain all of these ids, or the setVisibility and setBackgroundDrawable calls below
        // throw NullPointerException.
        layRadioGroup = (LinearLayout)view.findViewById(R.id.layRadioGroup);
        layGroup = (LinearLayout)view.findViewById(R.id.layGroup);
        layClassification = (LinearLayout)view.findViewById(R.id.layClassification);
        layGames = (LinearLayout)view.findViewById(R.id.layGames);
        layGamesToday = (LinearLayout)view.findViewById(R.id.layGamesToday);
        layTopScorer = (LinearLayout)view.findViewById(R.id.layTopScorer);
        
        lvClassification = (ListView)view.findViewById(R.id.lvClassification);
        lvGames = (ListView)view.findViewById(R.id.lvGames);
        lvGamesToday = (ListView)view.findViewById(R.id.lvGamesToday);
        lvTopScorer = (ListView)view.findViewById(R.id.lvTopScorer);
        
        lvGroup1 = (ListView)view.findViewById(R.id.lvGroup1);
        lvGroup2 = (ListView)view.findViewById(R.id.lvGroup2);
        lvGroup3 = (ListView)view.findViewById(R.id.lvGroup3);
        lvGroup4 = (ListView)view.findViewById(R.id.lvGroup4);
        lvGroup5 = (ListView)view.findViewById(R.id.lvGroup5);
        lvGroup6 = (ListView)view.findViewById(R.id.lvGroup6);
        lvGroup7 = (ListView)view.findViewById(R.id.lvGroup7);
        lvGroup8 = (ListView)view.findViewById(R.id.lvGroup8);
        lvGroup9 = (ListView)view.findViewById(R.id.lvGroup9);
        lvGroup10 = (ListView)view.findViewById(R.id.lvGroup10);
        lvGroup11 = (ListView)view.findViewById(R.id.lvGroup11);
        lvGroup12 = (ListView)view.findViewById(R.id.lvGroup12);
        lvGroup13 = (ListView)view.findViewById(R.id.lvGroup13);
        lvGroup14 = (ListView)view.findViewById(R.id.lvGroup14);
        lvGroup15 = (ListView)view.findViewById(R.id.lvGroup15);
        lvGroup16 = (ListView)view.findViewById(R.id.lvGroup16);
        lvGroup17 = (ListView)view.findViewById(R.id.lvGroup17);
        lvGroup18 = (ListView)view.findViewById(R.id.lvGroup18);
        lvGroup19 = (ListView)view.findViewById(R.id.lvGroup19);
        lvGroup20 = (ListView)view.findViewById(R.id.lvGroup20);
        lvGroup21 = (ListView)view.findViewById(R.id.lvGroup21);
        lvGroup22 = (ListView)view.findViewById(R.id.lvGroup22);
        lvGroup23 = (ListView)view.findViewById(R.id.lvGroup23);
        lvGroup24 = (ListView)view.findViewById(R.id.lvGroup24);
        lvGroup25 = (ListView)view.findViewById(R.id.lvGroup25);
        lvGroup26 = (ListView)view.findViewById(R.id.lvGroup26);

        tvGroup1 = (TextView)view.findViewById(R.id.tvGroup1);
        tvGroup2 = (TextView)view.findViewById(R.id.tvGroup2);
        tvGroup3 = (TextView)view.findViewById(R.id.tvGroup3);
        tvGroup4 = (TextView)view.findViewById(R.id.tvGroup4);
        tvGroup5 = (TextView)view.findViewById(R.id.tvGroup5);
        tvGroup6 = (TextView)view.findViewById(R.id.tvGroup6);
        tvGroup7 = (TextView)view.findViewById(R.id.tvGroup7);
        tvGroup8 = (TextView)view.findViewById(R.id.tvGroup8);
        tvGroup9 = (TextView)view.findViewById(R.id.tvGroup9);
        tvGroup10 = (TextView)view.findViewById(R.id.tvGroup10);
        tvGroup11 = (TextView)view.findViewById(R.id.tvGroup11);
        tvGroup12 = (TextView)view.findViewById(R.id.tvGroup12);
        tvGroup13 = (TextView)view.findViewById(R.id.tvGroup13);
        tvGroup14 = (TextView)view.findViewById(R.id.tvGroup14);
        tvGroup15 = (TextView)view.findViewById(R.id.tvGroup15);
        tvGroup16 = (TextView)view.findViewById(R.id.tvGroup16);
        tvGroup17 = (TextView)view.findViewById(R.id.tvGroup17);
        tvGroup18 = (TextView)view.findViewById(R.id.tvGroup18);
        tvGroup19 = (TextView)view.findViewById(R.id.tvGroup19);
        tvGroup20 = (TextView)view.findViewById(R.id.tvGroup20);
        tvGroup21 = (TextView)view.findViewById(R.id.tvGroup21);
        tvGroup22 = (TextView)view.findViewById(R.id.tvGroup22);
        tvGroup23 = (TextView)view.findViewById(R.id.tvGroup23);
        tvGroup24 = (TextView)view.findViewById(R.id.tvGroup24);
        tvGroup25 = (TextView)view.findViewById(R.id.tvGroup25);
        tvGroup26 = (TextView)view.findViewById(R.id.tvGroup26);

        layGroup1 = (LinearLayout)view.findViewById(R.id.layGroup1);
        layGroup2 = (LinearLayout)view.findViewById(R.id.layGroup2);
        layGroup3 = (LinearLayout)view.findViewById(R.id.layGroup3);
        layGroup4 = (LinearLayout)view.findViewById(R.id.layGroup4);
        layGroup5 = (LinearLayout)view.findViewById(R.id.layGroup5);
        layGroup6 = (LinearLayout)view.findViewById(R.id.layGroup6);
        layGroup7 = (LinearLayout)view.findViewById(R.id.layGroup7);
        layGroup8 = (LinearLayout)view.findViewById(R.id.layGroup8);
        layGroup9 = (LinearLayout)view.findViewById(R.id.layGroup9);
        layGroup10 = (LinearLayout)view.findViewById(R.id.layGroup10);
        layGroup11 = (LinearLayout)view.findViewById(R.id.layGroup11);
        layGroup12 = (LinearLayout)view.findViewById(R.id.layGroup12);
        layGroup13 = (LinearLayout)view.findViewById(R.id.layGroup13);
        layGroup14 = (LinearLayout)view.findViewById(R.id.layGroup14);
        layGroup15 = (LinearLayout)view.findViewById(R.id.layGroup15);
        layGroup16 = (LinearLayout)view.findViewById(R.id.layGroup16);
        layGroup17 = (LinearLayout)view.findViewById(R.id.layGroup17);
        layGroup18 = (LinearLayout)view.findViewById(R.id.layGroup18);
        layGroup19 = (LinearLayout)view.findViewById(R.id.layGroup19);
        layGroup20 = (LinearLayout)view.findViewById(R.id.layGroup20);
        layGroup21 = (LinearLayout)view.findViewById(R.id.layGroup21);
        layGroup22 = (LinearLayout)view.findViewById(R.id.layGroup22);
        layGroup23 = (LinearLayout)view.findViewById(R.id.layGroup23);
        layGroup24 = (LinearLayout)view.findViewById(R.id.layGroup24);
        layGroup25 = (LinearLayout)view.findViewById(R.id.layGroup25);
        layGroup26 = (LinearLayout)view.findViewById(R.id.layGroup26);

        layClassificationTitle = (LinearLayout)view.findViewById(R.id.layClassificationTitle);

        layGroupTitle1 = (LinearLayout)view.findViewById(R.id.layGroupTitle1);
        layGroupTitle2 = (LinearLayout)view.findViewById(R.id.layGroupTitle2);
        layGroupTitle3 = (LinearLayout)view.findViewById(R.id.layGroupTitle3);
        layGroupTitle4 = (LinearLayout)view.findViewById(R.id.layGroupTitle4);
        layGroupTitle5 = (LinearLayout)view.findViewById(R.id.layGroupTitle5);
        layGroupTitle6 = (LinearLayout)view.findViewById(R.id.layGroupTitle6);
        layGroupTitle7 = (LinearLayout)view.findViewById(R.id.layGroupTitle7);
        layGroupTitle8 = (LinearLayout)view.findViewById(R.id.layGroupTitle8);
        layGroupTitle9 = (LinearLayout)view.findViewById(R.id.layGroupTitle9);
        layGroupTitle10 = (LinearLayout)view.findViewById(R.id.layGroupTitle10);
        layGroupTitle11 = (LinearLayout)view.findViewById(R.id.layGroupTitle11);
        layGroupTitle12 = (LinearLayout)view.findViewById(R.id.layGroupTitle12);
        layGroupTitle13 = (LinearLayout)view.findViewById(R.id.layGroupTitle13);
        layGroupTitle14 = (LinearLayout)view.findViewById(R.id.layGroupTitle14);
        layGroupTitle15 = (LinearLayout)view.findViewById(R.id.layGroupTitle15);
        layGroupTitle16 = (LinearLayout)view.findViewById(R.id.layGroupTitle16);
        layGroupTitle17 = (LinearLayout)view.findViewById(R.id.layGroupTitle17);
        layGroupTitle18 = (LinearLayout)view.findViewById(R.id.layGroupTitle18);
        layGroupTitle19 = (LinearLayout)view.findViewById(R.id.layGroupTitle19);
        layGroupTitle20 = (LinearLayout)view.findViewById(R.id.layGroupTitle20);
        layGroupTitle21 = (LinearLayout)view.findViewById(R.id.layGroupTitle21);
        layGroupTitle22 = (LinearLayout)view.findViewById(R.id.layGroupTitle22);
        layGroupTitle23 = (LinearLayout)view.findViewById(R.id.layGroupTitle23);
        layGroupTitle24 = (LinearLayout)view.findViewById(R.id.layGroupTitle24);
        layGroupTitle25 = (LinearLayout)view.findViewById(R.id.layGroupTitle25);
        layGroupTitle26 = (LinearLayout)view.findViewById(R.id.layGroupTitle26);

        layTopScorerTitle = (LinearLayout)view.findViewById(R.id.layTopScorerTitle);

        layArrow = (LinearLayout)view.findViewById(R.id.layArrow);
        
        // All group blocks start hidden. setVisibleLay, reached through setVisibleLayDefault,
        // later reveals the first Nr_Groups of them when the standings tab is active.
        layGroup1.setVisibility(View.INVISIBLE);
        layGroup2.setVisibility(View.INVISIBLE);
        layGroup3.setVisibility(View.INVISIBLE);
        layGroup4.setVisibility(View.INVISIBLE);
        layGroup5.setVisibility(View.INVISIBLE);
        layGroup6.setVisibility(View.INVISIBLE);
        layGroup7.setVisibility(View.INVISIBLE);
        layGroup8.setVisibility(View.INVISIBLE);
        layGroup9.setVisibility(View.INVISIBLE);
        layGroup10.setVisibility(View.INVISIBLE);
        layGroup11.setVisibility(View.INVISIBLE);
        layGroup12.setVisibility(View.INVISIBLE);
        layGroup13.setVisibility(View.INVISIBLE);
        layGroup14.setVisibility(View.INVISIBLE);
        layGroup15.setVisibility(View.INVISIBLE);
        layGroup16.setVisibility(View.INVISIBLE);
        layGroup17.setVisibility(View.INVISIBLE);
        layGroup18.setVisibility(View.INVISIBLE);
        layGroup19.setVisibility(View.INVISIBLE);
        layGroup20.setVisibility(View.INVISIBLE);
        layGroup21.setVisibility(View.INVISIBLE);
        layGroup22.setVisibility(View.INVISIBLE);
        layGroup23.setVisibility(View.INVISIBLE);
        layGroup24.setVisibility(View.INVISIBLE);
        layGroup25.setVisibility(View.INVISIBLE);
        layGroup26.setVisibility(View.INVISIBLE);

        // The drawable is picked by name: "drawerbackground_head_" plus the number from
        // Utils.getDefaultAppNumber, so app number 3 loads drawerbackground_head_3. getIdentifier
        // returns 0 for an unknown name, and getDrawable(0) throws Resources.NotFoundException, so
        // every app number needs its drawables.
        layClassificationTitle.setBackgroundDrawable(current_view.getResources().getDrawable(current_view.getResources().getIdentifier("drawerbackground_head_" + Utils.getDefaultAppNumber(current_view.getContext()), "drawable", current_view.getContext().getPackageName())));
        layGroupTitle1.setBackgroundDrawable(current_view.getResources().getDrawable(current_view.getResources().getIdentifier("drawerbackground_head_" + Utils.getDefaultAppNumber(current_view.getContext()), "drawable", current_view.getContext().getPackageName())));
        layGroupTitle2.setBackgroundDrawable(current_view.getResources().getDrawable(current_view.getResources().getIdentifier("drawerbackground_head_" + Utils.getDefaultAppNumber(current_view.getContext()), "drawable", current_view.getContext().getPackageName())));
        layGroupTitle3.setBackgroundDrawable(current_view.getResources().getDrawable(current_view.getResources().getIdentifier("drawerbackground_head_" + Utils.getDefaultAppNumber(current_view.getContext()), "drawable", current_view.getContext().getPackageName())));
        layGroupTitle4.setBackgroundDrawable(current_view.getResources().getDrawable(current_view.getResources().getIdentifier("drawerbackground_head_" + Utils.getDefaultAppNumber(current_view.getContext()), "drawable", current_view.getContext().getPackageName())));
        layGroupTitle5.setBackgroundDrawable(current_view.getResources().getDrawable(current_view.getResources().getIdentifier("drawerbackground_head_" + Utils.getDefaultAppNumber(current_view.getContext()), "drawable", current_view.getContext().getPackageName())));
        layGroupTitle6.setBackgroundDrawable(current_view.getResources().getDrawable(current_view.getResources().getIdentifier("drawerbackground_head_" + Utils.getDefaultAppNumber(current_view.getContext()), "drawable", current_view.getContext().getPackageName())));
        layGroupTitle7.setBackgroundDrawable(current_view.getResources().getDrawable(current_view.getResources().getIdentifier("drawerbackground_head_" + Utils.getDefaultAppNumber(current_view.getContext()), "drawable", current_view.getContext().getPackageName())));
        layGroupTitle8.setBackgroundDrawable(current_view.getResources().getDrawable(current_view.getResources().getIdentifier("drawerbackground_head_" + Utils.getDefaultAppNumber(current_view.getContext()), "drawable", current_view.getContext().getPackageName())));
        layGroupTitle9.setBackgroundDrawable(current_view.getResources().getDrawable(current_view.getResources().getIdentifier("drawerbackground_head_" + Utils.getDefaultAppNumber(current_view.getContext()), "drawable", current_view.getContext().getPackageName())));
        layGroupTitle10.setBackgroundDrawable(current_view.getResources().getDrawable(current_view.getResources().getIdentifier("drawerbackground_head_" + Utils.getDefaultAppNumber(current_view.getContext()), "drawable", current_view.getContext().getPackageName())));
        layGroupTitle11.setBackgroundDrawable(current_view.getResources().getDrawable(current_view.getResources().getIdentifier("drawerbackground_head_" + Utils.getDefaultAppNumber(current_view.getContext()), "drawable", current_view.getContext().getPackageName())));
        layGroupTitle12.setBackgroundDrawable(current_view.getResources().getDrawable(current_view.getResources().getIdentifier("drawerbackground_head_" + Utils.getDefaultAppNumber(current_view.getContext()), "drawable", current_view.getContext().getPackageName())));
        layGroupTitle13.setBackgroundDrawable(current_view.getResources().getDrawable(current_view.getResources().getIdentifier("drawerbackground_head_" + Utils.getDefaultAppNumber(current_view.getContext()), "drawable", current_view.getContext().getPackageName())));
        layGroupTitle14.setBackgroundDrawable(current_view.getResources().getDrawable(current_view.getResources().getIdentifier("drawerbackground_head_" + Utils.getDefaultAppNumber(current_view.getContext()), "drawable", current_view.getContext().getPackageName())));
        layGroupTitle15.setBackgroundDrawable(current_view.getResources().getDrawable(current_view.getResources().getIdentifier("drawerbackground_head_" + Utils.getDefaultAppNumber(current_view.getContext()), "drawable", current_view.getContext().getPackageName())));
        layGroupTitle16.setBackgroundDrawable(current_view.getResources().getDrawable(current_view.getResources().getIdentifier("drawerbackground_head_" + Utils.getDefaultAppNumber(current_view.getContext()), "drawable", current_view.getContext().getPackageName())));
        layGroupTitle17.setBackgroundDrawable(current_view.getResources().getDrawable(current_view.getResources().getIdentifier("drawerbackground_head_" + Utils.getDefaultAppNumber(current_view.getContext()), "drawable", current_view.getContext().getPackageName())));
        layGroupTitle18.setBackgroundDrawable(current_view.getResources().getDrawable(current_view.getResources().getIdentifier("drawerbackground_head_" + Utils.getDefaultAppNumber(current_view.getContext()), "drawable", current_view.getContext().getPackageName())));
        layGroupTitle19.setBackgroundDrawable(current_view.getResources().getDrawable(current_view.getResources().getIdentifier("drawerbackground_head_" + Utils.getDefaultAppNumber(current_view.getContext()), "drawable", current_view.getContext().getPackageName())));
        layGroupTitle20.setBackgroundDrawable(current_view.getResources().getDrawable(current_view.getResources().getIdentifier("drawerbackground_head_" + Utils.getDefaultAppNumber(current_view.getContext()), "drawable", current_view.getContext().getPackageName())));
        layGroupTitle21.setBackgroundDrawable(current_view.getResources().getDrawable(current_view.getResources().getIdentifier("drawerbackground_head_" + Utils.getDefaultAppNumber(current_view.getContext()), "drawable", current_view.getContext().getPackageName())));
        layGroupTitle22.setBackgroundDrawable(current_view.getResources().getDrawable(current_view.getResources().getIdentifier("drawerbackground_head_" + Utils.getDefaultAppNumber(current_view.getContext()), "drawable", current_view.getContext().getPackageName())));
        layGroupTitle23.setBackgroundDrawable(current_view.getResources().getDrawable(current_view.getResources().getIdentifier("drawerbackground_head_" + Utils.getDefaultAppNumber(current_view.getContext()), "drawable", current_view.getContext().getPackageName())));
        layGroupTitle24.setBackgroundDrawable(current_view.getResources().getDrawable(current_view.getResources().getIdentifier("drawerbackground_head_" + Utils.getDefaultAppNumber(current_view.getContext()), "drawable", current_view.getContext().getPackageName())));
        layGroupTitle25.setBackgroundDrawable(current_view.getResources().getDrawable(current_view.getResources().getIdentifier("drawerbackground_head_" + Utils.getDefaultAppNumber(current_view.getContext()), "drawable", current_view.getContext().getPackageName())));
        layGroupTitle26.setBackgroundDrawable(current_view.getResources().getDrawable(current_view.getResources().getIdentifier("drawerbackground_head_" + Utils.getDefaultAppNumber(current_view.getContext()), "drawable", current_view.getContext().getPackageName())));
        
        layTopScorerTitle.setBackgroundDrawable(current_view.getResources().getDrawable(current_view.getResources().getIdentifier("drawerbackground_head_" + Utils.getDefaultAppNumber(current_view.getContext()), "drawable", current_view.getContext().getPackageName())));
        layArrow.setBackgroundDrawable(current_view.getResources().getDrawable(current_view.getResources().getIdentifier("drawerbackground_head_" + Utils.getDefaultAppNumber(current_view.getContext()), "drawable", current_view.getContext().getPackageName())));
        
        // Panel bodies use "drawerbackground_" plus the same app number. Title bars and the arrow
        // strip above use the "_head_" variant.
        layGroup.setBackgroundDrawable(current_view.getResources().getDrawable(current_view.getResources().getIdentifier("drawerbackground_" + Utils.getDefaultAppNumber(current_view.getContext()), "drawable", current_view.getContext().getPackageName())));
        layClassification.setBackgroundDrawable(current_view.getResources().getDrawable(current_view.getResources().getIdentifier("drawerbackground_" + Utils.getDefaultAppNumber(current_view.getContext()), "drawable", current_view.getContext().getPackageName())));
        layGames.setBackgroundDrawable(current_view.getResources().getDrawable(current_view.getResources().getIdentifier("drawerbackground_" + Utils.getDefaultAppNumber(current_view.getContext()), "drawable", current_view.getContext().getPackageName())));
        layGamesToday.setBackgroundDrawable(current_view.getResources().getDrawable(current_view.getResources().getIdentifier("drawerbackground_" + Utils.getDefaultAppNumber(current_view.getContext()), "drawable", current_view.getContext().getPackageName())));
        layTopScorer.setBackgroundDrawable(current_view.getResources().getDrawable(current_view.getResources().getIdentifier("drawerbackground_" + Utils.getDefaultAppNumber(current_view.getContext()), "drawable", current_view.getContext().getPackageName())));

        rbGames = (RadioButton)view.findViewById(R.id.rbGames);
        rgClassification = (RadioButton)view.findViewById(R.id.rgClassification);
        rbGamesToday = (RadioButton)view.findViewById(R.id.rbGamesToday);
        rbTopScorers = (RadioButton)view.findViewById(R.id.rbTopScorers);
        
        imgArrowLeft = (ImageView)view.findViewById(R.id.imgArrowLeft);
        textRound = (TextView)view.findViewById(R.id.textRound);
        imgArrowRight = (ImageView)view.findViewById(R.id.imgArrowRight);
        
        txt_perc = (TextView)view.findViewById(R.id.txt_perc);
        
        // The lists are replaced with empty ones before the getMensagem* calls. Each of those
        // reads its stored row regardless of the atualizado flag only when its list is empty. If
        // lists from an earlier screen were still present, an unflagged row would be skipped and
        // the old data kept.
        arrayOfClassificacoes = new ArrayList<Classificacao>();
        arrayOfGames = new ArrayList<Game>();
        arrayOfGamesToday = new ArrayList<Game>();
        arrayOfArtilheiros = new ArrayList<Artilheiro>();
        arrayOfGamesRound = new ArrayList<Game>();
        arrayOfGamesTodayRound = new ArrayList<Game>();
        arrayOfRodadas = new ArrayList<Rodada>();
        arrayOfMensagem = new ArrayList<Aviso>();
        
        contentOfLances = "";
        
        // These four reads fill the screen from the store alone, before any network access.
        // getMensagemGame also builds arrayOfRodadas and may set Utils.Nr_Round when it is -1.
        getMensagemGame(current_view.getContext());
        getMensagemClassificacao(current_view.getContext());
        getMensagemArtilheiro(current_view.getContext());
        getMensagemMensagem(current_view.getContext());
        
        // Nr_Groups counts distinct id_grupo values, so it can only be set after
        // getMensagemClassificacao has filled arrayOfClassificacoes. For example, rows with
        // id_grupo 1, 1, 2, 2, 3 give 3.
        Utils.Nr_Groups = getGroups(arrayOfClassificacoes).size();
        
        // The standings button label depends on the group count. setVisibleLay and rb_listener
        // both rely on it: the listener tells the button apart by this label.
        if (Utils.Nr_Groups > 1) {
            rgClassification.setText(R.string.rbClassificationGroup);
        } else {
            txt_perc.setVisibility(View.VISIBLE);
            rgClassification.setText(R.string.rbClassification);
            if (arrayOfClassificacoes.size() > 0 && arrayOfClassificacoes.get(0).aproveitamento == 0) { txt_perc.setVisibility(View.INVISIBLE); }
        }
        
        // With no standings rows, setVisibleLay(1) stores tab 1 in Utils.Nr_Tab, so
        // setVisibleLayDefault checks the games button instead of opening an empty standings tab.
        // Otherwise the tab already stored in Utils.Nr_Tab is restored.
        if (arrayOfClassificacoes.size() == 0) {
            setVisibleLay(1);
            setVisibleLayDefault();
        } else {
            setVisibleLayDefault();
        }

        // Adapters are built from whatever the store held. FeedsTask later rebuilds only those
        // whose feed text changed.
        FillLvClassification();
        FillLvGames();
        FillLvGamesToday();
        FillLvTopScorer();

        // The arrows move the selected round by one. setNavigator ignores a step past either end.
        imgArrowLeft.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setNavigator("-");
            }
        });

        imgArrowRight.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setNavigator("+");
            }
        });
        
        // Buttons are told apart by their upper-cased label text compared with the string
        // resources. The standings button can carry rbClassification or rbClassificationGroup
        // depending on Nr_Groups, so both are tested. Every tab change also calls
        // loadRealTime(false), which downloads only the games feed.
        View.OnClickListener rb_listener = new View.OnClickListener() {
            public void onClick(View v) {
                RadioButton rb = (RadioButton)v;
                final String key = rb.getText().toString().toUpperCase();
                if (key.equals(current_view.getContext().getString(R.string.rbClassification).toUpperCase()) ||
                    key.equals(current_view.getContext().getString(R.string.rbClassificationGroup).toUpperCase())) {
                    setVisibleLay(0);
                    loadRealTime(false);
                }
                if (key.equals(current_view.getContext().getString(R.string.rbGames).toUpperCase())) {
                    setVisibleLay(1);
                    loadRealTime(false);
                }
                if (key.equals(current_view.getContext().getString(R.string.rbGamesToday).toUpperCase())) {
                    setVisibleLay(2);
                    loadRealTime(false);
                }
                if (key.equals(current_view.getContext().getString(R.string.rbTopScorers).toUpperCase())) {
                    setVisibleLay(3);
                    loadRealTime(false);
                }
            }
        };
               
               // All four radio buttons share one listener, so a new tab needs both a string match
               // in rb_listener and a panel in setVisibleLay.
               rgClassification.setOnClickListener(rb_listener);
               rbGames.setOnClickListener(rb_listener);
               rbGamesToday.setOnClickListener(rb_listener);
               rbTopScorers.setOnClickListener(rb_listener);

               // The first download asks for all four feeds. Later calls from the tab buttons and
               // from m_Runnable pass false and fetch games only.
               loadRealTime(true);
               
               // Tapping a game whose id_andamento is not "0" opens GameGoalActivity; a game with
               // "0" ignores the tap. game.id and game.id_campeonato are parsed as int here, so a
               // non-numeric value throws NumberFormatException.
               lvGames.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                           Game game = (Game)parent.getAdapter().getItem(position);
                           if (!game.id_andamento.equals("0")) {
                               // contentOfLances is cleared so getMensagemLances reads this game's
                               // stored row instead of keeping the text of the game opened before.
                               contentOfLances = "";
                               getMensagemLances(current_view.getContext(), Integer.parseInt(game.id));
                               showGoalsActivity(current_view.getContext(), Integer.parseInt(game.id_campeonato), Integer.parseInt(game.id), game.img_selecao_1, game.nm_selecao_1, game.img_selecao_2, game.nm_selecao_2, game.nr_resultado_1, game.nr_resultado_2, game.placar_penalti_mandante, game.placar_penalti_visitante, game.id_andamento, contentOfLances);
                           }
                   }
               });

               // Same behaviour as the round list, but the tapped item comes from the today
               // adapter, whose games may belong to other campeonatos. Their own id_campeonato is
               // passed on.
               lvGamesToday.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                           Game game = (Game)parent.getAdapter().getItem(position);
                           if (!game.id_andamento.equals("0")) {
                               contentOfLances = "";
                               getMensagemLances(current_view.getContext(), Integer.parseInt(game.id));
                               showGoalsActivity(current_view.getContext(), Integer.parseInt(game.id_campeonato), Integer.parseInt(game.id), game.img_selecao_1, game.nm_selecao_1, game.img_selecao_2, game.nm_selecao_2, game.nr_resultado_1, game.nr_resultado_2, game.placar_penalti_mandante, game.placar_penalti_visitante, game.id_andamento, contentOfLances);
                           }
                   }
               });
        
               /* Refresh Infinity */
               Utils.GameRefreshRealTime = true;
               // The old handler's pending tick is removed before a new handler is made. Otherwise
               // a second loadData would leave the old chain posting as well, and ticks would come
               // twice as often.
               if (mHandler!=null) { 
                    mHandler.removeCallbacks(m_Runnable);
                    mHandler = null; 
               }
               mHandler = new Handler();
               // The first tick waits 25000 ms, which gives the initial FeedsTask time to finish
               // before the loop begins.
               mHandler.postDelayed(m_Runnable, 25000);
        
    }
    
    /**
     * With allUrl false only the game URL is filled, and FeedsTask skips every empty URL.
     * Without a network the loader is hidden and a toast is shown, and the cached data already on
     * screen stays as it is.
     */
    private static void loadRealTime(boolean allUrl) {
        String url_RESULTADO = "";
        String url_CLASSIFICACAO = "";
        String url_ARTILHEIRO = "";
        String url_MENSAGEM = "";
        // The games URL is always filled. Utils.getUrl is asked with the lower-case keys hoje,
        // classificacao, artilheiro and mensagem.
        url_RESULTADO = Utils.getUrl(current_view.getContext(), "HOJE".toLowerCase());
        if (allUrl) {
            url_CLASSIFICACAO = Utils.getUrl(current_view.getContext(), "CLASSIFICACAO".toLowerCase());
            url_ARTILHEIRO = Utils.getUrl(current_view.getContext(), "ARTILHEIRO".toLowerCase());
            url_MENSAGEM = Utils.getUrl(current_view.getContext(), "MENSAGEM".toLowerCase());
        }
        // A new FeedsTask is made on each call because an AsyncTask instance can be executed only
        // once. Overlapping calls run separate tasks, and each applies its own results when it
        // finishes.
        if (Utils.isNetworkAvailable(current_view.getContext())) {
               FeedsTask asyncTask = new FeedsTask();
               asyncTask.execute(url_RESULTADO, url_CLASSIFICACAO, url_ARTILHEIRO, url_MENSAGEM);
        } else {
            loader.setVisibility(View.GONE);
            Toast.makeText(current_view.getContext(), R.string.network_connection_available, Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Shows exactly one tab's panel for lay 0 to 3 and records lay in Utils.Nr_Tab. For lay 0,
     * layGroup is used when Nr_Groups exceeds 1, otherwise layClassification. Example: lay 0 with
     * Nr_Groups 4 shows layGroup and layGroup1 to layGroup4 and hides layGroup5 to layGroup26. A
     * value outside 0 to 3 hides every panel but is still stored.
     */
    private static void setVisibleLay(int lay) {
        layGroup.setVisibility(lay == 0 && Utils.Nr_Groups > 1 ? View.VISIBLE : View.INVISIBLE);
        layClassification.setVisibility(lay == 0 && Utils.Nr_Groups <= 1 ? View.VISIBLE : View.INVISIBLE);
        layGames.setVisibility(lay == 1 ? View.VISIBLE : View.INVISIBLE);
        layGamesToday.setVisibility(lay == 2 ? View.VISIBLE : View.INVISIBLE);
        layTopScorer.setVisibility(lay == 3 ? View.VISIBLE : View.INVISIBLE);

        layGroup1.setVisibility(lay == 0 && 1 <= Utils.Nr_Groups ? View.VISIBLE : View.INVISIBLE);
        layGroup2.setVisibility(lay == 0 && 2 <= Utils.Nr_Groups ? View.VISIBLE : View.INVISIBLE);
        layGroup3.setVisibility(lay == 0 && 3 <= Utils.Nr_Groups ? View.VISIBLE : View.INVISIBLE);
        layGroup4.setVisibility(lay == 0 && 4 <= Utils.Nr_Groups ? View.VISIBLE : View.INVISIBLE);
        layGroup5.setVisibility(lay == 0 && 5 <= Utils.Nr_Groups ? View.VISIBLE : View.INVISIBLE);
        layGroup6.setVisibility(lay == 0 && 6 <= Utils.Nr_Groups ? View.VISIBLE : View.INVISIBLE);
        layGroup7.setVisibility(lay == 0 && 7 <= Utils.Nr_Groups ? View.VISIBLE : View.INVISIBLE);
        layGroup8.setVisibility(lay == 0 && 8 <= Utils.Nr_Groups ? View.VISIBLE : View.INVISIBLE);
        layGroup9.setVisibility(lay == 0 && 9 <= Utils.Nr_Groups ? View.VISIBLE : View.INVISIBLE);
        layGroup10.setVisibility(lay == 0 && 10 <= Utils.Nr_Groups ? View.VISIBLE : View.INVISIBLE);
        layGroup11.setVisibility(lay == 0 && 11 <= Utils.Nr_Groups ? View.VISIBLE : View.INVISIBLE);
        layGroup12.setVisibility(lay == 0 && 12 <= Utils.Nr_Groups ? View.VISIBLE : View.INVISIBLE);
        layGroup13.setVisibility(lay == 0 && 13 <= Utils.Nr_Groups ? View.VISIBLE : View.INVISIBLE);
        layGroup14.setVisibility(lay == 0 && 14 <= Utils.Nr_Groups ? View.VISIBLE : View.INVISIBLE);
        layGroup15.setVisibility(lay == 0 && 15 <= Utils.Nr_Groups ? View.VISIBLE : View.INVISIBLE);
        layGroup16.setVisibility(lay == 0 && 16 <= Utils.Nr_Groups ? View.VISIBLE : View.INVISIBLE);
        layGroup17.setVisibility(lay == 0 && 17 <= Utils.Nr_Groups ? View.VISIBLE : View.INVISIBLE);
        layGroup18.setVisibility(lay == 0 && 18 <= Utils.Nr_Groups ? View.VISIBLE : View.INVISIBLE);
        layGroup19.setVisibility(lay == 0 && 19 <= Utils.Nr_Groups ? View.VISIBLE : View.INVISIBLE);
        layGroup20.setVisibility(lay == 0 && 20 <= Utils.Nr_Groups ? View.VISIBLE : View.INVISIBLE);
        layGroup21.setVisibility(lay == 0 && 21 <= Utils.Nr_Groups ? View.VISIBLE : View.INVISIBLE);
        layGroup22.setVisibility(lay == 0 && 22 <= Utils.Nr_Groups ? View.VISIBLE : View.INVISIBLE);
        layGroup23.setVisibility(lay == 0 && 23 <= Utils.Nr_Groups ? View.VISIBLE : View.INVISIBLE);
        layGroup24.setVisibility(lay == 0 && 24 <= Utils.Nr_Groups ? View.VISIBLE : View.INVISIBLE);
        layGroup25.setVisibility(lay == 0 && 25 <= Utils.Nr_Groups ? View.VISIBLE : View.INVISIBLE);
        layGroup26.setVisibility(lay == 0 && 26 <= Utils.Nr_Groups ? View.VISIBLE : View.INVISIBLE);

        // The standings title bar depends only on whether any standings rows exist, not on the tab
        // chosen.
        layClassificationTitle.setVisibility(arrayOfClassificacoes.size() > 0 ? View.VISIBLE : View.INVISIBLE);

        Utils.Nr_Tab = lay;
    }
               
    /**
     * Brings the radio check marks in line with Utils.Nr_Tab, then shows the matching panel. A
     * value outside 0 to 3 matches no case, leaves the check marks as they were, and hides every
     * panel.
     */
    private static void setVisibleLayDefault() {
        switch (Utils.Nr_Tab) {
            case 0:
                rgClassification.setChecked(true);
                rbGames.setChecked(false);
                rbGamesToday.setChecked(false);
                rbTopScorers.setChecked(false);
                break;
            case 1:
                rgClassification.setChecked(false);
                rbGames.setChecked(true);
                rbGamesToday.setChecked(false);
                rbTopScorers.setChecked(false);
                break;
            case 2:
                rgClassification.setChecked(false);
                rbGames.setChecked(false);
                rbGamesToday.setChecked(true);
                rbTopScorers.setChecked(false);
                break;
            case 3:
                rgClassification.setChecked(false);
                rbGames.setChecked(false);
                rbGamesToday.setChecked(false);
                rbTopScorers.setChecked(true);
                break;
        }
        setVisibleLay(Utils.Nr_Tab);
    }
               
    /**
     * Collects one Rodada per distinct rodada in order of first appearance and numbers them from 1
     * in that order, then sorts them by rodada_sort. As a result, id follows feed order while the
     * list index follows sorted order.
     */
    private static ArrayList<Rodada> getRounds(ArrayList<Game> Games) {
        ArrayList<Rodada> arrayRounds = new ArrayList<Rodada>();
        ArrayList<String> arrayRoundsLst = new ArrayList<String>();
        String last_rodada = "";
        for (Game game : Games) {
                   int id = 0;
                   String rodada = game.rodada;
                   String rodada_sort = game.rodada_sort;
                   String nome = getNameRound(game.rodada, Integer.parseInt(game.fase), game.data_original);
                   boolean ativo = false;
                   Rodada round = new Rodada(id, rodada, rodada_sort, nome, ativo);
                   
                   // last_rodada ends as the rodada of the last game, in feed order, whose
                   // id_andamento is not "0". When no game qualifies, it is the first game's
                   // rodada. Example: games in rounds 1, 1, 2, 2 with id_andamento "2", "2", "0",
                   // "0" leave last_rodada at 1, and that round is marked ativo.
                   if (last_rodada.equals("")) {
                       last_rodada = rodada;
                   } else {
                       if (!game.id_andamento.equals("0")) {
                           last_rodada = rodada;
                       }
                   }
                   
            // Only the first game of each rodada creates the entry, so the round's nome comes from
            // that game's fase and data_original.
            if (!arrayRoundsLst.contains(rodada)) {
                arrayRounds.add(round);
                arrayRoundsLst.add(rodada);
            }
        }
        for (int i = 0; i < arrayRounds.size(); i++) {
                   arrayRounds.get(i).id = i+1;
                   arrayRounds.get(i).ativo = arrayRounds.get(i).rodada.equals(last_rodada);
        }
               // String.compareTo on rodada_sort is used, and FillListGame builds it as a letter
               // plus the rodada. The letter therefore orders the phases: "A0" comes before "B5",
               // which comes before "C12", which comes before "F992".
               Collections.sort(arrayRounds, new Comparator<Rodada>() {
                    public int compare(Rodada o1, Rodada o2) {
                        return o1.rodada_sort.compareTo(o2.rodada_sort);
                     }
        });
        for (int i = 0; i < arrayRounds.size(); i++) {
            // Utils.Nr_Round indexes the sorted list. It is set only while it is -1, so a round the
            // user already moved to is kept when the games are reloaded. It stays -1 when no round
            // is marked active.
            if (Utils.Nr_Round == -1 && arrayRounds.get(i).ativo) { Utils.Nr_Round = i; }
        }
        return arrayRounds;
    }

    /**
     * A rodada of eight characters is named after the date of the first game seen for it. The date
     * is built from the third, second and first dash-separated fields of data_original and shown
     * as "EEE dd/MM" in the device locale. Any other rodada is named from fase through string
     * resources, and fase 1 appends the rodada number to the group label. A fase outside 0 to 8
     * yields an empty name.
     */
    private static String getNameRound(String rodada, int fase, String data_original) {
        String name = "";
        if (rodada.length() == 8) {
            String[] dts = data_original.split("-");
            long milis = Utils.DatePart(Integer.parseInt(dts[2]), Integer.parseInt(dts[1]), Integer.parseInt(dts[0]), 0, 0);
            Date date = new Date(milis);
            name = DateFormat.format("EEE dd/MM", date).toString();
        } else {
               switch (fase) {
                   case 0:
                    name = current_view.getResources().getString(R.string.arrow_round_preliminary);
                    break;
                   case 1:
                    name = current_view.getResources().getString(R.string.arrow_group) + " " + rodada;
                    break;
                   case 2:
                    name = current_view.getResources().getString(R.string.arrow_round_first);
                    break;
                   case 3:
                    name = current_view.getResources().getString(R.string.arrow_round_second);
                    break;
                   case 4:
                    name = current_view.getResources().getString(R.string.arrow_round_third);
                    break;
                   case 5:
                       name = current_view.getResources().getString(R.string.arrow_round_of16);
                    break;
                   case 6:
                       name = current_view.getResources().getString(R.string.arrow_round_of8);
                    break;
                   case 7:
                       name = current_view.getResources().getString(R.string.arrow_semi_final);
                    break;
                   case 8:
                       name = current_view.getResources().getString(R.string.arrow_finais);
                    break;
               }
        }
        return name;
    }

    /**
     * Moves Utils.Nr_Round one step within the sorted arrayOfRodadas, moves the ativo flag from
     * the old round to the new one, and redraws lvGames. With 5 rounds and Nr_Round 2, "+" moves
     * to 3. At Nr_Round 4, "+" returns with nothing changed. With an empty round list, both
     * directions return early.
     */
    private static void setNavigator(String side) {
        int old_round = Utils.Nr_Round, new_round = 0;
        if (side.equals("-")) {
            if (Utils.Nr_Round-1 >= 0) {
                new_round = Utils.Nr_Round-1;
            } else {
                return;
            }
        }
        if (side.equals("+")) {
            if (Utils.Nr_Round+1 < arrayOfRodadas.size()) {
                new_round = Utils.Nr_Round+1;
            } else {
                return;
            }
        }
        arrayOfRodadas.get(old_round).ativo = false;
        arrayOfRodadas.get(new_round).ativo = true;
        Utils.Nr_Round = new_round;
        FillLvGames();
    }
               
    /**
     * Writes downloaded games text into the stored HOJE row only when the row exists,
     * Utils.hasErroPage rejects it, it is not blank, and it differs from the stored text. The
     * write sets atualizado to 1 so getMensagemGame parses it again. Identical text leaves the
     * flag alone, so nothing is redrawn. No row is created when none exists.
     */
    private static void setMensagemGame(Context context, String content) {
        MensagensScript rMensagem = new MensagensScript(context);
        Mensagens mensagem = rMensagem.findByTitulo(Integer.parseInt(Utils.getDefaultAppNumber(context)), "HOJE");
        if (mensagem!=null && !Utils.hasErroPage(content) && !content.trim().equals("") && !mensagem.descricao.equals(content)) {
            mensagem.descricao = content;
            mensagem.atualizado = 1;
            rMensagem.save(mensagem, Integer.parseInt(Utils.getDefaultAppNumber(context)));
        }
    }

    /**
     * Returns the distinct id_grupo values as strings in first-seen order. Its size is the group
     * count used across the screen.
     */
    private static ArrayList<String> getGroups(ArrayList<Classificacao> Classificacoes) {
        ArrayList<String> arrayGroups = new ArrayList<String>();
        for (Classificacao classificacao : Classificacoes) {
            if (!arrayGroups.contains(Integer.toString(classificacao.id_grupo))) {
                arrayGroups.add(Integer.toString(classificacao.id_grupo));
            }
        }
        return arrayGroups;
    }
               
    /**
     * Same rule as setMensagemGame, except that blank text is not rejected here. FeedsTask only
     * calls it with non-empty text.
     */
    private static void setMensagemClassificacao(Context context, String content) {
        MensagensScript rMensagem = new MensagensScript(context);
        Mensagens mensagem = rMensagem.findByTitulo(Integer.parseInt(Utils.getDefaultAppNumber(context)), "CLASSIFICACAO");
        if (mensagem!=null && !Utils.hasErroPage(content) && !mensagem.descricao.equals(content)) {
            mensagem.descricao = content;
            mensagem.atualizado = 1;
            rMensagem.save(mensagem, Integer.parseInt(Utils.getDefaultAppNumber(context)));
        }
    }
               
    /**
     * Stores the scorers text under ARTILHEIRO and flags it, only when the row exists, the text is
     * no error page, and it differs from the stored text.
     */
    private static void setMensagemArtilheiro(Context context, String content) {
        MensagensScript rMensagem = new MensagensScript(context);
               Mensagens mensagem = rMensagem.findByTitulo(Integer.parseInt(Utils.getDefaultAppNumber(context)), "ARTILHEIRO");
               if (mensagem!=null && !Utils.hasErroPage(content) && !mensagem.descricao.equals(content)) {
                   mensagem.descricao = content;
                   mensagem.atualizado = 1;
                   rMensagem.save(mensagem, Integer.parseInt(Utils.getDefaultAppNumber(context)));
               }
    }
    
    /**
     * Returns true only when the text differed and was stored. FeedsTask uses the result to show
     * FillAviso's alert once per change instead of on every download. A missing row or an error
     * page returns false.
     */
    private static boolean setMensagemMensagem(Context context, String content) {
        boolean modify = false;
        MensagensScript rMensagem = new MensagensScript(context);
        Mensagens mensagem = rMensagem.findByTitulo(Integer.parseInt(Utils.getDefaultAppNumber(context)), "MENSAGEM");
        if (mensagem!=null && !Utils.hasErroPage(content)) {
            if (!mensagem.descricao.equals(content)) {
                mensagem.descricao = content;
                mensagem.atualizado = 1;
                rMensagem.save(mensagem, Integer.parseInt(Utils.getDefaultAppNumber(context)));
                modify = true;
            } else {
                modify = false;
            }
        }
        return modify;
    }
    
    /**
     * Stores play-by-play text for one game under the title made of the app number, "_" and
     * id_game; app number 3 and game 45 give "3_45". An existing row is updated under the same
     * checks as setMensagemGame. A missing row is always created, even for blank or error-page
     * text, with atualizado set to 1.
     */
    public static void setMensagemLances(Context context, String content, int id_game) {
        MensagensScript rMensagem = new MensagensScript(context);
        Mensagens mensagem = rMensagem.findByTitulo(Integer.parseInt(Utils.getDefaultAppNumber(context)), Utils.getDefaultAppNumber(context) + "_" + Integer.toString(id_game));
        if (mensagem!=null) {
            if (!Utils.hasErroPage(content) && !content.trim().equals("") && !mensagem.descricao.equals(content)) {
                mensagem.descricao = content;
                mensagem.atualizado = 1;
                rMensagem.save(mensagem, Integer.parseInt(Utils.getDefaultAppNumber(context)));
            }
        } else {
            Mensagens mensagem1 = new Mensagens();
            mensagem1.campeonato = Integer.parseInt(Utils.getDefaultAppNumber(context));
            mensagem1.titulo = Utils.getDefaultAppNumber(context) + "_" + Integer.toString(id_game);
            mensagem1.descricao = content;
            mensagem1.atualizado = 1;
            rMensagem.save(mensagem1, Integer.parseInt(Utils.getDefaultAppNumber(context)));
        }
    }
    
    /**
     * Parses the stored HOJE row again when arrayOfGames is empty or the row is flagged, clearing
     * the flag and saving before parsing. The same text is parsed twice: once for this app's games
     * and rounds, and once with today true. A true result tells FeedsTask to rebuild both game
     * adapters. When the text yields no games, the list stays empty and every later call parses
     * again.
     */
    private static boolean getMensagemGame(Context context) {
        boolean modified = false;
        MensagensScript rMensagem = new MensagensScript(context);
        Mensagens mensagem = rMensagem.findByTitulo(Integer.parseInt(Utils.getDefaultAppNumber(context)), "HOJE");
        if (mensagem!=null && !Utils.hasErroPage(mensagem.descricao) && (arrayOfGames.size()==0 || (arrayOfGames.size()!=0 && mensagem.atualizado==1))) {
            mensagem.atualizado = 0;
            rMensagem.save(mensagem, Integer.parseInt(Utils.getDefaultAppNumber(context)));
            arrayOfGames = FillListGame(context, mensagem.descricao, false);
            arrayOfRodadas = getRounds(arrayOfGames);
            arrayOfGamesToday = FillListGame(context, mensagem.descricao, true);
            modified = true;
        }
        return modified;
    }

    /**
     * Standings counterpart of getMensagemGame. A true result makes FeedsTask count the groups
     * again and rebuild the standings lists.
     */
    private static boolean getMensagemClassificacao(Context context) {
        boolean modified = false;
        MensagensScript rMensagem = new MensagensScript(context);
        Mensagens mensagem = rMensagem.findByTitulo(Integer.parseInt(Utils.getDefaultAppNumber(context)), "CLASSIFICACAO");
               if (mensagem!=null && !Utils.hasErroPage(mensagem.descricao) && (arrayOfClassificacoes.size()==0 || (arrayOfClassificacoes.size()!=0 && mensagem.atualizado==1))) {
                   mensagem.atualizado = 0;
                   rMensagem.save(mensagem, Integer.parseInt(Utils.getDefaultAppNumber(context)));
                   arrayOfClassificacoes = FillListClassificacao(context, mensagem.descricao);
            modified = true;
        }
        return modified;
    }
               
    /**
     * Scorers counterpart. The row is read when the list is empty or flagged, and then its flag is
     * cleared.
     */
    private static boolean getMensagemArtilheiro(Context context) {
        boolean modified = false;
        MensagensScript rMensagem = new MensagensScript(context);
        Mensagens mensagem = rMensagem.findByTitulo(Integer.parseInt(Utils.getDefaultAppNumber(context)), "ARTILHEIRO");
               if (mensagem!=null && !Utils.hasErroPage(mensagem.descricao) && (arrayOfArtilheiros.size()==0 || (arrayOfArtilheiros.size()!=0 && mensagem.atualizado==1))) {
                   mensagem.atualizado = 0;
                   rMensagem.save(mensagem, Integer.parseInt(Utils.getDefaultAppNumber(context)));
                   arrayOfArtilheiros = FillListArtilheiro(context, mensagem.descricao);
            modified = true;
        }
        return modified;
    }

    /**
     * Messages counterpart. FeedsTask calls it after setMensagemMensagem so that arrayOfMensagem
     * holds the new text before FillAviso runs.
     */
    private static boolean getMensagemMensagem(Context context) {
        boolean modified = false;
        MensagensScript rMensagem = new MensagensScript(context);
        Mensagens mensagem = rMensagem.findByTitulo(Integer.parseInt(Utils.getDefaultAppNumber(context)), "MENSAGEM");
        if (mensagem!=null && !Utils.hasErroPage(mensagem.descricao) && (arrayOfMensagem.size()==0 || (arrayOfMensagem.size()!=0 && mensagem.atualizado==1))) {
            mensagem.atualizado = 0;
            rMensagem.save(mensagem, Integer.parseInt(Utils.getDefaultAppNumber(context)));
            arrayOfMensagem = FillListAviso(context, mensagem.descricao);
            modified = true;
        }
        return modified;
    }

    /**
     * The stored play-by-play is loaded into contentOfLances when contentOfLances is empty or the
     * row is flagged. When no row exists for the game, contentOfLances stays empty.
     */
    private static boolean getMensagemLances(Context context, int id_game) {
        boolean modified = false;
        MensagensScript rMensagem = new MensagensScript(context);
        Mensagens mensagem = rMensagem.findByTitulo(Integer.parseInt(Utils.getDefaultAppNumber(context)), Utils.getDefaultAppNumber(context) + "_" + Integer.toString(id_game));
        if (mensagem!=null && !Utils.hasErroPage(mensagem.descricao) && (contentOfLances.length()==0 || (contentOfLances.length()!=0 && mensagem.atualizado==1))) {
            mensagem.atualizado = 0;
            rMensagem.save(mensagem, Integer.parseInt(Utils.getDefaultAppNumber(context)));
            // contentOfLances is stored text as is. The flag is cleared so the next read does not
            // treat the same text as new.
            contentOfLances = mensagem.descricao;
            modified = true;
        }
        return modified;
    }

    /**
     * Parses games text in which rows are separated by "#" and columns by ";". Columns 0 to 13 are
     * required and read by position. Columns 14 to 19 are optional and default to an empty
     * data_zone and local_jogo, fase "1", penalty scores "0" and campeonato 0. A row with fewer
     * than 14 columns or a non-numeric id throws, which aborts the whole parse.
     */
    private static ArrayList<Game> FillListGame(Context context, String content, boolean today) {
        // Today's date is formatted both without and with leading zeros, and a game's date string
        // is compared against both forms.
        java.text.DateFormat dateFormat1 = new SimpleDateFormat("d-M-yyyy");
        Date date1 = new Date();
        String data_current1 = dateFormat1.format(date1);

        java.text.DateFormat dateFormat2 = new SimpleDateFormat("dd-MM-yyyy");
        Date date2 = new Date();
        String data_current2 = dateFormat2.format(date2);
        
        ArrayList<Game> fillGames = new ArrayList<Game>();
        // Blank content gives an empty list, which the getMensagem* check above treats as a reason
        // to read the store again.
        if (!content.trim().equals("")) {
            String rows[] = content.trim().split("#");
            if (rows.length > 0) {
                for (int i = 0; i < rows.length; i++) {
                    String cols[] = rows[i].split(";");
                    if (cols.length > 0) {
                        int id = Integer.parseInt(cols[0].toString());
                        String nr_resultado_1 = cols[1].toString();
                        String nr_resultado_2 = cols[2].toString();
                        String id_tempo = cols[3].toString();
                        String id_andamento = cols[4].toString();
                        String rodada = cols[5].toString();
                        String data = cols[6].toString();
                        String data_original = cols[7].toString();
                        String hora = cols[8].toString();
                        String sede = cols[9].toString();
                        String nm_selecao_1 = cols[10].toString();
                        String nm_selecao_2 = cols[11].toString();
                        String sigla_mandante = cols[12].toString();
                        String sigla_visitante = cols[13].toString();

                        String data_zone = "";
                        String local_jogo = "";
                        String fase = "";
                        String placar_penalti_mandante = "0";
                        String placar_penalti_visitante = "0";
                        // Every rodada_sort starts with "A", so a row whose fase matches none of
                        // the branches below sorts with the preliminary round.
                        String rodada_sort = "A";
                        int campeonato = 0;

                               if (cols.length > 14) data_zone = cols[14].toString();
                        if (cols.length > 15) local_jogo = cols[15].toString();
                        // A row without a fase column is treated as a group-stage row, fase "1".
                        if (cols.length > 16) fase = cols[16].toString(); else fase = "1";
                        if (cols.length > 17) placar_penalti_mandante = cols[17].toString();
                        if (cols.length > 18) placar_penalti_visitante = cols[18].toString();
                               // An empty column 19 counts as campeonato 0, the same as a missing
                               // column.
                               if (cols.length > 19 && !cols[19].toString().equals("")) campeonato = Integer.parseInt(cols[19].toString()); else campeonato = 0;
                        
                        /*
                        1 = GRUPO
                        2 = 1a FASE
                        3 = 2a FASE
                        4 = 3a FASE
                        5 = OITAVAS DE FINAL
                        6 = QUARTAS DE FINAL
                        7 = SEMI-FINAL
                        8 = FINAL
                        0 = PRELIMINAR
                        */
                        if (fase.equals("0")) {
                            // The preliminary phase becomes a single round "0" with sort key "A0",
                            // ahead of every other round.
                            rodada = "0";
                            rodada_sort = "A" + rodada;
                        } 
                               // Group rounds get a letter for each ten, so the string sort keeps
                               // them in numeric order within a range: rodada 7 gives "B7", 12
                               // gives "C12", 25 gives "D25" and 34 gives "E34". A rodada below 1
                               // keeps "A", and a non-numeric rodada throws NumberFormatException.
                               if (fase.equals("1")) {
                            if (Integer.parseInt(rodada) >= 1 && Integer.parseInt(rodada) <= 9) { rodada_sort = "B" + rodada; }
                            if (Integer.parseInt(rodada) >= 10 && Integer.parseInt(rodada) <= 19) { rodada_sort = "C" + rodada; }
                            if (Integer.parseInt(rodada) >= 20 && Integer.parseInt(rodada) <= 29) { rodada_sort = "D" + rodada; }
                            if (Integer.parseInt(rodada) >= 30 && Integer.parseInt(rodada) <= 39) { rodada_sort = "E" + rodada; }
                            if (Integer.parseInt(rodada) >= 31) { rodada_sort = "E" + rodada; }
                               }
                           // Knockout phases replace rodada with a fixed code from 992 to 998, so
                           // all games of one phase form one round. The prefixes F, G, H, I, J, L
                           // and M sort them after the group rounds in phase order.
                           if (fase.equals("2")) {
                            rodada = "992";
                               rodada_sort = "F" + rodada;
                               } 
                        if (fase.equals("3")) {
                            rodada = "993";
                               rodada_sort = "G" + rodada;
                        } 
                        if (fase.equals("4")) {
                            rodada = "994";
                               rodada_sort = "H" + rodada;
                           } 
                        if (fase.equals("5")) {
                            rodada = "995";
                               rodada_sort = "I" + rodada;
                           } 
                        if (fase.equals("6")) {
                            rodada = "996";
                               rodada_sort = "J" + rodada;
                           } 
                        if (fase.equals("7")) {
                            rodada = "997";
                               rodada_sort = "L" + rodada;
                           } 
                        if (fase.equals("8")) {
                            rodada = "998";
                               rodada_sort = "M" + rodada;
                           }

                           /* Check for multiple apps and today showing */
                           if (campeonato > 0) {
                               // With today set, rows from any campeonato are kept only if their
                               // kickoff falls on today's date. Without it, only rows of this
                               // app's own campeonato are kept.
                               if (today) {
                                   // The kickoff is built from data_original and from hora split
                                   // on "h": "16h30" gives hour 16 and minute 30. An empty hora
                                   // uses midnight. A non-empty hora without "h" leaves one
                                   // element and throws ArrayIndexOutOfBoundsException.
                                   String data_info = "";
                                   String[] dts = data_original.split("-");
                                   Date date = null;
                                   if (hora.equals("")) {
                                           long milis = Utils.DatePart(Integer.parseInt(dts[2].trim()), Integer.parseInt(dts[1].trim()), Integer.parseInt(dts[0]), 0, 0);
                                           date = new Date(milis);
                                   } else {
                                           String[] hrs = hora.split("h");
                                           long milis = Utils.DatePart(Integer.parseInt(dts[2].trim()), Integer.parseInt(dts[1].trim()), Integer.parseInt(dts[0].trim()), Integer.parseInt(hrs[0].trim()), Integer.parseInt(hrs[1].trim()));
                                           date = new Date(milis);
                                   }
                                   try {
                                       // A non-empty data_zone replaces that date. It is parsed as
                                       // "yyyy-MM-dd'T'HH:mm:ss" in UTC and then formatted in the
                                       // device's time zone, so a late UTC kickoff can fall on the
                                       // next local day.
                                       if (!data_zone.equals("")) {
                                           SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                                           isoFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                                           date = isoFormat.parse(data_zone);
                                       }
                                       data_info = DateFormat.format("dd-MM-yyyy", date).toString();
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    if (!data_info.equals(data_current1) && !data_info.equals(data_current2)) {
                                           continue;
                                       }
                               } else {
                                if (campeonato != Integer.parseInt(Utils.getDefaultAppNumber(context))) {
                                    continue;
                                }
                               }
                           } else {
                               // Rows without a campeonato are taken as this app's own and pass
                               // both filters.
                               campeonato = Integer.parseInt(Utils.getDefaultAppNumber(context));
                           }
                           
                           /* Skip games already in the list */
                           boolean existe_game = false;
                           // A row counts as a duplicate only when campeonato, id, rodada and both
                           // team names all match a row already kept, and the first one wins.
                           // Knockout rodada codes are fixed per fase, so the same id in two
                           // phases keeps both rows.
                           for (int g=0;g<fillGames.size();g++) {
                               if (fillGames.get(g).id_campeonato.equals(Integer.toString(campeonato)) && fillGames.get(g).id.equals(Integer.toString(id)) && fillGames.get(g).rodada.equals(rodada) &&
                                fillGames.get(g).nm_selecao_1.equals(nm_selecao_1) && fillGames.get(g).nm_selecao_2.equals(nm_selecao_2)) {
                                existe_game = true;
                                break;
                               }
                        }
                           
                           if (!existe_game) {
                            // Team image names come from Utils.getNameImage for the row's
                            // campeonato with "_g" appended. id and campeonato are stored back as
                            // strings.
                            fillGames.add(new Game(Integer.toString(id), nr_resultado_1, nr_resultado_2, id_tempo, id_andamento, rodada, data, data_original, hora, sede, nm_selecao_1, nm_selecao_2, sigla_mandante, sigla_visitante, Utils.getNameImage(context, Integer.toString(campeonato), nm_selecao_1) + "_g", Utils.getNameImage(context, Integer.toString(campeonato), nm_selecao_2) + "_g", data_zone, local_jogo, fase, placar_penalti_mandante, placar_penalti_visitante, rodada_sort, Integer.toString(campeonato)));
                    }
                }
            }
        }
        }
        return fillGames;
    }

    /**
     * Parses standings rows separated by "#" and ";". Columns 0 to 15 are required, and column 16
     * is an optional group name. aproveitamento accepts a decimal comma, so "66,7" becomes 66.7f.
     * Column 6 is read as Gols_Contra and column 7 as Gols_Pro, and the constructor receives
     * Gols_Pro first. Images use the app's own number.
     */
    private static ArrayList<Classificacao> FillListClassificacao(Context context, String content) {
        ArrayList<Classificacao> fillClassificacoes = new ArrayList<Classificacao>();
        if (!content.trim().equals("")) {
            String rows[] = content.trim().split("#");
            if (rows.length > 0) {
                for (int i = 0; i < rows.length; i++) {
                    String cols[] = rows[i].split(";");
                    if (cols.length > 0) {
                        int Id_Equipe = Integer.parseInt(cols[0].toString());
                        float Aproveitamento = Float.parseFloat(cols[1].toString().replace(',','.'));
                        int Derrotas = Integer.parseInt(cols[2].toString());
                        int Empates = Integer.parseInt(cols[3].toString());
                        String Equipe_Sigla = cols[4].toString();
                        int Faixa_Ordem = Integer.parseInt(cols[5].toString());
                        int Gols_Contra = Integer.parseInt(cols[6].toString());
                        int Gols_Pro = Integer.parseInt(cols[7].toString());
                        int Jogos_Realizados = Integer.parseInt(cols[8].toString());
                        String Nome_Popular = cols[9].toString();
                        int Ordem = Integer.parseInt(cols[10].toString());
                        int Pontos = Integer.parseInt(cols[11].toString());
                        int Saldo_Gols = Integer.parseInt(cols[12].toString());
                        int Variacao = Integer.parseInt(cols[13].toString());
                        int Vitorias = Integer.parseInt(cols[14].toString());
                        int Id_Grupo = Integer.parseInt(cols[15].toString());
                        String Nm_Grupo = "";
                               if (cols.length > 16) Nm_Grupo = cols[16].toString();
                        fillClassificacoes.add(new Classificacao(Id_Equipe, Aproveitamento, Derrotas, Empates, Equipe_Sigla, Faixa_Ordem, Gols_Pro, Gols_Contra, Jogos_Realizados, Nome_Popular, Ordem, Pontos, Saldo_Gols, Variacao, Vitorias, Id_Grupo, Nm_Grupo, Utils.getNameImage(context, Utils.getDefaultAppNumber(context), Nome_Popular)));
                    }
                }
            }
        }
        return fillClassificacoes;
    }

    /**
     * Every column is checked against the row length, and missing trailing columns fall back to 0
     * or an empty string. The team image is looked up from Nome_Equipe in column 4 under the app's
     * own number.
     */
    private static ArrayList<Artilheiro> FillListArtilheiro(Context context, String content) {
        ArrayList<Artilheiro> fillArtilheiros = new ArrayList<Artilheiro>();
        if (!content.trim().equals("")) {
            String rows[] = content.trim().split("#");
            if (rows.length > 0) {
                for (int i = 0; i < rows.length; i++) {
                    String cols[] = rows[i].split(";");
                    if (cols.length > 0) {
                        int Id = 0; if (cols.length > 0) Id = Integer.parseInt(cols[0].toString());
                        String Nome = ""; if (cols.length > 1) Nome = cols[1].toString();
                        int Id_Equipe = 0; if (cols.length > 2) Id_Equipe = Integer.parseInt(cols[2].toString());
                        int Gols = 0; if (cols.length > 3) Gols = Integer.parseInt(cols[3].toString());
                        String Nome_Equipe = ""; if (cols.length > 4) Nome_Equipe = cols[4].toString();

                        fillArtilheiros.add(new Artilheiro(Id, Nome, Id_Equipe, Gols, Utils.getNameImage(context, Utils.getDefaultAppNumber(context), Nome_Equipe)));
                    }
                }
            }
        }
        return fillArtilheiros;
    }
    
    /**
     * Every Aviso gets id 0 and an empty last argument. ativo is parsed from column 3 after
     * trimming, so "1 " counts as 1. A missing column 3 leaves ativo at 0, which FillAviso never
     * shows.
     */
    private static ArrayList<Aviso> FillListAviso(Context context, String content) {
        ArrayList<Aviso> fillAvisos = new ArrayList<Aviso>();
        if (!content.trim().equals("")) {
            String rows[] = content.trim().split("#");
            if (rows.length > 0) {
                for (int i = 0; i < rows.length; i++) {
                    String cols[] = rows[i].split(";");
                    if (cols.length > 0) {
                        int Id = 0; 
                        String Label = ""; if (cols.length > 0) Label = cols[0].toString();
                        String Texto = ""; if (cols.length > 1) Texto = cols[1].toString();
                        String Texto_Extra = ""; if (cols.length > 2) Texto_Extra = cols[2].toString();
                        int Ativo = 0; if (cols.length > 3) Ativo = Integer.parseInt(cols[3].toString().trim());
                        
                        fillAvisos.add(new Aviso(Id, Label, Texto, Texto_Extra, Ativo, ""));
                    }
                }
            }
        }
        return fillAvisos;
    }
    
    /**
     * Copies each standings row whose id_grupo equals the given number into a Grupo, in feed
     * order. FillLvClassification calls it with 1 to Nr_Groups, so block n shows the rows whose
     * id_grupo is n.
     */
    private static ArrayList<Grupo> getArrayGrupo(int id_grupo, ArrayList<Classificacao> classificacoes) {
               ArrayList<Grupo> grupos = new ArrayList<Grupo>();
               for (Classificacao classificacao : classificacoes) {
                   if (classificacao.id_grupo == id_grupo) {
                       grupos.add(new Grupo(classificacao.id_equipe, classificacao.aproveitamento, classificacao.derrotas, classificacao.empates, classificacao.equipe_sigla, classificacao.faixa_ordem, classificacao.gols_pro, classificacao.gols_contra, classificacao.jogos_realizados, classificacao.nome_popular, classificacao.ordem, classificacao.pontos, classificacao.saldo_gols, classificacao.variacao, classificacao.vitorias, classificacao.id_grupo, classificacao.nm_grupo, classificacao.img));
                   }
               }
               return grupos;
    }

               
    /**
     * Returns new Game copies of every entry, so the adapter's list is a separate list from
     * arrayOfGamesToday.
     */
    private static ArrayList<Game> getArrayGamesToday(ArrayList<Game> games) {
        ArrayList<Game> games_today = new ArrayList<Game>();
        for (Game game : games) {
                   games_today.add(new Game(game.id, game.nr_resultado_1, game.nr_resultado_2, game.id_tempo, game.id_andamento, game.rodada, game.data, game.data_original, game.hora, game.sede, game.nm_selecao_1, game.nm_selecao_2, game.sigla_mandante, game.sigla_visitante, game.img_selecao_1, game.img_selecao_2, game.data_zone, game.local_jogo, game.fase, game.placar_penalti_mandante, game.placar_penalti_visitante, game.rodada_sort, game.id_campeonato));
        }
        return games_today;
    }

    /**
     * Filters games to the round at Utils.Nr_Round and, as a side effect, writes that round's nome
     * into textRound. When Nr_Round is -1, which happens while no round is marked ativo, it
     * returns an empty list and textRound keeps its old text.
     */
    private static ArrayList<Game> getArrayGamesRound(ArrayList<Game> games) {
               ArrayList<Game> games_round = new ArrayList<Game>();
               if (Utils.Nr_Round >= 0) {
                      String rodada = arrayOfRodadas.get(Utils.Nr_Round).rodada;
                      String name = arrayOfRodadas.get(Utils.Nr_Round).nome;
                      textRound.setText(name);
                   for (Game game : games) {
                       if (game.rodada.equals(rodada)) {
                           games_round.add(new Game(game.id, game.nr_resultado_1, game.nr_resultado_2, game.id_tempo, game.id_andamento, game.rodada, game.data, game.data_original, game.hora, game.sede, game.nm_selecao_1, game.nm_selecao_2, game.sigla_mandante, game.sigla_visitante, game.img_selecao_1, game.img_selecao_2, game.data_zone, game.local_jogo, game.fase, game.placar_penalti_mandante, game.placar_penalti_visitante, game.rodada_sort, game.id_campeonato));
                    }
                }
            }
            return games_round;
    }

    /**
     * Exactly one group fills the single table. Any other count, including 0, goes through the
     * group loop: 0 fills nothing, and groups past 26 match no case. Each case sets the group
     * title from its string resource and replaces that group's list and adapter.
     */
    private static void FillLvClassification() {
        if (Utils.Nr_Groups == 1) {
            classificacao_adapter = new ClassificacaoAdapter(current_view.getContext(), arrayOfClassificacoes);
            classificacao_adapter.notifyDataSetChanged();
            lvClassification.setAdapter(classificacao_adapter);
        } else {
            for (int i=1;i<=Utils.Nr_Groups;i++) {
                switch (i) {
                    case 1:
                        tvGroup1.setText(R.string.tv_group_1);
                        arrayOfGrupos1 = getArrayGrupo(i, arrayOfClassificacoes);
                        grupo_adapter_1 = new GrupoAdapter(current_view.getContext(), arrayOfGrupos1);
                        grupo_adapter_1.notifyDataSetChanged();
                        lvGroup1.setAdapter(grupo_adapter_1);
                        break;
                    case 2:
                        tvGroup2.setText(R.string.tv_group_2);
                        arrayOfGrupos2 = getArrayGrupo(i, arrayOfClassificacoes);
                        grupo_adapter_2 = new GrupoAdapter(current_view.getContext(), arrayOfGrupos2);
                        grupo_adapter_2.notifyDataSetChanged();
                        lvGroup2.setAdapter(grupo_adapter_2);
                        break;
                    case 3:
                        tvGroup3.setText(R.string.tv_group_3);
                        arrayOfGrupos3 = getArrayGrupo(i, arrayOfClassificacoes);
                        grupo_adapter_3 = new GrupoAdapter(current_view.getContext(), arrayOfGrupos3);
                        grupo_adapter_3.notifyDataSetChanged();
                        lvGroup3.setAdapter(grupo_adapter_3);
                        break;
                    case 4:
                        tvGroup4.setText(R.string.tv_group_4);
                        arrayOfGrupos4 = getArrayGrupo(i, arrayOfClassificacoes);
                        grupo_adapter_4 = new GrupoAdapter(current_view.getContext(), arrayOfGrupos4);
                        grupo_adapter_4.notifyDataSetChanged();
                        lvGroup4.setAdapter(grupo_adapter_4);
                        break;
                    case 5:
                        tvGroup5.setText(R.string.tv_group_5);
                        arrayOfGrupos5 = getArrayGrupo(i, arrayOfClassificacoes);
                        grupo_adapter_5 = new GrupoAdapter(current_view.getContext(), arrayOfGrupos5);
                        grupo_adapter_5.notifyDataSetChanged();
                        lvGroup5.setAdapter(grupo_adapter_5);
                        break;
                    case 6:
                        tvGroup6.setText(R.string.tv_group_6);
                        arrayOfGrupos6 = getArrayGrupo(i, arrayOfClassificacoes);
                        grupo_adapter_6 = new GrupoAdapter(current_view.getContext(), arrayOfGrupos6);
                        grupo_adapter_6.notifyDataSetChanged();
                        lvGroup6.setAdapter(grupo_adapter_6);
                        break;
                    case 7:
                        tvGroup7.setText(R.string.tv_group_7);
                        arrayOfGrupos7 = getArrayGrupo(i, arrayOfClassificacoes);
                        grupo_adapter_7 = new GrupoAdapter(current_view.getContext(), arrayOfGrupos7);
                        grupo_adapter_7.notifyDataSetChanged();
                        lvGroup7.setAdapter(grupo_adapter_7);
                        break;
                    case 8:
                        tvGroup8.setText(R.string.tv_group_8);
                        arrayOfGrupos8 = getArrayGrupo(i, arrayOfClassificacoes);
                        grupo_adapter_8 = new GrupoAdapter(current_view.getContext(), arrayOfGrupos8);
                        grupo_adapter_8.notifyDataSetChanged();
                        lvGroup8.setAdapter(grupo_adapter_8);
                        break;
                    case 9:
                        tvGroup9.setText(R.string.tv_group_9);
                        arrayOfGrupos9 = getArrayGrupo(i, arrayOfClassificacoes);
                        grupo_adapter_9 = new GrupoAdapter(current_view.getContext(), arrayOfGrupos9);
                        grupo_adapter_9.notifyDataSetChanged();
                        lvGroup9.setAdapter(grupo_adapter_9);
                        break;
                    case 10:
                        tvGroup10.setText(R.string.tv_group_10);
                        arrayOfGrupos10 = getArrayGrupo(i, arrayOfClassificacoes);
                        grupo_adapter_10 = new GrupoAdapter(current_view.getContext(), arrayOfGrupos10);
                        grupo_adapter_10.notifyDataSetChanged();
                        lvGroup10.setAdapter(grupo_adapter_10);
                        break;
                    case 11:
                        tvGroup11.setText(R.string.tv_group_11);
                        arrayOfGrupos11 = getArrayGrupo(i, arrayOfClassificacoes);
                        grupo_adapter_11 = new GrupoAdapter(current_view.getContext(), arrayOfGrupos11);
                        grupo_adapter_11.notifyDataSetChanged();
                        lvGroup11.setAdapter(grupo_adapter_11);
                        break;
                    case 12:
                        tvGroup12.setText(R.string.tv_group_12);
                        arrayOfGrupos12 = getArrayGrupo(i, arrayOfClassificacoes);
                        grupo_adapter_12 = new GrupoAdapter(current_view.getContext(), arrayOfGrupos12);
                        grupo_adapter_12.notifyDataSetChanged();
                        lvGroup12.setAdapter(grupo_adapter_12);
                        break;
                    case 13:
                        tvGroup13.setText(R.string.tv_group_13);
                        arrayOfGrupos13 = getArrayGrupo(i, arrayOfClassificacoes);
                        grupo_adapter_13 = new GrupoAdapter(current_view.getContext(), arrayOfGrupos13);
                        grupo_adapter_13.notifyDataSetChanged();
                        lvGroup13.setAdapter(grupo_adapter_13);
                        break;
                    case 14:
                        tvGroup14.setText(R.string.tv_group_14);
                        arrayOfGrupos14 = getArrayGrupo(i, arrayOfClassificacoes);
                        grupo_adapter_14 = new GrupoAdapter(current_view.getContext(), arrayOfGrupos14);
                        grupo_adapter_14.notifyDataSetChanged();
                        lvGroup14.setAdapter(grupo_adapter_14);
                        break;
                    case 15:
                        tvGroup15.setText(R.string.tv_group_15);
                        arrayOfGrupos15 = getArrayGrupo(i, arrayOfClassificacoes);
                        grupo_adapter_15 = new GrupoAdapter(current_view.getContext(), arrayOfGrupos15);
                        grupo_adapter_15.notifyDataSetChanged();
                        lvGroup15.setAdapter(grupo_adapter_15);
                        break;
                    case 16:
                        tvGroup16.setText(R.string.tv_group_16);
                        arrayOfGrupos16 = getArrayGrupo(i, arrayOfClassificacoes);
                        grupo_adapter_16 = new GrupoAdapter(current_view.getContext(), arrayOfGrupos16);
                        grupo_adapter_16.notifyDataSetChanged();
                        lvGroup16.setAdapter(grupo_adapter_16);
                        break;
                    case 17:
                        tvGroup17.setText(R.string.tv_group_17);
                        arrayOfGrupos17 = getArrayGrupo(i, arrayOfClassificacoes);
                        grupo_adapter_17 = new GrupoAdapter(current_view.getContext(), arrayOfGrupos17);
                        grupo_adapter_17.notifyDataSetChanged();
                        lvGroup17.setAdapter(grupo_adapter_17);
                        break;
                    case 18:
                        tvGroup18.setText(R.string.tv_group_18);
                        arrayOfGrupos18 = getArrayGrupo(i, arrayOfClassificacoes);
                        grupo_adapter_18 = new GrupoAdapter(current_view.getContext(), arrayOfGrupos18);
                        grupo_adapter_18.notifyDataSetChanged();
                        lvGroup18.setAdapter(grupo_adapter_18);
                        break;
                    case 19:
                        tvGroup19.setText(R.string.tv_group_19);
                        arrayOfGrupos19 = getArrayGrupo(i, arrayOfClassificacoes);
                        grupo_adapter_19 = new GrupoAdapter(current_view.getContext(), arrayOfGrupos19);
                        grupo_adapter_19.notifyDataSetChanged();
                        lvGroup19.setAdapter(grupo_adapter_19);
                        break;
                    case 20:
                        tvGroup20.setText(R.string.tv_group_20);
                        arrayOfGrupos20 = getArrayGrupo(i, arrayOfClassificacoes);
                        grupo_adapter_20 = new GrupoAdapter(current_view.getContext(), arrayOfGrupos20);
                        grupo_adapter_20.notifyDataSetChanged();
                        lvGroup20.setAdapter(grupo_adapter_20);
                        break;
                    case 21:
                        tvGroup21.setText(R.string.tv_group_21);
                        arrayOfGrupos21 = getArrayGrupo(i, arrayOfClassificacoes);
                        grupo_adapter_21 = new GrupoAdapter(current_view.getContext(), arrayOfGrupos21);
                        grupo_adapter_21.notifyDataSetChanged();
                        lvGroup21.setAdapter(grupo_adapter_21);
                        break;
                    case 22:
                        tvGroup22.setText(R.string.tv_group_22);
                        arrayOfGrupos22 = getArrayGrupo(i, arrayOfClassificacoes);
                        grupo_adapter_22 = new GrupoAdapter(current_view.getContext(), arrayOfGrupos22);
                        grupo_adapter_22.notifyDataSetChanged();
                        lvGroup22.setAdapter(grupo_adapter_22);
                        break;
                    case 23:
                        tvGroup23.setText(R.string.tv_group_23);
                        arrayOfGrupos23 = getArrayGrupo(i, arrayOfClassificacoes);
                        grupo_adapter_23 = new GrupoAdapter(current_view.getContext(), arrayOfGrupos23);
                        grupo_adapter_23.notifyDataSetChanged();
                        lvGroup23.setAdapter(grupo_adapter_23);
                        break;
                    case 24:
                        tvGroup24.setText(R.string.tv_group_24);
                        arrayOfGrupos24 = getArrayGrupo(i, arrayOfClassificacoes);
                        grupo_adapter_24 = new GrupoAdapter(current_view.getContext(), arrayOfGrupos24);
                        grupo_adapter_24.notifyDataSetChanged();
                        lvGroup24.setAdapter(grupo_adapter_24);
                        break;
                    case 25:
                        tvGroup25.setText(R.string.tv_group_25);
                        arrayOfGrupos25 = getArrayGrupo(i, arrayOfClassificacoes);
                        grupo_adapter_25 = new GrupoAdapter(current_view.getContext(), arrayOfGrupos25);
                        grupo_adapter_25.notifyDataSetChanged();
                        lvGroup25.setAdapter(grupo_adapter_25);
                        break;
                    case 26:
                        tvGroup26.setText(R.string.tv_group_26);
                        arrayOfGrupos26 = getArrayGrupo(i, arrayOfClassificacoes);
                        grupo_adapter_26 = new GrupoAdapter(current_view.getContext(), arrayOfGrupos26);
                        grupo_adapter_26.notifyDataSetChanged();
                        lvGroup26.setAdapter(grupo_adapter_26);
                        break;
                }
            }
        }
    }

    /**
     * Rebuilds the round list from arrayOfGames at the current Utils.Nr_Round. It runs at load,
     * after each arrow step and after a changed games feed.
     */
    private static void FillLvGames() {
        arrayOfGamesRound = getArrayGamesRound(arrayOfGames);
        game_round_adapter = new GameAdapter(current_view.getContext(), arrayOfGamesRound);
        game_round_adapter.notifyDataSetChanged();
        lvGames.setAdapter(game_round_adapter);
    }

    /**
     * Rebuilds today's list from arrayOfGamesToday. No round filter applies here.
     */
    private static void FillLvGamesToday() {
        arrayOfGamesTodayRound = getArrayGamesToday(arrayOfGamesToday);
        game_today_adapter = new GameTodayAdapter(current_view.getContext(), arrayOfGamesTodayRound);
        game_today_adapter.notifyDataSetChanged();
        lvGamesToday.setAdapter(game_today_adapter);
    }

    /**
     * Rebuilds the scorers list straight from arrayOfArtilheiros, with no copy or filter.
     */
    private static void FillLvTopScorer() {
        artilheiro_adapter = new ArtilheiroAdapter(current_view.getContext(), arrayOfArtilheiros);
        artilheiro_adapter.notifyDataSetChanged();
        lvTopScorer.setAdapter(artilheiro_adapter);
    }
    
    /**
     * Scans arrayOfMensagem in order and takes the first entry whose label begins with "APP_ALERT"
     * and whose ativo is 1; later matches are ignored. "APP_ALERT_1" gives a dialog that cannot be
     * cancelled and whose one button passes texto_extra to Utils.OpenGooglePlay. Any other such
     * label gives a cancelable dialog titled texto with texto_extra as its message. With no match,
     * nothing is shown.
     */
    private static void FillAviso() {
        int id = 0;
        String texto = "";
        String texto_extra = "";
        boolean bloq = false;
        for (int i=0;i<arrayOfMensagem.size();i++) {
            // The length check comes first because substring(0,9) on a label shorter than nine
            // characters would throw StringIndexOutOfBoundsException.
            if (arrayOfMensagem.get(i).label.length() >= 9 && arrayOfMensagem.get(i).label.substring(0,9).equals("APP_ALERT") && arrayOfMensagem.get(i).ativo == 1) {
                id = 1;
                texto = arrayOfMensagem.get(i).texto;
                texto_extra = arrayOfMensagem.get(i).texto_extra;
                bloq = arrayOfMensagem.get(i).label.equals("APP_ALERT_1");
                break;
            }
        }
        
        boolean canc_show_dialog = false;
        if (id > 0) {
            AlertDialog.Builder dlgAlert = new AlertDialog.Builder(current_view.getContext());
            if (bloq) {
                dlgAlert.setTitle(current_view.getResources().getString(R.string.app_alert_title));
                dlgAlert.setMessage(texto);
                dlgAlert.setCancelable(false);
                final String apk = texto_extra;
                dlgAlert.setPositiveButton(R.string.app_alert_update_button, new DialogInterface.OnClickListener() {
                      public void onClick(DialogInterface dialog, int id) {
                          Utils.OpenGooglePlay(current_view.getContext(), apk);
                          dialog.cancel();
                      }
                 });
                // Shown here, so the shared show below is skipped.
                dlgAlert.create().show();
                canc_show_dialog = true;
            } else {
                dlgAlert.setTitle(texto);
                dlgAlert.setMessage(texto_extra);
                dlgAlert.setCancelable(true);
                dlgAlert.setPositiveButton("OK", null);
            }
            if (!canc_show_dialog) { dlgAlert.create().show(); }
        }
    }
    
    /**
     * Starts GameGoalActivity with the game's data as string extras, except id_campeonato and
     * id_jogo, which are ints. penalti is "N" only when both penalty scores are exactly "0", and
     * "P" for any other pair. ctx is cast to Activity for the slide transition, so a non-Activity
     * context throws ClassCastException after the activity has already been started.
     */
    private static void showGoalsActivity(Context ctx, int id_campeonato, int id_jogo, String img_selecao_1, String selecao_nome_1, String img_selecao_2, String selecao_nome_2, String nr_resultado_1, String nr_resultado_2, String placar_penalti_mandante, String placar_penalti_visitante, String id_andamento, String result_data) {
        boolean penalti = false;
        if (placar_penalti_mandante.equals("0") && placar_penalti_visitante.equals("0")) {
            penalti = false;
        } else {
            penalti = true;
        }
        Intent iSecondActivity = new Intent (ctx, GameGoalActivity.class);
        // result_data_current carries contentOfLances, which stays empty when the store has no row
        // for this game.
        iSecondActivity.putExtra("result_data_current", result_data);
        iSecondActivity.putExtra("id_campeonato", id_campeonato);
        iSecondActivity.putExtra("id_jogo", id_jogo);
        iSecondActivity.putExtra("img_selecao_1", img_selecao_1);
        iSecondActivity.putExtra("selecao_nome_1", selecao_nome_1);
        iSecondActivity.putExtra("img_selecao_2", img_selecao_2);
        iSecondActivity.putExtra("selecao_nome_2", selecao_nome_2);
        iSecondActivity.putExtra("nr_resultado_1", nr_resultado_1);
        iSecondActivity.putExtra("nr_resultado_2", nr_resultado_2);
        iSecondActivity.putExtra("id_andamento", id_andamento);
        iSecondActivity.putExtra("penalti", penalti ? "P" : "N");
        iSecondActivity.putExtra("placar_penalti_mandante", placar_penalti_mandante);
        iSecondActivity.putExtra("placar_penalti_visitante", placar_penalti_visitante);
        ctx.startActivity(iSecondActivity);
        ((Activity)ctx).overridePendingTransition(R.anim.slide_from, R.anim.slide_to);
    }
    
    /**
     * Downloads up to four feeds off the main thread and applies them in onPostExecute, which runs
     * on the main thread. The texts are kept in instance fields rather than in the result, so
     * doInBackground always returns null.
     */
    private static class FeedsTask extends AsyncTask<String, String, String>{
                   String entry_game = "";
                   String entry_classificacao = "";
                   String entry_artilheiro = "";
                   String entry_mensagem = "";
        @Override
        protected String doInBackground(String... params) {
            String url_game = params[0];
            String url_classificacao = params[1];
            String url_artilheiro = params[2];
            String url_mensagem = params[3];
            // Each feed has its own try, so one failed download only empties that feed and the
            // others still proceed. An empty entry later means that nothing is applied for that
            // feed.
            try {
                if (!url_game.equals("")) {
                    entry_game = Utils.convertStreamToString(Utils.OpenHttpConnection(url_game));
                } else {
                    entry_game = "";
                }
                } catch (Exception e) {
                    entry_game = "";
                }
            try {
                if (!url_classificacao.equals("")) {
                    entry_classificacao = Utils.convertStreamToString(Utils.OpenHttpConnection(url_classificacao));
                } else {
                    entry_classificacao = "";
                }
            } catch (Exception e) {
                    entry_classificacao = "";
            }
            try {
                if (!url_artilheiro.equals("")) {
                    entry_artilheiro = Utils.convertStreamToString(Utils.OpenHttpConnection(url_artilheiro));
                } else {
                    entry_artilheiro = "";
                }
            } catch (Exception e) {
                    entry_artilheiro = "";
            }
            try {
                if (!url_mensagem.equals("")) {
                    entry_mensagem = Utils.convertStreamToString(Utils.OpenHttpConnection(url_mensagem));
                } else {
                    entry_mensagem = "";
                }
            } catch (Exception e) {
                    entry_mensagem = "";
            }
            return null;
        }
        @Override
        protected void onPostExecute(String result) {
                   // When all four entries are empty, nothing is stored and only the loader is
                   // hidden. Otherwise each non-empty feed is stored by its setter and read back
                   // by its getter, whose result decides whether that feed's lists are rebuilt, so
                   // unchanged text causes no redraw.
                   if (!(entry_game.equals("") && entry_classificacao.equals("") && entry_artilheiro.equals("") && entry_mensagem.equals(""))) {
                       if (!entry_game.equals("")) {
                           setMensagemGame(current_view.getContext(), entry_game);
                           // A true result means arrayOfGames and arrayOfRodadas were replaced.
                           // FillLvGames then applies the current Nr_Round to the new round list.
                           boolean modify_game = getMensagemGame(current_view.getContext());
                           if (modify_game) {
                                FillLvGames();
                                FillLvGamesToday();
                           }
                       }
                       if (!entry_classificacao.equals("")) {
                           setMensagemClassificacao(current_view.getContext(), entry_classificacao);
                           boolean modify_classificacao = getMensagemClassificacao(current_view.getContext());
                           if (modify_classificacao) {
                                // The group count and the tab's label follow the new standings.
                                Utils.Nr_Groups = getGroups(arrayOfClassificacoes).size();
                                rgClassification.setText(Utils.Nr_Groups > 1 ? R.string.rbClassificationGroup : R.string.rbClassification);
                                FillLvClassification();
                           }
                       }
                       if (!entry_artilheiro.equals("")) {
                           setMensagemArtilheiro(current_view.getContext(), entry_artilheiro);
                           boolean modify_artilheiro = getMensagemArtilheiro(current_view.getContext());
                           if (modify_artilheiro) {
                               // Only the scorers adapter is rebuilt. The other tabs are left as
                               // they were.
                               FillLvTopScorer();
                           }
                               }
                       if (!entry_mensagem.equals("")) {
                           // The alert depends on the setter's result, not the getter's.
                           // Downloading the same message text again yields false, so FillAviso
                           // shows nothing the second time.
                           boolean modify = setMensagemMensagem(current_view.getContext(), entry_mensagem);
                           getMensagemMensagem(current_view.getContext());
                           if (modify) {
                               FillAviso();
                               }
                       }
                              loader.setVisibility(View.GONE);                               
                       } else {
                        loader.setVisibility(View.GONE);
                       }
                    // The loader is hidden on every completion path, whether or not any feed
                    // changed.
                    loader.setVisibility(View.GONE);
         }
    }

}
