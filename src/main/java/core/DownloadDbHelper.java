package core;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import tasks.DownloadRecord;

/**
 * The stored downloads, in the app's database "prdownloader.db".
 */
public final class DownloadDbHelper extends SQLiteOpenHelper {

    public DownloadDbHelper(Context context) {
        super(context, "prdownloader.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS prdownloader (id INTEGER PRIMARY KEY, url TEXT, dir_path TEXT, file_name TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public List<DownloadRecord> queryAll() {
        List<DownloadRecord> records = new ArrayList<>();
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
}
