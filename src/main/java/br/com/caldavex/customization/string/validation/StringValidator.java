package br.com.caldavex.customization.string.validation;

import android.text.TextUtils;
import android.util.Patterns;

import br.com.caldavex.customization.localization.Federation;

public class StringValidator {

    /**
     * Validate Document ID for a specific {@link Federation}
     * @param federation of validation
     * @param docId ID to be validated
     * @return whether the String is a valid docId or not.
     */
    public static boolean isValidDocId(Federation federation, String docId) {
        return isValidFederalId(federation, docId);
    }

    /**
     * Validation for an personal specific federal document
     * @param federation of validation
     * @param CPF document number
     * @return whether the String is a valid personal federal document or not.
     */
    public static boolean isValidFederalId(Federation federation, String CPF) {
        switch (federation) {
            case BRAZIL:
                return isValidCPF(CPF);
            default:
                return false;
        }
    }

    /**
     * Validates Brazilian Document Number (CPF is the abbreviation for "Cadastro de Pessoa Física" translated to Physical People's Resgistry)
     * @param cpf CPF Document Number
     * @return whether the String is a valid CPF number or not
     */
    public static boolean isValidCPF(String cpf) {
        if (TextUtils.isEmpty(cpf) || cpf.length() != 11) {
            return false;
        }
        // Removing every copy of the first character leaves nothing when all digits are equal.
        // "11111111111" is rejected here even though its check digits would match: 1 × (10+…+2) =
        // 54, and 11 − 54 % 11 = 1.
        String cpfFiltered = cpf.replace(String.valueOf(cpf.charAt(0)),"");
        if (TextUtils.isEmpty(cpfFiltered)) {
            return false;
        }
        // Expects 11 bare digits; any other length is rejected above. A mask character such as '.'
        // throws inside this block and yields false.
        try {
            char dig10, dig11;

            // Calculates first verifying digit
            dig10 = calcVerifyingDigit(cpf, 9, 10);
            if (dig10 != cpf.charAt(9)) {
                return false;
            }
            // Calculates second verifying digit
            dig11 = calcVerifyingDigit(cpf, 10, 11);
            return dig11 == cpf.charAt(10);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Weights start at factor and drop by one per digit: 10..2 over nine digits for the first
     * check digit, 11..2 over ten for the second. The digit is 11 − sum % 11, with 10 and 11
     * mapped to '0'. Adding 48 turns 0..9 into '0'..'9'.
     */
    private static char calcVerifyingDigit(String str, int n, int factor) {
        int sum = 0;

        for (int i = 0; i < n; i++, factor--) {
            sum += Integer.parseInt(String.valueOf(str.charAt(i))) * factor;
        }

        int rest = 11 - (sum % 11);
        return (rest == 10) || (rest == 11) ? '0' : (char) (rest + 48);
    }

    /**
     * Validation for an company's specific federal document
     * @param federation of validation
     * @param CNPJ document number
     * @return whether the String is a valid company federal document or not.
     */
    public static boolean isValidCompanyFederalId(Federation federation, String CNPJ) {
        switch (federation) {
            case BRAZIL:
                return isValidCNPJ(CNPJ);
            default:
                return false;
        }
    }

    /**
     * Validates Brazilian Document Number (CNPJ is the abbreviation for "Cadastro Nacional de Pessoa Jurídia", which means National Registry of Juridic Person in english)
     * @param cnpj CNPJ Document Number
     * @return whether the String is a valid CNPJ number or not
     */
    public static boolean isValidCNPJ(String cnpj) {
        // Needs exactly 14 characters with no mask. A non-digit yields false.
        if(cnpj != null && cnpj.length() == 14 && TextUtils.isDigitsOnly(cnpj)) {
            // calculateDigit aligns these weights to the end of its input. The first check digit,
            // over 12 characters, uses 5,4,3,2,9..2. The second, over 13, uses all of them
            // starting at 6.
            int weight[] = { 6, 5, 4, 3, 2, 9, 8, 7, 6, 5, 4, 3, 2 };
            Integer first = calculateDigit(cnpj.substring(0, 12), weight);
            Integer second = calculateDigit(cnpj.substring(0, 12) + first, weight);
            return cnpj.equals(cnpj.substring(0, 12) + first.toString() + second.toString());
        }
        return false;
    }

    private static int calculateDigit(String str, int[] weight) {
        int size = str.length() - 1;
        int digit = 0;
        int mod = 0;

        for (int n = size; n >= 0; n--) {
            // For a 12-character string the offset is 13 − 12 = 1, so the last character always
            // gets weight 2.
            digit += Integer.parseInt(str.substring(n, n + 1)) * weight[weight.length - str.length() + n];
        }

        mod = 11 - (digit % 11);
        // Remainders 0 and 1 give 11 and 10, and both become 0.
        return mod <= 9 ? mod : 0;
    }

    /**
     * Validation for an phone number in specific federation. In Brazil it outputs if the phoneNumber has 10 (landline phone) or 11 digits (mobile phone).
     * @param federation of validation
     * @param phoneNumber to be validated
     * @return whether the String is a valid phone number or not with the specified restrictions.
     */
    public static boolean isValidPhone(Federation federation, String phoneNumber) {
        switch (federation) {
            case BRAZIL:
                return isValidPhone(phoneNumber);
            default:
                return false;
        }
    }

    /**
     * Validation for a phone number based on Brazilian Numbering Plan. It outputs if the phoneNumber has 10 (landline phone) or 11 digits (mobile phone).
     * Does not validate if the area code actually exists.
     * @param phoneNumber to be validated
     * @return whether the String is a valid phone number or not with the specified restrictions.
     */
    public static boolean isValidPhone(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return false;
        }
        // Digits only. A masked value such as "(11) 91234-5678" does not match and must be
        // unmasked first.
        String pattern = "[0-9]{10,11}";
        return phoneNumber.matches(pattern);
    }

    /**
     * Validation for email
     * @param email address to be validated
     * @return whether the String is a valid email address or not
     */
    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Basic validation for a password
     * @param password to be validated
     * @param minimumLength to be validated
     * @param maximumLength to be validated
     * @param containsCapitalLetter to be validated
     * @param containsNumber to be validated
     * @return whether the String is a valid password or not
     */
    public static boolean isValidPassword(String password, int minimumLength, int maximumLength, boolean containsCapitalLetter, boolean containsNumber) {
        // Null or empty is rejected even when minimumLength is 0.
        if (TextUtils.isEmpty(password) || password.length() < minimumLength || password.length() > maximumLength || (containsCapitalLetter && !hasUppercaseLetter(password)) || (containsNumber && !hasDigit(password))) {
            return false;
        }
        return true;
    }

    /**
     * Check if a String has a lowercase letter in it.
     * @param str to be verified
     * @return whether the String has a lowercase letter, returns false if String is null or empty
     */
    public static boolean hasLetter(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // Only ASCII a-z counts; accented lowercase letters do not.
        return str.matches(".*[a-z].*");
    }

    /**
     * Check if a String has an uppercase letter in it.
     * @param str to be verified
     * @return whether the String has an uppercase letter, returns false if String is null or empty
     */
    public static boolean hasUppercaseLetter(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        return str.matches(".*[A-Z].*");
    }

    /**
     * Check if a String has a digit in it
     * @param str to be verified
     * @return whether the String has a digit, returns false if String is null or empty
     */
    public static boolean hasDigit(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        return str.matches(".*[0-9].*");
    }
}
