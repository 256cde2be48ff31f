/*
 * Binds each Artilheiro to a row from item_artilheiro, showing the name, the goal count as text
 * and a crest drawable named by nome_equipe. Child views are located once per inflated row and
 * cached through a ViewHolder in the view tag, and the themed background is applied only at that
 * point.
 */
package br.solnomex.firula.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import br.solnomex.firula.R;
import br.solnomex.firula.models.Artilheiro;
import br.solnomex.firula.routines.Utils;

import java.util.ArrayList;

public class ArtilheiroAdapter extends ArrayAdapter<Artilheiro> {
	public ArtilheiroAdapter(Context context, ArrayList<Artilheiro> artilheiros) {
		super(context, R.layout.item_artilheiro, artilheiros);
	}

	private static class ViewHolder {
		TextView name;
		TextView score;
		ImageView img;
		TableLayout lay_artilheiro;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Artilheiro artilheiro = getItem(position);
		ViewHolder viewHolder;

		if (convertView == null) {
			viewHolder = new ViewHolder();
			LayoutInflater inflater = LayoutInflater.from(getContext());
			convertView = inflater.inflate(R.layout.item_artilheiro, parent, false);
			viewHolder.img = (ImageView) convertView.findViewById(R.id.img_name);
			viewHolder.name = (TextView) convertView.findViewById(R.id.txtName);
			viewHolder.score = (TextView) convertView.findViewById(R.id.txtTopScorer);
			viewHolder.lay_artilheiro = (TableLayout) convertView.findViewById(R.id.lay_artilheiro);

			String app_number = Utils.getDefaultAppNumber(convertView.getContext());
			viewHolder.lay_artilheiro.setBackgroundDrawable(convertView.getResources().getDrawable(convertView.getResources().getIdentifier("drawerbackground_" + app_number, "drawable", convertView.getContext().getPackageName())));
			
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.name.setText(artilheiro.nome);
		// gols is an int, so it is converted to a String first; passing the int straight to
		// setText would make TextView read it as a string resource id.
		viewHolder.score.setText(Integer.toString(artilheiro.gols));

		// getIdentifier returns 0 when nome_equipe matches no drawable, so a positive id means the
		// team crest exists; otherwise ic_escudo_default is shown. The lookup runs twice, once to
		// test and once to set.
		if (convertView.getResources().getIdentifier(artilheiro.nome_equipe, "drawable", convertView.getContext().getPackageName()) > 0) {
			viewHolder.img.setImageResource(convertView.getResources().getIdentifier(artilheiro.nome_equipe, "drawable", convertView.getContext().getPackageName()));
		} else {
			viewHolder.img.setImageResource(convertView.getResources().getIdentifier("ic_escudo_default", "drawable", convertView.getContext().getPackageName()));
		}

		return convertView;
	}
}
