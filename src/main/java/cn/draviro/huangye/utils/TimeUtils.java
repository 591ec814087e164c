/*
 * Formats and parses times with the pattern yyyy-MM-dd HH:mm:ss in the China locale, and turns a
 * parsed time into relative text. friendly_time parses the text, counts calendar days to now with
 * daysBetween, and picks a phrase by that count. It takes minutes or hours from the exact gap. Its
 * strings come from the application's resources, so it needs a running application.
 */
package cn.draviro.huangye.utils;

import android.content.Context;

import cn.draviro.huangye.HuangYeApplication;
import cn.draviro.huangye.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化
 */
public class TimeUtils {

    /** yyyy-MM-dd HH:mm:ss */
    private static final SimpleDateFormat DEFAULT_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    /** yyyy-MM-dd */
    public static final SimpleDateFormat DATE_FORMAT_DATE = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    private TimeUtils() {
    }

    /**
     * 毫秒时间按 format 格式化
     */
    public static String getTime(long timeInMillis, SimpleDateFormat format) {
        return format.format(new Date(timeInMillis));
    }

    /**
     * 毫秒时间转为 yyyy-MM-dd HH:mm:ss
     */
    public static String toDateStringType(long timeInMillis) {
        return getTime(timeInMillis, DEFAULT_DATE_FORMAT);
    }

    /**
     * 解析 yyyy-MM-dd HH:mm:ss, 格式不符时为 null
     */
    public static Date toDate(String date) {
        try {
            // Parsing stops at the end of the pattern, so text after the seconds is ignored.
            return DEFAULT_DATE_FORMAT.parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 友好的时间显示: 刚刚, x分钟前, x小时前 (当天), 昨天, 前天, x天前 (十天内), 否则 yyyy-MM-dd.
     * A time that does not parse gives "".
     */
    public static String friendly_time(String date) {
        Date time = toDate(date);
        if (time == null) {
            return "";
        }
        Context context = HuangYeApplication.getInstance();
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(time);

        int days = daysBetween(then, now);
        // Zero or fewer days means today. A time in the future also lands here; its minute count
        // is negative and shows as time_just_now.
        if (days <= 0) {
            // Milliseconds are truncated to whole minutes: 59 s gives 0 (just now); 3 h 20 min
            // gives 200 min, which shows as 3 hours.
            long minutes = (now.getTimeInMillis() - then.getTimeInMillis()) / 60000;
            if (minutes < 1) {
                return context.getString(R.string.time_just_now);
            } else if (minutes < 60) {
                return context.getString(R.string.time_minutes_ago, (int) minutes);
            }
            return context.getString(R.string.time_hours_ago, (int) (minutes / 60));
        } else if (days == 1) {
            return context.getString(R.string.time_yesterday);
        } else if (days == 2) {
            return context.getString(R.string.time_day_before_yesterday);
        } else if (days <= 10) {
            // e.g. 3 days back shows time_days_ago with 3; 11 or more days fall through to the
            // bare date.
            return context.getString(R.string.time_days_ago, days);
        }
        return DATE_FORMAT_DATE.format(time);
    }

    /**
     * Calendar days from the day of start to the day of end, negative when end is earlier.
     */
    private static int daysBetween(Calendar start, Calendar end) {
        Calendar s = (Calendar) start.clone();
        Calendar e = (Calendar) end.clone();
        for (Calendar c : new Calendar[]{s, e}) {
            // Both copies are moved to noon so the time of day drops out, e.g. 23:50 yesterday to
            // 00:10 today counts as 1 day although only 20 minutes pass.
            c.set(Calendar.HOUR_OF_DAY, 12);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
        }
        // The day is 86400000 ms; rounding absorbs a day that is an hour shorter or longer, such
        // as one with a daylight-saving change.
        return (int) Math.round((e.getTimeInMillis() - s.getTimeInMillis()) / 86400000.0);
    }
}
