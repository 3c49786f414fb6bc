/*
 * Tests DateUtils, which formats, parses and shifts dates held as epoch milliseconds,
 * "yyyy-MM-dd"-style text, database timestamp text or 14-digit yyyyMMddHHmmss text. Expected
 * values are built with GregorianCalendar in the default time zone so they match whatever zone the
 * run uses. The cases pin down the edge behaviour too: which inputs return null, -1 or 0, which
 * throw, and which are returned unchanged.
 */
package com.syvonia.core.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Test;

public class DateUtilsTest {

    /**
     * Takes a 1-based month and subtracts one because Calendar months start at 0; the result is
     * local time in milliseconds.
     */
    private static long local(int y, int mo, int d, int h, int mi, int s) {
        return new GregorianCalendar(y, mo - 1, d, h, mi, s).getTimeInMillis();
    }

    @Test
    public void currentTimeAndFormatting() {
        long before = System.currentTimeMillis();
        long now = DateUtils.getCurrentTime();
        // Reading the clock before and after bounds getCurrentTime, so the check holds however
        // fast the machine is.
        assertTrue(before <= now && now <= DateUtils.getCurrentTimeInMillis());
        assertTrue(DateUtils.getCurrentTimeInMillis() - now < 5000);
        assertEquals("2024-03-05 14:07:09", DateUtils.getDateFormat(local(2024, 3, 5, 14, 7, 9), DateUtils.yyyy_MM_dd_HHmmss));
        String year = new SimpleDateFormat("yyyy").format(new Date());
        assertEquals(year, DateUtils.getDateFormat(DateUtils.FMT_YEAR));
        assertEquals(year, DateUtils.getDateStr(DateUtils.FMT_YEAR));
    }

    @Test
    public void parsesToMillis() {
        assertEquals(local(2024, 3, 5, 0, 0, 0), DateUtils.stringToLong("2024-03-05"));
        // Both sides are cut to whole seconds because the parsed value may carry milliseconds from
        // the current clock.
        assertEquals(local(2024, 3, 5, 14, 7, 9) / 1000, DateUtils.charToLong("20240305140709") / 1000);
        try {
            // Dots instead of dashes are rejected with an IllegalArgumentException rather than a
            // null or zero.
            DateUtils.stringToLong("2024.03.05");
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            // Eight digits are too short for the 14-digit form; reading past the end raises
            // StringIndexOutOfBoundsException.
            DateUtils.charToLong("20240305");
            fail();
        } catch (StringIndexOutOfBoundsException expected) {
        }
    }

    @Test
    public void databaseDateTimeText() {
        // Database timestamp text ends in a fractional second, which every target format below
        // drops.
        String db = "2024-03-05 14:07:09.0";
        assertEquals("2024-03-05 14:07:09", DateUtils.getDataBaseDateTimeFormat(db, DateUtils.yyyy_MM_dd_HHmmss));
        assertEquals("2024-03-05 14:07", DateUtils.getDataBaseDateTimeFormat(db, DateUtils.yyyy_MM_dd_HHmm));
        assertEquals("2024-03-05", DateUtils.getDataBaseDateTimeFormat(db, DateUtils.yyyy_MM_dd));
        assertEquals("20240305", DateUtils.getDataBaseDateTimeFormat(db, DateUtils.yyyyMMdd));
        assertEquals("14", DateUtils.getDataBaseDateTimeFormat(db, DateUtils.FMT_HOUR));
        assertEquals("07", DateUtils.getDataBaseDateTimeFormat(db, DateUtils.FMT_MINUTE));
        assertEquals("09", DateUtils.getDataBaseDateTimeFormat(db, DateUtils.FMT_SECOND));
        assertEquals("20240305140709", DateUtils.getDataBaseDateTimeFormat(db, DateUtils.yyyyMMddHHmmss));
        // Text without a time part comes back unchanged even when a different format is asked for.
        assertEquals("2024-03-05", DateUtils.getDataBaseDateTimeFormat("2024-03-05", DateUtils.yyyyMMdd));
        // A format the method does not know also returns the input as it is.
        assertEquals(db, DateUtils.getDataBaseDateTimeFormat(db, "MM/dd"));
        assertEquals(20240305140709L, DateUtils.getDataBaseYMDT(db));
        // Without a time part there is nothing to turn into 14 digits, so the result is -1.
        assertEquals(-1, DateUtils.getDataBaseYMDT("2024-03-05"));
        assertEquals(20240305090500L, DateUtils.getYMDT("20240305", 9, 5, 0));
        // Minute 60 is out of range and gives -1, as does the six-digit date on the next line.
        assertEquals(-1, DateUtils.getYMDT("20240305", 9, 60, 0));
        assertEquals(-1, DateUtils.getYMDT("202403", 9, 5, 0));
    }

