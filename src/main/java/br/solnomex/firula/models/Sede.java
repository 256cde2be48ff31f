/*
 * Describes a venue in six String fields set by one constructor; capacidade is text too, so
 * comparing or summing capacities requires parsing first.
 */
package br.solnomex.firula.models;

public class Sede {

    public String id;
    public String descricao;
    public String img;
    public String estado;
    public String cidade;
    public String capacidade;

    public Sede(String id, String descricao, String img, String estado, String cidade, String capacidade) {
        this.id = id;
        this.descricao = descricao;
        this.img = img;
        this.estado = estado;
        this.cidade = cidade;
        this.capacidade = capacidade;
    }
}
