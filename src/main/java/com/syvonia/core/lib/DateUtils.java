/*
 * Formats, parses and shifts dates held as pattern strings, epoch milliseconds, Date and Calendar,
 * using the pattern constants below as both SimpleDateFormat patterns and lookup keys.
 * getDataBaseDateTimeFormat cuts fixed positions out of a "yyyy-MM-dd HH:mm:ss" text, and
 * getDataBaseYMDT and getYMDT turn such texts into numbers like 20240305140709. splitYmdhmsMap
 * breaks a digit string into a DataMap that getDateFormatByYmdhms rebuilds with separators. addDay
 * keeps only the digits of a date and shifts it by whole days through addDate. No state is shared;
 * each call builds its own formatter or calendar.
 */
package com.syvonia.core.lib;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * <PRE>
 * 1. ClassName	: DateUtils
 * 2. FileName	: DateUtils.java
 * 3. Comment	: 날짜와 시간 관련 유틸리티.
 * </PRE>
 */
public class DateUtils
{
	/* 기본형식 */
	public static final String yyyy_MM_dd = "yyyy-MM-dd";
	public static final String yyyy_MM = "yyyy-MM";
	public static final String yyyy_MM_dd_HHmm = "yyyy-MM-dd HH:mm"; // 년,월,일,시간 출력
	public static final String yyyy_MM_dd_HHmmss = "yyyy-MM-dd HH:mm:ss"; // 년,월,일,시간 출력
	public static final String yyyyMMdd = "yyyyMMdd";
	public static final String yyyyMMddHHmmss = "yyyyMMddHHmmss";
	public static final String yyyyMMddHHmm = "yyyyMMddHHmm";

	/**
	 * Single-field patterns also serve as DataMap keys in splitYmdhmsMap and as selectors in
	 * getDataBaseDateTimeFormat.
	 */
	public static final String FMT_YEAR = "yyyy"; // 년
	public static final String FMT_MON = "MM"; // 월
	public static final String FMT_DAY = "dd"; // 일
	public static final String FMT_HM = "HH:mm"; // 시간출력
	public static final String FMT_HM2 = "HHmm"; // 시분
	public static final String FMT_TIME = "HH:mm:ss"; // 시간출력
	public static final String FMT_TIME2 = "HHmmss"; // 시분초
	public static final String FMT_HOUR = "HH"; // 시
	public static final String FMT_MINUTE = "mm"; // 분
	public static final String FMT_SECOND = "ss"; // 초

	public static final String yyyyMM = "yyyyMM"; // 년,월 - 구분자 없이
	public static final String yyyy_MM2 = "yyyy.MM"; // 년,월
	public static final String yyyy_MM_dd2 = "yyyy.MM.dd"; // 년,월,일
	public static final String yyyy_MM_dd_HHmm2 = "yyyy.MM.dd HH:mm"; // 년,월,일,시간 출력
	public static final String yyyy_MM_dd_HHmmss2 = "yyyy.MM.dd HH:mm:ss"; // 년,월,일,시간 출력
	
	// CALENDAR MESSAGE
	public static final int FIELD_YEAR = Calendar.YEAR;    // 연
	/**
	 * The values equal Calendar.YEAR, Calendar.MONTH and Calendar.DAY_OF_YEAR, so they can be
	 * passed as the cType of addDate.
	 */
	public static final int FIELD_MON = Calendar.MONTH;    // 월
	public static final int FIELD_DAY = Calendar.DAY_OF_YEAR;    // 일


	/**
	 * <PRE>
	 * 메소드 설명 : 현재 시간을 밀리초로 반환한다.
	 * </PRE>
	 * @return
	 */
	public static long getCurrentTime()
	{
		// The zone of the Calendar does not affect the epoch milliseconds returned, so this gives
		// the same instant as System.currentTimeMillis.
		return Calendar.getInstance().getTime().getTime();
	}

	/**
	 * <PRE>
	 * 1. MethodName : getCurrentTimeInMillis
	 * 2. ClassName  : DateUtils
	 * 3. Comment   : 현재 날짜와 시간을 반환한다.
	 * 6. param       : none
	 * 7. return       : long
	 * 8. exception   :
	 * </PRE>
	 */
	public static long getCurrentTimeInMillis()
	{
		return Calendar.getInstance(TimeZone.getDefault()).getTimeInMillis();
	}

