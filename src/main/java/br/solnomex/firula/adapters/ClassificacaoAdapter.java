/*
 * Renders one standings row per Classificacao from item_classificacao: position with a degree
 * sign, team name, points, games, wins, draws, losses, goals for and against, goal difference,
 * rounded aproveitamento and the absolute variacao with an arrow. faixa_ordem picks one text
 * colour for the whole row, the sign of variacao picks the arrow drawable, and a rounded
 * aproveitamento of zero hides the percentage and movement columns. The sixteen views are looked
 * up once when a row is inflated and reused through the ViewHolder stored in the tag.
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
import br.solnomex.firula.models.Classificacao;
import br.solnomex.firula.routines.Utils;

import java.util.ArrayList;

public class ClassificacaoAdapter extends ArrayAdapter<Classificacao> {
	public ClassificacaoAdapter(Context context, ArrayList<Classificacao> classificacoes) {
		super(context, R.layout.item_classificacao, classificacoes);
	}

	/**
	 * Holds the row's child views so getView can rebind without calling findViewById again; it is
	 * filled only in the inflation branch.
	 */
	private static class ViewHolder {
		TextView txt_time_p;
		TextView txt_equipe;
		TextView txt_class;
		TextView txt_p;
		TextView txt_j;
		TextView txt_v;
		TextView txt_e;
		TextView txt_d;
		TextView txt_gp;
		TextView txt_gc;
		TextView txt_sg;
		TextView txt_perc;
		TextView txt_var;
		ImageView img_name;
		ImageView img_var;
		TableLayout lay_item_classificacao;
	}

	@SuppressWarnings({ "deprecation" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Classificacao classificacao = getItem(position);
		ViewHolder viewHolder;

		if (convertView == null) {
			viewHolder = new ViewHolder();
			LayoutInflater inflater = LayoutInflater.from(getContext());
			convertView = inflater.inflate(R.layout.item_classificacao, parent, false);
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
			viewHolder.txt_perc = (TextView) convertView.findViewById(R.id.txt_perc);
			viewHolder.txt_var = (TextView) convertView.findViewById(R.id.txt_var);
			viewHolder.img_var = (ImageView) convertView.findViewById(R.id.img_var);
			viewHolder.lay_item_classificacao = (TableLayout) convertView.findViewById(R.id.lay_item_classificacao);

			// The background is set once per inflated row from the drawerbackground_ drawable for
			// the current app number; recycled rows keep it.
			String app_number = Utils.getDefaultAppNumber(convertView.getContext());
			viewHolder.lay_item_classificacao.setBackgroundDrawable(convertView.getResources().getDrawable(convertView.getResources().getIdentifier("drawerbackground_" + app_number, "drawable", convertView.getContext().getPackageName())));

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// txt_equipe gets the numeric team id while txt_class gets the display name nome_popular.
		viewHolder.txt_equipe.setText(Integer.toString(classificacao.id_equipe));
		viewHolder.txt_class.setText(classificacao.nome_popular);

		// Example: ordem 5 shows as 5°.
		viewHolder.txt_time_p.setText(Integer.toString(classificacao.ordem) + "°");

		viewHolder.txt_p.setText(Integer.toString(classificacao.pontos));
		viewHolder.txt_j.setText(Integer.toString(classificacao.jogos_realizados));
		viewHolder.txt_v.setText(Integer.toString(classificacao.vitorias));
		viewHolder.txt_e.setText(Integer.toString(classificacao.empates));
		viewHolder.txt_d.setText(Integer.toString(classificacao.derrotas));
		viewHolder.txt_gp.setText(Integer.toString(classificacao.gols_pro));
		viewHolder.txt_gc.setText(Integer.toString(classificacao.gols_contra));
		viewHolder.txt_sg.setText(Integer.toString(classificacao.saldo_gols));
		// aproveitamento is a float rounded to the nearest int, so 66.5 shows as 67. variacao is
		// shown without its sign, so -3 shows as 3, because the arrow below carries the direction.
		viewHolder.txt_perc.setText(Integer.toString(Math.round(classificacao.aproveitamento)));
		viewHolder.txt_var.setText(Integer.toString(Math.abs(classificacao.variacao)));
		
		// Each branch sets all twelve coloured text views, every one except txt_equipe, because a
		// recycled row may still carry the colour of another band. faixa_ordem 1 gives blue, 2
		// gives red and any other value black.
		if (classificacao.faixa_ordem == 1) {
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
			viewHolder.txt_perc.setTextColor(Color.BLUE);
			viewHolder.txt_var.setTextColor(Color.BLUE);
		} else if (classificacao.faixa_ordem == 2) {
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
			viewHolder.txt_perc.setTextColor(Color.RED);
			viewHolder.txt_var.setTextColor(Color.RED);
		} else {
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
			viewHolder.txt_perc.setTextColor(Color.BLACK);
			viewHolder.txt_var.setTextColor(Color.BLACK);
		}
		
		// Zero selects arrowc, a value below zero arrowr and a value above zero arrowg; the three
		// tests cover every int, so img_var is replaced on each rebind.
		if (classificacao.variacao == 0) {
			viewHolder.img_var.setImageResource(convertView.getResources().getIdentifier("arrowc", "drawable", convertView.getContext().getPackageName()));
		} else if (classificacao.variacao < 0) {
			viewHolder.img_var.setImageResource(convertView.getResources().getIdentifier("arrowr", "drawable", convertView.getContext().getPackageName()));
		} else if (classificacao.variacao > 0) {
			viewHolder.img_var.setImageResource(convertView.getResources().getIdentifier("arrowg", "drawable", convertView.getContext().getPackageName()));
		}

		// A positive identifier means a drawable named classificacao.img exists; 0 from
		// getIdentifier falls back to ic_escudo_default.
		if (convertView.getResources().getIdentifier(classificacao.img, "drawable", convertView.getContext().getPackageName()) > 0) {
			viewHolder.img_name.setImageResource(convertView.getResources().getIdentifier(classificacao.img, "drawable", convertView.getContext().getPackageName()));
		} else {
			viewHolder.img_name.setImageResource(convertView.getResources().getIdentifier("ic_escudo_default", "drawable", convertView.getContext().getPackageName()));
		}
		
		// The test uses the rounded value, so 0.4 hides the columns and 0.5 shows them. INVISIBLE
		// rather than GONE keeps the hidden views' space in the layout, and both branches run on
		// every bind so recycled rows are reset.
		if (Math.round(classificacao.aproveitamento) > 0) {
			viewHolder.img_var.setVisibility(View.VISIBLE);
			viewHolder.txt_var.setVisibility(View.VISIBLE);
			viewHolder.txt_perc.setVisibility(View.VISIBLE);
		} else {
			viewHolder.img_var.setVisibility(View.INVISIBLE);
			viewHolder.txt_var.setVisibility(View.INVISIBLE);
			viewHolder.txt_perc.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}
}
