/*
 * Holds an id, a text and an image string, each set once by the constructor.
 */
package br.solnomex.firula.models;

public class Championship {

    public int id;
    public String texto;
    public String img;

    public Championship(int id, String texto, String img) {

        this.id = id;
        this.texto = texto;
        this.img = img;
    }
}
