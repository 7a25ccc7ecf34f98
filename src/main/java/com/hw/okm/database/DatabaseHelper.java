/*
 * Defines the SQLite schema for the app's local store: five tables holding read markers, searches,
 * drafts, recent audio albums and queued feed ids. Tables are created with if-not-exists, and an
 * upgrade drops and recreates them all.
 */
package com.hw.okm.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

	public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table if not exists tb_read (read varchar,inputtime long)");
		db.execSQL("create table if not exists tb_search (search varchar,inputtime long)");
		// _id aliases the rowid, which the draft save methods read back with LAST_INSERT_ROWID.
		db.execSQL("create table if not exists tb_draft (_id integer primary key,content varchar," +
				"image varchar,feedtype integer,topicid varchar,topictitle varchar,json text," +
				"videoid varchar,videopath varchar,inputtime long,uid long)");
		db.execSQL("create table if not exists tb_xmly (position integer," +
				"tracktitle varchar,albumid long,albumtitle varchar,playcount long," +
				"inputtime long)");
		db.execSQL("create table if not exists tb_spot (feedid long)");
	}

	/**
	 * On upgrade every stored row is lost, because all five tables are dropped before onCreate
	 * rebuilds them empty.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("drop table if exists tb_read");
		db.execSQL("drop table if exists tb_search");
		db.execSQL("drop table if exists tb_draft");
		db.execSQL("drop table if exists tb_xmly");
		db.execSQL("drop table if exists tb_spot");
		onCreate(db);
	}
	
}
