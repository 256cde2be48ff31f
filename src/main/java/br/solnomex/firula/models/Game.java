/*
 * Describes one match with twenty-three String fields, covering scores, round, date parts, team
 * names, images and ids, all set positionally by one constructor that stores each argument
 * unchanged. Because every parameter is a String, swapping any two arguments still compiles, so
 * call sites must follow the declared order exactly.
 */
package br.solnomex.firula.models;

public class Game {

    public String id;
    /**
     * Results are kept as text, so comparing or adding them needs parsing by the caller first.
     */
    public String nr_resultado_1;
    public String nr_resultado_2;
    public String id_tempo;
    public String id_andamento;
    public String rodada;
    public String data;
    public String data_original;
    public String hora;
    public String sede;
    /**
     * The _1 and _2 suffixes on result, name and image fields pair up only if callers pass
     * arguments in order.
     */
    public String nm_selecao_1;
    public String nm_selecao_2;
    public String sigla_mandante;
    public String sigla_visitante;
    public String img_selecao_1;
    public String img_selecao_2;
    public String data_zone;
    public String local_jogo;
    public String fase;
    /**
     * Penalty scores are separate from nr_resultado_1 and nr_resultado_2; nothing here combines
     * them.
     */
    public String placar_penalti_mandante;
    public String placar_penalti_visitante;
    /**
     * As a String, rodada_sort sorts lexicographically unless parsed, so "10" comes before "9".
     */
    public String rodada_sort;
    public String id_campeonato;


    public Game(String id, String nr_resultado_1, String nr_resultado_2, String id_tempo, String id_andamento, String rodada, String data, String data_original, String hora, String sede, String nm_selecao_1, String nm_selecao_2, String sigla_mandante, String sigla_visitante, String img_selecao_1, String img_selecao_2, String data_zone, String local_jogo, String fase, String placar_penalti_mandante, String placar_penalti_visitante, String rodada_sort, String id_campeonato) {
        this.id = id;
        this.nr_resultado_1 = nr_resultado_1;
        this.nr_resultado_2 = nr_resultado_2;
        this.id_tempo = id_tempo;
        this.id_andamento = id_andamento;
        this.rodada = rodada;
        this.data = data;
        this.data_original = data_original;
        this.hora = hora;
        this.sede = sede;
        this.nm_selecao_1 = nm_selecao_1;
        this.nm_selecao_2 = nm_selecao_2;
        this.sigla_mandante = sigla_mandante;
        this.sigla_visitante = sigla_visitante;
        this.img_selecao_1 = img_selecao_1;
        this.img_selecao_2 = img_selecao_2;
        this.data_zone = data_zone;
        this.local_jogo = local_jogo;
        this.fase = fase;
        this.placar_penalti_mandante= placar_penalti_mandante;
        this.placar_penalti_visitante= placar_penalti_visitante;
        this.rodada_sort= rodada_sort;
        this.id_campeonato= id_campeonato;

    }
}
