/*
 * Keeps the user's favourite wallpapers in a local SQLite table, one row per saved item holding a
 * title, a small image value and a large image value. The open helper creates the table on first
 * use. The add, list, remove and lookup methods all work through the same writable database and
 * match rows by title alone.
 */
package com.prisanex.yletterwallpaper.Classes;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class Favourite extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "YLetter.db";
    public static final String TABLE_FAV = "table_fav";
    public static final String _ID = "GID";
    public static final String TITLE = "GTITLE";
    public static final String IMAGE_SML = "GIMAGE_SML";
    public static final String IMAGE = "GIMAGE";

    public Favourite(Context context) {
        // Schema version 1; a higher version passed here would run onUpgrade.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IMAGE may be null, but TITLE and IMAGE_SML may not, so an insert missing either of them
        // fails.
        String create = "create table " + TABLE_FAV + "(" + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + TITLE + " TEXT NOT NULL," + IMAGE_SML + " TEXT NOT NULL," + IMAGE + " TEXT" + ")";
        db.execSQL(create);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading drops every stored favourite before the empty table is rebuilt.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FAV);
        onCreate(db);
    }

    public boolean addToFav(String title, String smallImage, String largeImage) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(TITLE, title);
        cv.put(IMAGE_SML, smallImage);
        cv.put(IMAGE, largeImage);

        // insert returns -1 on failure, for example when a null title breaks the NOT NULL rule, so
        // false means no row was saved.
        return db.insert(TABLE_FAV, null, cv) != -1;
    }

    public Cursor getAllFavData() {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.rawQuery("SELECT  * FROM " + TABLE_FAV, null);
    }

    public void removeFromFav(String title) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Titles are not unique, so this removes every row with this title.
        db.delete(TABLE_FAV, TITLE + "=?", new String[]{String.valueOf(title)});
    }

    public boolean isFavourite(String title) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT  * FROM " + TABLE_FAV + " where " + TITLE + "=?", new String[]{String.valueOf(title)});
        // Any matching row counts, so duplicates still give true.
        if (cursor.getCount() <= 0) {
            cursor.close();
            return false;
        }
        cursor.close();
        return true;
    }


}
