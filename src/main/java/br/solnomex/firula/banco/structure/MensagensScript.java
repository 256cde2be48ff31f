/*
 * Keeps each championship's downloaded feed texts in one SQLite table, keyed by championship and
 * titulo. findByTitulo and save each open the database and close the helper before returning, so
 * callers hold no connection between calls. onCreate runs once, when the database file is first
 * made, creating the table and prefilling it.
 */
package br.solnomex.firula.banco.structure;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import br.solnomex.firula.R;
import br.solnomex.firula.banco.structure.Mensagens.Mensagenss;

/**
 * The SQLite store of the feeds: one Mensagens row per championship and titulo. Creating the
 * database also creates the empty rows of every championship's feeds, since the screens store a
 * fetched feed only into an existing row.
 */
public class MensagensScript extends SQLiteOpenHelper {

	private static final String DATABASE = "firula.db";
	private static final int VERSION = 1;
	private static final String TABLE = "mensagens";
	private static final String[] TITULOS = { "HOJE", "CLASSIFICACAO", "ARTILHEIRO", "MENSAGEM", "SEDE" };

	private final Context context;

	public MensagensScript(Context context) {
		super(context, DATABASE, null, VERSION);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE + " (" + Mensagenss._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ Mensagenss.CAMPEONATO + " INTEGER, " + Mensagenss.TITULO + " TEXT, " + Mensagenss.DESCRICAO + " TEXT, "
				+ Mensagenss.ATUALIZADO + " INTEGER, " + Mensagenss.IMG + " TEXT)");
		// One row for each TITULOS entry under each championship id in the resource array, each
		// with an empty descricao and atualizado 0; for example, two ids make ten rows.
		for (int campeonato : context.getResources().getIntArray(R.array.ns_menu_champions_id)) {
			for (String titulo : TITULOS) {
				db.insert(TABLE, null, values(new Mensagens(campeonato, titulo, "", 0, ""), campeonato));
			}
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * The row of that championship and titulo, or null when there is none.
	 */
	public Mensagens findByTitulo(int campeonato, String titulo) {
		// try-with-resources closes the cursor, and the finally then closes the database, so a
		// later call reopens it.
		try (Cursor c = getReadableDatabase().query(TABLE, Mensagens.colunas,
				Mensagenss.CAMPEONATO + " = ? AND " + Mensagenss.TITULO + " = ?",
				new String[] { Integer.toString(campeonato), titulo }, null, null, null)) {
			// When several rows match, only the first one the query returns is used.
			if (!c.moveToFirst()) {
				return null;
			}
			// Columns are read by position 0 to 5. This relies on Mensagens.colunas listing id,
			// championship, titulo, descricao, atualizado and img in that order.
			return new Mensagens(c.getLong(0), c.getInt(1), c.getString(2), c.getString(3), c.getInt(4), c.getString(5));
		} finally {
			close();
		}
	}

	/**
	 * Inserts the row when it has no id yet, and gives it the new id; otherwise updates it.
	 */
	public void save(Mensagens m, int campeonato) {
		try {
			SQLiteDatabase db = getWritableDatabase();
			// An id of 0 marks a row never stored. After the insert the object carries the new
			// rowid, so a second save updates instead of inserting again.
			if (m.id == 0) {
				m.id = db.insert(TABLE, null, values(m, campeonato));
			} else {
				db.update(TABLE, values(m, campeonato), Mensagenss._ID + " = ?", new String[] { Long.toString(m.id) });
			}
		} finally {
			close();
		}
	}

	/**
	 * The championship comes from the parameter, not from m, so the caller decides which
	 * championship the row belongs to.
	 */
	private static ContentValues values(Mensagens m, int campeonato) {
		ContentValues values = new ContentValues();
		values.put(Mensagenss.CAMPEONATO, campeonato);
		values.put(Mensagenss.TITULO, m.titulo);
		values.put(Mensagenss.DESCRICAO, m.descricao);
		values.put(Mensagenss.ATUALIZADO, m.atualizado);
		values.put(Mensagenss.IMG, m.img);
		return values;
	}
}
