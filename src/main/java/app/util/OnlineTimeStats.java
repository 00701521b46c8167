package app.util;

import android.content.Context;

import java.io.Serializable;
import java.util.List;

/**
 * 司机在线时常统计类
 */
public class OnlineTimeStats {

    public static OnlineTimeStats instance;
    public List<TimeRecord> records;
    public Context context;
    //心跳间隔
    public final int heartbeatIntervalSeconds = 60;
    //缓存的key
    public final String statKey = "STATISTICAL_OL_TIME_KEY";

    public static OnlineTimeStats getInstance(Context context) {
        // Only the first context passed is kept, and later calls return the same instance.
        if (instance == null)
            instance = new OnlineTimeStats(context);
        return instance;
    }


    public OnlineTimeStats(Context ctx) {
        this.context = ctx;
    }

    private TimeRecord getRecord() {
       return (TimeRecord) KeyValueStore.getInstance(context)
                .get(statKey);
    }

    /**
     * 记录心跳：记录存在且距上次心跳时间（结束时间，无则开始时间）不足心跳间隔时更新结束时间，否则重置记录并保存开始时间
     */
    public void recordHeartbeat() {
        TimeRecord record = getRecord();
        // A new session starts when no record is stored, when the start time is 0, or when the last
        // end time (or the start time if no end time is set yet) is at least 60 s old. For example,
        // an end at 100 s and a heartbeat at 160 s start a new session.
        if (record == null
                || record.getStartTime() == 0
                || (toSeconds(System.currentTimeMillis())
                    - toSeconds(record.getEndTime() != 0 ? record.getEndTime() : record.getStartTime()) >= heartbeatIntervalSeconds)) {
            //清空数据
            KeyValueStore.getInstance(context).put(statKey, new TimeRecord(0L, 0L));
            //保存开始时间
            saveStartTime(System.currentTimeMillis());
        } else {
            //更新结束时间
            saveEndTime(System.currentTimeMillis());
        }

    }

    /**
     * 保存开始时间
     * @param milliseconds 时间戳
     */
    public void saveStartTime(long milliseconds) {
        TimeRecord record = getRecord();
        if (record != null) {
            record.setStartTime(milliseconds);
            KeyValueStore.getInstance(context).put(statKey, record);
        }
    }

    /**
     * 保存结束时间
     * @param milliseconds 时间戳
     */
    public void saveEndTime(long milliseconds) {
        TimeRecord record = getRecord();
        if (record != null) {
            record.setEndTime(milliseconds);
            KeyValueStore.getInstance(context).put(statKey, record);
        }
    }

    /**
     * 获取在线时常(秒)
     * @return
     */
    public int getOnlineDuration() {
        int sum = 0;
        TimeRecord record = getRecord();
        if (record != null) {
            // Counts only when both times are set. For example, start 1,000,000 ms and end
            // 1,090,000 ms give 90 s.
            if (record.getStartTime() != 0 && record.getEndTime() != 0)
                sum += (toSeconds(record.getEndTime()) - toSeconds(record.getStartTime()));
        }

        return sum;
    }

    /**
     * 转为精确到秒的Int
     * @param milliseconds
     * @return
     */
    public int toSeconds(long milliseconds) {
        // Truncates to whole seconds. Throws NumberFormatException if the seconds exceed
        // Integer.MAX_VALUE.
        return Integer.valueOf(String.valueOf((milliseconds / 1000)));
    }


    /**
     * 清空记录
     */
    public void clear() {
        KeyValueStore.getInstance(context).remove(statKey);
    }

    public static class TimeRecord implements Serializable {
        public long startTime;

        public long endTime;

        public long getEndTime() {
            return endTime;
        }

        public long getStartTime() {
            return startTime;
        }

        public TimeRecord(long startTime, long endTime) {
            this.startTime = startTime;
            this.endTime = endTime;
        }

        public TimeRecord() {

        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }
    }
}
