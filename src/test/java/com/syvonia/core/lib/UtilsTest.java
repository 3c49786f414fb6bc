/*
 * Tests the Utils helpers: address allow-lists, random strings, null defaults and string editing,
 * number tests and formatting, rounding, escaping and hex, resident-number birth, sex and age,
 * e-mail and phone splitting, registration dates and bit masks. Each helper is checked on normal
 * input and on null, empty or malformed input, showing whether it returns a default, returns null
 * or throws. Age cases are built from LocalDate.now() so they stay right whenever the suite runs.
 */
package com.syvonia.core.lib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Date;

import org.junit.Test;

public class UtilsTest {

    @Test
    public void accessDeniedUnlessTheWholeAddressIsListed() {
        // Only exact matches pass; an address that contains, or is contained in, a listed one is
        // still denied.
        String[] allowed = { "10.0.0.1" };
        assertFalse(Utils.accessDeniedRemoteAddr("10.0.0.1", allowed));
        assertTrue(Utils.accessDeniedRemoteAddr("10.0.0.12", allowed));
        assertTrue(Utils.accessDeniedRemoteAddr("110.0.0.1", allowed));
    }

    @Test
    public void randomText() {
        for (int i = 0; i < 50; i++) {
            String letters = Utils.makeRandomAlphabetString(20);
            assertTrue(letters, letters.matches("[A-Za-z]{20}"));
            assertTrue(Utils.makeRandomString(20).matches("[A-Za-z0-9]{20}"));
        }
        // A requested length of 0 still yields one letter, while the alphanumeric variant gives an
        // empty string.
        assertEquals(1, Utils.makeRandomAlphabetString(0).length());
        assertEquals("", Utils.makeRandomString(0));
    }

    @Test
    public void stringEditingAndNullDefaults() {
        // Input is trimmed, then each # in the mask takes the next digit.
        assertEquals("010-1234-5678", Utils.formatStr(" 01012345678 ", "###-####-####"));
        assertNull(Utils.formatStr(null, "#"));
        // Null input gives null, but empty input gives "NA".
        assertEquals("NA", Utils.formatStr("", "#"));
        assertEquals("a/b/c", Utils.replace("a.b.c", ".", "/"));
        assertNull(Utils.replace("a", null, "b"));
        assertEquals("x", Utils.isNull(null, "x"));
        // The literal text "null" counts as missing, and other text is trimmed.
        assertEquals("x", Utils.isNull("null", "x"));
        assertEquals("a", Utils.isNull(" a ", "x"));
        // "1,0" does not parse as a number, so the default 5 is used.
        assertEquals(5, Utils.isNull("1,0", 5));
        assertEquals(7L, Utils.isNull("7", 0L));
        // With an Object argument, unparsable text gives 0 rather than the default; only null
        // gives the default.
        assertEquals(0, Utils.isNull((Object) "abc", 5));
        assertEquals(5, Utils.isNull((Object) null, 5));
        assertEquals("", Utils.isNull((String) null));
        assertFalse(Utils.isNullBool("  "));
        assertEquals(0, Utils.isNullInt("x"));
        // replaceNull keeps the literal text "null".
        assertEquals("null", Utils.replaceNull("null"));
        // Blank items are left out of the joined result.
        assertEquals("a,b", Utils.implode(",", Arrays.asList("a", " ", "b")));
        // Single quotes are doubled, and braces get a backslash before them.
        assertEquals("it''s \\{x\\}", Utils.addslashes("it's {x}"));
        // The Korean character's UTF-8 bytes were misread as ISO-8859-1, and hangul is expected to
        // turn that text back into the character.
        assertEquals("한", Utils.hangul(new String("한".getBytes(java.nio.charset.StandardCharsets.UTF_8), java.nio.charset.StandardCharsets.ISO_8859_1)));
        // 42 is padded on the left with 0 to a width of 5.
        assertEquals("00042", Utils.paddingLeft(42, 0, 5));
        // Keeps the last path segment, without its extension and query.
        assertEquals("list", Utils.getUrlPowerString("/board/list.do?x=1"));
    }

