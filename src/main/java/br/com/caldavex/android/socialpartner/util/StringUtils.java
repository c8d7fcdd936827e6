/*
 * Static string helpers with no shared state: MD5 hex digests, Base64 encoding, reversing, left
 * padding, and several ways of stripping accents or symbols through Unicode NFD decomposition.
 * reverse, toAsciiString and removeSpecialCharacters return null for null, while
 * removeSpecialCharactersAndCapitalize returns an empty string instead.
 */
package br.com.caldavex.android.socialpartner.util;

import android.text.TextUtils;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.text.Normalizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    private static final Pattern normalizationPattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");

    public static String generateMD5(String text) throws Exception {
        return generateMD5(text.getBytes("UTF-8"));
    }

    public static String generateMD5(byte[] bytes) throws Exception {
        MessageDigest md = MessageDigest.getInstance("MD5");
        byte[] digest = md.digest(bytes);

        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            // Each byte becomes two uppercase hex digits, so the 16-byte MD5 digest yields a
            // 32-character string. Masking with 0xff keeps negative bytes from printing as
            // sign-extended values.
            sb.append(String.format("%02X", (b & 0xff)));
        }

        return sb.toString();
    }

    public static String toBase64String(String toBase64) {
        byte[] encodedBytes = new byte[0];
        try {
            encodedBytes = toBase64.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String str = byteToBase64(encodedBytes);
        // Base64.DEFAULT wraps its output with newlines, and removing them gives a single-line
        // string.
        return str.replace("\n", "");
    }

    public static String byteToBase64(byte[] encodedBytes) {
        String encodedString = Base64.encodeToString(encodedBytes, Base64.DEFAULT);
        return (encodedString);
    }

    public static String reverse(String str) {
        if (str == null) {
            return null;
        } else {
            return new StringBuffer(str).reverse().toString();
        }
    }

    public static String leftPad(String str, int size, char padChr) {
        if (str.length() >= size) {
            return str;
        }

        StringBuilder sbMask = new StringBuilder();

        // Prepends size minus length copies of padChr, so leftPad("7", 3, '0') returns "007".
        while (sbMask.length() < (size - str.length())) {
            sbMask.append(padChr);
        }

        sbMask.append(str);

        return sbMask.toString();
    }

    public static String toAsciiString(String string) {
        if (string == null) {
            return null;
        }

        // NFD splits accented letters into a base letter plus combining marks, so dropping
        // non-ASCII turns "ação" into "acao". Any other non-ASCII characters are lost too.
        return Normalizer.normalize(string, Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "");
    }

    public static String removeSpecialCharacters(String string) {
        if (string == null) {
            return null;
        }

        // Keeps only ASCII letters, digits and underscore, and removes spaces and punctuation.
        return string.replaceAll("[^\\w[_]]", "");
    }

    public static String normalizeString(String str) {
        str = Normalizer.normalize(str, Normalizer.Form.NFD);
        Matcher m = normalizationPattern.matcher(str);
        // Unlike toAsciiString, only combining marks are removed, so other non-ASCII characters
        // survive.
        return m.replaceAll("");
    }


    /**
         * Remove os acentos, caracteres especiais e espaços da String
         *
         * @param stringOriginal que será tratada
         * @return String sem acentos, caracteres especiais e espaços
         */
        public static String removeSpecialCharactersAndCapitalize(String stringOriginal){

            if (TextUtils.isEmpty(stringOriginal)) {
                return "";
            }

            String stringTratada = Normalizer.normalize(stringOriginal, Normalizer.Form.NFD);

            if (TextUtils.isEmpty(stringTratada)) {
                return "";
            }

            // Title-casing runs before non-ASCII stripping so the capital lands on the base
            // letter. For example, "são-paulo centro" ends as "SaopauloCentro", with the hyphen
            // dropped last.
            stringTratada = toTitleCase(stringTratada);

            if (TextUtils.isEmpty(stringTratada)) {
                return "";
            }

            stringTratada = stringTratada.replaceAll("[^\\p{ASCII}]", "");

            if (TextUtils.isEmpty(stringTratada)) {
                return "";
            }

            stringTratada = stringTratada.replace("-", "");

            return stringTratada;
        }

        /**
         * Coloca a primeira letra de cada palavra em caixa alta
         *
         * @param string que será tratada
         * @return String com as palavras capitalizadas e sem espaços
         */
        private static String toTitleCase(String string) {
            if (TextUtils.isEmpty(string)) {
                return "";
            }

            // Splitting on single spaces yields empty pieces for repeated spaces, which are
            // skipped. Joining without a separator removes the spaces.
            String[] palavras = string.split(" ");
            StringBuilder stringBuilder = new StringBuilder();

            for (String palavra : palavras) {
                if (palavra.isEmpty()) {
                    continue;
                }
                stringBuilder.append(Character.toUpperCase(palavra.charAt(0)))
                        .append(palavra.substring(1)).append("");
            }

            return stringBuilder.toString().trim();
        }

}
