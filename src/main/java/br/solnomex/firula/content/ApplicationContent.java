/*
 * Shows a list of notices for the selected app number, first from the locally stored "MENSAGEM"
 * record and then refreshed from the network. loadData binds the views into static fields, fills
 * the list from the store through getMensagem and starts MensagemTask. When the download finishes,
 * setMensagem writes changed text to the store with its atualizado flag set to 1. getMensagem then
 * sees that flag, reparses the text with FillListApp, and the adapter is rebuilt. The task
 * callback reads the same static fields, so a later loadData call changes which views that
 * callback updates.
 */
package br.solnomex.firula.content;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import br.solnomex.firula.R;
import br.solnomex.firula.adapters.ApplicationAdapter;
import br.solnomex.firula.banco.structure.Mensagens;
import br.solnomex.firula.banco.structure.MensagensScript;
import br.solnomex.firula.models.Aviso;
import br.solnomex.firula.routines.Utils;

import java.util.ArrayList;

public class ApplicationContent {

    /**
     * Replaced as a whole by getMensagem rather than edited in place, so each adapter is built
     * over the list current at that moment.
     */
    private static ArrayList<Aviso> arrayOfApplication;
    private static ApplicationAdapter adapter;
    private static ListView listView;
    private static ProgressBar loader;
    /**
     * Kept so the item listener and MensagemTask, which run after loadData returns, can reach a
     * Context and the bound views.
     */
    private static View current_view;
    private static LinearLayout layApp;
    private static FrameLayout frameApp;