	/**
	 * <PRE>
	 * 1. MethodName : getDateFormat
	 * 2. ClassName  : DateUtils
	 * 3. Comment   : 현재 날짜와 시간을 지정된 형식으로 반환한다.
	 * 6. param       : format - String
	 * 7. return       : String
	 * 8. exception   :
	 * </PRE>
	 */
	public static String getDateFormat(String format)
	{
		// SimpleDateFormat.format accepts a Number as epoch milliseconds, so the long from
		// getCurrentTime is formatted in the default zone.
		return new SimpleDateFormat(format).format(getCurrentTime());
	}

	/**
	 * <PRE>
	 * 1. MethodName : getDateFormat
	 * 2. ClassName  : DateUtils
	 * 3. Comment   : 지정된 날짜와 시간을 지정된 형식으로 반환한다.
	 * 6. param       : timeInMillis - long, format - String
	 * 7. return       : String
	 * 8. exception   :
	 * </PRE>
	 */
	public static String getDateFormat(long timeInMillis, String format)
	{
		return new SimpleDateFormat(format).format(new Date(timeInMillis));
	}

	/**
	 * 날짜 형식을 변환한다.
	 * @param date
	 * @return
	 */
	public static long stringToLong(String date)
	{
		// valueOf accepts only "yyyy-[m]m-[d]d" and throws IllegalArgumentException otherwise; the
		// result is local midnight of that day in milliseconds.
		return java.sql.Date.valueOf(date).getTime();
	}

