/*
 * Content provider over one SQLite table, named by MyCommon.db_table_name, in shoplongnurse.db.
 * Query, insert and delete ignore the URI path and act on the whole table with the caller's
 * selection. Only update reads the path, treating a trailing segment as a Tag value. DbHelper
 * creates the table the first time the database is opened.
 */
package com.brivavan.shoplongnurse.common;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * 本地数据库 content://db_authority/user_info（登录时保存用户行）。
 * content://db_authority/user_info/n 更新 Tag = n 的行。
 */
public class DbProvider extends ContentProvider {
    private DbHelper helper;

    private static class DbHelper extends SQLiteOpenHelper {
        DbHelper(Context context) {
            // The version is 1 and onUpgrade is empty, so raising the version would leave the
            // existing table unchanged.
            super(context, "shoplongnurse.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + MyCommon.db_table_name
                    + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, Tag TEXT, UserCode TEXT, Chat TEXT,"
                    + " ChatCurrentUserCode TEXT, ChatPageIsTop TEXT, ChatType TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    @Override
    public boolean onCreate() {
        // The database is not opened here; the first getReadableDatabase or getWritableDatabase
        // call opens it.
        helper = new DbHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return helper.getReadableDatabase().query(MyCommon.db_table_name, projection, selection,
                selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = helper.getWritableDatabase().insert(MyCommon.db_table_name, null, values);
        // SQLite insert returns -1 on failure, and the returned URI then ends in /-1.
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // .../user_info/n：按 Tag 更新
        if (uri.getPathSegments().size() > 1) {
            selection = "Tag = ?";
            selectionArgs = new String[]{uri.getLastPathSegment()};
        }
        return helper.getWritableDatabase().update(MyCommon.db_table_name, values, selection, selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return helper.getWritableDatabase().delete(MyCommon.db_table_name, selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
