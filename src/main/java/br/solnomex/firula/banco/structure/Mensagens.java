package br.solnomex.firula.banco.structure;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.BaseColumns;

public class Mensagens {

	public long id;
	public int campeonato;
	public String titulo;
	public String descricao;
	public int atualizado;
	public String img;
	
	/**
	 * For a message that has no row ID yet: id stays 0.
	 */
	public Mensagens(int campeonato, String titulo, String descricao, int atualizado, String img) {
		this.campeonato = campeonato;
		this.titulo = titulo;
		this.descricao = descricao;
		this.atualizado = atualizado;
		this.img = img;
	}
	
	public Mensagens(long id, int campeonato, String titulo, String descricao, int atualizado, String img) {
		this.id = id;
		this.campeonato = campeonato;
		this.titulo = titulo;
		this.descricao = descricao;
		this.atualizado = atualizado;
		this.img = img;
	}
	
	/**
	 * Leaves every field at its default, so id and the ints are 0 and the strings are null.
	 */
	public Mensagens(){
		
	}
	
	/**
	 * Projection holding every column of the table, with _ID first and the rest in the same order
	 * as the six-argument constructor's parameters.
	 */
	public static String[] colunas = {
		BaseColumns._ID,
		Mensagenss.CAMPEONATO,
		Mensagenss.TITULO, 
		Mensagenss.DESCRICAO,
		Mensagenss.ATUALIZADO, 
		Mensagenss.IMG
	};
	
	   /**
     * O scheme usado para a URI da tabela.
     */
    private static final String SCHEME = "content://";

    /**
     * A autoridade das mensagens.
     */
    public static final String AUTHORITY = "br.solnomex.firula.banco.structure.mensagens";
    
    
    /**
     * Column names and URIs for the mensagens table; BaseColumns supplies _ID.
     */
    public static final class Mensagenss implements BaseColumns
    {
        /**
         * Cannot be instantiated
         */
        private Mensagenss() {}

        /**
         * Uri da tabela
         */
        public static final Uri CONTENT_URI = Uri.parse(SCHEME + AUTHORITY + "/mensagens"); 

        /**
         * Tipo MIME usado para ler uma lista de mensagens.
         */
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.google.mensagens";
        /**
         * Tipo MIME usado para ler uma unica mensagem.
         */
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.google.mensagens";
        
        /**
         * Campeonato da mensagem
         */
        public static final String CAMPEONATO = "campeonato";
        
        /**
         * Titulo da texto
         */
        public static final String TITULO = "titulo";

        /**
         * Descricao do texto
         */
        public static final String DESCRICAO = "descricao";

        /**
         * Flag para indicar se a mensagem ja foi atualizada. 
         */
        public static final String ATUALIZADO = "atualizado";
        
        /**
         *  Caminho da imagem do texto
         */
        public static final String IMG = "img";

        /**
         * A ordenação padrão da tabela.
         */
        public static final String DEFAULT_SORT_ORDER = _ID+" ASC";

        
        /**
         * Returns a Uri with the given row ID.
         *
         */
        public static Uri getUriId(long id) {
            return ContentUris.withAppendedId(CONTENT_URI, id);
        }
    }
    
    /**
     * The id is left out of this text.
     */
    @Override
    public String toString() {
    	return "campeonato: "+campeonato + ", titulo: " + titulo + ", descricao: " + descricao + 
    			", atualizado: " + atualizado + ", img: " + img;
    }
}
