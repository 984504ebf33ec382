/*
 * Formats timestamps and durations into display strings and computes date and age differences. It
 * uses lazily created shared SimpleDateFormat instances and millisecond constants ranging from a
 * minute to an approximate month. Some methods take epoch milliseconds and others epoch seconds,
 * so each caller must match the unit its method expects. Relative-time methods read the current
 * clock on every call. Their results come back either as a return value or through a callback that
 * runs before the method returns.
 */
package com.pelmetra.core.util

import android.content.Context
import com.pelmetra.core.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

object CalendarUtil{
    //获得日期格式实例
    private val HHMM by  lazy { SimpleDateFormat("HH:mm")}

    private val MMSS by  lazy { SimpleDateFormat("mm:ss")}

    private val YYYYMMDD by  lazy { SimpleDateFormat("yyyy-MM-dd")}
    private val YYYYMMDDPoint by  lazy { SimpleDateFormat("yyyy.MM.dd")}
    private val YYYYMMDD2 by  lazy { SimpleDateFormat("yyyy年MM月dd日")}
    private val YYYYMMDDHHMMSS by  lazy { SimpleDateFormat("yyyy-MM-dd HH:mm:ss")}
    private val MMDDHHMM by  lazy { SimpleDateFormat("MM-dd日HH:mm")}
    private const val oneMinute = 60 * 1000L//一分钟的毫秒数
    private const val oneHour = 60 * oneMinute//一小时的毫秒数
    private const val oneDay = 24 * oneHour //一天的毫秒数
    private const val oneWeek = 7 * oneDay //一周的毫秒数
    /**
     * A month is fixed at 30 days, so the month and week buckets in the callback formatTime follow
     * this approximation rather than calendar months.
     */
    private const val oneMonth = 30 * oneDay //近似月的毫秒数

    fun formatTime(context: Context, time: Long): String {
        val diff = System.currentTimeMillis()-time
        // Gets the hour of day in the default zone by adding the zone offset, taking the remainder
        // within a day and dividing by an hour. For example, 03:00 UTC with a +8h offset gives
        // hour 11, which selects the second label (under 12).
        val hour = (time + TimeZone.getDefault().getOffset(time)) % oneDay / oneHour
        // Any time no more than a day before now, including future times where diff is negative,
        // gets a period label plus HH:mm. Older times show only yyyy-MM-dd.
        return if(diff <= oneDay) StringBuilder().append(if (hour < 10) { context.getString(R.string.sl_accountquery); "上午" } else if (hour < 12) "中午" else if (hour < 18) "下午" else "晚上").append(HHMM.format(Date(time))).toString()
        else YYYYMMDD.format(Date(time)).toString()
    }


    fun formatTime(context : Context,time : Long,callBack : (String)->Unit) {
        val date = Date()
        val nowMill = date.time
        // Here time is in epoch seconds, so it is scaled to milliseconds. Each bucket bound is
        // inclusive and counts use integer division. For example, 90 minutes ago exceeds oneHour,
        // falls within oneDay, and formats the hour string with 1.
        val dif = (nowMill  - time * 1000)
        val result: String = when {
            dif <= 5 * oneMinute -> //5分钟以内
            context.resources.getString(R.string.sl_just)
            dif <= oneHour -> //60分钟以内
                String.format(context.resources.getString(R.string.sl_minute), dif / oneMinute)
            dif <= oneDay -> //24小时以内
                String.format(context.resources.getString(R.string.sl_hour), dif / oneHour)
            dif <= oneWeek -> //1周以内
                String.format(context.resources.getString(R.string.sl_day), dif / oneDay)
            dif <= oneMonth -> //1月以内
                String.format(context.resources.getString(R.string.sl_week), dif / oneWeek)
            dif <= 365 * oneDay -> //1年以内
                String.format(context.resources.getString(R.string.sl_month), dif / oneMonth)
            else ->  YYYYMMDD2.format(Date(time * 1000)).toString()
        }
        callBack(result)
    }

    fun formatHH(time : Int) : String {
        val nowMill = System.currentTimeMillis()
        // Takes epoch seconds and truncates the remaining time to whole hours, then clamps the
        // result to at least 1. A past expiry or one 90 minutes ahead therefore both give "1".
        val dif = (time * 1000L - nowMill) / oneHour
        return Math.max(dif,1L).toString()
    }