    public static void loadData(View view) {
        current_view = view;

        arrayOfApplication = new ArrayList<Aviso>();
        listView = (ListView) view.findViewById(R.id.lvItems);
        loader = (ProgressBar) view.findViewById(R.id.mainProgressBar);
        loader.setVisibility(View.VISIBLE);

        layApp = (LinearLayout) view.findViewById(R.id.layApp);
        frameApp = (FrameLayout) view.findViewById(R.id.frameApp);

        // The drawable is looked up by name, so app number 2 selects drawerbackground_head_2 here
        // and drawerbackground_2 for the frame below.
        layApp.setBackgroundDrawable(current_view
                .getResources()
                .getDrawable(
                        current_view.getResources().getIdentifier(
                                "drawerbackground_head_"
                                        + Utils.getDefaultAppNumber(current_view
                                        .getContext()), "drawable",
                                current_view.getContext().getPackageName())));

        frameApp.setBackgroundDrawable(current_view
                .getResources()
                .getDrawable(
                        current_view.getResources().getIdentifier(
                                "drawerbackground_"
                                        + Utils.getDefaultAppNumber(current_view
                                        .getContext()), "drawable",
                                current_view.getContext().getPackageName())));

        // The list was just emptied above, so any stored record that is not an error page fills it
        // now, and its atualizado flag is reset to 0.
        getMensagem(current_view.getContext());

        // The adapter is built over the list from the store before any download, so cached notices
        // show at once.
        adapter = new ApplicationAdapter(current_view.getContext(),
                arrayOfApplication);
        adapter.notifyDataSetChanged();
        listView.setAdapter(adapter);

        // Without a connection only the toast is shown and the list keeps the stored notices.
        if (Utils.isNetworkAvailable(current_view.getContext())) {
            new MensagemTask().execute(Utils.getUrl(current_view.getContext(),
                    "MENSAGEM".toLowerCase() ));
        } else {
            Toast.makeText(current_view.getContext(),
                    R.string.network_connection_available, Toast.LENGTH_SHORT)
                    .show();
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, final View item,
                                    int position, long id) {
                Aviso aviso = (Aviso) parent.getAdapter().getItem(position);
                // texto_extra holds the row's third column, which is what is handed to
                // OpenGooglePlay.
                Utils.OpenGooglePlay(current_view.getContext(), aviso.texto_extra);
            }

        });
    }

    /**
     * Only updates an existing record, never creates one. Content is skipped when hasErroPage
     * flags it, when it matches the stored text or when it is blank. Setting atualizado to 1 is
     * what lets the following getMensagem reparse a list that is not empty.
     */
    private static void setMensagem(Context context, String content) {
        // mensagem
        MensagensScript rMensagem = new MensagensScript(context);
        Mensagens mensagem = rMensagem.findByTitulo(
                Integer.parseInt(Utils.getDefaultAppNumber(context)),
                "MENSAGEM");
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
     * Returns true only when the list was rebuilt, that is, when the list was empty or the
     * record's atualizado flag was 1. The flag is cleared and saved before parsing, so a second
     * call without a new setMensagem leaves a non-empty list as it is.
     */
    private static boolean getMensagem(Context context) {
        boolean modify_mensagem = false;
        // mensagem
        MensagensScript rMensagem = new MensagensScript(context);
        Mensagens mensagem = rMensagem.findByTitulo(
                Integer.parseInt(Utils.getDefaultAppNumber(context)),
                "MENSAGEM");
        if (mensagem != null) {
            if (!Utils.hasErroPage(mensagem.descricao)) {
                if (arrayOfApplication.size() == 0
                        || (arrayOfApplication.size() != 0 && mensagem.atualizado == 1)) {
                    mensagem.atualizado = 0;
                    rMensagem.save(mensagem, Integer.parseInt(Utils
                            .getDefaultAppNumber(context)));
                    arrayOfApplication = FillListApp(context, mensagem.descricao);
                    modify_mensagem = true;
                }
            }
        }
        return modify_mensagem;
    }

    /**
     * Rows are split on '#' and columns on ';' as label;text;extra;active. Missing columns become
     * "" or 0, a fourth column that is not a number once trimmed throws NumberFormatException, and
     * Id is always 0. Apart from that column only the whole message is trimmed, so spaces next to
     * '#' stay in the label.
     */
    private static ArrayList<Aviso> FillListApp(Context context,
                                                String _mensagem) {

        ArrayList<Aviso> fillApp = new ArrayList<Aviso>();

        // rows separated by '#', columns by ';'
        if (!_mensagem.trim().equals("")) {

            String[] rows = _mensagem.trim().split("#");

            if (rows.length > 0) {

                for (int i = 0; i < rows.length; i++) {

                    // An empty row, as between the two '#' in "a##b", still splits into one empty
                    // column, so it adds a notice whose label is "".
                    String[] cols = rows[i].split(";");

                    if (cols.length > 0) {

                        int Id = 0;

                        String Label = "";
                        if (cols.length > 0) {
                            Label = cols[0].toString();
                        }

                        // Rows whose label starts with APP_ are dropped entirely. For example,
                        // "Foo;Bar;x;1#APP_Z;y" yields just one notice, labelled Foo.
                        if (!Label.startsWith("APP_")) {

                            String Texto = "";
                            if (cols.length > 1) {
                                Texto = cols[1].toString();
                            }

                            String Texto_Extra = "";
                            if (cols.length > 2) {
                                Texto_Extra = cols[2].toString();
                            }

                            int Ativo = 0;
                            if (cols.length > 3) {
                                Ativo = Integer.parseInt(cols[3].toString().trim());
                            }

                            // The icon name is derived from the label: label Foo gives ic_foo.
                            fillApp.add(new Aviso(Id, Label, Texto,
                                    Texto_Extra, Ativo, "ic_"+Label.toLowerCase()));
                        }
                    }
                }
            }
        }

        return fillApp;
    }

    /**************************************
     *                                     *
     * Background Process Fill List Notices*
     *                                     *
     ***************************************/

    private static class MensagemTask extends AsyncTask<String, String, String> {

        /**
         * The downloaded text is passed to onPostExecute through this field; doInBackground
         * returns null.
         */
        String entry = "";

        @Override
        protected String doInBackground(String... params) {
            String url = params[0];

            try {
                // Any exception from the connection or the read leaves entry empty, which
                // onPostExecute treats as no update.
                entry = Utils.convertStreamToString(Utils.OpenHttpConnection(url));
            } catch (Exception e) {
                entry = "";
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {

            // An empty download leaves the list and the store untouched and only hides the loader.
            if (!entry.equals("")) {

                setMensagem(current_view.getContext(), entry);

                // The adapter is replaced only when getMensagem reports a rebuilt list, so
                // identical or rejected content keeps the current adapter.
                boolean modify_app = getMensagem(current_view.getContext());
                if (modify_app) {
                    adapter = new ApplicationAdapter(current_view.getContext(), arrayOfApplication);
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
