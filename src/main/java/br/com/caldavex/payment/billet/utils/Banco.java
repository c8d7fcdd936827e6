package br.com.caldavex.payment.billet.utils;

import br.com.caldavex.payment.billet.bancos.gerador.GeradorDeDigito;

/**
 * Um banco emissor de boletos: fornece o gerador dos dígitos verificadores.
 */
public interface Banco {

    GeradorDeDigito getGeradorDeDigito();
}
