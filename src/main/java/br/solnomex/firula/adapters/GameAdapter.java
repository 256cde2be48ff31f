/*
 * Turns each Game into a match row from item_game: a kickoff time formatted for the device
 * language, the venue, both team names and crests, scores and a status line. The time is first
 * built from data_original and hora through Utils.DatePart, then replaced by data_zone when that
 * parses as a UTC timestamp. Penalty scores replace the regular ones whenever they are not both
 * "0", and id_andamento decides the status text and whether scores show. Child views are cached
 * once per inflated row in a ViewHolder held in the tag.
 */
package br.solnomex.firula.adapters;

import android.annotation.SuppressLint;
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
import br.solnomex.firula.models.Game;
import br.solnomex.firula.routines.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class GameAdapter extends ArrayAdapter<Game> {
	public GameAdapter(Context context, ArrayList<Game> games) {
		super(context, R.layout.item_game, games);
	}

	private static class ViewHolder {
		TextView txtGame;
		TextView txtDate;
		TextView txtLocal;
		ImageView imgMandante;
		TextView txtPlacarMandante;
		TextView txtMandante;
		ImageView imgVisitante;
		TextView txtPlacarVisitante;
		TextView txtVisitante;
		TextView txtSituacao;
		LinearLayout lay_game_main;
	}

	@SuppressWarnings("deprecation")
	@SuppressLint("SimpleDateFormat")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Game game = getItem(position);
		ViewHolder viewHolder;
		Date date = null;

		if (convertView == null) {
			viewHolder = new ViewHolder();
			LayoutInflater inflater = LayoutInflater.from(getContext());
			convertView = inflater.inflate(R.layout.item_game, parent, false);
			viewHolder.txtGame = (TextView) convertView.findViewById(R.id.txtGame);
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

			String app_number = Utils.getDefaultAppNumber(convertView.getContext());
			viewHolder.lay_game_main.setBackgroundDrawable(convertView.getResources().getDrawable(convertView.getResources().getIdentifier("drawerbackground_" + app_number, "drawable", convertView.getContext().getPackageName())));

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// data_original is split on '-' and its pieces reach DatePart in reverse order: third
		// piece first, then second, then first.
		String[] dts = game.data_original.split("-");
		long milis;

		// An empty hora gives 0 for both hour and minute.
		if (game.hora.equals("")) {
			milis = Utils.DatePart(Integer.parseInt(dts[2].trim()), Integer.parseInt(dts[1].trim()), Integer.parseInt(dts[0]), 0, 0);
			date = new Date(milis);
		} else {
			// hora must hold an 'h' between hour and minute, so "16h30" gives 16 and 30; without
			// it hrs has one element and reading hrs[1] throws.
			String[] hrs = game.hora.split("h");
			milis = Utils.DatePart(Integer.parseInt(dts[2].trim()), Integer.parseInt(dts[1].trim()), Integer.parseInt(dts[0].trim()), Integer.parseInt(hrs[0].trim()), Integer.parseInt(hrs[1].trim()));
			date = new Date(milis);
		}

		// A non-empty data_zone overrides the date built above and is read as UTC with the
		// yyyy-MM-dd'T'HH:mm:ss pattern. If parsing fails, the stack trace is printed and the date
		// from data_original and hora stays.
		try {
			if (!game.data_zone.equals("")) {
				SimpleDateFormat fromFmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
				fromFmt.setTimeZone(TimeZone.getTimeZone("UTC"));
				date = fromFmt.parse(game.data_zone);
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}

		String data_info = "";
		// DateFormat.format renders in the device's default time zone; Portuguese locales use the
		// kk hour with no AM/PM marker, other languages a 12-hour hh with the a marker.
		if (Locale.getDefault().getLanguage().equals("pt")) {
			data_info = DateFormat.format("EEE dd/MM kk:mm", date).toString();
		} else {
			data_info = DateFormat.format("EEE dd/MM hh:mm a", date).toString();
		}

		viewHolder.txtGame.setText(game.id);
		viewHolder.txtDate.setText(data_info);
		viewHolder.txtLocal.setText(game.local_jogo);

		viewHolder.txtMandante.setText(game.nm_selecao_1);
		// Only the exact pair "0" and "0" counts as no shootout. Any other pair, such as "4" and
		// "3", makes penalti true, and both score views then show the shootout result instead of
		// nr_resultado_1 and nr_resultado_2.
		boolean penalti = false;
		if (game.placar_penalti_mandante.equals("0") && game.placar_penalti_visitante.equals("0")) {
			penalti = false;
		} else {
			penalti = true;
		}

		if (penalti) {
			viewHolder.txtPlacarMandante.setText(game.placar_penalti_mandante);
		} else {
			viewHolder.txtPlacarMandante.setText(game.nr_resultado_1);
		}

		// A positive identifier means a crest drawable named img_selecao_1 exists; otherwise
		// ic_escudo_default_g is used. The visitor crest below follows the same rule.
		if (convertView.getResources().getIdentifier(game.img_selecao_1, "drawable", convertView.getContext().getPackageName()) > 0) {
			viewHolder.imgMandante.setImageResource(convertView.getResources().getIdentifier(game.img_selecao_1, "drawable", convertView.getContext().getPackageName()));
		} else {
			viewHolder.imgMandante.setImageResource(convertView.getResources().getIdentifier("ic_escudo_default_g", "drawable", convertView.getContext().getPackageName()));
		}

		viewHolder.txtVisitante.setText(game.nm_selecao_2);
		if (penalti) {
			viewHolder.txtPlacarVisitante.setText(game.placar_penalti_visitante);
		} else {
			viewHolder.txtPlacarVisitante.setText(game.nr_resultado_2);
		}

		if (convertView.getResources().getIdentifier(game.img_selecao_2, "drawable", convertView.getContext().getPackageName()) > 0) {
			viewHolder.imgVisitante.setImageResource(convertView.getResources().getIdentifier(game.img_selecao_2, "drawable", convertView.getContext().getPackageName()));
		} else {
			viewHolder.imgVisitante.setImageResource(convertView.getResources().getIdentifier("ic_escudo_default_g", "drawable", convertView.getContext().getPackageName()));
		}

		// Scores and status are reset first because rows are recycled. Only id_andamento "1", "2"
		// and "3" show them; any other value leaves an empty status and hidden scores.
		viewHolder.txtPlacarMandante.setVisibility(View.INVISIBLE);
		viewHolder.txtPlacarVisitante.setVisibility(View.INVISIBLE);

		viewHolder.txtSituacao.setText("");
		// Statuses 1 and 3 pick a penalty variant of their text when penalti is set, 2 has a
		// single text, and each of the three makes both scores visible again.
		if (game.id_andamento.equals("1")) {
			if (penalti) {
				viewHolder.txtSituacao.setText(R.string.txt_progress_penalty);
			} else {
				viewHolder.txtSituacao.setText(R.string.txt_progress);
			}

			viewHolder.txtPlacarMandante.setVisibility(View.VISIBLE);
			viewHolder.txtPlacarVisitante.setVisibility(View.VISIBLE);
		} else if (game.id_andamento.equals("2")) {
			viewHolder.txtSituacao.setText(R.string.txt_interval);

			viewHolder.txtPlacarMandante.setVisibility(View.VISIBLE);
			viewHolder.txtPlacarVisitante.setVisibility(View.VISIBLE);
		} else if (game.id_andamento.equals("3")) {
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
}
