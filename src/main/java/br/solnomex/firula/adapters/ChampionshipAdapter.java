/*
 * Binds each Championship to a row from item_championship showing its numeric id, trimmed texto
 * and an icon. The icon is swapped for ic_ballcheck on any row whose id matches the stored
 * app_number setting. Views are cached per inflated row in a ViewHolder kept in the tag.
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
import br.solnomex.firula.models.Championship;
import br.solnomex.firula.routines.Utils;

import java.util.ArrayList;

public class ChampionshipAdapter extends ArrayAdapter<Championship> {
	public ChampionshipAdapter(Context context, ArrayList<Championship> championships) {
		super(context, R.layout.item_championship, championships);
	}

	private static class ViewHolder {
		TextView id;
		TextView descricao;
		ImageView img;
		TableLayout lay_ship;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Championship championship = getItem(position);
		ViewHolder viewHolder;

		if (convertView == null) {
			viewHolder = new ViewHolder();
			LayoutInflater inflater = LayoutInflater.from(getContext());
			convertView = inflater.inflate(R.layout.item_championship, parent, false);
			viewHolder.id = (TextView) convertView.findViewById(R.id.txtId);
			viewHolder.descricao = (TextView) convertView.findViewById(R.id.txtDescription);
			viewHolder.img = (ImageView) convertView.findViewById(R.id.img_name);
			viewHolder.lay_ship = (TableLayout) convertView.findViewById(R.id.lay_ship);

			// The background comes from getDefaultAppNumber, a separate call from the GetConfig
			// lookup used below for the check mark.
			String app_number = Utils.getDefaultAppNumber(convertView.getContext());
			viewHolder.lay_ship.setBackgroundDrawable(convertView.getResources().getDrawable(convertView.getResources().getIdentifier("drawerbackground_" + app_number, "drawable", convertView.getContext().getPackageName())));

			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		String ID = Integer.toString(championship.id);
		String texto = championship.texto.trim();
		String img = championship.img;

		// The setting is read on every bind, so a changed value shows on the next redraw without
		// re-inflating. The match is by string: with app_number "3" and id 3, ID becomes "3" and
		// the row gets ic_ballcheck, while an empty setting marks no row.
		String app_number = Utils.GetConfig("app_number", convertView.getContext());

		if (!app_number.equals("")) {
			if (app_number.equals(ID)) {
				img = "ic_ballcheck";
			}
		}

		viewHolder.id.setText(ID);
		viewHolder.descricao.setText(texto);

		viewHolder.img.setImageResource(convertView.getResources().getIdentifier(img, "drawable", convertView.getContext().getPackageName()));

		return convertView;
	}
}
