package br.com.caldavex.payment.billet.utils;

import br.com.caldavex.payment.billet.bancos.gerador.GeradorDeDigito;

/**
 * Qualquer banco: os dígitos da linha digitável seguem o padrão FEBRABAN, comum a todos.
 */
public class GenericBank implements Banco {

    private final GeradorDeDigito geradorDeDigito = new GeradorDeDigito();

    @Override
    public GeradorDeDigito getGeradorDeDigito() {
        return geradorDeDigito;
    }
}