	/**
	 * <PRE>
	 * 메소드 설명 : YYYYMMDDHHMISS를 long형으로변경
	 * </PRE>
	 * @param date
	 * @return
	 */
	public static long charToLong(String date)
	{
		// Requires at least 14 characters of digits in yyyyMMddHHmmss order, else substring or
		// parseInt throws.
		String yyyy = date.substring(0, 4);
		String MM = date.substring(4, 6);
		String dd = date.substring(6, 8);
		String HH = date.substring(8, 10);
		String mm = date.substring(10, 12);
		String ss = date.substring(12, 14);

		// The calendar starts at the current time, so MILLISECOND is cleared below and the same
		// text always gives the same value.
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.YEAR, Integer.parseInt(yyyy));
		// Calendar months are zero-based, so "03" becomes 2.
		cal.set(Calendar.MONTH, Integer.parseInt(MM) - 1);
		cal.set(Calendar.DAY_OF_MONTH, Integer.parseInt(dd));
		cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(HH));
		cal.set(Calendar.MINUTE, Integer.parseInt(mm));
		cal.set(Calendar.SECOND, Integer.parseInt(ss));
		cal.set(Calendar.MILLISECOND, 0);

		return cal.getTime().getTime();
	}

	/**
	 * <PRE>
	 * 1. MethodName : getDataBaseDateTimeFormat
	 * 2. ClassName  : DateUtils
	 * 3. Comment   : 데이타베이스에 저장된 포맷에 따라 변경하여준다.
	 * 6. param       : date - String, format - String
	 * 7. return       : String
	 * 8. exception   :
	 * </PRE>
	 */
	public static String getDataBaseDateTimeFormat(String date, String format)
	{
		String returnVal = date;

		// Input must be at least 19 characters, laid out as "yyyy-MM-dd HH:mm:ss"; shorter input,
		// a null or empty format, or an unmatched format returns the date unchanged.
		if (returnVal != null && !returnVal.isEmpty() && returnVal.length() >= 19)
		{
			if (format != null && !format.isEmpty())
			{
				if (format.equals(yyyy_MM_dd_HHmmss))
				{
					returnVal = date.substring(0, 19);
				}
				else if (format.equals(yyyy_MM_dd_HHmm))
				{
					returnVal = date.substring(0, 16);
				}
				else if (format.equals(yyyy_MM_dd))
				{
					returnVal = date.substring(0, 10);
				}
				else if (format.equals(yyyyMMdd))
				{
					returnVal = date.substring(0, 10).replace("-", "");
				}
				else if (format.equals(FMT_HOUR))
				{
					returnVal = date.substring(11, 13);
				}
				else if (format.equals(FMT_MINUTE))
				{
					returnVal = date.substring(14, 16);
				}
				else if (format.equals(FMT_SECOND))
				{
					returnVal = date.substring(17, 19);
				}
				else if (format.equals(yyyyMMddHHmmss))
				{
					// Example: "2024-03-05 14:07:09.0" gives "20240305" then appends "14", "07",
					// "09" for "20240305140709".
					returnVal = date.substring(0, 10).replace("-", "");
					returnVal += date.substring(11, 13);
					returnVal += date.substring(14, 16);
					returnVal += date.substring(17, 19);
				}
			}
		}

		return returnVal;
	}

	/**
	 * <PRE>
	 * 1. MethodName : getDataBaseYMDT
	 * 2. ClassName  : DateUtils
	 * 3. Comment   : 데이타베이스 데이타를 검색하기위해 long형으로 변경한다.
	 * 6. param       : date - String
	 * 7. return       : long
	 * 8. exception   :
	 * </PRE>
	 */
	public static long getDataBaseYMDT(String date)
	{
		long returnVal = -1;

		if (date != null && !date.isEmpty() && date.length() >= 19)
		{
			// Relies on the 19-character check above so the yyyyMMddHHmmss branch always runs;
			// parseLong throws NumberFormatException if the sliced parts hold non-digits.
			String getDBDate = getDataBaseDateTimeFormat(date, yyyyMMddHHmmss);

			if (getDBDate != null && !getDBDate.isEmpty())
			{
				returnVal = Long.parseLong(getDBDate);
			}
		}

		return returnVal;
	}

	/**
	 * <PRE>
	 * 1. MethodName : getYMDT
	 * 2. ClassName  : DateUtils
	 * 3. Comment   : 검색시 사용될 데이타를 변경하여준다.
	 * 6. param       : ymd - String, h - int, m - int, s - int
	 * 7. return       : long
	 * 8. exception   :
	 * </PRE>
	 */
	public static long getYMDT(String ymd, int h, int m, int s)
	{
		long returnVal = -1;

		// ymd is used as given, with no padding; only an 8-character ymd yields the 14 characters
		// needed below, otherwise -1 is returned.
		if (ymd != null && !ymd.isEmpty() && ymd.length() <= 8)
		{
			if (-1 < h && h < 60 && -1 < m && m < 60 && -1 < s && s < 60)
			{
				String str = "";
				str += ymd;
				// Each part is padded to two digits; example "20240305", 9, 5, 0 builds
				// "20240305090500".
				str += ((h < 10) ? "0" + h : String.valueOf(h));
				str += ((m < 10) ? "0" + m : String.valueOf(m));
				str += ((s < 10) ? "0" + s : String.valueOf(s));

				if (str != null && !str.isEmpty() && str.length() == 14)
				{
					returnVal = Long.parseLong(str);
				}
			}
		}

		return returnVal;
	}

	/**
	 * <PRE>
	 * 1. MethodName : splitYmdhmsMap
	 * 2. ClassName  : DateUtils
	 * 3. Comment   : yyyyMMddHHmmss 스트링형식을 해쉬맵으로 변경하여 맵으로 리턴
	 * 6. param       : date - String
	 * 7. return       : DataMap
	 * 8. exception   :
	 * </PRE>
	 */
	public static DataMap splitYmdhmsMap(String date)
	{
		DataMap returnVal = null;

		if (date != null && !date.isEmpty() && date.length() >= 14)
		{
			if (date.length() >= 14)
			{
				returnVal = new DataMap();
				returnVal.put(FMT_YEAR, date.substring(0, 4));
				returnVal.put(FMT_MON, date.substring(4, 6));
				returnVal.put(FMT_DAY, date.substring(6, 8));
				returnVal.put(FMT_HOUR, date.substring(8, 10));
				returnVal.put(FMT_MINUTE, date.substring(10, 12));
				returnVal.put(FMT_SECOND, date.substring(12, 14));
				// Stores the combined day under the key "yyyyMMdd"; example "20240305140709"
				// gives "20240305".
				returnVal.put(yyyyMMdd, returnVal.getString(FMT_YEAR) + returnVal.getString(FMT_MON) + returnVal.getString(FMT_DAY));
			}
		}

		return returnVal;
	}

	/**
	 * <PRE>
	 * 1. MethodName : getDateFormatByYmdhms
	 * 2. ClassName  : DateUtils
	 * 3. Comment   : 지정된 형식으로 출력한다.
	 * 6. param       : date - String, format - String
	 * 7. return       : String
	 * 8. exception   :
	 * </PRE>
	 */
	public static String getDateFormatByYmdhms(String date, String format)
	{
		String returnVal = null;
		DataMap dateMap = splitYmdhmsMap(date);

		if (dateMap != null && dateMap.size() > 0)
		{
			// Any format other than the three handled below leaves the result null.
			if (date.length() >= 14)
			{
				if (yyyy_MM_dd_HHmmss.equals(format))
				{
					returnVal = dateMap.getString(FMT_YEAR) + "-" + dateMap.getString(FMT_MON) + "-" + dateMap.getString(FMT_DAY);
					returnVal += " " + dateMap.getString(FMT_HOUR) + ":" + dateMap.getString(FMT_MINUTE) + ":" + dateMap.getString(FMT_SECOND);
				}
				else if (yyyy_MM_dd_HHmm.equals(format))
				{
					returnVal = dateMap.getString(FMT_YEAR) + "-" + dateMap.getString(FMT_MON) + "-" + dateMap.getString(FMT_DAY);
					returnVal += " " + dateMap.getString(FMT_HOUR) + ":" + dateMap.getString(FMT_MINUTE);
				}
				else if (yyyy_MM_dd.equals(format))
				{
					returnVal = dateMap.getString(FMT_YEAR) + "-" + dateMap.getString(FMT_MON) + "-" + dateMap.getString(FMT_DAY);
				}
			}
		}

		return returnVal;
	}

	/**
	 * <PRE>
	 * 2. ClassName  : DateUtils
	 * 3. Comment   : 2개의 날짜를 받아서 날짜 차이 계산 (밀리세컨드 리턴)
	 * 6. param       : dateStr1 - String, dateStr2 - String, format - String
	 * 7. return       : long
	 * 8. exception   :
	 * </PRE>
	 */
	public static long getDifferenceMillis(String dateStr1, String dateStr2, String format)
	{
		long millis = 0;

		try
		{
			SimpleDateFormat formatter = new SimpleDateFormat(format);

			Date dateObj1 = formatter.parse(dateStr1);
			Date dateObj2 = formatter.parse(dateStr2);

			// Positive when dateStr2 is later; any parse failure is printed and 0 is returned,
			// which cannot be told apart from equal dates.
			millis = (dateObj2.getTime() - dateObj1.getTime());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return millis;
	}

	/**
	 * <PRE>
	 * 1. MethodName : getDifferenceDay
	 * 2. ClassName  : DateUtils
	 * 3. Comment   : 2개의 날짜를 받아서 날짜 차이 계산 (일 리턴)
	 * 6. param       : dateStr1 - String, dateStr2 - String, format - String
	 * 7. return       : long
	 * 8. exception   :
	 * </PRE>
	 */
	public static long getDifferenceDay(String dateStr1, String dateStr2, String format)
	{
		long diff = 0;

		try
		{
			diff = getDifferenceMillis(dateStr1, dateStr2, format);

			// Integer division truncates toward zero, so 36 hours gives 1 day and -36 hours gives
			// -1.
			diff /= (60 * 60 * 24 * 1000);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return diff;
	}

	/**
	 * 해당 월의 마지막 일자 가져오기
	 * @param year
	 * @param month
	 * @return
	 */
	public static int getLastDay(int year, int month)
	{
		Calendar cal = Calendar.getInstance();

		// Setting day 1 together with the zero-based month keeps today's day from spilling into
		// the next month; example 2024, 2 gives 29.
		cal.set(year, (month - 1), 1);

		return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	/**
	 * Date 더하기.
	 * @param base date
	 * @param add 더하고자 하는 값.
	 * @return 해당 계산 후 날짜로된 String 반환.
	 * @throws ParseException 
	 */

	public static String addDays(String base, int add, String format) throws ParseException
	{
		SimpleDateFormat formatter = new SimpleDateFormat(format);

		Date d = formatter.parse(base);

		// Adds fixed 24-hour blocks; the 1000L factor makes the product long before it can
		// overflow int.
		d.setTime(d.getTime() + (add * 1000L * 60L * 60L * 24L));

		return formatter.format(d);
	}

	public static String addDays(Date d, int add, String format) throws ParseException
	{
		SimpleDateFormat formatter = new SimpleDateFormat(format);

		// Mutates the caller's Date in place, so the passed object also holds the shifted time
		// afterwards.
		d.setTime(d.getTime() + (add * 1000L * 60L * 60L * 24L));

		return formatter.format(d);
	}

	public static String addHours(String base, double add, String format) throws ParseException
	{
		SimpleDateFormat formatter = new SimpleDateFormat(format);

		Date d = formatter.parse(base);

		// Fractional hours are allowed; the cast truncates, so 1.5 adds 5,400,000 ms.
		d.setTime(d.getTime() + (long) (add * 1000.0 * 60.0 * 60.0));

		return formatter.format(d);
	}

	/**
	 * -------------------------------
	 * DESC AND ERROR CHECK AREA
	 * -------------------------------
	 * 1. CASE DESC:  분을 더한다.
	 *
	 * 2. PRE CHECK DESC:
	 *
	 * 3. FUNCTION RESULT: 분을 더한 날짜를 리턴한다.
	 *
	 */
	public static String addMinutes(String base, long minute, String format) throws ParseException
	{
		SimpleDateFormat formatter = new SimpleDateFormat(format);

		Date d = formatter.parse(base);

		// Example: 90 minutes adds 5,400,000 ms to the parsed time before reformatting in the same
		// pattern.
		d.setTime(d.getTime() + (minute * 1000L * 60L));

		return formatter.format(d);
	}

	public static String addDay(String s, int n) throws Exception
	{
		// Strips everything but digits so the string is a bare yyyyMMdd run for addDate.
		String date = trimDateStr(s);
		// addDate carries into the year, so its result is already the shifted date.
		return addDate(date, n, Calendar.DAY_OF_YEAR, "yyyyMMdd", "yyyyMMdd");
	}

	public static String trimDateStr(String dateStr) throws Exception
	{
		char[] base = new char[dateStr.length()];

		dateStr.getChars(0, dateStr.length(), base, 0);

		// Only the ASCII digits 0 to 9 are kept; example "2024.03.05" becomes "20240305".
		char[] target = new char[] { '1', '2', '3', '4', '5', '6', '7', '8', '9', '0' };

		StringBuffer buf = new StringBuffer();

		for (int i = 0; i < base.length; i++)
		{
			char bch = base[i];
			boolean bExist = false;

			for (int j = 0; j < target.length; j++)
			{
				char tch = target[j];

				if (bch == tch)
				{
					bExist = true;

					break;
				}
			}

			if (bExist)
			{
				buf.append(bch);
			}
		}

		return buf.toString();
	}

	/**
	 * 날짜를 더한다.
	 * @param str
	 * @param n
	 * @param cType
	 * @param currentFormat
	 * @param changeFormat
	 * @return
	 */
	public static String addDate(String str, int n, int cType, String currentFormat, String changeFormat) throws Exception
	{
		SimpleDateFormat frm = null;
		Date date = null;
		Calendar cal = null;

		// currentFormat 으로 파싱한 뒤 cType 필드에 n 만큼 더한다
		frm = new SimpleDateFormat(currentFormat);
		date = frm.parse(str);
		cal = Calendar.getInstance();
		cal.setTime(date);
		// add carries into larger fields and keeps the day within the month; example DAY_OF_YEAR
		// +2 from 2023-12-31 gives 2024-01-02, and MONTH +1 from 2024-01-31 gives 2024-02-29.
		cal.add(cType, n);
		date = cal.getTime();

		// changeFormat 으로 변환하여 반환한다
		frm = new SimpleDateFormat(changeFormat);
		return frm.format(date);
	}

	public static String getDateStr(String dateFormat)
	{
		SimpleDateFormat f = new SimpleDateFormat(dateFormat);
		// Formats with the formatter's default zone; the zone set in getCalendar does not change
		// the instant returned by getTime.
		return f.format(getTime());
	}

   	public static Date getTime()
	{
		return getCalendar().getTime();

	}

	public static Calendar getCalendar()
	{
		Calendar cal = Calendar.getInstance();
		// Only the calendar's field view changes; the underlying instant stays the current time.
		cal.setTimeZone(TimeZone.getTimeZone("GMT+09:00"));
		return cal;

	}
	public static String cal(String yyyyMMdd, int month) throws Exception
	{
		// Requires at least 8 characters in yyyyMMdd order.
		String yyyy = yyyyMMdd.substring(0, 4);
		String MM = yyyyMMdd.substring(4, 6);
		String dd = yyyyMMdd.substring(6, 8);

		Calendar cal = Calendar.getInstance();
		cal.set(Integer.parseInt(yyyy), Integer.parseInt(MM)-1, Integer.parseInt(dd));
		// add carries into the year; example "20240115" with 13 moves to February 2025.
		cal.add(Calendar.MONTH, month);

		String setDate = "";

		String newYear = ""+cal.get(Calendar.YEAR);
		// MONTH is zero-based, so one is added back, then single digits are zero-padded.
		String newMonth = ""+(cal.get(Calendar.MONTH) + 1);

		if (newMonth.length() == 1)
		{
			setDate = newYear + '0' + newMonth;
		}
		else
		{
			setDate = newYear + newMonth;
		}

		// The calendar's day is appended, which add keeps within the month; the example above
		// returns "20250215", and "20240131" with 1 returns "20240229".
		int newDay = cal.get(Calendar.DAY_OF_MONTH);
		return setDate + ((newDay < 10) ? "0" + newDay : String.valueOf(newDay));
	}
}
