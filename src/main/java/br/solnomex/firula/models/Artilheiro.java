/*
 * Holds one scorer row in public mutable fields; the constructor copies its five arguments
 * unchanged, with no checks.
 */
package br.solnomex.firula.models;

public class Artilheiro {

    public int id;
    public String nome;
    public int id_equipe;
    public int gols;
    public String nome_equipe;

    public Artilheiro(int id, String nome, int id_equipe, int gols, String nome_equipe) {
        this.id = id;
        this.nome = nome;
        this.id_equipe = id_equipe;
        this.gols = gols;
        this.nome_equipe = nome_equipe;
    }

}
