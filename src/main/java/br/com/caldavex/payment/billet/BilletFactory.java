/*
 * Builds BilletDTO objects from a 44-digit barcode or a typed line and reads the bank, due date
 * and amount out of the line's digits. Every extractor first strips non-digits, then takes fixed
 * positions: bank at 0–2, due-date factor at 33–36, value at 37–46. A barcode is first turned into
 * a typeful line by GeradorDeLinhaDigitavel, which places the barcode's factor and value digits
 * last, so both entry points read the same layout. The date, value and formatting helpers log
 * failures and return null instead of throwing.
 */
package br.com.caldavex.payment.billet;

import android.util.Log;

import br.com.caldavex.customization.currency.CurrencyUtil;
import br.com.caldavex.customization.jodadate.DateValidator;
import br.com.caldavex.payment.billet.bancos.GeradorDeLinhaDigitavel;
import br.com.caldavex.payment.billet.utils.GenericBank;
import br.com.caldavex.payment.general.Bank;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class BilletFactory {

  private static final String TAG = "BilletFactory";

  /**
   * Length checked before the barcode reaches the line generator, which throws with its own
   * message otherwise.
   */
  private static final int BARCODE_LENGTH = 44;
  public static final int TYPEFUL_LINE_LENGTH = 47;

  private static final int BANK_SUBSTRING_START = 0;
  private static final int BANK_SUBSTRING_END = 3;
  /**
   * Positions are counted in the digit-only line, after normalizeTypefulLine removes separators.
   */
  private static final int DUE_DATE_SUBSTRING_START = 33;
  private static final int DUE_DATE_SUBSTRING_END = 37;
  private static final int VALUE_SUBSTRING_START = 37;
  private static final int VALUE_SUBSTRING_END = 47;
  private static final int DUE_DATE_MAX_FACTOR = 1000;

  /**
   * The barcode is passed as both barcode and barcodeWithCheck; a bank code that does not parse as
   * an int makes getBankFromTypefulLine throw NumberFormatException out of this method.
   */
  public static BilletDTO createFromBarcode(String barcode, String barcodeFormat) throws
      Exception {
    if(barcode == null || barcode.length() != BARCODE_LENGTH) {
      throw new IllegalArgumentException("Barcode must have " + BARCODE_LENGTH + " digits");
    }
    String typefulLine = new GeradorDeLinhaDigitavel().geraLinhaDigitavelPara(barcode, new GenericBank());
    Bank bank = getBankFromTypefulLine(typefulLine);
    DateTime dueDate = extractDueDate(typefulLine);
    Double value = extractValue(typefulLine);
    return new BilletDTO(barcode, barcode, barcodeFormat, typefulLine, bank, dueDate, value);
  }

  /**
   * Length is checked after stripping separators, so "12345.67890 ..." with 47 digits passes; the
   * DTO stores the digit-only form so its formatting and extraction offsets match.
   */
  public static BilletDTO createFromTypefulLine(String typefulLine) throws Exception {
    if (typefulLine == null) {
      throw new IllegalArgumentException("Typeful line can not be null");
    }
    String rawTypefulLine = normalizeTypefulLine(typefulLine);
    if (rawTypefulLine.length() != TYPEFUL_LINE_LENGTH) {
      throw new IllegalArgumentException("Typeful line must have " + TYPEFUL_LINE_LENGTH + " digits");
    }

    Bank bank = getBankFromTypefulLine(typefulLine);
    DateTime dueDate = extractDueDate(typefulLine);
    Double value = extractValue(typefulLine);

    return new BilletDTO(rawTypefulLine, bank, dueDate, value);
  }

  private static Boolean isTypeFullLineValid(String typefulLine){

    //Field block
    String field1_1 = typefulLine.substring(0, 3);
    String field1_2 = typefulLine.substring(3, 4);
    String field1_3 = typefulLine.substring(4, 9);
    String field1_4 = typefulLine.substring(9, 10);
    String field2_1 = typefulLine.substring(10, 19);
    String field2_2 = typefulLine.substring(20, 21);
    String field3_1 = typefulLine.substring(21, 31);
    String field3_2 = typefulLine.substring(31, 32);
    char field3_3 = typefulLine.substring(32, 33).charAt(0);
    String field4 = typefulLine.substring(33,37);

    if (validateMod11Billet(field1_1 + field1_2 + field1_3 + field2_1 + field3_1, field3_3)){
      return true;
    }

    return false;
  }

  /**
   * Checks a modulo 11 check digit, weighting the digits from 2 up to 9 and starting over at 2.
   * A remainder of 10 counts as digit 0.
   *
   * _campo_     Digits covered by the check digit
   * _decimo_    Expected check digit
   */
  public static Boolean validateMod11Billet( String _campo_, char _decimo_ ){
    // Weights run from the leftmost digit: for "12", 1×2 + 2×3 = 8, 8 % 11 = 8, so check digit '8'
    // is accepted.
    int soma=0, fator=2;
    for (int i = 0; i < _campo_.length(); i++) {
      int parcial = Character.getNumericValue(_campo_.charAt(i)) * fator;
      soma += parcial;
      if(fator==9){
        fator=2;
      }else{
        fator++;
      }
    }

    // Remainders run from 0 to 10, and only 10 is folded down to keep a single digit.
    int digito = soma % 11;
    if(digito == 10)
      digito = 0;

    if(digito == Character.getNumericValue(_decimo_))
      return true;
    else
      return false;
  }

  /**
   * Removes everything but digits, so "12345.67890" becomes "1234567890"; a null line throws
   * NullPointerException.
   */
  public static String normalizeTypefulLine(String typefulLine) {
    return typefulLine.replaceAll("[^\\d]", "");
  }

  private static String extractDueDateFactor(String typefulLine) {
    return normalizeTypefulLine(typefulLine).substring(DUE_DATE_SUBSTRING_START, DUE_DATE_SUBSTRING_END);
  }

  public static DateTime extractDueDate(String typefulLine) {
    int dueDateFactor;
    DateTime dueDate = null;
    try {
      // Only NumberFormatException is caught, so a line shorter than 37 digits still throws
      // StringIndexOutOfBoundsException to the caller.
      dueDateFactor = Integer.parseInt(extractDueDateFactor(typefulLine));
      // factors below 1000 carry no due date
      if (dueDateFactor >= DUE_DATE_MAX_FACTOR) {
        // Factor 1000 lands on 2000-07-03 UTC, since 1997-10-07 plus 1000 days passes the 2000
        // leap day.
        dueDate = new DateTime(1997, 10, 7, 0, 0, DateTimeZone.UTC).plusDays(dueDateFactor);
      }
    } catch (NumberFormatException ex) {
      Log.e(TAG, "Invalid due date", ex);
    }





    return dueDate;
  }

  /**
   * Returns null, after logging, when the due date or its formatting fails.
   */
  public static String getDueDateFormatted(String typefulLine) {
    String dueDateFormatted = null;
    try {
      dueDateFormatted = DateValidator.dateTimeToStringDate(extractDueDate(typefulLine), "dd/MM/yyyy");
    } catch (Exception exp) {
      Log.e(TAG, "Error while formatting due date", exp);
    }
    return dueDateFormatted;
  }

  private static String extractValueFactor(String typefulLine) {
    return normalizeTypefulLine(typefulLine).substring(VALUE_SUBSTRING_START, VALUE_SUBSTRING_END);
  }

  public static Double extractValue(String typefulLine) {
    Double value = null;
    try {
      String dueDateFactor = extractDueDateFactor(typefulLine);
      String valueFactor = extractValueFactor(typefulLine);
      int dueDateFactorValue = Integer.valueOf(dueDateFactor);
      // Below 1000 the four factor digits are treated as the top of a 14-digit amount, so "0000"
      // followed by "0000012345" reads as 12345; otherwise only the 10 value digits are used.
      Double valueAux = Double.valueOf(dueDateFactorValue < DUE_DATE_MAX_FACTOR ? dueDateFactor.concat(valueFactor) : valueFactor);
      // The digits hold cents, so 12345 becomes 123.45; a zero amount gives null instead of 0.0.
      value = valueAux > 0 ? (Double)(valueAux / 100) : null;
    } catch (Exception ex) {
      Log.e(TAG, "Error while trying extract value", ex);
    }
    return value;
  }

  /**
   * When extractValue returns null, calling doubleValue throws NullPointerException, which the
   * catch logs before returning null.
   */
  public static String getValueFormatted(String typefulLine, boolean withSymbol) {
    String valueFormatted = null;
    try {
      valueFormatted = withSymbol ? CurrencyUtil.getValueFormatted("BRL", extractValue(typefulLine).doubleValue(), true) : CurrencyUtil.getValueWithoutSign(extractValue(typefulLine).doubleValue());
    } catch (Exception exp) {
      Log.e(TAG, "Error while formatting value", exp);
    }
    return valueFormatted;
  }

  public static String extractBankCode(String typefulLine) {
    return normalizeTypefulLine(typefulLine).substring(BANK_SUBSTRING_START, BANK_SUBSTRING_END);
  }

  /**
   * A line shorter than 3 digits throws StringIndexOutOfBoundsException; the code is parsed to an
   * int, so "001" is looked up as 1.
   */
  public static Bank getBankFromTypefulLine(String typefulLine) {
    final String bankCode = extractBankCode(typefulLine);
    final int bankId = Integer.parseInt(bankCode);

    return Bank.getFromCode(bankId);
  }
}
