/*
 * Serves one file, ratio_battery_stats.txt in the .ratio_battery_stats folder of the app cache,
 * through a content provider. query reports the file's display name and size as a single row, and
 * openFile returns a read-only descriptor to the same file. Insert, update, delete and getType do
 * nothing and return 0 or null.
 */
package com.evbetro.bllocjavatree.batterystats;

import stats.StatsConstants;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileNotFoundException;

public class BatteryStatsCP extends ContentProvider {
    /**
     * Columns of the single row that query builds, in the same order as the row values.
     */
    String[] columnsArray = {
            OpenableColumns.DISPLAY_NAME,
            OpenableColumns.SIZE
    };

    @Override
    public final boolean onCreate() {
        // Nothing is set up here; query and openFile resolve the file path anew on each call.
        return false;
    }

    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public final String getType(Uri uri) {
        return null;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(columnsArray);
        Context context = getContext();
        // Reading the field makes sure StatsConstants is initialized.
        int unused = StatsConstants.value;
        // openFile builds this path the same way, so the two must change together.
        String path = context.getCacheDir().getAbsolutePath() + "/.ratio_battery_stats";
        File file = new File(path, "ratio_battery_stats.txt");

        cursor.addRow(new Object[] {
                "ratio_battery_stats.txt",
                file.exists() ? file.length() : 0L
        });

        return cursor;
    }

    @Override
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public final ParcelFileDescriptor openFile(Uri uri, String mode)
            throws FileNotFoundException {
        Context context = getContext();
        // Reading the field makes sure StatsConstants is initialized.
        int unused = StatsConstants.value;
        String path = context.getCacheDir().getAbsolutePath() + "/.ratio_battery_stats";
        File file = new File(path, "ratio_battery_stats.txt");

        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }
}
