package com.gyf.immersionbar;

import bridge.StringBuilders;

import core.DownloadConfigHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import tasks.DownloadRecord;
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
            // Each record's temp file is directory + separator + fileName + ".temp", for example
            // "/d" and "a.bin" give "/d/a.bin.temp" on Unix. The record is deleted from the
            // database even when no file exists.
            case 4: {
                // Removes every stored download record and its leftover temp file.
                DownloadConfigHolder store = DownloadConfigHolder.INSTANCE;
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
