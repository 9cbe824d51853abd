/*
 * Pins the display rules of the util helpers: MD5 hex text, server times in epoch seconds read as
 * an age or a date, minute-precision time strings, millisecond durations as clock text, and
 * shortened counts and decimals.
 */
package com.cyrolia.show.ui.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {

    @Test
    public void md5IsLowerCaseHexWithLeadingZerosKept() {
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", MD5.md5(""));
        // This digest starts with a zero nibble, so the 32 expected characters show that the
        // leading zero is kept.
        assertEquals("067490e2d67398cb6a014115b08f8f3c", MD5.md5("pw21"));
    }

    @Test
    public void serverTimesReadAsHowLongAgo() {
        long now = System.currentTimeMillis() / 1000;
        assertEquals("刚刚", DataUtils.getStringTime(String.valueOf(now - 30)));
        // 310 s reads as 5 minutes, so each unit count is rounded down.
        assertEquals("5分钟前", DataUtils.getStringTime(String.valueOf(now - 5 * 60 - 10)));
        assertEquals("3小时前", DataUtils.getStringTime(String.valueOf(now - 3 * 3600 - 10)));
        assertEquals("2天前", DataUtils.getStringTime(String.valueOf(now - 2 * 86400 - 10)));
        long old = now - 40 * 86400;
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(old * 1000)),
                DataUtils.getStringTime(String.valueOf(old)));
        assertEquals("", DataUtils.getStringTime(null));
    }

    @Test
    public void pickedTimesParseBackToTheMinute() {
        // Rounded to a whole minute because the string form holds no seconds, so only such a value
        // survives the round trip.
        long minute = System.currentTimeMillis() / 60000 * 60000;
        assertEquals(minute, DataUtils.getStringToLong(DataUtils.getLongToString(minute)));
        assertEquals(0, DataUtils.getStringToLong("tomorrow"));
        // 65999 ms is cut to 1 min 5 s; hours show only when there are any, as 3605000 ms gives
        // 1:00:05.
        assertEquals("01:05", DataUtils.getTime(65999));
        assertEquals("1:00:05", DataUtils.getTime(3605000));
    }

    @Test
    public void countsAndDecimalsShortenForDisplay() {
        assertEquals("9999", StringToInter.InterToString("9999"));
        // 12345 keeps one decimal of the ten-thousand unit, and 20000 drops the .0.
        assertEquals("1.2万", StringToInter.InterToString("12345"));
        assertEquals("2万", StringToInter.InterToString("20000"));
        assertEquals("0", StringToInter.InterToString(""));
        assertEquals("1.5", DvAppUtil.subZeroAndDot("1.50"));
        assertEquals("2", DvAppUtil.subZeroAndDot("2.0"));
        assertEquals("100", DvAppUtil.subZeroAndDot("100"));
    }
}
