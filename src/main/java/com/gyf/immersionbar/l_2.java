package com.gyf.immersionbar;

import bridge.StringBuilders;

import com.tencent.smtt.sdk.k0_2;
import com.tencent.smtt.sdk.p0_2;
import com.tencent.smtt.sdk.t0_2;
import com.tencent.smtt.sdk.x0_2;

import java.io.File;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import pools.PoolRegistry;

import scheduling.ExecutorRegistry;

import tasks.DownloadRecord;
import tasks.DownloadStore;
import app.core2.DownloadTask2;

public final class l_2 implements Runnable {
    public final int a;

    /**
     * Kind 3, which run() treats as a no-op; the task argument is not kept.
     */
    public l_2(DownloadTask2 task) {
        this.a = 3;
    }

    private final void a() {
    }

    private final void b() {
    }

    private final void c() {
    }

    private final void d() {
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0:
                break;
            // Records the core version once. After g is set, later runs return early.
            case 1: {
                if (k0_2.f() == null) {
                    break;
                }
                p0_2 instance = p0_2.a();
                if (p0_2.g) {
                    break;
                }
                t0_2.c(k0_2.f()).getClass();
                int installStatus = t0_2.h("install_status");
                int coreVersion;
                // Install status 2 takes the install version. Otherwise copy status 1 takes the
                // copy version. Otherwise p0_2.e is used, but only when x0_2.a().c() is false and
                // either status is 3.
                if (installStatus == 2) {
                    coreVersion = t0_2.i("install_core_ver");
                } else {
                    int copyStatus = t0_2.h("copy_status");
                    if (copyStatus == 1) {
                        coreVersion = t0_2.i("copy_core_ver");
                    } else {
                        if (x0_2.a().c() || installStatus != 3 && copyStatus != 3) {
                            break;
                        }
                        coreVersion = p0_2.e;
                    }
                }
                String version = String.valueOf(coreVersion);
                instance.getClass();
                p0_2.h = version;
                p0_2.g = true;
                break;
            }
            // Each record's temp file is directory + separator + fileName + ".temp", for example
            // "/d" and "a.bin" give "/d/a.bin.temp" on Unix. The record is deleted from the
            // database even when no file exists.
            case 4: {
                // Removes every stored download record and its leftover temp file.
                DownloadStore store = DownloadStore.INSTANCE;
                List records = store.getDatabase().queryAll();
                if (records != null) {
                    ArrayList recordList = (ArrayList) records;
                    int size = recordList.size();
                    int index = 0;
                    while (index < size) {
                        Object item = recordList.get(index);
                        index++;
                        DownloadRecord record = (DownloadRecord) item;
                        String directory = record.directory;
                        String fileName = record.fileName;
                        String tempPath = StringBuilders.of(directory).append(File.separator).append(fileName).toString().concat(".temp");
                        store.getDatabase().delete(record.id);
                        File file = new File(tempPath);
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                }
            }
            // Kind 4 falls through to here and returns.
            case 2:
            case 3:
                return;
            case 5: {
                // Keys are copied to a list first, so entries can be removed from the map during
                // the loop. Shut-down executors are dropped and live ones are purged of cancelled
                // tasks.
                ArrayList executors = new ArrayList<>(((AbstractMap) ExecutorRegistry.executors).keySet());
                int size = executors.size();
                int index = 0;
                while (index < size) {
                    Object item = executors.get(index);
                    index++;
                    ScheduledThreadPoolExecutor executor = (ScheduledThreadPoolExecutor) item;
                    if (executor.isShutdown()) {
                        ExecutorRegistry.executors.remove(executor);
                        continue;
                    }
                    executor.purge();
                }
                return;
            }
            case 6: {
                // Same sweep as kind 5, applied to the pool registry: shut-down executors are
                // removed and live ones purged.
                ArrayList executors = new ArrayList<>(((AbstractMap) PoolRegistry.executors).keySet());
                int size = executors.size();
                int index = 0;
                while (index < size) {
                    Object item = executors.get(index);
                    index++;
                    ScheduledThreadPoolExecutor executor = (ScheduledThreadPoolExecutor) item;
                    if (executor.isShutdown()) {
                        PoolRegistry.executors.remove(executor);
                        continue;
                    }
                    executor.purge();
                }
                return;
            }
            default:
                return;
        }
    }

    /**
     * Kinds 2 and 7 report as "EmptyRunnable".
     */
    @Override
    public String toString() {
        switch (this.a) {
            case 2:
                return "EmptyRunnable";
            case 7:
                return "EmptyRunnable";
            default:
                return super.toString();
        }
    }

    public l_2(int i) {
        this.a = i;
    }
}
