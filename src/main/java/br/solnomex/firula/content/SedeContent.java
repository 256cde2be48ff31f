/*
 * Shows a list of venues for the selected app number, first from the locally stored "SEDE" record
 * and then refreshed from the network. loadData binds the views into static fields, fills the list
 * from the store through getMensagem and starts SedeTask. When the download finishes, setMensagem
 * stores changed text with atualizado set to 1. getMensagem then reparses it with FillListSede,
 * and the adapter is rebuilt. The task callback uses the same static fields, so it updates
 * whichever views the latest loadData bound.
 */
package br.solnomex.firula.content;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import br.solnomex.firula.R;
import br.solnomex.firula.adapters.SedeAdapter;
import br.solnomex.firula.banco.structure.Mensagens;
import br.solnomex.firula.banco.structure.MensagensScript;
import br.solnomex.firula.models.Sede;
import br.solnomex.firula.routines.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class SedeContent {

    private static ArrayList<Sede> arrayOfSedes;
    private static SedeAdapter adapter;
    private static ListView listView;
    private static ProgressBar loader;
    private static View current_view;
    private static LinearLayout laySede;

    public static void loadData(View view) {

        current_view = view;

        arrayOfSedes = new ArrayList<Sede>();
        listView = (ListView) view.findViewById(R.id.lvItems);
        loader = (ProgressBar) view.findViewById(R.id.mainProgressBar);
        loader.setVisibility(View.VISIBLE);

        laySede = (LinearLayout) view.findViewById(R.id.laySede);

        // Only the header gets a drawable here, chosen by name, such as drawerbackground_head_2
        // for app number 2.
        laySede.setBackgroundDrawable(current_view
                .getResources()
                .getDrawable(
                        current_view.getResources().getIdentifier(
                                "drawerbackground_head_"
                                        + Utils.getDefaultAppNumber(current_view
                                        .getContext()), "drawable",
                                current_view.getContext().getPackageName())));

        // The list was just emptied, so a stored record that is not an error page always fills it
        // here and has its atualizado flag cleared.
        getMensagem(current_view.getContext());
        adapter = new SedeAdapter(current_view.getContext(), arrayOfSedes);
        adapter.notifyDataSetChanged();
        listView.setAdapter(adapter);

        // Without a connection only the toast is shown and the stored venues stay in the list.
        if (Utils.isNetworkAvailable(current_view.getContext())) {
            new SedeTask().execute(Utils.getUrl(current_view.getContext(),
                    "SEDE".toLowerCase()));
        } else {
            Toast.makeText(current_view.getContext(),
                    R.string.network_connection_available, Toast.LENGTH_SHORT)
                    .show();
        }

    }

    /**
     * Updates only an existing record. Error pages, text equal to what is stored and blank text
     * are skipped. Setting atualizado to 1 lets the next getMensagem reparse a non-empty list.
     */
    private static void setMensagem(Context context, String content) {
        // mensagem
        MensagensScript rMensagem = new MensagensScript(context);
        Mensagens mensagem = rMensagem.findByTitulo(
                Integer.parseInt(Utils.getDefaultAppNumber(context)), "SEDE");
        if (mensagem != null) {
            if (!Utils.hasErroPage(content)
                    && !mensagem.descricao.equals(content)
                    && !content.trim().equals("")) {
                mensagem.descricao = content;
                mensagem.atualizado = 1;
                rMensagem.save(mensagem,
                        Integer.parseInt(Utils.getDefaultAppNumber(context)));
            }
        }
    }

    /**
     * Returns true only when the list was rebuilt, which needs an empty list or atualizado equal
     * to 1. The flag is saved as 0 before parsing, so it triggers one rebuild per update.
     */
    private static boolean getMensagem(Context context) {
        boolean modify_sede = false;

        // mensagem
        MensagensScript rMensagem = new MensagensScript(context);
        Mensagens mensagem = rMensagem.findByTitulo(
                Integer.parseInt(Utils.getDefaultAppNumber(context)), "SEDE");
        if (mensagem != null) {
            if (!Utils.hasErroPage(mensagem.descricao)) {
                if (arrayOfSedes.size() == 0
                        || (arrayOfSedes.size() != 0 && mensagem.atualizado == 1)) {
                    mensagem.atualizado = 0;
                    rMensagem.save(mensagem, Integer.parseInt(Utils
                            .getDefaultAppNumber(context)));
                    arrayOfSedes = FillListSede(context, mensagem.descricao);
                    modify_sede = true;
                }
            }
        }

        return modify_sede;
    }

    private static ArrayList<Sede> FillListSede(Context context,
                                                String _mensagem) {
        ArrayList<Sede> fillSedes = new ArrayList<Sede>();

        // rows separated by '#', columns by ';'
        if (!_mensagem.trim().equals("")) {

            String[] rows = _mensagem.trim().split("#");

            if (rows.length > 0) {

                for (int i = 0; i < rows.length; i++) {

                    String[] cols = rows[i].split(";");

                    if (cols.length > 6) {

                        // Columns are read by fixed position: 0 id, 1 capacity, 3 city, 6 name,
                        // which also feeds the image lookup. Rows of fewer than seven columns are
                        // passed over; the id, trimmed, must be an integer, or parsing throws.
                        int id = Integer.parseInt(cols[0].toString().trim());
                        String capacidade = cols[1].toString();
                        String cidade = cols[3].toString();
                        String nome = cols[6].toString();
                        // A blank capacity becomes the literal text 0.000 rather than a formatted
                        // value.
                        if (capacidade.equals(""))
                            capacidade = "0.000";
                        else {
                            // The pattern groups by three with the default locale's separator and
                            // pads to at least four digits. With a comma separator, 45000 becomes
                            // 45,000 and 500 becomes 0,500. A capacity that is not an integer
                            // throws NumberFormatException.
                            DecimalFormat df = new DecimalFormat("0,000");
                            capacidade = df.format(Integer.parseInt(capacidade));
                        }

                        // The image name comes from getNameImage with the app number and the name
                        // in column 6. Columns 2, 4 and 5 are not read, and the fourth argument is
                        // always empty.
                        fillSedes.add(new Sede(Integer.toString(id), nome, Utils.getNameImage(context, Utils
                                .getDefaultAppNumber(context), cols[6]
                                .toString()), "", cidade, capacidade));
                    }
                }
            }
        }

        return fillSedes;
    }

    /**************************************
     *                                     *
     * Background Process Fill List Sedes  *
     *                                     *
     ***************************************/

    private static class SedeTask extends AsyncTask<String, String, String> {

        /**
         * Carries the downloaded text from doInBackground to onPostExecute; the task's result
         * value is always null.
         */
        String entry = "";

        @Override
        protected String doInBackground(String... params) {

            String url = params[0];

            try {
                // Any exception during the request or read leaves entry empty, so onPostExecute
                // changes nothing but the loader.
                entry = Utils.convertStreamToString(Utils.OpenHttpConnection(url));
            } catch (Exception e) {
                entry = "";
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {

            if (!entry.equals("")) {

                setMensagem(current_view.getContext(), entry);

                // Rebuilds the adapter only when the stored text changed and reparsing happened;
                // otherwise the current list stays on screen.
                boolean modify_sede = getMensagem(current_view.getContext());
                if (modify_sede) {
                    adapter = new SedeAdapter(current_view.getContext(),
                            arrayOfSedes);
                    adapter.notifyDataSetChanged();
                    listView.setAdapter(adapter);
                }
                loader.setVisibility(View.GONE);

            } else {

                loader.setVisibility(View.GONE);

            }

        }

    }
    // end time consuming process
}
