/*
 * Stores and reads preferences through a database, and separately records frame values into a
 * FrameInfo. Which use works depends on the constructor. insertPreference and getLongValue cast
 * database to Database and dao to PreferenceInsertionAdapter, as set by the WorkDatabase
 * constructor. evaluate casts database to FrameInfo, as set by the other two constructors.
 */
package animation;

import model.Preference;
import model.PreferenceInsertionAdapter;
import model.PreferenceOperations;

import android.database.Cursor;

import androidx.work.impl.WorkDatabase;

import com.airbnb.lottie.O_2;

import app.widgetslist.Database;
import app.widgetslist.SqlQuery;
import dbutil.QueryUtils;

public class PreferenceDao implements PreferenceOperations {

    public final Object database;
    public final Object dao;

    public PreferenceDao(WorkDatabase database) {
        this.database = database;
        this.dao = new PreferenceInsertionAdapter(database, 1);
    }

    public PreferenceDao() {
        database = new FrameInfo<>();
        dao = null;
    }

    public PreferenceDao(O_2 value) {
        database = new FrameInfo<>();
        dao = value;
    }

    @Override
    public void insertPreference(Preference preference) {
        Database db = (Database) database;
        db.assertCanAccess();
        // The insert runs in a transaction. endTransaction in finally commits only if
        // setTransactionSuccessful was reached, so a failed insert is rolled back.
        db.beginTransaction();
        try {
            ((PreferenceInsertionAdapter) dao).insert(preference);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public Long getLongValue(String key) {
        SqlQuery query = SqlQuery.acquire(1, "SELECT long_value FROM Preference where `key`=?");
        query.bindString(1, key);
        Database db = (Database) database;
        db.assertCanAccess();
        Long result = null;
        Cursor cursor = QueryUtils.query(db, query, false);
        try {
            // No matching row gives null, and so does a row whose long_value column is SQL NULL.
            if (cursor.moveToFirst()) {
                if (cursor.isNull(0)) {
                    result = null;
                } else {
                    result = cursor.getLong(0);
                }
            }
            return result;
        } finally {
            // The cursor is closed and the query released both after a normal return and after an
            // exception while reading the row.
            cursor.close();
            query.release();
        }
    }

    public Object evaluateWith(FrameInfo frameInfo) {
        return dao;
    }

    /**
     * Copies every argument into the shared FrameInfo, then hands it to evaluateWith, which
     * returns dao whatever the frame data.
     */
    public Object evaluate(float startFrame, float endFrame, Object startValue, Object endValue, float linearKeyframeProgress, float interpolatedKeyframeProgress, float overallProgress) {
        FrameInfo info = (FrameInfo) database;
        info.startFrame = startFrame;
        info.endFrame = endFrame;
        info.startValue = startValue;
        info.endValue = endValue;
        info.linearKeyframeProgress = linearKeyframeProgress;
        info.interpolatedKeyframeProgress = interpolatedKeyframeProgress;
        info.overallProgress = overallProgress;
        return evaluateWith(info);
    }
}
