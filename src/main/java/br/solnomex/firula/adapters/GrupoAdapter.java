/*
 * Turns each Grupo into one row of a standings table. getView inflates the row and caches its
 * views and theme background in a ViewHolder kept on the row's tag, or reuses a recycled row
 * through that tag. It then writes the team's position, name, points, games played, wins, draws,
 * losses, goals for, goals against and goal difference as text. The row's text colour comes from
 * the band value faixa_ordem, and the crest image falls back to a default drawable when none
 * matches.
 */
package br.solnomex.firula.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import br.solnomex.firula.R;
import br.solnomex.firula.models.Grupo;
import br.solnomex.firula.routines.Utils;

import java.util.ArrayList;

public class GrupoAdapter extends ArrayAdapter<Grupo> {

	public GrupoAdapter(Context context, ArrayList<Grupo> grupos) {
		super(context, R.layout.item_grupo, grupos);
	}

	/**
	 * Caches the row's child views so that recycled rows skip findViewById.
	 */
	private static class ViewHolder {

		TextView txt_time_p;
		TextView txt_equipe;
		TextView txt_class;
		ImageView img_name;
		TextView txt_p;
		TextView txt_j;
		TextView txt_v;
		TextView txt_e;
		TextView txt_d;
		TextView txt_gp;
		TextView txt_gc;
		TextView txt_sg;
		TableLayout lay_item_grupo;

	}

	/**
	 * Every text field and colour is written on each call. Without that, a recycled row would keep
	 * values or colours from the team it showed before.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		Grupo grupo = getItem(position);

		
		ViewHolder viewHolder;
		// Inflation, view lookup and background setup happen only here, once per row view.
		if (convertView == null) {
			
			viewHolder = new ViewHolder();
			LayoutInflater inflater = LayoutInflater.from(getContext());
			convertView = inflater.inflate(R.layout.item_grupo, parent, false);

			viewHolder.txt_time_p = (TextView) convertView.findViewById(R.id.txt_time_p);
			viewHolder.txt_equipe = (TextView) convertView.findViewById(R.id.txt_equipe);
			viewHolder.txt_class = (TextView) convertView.findViewById(R.id.txt_class);
			viewHolder.img_name = (ImageView) convertView.findViewById(R.id.img_name);
			viewHolder.txt_p = (TextView) convertView.findViewById(R.id.txt_p);
			viewHolder.txt_j = (TextView) convertView.findViewById(R.id.txt_j);
			viewHolder.txt_v = (TextView) convertView.findViewById(R.id.txt_v);
			viewHolder.txt_e = (TextView) convertView.findViewById(R.id.txt_e);
			viewHolder.txt_d = (TextView) convertView.findViewById(R.id.txt_d);
			viewHolder.txt_gp = (TextView) convertView.findViewById(R.id.txt_gp);
			viewHolder.txt_gc = (TextView) convertView.findViewById(R.id.txt_gc);
			viewHolder.txt_sg = (TextView) convertView.findViewById(R.id.txt_sg);
            viewHolder.lay_item_grupo = (TableLayout) convertView.findViewById(R.id.lay_item_grupo);

            // The background drawable is found by the name "drawerbackground_" plus the app
            // number. A recycled row keeps the background it got when it was inflated.
            String app_number = Utils.getDefaultAppNumber(convertView.getContext());
            viewHolder.lay_item_grupo.setBackgroundDrawable(convertView.getResources().getDrawable(convertView.getResources().getIdentifier("drawerbackground_" + app_number, "drawable", convertView.getContext().getPackageName())));
			
			convertView.setTag(viewHolder);
						
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// The int fields go through Integer.toString on purpose. setText with a bare int would be
		// read as a string resource id.
		viewHolder.txt_equipe.setText(Integer.toString(grupo.id_equipe));
		viewHolder.txt_class.setText(grupo.nome_popular);
		// The position gets a degree-style ordinal mark, so ordem 3 shows as "3°".
		viewHolder.txt_time_p.setText(Integer.toString(grupo.ordem) + "°");
		viewHolder.txt_p.setText(Integer.toString(grupo.pontos));
		viewHolder.txt_j.setText(Integer.toString(grupo.jogos_realizados));
		viewHolder.txt_v.setText(Integer.toString(grupo.vitorias));
		viewHolder.txt_e.setText(Integer.toString(grupo.empates));
		viewHolder.txt_d.setText(Integer.toString(grupo.derrotas));
		viewHolder.txt_gp.setText(Integer.toString(grupo.gols_pro));
		viewHolder.txt_gc.setText(Integer.toString(grupo.gols_contra));
		viewHolder.txt_sg.setText(Integer.toString(grupo.saldo_gols));
		
		// Band 1 colours the whole row blue, band 2 red, and any other value black. txt_equipe is
		// never recoloured and keeps its layout colour.
		if (grupo.faixa_ordem == 1) { 
			viewHolder.txt_class.setTextColor(Color.BLUE);
			viewHolder.txt_time_p.setTextColor(Color.BLUE);
			viewHolder.txt_p.setTextColor(Color.BLUE);
            viewHolder.txt_j.setTextColor(Color.BLUE);
            viewHolder.txt_v.setTextColor(Color.BLUE);
            viewHolder.txt_e.setTextColor(Color.BLUE);
            viewHolder.txt_d.setTextColor(Color.BLUE);
            viewHolder.txt_gp.setTextColor(Color.BLUE);
            viewHolder.txt_gc.setTextColor(Color.BLUE);
            viewHolder.txt_sg.setTextColor(Color.BLUE);
        }
        else if (grupo.faixa_ordem == 2) {
            viewHolder.txt_class.setTextColor(Color.RED);
            viewHolder.txt_time_p.setTextColor(Color.RED);
            viewHolder.txt_p.setTextColor(Color.RED);
            viewHolder.txt_j.setTextColor(Color.RED);
            viewHolder.txt_v.setTextColor(Color.RED);
            viewHolder.txt_e.setTextColor(Color.RED);
            viewHolder.txt_d.setTextColor(Color.RED);
            viewHolder.txt_gp.setTextColor(Color.RED);
            viewHolder.txt_gc.setTextColor(Color.RED);
            viewHolder.txt_sg.setTextColor(Color.RED);
        }
		else {
            viewHolder.txt_class.setTextColor(Color.BLACK);
            viewHolder.txt_time_p.setTextColor(Color.BLACK);
            viewHolder.txt_p.setTextColor(Color.BLACK);
            viewHolder.txt_j.setTextColor(Color.BLACK);
            viewHolder.txt_v.setTextColor(Color.BLACK);
            viewHolder.txt_e.setTextColor(Color.BLACK);
            viewHolder.txt_d.setTextColor(Color.BLACK);
            viewHolder.txt_gp.setTextColor(Color.BLACK);
            viewHolder.txt_gc.setTextColor(Color.BLACK);
            viewHolder.txt_sg.setTextColor(Color.BLACK);
        }
		
		// getIdentifier returns 0 for an unknown drawable name, so a missing crest shows
		// ic_escudo_default.
		if (convertView.getResources().getIdentifier(grupo.img, "drawable", convertView.getContext().getPackageName()) > 0) {
			viewHolder.img_name.setImageResource(convertView.getResources().getIdentifier(grupo.img, "drawable", convertView.getContext().getPackageName()));
		} else {
			viewHolder.img_name.setImageResource(convertView.getResources().getIdentifier("ic_escudo_default", "drawable", convertView.getContext().getPackageName()));
		}

		return convertView;
	}
}
