/*
 * Holds one round entry in public fields set by the constructor without checks.
 */
package br.solnomex.firula.models;

public class Rodada {

    public int id;
    public String rodada;
    public String nome;
    public boolean ativo;
    public String rodada_sort;

    /**
     * rodada_sort comes before nome here, unlike the field order; both are Strings, so swapping
     * them compiles.
     */
    public Rodada(int id, String rodada,String rodada_sort, String nome, boolean ativo) {
        this.id = id;
        this.rodada = rodada;
        this.nome = nome;
        this.ativo = ativo;
        this.rodada_sort = rodada_sort;
    }
}
