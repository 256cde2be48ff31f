/*
 * Binds each Aviso in the list to a row inflated from item_application, showing its trimmed
 * texto_extra and texto and a drawable looked up by the name in img. Row views are found once when
 * a row is first inflated and cached in a ViewHolder kept in the view's tag, so recycled rows skip
 * those lookups.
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
import br.solnomex.firula.models.Aviso;
import br.solnomex.firula.routines.Utils;

import java.util.ArrayList;

public class ApplicationAdapter extends ArrayAdapter<Aviso> {
	public ApplicationAdapter(Context context, ArrayList<Aviso> avisos) {
		super(context, R.layout.item_application, avisos);
	}

	private static class ViewHolder {
		TextView id;
		TextView descricao;
		ImageView img;
		TableLayout lay_app;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Aviso aviso = getItem(position);
		ViewHolder viewHolder;

		if (convertView == null) {
			viewHolder = new ViewHolder();
			LayoutInflater inflater = LayoutInflater.from(getContext());
			convertView = inflater.inflate(R.layout.item_application, parent, false);
			viewHolder.id = (TextView) convertView.findViewById(R.id.txtId);
			viewHolder.descricao = (TextView) convertView.findViewById(R.id.txtDescription);
			viewHolder.img = (ImageView) convertView.findViewById(R.id.img_name);
			viewHolder.lay_app = (TableLayout) convertView.findViewById(R.id.lay_app);

			// The background is chosen only at inflation, by building the drawable name
			// drawerbackground_ plus the app number, so a recycled row keeps whatever background
			// it got when it was created.
			String app_number = Utils.getDefaultAppNumber(convertView.getContext());
			viewHolder.lay_app.setBackgroundDrawable(convertView.getResources().getDrawable(convertView.getResources().getIdentifier("drawerbackground_" + app_number, "drawable", convertView.getContext().getPackageName())));

			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		String texto = aviso.texto.trim();
		String texto_apk = aviso.texto_extra.trim();
		viewHolder.id.setText(texto_apk);
		viewHolder.descricao.setText(texto);

		// The name in img is resolved at run time; getIdentifier yields 0 when no drawable has
		// that name, and no fallback image is applied here.
		viewHolder.img.setImageResource(convertView.getResources().getIdentifier(aviso.img, "drawable", convertView.getContext().getPackageName()));

		return convertView;
	}
}
