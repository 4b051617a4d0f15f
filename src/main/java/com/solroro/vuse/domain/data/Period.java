package com.solroro.vuse.domain.data;

import java.util.Calendar;
import java.util.Date;

/**
 * Period class that converts seconds to periods of time
 */
public enum Period {

    /**
     * The first value is the span in seconds and the second the nominal day count. They need not
     * match exactly: ONE_MONTH is 2629740 s, about 30.44 days, against 30.
     */
    ONE_MONTH(2629740, 30),
    THREE_MONTHS(7776000, 90),
    SIX_MONTHS(15550000, 180),
    ONE_YEAR(31540000, 365);

    // use double instead of float for more accuracy
    private double mSeconds;
    public int mDays;

    Period(double seconds, int days) {
        mSeconds = seconds;
        mDays = days;
    }

    /**
     * Returns the start of the day on which the given period began, counted back from the timestamp
     *
     * @param timestamp current time location time
     * @param period the period of which you want to return from the current timestamp
     */
    public static long getPeriodStartDate(long timestamp, Period period) {
        // Timestamps here are in seconds. The period length is subtracted, then the result is
        // snapped to the start of that local day.
        return setDateToBeginningOfDay(Math.round(timestamp - period.mSeconds));
    }

    /**
     * Sets the time to be at the beginnings of the day
     *
     * @param timestamp the timestamp of which day you want the values at the beginning
     */
    public static long setDateToBeginningOfDay(long timestamp) {
        // convert the long to a calendar
        Calendar calendar = Calendar.getInstance();
        // get the timestamp for the current day at midnight
        calendar.setTime(new Date(timestamp * 1000));
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        // Seconds are set to 1, so the result is one second past local midnight. Leftover
        // milliseconds are discarded by the division by 1000.
        calendar.set(Calendar.SECOND, 1);
        return calendar.getTimeInMillis() / 1000;
    }

    /**
     * Checks if the current Period fills the passed number of days
     *
     * @param daysInAPeriod the number of days in a period
     */
    public boolean fills(int daysInAPeriod) {
        return this.mDays == daysInAPeriod;
    }

    /**
     * Checks if the current Period fills the passed oldest timestamp and most recent timestamp
     *
     * @param oldest the oldest timestamp
     * @param recent the mose recent timestamp
     */
    public boolean fills(long oldest, long recent) {
        // The capped day count makes any span of mDays or more fill the period.
        return this.mDays == getDaysInPeriodWithCeiling(oldest, recent);
    }

    /**
     * Returns the number of days between the given oldest timestamp and most recent timestamp,
     * rounded up and capped at the number of days in this period
     *
     * @param oldest the oldest timestamp
     * @param recent the most recent timestamp
     */
    public long getDaysInPeriodWithCeiling(long oldest, long recent) {
        // Converting to double in case the period is shorter than 1 day
        long difference = (long)Math.ceil(Math.abs(oldest - recent) / 86400.0);
        // Example: a 400-day span on ONE_YEAR returns 365.
        if(difference > this.mDays){ difference = this.mDays; }
        return difference;
    }

    /**
     * Returns the date of this Periods start given the current time
     *
     * @param currentTime current time location time
     */
    public long getPeriodStartDate(long currentTime) {
        return getPeriodStartDate(currentTime, this);
    }

}
