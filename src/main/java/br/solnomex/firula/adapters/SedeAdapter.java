/*
 * Turns each Sede into a list row with an id, an image looked up by drawable name, and a
 * three-line description. getView inflates the row and caches its views and theme background in a
 * ViewHolder on the row's tag, or reuses a recycled row.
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
import br.solnomex.firula.models.Sede;
import br.solnomex.firula.routines.Utils;

import java.util.ArrayList;

public class SedeAdapter extends ArrayAdapter<Sede> {

	public SedeAdapter(Context context, ArrayList<Sede> sedes) {
		super(context, R.layout.item_sede, sedes);
	}

	private static class ViewHolder {

		TextView id;
		TextView descricao;
		ImageView img;
		TableLayout lay_sede;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		Sede sede = getItem(position);

		ViewHolder viewHolder;
		// View lookup and the background chosen from the app number happen only when a row is
		// first inflated.
		if (convertView == null) {
			
			viewHolder = new ViewHolder();
			LayoutInflater inflater = LayoutInflater.from(getContext());
			convertView = inflater.inflate(R.layout.item_sede, parent, false);

			viewHolder.id = (TextView) convertView.findViewById(R.id.txtId);
			viewHolder.descricao = (TextView) convertView.findViewById(R.id.txtDescription);
			viewHolder.img = (ImageView) convertView.findViewById(R.id.img_name);
			viewHolder.lay_sede = (TableLayout) convertView.findViewById(R.id.lay_sede);

            String app_number = Utils.getDefaultAppNumber(convertView.getContext());
            viewHolder.lay_sede.setBackgroundDrawable(convertView.getResources().getDrawable(convertView.getResources().getIdentifier("drawerbackground_" + app_number, "drawable", convertView.getContext().getPackageName())));
			
			convertView.setTag(viewHolder);
		
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.id.setText(sede.id);
		
		String cidade =  sede.cidade.trim(); 
		
		// The three lines are the description, the localized capacity label with the capacity, and
		// the trimmed city. For example: "Arena\nCapacity: 40000\nCity".
		viewHolder.descricao.setText( sede.descricao + "\n" + convertView.getResources().getString(R.string.capacity) + ": " + sede.capacidade + "\n" + cidade);
		// The image is whichever drawable is named by sede.img.
		viewHolder.img.setImageResource(convertView.getResources().getIdentifier(sede.img, "drawable", convertView.getContext().getPackageName()));

		return convertView;
	}
}
