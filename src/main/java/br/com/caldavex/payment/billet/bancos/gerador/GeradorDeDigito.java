package br.com.caldavex.payment.billet.bancos.gerador;

/**
 * Dígitos verificadores do boleto (padrão FEBRABAN).
 */
public class GeradorDeDigito {

    /**
     * Módulo 10: da direita para a esquerda, pesos 2, 1, 2, 1...; produtos acima de 9 somam os seus
     * algarismos. O dígito é o que falta para a próxima dezena (0 se a soma já é múltiplo de 10).
     */
    public int geraDigitoMod10(String campo) {
        int soma = 0;
        int peso = 2;
        for (int i = campo.length() - 1; i >= 0; i--) {
            int produto = Character.getNumericValue(campo.charAt(i)) * peso;
            soma += produto > 9 ? produto - 9 : produto;
            peso = peso == 2 ? 1 : 2;
        }
        return (10 - soma % 10) % 10;
    }
}
