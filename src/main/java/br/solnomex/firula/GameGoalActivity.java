/*
 * Shows one game's details from the intent extras the games list put there, then refreshes the
 * play-by-play. onCreate fills in the names, crests, score and status. It then draws the stored
 * play-by-play passed as result_data_current and, when online, starts LancesTask on the game's
 * lances feed. LancesTask downloads off the main thread. Back on the main thread, it hands the
 * text to GameContent.setMensagemLances, reads the stored row back and redraws the list from that
 * row rather than from the raw download.
 */
package br.solnomex.firula;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import br.solnomex.firula.banco.structure.Mensagens;
import br.solnomex.firula.banco.structure.MensagensScript;
import br.solnomex.firula.content.GameContent;
import br.solnomex.firula.routines.Utils;

/**
 * A game's details, opened by GameContent.showGoalsActivity: both teams with crests, the score and
 * status, and the play-by-play. The stored play-by-play shows at once; the game's feed is then
 * fetched, stored and shown.
 */
public class GameGoalActivity extends Activity {

    /**
     * Game id from the extras, or 0 when absent. It names both the feed (lances_21 for game 21)
     * and the stored row's titulo.
     */
    private int id_jogo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_goal);

        Intent intent = getIntent();
        id_jogo = intent.getIntExtra("id_jogo", 0);
        // As in the games list, penalty scores replace the result when there were penalties.
        boolean penalti = "P".equals(intent.getStringExtra("penalti"));

        ((TextView) findViewById(R.id.txtSelecao1)).setText(intent.getStringExtra("selecao_nome_1"));
        ((TextView) findViewById(R.id.txtSelecao2)).setText(intent.getStringExtra("selecao_nome_2"));
        setCrest((ImageView) findViewById(R.id.imgSelecao1), intent.getStringExtra("img_selecao_1"));
        setCrest((ImageView) findViewById(R.id.imgSelecao2), intent.getStringExtra("img_selecao_2"));
        ((TextView) findViewById(R.id.txtPlacar1)).setText(intent.getStringExtra(penalti ? "placar_penalti_mandante" : "nr_resultado_1"));
        ((TextView) findViewById(R.id.txtPlacar2)).setText(intent.getStringExtra(penalti ? "placar_penalti_visitante" : "nr_resultado_2"));

        String id_andamento = intent.getStringExtra("id_andamento");
        TextView situacao = (TextView) findViewById(R.id.txtSituacao);
        // A status other than "1", "2" or "3" leaves the status text as the layout set it.
        if (id_andamento.equals("1")) {
            situacao.setText(penalti ? R.string.txt_progress_penalty : R.string.txt_progress);
        } else if (id_andamento.equals("2")) {
            situacao.setText(R.string.txt_interval);
        } else if (id_andamento.equals("3")) {
            situacao.setText(penalti ? R.string.txt_closed_penalty : R.string.txt_closed);
        }

        showLances(intent.getStringExtra("result_data_current"));

        // Offline, the stored play-by-play drawn above stays, and only a toast is added.
        if (Utils.isNetworkAvailable(this)) {
            new LancesTask().execute(Utils.getUrl(this, "lances_" + id_jogo));
        } else {
            Toast.makeText(this, R.string.network_connection_available, Toast.LENGTH_LONG).show();
        }
    }

    private void setCrest(ImageView image, String name) {
        // getIdentifier returns 0 when no drawable has that name, which selects the default crest.
        int id = getResources().getIdentifier(name, "drawable", getPackageName());
        image.setImageResource(id > 0 ? id : R.drawable.ic_escudo_default_g);
    }

    /** One list row for each '#'-separated row of the play-by-play, its fields joined by " - ". */
    private void showLances(String content) {
        // Blank text gives an empty list, because splitting "" would give one empty row. For
        // example, "12;Goal#31;Card" gives the rows "12 - Goal" and "31 - Card".
        String[] rows = content.trim().equals("") ? new String[0] : content.trim().split("#");
        for (int i = 0; i < rows.length; i++) {
            rows[i] = rows[i].trim().replace(";", " - ");
        }
        ((ListView) findViewById(R.id.lvLances)).setAdapter(
                new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
    }

    private class LancesTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            try {
                // Any failure, whether network or an HTTP error status, becomes "". onPostExecute
                // treats "" as nothing to show, so the current list stays.
                return Utils.convertStreamToString(Utils.OpenHttpConnection(params[0]));
            } catch (Exception e) {
                return "";
            }
        }

        @Override
        protected void onPostExecute(String entry) {
            if (entry.equals("")) {
                return;
            }
            GameContent.setMensagemLances(GameGoalActivity.this, entry, id_jogo);
            String app_number = Utils.getDefaultAppNumber(GameGoalActivity.this);
            // The play-by-play row's titulo is championship_game, e.g. "1_21" for game 21 of
            // championship 1. It is read back after setMensagemLances, so the list shows the
            // stored text.
            Mensagens stored = new MensagensScript(GameGoalActivity.this)
                    .findByTitulo(Integer.parseInt(app_number), app_number + "_" + id_jogo);
            // A missing row or an HTML error page leaves the list as it was.
            if (stored != null && !Utils.hasErroPage(stored.descricao)) {
                showLances(stored.descricao);
            }
        }
    }
}
