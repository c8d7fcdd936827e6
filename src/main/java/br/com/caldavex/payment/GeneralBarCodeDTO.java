/*
 * Abstract serializable holder for one payment barcode: the raw barcode, a checked variant, its
 * format, the typeful line, the amount and a free-text description. Subclasses fill the protected
 * fields in their constructors, set barCodeType, and must supply their own formatted typeful line.
 * The two is-methods compare barCodeType with the BILLET and DEALERSHIP codes; only the
 * description can be set through this class.
 */
package br.com.caldavex.payment;

import java.io.Serializable;

public abstract class GeneralBarCodeDTO implements Serializable {


    protected int barCodeType;
    protected String barcodeWithCheck;
    protected String barcode;
    protected String barcodeFormat;
    protected String typefulLine;
    protected Double value;

    /**
     * These codes are static but not final, so reassigning one changes what the is-methods and
     * subclass constructors compare against.
     */
    public static int BILLET = 0 ;
    public static int DEALERSHIP = 1;
    protected String description;

    public Boolean isBarCodeBillet() {
        if (barCodeType == BILLET) {
            return true;
        }
        return false;
    }

    public Boolean isBarCodeDealership() {
        if (barCodeType == DEALERSHIP) {
            return true;
        }
        return false;
    }

    public String getBarcode() {
        return barcode;
    }

    public String getBarcodeFormat() {
        return barcodeFormat;
    }

    public String getTypefulLine() {
        return typefulLine;
    }

    public Double getValue() {
        return value;
    }

    public String getBarcodeWithCheck() {
        return barcodeWithCheck;
    }

    public int getBarCodeType() {
        return barCodeType;
    }

    public String getDescription() {
        return description;
    }

    public abstract String getTypeFullLineFormatted();

    public void setDescription(String description) {
        this.description = description;
    }
}