    @Test
    public void splitsAndRebuildsFourteenDigitText() {
        DataMap map = DateUtils.splitYmdhmsMap("20240305140709");
        assertEquals("2024", map.getString(DateUtils.FMT_YEAR));
        assertEquals("03", map.getString(DateUtils.FMT_MON));
        assertEquals("05", map.getString(DateUtils.FMT_DAY));
        assertEquals("14", map.getString(DateUtils.FMT_HOUR));
        assertEquals("07", map.getString(DateUtils.FMT_MINUTE));
        assertEquals("09", map.getString(DateUtils.FMT_SECOND));
        assertEquals("20240305", map.getString(DateUtils.yyyyMMdd));
        assertEquals("2024-03-05 14:07:09", DateUtils.getDateFormatByYmdhms("20240305140709", DateUtils.yyyy_MM_dd_HHmmss));
        assertEquals("2024-03-05 14:07", DateUtils.getDateFormatByYmdhms("20240305140709", DateUtils.yyyy_MM_dd_HHmm));
        assertEquals("2024-03-05", DateUtils.getDateFormatByYmdhms("20240305140709", DateUtils.yyyy_MM_dd));
        // yyyyMMdd is not among the formats this method builds, so it returns null.
        assertNull(DateUtils.getDateFormatByYmdhms("20240305140709", DateUtils.yyyyMMdd));
        // Thirteen digits are one short of yyyyMMddHHmmss and give null.
        assertNull(DateUtils.splitYmdhmsMap("2024030514070"));
        assertNull(DateUtils.getDateFormatByYmdhms(null, DateUtils.yyyy_MM_dd));
    }

    @Test
    public void differencesInMillisAndDays() {
        String f = DateUtils.yyyy_MM_dd_HHmm;
        assertEquals(36 * 3600000L, DateUtils.getDifferenceMillis("2024-01-05 00:00", "2024-01-06 12:00", f));
        // The 36-hour difference is 1.5 days and is cut to 1; swapping the order gives -1, so the
        // sign is kept.
        assertEquals(1, DateUtils.getDifferenceDay("2024-01-05 00:00", "2024-01-06 12:00", f));
        assertEquals(-1, DateUtils.getDifferenceDay("2024-01-06 12:00", "2024-01-05 00:00", f));
        // When either text fails to parse, the difference is 0 instead of an exception.
        assertEquals(0, DateUtils.getDifferenceMillis("2024-01-05", "not a date", f));
    }

    @Test
    public void monthLength() {
        // 2024 is a leap year and 2023 is not, so February has 29 and 28 days.
        assertEquals(29, DateUtils.getLastDay(2024, 2));
        assertEquals(28, DateUtils.getLastDay(2023, 2));
        assertEquals(30, DateUtils.getLastDay(2024, 4));
        assertEquals(31, DateUtils.getLastDay(2024, 12));
    }

    @Test
    public void dateArithmetic() throws Exception {
        // 2024-02-28 plus 2 passes the leap day: Feb 29, then Mar 1.
        assertEquals("2024-03-01", DateUtils.addDays("2024-02-28", 2, DateUtils.yyyy_MM_dd));
        Date d = new Date(local(2024, 1, 5, 10, 0, 0));
        assertEquals("2024-01-02", DateUtils.addDays(d, -3, DateUtils.yyyy_MM_dd));
        // The fractional hour counts as 90 minutes, the same result as addMinutes with 90.
        assertEquals("2024-01-05 11:30", DateUtils.addHours("2024-01-05 10:00", 1.5, DateUtils.yyyy_MM_dd_HHmm));
        assertEquals("2024-01-05 11:30", DateUtils.addMinutes("2024-01-05 10:00", 90, DateUtils.yyyy_MM_dd_HHmm));
        assertEquals("20240306", DateUtils.addDay("20240305", 1));
        // Dots are ignored in the input, and Dec 31 plus one day moves into the next year.
        assertEquals("20250101", DateUtils.addDay("2024.12.31", 1));
        // Nov 30 plus 32 days: one day reaches Dec 1, 31 more reach Jan 1.
        assertEquals("20240101", DateUtils.addDay("20231130", 32));
        assertEquals("20231230", DateUtils.addDay("20240102", -3));
        // From Aug 1, 2023: end of Aug is +30, Sep +60, Oct +91, Nov +121, Dec +152, Jan +183, and
        // 17 more days give Feb 17.
        assertEquals("20240217", DateUtils.addDay("20230801", 200));
        assertEquals("2024-01-02", DateUtils.addDate("20231231", 2, Calendar.DAY_OF_YEAR, DateUtils.yyyyMMdd, DateUtils.yyyy_MM_dd));
        // Adding two months to Dec 31 lands on Feb 31, which Calendar clamps to the last day, Feb
        // 29 in 2024.
        assertEquals("20240229", DateUtils.addDate("20231231", 2, Calendar.MONTH, DateUtils.yyyyMMdd, DateUtils.yyyyMMdd));
        // cal adds months: Jan 2024 plus 13 gives Feb 2025, and -1 on the next line steps back
        // over the year.
        assertEquals("20250215", DateUtils.cal("20240115", 13));
        assertEquals("20231215", DateUtils.cal("20240115", -1));
        // Jan 31 plus one month is clamped to Feb 29 in the leap year.
        assertEquals("20240229", DateUtils.cal("20240131", 1));
        try {
            // Text that does not fit the pattern raises ParseException instead of a null result.
            DateUtils.addDays("05/01/2024", 1, DateUtils.yyyy_MM_dd);
            fail();
        } catch (ParseException expected) {
        }
    }
}