    @Test
    public void numericTestsAndFormatting() throws Exception {
        assertTrue(Utils.isNumeric("-12"));
        // 3000000000 is above the int range, so isNumeric fails while isInteger still accepts it.
        assertFalse(Utils.isNumeric("3000000000"));
        assertTrue(Utils.isInteger("3000000000"));
        assertFalse(Utils.isInteger("1.5"));
        assertTrue(Utils.isRealNumber("1e3"));
        assertFalse(Utils.isRealNumber("x"));
        // The currency sign and commas are removed; the sign and decimal part stay.
        assertEquals("-1234.50", Utils.trimNumberStr("$-1,234.50"));
        // The separator goes two places from the right: "12345" becomes "123.45", and null becomes
        // "0".
        assertEquals("123.45", Utils.tasteINS("12345", ".", 2));
        assertEquals("0", Utils.tasteINS(null, ".", 2));
        // Short input is padded with zeros first: "12" becomes "0.12".
        assertEquals("0.12", Utils.tasteINS2("12", ".", 2));
        // The default format has no decimals, so 1234.5 becomes "1,234".
        assertEquals("1,234", Utils.formatNumberStr("1,234.5"));
        assertEquals("1,234.57", Utils.formatNumberStr("1234.567", Utils.FMT_NUMBER_2));
        assertEquals("1,234,567", Utils.formatNumberStr(1234567));
        assertEquals("1,234,567", Utils.formatNumber(1234567L));
        // Text with a decimal part gives "0" from formatNumber.
        assertEquals("0", Utils.formatNumber("1.5"));
        assertEquals("1,234", Utils.formatNumber((Object) Integer.valueOf(1234)));
        assertEquals(3L, Utils.formatSum(Arrays.asList("1", "2")));
        try {
            Utils.formatNumberStr("abc", Utils.FMT_NUMBER_0);
            fail();
        } catch (ParseException expected) {
        }
        try {
            // Grouping commas are not stripped before summing, so "1,000" throws.
            Utils.formatSum(Arrays.asList("1,000"));
            fail();
        } catch (NumberFormatException expected) {
        }
    }

    @Test
    public void rounding() {
        assertEquals(3L, Utils.roundLong(2.5));
        // Half values round toward positive infinity: 2.5 goes to 3 and -2.5 goes to -2.
        assertEquals(-2L, Utils.roundLong(-2.5));
        assertEquals(2, Utils.roundInt(2.4));
        assertEquals(2L, Utils.cellLong(1.2));
        // cellInt rounds up, so -1.2 becomes -1, while floorLong on the next line takes -1.2 down
        // to -2.
        assertEquals(-1, Utils.cellInt(-1.2));
        assertEquals(-2L, Utils.floorLong(-1.2));
        assertEquals(1, Utils.floorInt(1.8));
    }

