/*
 * Bank billet built by BilletFactory, adding the bank, due and payment dates, fine, interest and
 * discount to the shared barcode data. getTotalCharge adds the fine and interest to the face
 * value, and getTotalValue takes the discount off that total. The formatted typeful line and
 * getRawTypefulLine both work on the stored typeful line, so it must hold the plain digits for the
 * formatting to line up. Every nullable amount counts as zero in the totals.
 */
package br.com.caldavex.payment.billet;

import br.com.caldavex.payment.GeneralBarCodeDTO;
import br.com.caldavex.payment.general.Bank;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.joda.time.DateTime;

public class BilletDTO extends GeneralBarCodeDTO {

    private Bank bank;
    private DateTime paymentDate;
    private DateTime dueDate;
    private Double mulct;
    private Double interest;
    private Double discount;

    /**
     * Used when starting from a scanned barcode; the barcode, checked barcode, format and typeful
     * line all come from the caller unchanged.
     */
    public BilletDTO(String barcode, String barcodeWithCheck, String barcodeFormat, String typefulLine, Bank bank,
                     DateTime dueDate, Double value) {
        this.barcode = barcode;
        this.barcodeWithCheck = barcodeWithCheck;
        this.barcodeFormat = barcodeFormat;
        this.typefulLine = typefulLine;
        this.bank = bank;
        this.dueDate = dueDate;
        this.value = value;
        this.barCodeType = BILLET;
    }

    /**
     * Used when starting from a typed line, so barcode, barcodeWithCheck and barcodeFormat stay
     * null until their setters are called.
     */
    public BilletDTO(String typefulLine, Bank bank, DateTime dueDate, Double value) {
        this.typefulLine = typefulLine;
        this.bank = bank;
        this.dueDate = dueDate;
        this.value = value;
        this.barCodeType = BILLET;
    }

    /**
     * Null value, fine or interest count as 0, and the sum is rounded half-up to cents; value
     * 100.0, fine 2.0 and interest 0.335 give 102.335, which becomes 102.34.
     */
    public double getTotalCharge() {
        BigDecimal extras = BigDecimal.valueOf(mulct != null ? mulct : 0).add(BigDecimal.valueOf(interest != null ? interest : 0));
        BigDecimal realValue = BigDecimal.valueOf(value != null ? value : 0);
        return realValue.add(extras).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * Subtracts the discount, null counting as 0, from the rounded charge and rounds again; 102.34
     * minus a 10.0 discount gives 92.34.
     */
    public double getTotalValue() {
        double discountValue = discount != null ? discount : 0;
        return new BigDecimal(getTotalCharge() - discountValue).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    @Override
    public String getTypeFullLineFormatted() {
        return new StringBuilder().append(typefulLine.substring(0, 5)).
                append(".").
                append(typefulLine.substring(5, 10)).
                append(" ").
                append(typefulLine.substring(10, 15)).
                append(".").
                append(typefulLine.substring(15, 21)).
                append(" ").
                append(typefulLine.substring(21, 26)).
                append(".").
                append(typefulLine.substring(26, 32)).
                append(" ").
                append(typefulLine.substring(32, 33)).
                append(" ").
                append(typefulLine.substring(33, 47)).toString();
    }

    @Override
    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    @Override
    public String getBarcodeFormat() {
        return barcodeFormat;
    }

    public void setBarcodeFormat(String barcodeFormat) {
        this.barcodeFormat = barcodeFormat;
    }

    @Override
    public String getTypefulLine() {
        return typefulLine;
    }

    public void setTypefulLine(String typefulLine) {
        this.typefulLine = typefulLine;
    }

    /**
     * Strips every non-digit, so a stored line that already holds dots or spaces comes back as
     * bare digits.
     */
    public String getRawTypefulLine() {
        return BilletFactory.normalizeTypefulLine(this.typefulLine);
    }

    public Bank getBank() {
        return bank;
    }

    public void setBank(Bank bank) {
        this.bank = bank;
    }

    public DateTime getDueDate() {
        return dueDate;
    }

    public void setDueDate(DateTime dueDate) {
        this.dueDate = dueDate;
    }

    public DateTime getPaymentDate() {
        return paymentDate;
    }

    public void setPaymentDate(DateTime paymentDate) {
        this.paymentDate = paymentDate;
    }

    @Override
    public Double getValue() {
        return value;
    }

    public void setValue(Double value) {
        this.value = value;
    }

    public Double getMulct() {
        return mulct;
    }

    public void setMulct(Double mulct) {
        this.mulct = mulct;
    }

    public Double getInterest() {
        return interest;
    }

    public void setInterest(Double interest) {
        this.interest = interest;
    }

    public Double getDiscount() {
        return discount;
    }

    public void setDiscount(Double discount) {
        this.discount = discount;
    }
}
