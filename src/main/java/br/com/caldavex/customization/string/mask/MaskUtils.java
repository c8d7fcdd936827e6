package br.com.caldavex.customization.string.mask;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class MaskUtils {

    public static final String MASK_DATE_PATTERN = "##/##/####";

    public static final String MASK_CNPJ_PATTERN = "##.###.###/####-##";

    public static final String MASK_CPF_PATTERN = "###.###.###-##";

    public static final String MASK_PHONE_NINE_DIGITS_PATTERN = "(##) #####-####";

    public static final String MASK_PHONE_EIGHT_DIGITS_PATTERN = "(##) ####-####";

    /**
     * Utility method to mask a text based in the mask argument
     *
     * @param mask Pattern for mask
     * @param text Text that will receive the mask
     * @return Text masked
     */
    public static String mask(String mask, String text) {
        // Literals are copied as they come, and each '#' takes the next text character. The loop
        // stops at the first '#' with no character left, so literals after the last filled slot
        // are dropped and extra text is ignored. E.g. "##/##/####" with "123" gives "12/3".
        char[] masks = mask.toCharArray();
        int count = 0;
        String textomask = "";
        for (char c : masks) {
            if (c != '#') {
                textomask += c;
                continue;
            }
            try {
                textomask += text.charAt(count);
            } catch (Exception e) {
                break;
            }
            count++;
        }
        return textomask;
    }

    /**
     * Utility method to unmask a text based in a set of symbols
     *
     * @param text Text that will be unmasked
     * @param symbolMask Set of symbols
     * @return Text unmasked
     */
    public static String unmask(String text, Set<String> symbolMask) {
        String textWithoutMask = text;
        Iterator ite = symbolMask.iterator();
        while (ite.hasNext()) {
            // The brackets make each symbol a one-character regex class, so "." or "(" match
            // literally.
            textWithoutMask = textWithoutMask.replaceAll("[" + ite.next() + "]", "");
        }
        return textWithoutMask;
    }

    /**
     * Utility method to unmask a text based in a mask
     *
     * @param text Text that might have a mask
     * @param mask Pattern of a mask
     * @return Text unmasked
     */
    public static String unmask(String text, String mask) {
        // Same symbol set as MaskEditTextChangedListener.initSymbolMask builds.
        Set<String> symbolMask = new HashSet();
        // Finding out symbols to unmask
        for(int i = 0; i < mask.length(); i++) {
            char c = mask.charAt(i);
            if (c != '#') {
                symbolMask.add(String.valueOf(c));
            }
        }
        return unmask(text, symbolMask);
    }

}
