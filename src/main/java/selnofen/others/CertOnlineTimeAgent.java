/*
 * Keeps one process-wide counter of online time, seeded from the value CertificationManager stored
 * under TotalPlayTimeKey, and advances it by 20 seconds on each tick of a java.util.Timer. Every
 * tick persists the new total and then notifies the registered callbacks on the timer thread. The
 * timer starts when the singleton is first created; invalidTimer stops it and no method here
 * restarts it.
 */
package selnofen.others;

import selnofen.CertificationManager;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

public class CertOnlineTimeAgent {

    static volatile CertOnlineTimeAgent instance;

    public static CertOnlineTimeAgent instance() {
        if (instance == null) {
            synchronized (CertOnlineTimeAgent.class) {
                if (instance == null) {
                    // The timer is started before the instance is published, so no caller sees an
                    // agent without a running timer.
                    CertOnlineTimeAgent agent = new CertOnlineTimeAgent();
                    agent.startTimer();
                    instance = agent;

                }

            }
        }
        return instance;

    }

    final static String TOTAL_PLAY_TIME_KEY = "TotalPlayTimeKey";
    private Timer timer;
    public List<CertOnlineTimeCallback> timeCallbcks;
    final static long TIMER_INTERVAL_TIME = 20 * 1000;
    /**
     * Milliseconds; getLiveTimeSp returns this raw value, while callbacks get seconds.
     */
    private long currentPlayTime = 0;


    private void startTimer() {
        if (timer == null) {
            currentPlayTime = CertificationManager.getInstance().getLong(TOTAL_PLAY_TIME_KEY, 0l);
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    excuteCallbacks();
                }
            }, TIMER_INTERVAL_TIME, TIMER_INTERVAL_TIME);
        }


    }


    private void excuteCallbacks() {
        currentPlayTime += TIMER_INTERVAL_TIME;
        CertificationManager.ContentValue contentValue = new CertificationManager.ContentValue(TOTAL_PLAY_TIME_KEY, currentPlayTime);
        CertificationManager.getInstance().putValues(contentValue);
        if (timeCallbcks == null) {
            return;
        }
        for (CertOnlineTimeCallback timecallback : timeCallbcks) {
            // Example: seeded with 40000, the next tick stores 60000 and passes 60 and 20.
            timecallback.onLiveTimeSave(currentPlayTime / 1000, (int) (TIMER_INTERVAL_TIME / 1000));
        }

    }


    public void invalidTimer() {
        timer.cancel();
        timer = null;
    }

    public long getLiveTimeSp() {

        return currentPlayTime;
    }


    /*
    *  计时器回调，每20秒存储一次数据
    *   long totalTime,int duration
    *
    *
    *
    * */
    public interface CertOnlineTimeCallback {
        void onLiveTimeSave(Long totalTime, int duration);
    }

    /**
     * There is no method here to remove a callback, and callbacks run in the order they were
     * added.
     */
    public void addTimeCallbck(CertOnlineTimeCallback callback) {
        if (timeCallbcks == null) {
            timeCallbcks = new CopyOnWriteArrayList<>();
        }
        timeCallbcks.add(callback);
    }

}
