/*
 * Pins DateOper's static helpers, which take and return dates as text such as yyyy-MM-dd, to fixed
 * expected values: date parts and weekdays, day counts, leap years and period ends, date
 * arithmetic, month comparisons, format conversions, lists of periods and a login time window. Bad
 * input gives a different marker per method (null, -1 or 0), and each failure assertion records
 * which one.
 */
package com.dorsavik.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

public class DateOperTest {

	@Test
	public void datePartsAndWeekday() {
		assertEquals("2024", DateOper.GetCurrentYear("2024-03-05"));
		assertEquals("3", DateOper.GetCurrentMonth("2024-03-05"));
		assertEquals("5", DateOper.GetCurrentDay("2024-03-05"));
		assertEquals("星期二", DateOper.getWeekDay("2024-03-05"));
		// Tuesday gives 3, which fits a numbering where Sunday is 1.
		assertEquals(3, DateOper.getDayOfWeek("2024-03-05"));
		assertNull(DateOper.getWeekDay("2024/03/05"));
		assertEquals(-1, DateOper.getDayOfWeek("bad"));
	}

	@Test
	public void dayCounts() {
		assertEquals(30, DateOper.date_cnt_360("2020-01-31", "2020-03-01"));
		// February 2024 has 29 real days, yet 28 is expected, so the 365-day count leaves out 29
		// February.
		assertEquals(28, DateOper.date_cnt_365("2024-02-01", "2024-03-01"));
		// The plain count is end minus start, 9 here, with neither date counted twice.
		assertEquals(9, DateOper.GetDateCount("2024-01-01", "2024-01-10"));
		assertEquals(0, DateOper.GetDateCount("bad", "2024-01-10"));
		// The first time minus the second: 00:01:30 less 00:00:00 is 90 seconds.
		assertEquals(90, DateOper.SecondCount("2024-01-01 00:01:30", "2024-01-01 00:00:00"));
		// Unlike GetDateCount, both ends count here: 1 to 10 January gives 10, not 9.
		assertEquals(10, DateOper.GetEffectDate("2024-01-01", "2024-01-10", "2024-01-01", "2024-12-31"));
		// An empty end date runs to the period end, so 1 to 31 December inclusive gives 31.
		assertEquals(31, DateOper.GetEffectDate("2024-12-01", "", "2024-01-01", "2024-12-31"));
	}

	@Test
	public void leapYearsAndPeriodEnds() {
		// 1900 is divisible by 100 but not 400, so it is not a leap year, while 2000 is.
		assertFalse(DateOper.IsLeapYear(1900));
		assertTrue(DateOper.IsLeapYear(2000));
		assertEquals(2, DateOper.HasLeapYears("2020-01-01", "2024-12-31"));
		// A range that starts on 29 February itself is expected to count no leap years.
		assertEquals(0, DateOper.HasLeapYears("2024-02-29", "2024-12-31"));
		assertTrue(DateOper.IsEndOfMonth("2024-02-29"));
		assertFalse(DateOper.IsEndOfMonth("2024-02-28"));
		assertTrue(DateOper.IsEndOfQuarter("2024-09-30"));
		assertTrue(DateOper.IsEndOfQuarter("2024-12-31"));
		assertFalse(DateOper.IsEndOfQuarter("2024-12-30"));
		assertTrue(DateOper.IsEndOfYear("2024-12-31"));
		assertFalse(DateOper.IsEndOfYear("2024-11-30"));
		assertEquals(29, DateOper.EndDayOfMonth("2024-02-10"));
		assertEquals(28, DateOper.EndDayOfMonth("2023-02-10"));
	}

	@Test
	public void arithmetic() {
		// Adding from 31 January must land on 29 February, the last day of the shorter month,
		// rather than roll into March.
		assertEquals("2024-02-29", DateOper.StrDateAdd("2024-01-31", 1, 1));
		assertEquals("2024-01-01", DateOper.addDate("2023-12-31", 1));
		// 23:50 plus 15 minutes crosses midnight into the next day.
		assertEquals("2024-01-02 00:05:00", DateOper.DateMinuteAdd("2024-01-01 23:50:00", 15));
		assertNull(DateOper.StrDateAdd("bad", 2, 1));
	}

