/*
 * Lazily opens one shared writable okm.db at schema version 6 and hands the same handle to every
 * caller.
 */
package com.hw.okm.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DatabaseHolder {
	private static DatabaseHelper helper;
	private static SQLiteDatabase db;
	
	private static void openDatabase(Context context) {
		helper = new DatabaseHelper(context, "okm.db", null, 6);
		db = helper.getWritableDatabase();
	}
	
	public static SQLiteDatabase getDatabase(Context context) {
		// Only the Context from the first call builds the helper; contexts passed on later calls
		// are ignored.
		if (db == null) {
			openDatabase(context);
		}
		
		return db;
	}
}