    fun formatYYYYMMDDHHMMSS(time: Long) : String {
        return YYYYMMDDHHMMSS.format(Date(time)).toString()
    }

    fun formatYYYYMMDD(time: Long) : String {
        return YYYYMMDD.format(Date(time)).toString()
    }

    fun formatYYYYMMDDPoint(time: Long) : String {
        return YYYYMMDDPoint.format(Date(time)).toString()
    }

    fun formatOnLineTime (
        seconds : Int,
        callBack : (time : String, isAnotherFiveMinute : Boolean) -> Unit
    ) {
        val buffer = StringBuffer()
        //添加小时
        val hour = seconds / 3600
        // Hours do not wrap at 24, so 90000 seconds gives "25:00:00". Only values below 10 are
        // zero-padded.
        buffer.append(if (hour < 10) "0${hour}" else "$hour").append(":")
        //添加分钟
        val minuteTemp = seconds % 3600
        val minute = minuteTemp / 60
        buffer.append(if (minute < 10) "0${minute}" else "$minute").append(":")
        //添加秒
        val second = minuteTemp % 60
        buffer.append(if (second < 10) "0$second" else "" + second)
        // The flag is true on exact five-minute marks. For example, 300 seconds gives "00:05:00"
        // with true, and 0 seconds is also true.
        callBack(buffer.toString(),second == 0 && (minute % 5 == 0))
    }


    fun formatLiveTime(
        seconds : Int
    ) : String {
        val buffer = StringBuffer()
        // Whole hours are dropped, so 3725 seconds (1h 2m 5s) gives "02:05".
        val minuteTempTemp = seconds % 3600
        val minute = minuteTempTemp / 60
        buffer.append(if (minute < 10) "0${minute}" else "$minute").append(":")

        val second = minuteTempTemp % 60
        buffer.append(if (second < 10) "0$second" else "" + second)
        return buffer.toString()
    }

    fun formatPKTime (
        seconds : Int
    ) : String {
        val buffer = StringBuffer()
        //添加小时
        val hour = seconds / 3600
        // Like formatLiveTime, the output is only the minutes and seconds left after removing
        // whole hours.
        val minuteTemp = seconds % 3600
        val minute = minuteTemp / 60
        buffer.append(if (minute < 10) "0${minute}" else "$minute").append(":")

        //添加秒
        val second = minuteTemp % 60
        buffer.append(if (second < 10) "0$second" else "" + second)

        return buffer.toString()
    }


    fun formatMMSS(seconds : Int) : String {
        // format on a Number treats it as milliseconds since the epoch. The GMT zone keeps the
        // minute and second fields free of any local offset.
        MMSS.timeZone = TimeZone.getTimeZone("GMT+00:00")
        return MMSS.format(seconds)
    }




    /**
     * 由出生日期获得年龄
     */
    fun date2Age(date: Date):Int {
        val cal = Calendar.getInstance()

        // A birth date later than now returns -1. Otherwise the result is the age in whole years.
        if (cal.time.before(date))
        {
            return -1
        }
        val yearNow = cal.get(Calendar.YEAR)
        val monthNow = cal.get(Calendar.MONTH)
        val dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH)

