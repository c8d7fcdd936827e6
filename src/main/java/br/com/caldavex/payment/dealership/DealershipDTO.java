/*
 * Holds a dealership payment's plain barcode, check-digit barcode, typeful line and value, plus
 * optional due and payment dates, mulct, interest and discount that are set afterwards.
 * DealershipFactory fills the first four through the constructor. The two total methods combine
 * the amounts, reading any unset one as zero and rounding to two decimals.
 */
package br.com.caldavex.payment.dealership;

import br.com.caldavex.payment.GeneralBarCodeDTO;
import br.com.caldavex.payment.billet.BilletFactory;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.joda.time.DateTime;

public class DealershipDTO extends GeneralBarCodeDTO {

    /**
     * The constructor leaves these null and only the setters below fill them, so the totals must
     * treat a null amount as zero.
     */
    private DateTime dueDate;
    private DateTime paymentDate;
    private Double mulct;
    private Double interest;
    private Double discount;

    /**
     * Tags the object as DEALERSHIP so code holding a GeneralBarCodeDTO can tell it apart; value
     * may be null when the factory found no positive amount in the barcode.
     */
    public DealershipDTO(String barcode, String barcodeWithCheck, String typefulLine,
                         Double value) {
        this.barcode = barcode;
        this.barcodeWithCheck = barcodeWithCheck;
        this.typefulLine = typefulLine;
        this.value = value;
        this.barCodeType = DEALERSHIP;
    }

    /**
     * Calculate total charge <br/>
     * Sum mulct plus interest plus value
     *
     * @return total value
     */
    public double getTotalCharge() {
        double valueMulcts = this.mulct != null ? this.mulct.doubleValue() : 0.0;
        double valueInterest = this.interest != null ? this.interest.doubleValue() : 0.0;
        double valueDouble = this.value != null ? this.value.doubleValue() : 0.0;
        // For example value 100.0, mulct 2.0 and interest 0.5 give 102.5; the BigDecimal step only
        // rounds the double sum half-up to two decimals.
        return new BigDecimal(valueDouble + (valueMulcts + valueInterest)).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * Calculate the diference betwen charges value(value, mulct, interest) an discounts
     *
     * @return total value
     */
    public double getTotalValue() {
        // Subtracts the discount from the already rounded charge and rounds again, so a 2.5
        // discount on the 102.5 charge above gives 100.0, and a null discount leaves the charge as
        // it is.
        double discount = this.discount != null ? this.discount : 0.0;
        double total = getTotalCharge();
        return new BigDecimal(total - discount).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }


    @Override
    public String getTypeFullLineFormatted() {
        // Accepts only a 48-character line, the digits-only form the factory stores, and splits it
        // into four 12-digit groups joined by single spaces, each group being 11 data digits
        // followed by their check digit.
        if (typefulLine.length() != DealershipFactory.BARCODE_WITH_CHECK_LENGTH) {
            throw new IllegalArgumentException("TypeFullLine must have 48 digits");
        }
        StringBuilder typefullLineFormated = new StringBuilder();

        typefullLineFormated.append(typefulLine.substring(0, 12)).append(" ")
                .append(typefulLine.substring(12, 24)).append(" ")
                .append(typefulLine.substring(24, 36)).append(" ")
                .append(typefulLine.substring(36, 48));

        return typefullLineFormated.toString();
    }

    @Override
    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    @Override
    public String getTypefulLine() {
        return typefulLine;
    }

    public void setTypefulLine(String typefulLine) {
        this.typefulLine = typefulLine;
    }

    public String getRawTypefulLine() {
        return BilletFactory.normalizeTypefulLine(typefulLine);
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

    public void setMulct(Double mulcts) {
        this.mulct = mulcts;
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
