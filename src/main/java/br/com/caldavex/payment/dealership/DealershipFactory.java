/*
 * Builds DealershipDTO objects from either a 44-digit barcode or a 48-digit typeful line, and
 * verifies the line's check digits. The third digit, the segment, picks the scheme: 6 or 7 uses
 * mod 10, 8 or 9 uses mod 11, and any other value is rejected. Both build paths end with the same
 * pieces: the plain barcode, the barcode with a check digit appended to each 11-digit block, and
 * the amount read as cents from digits 4 to 14. All methods are static and share no state.
 */
package br.com.caldavex.payment.dealership;

import android.util.Log;

public class DealershipFactory {

    /**
     * The 48-digit form is four 12-digit blocks, each 11 data digits plus one check digit; the
     * 44-digit barcode is the same data without those four check digits.
     */
    public static final int BARCODE_WITH_CHECK_LENGTH = 48;
    public static final int BARCODE_LENGTH = 44;
    /**
     * Half-open substring bounds: the 11 digits at indexes 4 to 14 of the normalized barcode hold
     * the amount in cents.
     */
    private static final int VALUE_SUBSTRING_START = 4;
    private static final int VALUE_SUBSTRING_END = 15;
    private static final String TAG = "BilletFactory";

    public static DealershipDTO createFromBarcode(String barcode) throws Exception {
        // The barcode is taken as it is, without removing separators, so it must already be
        // exactly 44 digits.
        if (barcode.length() != BARCODE_LENGTH) {
            throw new IllegalArgumentException("Barcode must have 44 digits");
        }
        String barcodeWithCheck = generateBarCodeWithCheck(barcode);
        // For this type the typeful line only gets its length checked, so it ends up with the same
        // digits as the check-digit barcode.
        String typefulline = generateTypeFullLine(barcodeWithCheck);
        Double valueDouble = extractValue(barcode);
        return new DealershipDTO(barcode, barcodeWithCheck, typefulline, valueDouble);
    }

    public static DealershipDTO createFromTypefulLine(String typefullLine) throws Exception {
        if (typefullLine == null) {
            throw new IllegalArgumentException("Typefull line can not be null");
        }
        // Spaces, dots and other non-digits are dropped first, so a formatted line containing 48
        // digits passes the length check.
        typefullLine = normalizeTypefulLine(typefullLine);
        if (typefullLine.length() != BARCODE_WITH_CHECK_LENGTH) {
            throw new IllegalArgumentException("Barcode must have 48 digits");
        }
        // Every 12-digit block must carry the correct check digit for the segment, or the line is
        // rejected.
        if (!isTypeFullLineValid(typefullLine)) {
            throw new IllegalArgumentException("TypefullLine line is not valid");
        }
        // Rebuilds the 44-digit barcode by dropping the four check digits and then regenerates
        // them; reading the value from the barcode keeps the line's check digit at index 11 out of
        // the amount.
        String barcode = generateBarCodeWithoutCheck(typefullLine);
        String barcodeWithCheck = generateBarCodeWithCheck(barcode);
        Double valueDouble = extractValue(barcode);
        return new DealershipDTO(barcode, barcodeWithCheck, typefullLine, valueDouble);
    }

    public static String normalizeTypefulLine(String typefulLine) {
        return typefulLine.replaceAll("[^\\d]", "");
    }


    /**
     * Metodo que extrai de um bar code(apenas números)  o String do valor dele sem a parte depois do ponto e sua virgulas
     * Caso receba algo como o já cortado de uma linha digitavel sem pontos e virgulas aceita normalmente
     *
     * @param barCode codigo de barras
     * @return String do valor sem as 4 primeiras casas representando os numeros da conta mais o valor em centavos numa string
     */
    private static String extractValueFactor(String barCode) {
        barCode = normalizeTypefulLine(barCode);
        return barCode.substring(VALUE_SUBSTRING_START, VALUE_SUBSTRING_END);
    }

