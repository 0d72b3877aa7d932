/*
 * Implements WidgetDao2 over the Room database. The constructor builds one insertion adapter and
 * three shared UPDATE statements; the set methods hand these to callables run through
 * CoroutinesRoom, while the read and the insert use inline callables. unitToString and
 * stringToUnit map ConverterType to and from the text in the converterType column, and the
 * insertion adapter and SetConverterTypeCallable use the same mapping, so stored text reads back
 * as the same constant.
 */
package app.data.db;

import kotlin.coroutines.Continuation;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.CoroutinesRoom;

import app.widget.model.ConverterType;
import app.widget.model2.ConverterEntity;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.daldatia.data.local.FoundationDatabase;

import java.util.concurrent.Callable;

public final class WidgetDaoImpl2 implements WidgetDao2 {
    /**
     * The callables and the insertion adapter read this field directly, so it is public.
     */
    public final RoomDatabase database;

    /**
     * Built once and shared; SetConverterTypeCallable acquires and releases it on each call.
     */
    public final ConverterTypeUpdateQuery converterTypeUpdateQuery;

    /**
     * Takes this DAO so its binding can call unitToString.
     */
    public final ConverterInsertionAdapter insertionAdapter;

    /**
     * Shared by every setInputUnit call through SetInputUnitCallable.
     */
    public final InputUnitUpdateQuery inputUnitUpdateQuery;

    /**
     * Shared by every setOutputUnit call through SetOutputUnitCallable.
     */
    public final OutputUnitUpdateQuery outputUnitUpdateQuery;

    public WidgetDaoImpl2(FoundationDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new ConverterInsertionAdapter(this, __db);
        this.converterTypeUpdateQuery = new ConverterTypeUpdateQuery(__db);
        this.inputUnitUpdateQuery = new InputUnitUpdateQuery(__db);
        this.outputUnitUpdateQuery = new OutputUnitUpdateQuery(__db);
    }

    /**
     * Maps each ConverterType to its constant name, for example Temperature to "Temperature", and
     * null to null. A constant with no case throws IllegalArgumentException, so a new enum value
     * needs a case here and in stringToUnit.
     */
    public static String unitToString(WidgetDaoImpl2 widgetDaoImpl2, ConverterType unit) {
        if (unit == null) {
            return null;
        }
        switch (unit) {
            case Undefined:
                return "Undefined";
            case Area:
                return "Area";
            case Currency:
                return "Currency";
            case Length:
                return "Length";
            case Mass:
                return "Mass";
            case Pressure:
                return "Pressure";
            case Speed:
                return "Speed";
            case Temperature:
                return "Temperature";
            case Time:
                return "Time";
            case Volume:
                return "Volume";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + unit);
        }
    }

    /**
     * The reverse of unitToString. Matching is exact and case-sensitive: "Length" gives Length,
     * "length" throws IllegalArgumentException, and null gives null.
     */
    public static ConverterType stringToUnit(WidgetDaoImpl2 widgetDaoImpl2, String unit) {
        if (unit == null) {
            return null;
        }
        switch (unit) {
            case "Area":
                return ConverterType.Area;
            case "Currency":
                return ConverterType.Currency;
            case "Length":
                return ConverterType.Length;
            case "Mass":
                return ConverterType.Mass;
            case "Pressure":
                return ConverterType.Pressure;
            case "Speed":
                return ConverterType.Speed;
            case "Temperature":
                return ConverterType.Temperature;
            case "Time":
                return ConverterType.Time;
            case "Undefined":
                return ConverterType.Undefined;
            case "Volume":
                return ConverterType.Volume;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + unit);
        }
    }

    @Override
    public Object getConverterById(long id, Continuation<? super ConverterEntity> continuation2) {
        // The single parameter is the converter id.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * from converters where id=?", 1);
        statement.bindLong(1, id);
        // false runs the read outside a transaction; the CancellationSignal lets it stop when the
        // caller is cancelled.
        return CoroutinesRoom.execute(database, false, new CancellationSignal(),
                new Callable<ConverterEntity>() {
                    @Override
                    public final ConverterEntity call() throws Exception {
                        ConverterEntity converterEntity1;
                        // The anonymous callable captures the bound statement and the database
                        // from the enclosing method and instance.
                        Cursor query = DBUtil.query(database, statement, false);
                        try {
                            // Each column is found by name, and a missing column throws before any
                            // row is read.
                            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "converterType");
                            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "inputUnit");
                            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "outputUnit");
                            if (query.moveToFirst()) {
                                // The stored type text goes through stringToUnit, so text that
                                // maps to no constant throws here; the unit columns keep NULL as
                                // null.
                                converterEntity1 = new ConverterEntity(query.getLong(columnIndexOrThrow), stringToUnit(WidgetDaoImpl2.this, query.getString(columnIndexOrThrow2)),
                                        query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3),
                                        query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4));
                            } else {
                                // No matching row gives null, not an exception.
                                converterEntity1 = null;
                            }
                            return converterEntity1;
                        } finally {
                            query.close();
                            // The statement is released after the single read, so the callable
                            // runs only once.
                            statement.release();
                        }
                    }
                },
                continuation2);
    }

    @Override
    public Object insertConverter(ConverterEntity converterEntity, Continuation<? super Long> continuation2) {
        // true treats the insert as a write; the callable also opens its own transaction around
        // the insert.
        return CoroutinesRoom.execute(database, true,
                new Callable<Long>() {
                    @Override
                    public final Long call() throws Exception {
                        // The transaction makes the insert all or nothing: success is marked only
                        // after insertAndReturnId returns.
                        database.beginTransaction();
                        try {
                            // This is the row id reported for the inserted row, returned to the
                            // caller.
                            long id = insertionAdapter.insertAndReturnId(converterEntity);
                            database.setTransactionSuccessful();
                            return id;
                        } finally {
                            // Ending in finally rolls back if the insert threw before success was
                            // marked.
                            database.endTransaction();
                        }
                    }
                },
                continuation2);
    }

    @Override
    public Object setInputUnit(long id, String unit, Continuation<? super kotlin.Unit> continuation) {
        // Runs SetInputUnitCallable as a write; note its constructor takes the unit before the id.
        return CoroutinesRoom.execute(database, true, new SetInputUnitCallable(this, unit, id), continuation);
    }

    @Override
    public Object setOutputUnit(long id, String unit, Continuation<? super kotlin.Unit> continuation) {
        // Runs SetOutputUnitCallable as a write with the same argument order.
        return CoroutinesRoom.execute(database, true, new SetOutputUnitCallable(this, unit, id), continuation);
    }

    @Override
    public Object setConverterType(long id, ConverterType unit, Continuation<? super kotlin.Unit> continuation) {
        // The type is turned into text inside the callable, so an unmapped constant fails when the
        // write runs.
        return CoroutinesRoom.execute(database, true, new SetConverterTypeCallable(this, unit, id), continuation);
    }
}