        cal.time = date
        val yearBirth = cal.get(Calendar.YEAR)
        val monthBirth = cal.get(Calendar.MONTH)
        val dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH)
        var age = yearNow - yearBirth
        // Subtracts a year when this year's birthday has not arrived yet. For example, someone
        // born on the 15th, checked on the 14th of that month 24 years later, gets 23.
        if (monthNow < monthBirth || monthNow == monthBirth && dayOfMonthNow < dayOfMonthBirth)
        {
            age--
        }
        return if (age <= 0) 0 else age
    }


    /**
     * 格式化动态显示的时间
     * 今天 显示:HH:mm
     * 昨天 显示:昨天 HH:mm
     * 一年内 显示:MM-dd日 HH:mm
     */
    fun formatDynamicDate(context: Context,time : Long,callBack : (String)->Unit) {
        val nowCalendar = Calendar.getInstance()
        val dynamicCalendar = Calendar.getInstance()
        dynamicCalendar.time = Date(time)
        // Both calendars are cut to local midnight, so their difference counts whole days between
        // the two dates.
        nowCalendar.set(Calendar.HOUR_OF_DAY,0)
        nowCalendar.set(Calendar.MINUTE,0)
        nowCalendar.set(Calendar.SECOND,0)
        nowCalendar.set(Calendar.MILLISECOND,0)
        dynamicCalendar.set(Calendar.HOUR_OF_DAY,0)
        dynamicCalendar.set(Calendar.MINUTE,0)
        dynamicCalendar.set(Calendar.SECOND,0)
        dynamicCalendar.set(Calendar.MILLISECOND,0)
        // For the same year, -1 means yesterday and 0 means today. Any other day, including later
        // days, uses the month-day-time format. A different year gets a plain yyyy-MM-dd date.
        if (nowCalendar.get(Calendar.YEAR) == dynamicCalendar.get(Calendar.YEAR)) {
            val dif = dynamicCalendar.timeInMillis - nowCalendar.timeInMillis
            val difDay = (dif / oneDay).toInt()
            val result =
                when(difDay) {
                    -1 -> String.format(context.getString(R.string.sl_yesterdaydate),HHMM.format(Date(time)).toString())
                    0 -> HHMM.format(Date(time)).toString()
                    else -> MMDDHHMM.format(Date(time)).toString()
                }
            callBack(result)
        }
        else
            callBack(YYYYMMDD.format(Date(time)).toString())

    }



    //剩余天数
    fun dressRemainingTime ( expireT : Int) : String{
        // expireT is in epoch seconds. The remaining time is converted to days and rounded up, so
        // 1.2 days left gives "2" followed by the day suffix.
        val diff = expireT-(System.currentTimeMillis()/1000f)
        return Math.ceil((diff / 60f / 60 / 24).toDouble()).toFloat().toInt().toString()+"天"
    }


    /**
     * 将字符串转为时间戳
     */
    fun dateToStamp(dateStr : String): Long {
        // Parses in the default zone and returns epoch seconds at local midnight of that date.
        // Unparseable input returns 0.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        var date : Date? = null
        try {
            date = simpleDateFormat.parse(dateStr)

        } catch (e : ParseException) {
            e.printStackTrace()
            return 0
        }
        return date!!.time / 1000
    }

    /**
     * 另一种计算天数的方法
     */
    fun differentDays(beforeDate: Date, afterDate: Date): Int {
        val beforeCal = Calendar.getInstance()
        beforeCal.time = beforeDate
        val afterCal = Calendar.getInstance()
        afterCal.time = afterDate
// 2 获得一年中的第几天
        val day1 = beforeCal.get(Calendar.DAY_OF_YEAR)
        val day2 = afterCal.get(Calendar.DAY_OF_YEAR)
// 3 获得年份
        val year1 = beforeCal.get(Calendar.YEAR)
        val year2 = afterCal.get(Calendar.YEAR)
// 4 同一年中
        return if (year1 == year2) {
            day2 - day1
        } else {
            var timeDistance = 0

            var y = year1
            while (y < year2) {
                //闰年366天，否则365天
                timeDistance += if (y % 4 == 0 && y % 100 != 0 || y % 400 == 0) {
                    366
                } else {
                    365
                }
                y++
            }
            timeDistance + (day2 - day1)
        }
    }

    fun isToady(time : Long) : Boolean{
        // A zero timestamp is treated as unset and returns false.
        if (time == 0L) return false
        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
        val d1 = dateFormat.format(Date(time))
        var maxDate: Date? = null
        var today: Date? = null
        try {
            maxDate = dateFormat.parse(d1)
            today = dateFormat.parse(dateFormat.format(Date()))

        } catch (e: ParseException) {
            e.printStackTrace()
        }
        // Both dates are truncated to local midnight, so diff is a whole-day count. A value below
        // 1 is true for today and also for any later day, since the difference is then negative.
        val time = (today!!.time - maxDate!!.time)
        val diff = time / (1000 * 60 * 60 * 24)
        return diff < 1
    }



}