	@Test
	public void monthComparisons() {
		assertEquals(0, DateOper.MonthsOfDays("2024-01-31", "2024-02-29", 1));
		assertEquals(1, DateOper.MonthsOfDays("2024-01-15", "2024-02-20", 1));
		assertEquals(-1, DateOper.MonthsOfDays("2024-01-15", "2024-02-10", 1));
		// 3 equals (2024-2023)*12 + (2-11), so the day fields do not change this result.
		assertEquals(3, DateOper.CountMonthsOfDate("2023-11-30", "2024-02-01"));
		// A year that is not numeric gives -1.
		assertEquals(-1, DateOper.CountMonthsOfDate("abcd-11-30", "2024-02-01"));
	}

	@Test
	public void periodBounds() {
		assertEquals("2024-02-29", DateOper.getMonthDate("2024-02-10"));
		assertEquals("2024-02-29", DateOper.getPreMonthDate("2024-03-15"));
		assertEquals("2024-02-01", DateOper.getPreMonthBegDate("2024-03-31"));
		// 29 February has no match in 2023, so the result is clamped to the 28th.
		assertEquals("2023-02-28", DateOper.getLastYearDay("2024-02-29"));
		// Gives the last day of the same month one year earlier, 29 in leap 2024.
		assertEquals("2024-02-29", DateOper.getLastYearDayOfMonth("2025-02-10"));
	}

	@Test
	public void conversions() {
		assertEquals("2024-03-05", DateOper.TranslateDate("20240305"));
		assertEquals("2024-03-05", DateOper.TranslateDate("2024/03/05"));
		assertEquals("20240305", DateOper.ChangeDateToYYYYMMDD("2024-03-05"));
		assertEquals("090507", DateOper.ChangeTimeToHHMMSS("09:05:07"));
		assertNull(DateOper.ChangeTimeToHHMMSS("bad"));
		assertEquals("2024年03月05日", DateOper.formatDate("yyyy年MM月dd日", "2024-03-05"));
	}

	@Test
	public void lists() {
		// Daily lists include both end dates and cross the year end.
		assertArrayEquals(new String[] { "2023-12-30", "2023-12-31", "2024-01-01", "2024-01-02" },
				DateOper.divideDate("2023-12-30", "2024-01-02", "D"));
		assertArrayEquals(new String[] { "2024-02-28", "2024-02-29", "2024-03-01" },
				DateOper.divideDate("2024-02-28", "2024-03-01", "D"));
		assertArrayEquals(new String[] { "2023-11", "2023-12", "2024-01" }, DateOper.divideDate("2023-11", "2024-01", "M"));
		// Quarters are written as year-quarter and step from quarter 4 to quarter 1 of the next
		// year.
		assertArrayEquals(new String[] { "2023-4", "2024-1" }, DateOper.divideDate("2023-4", "2024-1", "Q"));
		assertArrayEquals(new String[] { "2023", "2024" }, DateOper.divideDate("2023", "2024", "Y"));
		// The number comes without a leading zero, followed by the unit character.
		assertEquals("5日", DateOper.getSimpleDate("D", "2024-03-05"));
		assertEquals("2季", DateOper.getSimpleDate("Q", "2024-2"));
		String[] days = DateOper.getMonthDays(2024, 2);
		assertEquals(29, days.length);
		assertEquals("2024-02-29", days[28]);
		Vector ends = new Vector();
		// Fills the given Vector in month order, so index 1 is February and index 8 is September.
		DateOper.getEndDayOfMonth("2023", ends);
		assertEquals(12, ends.size());
		assertEquals("2023-02-28", ends.get(1));
		assertEquals("2023-09-30", ends.get(8));
	}

	@Test
	public void canLogin() {
		long now = System.currentTimeMillis();
		// With "1", the current time is accepted, but a time five minutes in the past or the
		// future is not.
		assertTrue(DateOper.CanLogin("1", String.valueOf(now)));
		assertFalse(DateOper.CanLogin("1", String.valueOf(now - 5 * 60 * 1000)));
		assertFalse(DateOper.CanLogin("1", String.valueOf(now + 5 * 60 * 1000)));
	}
}
