/*
 * Tests the pure helpers without Android: masking and unmasking, currency parsing and formatting
 * in pt-BR, the amount held in a billet line, and date parsing and age checks. The default locale
 * is saved per instance and restored after each test, because currency output follows it.
 */
package br.com.caldavex.customization;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import br.com.caldavex.customization.currency.CurrencyUtil;
import br.com.caldavex.customization.jodadate.DateValidator;
import br.com.caldavex.customization.string.mask.MaskUtils;
import br.com.caldavex.payment.billet.BilletFactory;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.After;
import org.junit.Test;

import java.util.Locale;

public class CustomizationRulesTest {

    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    @Test
    public void masks() {
        assertEquals("529.982.247-25", MaskUtils.mask(MaskUtils.MASK_CPF_PATTERN, "52998224725"));
        // A partial input is masked only as far as the digits go, so "1198" stops right after the
        // second digit typed after the area code.
        assertEquals("(11) 98", MaskUtils.mask(MaskUtils.MASK_PHONE_NINE_DIGITS_PATTERN, "1198"));
        assertEquals("11.222.333/0001-81", MaskUtils.mask(MaskUtils.MASK_CNPJ_PATTERN, "11222333000181"));
        assertEquals("11987654321", MaskUtils.unmask("(11) 98765-4321", MaskUtils.MASK_PHONE_NINE_DIGITS_PATTERN));
    }

    @Test
    public void currencyParsingAndFormatting() throws Exception {
        Locale.setDefault(new Locale("pt", "BR"));
        assertEquals(1234.56, CurrencyUtil.getRawValue("R$ 1.234,56"), 0.001);
        // A currency symbol with no digits throws instead of returning zero.
        assertThrows(NumberFormatException.class, () -> CurrencyUtil.getRawValue("R$"));
        assertEquals("-R$ 1.234,50", CurrencyUtil.getValueFormatted("BRL", -1234.5, true));
        assertEquals("R$1.234,50", CurrencyUtil.getValueFormatted("BRL", 1234.5));
        // The split form rounds to two decimals, so -1234.567 yields ",57" as its own part.
        assertArrayEquals(new String[]{"-R$", "1.234", ",57"}, CurrencyUtil.getValueFormattedSeparate("BRL", -1234.567));
        String line = "34191790011010435100147910201509596560000026050";
        // The amount is taken from the line's trailing digits: 0000026050 read as cents gives
        // 260,50.
        assertEquals("R$ 260,50", BilletFactory.getValueFormatted(line, true));
        assertEquals("260,50", BilletFactory.getValueFormatted(line, false));
    }

    @Test
    public void dateValidation() {
        assertTrue(DateValidator.isValidDate("29/02/2024", DateValidator.DATE_PATTERN_DD_MM_YYYY));
        // An impossible date throws instead of returning false.
        assertThrows(IllegalArgumentException.class, () -> DateValidator.isValidDate("29/02/2023", DateValidator.DATE_PATTERN_DD_MM_YYYY));
        DateTime eighteen = new DateTime(DateTimeZone.UTC).minusYears(18);
        // A date exactly 18 years back counts as old enough and one day later does not, so the
        // boundary is inclusive.
        assertTrue(DateValidator.isValidDateGreaterThan18Years(eighteen.toString("dd/MM/yyyy"), "dd/MM/yyyy"));
        assertFalse(DateValidator.isValidDateGreaterThan18Years(eighteen.plusDays(1).toString("dd/MM/yyyy"), "dd/MM/yyyy"));
        assertEquals(new DateTime(2024, 3, 15, 13, 20, DateTimeZone.UTC),
                DateValidator.stringDateToDateTimeUTC("2024-03-15T10:20:00-03:00", DateValidator.DATE_PATTERN_UNIVERSAL_WITH_TIMEZONE_OFFSET));
    }
}
