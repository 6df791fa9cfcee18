/*
 * Parses, formats and does arithmetic on calendar dates held as strings, mostly zero-padded
 * yyyy-MM-dd, with a few helpers for times, minutes and login intervals. Every method is static
 * and keeps no fields. Methods that parse build their own SimpleDateFormat and Calendar on each
 * call. The year, month and day readers and StrDateCount are the base that the day counters,
 * month-end tests and period helpers build on. A failed parse usually gives null or a sentinel
 * such as 0 or -1, and a caller that passes that null to Integer.valueOf or parseInt gets a
 * NumberFormatException.
 */
package com.dorsavik.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.Vector;

/**
 * 专业处理日期的公共类
 */
public final class DateOper {

	/**
	 * GetCurrentDate:格式 yyyy-MM-dd 包含分隔符。
	 */
	public static String GetCurrentDate() {
		// A new formatter on each call means no SimpleDateFormat, which holds mutable parse state,
		// is shared between threads; the same pattern repeats through the class.
		SimpleDateFormat formatter;
		formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date currentDate = new Date();
		return formatter.format(currentDate);
	}

	/**
	 * GetCurrentDate2:格式 yyyy 年 MM 月 dd 日
	 */
	public static String GetCurrentDate2() {
		SimpleDateFormat formatter;
		formatter = new SimpleDateFormat("yyyy 年 MM 月 dd 日");
		Date currentDate = new Date();
		return formatter.format(currentDate);
	}

	/**
	 * GetCurrentTime: 格式 HH24:mm:ss
	 */
	public static String GetCurrentTime() {
		SimpleDateFormat formatter;
		formatter = new SimpleDateFormat("HH:mm:ss");
		Date currentTime = new Date();
		return formatter.format(currentTime);
	}

	/**
	 * GetCurrentDateAndTime: 格式 yyyy-MM-dd HH24:mm:ss
	 */
	public static String GetCurrentDateAndTime() {
		SimpleDateFormat formatter;
		formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date currentTime = new Date();
		return formatter.format(currentTime);
	}

	/**
	 * GetCurrentDateYMD:格式 yyyyMMdd
	 */
	public static String GetCurrentDateYMD() {
		SimpleDateFormat formatter;
		formatter = new SimpleDateFormat("yyyyMMdd");
		Date currentDate = new Date();
		return formatter.format(currentDate);
	}

	/**
	 * GetCurrentTimeHMS:格式 HHmmss
	 */
	public static String GetCurrentTimeHMS() {
		SimpleDateFormat formatter;
		formatter = new SimpleDateFormat("HHmmss");
		Date currentTime = new Date();
		return formatter.format(currentTime);
	}

	/**
	 * 获得str_date的年份。
	 *
	 * @param str_date
	 *            日期字串,格式yyyy-MM-dd
	 * @return错误时返回null, 其余情况下返回年份.
	 */
	public static String GetCurrentYear(String str_date) {
		// Parsing uses SimpleDateFormat's default lenient mode, so out-of-range fields roll over:
		// 2023-02-29 reads as 2023-03-01, and the year, month and day readers report the rolled
		// date.
		Calendar cd = Calendar.getInstance();

		try {
			SimpleDateFormat formatter;
			formatter = new SimpleDateFormat("yyyy-MM-dd");
			Date strDate = formatter.parse(str_date);
			cd.setTime(strDate);
			return Integer.toString(cd.get(Calendar.YEAR));
		} catch (Exception e) {
			e.getMessage();
			return null;
		}
	}

	/**
	 * 获得str_date的月份。
	 *
	 * @param str_date
	 *            日期字串,格式yyyy-MM-dd
	 * @return错误时返回null, 其余情况下返回月份.
	 */
	public static String GetCurrentMonth(String str_date) {
		Calendar cd = Calendar.getInstance();

		try {
			SimpleDateFormat formatter;
			formatter = new SimpleDateFormat("yyyy-MM-dd");
			Date strDate = formatter.parse(str_date);
			cd.setTime(strDate);
			// Calendar.MONTH counts from 0, so one is added to give 1 to 12; 2024-03-15 returns
			// "3" with no leading zero.
			return Integer.toString(cd.get(Calendar.MONTH) + 1);
		} catch (Exception e) {
			e.getMessage();
			return null;
		}
	}

	/**
	 * 获得str_date的日。
	 *
	 * @param str_date
	 *            日期字串,格式yyyy-MM-dd
	 * @return错误时返回null, 其余情况下返回日.
	 */
	public static String GetCurrentDay(String str_date) {
		Calendar cd = Calendar.getInstance();

		try {
			SimpleDateFormat formatter;
			formatter = new SimpleDateFormat("yyyy-MM-dd");
			Date strDate = formatter.parse(str_date);
			cd.setTime(strDate);
			return Integer.toString(cd.get(Calendar.DAY_OF_MONTH));
		} catch (Exception e) {
			e.getMessage();
			return null;
		}
	}

