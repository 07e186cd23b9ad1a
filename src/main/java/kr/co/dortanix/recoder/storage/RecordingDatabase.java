package kr.co.dortanix.recoder.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import kr.co.dortanix.recoder.callback.RecordingSavedListener;

/**
 * SQLite helper for the saved_recordings table. The version passed to super decides when onUpgrade
 * runs, so it must change along with any schema change.
 */
public class RecordingDatabase extends SQLiteOpenHelper {

    private Context mContext;

    public RecordingDatabase(Context context) {
        super(context, /*database name*/"saved_recordings.db", null,
                /*database version*/1);
        mContext = context;
    }

    /**
     * 저장관련 Listener
     */
    private static RecordingSavedListener recordingSavedListener;

    public static void setListener(RecordingSavedListener recordingSavedListener) {
        RecordingDatabase.recordingSavedListener = recordingSavedListener;
    }

    /**
     * This method maps the recording values to the row to be stored in database.
     *
     * @return the row id of the inserted row
     */
    public long insertRecording(String recordingName, String filePath, long length) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put("recording_name", recordingName);

        contentValues.put("file_path", filePath);

        contentValues.put("length", length);

        // time_added is wall-clock milliseconds since the epoch.
        contentValues.put("time_added",
                System.currentTimeMillis());

        // insert returns the new row id, or -1 if the row could not be written. The listener below
        // is called in either case.
        long rowId = db.insert("saved_recordings", null, contentValues);
        if(recordingSavedListener != null){
            recordingSavedListener.onSaved();
        }
        return rowId;
    }

    /**
     * This method is used to create the saved_recordings table for the
     * first time .
     *
     * @param sqLiteDatabase the database in which the table is to be inserted
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

        // _id INTEGER PRIMARY KEY aliases the SQLite rowid, so the id returned by insertRecording
        // is this column's value.
        String CREATE_TABLE_QUERY = "CREATE TABLE saved_recordings (_id INTEGER PRIMARY KEY,"
                + "recording_name TEXT,file_path TEXT,length INTEGER ,time_added INTEGER )";

        sqLiteDatabase.execSQL(CREATE_TABLE_QUERY);
    }

    /**
     * Method called during an upgrade of the database.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }

    /**
     * This method returns the count of rows present in the table.
     */
    public int getRecordingCount() {

        SQLiteDatabase db = getReadableDatabase();
        // Only _id is fetched because only the row count is used. The cursor is closed before
        // returning.
        Cursor cursor = db.query("saved_recordings", new String[]{
                "_id"},
                null, null, null, null, null);

        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * This method returns the saved recordings in the given sort order: 0 newest first, 1 by name,
     * 2 by length.
     */
    public List<Recording> getRecordings(int sortType) {

        String[] orders = {"time_added DESC, _id DESC", "recording_name, _id", "length, _id"};
        Cursor cursor = getReadableDatabase().query("saved_recordings", new String[]{
                "recording_name", "file_path", "time_added"},
                null, null, null, null, orders[sortType]);

        List<Recording> recordings = new ArrayList<>();
        while (cursor.moveToNext()) {
            Recording recording = new Recording();
            recording.setRecordingName(cursor.getString(0));
            recording.setFilePath(cursor.getString(1));
            recording.setTimeAdded(cursor.getLong(2));
            recordings.add(recording);
        }
        cursor.close();
        return recordings;
    }
}
