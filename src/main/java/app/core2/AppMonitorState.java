/*
 * A plain shared record for one app-monitoring session, with no logic of its own. AppMonitorTask
 * reads and updates its counters, records list and foreground tracker on each timer tick, and
 * calls back into service. UnbindCountDownTimer uses service as the Context for its broadcast and
 * flips unbound.
 */
package app.core2;

import android.content.Context;

import app.monitor.ActivityResultHandler;

import com.torravio.app.task.jtrw.mzqjtrw.service.AppMonitorService;

import java.util.ArrayList;

import pool.ObjectPool;
import java.util.Timer;

/**
 * app.core2.AppMonitorState：作用：保存应用监听状态信息。
 */
public final class AppMonitorState implements AppMonitorListener {
    public AppMonitorService service;
    public ActivityResultHandler foregroundRecord;
    public Context context;
    public String packageName;
    /**
     * Decremented by one per counted tick while positive; once it is zero or below, ticks call
     * showReturnHint instead of updateCountdown.
     */
    public int remainingTime;
    public int elapsedTime;
    public int switchCount;
    public String taskId;
    public Timer timer;
    public long lastTickTime;
    public boolean uploadEnabled;
    public UnbindCountDownTimer unbindTimer;
    public ArrayList records;
    public boolean running;
    public boolean unbound;
    public boolean completed;
    public long timeOut;
    public ObjectPool pool;

}