	/**
	 * 获得str_date的星期几。
	 *
	 * @param str_date
	 * @return错误时返回null,其他情况下返回 星期日 -------- 星期六
	 */
	public static String getWeekDay(String str_date) {
		// The Calendar weekday number, 1 for Sunday through 7 for Saturday, picks the Chinese day
		// name; 2024-01-01 is a Monday, so the number is 2 and the result is 星期 followed by 一.
		String day = GetCurrentDayOfWeek(str_date);
		if (day != null) {
			return "星期"
					+ ((day.equals("1")) ? "日"
							: (day.equals("2")) ? "一" : (day
									.equals("3")) ? "二" : (day.equals("4")) ? "三"
									: (day.equals("5")) ? "四"
											: (day.equals("6")) ? "五"
													: (day.equals("7")) ? "六"
															: str_date);
		} else {
			return day;
		}
	}

	/**
	 * 获得str_date的星期几。
	 *
	 * @param str_date
	 * @return错误时返回null,其他情况下返回 1 -------- 7
	 */
	public static String GetCurrentDayOfWeek(String str_date) {
		Calendar cd = Calendar.getInstance();

		try {
			SimpleDateFormat formatter;
			formatter = new SimpleDateFormat("yyyy-MM-dd");
			Date strDate = formatter.parse(str_date);
			cd.setTime(strDate);
			return Integer.toString(cd.get(Calendar.DAY_OF_WEEK));
		} catch (Exception e) {
			e.getMessage();
			return null;
		}
	}

	/**
	 * Returns the Calendar weekday as an int from 1 (Sunday) to 7 (Saturday), or -1 when the input
	 * is null or does not parse.
	 */
	public static int getDayOfWeek(String str_date) {
		Calendar cd = Calendar.getInstance();

		try {
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			Date strDate = formatter.parse(str_date);
			cd.setTime(strDate);
			return cd.get(Calendar.DAY_OF_WEEK);
		} catch (Exception e) {
			return -1;
		}
	}

	/**
	 * Gives the same string as GetCurrentDayOfWeek, "1" to "7" or null.
	 */
	public static String getWeekDays(String str_date) {
		return GetCurrentDayOfWeek(str_date);
	}

	/**
	 * 计算两个日期基准日以Day为单位相差天数(360天为基准)。
	 *
	 * @param begin_date
	 * @param end_date
	 * @return返回相差天数。
	 */
	public static int date_cnt_360(String begin_date, String end_date) {
		// Follows the 30/360 convention: each year difference counts 360 days and each month
		// difference 30, then the raw day-of-month difference is added. From 2024-01-31 to
		// 2024-03-01 this is 0*360 + 2*30 + (1-31) = 30. A date that does not parse gives null,
		// and Integer.valueOf then throws NumberFormatException.
		return (Integer.valueOf(GetCurrentYear(end_date)).intValue() - Integer
				.valueOf(GetCurrentYear(begin_date)).intValue())
				* 360
				+ (Integer.valueOf(GetCurrentMonth(end_date)).intValue() - Integer
				.valueOf(GetCurrentMonth(begin_date)).intValue()) * 30
				+ (Integer.valueOf(GetCurrentDay(end_date)).intValue() - Integer
				.valueOf(GetCurrentDay(begin_date)).intValue());
	}

	/**
	 * 计算两个日期基准日以Day为单位相差天数(365天为基准, 不计其间的2月29日)。
	 *
	 * @param begin_date
	 * @param end_date
	 * @return返回相差天数。
	 */
	public static int date_cnt_365(String begin_date, String end_date) {

		// Actual days minus each 29 February after begin and up to end: 2024-02-01 to 2024-03-01
		// is 29 actual days with one leap day inside, so 28.
		int i = (int) GetDateCount(begin_date, end_date) - HasLeapYears(begin_date, end_date);

		return i;

	}

	/**
	 * Goes through formatDate, so 2024-01-05 becomes 20240105 and an input that does not parse
	 * gives null.
	 */
	public static String ChangeDateToYYYYMMDD(String date_input) {
		return formatDate("yyyyMMdd", date_input);
	}

	/**
	 * Reads HH:mm:ss and writes it without colons, so 08:05:09 becomes 080509; a parse failure
	 * gives null.
	 */
	public static String ChangeTimeToHHMMSS(String date_input) {
		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
		SimpleDateFormat formatter2 = new SimpleDateFormat("HHmmss");
		try {
			return formatter2.format(formatter.parse(date_input));
		} catch (Exception e) {
			e.getMessage();
			return null;
		}
	}

