/*
 * Holds one standings row for a team in public mutable fields, filled by a single positional
 * constructor that assigns each argument to the field of the same name without checks. Grupo has
 * the same eighteen fields in the same order, so code moving rows between the two must copy each
 * field by name. Nothing here derives saldo_gols or aproveitamento from the other counts, so they
 * can disagree with gols_pro, gols_contra or the win, draw and loss counts.
 */
package br.solnomex.firula.models;

public class Classificacao {

    public int id_equipe;
    /**
     * aproveitamento is a float, so a computed double must be cast explicitly before it is passed
     * in.
     */
    public float aproveitamento;
    public int derrotas;
    public int empates;
    public String equipe_sigla;
    public int faixa_ordem;
    public int gols_pro;
    public int gols_contra;
    public int jogos_realizados;
    public String nome_popular;
    public int ordem;
    public int pontos;
    /**
     * saldo_gols is stored as given; with gols_pro 5 and gols_contra 2 it only agrees if the
     * caller passes 3.
     */
    public int saldo_gols;
    public int variacao;
    public int vitorias;
    public int id_grupo;
    public String nm_grupo;
    public String img;

    /**
     * There are eighteen positional parameters, and many neighbouring ints (gols_pro, gols_contra,
     * pontos, saldo_gols) can be swapped without a compile error.
     */
    public Classificacao(int id_equipe, float aproveitamento, int derrotas, int empates, String equipe_sigla, int faixa_ordem, int gols_pro, int gols_contra, int jogos_realizados, String nome_popular, int ordem, int pontos, int saldo_gols, int variacao, int vitorias, int id_grupo, String nm_grupo, String img) {
        this.id_equipe = id_equipe;
        this.aproveitamento = aproveitamento;
        this.derrotas = derrotas;
        this.empates = empates;
        this.equipe_sigla = equipe_sigla;
        this.faixa_ordem = faixa_ordem;
        this.gols_pro = gols_pro;
        this.gols_contra = gols_contra;
        this.jogos_realizados = jogos_realizados;
        this.nome_popular = nome_popular;
        this.ordem = ordem;
        this.pontos = pontos;
        this.saldo_gols = saldo_gols;
        this.variacao = variacao;
        this.vitorias = vitorias;
        this.id_grupo = id_grupo;
        this.nm_grupo = nm_grupo;
        this.img = img;
    }
}