    /***
     * Gera o Double do valor<br/>
     * Use {@link  DealershipFactory#extractValueFactor(String)} para aceitar barcode ou typefulLine como parâmetro
     * @param barCode dados númericos
     * @return valor em double
     */
    public static Double extractValue(String barCode) {
        Double valueDouble = null;
        try {
            // For example, digits 4 to 14 of 00000012345 give 12345, which is divided by 100 to
            // 123.45; an amount of zero returns null rather than 0.
            valueDouble = Double.valueOf(extractValueFactor(barCode));
            if (valueDouble > 0) {
                valueDouble = valueDouble / 100;
            } else {
                valueDouble = null;
            }
        } catch (Exception e) {
            Log.e(TAG, "Error while trying extract value", e);
        }
        return valueDouble;
    }


    private static String generateBarCodeWithCheck(String barCode) {
        Integer mod10Block1 = null,
                mod10Block2 = null,
                mod10Block3 = null,
                mod10Block4 = null;
        // If the length is not 44 or the segment is not 6 to 9, the block digits stay null and the
        // concatenation below throws a NullPointerException.
        if (barCode.length() == BARCODE_LENGTH) {
            int segment = Integer.parseInt(barCode.substring(2, 3));
            //segmento 6 ou 7
            if (segment == 6 || segment == 7) {
                mod10Block1 = generateCheckMod10Dealership(barCode.substring(0, 11));
                mod10Block2 = generateCheckMod10Dealership(barCode.substring(11, 22));
                mod10Block3 = generateCheckMod10Dealership(barCode.substring(22, 33));
                mod10Block4 = generateCheckMod10Dealership(barCode.substring(33, 44));
            } else if (segment == 8 || segment == 9) {
                mod10Block1 = generateCheckMod11Dealership(barCode.substring(0, 11));
                mod10Block2 = generateCheckMod11Dealership(barCode.substring(11, 22));
                mod10Block3 = generateCheckMod11Dealership(barCode.substring(22, 33));
                mod10Block4 = generateCheckMod11Dealership(barCode.substring(33, 44));
            }
        }

        // Places each block's check digit after its 11 digits, giving four 12-digit groups and 48
        // digits in all.
        return barCode.substring(0, 11) + mod10Block1.toString() +
                barCode.substring(11, 22) + mod10Block2.toString() +
                barCode.substring(22, 33) + mod10Block3.toString() +
                barCode.substring(33, 44) + mod10Block4.toString();

    }

    private static String generateTypeFullLine(String barCodeWithCheck) {
        if (barCodeWithCheck.length() != BARCODE_WITH_CHECK_LENGTH) {
            throw new IllegalArgumentException("TypeFullLine must have 48 digits");
        }
        return barCodeWithCheck;
    }

    private static String generateBarCodeWithoutCheck(String typefullLine) {
        typefullLine = normalizeTypefulLine(typefullLine);
        if (typefullLine.length() != BARCODE_WITH_CHECK_LENGTH) {
            throw new IllegalArgumentException("TypeFullLine must have 48 digits");
        }

        // Skips indexes 11, 23, 35 and 47, the check digit closing each 12-digit block, which
        // leaves 44 data digits.
        return typefullLine.substring(0, 11) +
                typefullLine.substring(12, 23) +
                typefullLine.substring(24, 35) +
                typefullLine.substring(36, 47);
    }

    private static Boolean isTypeFullLineValid(String typefullLine) {
        //segment=6  MOD-10 (0-9) com peso 2,1
        //segment=7  MOD-10 (0-9) com peso 2,1
        //segment=8  MOD-11 (2-9) com peso 2,3,4,5,6,7,8,9 da direita
        //segment=9  MOD-11 (2-9) com peso 2,3,4,5,6,7,8,9 da direita
        int segment = Integer.parseInt(typefullLine.substring(2, 3));

        // The length guards let a shorter line be checked only up to its last full block; coming
        // from createFromTypefulLine the line is always 48 digits, so all four blocks are checked.
        if (typefullLine.length() >= 12 && !validateBlockDealership(typefullLine.substring(0, 12), segment)) {
            return false;
        } else if (typefullLine.length() >= 24 && !validateBlockDealership(typefullLine.substring(12, 24), segment)) {
            return false;
        } else if (typefullLine.length() >= 36 && !validateBlockDealership(typefullLine.substring(24, 36), segment)) {
            return false;
        } else if (typefullLine.length() == BARCODE_WITH_CHECK_LENGTH && !validateBlockDealership(typefullLine.substring(36, 48), segment)) {
            return false;
        }
        return true;
    }

