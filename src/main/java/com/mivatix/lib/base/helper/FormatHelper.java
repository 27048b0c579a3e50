/*
 * Turns millisecond timestamps, amounts and time spans into display strings, many with Chinese
 * unit text, and parses date strings back into timestamps. Each method passes its value to one of
 * the shared static SimpleDateFormat or DecimalFormat instances, or builds the text with
 * String.format. Some methods chain two formatters, parsing with the full date-time pattern and
 * reformatting with a shorter one. Spanned results make the unit after a number smaller. Every
 * formatter is built once when the class loads, so it keeps the default locale of that moment.
 */
package com.mivatix.lib.base.helper;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 格式化 Helper FormatHelper
 */
public class FormatHelper {

    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    private static SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private static SimpleDateFormat sdfTime = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
    /**
     * MM-dd HH:mm
     */
    private static SimpleDateFormat sdfNoYear = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
    /**
     * yyyy-MM-dd HH:mm
     */
    private static SimpleDateFormat sdfNoSecond = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    /**
     * yyyy年MM月dd日 HH:mm
     */
    private static SimpleDateFormat sdfChina = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.getDefault());
    private static SimpleDateFormat sdfMDHM = new SimpleDateFormat("MM月dd日 HH:mm", Locale.getDefault());
    private static SimpleDateFormat sdfDateNoYear = new SimpleDateFormat("MM-dd", Locale.getDefault());
    private static SimpleDateFormat sdfDateNoYearSlant = new SimpleDateFormat("MM/dd", Locale.getDefault());
    private static SimpleDateFormat sdfTimeNoSecond = new SimpleDateFormat("HH:mm", Locale.getDefault());
    private static SimpleDateFormat sdfHomeParkStartTime = new SimpleDateFormat("MM月dd日 HH:mm 开始", Locale.getDefault());
    private static SimpleDateFormat sdfHomeParkEndTime = new SimpleDateFormat("MM月dd日 HH:mm 结束", Locale.getDefault());
    private static SimpleDateFormat sdfFansCreateTime = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
    private static SimpleDateFormat sdfPunchTime = new SimpleDateFormat("MMdd", Locale.getDefault());
    private static SimpleDateFormat sdfMillionSecondsTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
    private static SimpleDateFormat sdfDateDot = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
    /**
     * 数字格式转换
     */
    private static DecimalFormat decimalFormat = new DecimalFormat("0.##");
    /**
     * A '#' digit drops trailing zeros while a '0' digit keeps them, so this pattern gives "2" for
     * 2.0 and "2.5" for 2.46, while moneyDecimalFormat gives "2.00" for 2.
     */
    private static DecimalFormat oneDecimalFormat = new DecimalFormat("0.#");
    private static DecimalFormat moneyDecimalFormat = new DecimalFormat("0.00");
    /**
     * The leading comma groups integer digits in threes: 1234567.891 gives "1,234,567.89" where
     * the default locale uses comma and point.
     */
    private static DecimalFormat groupDecimalFormat = new DecimalFormat(",##0.##");
    /**
     * The '+' is a literal prefix, and a negative value would get the minus sign in front of it,
     * which is why the signed methods below send negatives to decimalFormat.
     */
    private static DecimalFormat positionDecimalFormat = new DecimalFormat("+0.##");
    private static DecimalFormat rateFormat = new DecimalFormat("0.#");
    /**
     * Always ten decimals: 0.5 gives "0.5000000000".
     */
    private static DecimalFormat rewardFormat = new DecimalFormat("0.0000000000");
    /**
     * 时间格式
     */
    public static String YMDHMS = "yyyy-MM-dd HH:mm:ss";
    public static String YMDHM = "yyyy-MM-dd HH:mm";


    /**
     * Keeps at most two decimals and drops trailing zeros: 3.10 gives "3.1" and 3.0 gives "3".
     */
    public static String formatMoney(double money) {
        return decimalFormat.format(money);
    }

    /**
     * 保留两位小数的金额格式
     *
     * @param money
     * @return
     */
    public static String formatMoneyIncludeDecimal(double money) {
        return moneyDecimalFormat.format(money);
    }

    public static String formatMoneyNoZero(float money) {
        // Formats with exactly two decimals, then cuts a ".00" tail: 3 gives "3.00" and then "3",
        // while 3.5 stays "3.50" because only an all-zero fraction is removed.
        String temp = moneyDecimalFormat.format(money);
        if (temp.endsWith(".00")) {
            return temp.substring(0, temp.indexOf(".00"));
        }
        return temp;
    }

    public static String formatOneDecimal(double money) {
        return oneDecimalFormat.format(money);
    }

    public static String formatMDHM(long time) {
        // DateFormat.format(Object) reads a Number as epoch milliseconds, so the long needs no
        // Date wrapper here or in the other long-taking methods that pass it directly.
        return sdfMDHM.format(time);
    }

    public static String formatDateTime(long time) {
        return sdf.format(new Date(time));
    }

    public static String formatDateTime(String time) {
        try {
            // The string must hold decimal epoch milliseconds; if it is null or not numeric,
            // parseLong throws, and any exception turns into an empty string.
            return sdf.format(new Date(Long.parseLong(time)));
        } catch (Exception e) {
            return "";
        }
    }

    public static String formatMillionSeconds(long time) {
        return sdfMillionSecondsTime.format(new Date(time));
    }

    public static String formatDate(long time) {
        return sdfDate.format(new Date(time));
    }

    public static String formatDateDot(long time) {
        return sdfDateDot.format(new Date(time));
    }

    public static String formatTime(long time) {
        return sdfTime.format(new Date(time));
    }

    /**
     * MM-dd HH:mm
     *
     * @param time
     * @return
     */
    public static String formatDateTimeNoYear(long time) {
        return sdfNoYear.format(time);
    }

    public static String formatDateNoYearSlant(long time) {
        return sdfDateNoYearSlant.format(time);
    }

    /**
     * yyyy-MM-dd HH:mm
     *
     * @param time
     * @return
     */
    public static String formatDateTimeNoSecond(long time) {
        return sdfNoSecond.format(time);
    }

    /**
     * yyyy年MM月dd日 HH:mm
     *
     * @param time
     * @return
     */
    public static String formatDateTimeChina(long time) {
        return sdfChina.format(time);
    }

    /**
     * Same rule as the float overload: 12 gives "12" and 12.25 gives "12.25".
     */
    public static String formatMoneyNoZero(double money) {
        String temp = moneyDecimalFormat.format(money);
        if (temp.endsWith(".00")) {
            return temp.substring(0, temp.indexOf(".00"));
        }
        return temp;
    }

    /**
     * yyyy-MM-dd HH:mm:ss 转换为 MM-dd
     *
     * @param orderDeliveryDate
     * @return
     */
    public static String formatOrderDeliveryDate(String orderDeliveryDate) {
        try {
            // Input must match the full yyyy-MM-dd HH:mm:ss pattern, and only month and day are
            // kept. On a ParseException the stack trace is printed and control falls through to
            // the empty-string return.
            return sdfDateNoYear.format(sdf.parse(orderDeliveryDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * yyyy-MM-dd HH:mm:ss 转换为 HH:mm
     *
     * @param orderDeliveryTime
     * @return
     */
    public static String formatOrderDeliveryTime(String orderDeliveryTime) {
        try {
            // Same parse step as formatOrderDeliveryDate, keeping only hour and minute.
            return sdfTimeNoSecond.format(sdf.parse(orderDeliveryTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 开始时间
     *
     * @param time
     * @return
     */
    public static String formatHomeParkStartTime(long time) {
        return sdfHomeParkStartTime.format(time);
    }

    /**
     * 结束时间
     *
     * @param time
     * @return
     */
    public static String formatHomeParkEndTime(long time) {
        return sdfHomeParkEndTime.format(time);
    }

    public static String formatOneDecimalOr(double money) {
        String temp = oneDecimalFormat.format(money);
        if (temp.endsWith(".0")) {
            return temp.substring(0, temp.indexOf(".0"));
        }
        return temp;
    }

    public static String formatMoney(float money) {
        return decimalFormat.format(money);
    }

    public static String formatMoneyGroup(float money) {
        return groupDecimalFormat.format(money);
    }

    public static String formatMoneyIncludeDecimal(float money) {
        return moneyDecimalFormat.format(money);
    }

    public static String formatFansCreateTime(long time) {
        return sdfFansCreateTime.format(time);
    }

    public static String formatReward(double money) {
        return rewardFormat.format(money);
    }

    public static String formatPunchTime(long time) {
        return sdfPunchTime.format(time);
    }

    /**
     * 将秒级时间戳转换为 yyyy-MM-dd
     *
     * @param time
     * @return
     */
    public static String formatDateDotSecond(Long time) {
        if (time == null) {
            return "";
        } else {
            // The Long holds seconds, so it is multiplied by 1000 to get milliseconds. The null
            // check comes first so that unboxing never meets null.
            return sdfDate.format(new Date(time * 1000));
        }

    }

    /**
     * 剩余时间（天、小时）
     *
     * @param startTime
     * @param endTime
     * @return
     */
    public static String formatRemainTime(long startTime, long endTime) {
        // A span of zero or less reports "0天" instead of a negative count.
        if (startTime >= endTime) {
            return "0天";
        }
        long remainTime = endTime - startTime;
        // For a span of 90,000,000 ms the day count is 1 (86,400,000 ms per day) and the remaining
        // 3,600,000 ms is 1 hour, which gives "1天1小时". Minutes are dropped, and the day part is
        // left out when it is zero.
        long day = remainTime / (24 * 3600 * 1000);
        long hour = (remainTime % (24 * 3600 * 1000)) / (3600 * 1000);
        if (day > 0) {
            return String.format(Locale.getDefault(), "%d天%d小时", day, hour);
        } else {
            return String.format(Locale.getDefault(), "%d小时", hour);
        }
    }

    /**
     * 剩余天数
     *
     * @param startTime
     * @param endTime
     * @return
     */
    public static String formatRemainDay(long startTime, long endTime) {
        if (startTime >= endTime) {
            return "0";
        }
        long remainTime = endTime - startTime;
        // Only whole days count, so a span of 1.9 days gives "1".
        long day = remainTime / (24 * 3600 * 1000);
        return String.valueOf(day);
    }

    /**
     * 剩余时间，取最大的非零单位
     *
     * @param startTime
     * @param endTime
     * @return
     */
    public static String formatCouponRemainTime(long startTime, long endTime) {
        // An empty span gives "", not a zero.
        if (startTime >= endTime) {
            return "";
        }
        long remainTime = endTime - startTime;
        // Each unit is computed from the whole span, not from a remainder, and only the largest
        // nonzero unit is shown. For example, 5,400,000 ms has 0 days and then 1 hour, so "1小时" is
        // returned and the extra 30 minutes are dropped; spans under one second end up at the
        // empty string.
        long day = remainTime / (24 * 3600 * 1000);
        if (day > 0) {
            return String.format(Locale.getDefault(), "%d天", day);
        }
        long hour = remainTime / (3600 * 1000);
        if (hour > 0) {
            return String.format(Locale.getDefault(), "%d小时", hour);
        }
        long minute = remainTime / (60 * 1000);
        if (minute > 0) {
            return String.format(Locale.getDefault(), "%d分钟", minute);
        }
        long second = remainTime / 1000;
        if (second > 0) {
            return String.format(Locale.getDefault(), "%d秒", second);
        }
        return "";
    }

    public static String formatTwoNumber(int number) {
        // Pads to at least two digits: 7 gives "07", and 123 stays "123".
        return String.format(Locale.getDefault(), "%02d", number);
    }

    /**
     * 根据 毫秒数 获得时间 (小时:分钟:秒)
     *
     * @param ms 毫秒
     * @return 小时:分钟:秒
     */
    public static String getRemainTime(long ms) {
        if (ms < 0) {
            return "";
        }
        // Seconds and minutes wrap at 60 but hours do not wrap at 24. For example, 90,061,000 ms
        // is 90,061 s, which gives 1 s, 1,501 minutes mod 60 = 1, and 25 hours, so the result is
        // "25:01:01".
        int sec = (int) ((ms / 1000) % 60);
        int min = (int) ((ms / 1000 / 60) % 60);
        int hour = (int) ((ms / 1000 / 3600));
        return String.format(Locale.getDefault(), "%d:%02d:%02d", hour, min, sec);
    }

    /**
     * 超过一分钟显示 小时:分钟，否则显示秒数
     *
     * @param time 毫秒
     * @return
     */
    public static String getRemindTimeNoSecond(long time) {
        long seconds = time / 1000;
        int sec = (int) (seconds % 60);
        int min = (int) ((seconds / 60) % 60);
        int hour = (int) ((seconds / 3600));
        // Above one minute the result is hours and minutes with no seconds, otherwise it is
        // seconds with an "s" suffix. For example, 125,000 ms gives "00:02" and 45,000 ms gives
        // "45s".
        if (time > 60 * 1000) {
            return String.format(Locale.getDefault(), "%02d:%02d", hour, min);
        } else {
            return String.format(Locale.getDefault(), "%02ds", sec);
        }
    }

    /**
     * String类型转换date
     *
     * @param date
     * @param format
     * @return
     */
    public static long getStringToDate(String date, String format) {
        // This constructor uses the default locale. If parsing fails, d still holds the time of
        // the call, so the current moment is returned instead of an exception.
        DateFormat sdf = new SimpleDateFormat(format);
        Date d = new Date();
        try {
            d = sdf.parse(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return d.getTime();
    }

    /**
     * 带符号，保留两位小数的数字格式
     * @param number
     * @return
     */
    public static String formatSymbol(float number) {
        // Non-negative values get a plus sign: 3.5 gives "+3.5" and 0 gives "+0". Negative values
        // keep their own minus sign through decimalFormat, so -2.25 gives "-2.25".
        if (number >= 0) {
            return positionDecimalFormat.format(number);
        } else {
            return decimalFormat.format(number);
        }
    }

    public static String formatSymbol(double number) {
        if (number >= 0) {
            return positionDecimalFormat.format(number);
        } else {
            return decimalFormat.format(number);
        }
    }


    public static CharSequence formatShareProfitReward(float reward) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String rewardStr = FormatHelper.formatMoney(reward);
        builder.append(rewardStr).append("元");
        // The span starts where the number ends and runs to the end of the builder, so only "元" is
        // set to 12 dip (the true flag means density-independent). For "8.5元" it covers index 3 to
        // 4.
        builder.setSpan(new AbsoluteSizeSpan(12, true), rewardStr.length(), builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return builder;
    }

    public static CharSequence formatShareProfitFans(long fans) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String fansStr = String.valueOf(fans);
        builder.append(fansStr).append("人");
        // Same layout as formatShareProfitReward, with "人" after the count as the smaller part.
        builder.setSpan(new AbsoluteSizeSpan(12, true), fansStr.length(), builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return builder;
    }


    public static String formatRewardRecordPrice(float price) {
        // Same sign rule as formatSymbol: 5 gives "+5" and -5 gives "-5".
        if (price >= 0) {
            return positionDecimalFormat.format(price);
        } else {
            return decimalFormat.format(price);
        }
    }

    public static String formatPriceRate(float rate) {
        return rateFormat.format(rate);
    }

    /**
     * 对于大于一亿与一万的分别处理
     * @param money
     * @return
     */
    public static String formatBigUnit(double money){
        // The checks are strict, so exactly 1e4 stays "10000". For 250,000,000 the value becomes
        // 2.5, then "2.50", and since only ".00" is trimmed the result is "2.50亿". For 123,456 the
        // value becomes 12.3456, which gives "12.35万".
        if (money > 1e8) {
            return formatMoneyNoZero(money / 1e8) + "亿";
        } else if (money > 1e4) {
            return formatMoneyNoZero(money / 1e4) + "万";
        }
        return "" + formatMoneyNoZero(money);
    }
}
