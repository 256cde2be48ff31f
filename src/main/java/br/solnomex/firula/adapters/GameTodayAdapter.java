/*
 * Turns each game of a list into a scoreboard row. getView either inflates a new row, looking up
 * its child views and theme background once and storing them in a ViewHolder on the row's tag, or
 * reuses a recycled row through that tag. It then fills every field from the Game. The kickoff
 * time is built from the local date and hour, or from a UTC timestamp when one is present. The
 * championship name comes from a list that FillListShip builds from resource arrays. Scores stay
 * hidden unless the game's progress code marks it as running, at half-time or finished.
 */
package br.solnomex.firula.adapters;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.solnomex.firula.R;
import br.solnomex.firula.models.Championship;
import br.solnomex.firula.models.Game;
import br.solnomex.firula.routines.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class GameTodayAdapter extends ArrayAdapter<Game> {

	public GameTodayAdapter(Context context, ArrayList<Game> games) {
		super(context, R.layout.item_game_today, games);
	}

	/**
	 * Holds the views found in one inflated row, so a recycled row can be refilled without calling
	 * findViewById again.
	 */
	private static class ViewHolder {

		TextView txtGame;
		TextView txtChampionship;
		TextView txtDate;
		TextView txtLocal;
		
		ImageView imgMandante;
		TextView txtPlacarMandante;
		TextView txtMandante;
		
		ImageView imgVisitante;
		TextView txtPlacarVisitante;
		TextView txtVisitante;
		
		TextView txtSituacao;
		/**
		 * Each inflated row gets its own championship list, built by FillListShip. Recycled rows
		 * reuse the list stored in their holder.
		 */
		ArrayList<Championship> arrayOfChampionship;
		
		LinearLayout lay_game_main;

	}
	
	/**
	 * Refills every field on each call, including ones only some games change, because a recycled
	 * row may still show values from the game it held before.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Game game = getItem(position);
		
		ViewHolder viewHolder;
		// Only a null convertView leads to inflation. Everything done in this branch happens once
		// per row view, not once per game.
		if (convertView == null) {
			
			viewHolder = new ViewHolder();
			LayoutInflater inflater = LayoutInflater.from(getContext());
			convertView = inflater.inflate(R.layout.item_game_today, parent, false);
			
			viewHolder.txtGame = (TextView) convertView.findViewById(R.id.txtGame);
			viewHolder.txtChampionship = (TextView) convertView.findViewById(R.id.txtChampionship);
			viewHolder.txtDate = (TextView) convertView.findViewById(R.id.txtDate);
			viewHolder.txtLocal = (TextView) convertView.findViewById(R.id.txtLocal);

			viewHolder.imgMandante = (ImageView) convertView.findViewById(R.id.imgMandante);
			viewHolder.txtPlacarMandante = (TextView) convertView.findViewById(R.id.txtPlacarMandante);
			viewHolder.txtMandante = (TextView) convertView.findViewById(R.id.txtMandante);

			viewHolder.imgVisitante = (ImageView) convertView.findViewById(R.id.imgVisitante);
			viewHolder.txtPlacarVisitante = (TextView) convertView.findViewById(R.id.txtPlacarVisitante);
			viewHolder.txtVisitante = (TextView) convertView.findViewById(R.id.txtVisitante);

			viewHolder.txtSituacao = (TextView) convertView.findViewById(R.id.txtSituacao);
			viewHolder.lay_game_main = (LinearLayout) convertView.findViewById(R.id.lay_game_main);

            // The background drawable is found by name, "drawerbackground_" plus the app number.
            // It is set only when the row is inflated, so a recycled row keeps the background it
            // got then.
            String app_number = Utils.getDefaultAppNumber(convertView.getContext());
			viewHolder.lay_game_main.setBackgroundDrawable(convertView.getResources().getDrawable(convertView.getResources().getIdentifier("drawerbackground_" + app_number, "drawable", convertView.getContext().getPackageName())));
			
			viewHolder.arrayOfChampionship = FillListShip(convertView.getContext());
			// Storing the holder on the row is what lets the else branch get it back with getTag.
			convertView.setTag(viewHolder);
			
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		

		long milis;
		Date date;
		String data_info;
		// The three dash-separated parts are passed to Utils.DatePart in reverse order, last part
		// first.
		String[] dts = game.data_original.split("-");
		
		// With no hour given, the time is taken as 00:00.
		if(game.hora.equals("")){
			milis =  Utils.DatePart(Integer.parseInt(dts[2].trim()), Integer.parseInt(dts[1].trim()), Integer.parseInt(dts[0]), 0, 0);
			date =  new Date(milis);
		}
		else {
			// The hour is split on the letter h, so "16h30" gives hour 16 and minute 30.
			String[] hrs = game.hora.split("h");
			milis = Utils.DatePart(Integer.parseInt(dts[2].trim()), Integer.parseInt(dts[1].trim()), Integer.parseInt(dts[0].trim()), Integer.parseInt(hrs[0].trim()), Integer.parseInt(hrs[1].trim()));
			date =  new Date(milis);
		}
		
		// Data/hora com timezone (UTC), quando informada, substitui a anterior.
		try {
			// When data_zone is filled, it is read as yyyy-MM-ddTHH:mm:ss in UTC and replaces the
			// date built above.
			if (!game.data_zone.equals("")){

				SimpleDateFormat fmt = new SimpleDateFormat( "yyyy-MM-dd'T'HH:mm:ss" );
				fmt.setTimeZone(TimeZone.getTimeZone("UTC"));
				date = fmt.parse(game.data_zone);

			}
		} catch (ParseException e) {
			// If parsing fails, date keeps the value built from data_original and hora.
			e.printStackTrace();
		}
		
		// Portuguese locales get a 24-hour clock. Any other language gets a 12-hour clock with an
		// AM/PM marker. Both are shown in the device's default time zone.
		if(Locale.getDefault().getLanguage().equals("pt")) {
			data_info = DateFormat.format("EEE dd/MM kk:mm", date).toString();
		}
		else{
			data_info = DateFormat.format("EEE dd/MM hh:mm a", date).toString();
		}

        String ChampionshipName = "";
        // Linear search that compares the game's championship id, a string, with each
        // Championship's int id turned into text. The first match wins. With no match, the label
        // is left empty.
        if (viewHolder.arrayOfChampionship != null) {
            for(int ship = 0; ship < viewHolder.arrayOfChampionship.size(); ship++ ){

                if (game.id_campeonato.equals(Integer.toString(viewHolder.arrayOfChampionship.get(ship).id))) {
                    ChampionshipName = viewHolder.arrayOfChampionship.get(ship).texto;
                    break;
                }

            }
        }
        viewHolder.txtChampionship.setText(ChampionshipName);
		
		viewHolder.txtGame.setText(game.id);
		viewHolder.txtDate.setText(data_info);
		viewHolder.txtLocal.setText(game.local_jogo);
		
		viewHolder.txtMandante.setText(game.nm_selecao_1);
		boolean penalti = false;
		// Any penalty score other than "0" marks the game as decided on penalties. Both score
		// views then show the penalty scores instead of the regular result.
		if (!game.placar_penalti_mandante.equals("0") || !game.placar_penalti_visitante.equals("0")) penalti = true;
		if (penalti){
			viewHolder.txtPlacarMandante.setText(game.placar_penalti_mandante);
		}
		else {
			viewHolder.txtPlacarMandante.setText(game.nr_resultado_1);
		}
		// getIdentifier returns 0 when no drawable has that name, so an unknown crest name falls
		// back to the default crest.
		if (convertView.getResources().getIdentifier(game.img_selecao_1, "drawable", convertView.getContext().getPackageName()) > 0) {
			viewHolder.imgMandante.setImageResource(convertView.getResources().getIdentifier(game.img_selecao_1, "drawable", convertView.getContext().getPackageName()));
		} else {
			viewHolder.imgMandante.setImageResource(convertView.getResources().getIdentifier("ic_escudo_default_g", "drawable", convertView.getContext().getPackageName()));
		}

		viewHolder.txtVisitante.setText(game.nm_selecao_2);
		if (penalti){
			viewHolder.txtPlacarVisitante.setText(game.placar_penalti_visitante);
		}
		else {
			viewHolder.txtPlacarVisitante.setText(game.nr_resultado_2);
		}
		if (convertView.getResources().getIdentifier(game.img_selecao_2, "drawable", convertView.getContext().getPackageName()) > 0) {
			viewHolder.imgVisitante.setImageResource(convertView.getResources().getIdentifier(game.img_selecao_2, "drawable", convertView.getContext().getPackageName()));
		} else {
			viewHolder.imgVisitante.setImageResource(convertView.getResources().getIdentifier("ic_escudo_default_g", "drawable", convertView.getContext().getPackageName()));
		}
		
		// Scores start hidden on every call, so a recycled row that showed a score does not keep
		// showing it for a game that has not started.
		viewHolder.txtPlacarMandante.setVisibility(View.INVISIBLE);
		viewHolder.txtPlacarVisitante.setVisibility(View.INVISIBLE);
		
		// The status is cleared first for the same reason. Codes other than 1, 2 and 3 leave it
		// blank and the scores hidden.
		viewHolder.txtSituacao.setText("");
		// Code 1 means in progress, 2 means half-time and 3 means finished. Codes 1 and 3 use
		// penalty wording when the penalty flag is set; code 2 does not.
		if (game.id_andamento.equals("1")){
			if (penalti){
				viewHolder.txtSituacao.setText(R.string.txt_progress_penalty);
			}else {
				viewHolder.txtSituacao.setText(R.string.txt_progress);
			}
			viewHolder.txtPlacarMandante.setVisibility(View.VISIBLE);
			viewHolder.txtPlacarVisitante.setVisibility(View.VISIBLE);
		}
		else if (game.id_andamento.equals("2")){
			viewHolder.txtSituacao.setText(R.string.txt_interval);
			
			viewHolder.txtPlacarMandante.setVisibility(View.VISIBLE);
			viewHolder.txtPlacarVisitante.setVisibility(View.VISIBLE);
		}
		else if(game.id_andamento.equals("3")){
			if (penalti) {
				viewHolder.txtSituacao.setText(R.string.txt_closed_penalty);
			} else {
				viewHolder.txtSituacao.setText(R.string.txt_closed);
			}
			
			viewHolder.txtPlacarMandante.setVisibility(View.VISIBLE);
			viewHolder.txtPlacarVisitante.setVisibility(View.VISIBLE);
		}

		return convertView;
	}
	
	/**
	 * Builds the championship list from three parallel resource arrays, so entry i of each array
	 * describes the same championship. The icon and id arrays must be at least as long as the
	 * title array, or indexing them throws.
	 */
	private static ArrayList<Championship> FillListShip(Context context) {
				
		ArrayList<Championship> FillShip = new ArrayList<Championship>();
		
		String[] MenuShip = context.getResources().getStringArray(R.array.ns_menu_champions);
		String[] MenuShipIcon = context.getResources().getStringArray(R.array.ns_menu_champions_icon);
		int[] MenuShipId = context.getResources().getIntArray(R.array.ns_menu_champions_id);
		
		int res = 0;
		for (String title : MenuShip) {
			
			// Each title entry is the name of a string resource and is replaced by that resource's
			// text.
			title = context.getResources().getString(context.getResources().getIdentifier(title, "string", context.getPackageName()));
			String icon = MenuShipIcon[res];
			int Id = MenuShipId[res]; 
			
			Championship newShip = new Championship(Id, title, icon);
			FillShip.add(newShip);
			
			res++;
		}
		
		return FillShip;
	}
}
