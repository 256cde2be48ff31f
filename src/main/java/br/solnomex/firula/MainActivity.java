/*
 * Switches the activity's whole content between four screens from the options menu. show inflates
 * the chosen layout, makes it the content view and passes its root to that screen's static
 * loadData. The games screen is also drawn when the activity is created.
 */
package br.solnomex.firula;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import br.solnomex.firula.content.ApplicationContent;
import br.solnomex.firula.content.ChampionshipContent;
import br.solnomex.firula.content.GameContent;
import br.solnomex.firula.content.SedeContent;
import br.solnomex.firula.routines.Utils;

/**
 * The start: shows the games screen, and the action bar's menu leads to the four screens. Each
 * screen is its layout, inflated and handed to its content class's loadData.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restart may follow a switch of championship, whose round index does not fit this one.
        Utils.Nr_Round = -1;
        show(R.id.menu_games);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // show returns false for items it does not handle, so those fall through to the default
        // handling.
        return show(item.getItemId()) || super.onOptionsItemSelected(item);
    }

    private boolean show(int screen) {
        // Only the games screen polls; its loadData starts the polling again.
        Utils.GameRefreshRealTime = false;
        if (screen == R.id.menu_games) {
            GameContent.loadData(inflate(R.layout.content_game));
        } else if (screen == R.id.menu_championships) {
            ChampionshipContent.loadData(inflate(R.layout.content_championship));
        } else if (screen == R.id.menu_apps) {
            ApplicationContent.loadData(inflate(R.layout.content_application));
        } else if (screen == R.id.menu_venues) {
            SedeContent.loadData(inflate(R.layout.content_sede));
        } else {
            return false;
        }
        return true;
    }

    private View inflate(int layout) {
        // The layout is inflated without a parent, so it becomes the root of a content view that
        // replaces the previous screen entirely.
        View view = getLayoutInflater().inflate(layout, null);
        setContentView(view);
        return view;
    }
}
