/*
 * Tests the payment slip factories on fixed data. It covers a bank billet read from its 44-digit
 * bar code or its 47-digit typed line, and dealership bills under both the modulo 10 and the
 * modulo 11 check schemes, read the same two ways. It also calls the check-digit helpers directly.
 * Each bar code and line pair describes the same bill, so scanning and typing must agree.
 */
package br.com.caldavex.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import br.com.caldavex.payment.billet.BilletDTO;
import br.com.caldavex.payment.billet.BilletFactory;
import br.com.caldavex.payment.billet.bancos.gerador.GeradorDeDigito;
import br.com.caldavex.payment.dealership.DealershipDTO;
import br.com.caldavex.payment.dealership.DealershipFactory;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Test;

public class PaymentFactoriesTest {

    /**
     * The bar code begins with bank 341, then a 9, then the general check digit 5, the due-date
     * factor 9656 and the value 0000026050, that is 260.50. The typed line holds the bank and the
     * free field in three blocks, each ending in a modulo 10 digit (1, 1 and 9, traced in
     * checkDigits).
     */
    static final String BILLET_BARCODE = "34195965600000260501790010104351004791020150";
    static final String BILLET_LINE = "34191.79001 10104.351001 47910.201509 5 96560000026050";
    /**
     * Each 12-digit block of the line is the next 11 bar code digits plus their check digit. The
     * third digit, 6 here and 8 in the MOD11 pair, picks modulo 10 or modulo 11.
     */
    static final String DEALERSHIP_BARCODE = "83610000001234500480001234567890123456789012";
    static final String DEALERSHIP_LINE = "836100000014 234500480004 123456789015 234567890129";
    static final String DEALERSHIP_MOD11_BARCODE = "81860000001234500480001234567890123456789012";
    static final String DEALERSHIP_MOD11_LINE = "818600000013 234500480009 123456789010 234567890128";

    /** L4: a billet bar code or typed line gives the line, bank, due date and value; other lengths are refused. */
    @Test
    public void billetFromBarcodeAndTypefulLine() throws Exception {
        BilletDTO scanned = BilletFactory.createFromBarcode(BILLET_BARCODE, "ITF");
        assertEquals(BILLET_LINE, scanned.getTypeFullLineFormatted());
        BilletDTO typed = BilletFactory.createFromTypefulLine(BILLET_LINE);
        for (BilletDTO billet : new BilletDTO[]{scanned, typed}) {
            assertEquals(BILLET_LINE.replaceAll("\\D", ""), billet.getRawTypefulLine());
            assertEquals(341, billet.getBank().getBankCode());
            assertEquals(new DateTime(2024, 3, 15, 0, 0, DateTimeZone.UTC), billet.getDueDate());
            assertEquals(260.50, billet.getValue(), 0.001);
        }
        assertEquals("15/03/2024", BilletFactory.getDueDateFormatted(BILLET_LINE));
        // Dropping one character leaves a 43-digit bar code or a 46-digit line, and both factories
        // must refuse these lengths.
        assertThrows(IllegalArgumentException.class, () -> BilletFactory.createFromBarcode(BILLET_BARCODE.substring(1), "ITF"));
        assertThrows(IllegalArgumentException.class, () -> BilletFactory.createFromTypefulLine(BILLET_LINE.substring(1)));
    }

    /** L5: a dealership bar code gets its block check digits; a typed line is checked block by block. */
    @Test
    public void dealershipFromBarcodeAndTypefulLine() throws Exception {
        DealershipDTO scanned = DealershipFactory.createFromBarcode(DEALERSHIP_BARCODE);
        assertEquals(DEALERSHIP_LINE, scanned.getTypeFullLineFormatted());
        // The value is the 11 bar code digits after the first four, 00000012345 in cents, so
        // 123.45.
        assertEquals(123.45, scanned.getValue(), 0.001);

        DealershipDTO typed = DealershipFactory.createFromTypefulLine(DEALERSHIP_LINE);
        assertEquals(DEALERSHIP_BARCODE, typed.getBarcode());
        assertEquals(123.45, typed.getValue(), 0.001);

        // A line whose third block ends in 6 instead of its check digit 5 must be refused; the
        // MOD11 case below alters 9 to 8 in the second block the same way.
        assertThrows(IllegalArgumentException.class, () -> DealershipFactory.createFromTypefulLine(DEALERSHIP_LINE.replace("015 ", "016 ")));
        assertThrows(IllegalArgumentException.class, () -> DealershipFactory.createFromBarcode(DEALERSHIP_BARCODE + "0"));

        // Value identifier 8: modulo 11, weights from the rightmost digit.
        assertEquals(DEALERSHIP_MOD11_LINE, DealershipFactory.createFromBarcode(DEALERSHIP_MOD11_BARCODE).getTypeFullLineFormatted());
        DealershipDTO typedMod11 = DealershipFactory.createFromTypefulLine(DEALERSHIP_MOD11_LINE);
        assertEquals(DEALERSHIP_MOD11_BARCODE, typedMod11.getBarcode());
        assertEquals(123.45, typedMod11.getValue(), 0.001);
        assertThrows(IllegalArgumentException.class, () -> DealershipFactory.createFromTypefulLine(DEALERSHIP_MOD11_LINE.replace("009 ", "008 ")));

        // A bill whose value field is zero is read from its typed line too, with no value.
        String zeroValueBarcode = DEALERSHIP_BARCODE.substring(0, 4) + "00000000000" + DEALERSHIP_BARCODE.substring(15);
        // The 11-digit value field is set to zeros; the line built from that bar code must still
        // be accepted, and its value reads as null rather than 0.
        assertNull(DealershipFactory.createFromTypefulLine(DealershipFactory.createFromBarcode(zeroValueBarcode).getTypeFullLineFormatted()).getValue());
    }

    @Test
    public void checkDigits() {
        GeradorDeDigito gerador = new GeradorDeDigito();
        // With weights 2, 1, 2 and so on from the right, and two-digit products summed as digits,
        // 341917900 gives 0+0+9+7+2+9+2+4+6 = 39, and 10 minus 39 mod 10 gives 1.
        assertEquals(1, gerador.geraDigitoMod10("341917900"));
        assertEquals(1, gerador.geraDigitoMod10("1010435100"));
        assertEquals(9, gerador.geraDigitoMod10("4791020150"));

        // 83610000001 sums to 16 under the same weights, which gives check digit 4, so the block
        // ending in 4 passes and the one ending in 3 fails.
        assertTrue(DealershipFactory.validateMod10Dealership("836100000014"));
        assertFalse(DealershipFactory.validateMod10Dealership("836100000013"));
        // Weights 2 to 9 from the right: 81860000001 sums to 107, 107 mod 11 is 8, and 11 - 8 = 3.
        // 01234567890 sums to 231, remainder 0, which gives 0.
        assertEquals(3, (int) DealershipFactory.generateCheckMod11Dealership("81860000001"));
        assertEquals(0, (int) DealershipFactory.generateCheckMod11Dealership("01234567890"));
        assertTrue(DealershipFactory.validateMod11Dealership("818600000013"));
        assertFalse(DealershipFactory.validateMod11Dealership("818600000012"));

        assertTrue(BilletFactory.validateMod11Billet("123", '9'));
        assertFalse(BilletFactory.validateMod11Billet("123", '8'));
    }
}
