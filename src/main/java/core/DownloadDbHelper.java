/*
 * Keeps download tasks in one SQLite table, one row per task id, and serves them to the download
 * component through the DownloadRepository methods. addTask writes or overwrites a whole row,
 * updateProgress later rewrites only the byte counts, and getTask rebuilds a task from its row;
 * queryAll and delete back getTasks and removeTask. Every read and write goes through
 * SQLiteOpenHelper's lazily opened database, which creates the table through onCreate before the
 * first query runs.
 */
package core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import app.core2.DownloadRepository;
import app.core2.DownloadTask2;
import tasks.DownloadRecord;

/**
 * The stored downloads, in the app's database "prdownloader.db".
 */
public final class DownloadDbHelper extends SQLiteOpenHelper implements DownloadRepository {

    public DownloadDbHelper(Context context) {
        super(context, "prdownloader.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The id column is the task key, so there is at most one row per task and addTask's
        // replace is keyed on it.
        db.execSQL("CREATE TABLE IF NOT EXISTS prdownloader (id INTEGER PRIMARY KEY, url TEXT, dir_path TEXT, file_name TEXT, total_bytes INTEGER, downloaded_bytes INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public List<DownloadRecord> queryAll() {
        List<DownloadRecord> records = new ArrayList<>();
        // try-with-resources closes the cursor even if a getter throws; an empty table yields an
        // empty list.
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT id, url, dir_path, file_name FROM prdownloader", null)) {
            while (cursor.moveToNext()) {
                DownloadRecord record = new DownloadRecord();
                record.id = cursor.getInt(0);
                record.url = cursor.getString(1);
                record.directory = cursor.getString(2);
                record.fileName = cursor.getString(3);
                records.add(record);
            }
        }
        return records;
    }

    public void delete(int id) {
        getWritableDatabase().execSQL("DELETE FROM prdownloader WHERE id = ?", new Object[]{id});
    }

    @Override
    public void addTask(DownloadTask2 task) {
        ContentValues values = new ContentValues();
        values.put("id", task.taskKey);
        values.put("url", task.url);
        values.put("dir_path", task.filePath);
        values.put("file_name", task.fileName);
        values.put("total_bytes", task.totalSize);
        values.put("downloaded_bytes", task.downloadedSize);
        // CONFLICT_REPLACE turns a second add with the same taskKey into an overwrite of the whole
        // row, progress included, instead of a constraint failure.
        getWritableDatabase().insertWithOnConflict("prdownloader", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    @Override
    public List getTasks() {
        return queryAll();
    }

    @Override
    public void removeTask(int taskId) {
        delete(taskId);
    }

    @Override
    public DownloadTask2 getTask(int taskId) {
        // Returns null when no row has the id; the key is set from the argument because the query
        // does not select it.
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT url, dir_path, file_name, total_bytes, downloaded_bytes FROM prdownloader WHERE id = ?", new String[]{String.valueOf(taskId)})) {
            if (!cursor.moveToNext()) {
                return null;
            }
            DownloadTask2 task = new DownloadTask2();
            task.taskKey = taskId;
            task.url = cursor.getString(0);
            task.filePath = cursor.getString(1);
            task.fileName = cursor.getString(2);
            task.totalSize = cursor.getLong(3);
            task.downloadedSize = cursor.getLong(4);
            return task;
        }
    }

    @Override
    public void updateProgress(int taskId, long currentProgress, long totalSize) {
        // When no row has taskId, nothing is updated and nothing is reported.
        getWritableDatabase().execSQL("UPDATE prdownloader SET downloaded_bytes = ?, total_bytes = ? WHERE id = ?", new Object[]{currentProgress, totalSize, taskId});
    }
}
