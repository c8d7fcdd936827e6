package br.com.caldavex.payment.billet.bancos;

import br.com.caldavex.payment.billet.bancos.gerador.GeradorDeDigito;
import br.com.caldavex.payment.billet.utils.Banco;

/**
 * Turns a 44-digit barcode into the 47-digit typed line. Three fields each get a mod-10 digit,
 * then the barcode's check digit, due factor and value follow unchanged.
 */
public class GeradorDeLinhaDigitavel {

    public String geraLinhaDigitavelPara(String codigoDeBarras, Banco banco) {
        // A null barcode throws NullPointerException. Digits are not checked.
        if (codigoDeBarras.length() != 44) {
            throw new IllegalArgumentException("O código de barras precisa ter 44 digitos");
        }
        GeradorDeDigito geradorDeDigito = banco.getGeradorDeDigito();

        StringBuilder linhaDigitavel = new StringBuilder();

        linhaDigitavel.append(codigoDeBarras.substring(0, 3));                                             //código do banco
        linhaDigitavel.append(codigoDeBarras.substring(3, 4));                                             //código da moeda
        linhaDigitavel.append(codigoDeBarras.substring(19, 24));                                           //5 primeiros algarismos do campo livre
        // Covers line positions 0-8.
        linhaDigitavel.append(geradorDeDigito.geraDigitoMod10(linhaDigitavel.toString()));                 //primeiro dígito verificador
        linhaDigitavel.append(codigoDeBarras.substring(24, 34));                                           //posição 6-15 do campo livre
        // Positions 10-19 skip the first check digit at index 9. Each offset here depends on the
        // appends before it.
        linhaDigitavel.append(geradorDeDigito.geraDigitoMod10(linhaDigitavel.substring(10, 20)));          //segundo dígito verificador
        linhaDigitavel.append(codigoDeBarras.substring(34));                                               //posição 16 em diante do campo livre
        // Positions 21-30 skip the second check digit at index 20.
        linhaDigitavel.append(geradorDeDigito.geraDigitoMod10(linhaDigitavel.substring(21, 31)));          //terceiro dígito verificador
        // Lands at index 32, the digit BilletFactory uses as field3_3.
        linhaDigitavel.append(codigoDeBarras.substring(4, 5));                                             //quarto elemento: dígito verificador geral; coincide com o dígito 5 do código de barras
        // Lands at 33-36, where BilletFactory reads the due date factor. The value follows at
        // 37-46.
        linhaDigitavel.append(codigoDeBarras.substring(5, 9));                                             //quinto elemento: fator de vencimento
        linhaDigitavel.append(codigoDeBarras.substring(9, 19));                                            //sexto elemento: valor

        return linhaDigitavel.toString();
    }
}
