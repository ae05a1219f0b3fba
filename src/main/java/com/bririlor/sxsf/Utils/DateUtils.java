/*
 * Reformats timestamp strings in the form yyyy/MM/dd HH:mm:ss. Each method parses the input with
 * the shared DATE_FORMAT_DATE and formats it with a new SimpleDateFormat: one keeps only the date
 * and the other only hours and minutes.
 */
package com.bririlor.sxsf.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    private static final String TYPE_DATE = "yyyy/MM/dd";
    private static final String TYPE_TIME = "HH:mm";
    private static final SimpleDateFormat DATE_FORMAT_DATE = new SimpleDateFormat(
            "yyyy/MM/dd HH:mm:ss");

    /**
     * 时间转换字符串
     *
     * @param beginDate 时间
     */
    public static String formatDateCustom(String beginDate) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(TYPE_DATE);
            Date date = DATE_FORMAT_DATE.parse(beginDate);
            return sdf.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // If the input fails to parse, the stack trace is printed and this fixed text is returned
        // in place of a date.
        return "时间处理异常";
    }

    public static String formatDateTime(String beginDate) {
        try {
            // For example, an input ending in 14:07:09 gives "14:07".
            SimpleDateFormat sdf = new SimpleDateFormat(TYPE_TIME);
            Date date = DATE_FORMAT_DATE.parse(beginDate);
            return sdf.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "时间处理异常";
    }
}