    private static Boolean validateBlockDealership(String block, int segment) {
        if (segment == 6 || segment == 7) {
            return validateMod10Dealership(block);
        }
        if (segment == 8 || segment == 9) {
            return validateMod11Dealership(block);
        }
        // An unknown segment fails every block, so such a line is never valid.
        return false;
    }

    /*
     * MOD10 - TYPEFULL LINE
     */
    public static Boolean validateMod10Dealership(String block) {

        int blockSize = block.length();
        int[] mod10 = {2, 1};
        int mod10Value = 0;
        int secondValue = 0;
        int total = 0;
        // The block's last character is its check digit; only the characters before it are
        // weighted.
        int checkDigit = Character.getNumericValue(block.charAt(blockSize - 1));

        for (int i = 0; i < block.length() - 1; i++) {
            // Weights alternate 2,1 from the left, so with 11 data digits the rightmost gets 2; a
            // product above 9 becomes its digit sum by subtracting 9, for example 8x2 = 16 becomes
            // 7.
            mod10Value = Character.getNumericValue(block.charAt(i)) * mod10[i % 2];
            if (mod10Value > 9) {
                mod10Value = mod10Value - 9;
            }
            total = total + mod10Value;
        }
        int remainder = total % 10;
        secondValue = 10 - remainder;
        // A remainder of 0 would give 10, which is folded to 0 to keep a single digit.
        secondValue = (secondValue == 10) ? 0 : secondValue;
        if (secondValue == checkDigit) {
            return true;
        }
        return false;
    }

    /*
     * MOD11 - TYPEFULL LINE
     */
    public static Boolean validateMod11Dealership(String block) {

        int blockSize = block.length();
        int mod11Value = 2;
        int total = 0;
        int secondValue = 0;
        // The last character is left out of the weighting, so the result matches
        // generateCheckMod11Dealership applied to the 11 data digits.
        int checkDigit = Character.getNumericValue(block.charAt(blockSize - 1));

        for (int i = block.length() - 2; i >= 0; i--) {
            // Weights run 2,3,...,9 from the rightmost data digit and then start again at 2.
            total = total + (Character.getNumericValue(block.charAt(i)) * mod11Value);
            mod11Value = (mod11Value == 9) ? 2 : ++mod11Value;
        }
        int remainder = total % 11;
        // The check digit is 11 minus the remainder, or 0 when the remainder is 0 or 1.
        secondValue = (remainder <= 1) ? 0 : 11 - remainder;
        if (secondValue == checkDigit) {
            return true;
        }
        return false;
    }

    /*
     * MOD10 - TYPEFULL LINE
     */
    public static Integer generateCheckMod10Dealership(String block) {

        int[] mod10 = {2, 1};
        int mod10Value = 0;
        int secondValue = 0;
        int total = 0;

        // Same weighting as the validation, but over the whole block, because here the block has
        // no check digit yet; for example "19" gives 1x2 + 9x1 = 11, remainder 1, check digit 9.
        for (int i = 0; i < block.length(); i++) {
            mod10Value = Character.getNumericValue(block.charAt(i)) * mod10[i % 2];
            if (mod10Value > 9) {
                mod10Value = mod10Value - 9;
            }
            total = total + mod10Value;
        }
        int remainder = total % 10;
        secondValue = 10 - remainder;
        secondValue = (secondValue == 10) ? 0 : secondValue;

        return secondValue;
    }

    /*
     * MOD11 - TYPEFULL LINE
     */
    public static Integer generateCheckMod11Dealership(String block) {

        int mod11Value = 2;
        int total = 0;
        int secondValue = 0;

        for (int i = block.length() - 1; i >= 0; i--) {
            // For example "123" gives 3x2 + 2x3 + 1x4 = 16, 16 % 11 = 5, and 11 - 5 = 6 is the check digit.
            total = total + Character.getNumericValue(block.charAt(i)) * mod11Value;
            mod11Value = (mod11Value == 9) ? 2 : ++mod11Value;
        }
        int remainder = total % 11;
        // Remainders 0 and 1 would give 11 or 10, which are two digits, so both map to 0.
        secondValue = (remainder <= 1) ? 0 : 11 - remainder;

        return secondValue;
    }

}