	/**
	 * 是否是闰年
	 *
	 * @param str_date
	 *            日期字串,格式yyyy-MM-dd
	 *
	 */
	public static boolean IsLeapYear(String str_date) {
		int years;
		// Gregorian rule: divisible by 4 but not by 100, or divisible by 400, so 2000 is a leap
		// year and 1900 is not. An unparsable date makes GetCurrentYear return null, and
		// Integer.valueOf then throws NumberFormatException.
		years = Integer.valueOf(GetCurrentYear(str_date)).intValue();
		if ((years % 4 == 0 && years % 100 != 0) || (years % 400 == 0)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 是否是闰年
	 *
	 * @param years
	 *            年份
	 *
	 */
	public static boolean IsLeapYear(int years) {
		if ((years % 4 == 0 && years % 100 != 0) || (years % 400 == 0)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Counts 29 February days after begin and up to and including end. Only the first four
	 * characters give the year range, and the bounds are compared as whole strings, so both dates
	 * must be zero-padded yyyy-MM-dd for string order to match calendar order.
	 */
	public static int HasLeapYears(String begin, String end) {
		int r = 0;
		int year1 = Integer.valueOf(begin.substring(0, 4)).intValue();
		int year2 = Integer.valueOf(end.substring(0, 4)).intValue();
		for (int i = year1; i <= year2; i++) {
			String s = String.valueOf(i) + "-02-29";
			// In a non-leap year the candidate 2023-02-29 parses leniently as 2023-03-01, which is
			// not a month end, so it is not counted; 2024-02-29 is the last day of its month and
			// is counted.
			if (s.compareTo(begin) > 0 && s.compareTo(end) <= 0
					&& DateOper.IsEndOfMonth(s)) {
				r++;
			}

		}
		return r;
	}

	/**
	 * 是否是月末
	 *
	 * @param str_date
	 *            待判断的日期字符串
	 *
	 */
	public static boolean IsEndOfMonth(String str_date) {
		// Checks the parsed day against the month's length, with February at 29 in leap years and
		// 28 otherwise; 2024-02-29 and 2023-04-30 are month ends, and 2024-02-28 is not.
		boolean bool = IsLeapYear(str_date);

		int months;
		int days;
		months = Integer.valueOf(GetCurrentMonth(str_date)).intValue();
		days = Integer.valueOf(GetCurrentDay(str_date)).intValue();
		switch (months) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			if (days == 31) {
				return true;
			} else {
				return false;
			}
		case 2:
			if (bool) {
				if (days == 29) {
					return true;
				} else {
					return false;
				}
			} else {
				if (days == 28) {
					return true;
				} else {
					return false;
				}
			}
		case 4:
		case 6:
		case 9:
		case 11:
			if (days == 30) {
				return true;
			} else {
				return false;
			}
		default:
			return false;
		}
	}

	/**
	 * 是否是年末
	 *
	 * @param str_date
	 *            待判断的日期字符串
	 *
	 */
	public static boolean IsEndOfYear(String str_date) {
		int months = 0;
		int days = 0;

		// True only for 31 December of the parsed date; because parsing is lenient, 2024-12-32
		// rolls to 2025-01-01 and gives false.
		months = Integer.valueOf(GetCurrentMonth(str_date)).intValue();
		days = Integer.valueOf(GetCurrentDay(str_date)).intValue();

		if ((months == 12) && (days == 31)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 是否是季末
	 *
	 * @param str_date
	 *            待判断的日期字符串
	 *
	 */
	public static boolean IsEndOfQuarter(String str_date) {

		int months = 0;
		int days = 0;

		// Quarter ends are 31 March, 30 June, 30 September and 31 December; every other month
		// gives false.
		months = Integer.valueOf(GetCurrentMonth(str_date)).intValue();
		days = Integer.valueOf(GetCurrentDay(str_date)).intValue();

		switch (months) {

		case 3:
		case 12:
			if (days == 31) {
				return true;
			} else {
				return false;
			}
		case 6:
		case 9:
			if (days == 30) {
				return true;
			} else {
				return false;
			}
		default:
			return false;
		}

	}

	/**
	 * 日期加减年、月、天
	 *
	 * @param str_date,
	 *            字符日期，1997-1-18
	 *
	 */
	public static String StrDateAdd(String str_date, int add_mode, int add_event) {
		// add_mode 0 adds years, 1 adds months and 2 adds days, and add_event may be negative. Any
		// other mode returns the date unchanged but reformatted, so 1997-1-18 comes back as
		// 1997-01-18. Calendar.add moves the day back to the last valid one, so 2024-01-31 plus
		// one month is 2024-02-29. A parse failure gives null.
		Calendar cd = Calendar.getInstance();

		try {
			SimpleDateFormat formatter;
			formatter = new SimpleDateFormat("yyyy-MM-dd");

			Date strDate = formatter.parse(str_date);
			cd.setTime(strDate);
			if (add_mode == 0) {
				cd.add(Calendar.YEAR, add_event);
			} else if (add_mode == 1) {
				cd.add(Calendar.MONTH, add_event);
			} else if (add_mode == 2) {
				cd.add(Calendar.DAY_OF_MONTH, add_event);
			}

			strDate = cd.getTime();
			return formatter.format(strDate);
		} catch (Exception e) {
			e.getMessage();
			return null;
		}

	}

	/**
	 * 计算两个日期的相差天数(统一用实际天数)
	 *
	 * @param beg_date
	 *            开始日期
	 * @param end_date
	 *            结束日期
	 *
	 */
	public static long GetDateCount(String beg_date, String end_date) {

		// The arguments are swapped so the result is end minus begin.
		return DateOper.StrDateCount(end_date, beg_date);

	}

	public static long StrDateCount(String str_date1, String str_date2) {
		long days = 0;

		try {
			SimpleDateFormat formatter;
			formatter = new SimpleDateFormat("yyyy-MM-dd");
			// Parsed in GMT so a daylight-saving change does not shorten a day.
			formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
			Date strDate_1 = formatter.parse(str_date1);
			Date strDate_2 = formatter.parse(str_date2);
			// date1 minus date2 in days: equal dates give 0 and 2024-01-10 less 2024-01-01 gives 9.
			// If either date fails to parse, the result is 0.
			days = (strDate_1.getTime() - strDate_2.getTime())
					/ (24 * 60 * 60 * 1000);

			return days;
		} catch (Exception e) {
			e.getMessage();
			return days;
		}

	}

	/**
	 * 计算两个日期的相差秒
	 *
	 * @param str_date1
	 *            待计算的日期
	 * @param str_date2
	 *            待计算的日期
	 *
	 */
	public static long SecondCount(String str_date1, String str_date2) {
		// Both inputs use yyyy-MM-dd HH:mm:ss. The result is the first minus the second in whole
		// seconds, truncated toward zero, so 00:01:30 against 00:00:00 on the same day gives 90.
		// It is 0 when either input fails to parse.
		long seconds = 0;

		try {
			SimpleDateFormat formatter;
			formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date strDate_1 = formatter.parse(str_date1);
			Date strDate_2 = formatter.parse(str_date2);
			seconds = (strDate_1.getTime() - strDate_2.getTime()) / 1000;
			return seconds;
		} catch (Exception e) {
			e.getMessage();
			return seconds;
		}

	}

	/**
	 * 日期加x分
	 *
	 * @param str_date,
	 *            字符日期，1997-1-18 23:22:22
	 *
	 */
	public static String DateMinuteAdd(String str_date, int add_event) {
		// Calendar carries the added minutes into hours and days: 2024-01-31 23:50:00 plus 15
		// gives 2024-02-01 00:05:00, and a negative add_event subtracts. A parse failure gives
		// null.
		Calendar cd = Calendar.getInstance();

		try {
			SimpleDateFormat formatter;
			formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

			Date strDate = formatter.parse(str_date);
			cd.setTime(strDate);
			cd.add(Calendar.MINUTE, add_event);

			strDate = cd.getTime();
			return formatter.format(strDate);
		} catch (Exception e) {
			e.getMessage();
			return null;
		}

	}

	/**
	 * 给定的生效期与最后生效日期与数据库当前有效期相比较
	 *
	 * @param beg_date
	 *            表中或数据库中的生效期
	 *
	 * @param end_date
	 *            表中或数据库中的失效期
	 *
	 * @param begin
	 *            系统设定的生效期
	 *
	 * @param end
	 *            系统设定的失效期
	 *
	 * @return 返回系统有效天数
	 *
	 */
	public static long GetEffectDate(String beg_date, String end_date,
			String begin, String end) {

		// Chooses a start (begin or beg_date) and an end (end or end_date) branch by branch and
		// counts the days between them, both ends included. A null or empty end_date uses end as
		// the end. All four dates are compared as strings, so they must be zero-padded yyyy-MM-dd.
		// Example: beg_date 2024-01-05 with no end_date against 2024-01-01 to 2024-01-31 takes the
		// second branch, giving 26 + 1 = 27. If no branch matches, the result is 0.
		long num = 0;
		if (end_date == null || end_date.compareTo("") == 0) {
			if (beg_date.compareTo(begin) <= 0) {
				num = DateOper.StrDateCount(end, begin) + 1;

			} else if (beg_date.compareTo(begin) >= 0
					&& beg_date.compareTo(end) <= 0) {
				num = DateOper.StrDateCount(end, beg_date) + 1;
			}

		} else {
			if (beg_date.compareTo(begin) <= 0 && end_date.compareTo(end) <= 0) {
				num = DateOper.StrDateCount(end_date, begin) + 1;

			} else if (beg_date.compareTo(begin) >= 0
					&& end_date.compareTo(end) <= 0) {
				num = DateOper.StrDateCount(end_date, beg_date) + 1;
			} else if (beg_date.compareTo(begin) >= 0
					&& end_date.compareTo(end) >= 0) {

				num = DateOper.StrDateCount(end, beg_date) + 1;
			} else if (beg_date.compareTo(begin) <= 0
					&& end_date.compareTo(end) >= 0) {

				num = DateOper.StrDateCount(end, begin) + 1;
			}
		}

		// A negative count, which comes from a chosen end earlier than the chosen start, is
		// returned as its absolute value.
		if (num < 0) {
			num = -1 * num;
		}

		return num;

	}

	/**
	 *
	 * 时间段之差是否在给定的期内
	 *
	 */
	public static int MonthsOfDays(String b_date, String e_date, int months) {

		// Compares the span from b_date to e_date with months and returns -1 if the span is
		// shorter, 0 if equal and 1 if longer. Fields are cut by position, so both dates must be
		// yyyy-MM-dd; a non-numeric field gives -1.
		int r = 0;
		int yy1;
		int yy2;
		int mm1;
		int mm2;
		int dd1;
		int dd2;

		try {
			yy1 = Integer.parseInt(b_date.substring(0, 4));
			yy2 = Integer.parseInt(e_date.substring(0, 4));
			mm1 = Integer.parseInt(b_date.substring(5, 7));
			mm2 = Integer.parseInt(e_date.substring(5, 7));
			dd1 = Integer.parseInt(b_date.substring(8));
			dd2 = Integer.parseInt(e_date.substring(8));
		} catch (NumberFormatException e) {
			return -1;
		}

		// A month-end day counts as day 30, so 2024-01-31 to 2024-02-29 against one month gives
		// mms 1 and dds 0, and the result is 0.
		if (DateOper.IsEndOfMonth(b_date)) {
			dd1 = 30;
		}
		if (DateOper.IsEndOfMonth(e_date)) {
			dd2 = 30;
		}
		int mms = 12 * (yy2 - yy1) + (mm2 - mm1);
		int dds = (dd2 - dd1);
		// The whole-month difference decides first; the day difference is used only when the month
		// counts are equal.
		if (mms < months) {
			r = -1;
		} else if (mms > months) {
			r = 1;
		} else {
			if (dds > 0) {
				r = 1;
			} else if (dds < 0) {
				r = -1;
			} else {
				r = 0;
			}
		}
		return r;
	}

	public static int EndDayOfMonth(String str_date) {
		// Returns the length of the date's month, with February following IsLeapYear; 2024-02-10
		// gives 29.
		boolean bool = IsLeapYear(str_date);
		int months;
		months = Integer.valueOf(GetCurrentMonth(str_date)).intValue();
		switch (months) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			return 31;
		case 2:
			if (bool) {
				return 29;
			} else {
				return 28;
			}
		case 4:
		case 6:
		case 9:
		case 11:
			return 30;

		default:
			return 0;
		}

	}

	// 计算出生年份
	public static String getBirthYearByAge(int age) {
		// Subtracts age years from today and keeps only the year, so the result is the current
		// year minus age as a string.
		return GetCurrentYear(DateOper.StrDateAdd(GetCurrentDate(), 0,
				-1 * age));
	}

	public static String getLastYearDate(String cur_date) { // 当前日期的前一年的最后日期
		String year = null;
		int tmp = 0;

		year = DateOper.GetCurrentYear(cur_date);
		// Gives 31 December of the year before: 2024-06-15 gives 2023-12-31; getLastYearBegDate
		// does the same with 01-01.
		tmp = Integer.parseInt(year) - 1;
		return (Integer.toString(tmp)) + "-12-31";

	}

	public static String getLastYearBegDate(String cur_date) { // 当前日期的前一年的初日期
		String year = null;
		int tmp = 0;

		year = DateOper.GetCurrentYear(cur_date);
		tmp = Integer.parseInt(year) - 1;
		return (Integer.toString(tmp)) + "-01-01";

	}

	public static String getYearBegDate(String cur_date) { // 当前年份的初日期
		String year = null;

		year = DateOper.GetCurrentYear(cur_date);
		// Builds the first or, below, the last day of the date's own year by adding -01-01 or
		// -12-31 to the parsed year.
		return year + "-01-01";
	}

	public static String getYearDate(String cur_date) { // 当前年份的末日期
		String year = null;

		year = DateOper.GetCurrentYear(cur_date);
		return year + "-12-31";
	}

	public static String getMonthBegDate(String cur_date) { // 当前月份的初日期
		// Keeps the first eight characters, yyyy-MM-, so the input must already be zero-padded;
		// 2024-03-15 gives 2024-03-01.
		return (cur_date.substring(0, 8)) + "01";

	}

	public static String getMonthDate(String cur_date) { // 当前月份的末日期
		int day = 0;

		day = DateOper.EndDayOfMonth(cur_date);
		// EndDayOfMonth returns 28 to 31 here, so adding it to the yyyy-MM- prefix always makes a
		// two-digit day.
		return cur_date.substring(0, 8) + day;

	}

	public static String getPreMonthDate(String cur_date) { // 上一月份的末日期
		// Steps back one day from the first of the month, which lands on the previous month's last
		// day: 2024-03-15 gives 2024-02-29.
		return StrDateAdd(getMonthBegDate(cur_date), 2, -1);
	}

	public static String getPreMonthBegDate(String cur_date) { // 上一月份的初日期
		// Steps back one month from the first of the month: 2024-03-15 gives 2024-02-01.
		return StrDateAdd(getMonthBegDate(cur_date), 1, -1);
	}

	/**
	 * Month difference from the year and month fields only, with days ignored: 2023-11-30 to
	 * 2024-02-01 gives 12*1 + (2-11) = 3. A non-numeric field gives -1.
	 */
	public static int CountMonthsOfDate(String b_date, String e_date) {

		try {
			int yy1 = Integer.parseInt(b_date.substring(0, 4));
			int yy2 = Integer.parseInt(e_date.substring(0, 4));
			int mm1 = Integer.parseInt(b_date.substring(5, 7));
			int mm2 = Integer.parseInt(e_date.substring(5, 7));

			int mms = 12 * (yy2 - yy1) + (mm2 - mm1);

			return mms;
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	// yyyyMMdd 或带分隔符的10位日期转成 yyyy-MM-dd
	public static String TranslateDate(String input_date) {
		// An 8-character yyyyMMdd gets hyphens inserted. A 10-character date has whatever sits at
		// its two separator positions replaced by hyphens. Any other length, and null, come back
		// unchanged. 20240105 and 2024/01/05 both give 2024-01-05.
		String retStr = "";
		if (input_date == null) {
			return input_date;
		}

		if (input_date.length() != 10) {
			if (input_date.length() == 8) {
				retStr = input_date.substring(0, 4);
				retStr = retStr + "-";
				retStr = retStr + input_date.substring(4, 6);
				retStr = retStr + "-";
				retStr = retStr + input_date.substring(6, 8);
				return retStr;
			} else {
				return input_date;
			}
		}

		retStr = input_date.substring(0, 4);
		retStr = retStr + "-";
		retStr = retStr + input_date.substring(5, 7);
		retStr = retStr + "-";
		retStr = retStr + input_date.substring(8, 10);
		return retStr;
	}

	// 分段日期，D 日,M 月,Q 季,Y 年
	public static String[] divideDate(String beg_date, String end_date,
			String time_unit) {
		// Expands a range into labels by unit. D gives every yyyy-MM-dd day, M gives every yyyy-MM
		// month from yyyy-MM inputs, Q gives every yyyy-q quarter from yyyy-q inputs, and Y gives
		// every year from plain year inputs. T and any other unit give an empty array.
		Vector dateV = new Vector();
		String str_date = null;
		int beg_year = 0;
		int beg_month = 0;
		int beg_day = 0;
		int end_year = 0;
		int end_month = 0;
		int end_day = 0;
		int i = 0;
		int j = 0;
		int k = 0;
		int d1 = 0;
		int d2 = 0;

		if (time_unit.equals("D")) {
			beg_year = Integer.parseInt(DateOper.GetCurrentYear(beg_date));
			beg_month = Integer.parseInt(DateOper.GetCurrentMonth(beg_date));
			beg_day = Integer.parseInt(DateOper.GetCurrentDay(beg_date));
			end_year = Integer.parseInt(DateOper.GetCurrentYear(end_date));
			end_month = Integer.parseInt(DateOper.GetCurrentMonth(end_date));
			end_day = Integer.parseInt(DateOper.GetCurrentDay(end_date));
			for (i = beg_year; i <= end_year; i++) {
				// Months run from beg_month in the first year to end_month in the last. d1 and d2
				// are beg_day and end_day in the end months and 1 and 31 otherwise. From
				// 2024-01-30 to 2024-02-02 this gives 01-30, 01-31, 02-01 and 02-02.
				for (j = (i == beg_year) ? beg_month : 1; j <= ((i == end_year) ? end_month : 12); j++) {
					if (i == beg_year && j == beg_month) {
						d1 = beg_day;
					}
					if (i > beg_year || j > beg_month) {
						d1 = 1;
					}
					if (i == end_year && j == end_month) {
						d2 = end_day;
					}
					if (i < end_year || j < end_month) {
						d2 = 31;
					}

					for (k = d1; k <= d2; k++) {
						str_date = setDate(i, j, k);
						dateV.addElement(str_date);
						// For months before end_year's end_month, d2 is 31. This break stops at the real last
						// day, so no 02-30 or 04-31 is added.
						if (DateOper.IsEndOfMonth(str_date)) {
							break;
						}
					}
				}
			}
		} else if (time_unit.equals("T")) {
			// 某一个特殊日期，不分段
		} else if (time_unit.equals("M")) {
			beg_year = Integer.parseInt(beg_date.substring(0, 4));
			end_year = Integer.parseInt(end_date.substring(0, 4));
			// substring(5) takes everything after yyyy-, so inputs here are year-month strings
			// such as 2024-03; the output months are zero-padded.
			beg_month = Integer.parseInt(beg_date.substring(5));
			end_month = Integer.parseInt(end_date.substring(5));
			for (i = beg_year; i <= end_year; i++) {
				for (j = 1; j <= 12; j++) {
					if (i == beg_year && j < beg_month) {
						continue;
					}
					if (i == end_year && j > end_month) {
						break;
					}
					if (j < 10) {
						str_date = i + "-0" + j;
					} else {
						str_date = i + "-" + j;
					}
					dateV.addElement(str_date);
				}
			}
		} else if (time_unit.equals("Q")) {
			beg_year = Integer.parseInt(beg_date.substring(0, 4));
			end_year = Integer.parseInt(end_date.substring(0, 4));
			// Quarter inputs look like 2024-2, and the labels are yyyy-q from 1 to 4 with no
			// padding.
			beg_month = Integer.parseInt(beg_date.substring(5));
			end_month = Integer.parseInt(end_date.substring(5));
			for (i = beg_year; i <= end_year; i++) {
				for (j = 1; j <= 4; j++) {
					if (i == beg_year && j < beg_month) {
						continue;
					}
					if (i == end_year && j > end_month) {
						break;
					}
					str_date = i + "-" + j;
					dateV.addElement(str_date);
				}
			}
		} else if (time_unit.equals("Y")) {
			// Y expects bare year strings such as 2024.
			beg_year = Integer.parseInt(beg_date);
			end_year = Integer.parseInt(end_date);
			for (i = beg_year; i <= end_year; i++) {
				str_date = i + "";
				dateV.addElement(str_date);
			}
		}
		// The loops run in ascending order and the Vector keeps insertion order, so the array is
		// in ascending order.
		String[] dateS = new String[dateV.size()];
		dateV.copyInto(dateS);
		return dateS;
	}

	/**
	 * Zero-pads month and day to two digits but not the year: (2024, 3, 5) gives 2024-03-05.
	 */
	public static String setDate(int year, int month, int day) {
		String str_date = null;
		str_date = year + "";
		if (month < 10) {
			str_date += ("-0" + month);
		} else {
			str_date += ("-" + month);
		}

		if (day < 10) {
			str_date += ("-0" + day);
		} else {
			str_date += ("-" + day);
		}
		return str_date;
	}

	/**
	 * Short label for one divideDate item: D gives the day number followed by 日, M and Q read the
	 * number after yyyy- and add 月 or 季, and Y adds 年 to the date as given. Unknown units give the
	 * empty string; 2024-03 under M gives 3月.
	 */
	public static String getSimpleDate(String time_unit, String date) {
		String ret_date = "";
		int num = 0;

		if (time_unit.equals("D")) {
			num = Integer.parseInt(DateOper.GetCurrentDay(date));
			ret_date = String.valueOf(num) + "日";
		} else if (time_unit.equals("M")) {
			num = Integer.parseInt(date.substring(5));
			ret_date = String.valueOf(num) + "月";
		} else if (time_unit.equals("Q")) {
			num = Integer.parseInt(date.substring(5));
			ret_date = String.valueOf(num) + "季";
		} else if (time_unit.equals("Y")) {
			ret_date = date + "年";
		}

		return ret_date;
	}

	/**
	 * Appends twelve month-end dates to the caller's Vector without clearing it, for the year in
	 * the first four characters; February is 29 in leap years.
	 */
	public static void getEndDayOfMonth(String year, Vector dateV) {
		int y = Integer.parseInt(year.substring(0, 4));
		for (int i = 1; i <= 12; i++) {
			int day = 31;
			if (i == 2) {
				if (IsLeapYear(y)) {
					day = 29;
				} else {
					day = 28;
				}
			} else {
				if (i == 4 || i == 6 || i == 9 || i == 11) {
					day = 30;
				}
			}
			String date = setDate(y, i, day);
			dateV.addElement(date);
		}
	}

	/**
	 * Same steps as the String form, with the year given as an int.
	 */
	public static void getEndDayOfMonth(int year, Vector dateV) {

		for (int i = 1; i <= 12; i++) {
			int day = 31;
			if (i == 2) {
				if (IsLeapYear(year)) {
					day = 29;
				} else {
					day = 28;
				}
			} else {
				if (i == 4 || i == 6 || i == 9 || i == 11) {
					day = 30;
				}
			}
			String date = setDate(year, i, day);
			dateV.addElement(date);
		}
	}

	/**
	 * Last day of the same month one year back; February's length comes from that earlier year, so
	 * 2025-02-10 gives 2024-02-29.
	 */
	public static String getLastYearDayOfMonth(String cur_date) {
		int year = Integer.parseInt(GetCurrentYear(cur_date)) - 1;
		int month = Integer.parseInt(GetCurrentMonth(cur_date));
		int day = 31;
		switch (month) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			day = 31;
			break;
		case 2:
			if (IsLeapYear(year)) {
				day = 29;
			} else {
				day = 28;
			}
			break;
		case 4:
		case 6:
		case 9:
		case 11:
			day = 30;
			break;
		}

		return setDate(year, month, day);
	}

	public static String getLastYearDay(String date) {
		int year = Integer.parseInt(GetCurrentYear(date));
		int month = Integer.parseInt(GetCurrentMonth(date));
		int day = Integer.parseInt(GetCurrentDay(date));
		int last_year = year - 1;

		String last_date = "";
		// 29 February has no match in the year before, so it maps to 28 February: 2024-02-29 gives
		// 2023-02-28; other dates keep their month and day.
		if (IsLeapYear(year) && month == 2 && day == 29) {
			last_date = setDate(last_year, month, 28);
		} else {
			last_date = setDate(last_year, month, day);
		}
		return last_date;
	}

	/**
	 * Lists every day of the month as yyyy-MM-dd. month must be 1 to 12 because it indexes the day
	 * tables directly. (2024, 2) gives 29 strings ending with 2024-02-29.
	 */
	public static String[] getMonthDays(int year, int month) {
		int[] LeapMonthDays = { 31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
		int[] MonthDays = { 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
		int days;
		if (IsLeapYear(year)) {
			days = LeapMonthDays[month - 1];
		} else {
			days = MonthDays[month - 1];
		}
		Vector dateV = new Vector();
		String date = year + "-"
				+ ((month < 10) ? "0" + month : "" + month) + "-";
		for (int i = 1; i <= days; i++) {
			dateV.addElement(date + ((i < 10) ? "0" + i : "" + i));
		}
		String[] dateS = new String[dateV.size()];
		dateV.copyInto(dateS);
		return dateS;
	}

	/************************************************************************************************
	 * 公式 说明：对于输入的日期进行加减操作
	 * 参数 <p>str_date： 字符日期，1997-1-18
	 * <p>add_mode: <br> 0：代表加一年
	 * <br>1：代表加一月
	 * <br>2：代表加一天
	 * <p>add_event: 加减的数据，负数为减。
	 * 返回 返回一个新的日期
	 ***********************************************************************************************/
	public static String addDate(String str_date, int add_mode, int add_event) {
		// Same steps as StrDateAdd: mode 0 adds years, 1 months and 2 days, any other mode leaves
		// the date unchanged, and a parse failure gives null.
		Calendar cd = Calendar.getInstance();

		try {
			SimpleDateFormat formatter;
			formatter = new SimpleDateFormat("yyyy-MM-dd");
			Date strDate = formatter.parse(str_date);
			cd.setTime(strDate);
			if (add_mode == 0) {
				cd.add(Calendar.YEAR, add_event);
			} else if (add_mode == 1) {
				cd.add(Calendar.MONTH, add_event);
			} else if (add_mode == 2) {
				cd.add(Calendar.DAY_OF_MONTH, add_event);
			}
			strDate = cd.getTime();
			return formatter.format(strDate);
		} catch (Exception e) {
			e.getMessage();
			return null;
		}
	}

	/************************************************************************************************
	 * 公式 说明：对于输入的字符串日期进行日的加减操作
	 * 参数 <p>str_date： 字符日期，1997-1-18
	 * <p>add_event: 加减的数据，负数为减。
	 * 返回 返回一个新的日期
	 ***********************************************************************************************/
	public static String addDate(String str_date, int add_event) {
		// Day arithmetic only: addDate("2024-02-28", 2) gives 2024-03-01.
		return addDate(str_date, 2, add_event);
	}

	/************************************************************************************************
	 * 公式 说明：对于输入的字符串日期进行格式化
	 * 参数 <p>str_date： 字符日期，格式 yyyy-mm-dd
	 * 返回 返回一个新的日期
	 ***********************************************************************************************/
	public static String FormatStrDate(String str_date) {

		SimpleDateFormat formatter;
		formatter = new SimpleDateFormat("yyyy-mm-dd");
		try {
			Date strDate = formatter.parse(str_date);
			return formatter.format(strDate);
		} catch (Exception e) {
			e.getMessage();
			return null;
		}
	}

	/************************************************************************************************
	 * 公式 说明：对于输入的日期按给定格式进行格式化
	 * 参数 <p>format： 目标格式
	 * <p>str_date： 字符日期，格式 yyyy-MM-dd
	 * 返回 返回一个新的日期
	 ***********************************************************************************************/
	public static String formatDate(String format, String str_date) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		// The target pattern is built before the try, so an invalid pattern throws
		// IllegalArgumentException to the caller; only a parse failure gives null.
		SimpleDateFormat formatter2 = new SimpleDateFormat(format);
		try {
			Date strDate = formatter.parse(str_date);
			return formatter2.format(strDate);
		} catch (Exception e) {
			e.getMessage();
			return null;
		}
	}

	/**
	 * 得到从1970年开始到现在的毫秒数
	 */
	public static String GetCurrentTimeLong() {
		// Returns the epoch milliseconds as a decimal string, which CanLogin reads back with
		// Long.parseLong.
		Date date = new Date();
		return String.valueOf(date.getTime());
	}

	/**
	 * 计算上次登录时间，判断是否能再次登录,interval表示相隔的分钟数
	 * 如果返回值为true,表示可以再次登录,false表示不能再次登录
	 */
	public static boolean CanLogin(String interval, String time) {
		boolean flag = true;
		// time holds epoch milliseconds as a string; the difference is cut to whole minutes, so 90
		// seconds counts as 1.
		long t = Long.parseLong(GetCurrentTimeLong()) - Long.parseLong(time);

		// 转换成分钟数
		t = t / 1000 / 60;
		// The result is false once the absolute difference in minutes exceeds interval, in either
		// direction, and true otherwise. With interval 1, 90 seconds gives t = 1 and true, and 120
		// seconds gives 2 and false. Non-numeric strings throw NumberFormatException.
		if (t > Long.parseLong(interval) || (-1 * t) > Long.parseLong(interval)) {
			flag = false;
		}

		return flag;
	}

	public static void main(String[] args) {


		// Prints the current epoch milliseconds, then CanLogin for a fixed timestamp with a
		// one-minute interval.
		System.out.println(GetCurrentTimeLong());

		System.out.println(CanLogin("1", "1376896983312"));

	}
}