    @Test
    public void escapeUrlAndHexEncodings() {
        // escape writes a space as %20 and a non-ASCII character as %u with four hex digits, while
        // urlEncode writes + and the percent-encoded UTF-8 bytes.
        assertEquals("a%20b%ud55c", Utils.escape("a b한"));
        assertEquals("a b한", Utils.unescape("a%20b%ud55c"));
        assertEquals("a+b%26%ED%95%9C", Utils.urlEncode("a b&한"));
        assertEquals("a b&한", Utils.urlDecode("a+b%26%ED%95%9C"));
        // Each pair of hex digits is one byte, so "ff" becomes -1.
        assertArrayEquals(new byte[] { 10, -1 }, Utils.hexToByteArray("0aff"));
        assertEquals("0aff", Utils.byteArrayToHex(new byte[] { 10, -1 }));
        // An empty array gives null, not an empty string.
        assertNull(Utils.byteArrayToHex(new byte[0]));
        try {
            // A truncated escape at the end reads past the string and throws.
            Utils.unescape("a%2");
            fail();
        } catch (StringIndexOutOfBoundsException expected) {
        }
        try {
            Utils.urlDecode("%zz");
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void ssnAndAge() {
        DateTimeFormatter ymd = DateTimeFormatter.BASIC_ISO_DATE;
        LocalDate born = LocalDate.now().minusYears(42);
        // The age increases on the birthday itself; a birthday one day ahead gives one year less.
        assertEquals(42, Utils.getAgeByYYYYMMDD(born.format(ymd)));
        assertEquals(42, Utils.getAgeByYYYYMMDD(born.minusDays(7).format(ymd)));
        assertEquals(41, Utils.getAgeByYYYYMMDD(born.plusDays(1).format(ymd)));
        assertEquals(42, Utils.getAgeByYYYY_MM_DD(born.minusDays(1).toString()));
        // A year alone cannot be parsed and gives 0.
        assertEquals(0, Utils.getAgeByYYYYMMDD("1984"));
        assertEquals("19950915", Utils.getBirthBySsNo("9509151111111"));
        // The seventh digit sets the century: 9 in the 1900s gives 1995, and 3 gives 2005.
        assertEquals("20050915", Utils.getBirthBySsNo("0509153111111"));
        // Seventh digit 5 is not handled, so the birth date is null, the sex is "none" and the age
        // is 0.
        assertNull(Utils.getBirthBySsNo("9509155111111"));
        assertEquals("male", Utils.getGenderBySsNo("0509153111111"));
        assertEquals("female", Utils.getGenderBySsNo("9509152111111"));
        assertEquals("none", Utils.getGenderBySsNo("9509155111111"));
        // Six digits are too short, giving null, "none" and 0.
        assertNull(Utils.getBirthBySsNo("950915"));
        assertEquals("none", Utils.getGenderBySsNo("950915"));
        assertEquals(0, Utils.getAgeBySsNo("950915"));
        assertEquals(0, Utils.getAgeBySsNo("9509155111111"));
        LocalDate ssBorn = LocalDate.now().minusYears(30);
        // Picks the seventh digit that matches the century of a birth 30 years ago.
        String century = ssBorn.getYear() < 2000 ? "1" : "3";
        // substring(2) turns yyyyMMdd into yyMMdd, then the century digit and six filler digits
        // make 13 characters.
        assertEquals(30, Utils.getAgeBySsNo(ssBorn.minusDays(1).format(ymd).substring(2) + century + "111111"));
        assertEquals(29, Utils.getAgeBySsNo(ssBorn.plusDays(1).format(ymd).substring(2) + century + "111111"));
    }

    @Test
    public void emailAndPhoneSplitAndMerge() {
        DataMap mail = Utils.emailSplit("id@mail.example");
        assertEquals("id@mail.example", Utils.emailMerge(mail.getString(0), mail.getString(1)));
        // With nothing before the @, the first part is empty.
        assertEquals("", Utils.emailSplit("@host").getString(0));
        assertNull(Utils.emailSplit(null));
        DataMap tel = Utils.telNoSplit("02-0000");
        // A two-part number leaves the third part empty, so the merge ends with a dash.
        assertEquals("02-0000-", Utils.telNoMerge(tel.getString(0), tel.getString(1), tel.getString(2)));
        DataMap cel = Utils.celNoSplit("010-1234-5678");
        assertEquals("1234", cel.getString(1));
        assertEquals("010-1234-5678", Utils.celNoMerge(cel.getString(0), cel.getString(1), cel.getString(2)));
        // Empty input gives null, not an empty map.
        assertNull(Utils.celNoSplit(""));
    }

    @Test
    public void newRegCheck() throws Exception {
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        // Today is accepted with 0 and rejected with 1.
        assertTrue(Utils.newRegCheck(today, 0));
        assertFalse(Utils.newRegCheck(today, 1));
        try {
            // Non-numeric date text throws NumberFormatException.
            Utils.newRegCheck("abc", 0);
            fail();
        } catch (NumberFormatException expected) {
        }
    }

    @Test
    public void bitHelpers() throws Exception {
        // The values 1, 2 and 4 combine to 7, and a null array gives 0.
        assertEquals(7, Utils.bitCalculation(new String[] { "1", "2", "4" }));
        assertEquals(0, Utils.bitCalculation(null));
        // 5 is binary 101, so bit 4 is set and bit 2 is not.
        assertTrue(Utils.isBitValue(5, 4));
        assertFalse(Utils.isBitValue(5, 2));
        assertEquals("0", Utils.getBinarySingleFigures(9, 1, 1));
        assertEquals("1", Utils.getBinarySingleFigures(9, 29, 0));
        // A negative value gives an empty string.
        assertEquals("", Utils.getBinarySingleFigures(-1, 1, 0));
        try {
            // A non-numeric entry throws instead of being skipped.
            Utils.bitCalculation(new String[] { "x" });
            fail();
        } catch (NumberFormatException expected) {
        }
    }
}
