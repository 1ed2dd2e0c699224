package com.lantator.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts: the star sign of a birthdate, and how long ago a time was.
 */
public class DateUtils {

    private static final String[] ASTRO = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
            "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
    // the first day of each month's second sign
    private static final int[] ASTRO_DAYS = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    /**
     * The star sign of a "yyyy-MM-dd" birthdate, or "" when it cannot be read.
     */
    public static String getAstro(String birthdate) {
        try {
            String[] parts = birthdate.split("-");
            int month = Integer.parseInt(parts[1]);
            int day = Integer.parseInt(parts[2].substring(0, 2));
            if (month < 1 || month > 12 || day < 1 || day > 31) {
                return "";
            }
            return day < ASTRO_DAYS[month - 1] ? ASTRO[month - 1] : ASTRO[month];
        } catch (RuntimeException e) {
            return "";
        }
    }

    /**
     * How long ago time (in pattern, "yyyy-MM-dd HH:mm:ss" when null) was: 刚刚, n分钟前, n小时前,
     * n天前, or its date after 30 days; time itself when it cannot be read.
     */
    public static String formatDisplayTime(String time, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern == null ? "yyyy-MM-dd HH:mm:ss" : pattern, Locale.CHINA);
        Date date;
        try {
            date = format.parse(time);
        } catch (ParseException | RuntimeException e) {
            return time;
        }
        long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        } else if (minutes < 30 * 24 * 60) {
            return minutes / (24 * 60) + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }
}
