/*
 * Parses a JSON limit configuration with Gson and answers two questions from it: whether an
 * accumulated play total is still under the weekday or weekend cap, and whether a clock time falls
 * inside the allowed daily window. The caps are stored in minutes and compared after conversion to
 * seconds. The window bounds are compared as minutes since midnight.
 */
package selnofen;

import com.google.gson.Gson;

import java.util.Calendar;

public class TimeLimitUtils {
    public static final String TAG = "TimeLimitUtils";
    private LimitModel timeLimit;

    public static int TIMELIMITTYPE;
    public static final int TIMELIMITTYPE_OK = 0;
    public static final int TIMELIMITTYPE_NOTIME = -2;
    public static final int TIMELIMITTYPE_OUT_AREA = -3;

    /**
     * Gson fills these fields by name, so JSON keys must match the field names; absent keys leave
     * ints at 0 and objects null.
     */
    static class LimitModel {
        static class AreaObject {
            static class AreaLimit {
                private int hour;
                private int minute;


                public int getHour() {
                    return hour;
                }

                public void setHour(int hour) {
                    this.hour = hour;
                }

                public int getMinute() {
                    return minute;
                }

                public void setMinute(int minute) {
                    this.minute = minute;
                }
            }
            private AreaLimit morning;
            private AreaLimit night;

            public AreaLimit getMorning() {
                return morning;
            }

            public void setMorning(AreaLimit morning) {
                this.morning = morning;
            }

            public AreaLimit getNight() {
                return night;
            }

            public void setNight(AreaLimit night) {
                this.night = night;
            }
        }
        private AreaObject playTimeAreaLimit;

        private int shiWanTotalTime;

        public int getShiWanTotalTime() {
            return shiWanTotalTime;
        }

        public void setShiWanTotalTime(int shiWanTotalTime) {
            this.shiWanTotalTime = shiWanTotalTime;
        }
        /**
         * 周一至周五 限制时长（分钟）
         */
        private int weekdayTotalTimeLimit;

        /**
         * 周六周日 限制时长（分钟）
         */
        private int weekEndTotalTimeLimit;
    }


    /**
     * A config without playTimeAreaLimit leaves that field null, and isInTimeArea then throws
     * NullPointerException.
     */
    public TimeLimitUtils(String baseLimitStr) {
        Gson gson = new Gson();
        timeLimit = gson.fromJson(baseLimitStr, LimitModel.class);
    }

    public int getShiWanLimit(){
        return timeLimit.getShiWanTotalTime();
    }

    /*
    *
    * 检查是否超限
    *
    *
    * */
    boolean checkTotalTimeLimit(int currentTotalTime, boolean isWeekDay) {
        // True while still under the cap; with a weekday cap of 90 the limit is 5400, so 5399
        // passes and 5400 fails.
        return currentTotalTime < getCurrentLimitTime(isWeekDay);
    }

    /*
        限制时长获取（配置的分钟数乘以 60）
    *
    *
    *
    * */
    public int getCurrentLimitTime(boolean isWeekDay) {
        // Example: weekEndTotalTimeLimit 120 gives 7200. A cap of 0 makes checkTotalTimeLimit
        // false for every non-negative total.
        int totalTimeLimit = isWeekDay ? timeLimit.weekdayTotalTimeLimit : timeLimit.weekEndTotalTimeLimit;
        return totalTimeLimit * 60;
    }

    /*
    *
    * 当前时间限制检查
    *
    *
    * */
    public boolean isInTimeArea() {
        // Uses the device's default time zone and the 24-hour field.
        Calendar calendar = Calendar.getInstance();
        return isInTimeArea(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
    }

    /*
    *
    *  时间范围检查
    *
    *
    * */
    public boolean isInTimeArea(int currentHour, int currentMinute) {
        int morningTime = timeLimit.playTimeAreaLimit.morning.hour * 60 + timeLimit.playTimeAreaLimit.morning.minute;
        int eveningTime = timeLimit.playTimeAreaLimit.night.hour * 60 + timeLimit.playTimeAreaLimit.night.minute;
        int currentTime = currentHour * 60 + currentMinute;
        // Half-open window: morning 8:00 is 480 and night 22:00 is 1320, so 21:59 (1319) is inside
        // and 22:00 is not; if night is not after morning, the result is always false.
        return currentTime >= morningTime && currentTime < eveningTime;
    }

}
