/*
 * Builds a list of championships from three parallel string and integer resource arrays and lets
 * the user pick one as the app number. No network or store is used: the list is filled
 * synchronously in loadData and the loader is hidden straight away. Picking a championship saves
 * its id under the app_number setting, then shows a dialog whose only button restarts MainActivity
 * through restart. View references are kept in static fields so the click listener and dialog
 * callback can reach them after loadData returns.
 */
package br.solnomex.firula.content;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import br.solnomex.firula.MainActivity;
import br.solnomex.firula.R;
import br.solnomex.firula.adapters.ChampionshipAdapter;
import br.solnomex.firula.models.Championship;
import br.solnomex.firula.routines.Utils;

import java.util.ArrayList;

public class ChampionshipContent {

    private static ArrayList<Championship> arrayOfChampionship;
    private static ChampionshipAdapter adapter;
    private static ListView listView;
    private static ProgressBar loader;
    private static View current_view;
    private static LinearLayout layShip;
    private static FrameLayout frameShip;

    public static void loadData(View view) {
        current_view = view;

        arrayOfChampionship = new ArrayList<Championship>();
        listView = (ListView) view.findViewById(R.id.lvItems);
        loader = (ProgressBar) view.findViewById(R.id.mainProgressBar);
        loader.setVisibility(View.VISIBLE);

        layShip = (LinearLayout) view.findViewById(R.id.layShip);
        frameShip = (FrameLayout) view.findViewById(R.id.frameShip);

        // The header and frame drawables are chosen by name from the current app number, as
        // drawerbackground_head_N and drawerbackground_N.
        layShip.setBackgroundDrawable(current_view
                .getResources()
                .getDrawable(
                        current_view.getResources().getIdentifier(
                                "drawerbackground_head_"
                                        + Utils.getDefaultAppNumber(current_view
                                        .getContext()), "drawable",
                                current_view.getContext().getPackageName())));

        frameShip.setBackgroundDrawable(current_view
                .getResources()
                .getDrawable(
                        current_view.getResources().getIdentifier(
                                "drawerbackground_"
                                        + Utils.getDefaultAppNumber(current_view
                                        .getContext()), "drawable",
                                current_view.getContext().getPackageName())));

        // Always replaces arrayOfChampionship with a fresh list from resources; its true result is
        // not used.
        getMensagem(current_view.getContext());
        loader.setVisibility(View.GONE);

        adapter = new ChampionshipAdapter(current_view.getContext(),
                arrayOfChampionship);
        adapter.notifyDataSetChanged();
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, final View item,
                                    int position, long id) {
                Championship championship = (Championship) parent.getAdapter().getItem(position);

                // A click is ignored only when the clicked id already equals the default app
                // number and app_number is non-empty. With default 3 stored as "3", clicking id 3
                // does nothing and clicking id 5 saves "5". While app_number is still empty, even
                // the default id is saved.
                if (!(Utils.getDefaultAppNumber(current_view.getContext())
                        .equals(Integer.toString(championship.id)) && !Utils
                        .GetConfig("app_number",
                                current_view.getContext()).equals(""))) {
                    Utils.SetConfig(
                            "app_number",
                            Integer.toString(championship.id),
                            current_view.getContext());

                    // The adapter is rebuilt over the same list right after the new app_number is
                    // saved.
                    adapter = new ChampionshipAdapter(current_view.getContext(),
                            arrayOfChampionship);
                    adapter.notifyDataSetChanged();
                    listView.setAdapter(adapter);

                    AlertDialog.Builder dlgAlert = new AlertDialog.Builder(
                            current_view.getContext());
                    dlgAlert.setTitle(current_view.getResources().getString(
                            R.string.app_alert_restart_title));
                    dlgAlert.setMessage(R.string.app_alert_restart_body);
                    // Not cancelable, so the dialog is closed only by its button, which restarts
                    // MainActivity.
                    dlgAlert.setCancelable(false);
                    dlgAlert.setPositiveButton(
                            R.string.app_alert_restart_button,
                            new DialogInterface.OnClickListener() {
                                public void onClick(
                                        DialogInterface dialog, int id) {
                                    restart(current_view.getContext());
                                }
                            });
                    dlgAlert.create().show();

                }
            }

        });
    }


    private static boolean getMensagem(Context context) {
        arrayOfChampionship = FillListShip(context);
        return true;
    }

    private static ArrayList<Championship> FillListShip(Context context) {
        ArrayList<Championship> fillShip = new ArrayList<Championship>();

        // The three arrays are read by the same index, so the icon and id arrays need at least as
        // many entries as ns_menu_champions, or indexing throws.
        String[] menuShip = context.getResources().getStringArray(
                R.array.ns_menu_champions);
        String[] menuShipIcon = context.getResources().getStringArray(
                R.array.ns_menu_champions_icon);
        int[] menuShipId = context.getResources().getIntArray(
                R.array.ns_menu_champions_id);

        int res = 0;
        for (String s : menuShip) {
            // Each entry of ns_menu_champions is the name of a string resource, and the title
            // shown is that resource's text.
            String title = context.getResources().getString(
                    context.getResources().getIdentifier(s, "string",
                            context.getPackageName()));

            String icon = menuShipIcon[res];
            int id = menuShipId[res];

            fillShip.add(new Championship(id, title, icon));
            res++;
        }


        return fillShip;
    }

    /**
     * NEW_TASK lets a non-Activity context start the activity. CLEAR_TOP removes activities above
     * an existing MainActivity in the task.
     */
    public static void restart(Context context){
        final Intent i = new Intent(context, MainActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(i);
    }


}
