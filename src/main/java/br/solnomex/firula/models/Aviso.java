/*
 * Carries one notice record in public fields that the constructor fills straight from its six
 * arguments, with no defaults or validation.
 */
package br.solnomex.firula.models;

public class Aviso {

    public int id;
    public String label;
    public String texto;
    public String texto_extra;
    /**
     * ativo is an int, so the constructor accepts any value, not just two states.
     */
    public int ativo;
    public String img;

    public Aviso(int id, String label, String texto, String texto_extra, int ativo, String img) {
        this.id = id;
        this.label = label;
        this.texto = texto;
        this.texto_extra = texto_extra;
        this.ativo = ativo;
        this.img = img;
    }
}
