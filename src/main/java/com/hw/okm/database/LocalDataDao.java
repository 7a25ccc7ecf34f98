/*
 * Reads and writes the app's local tables through the shared database handle. The data covers read
 * markers capped at the newest hundred, per-user drafts of three shapes, the last played track per
 * audio album, and a queue of feed ids that is drained when read. Draft saves insert a row and
 * return its rowid, and the replace methods delete by id and then save afresh. Most write paths
 * log SQL exceptions instead of throwing, while the reads let them propagate.
 */
package com.hw.okm.database;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hw.okm.album.PhotoModel;
import com.hw.okm.bean.DraftData;
import com.hw.okm.bean.LongData;
import com.hw.okm.utils.TextHelper;
import com.hw.okm.utils.UserSession;
import com.hw.okm.xmly.bean.XmlyRecentData;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("Range")
public class LocalDataDao {

	/**
	 * Stamps the row with the current time, which markRead uses to order and prune entries.
	 */
	private void saveRead(Context context, String read) {
		String sql = "insert into tb_read (read,inputtime) values (?,"
				+ System.currentTimeMillis() + ")";
		try {
			DatabaseHolder.getDatabase(context).execSQL(sql, new Object[] { String.valueOf(read) });
		} catch (Exception e) {
			Log.e("saveRead", e.toString()); 
		}
	}
	
	public void deleteDraft(Context context, int draftId) {
		String sql = "delete from tb_draft where _id = " + draftId;
		 
		try {
			DatabaseHolder.getDatabase(context).execSQL(sql);
		} catch (Exception e) {
			Log.e("deleteDraft", e.toString());
		}
	}
	
	/**
	 * Builds a single in-list from the ids: ids 3 and 7 give "3,7,", and dropping the last
	 * character yields in(3,7).
	 */
	public void deleteDrafts(Context context, List<DraftData> drafts) {
		StringBuilder ids = new StringBuilder();
		
		for (DraftData draft : drafts) {
			ids.append(draft.getId() + ",");
		}
		ids.deleteCharAt(ids.length() - 1);
		
		String sql = "delete from tb_draft where _id in(" + ids.toString() + ")";
		
		try {
			DatabaseHolder.getDatabase(context).execSQL(sql);
		} catch (Exception e) {
			Log.e("deleteDraft", e.toString());
		}
	}
	
	/**
	 * Returns whether the value was already recorded. When it is absent and save is true, it is
	 * inserted, but this call still returns false.
	 */
	public boolean markRead(Context context, String read, boolean save) {
		Cursor cursor = DatabaseHolder.getDatabase(context).rawQuery(
				"select * from tb_read  where read = ?", new String[] { String.valueOf(read) });
		boolean isRead = false;
		if (cursor.moveToFirst()) {
			isRead = true;
		} else {
			if (save) {
				saveRead(context, read);
			}
		}
		cursor.close();

		// keep only the 100 most recent entries
		cursor = DatabaseHolder.getDatabase(context).rawQuery(
				"select * from tb_read  order by inputtime desc limit 1 offset 99", null);
		// Offset 99 in newest-first order is the hundredth row, and rows strictly older than it
		// are deleted. With 130 rows at distinct times, the 30 oldest go; rows sharing the
		// hundredth row's time survive, so the count can exceed 100.
		if (cursor.moveToFirst()) {
			long inputTime = cursor.getLong(cursor.getColumnIndex("inputtime"));
			DatabaseHolder.getDatabase(context).execSQL(
					"delete from tb_read where inputtime < " + inputTime);
		}
		cursor.close();
		
		return isRead;
	}
	
	/**
	 * Returns only the signed-in user's drafts, newest first; UserSession must hold user data for
	 * the query to be built.
	 */
	public List<DraftData> getDrafts(Context context) {
		List<DraftData> drafts = new ArrayList<DraftData>();
		String sql = "select * from tb_draft where uid = "
				+ UserSession.getUserData().getUid() + " order by inputtime desc";
		Cursor cursor = DatabaseHolder.getDatabase(context).rawQuery(sql, null);
		
		while (cursor.moveToNext()) {
			DraftData draft = new DraftData();
			
			draft.setId(cursor.getInt(cursor.getColumnIndex("_id")));
			draft.setContent(cursor.getString(cursor.getColumnIndex("content")));
			draft.setImage(cursor.getString(cursor.getColumnIndex("image")));
			
			int feedType = cursor.getInt(cursor.getColumnIndex("feedtype"));
			draft.setFeedType(feedType);
			// feed type 6 drafts carry LongData json and no topic
			if (feedType != 6) {
				draft.setTopicId(cursor.getString(cursor.getColumnIndex("topicid")));
				draft.setTopicTitle(cursor.getString(cursor.getColumnIndex("topictitle")));
			}
			
			String videoPath = cursor.getString(cursor.getColumnIndex("videopath"));
			String json = cursor.getString(cursor.getColumnIndex("json"));
			
			// A stored video path wins. The json is parsed only when there is no video path, as a
			// LongData list for feed type 6 and as a photo list otherwise.
			if (!TextHelper.isBlank(videoPath)) {
				draft.setVideoPath(videoPath);
			} else if (!TextHelper.isBlank(json)) {
				if (feedType == 6) {
					List<LongData> datas = new Gson().fromJson(json,
							new TypeToken<List<LongData>>() {}.getType());
					draft.setLongDatas(datas);
				} else {
					List<PhotoModel> photos = new Gson().fromJson(json,
							new TypeToken<List<PhotoModel>>() {}.getType());
					draft.setSelectPhoto(photos);
				}
			}
			
			draft.setInputTime(cursor.getLong(cursor.getColumnIndex("inputtime")));
			
			drafts.add(draft);
		}
		cursor.close();
		
		return drafts;
	}
	
	/**
	 * Returns every queued feed id, including duplicates since saveSpot never checks, then empties
	 * the table so the next call starts fresh.
	 */
	public List<Long> popSpotStatistics(Context context) {
		List<Long> feedIds = new ArrayList<Long>();
		
		Cursor cursor = DatabaseHolder.getDatabase(context).rawQuery(
				"select * from tb_spot", null);
		while (cursor.moveToNext()) {
			feedIds.add(cursor.getLong(cursor.getColumnIndex("feedid")));
		}
		cursor.close();

		try {
			DatabaseHolder.getDatabase(context).execSQL("delete from tb_spot");
		} catch (Exception e) {
			Log.e("deleteSpotStatistics", e.toString());
		}
		
		return feedIds;
	}
	
	/**
	 * saveXmly keeps at most one row per album, so the first row is the whole answer; the result
	 * is null when the album was never saved.
	 */
	public XmlyRecentData getRecentXmly(Context context, long albumId) {
		XmlyRecentData result = null;
		
		String sql = "select * from tb_xmly where albumid = " + albumId;
		Cursor cursor = DatabaseHolder.getDatabase(context).rawQuery(sql, null);
		
		if (cursor.moveToNext()) {
			int position = cursor.getInt(cursor.getColumnIndex("position"));
			String trackTitle = cursor.getString(cursor.getColumnIndex("tracktitle"));
			long id = cursor.getLong(cursor.getColumnIndex("albumid"));
			String title = cursor.getString(cursor.getColumnIndex("albumtitle"));
			result = new XmlyRecentData(position, trackTitle, id, title);
		}
		cursor.close();
		
		return result;
	}
	
	public XmlyRecentData getLatestXmly(Context context) {
		XmlyRecentData result = null;
		
		// Only the first row of the newest-first page is read, so the result is the most recently
		// saved album, or null if the table is empty.
		String sql = "select * from tb_xmly order by inputtime desc limit 20 offset 0";
		Cursor cursor = DatabaseHolder.getDatabase(context).rawQuery(sql, null);
		
		if (cursor.moveToNext()) {
			int position = cursor.getInt(cursor.getColumnIndex("position"));
			String trackTitle = cursor.getString(cursor.getColumnIndex("tracktitle"));
			long id = cursor.getLong(cursor.getColumnIndex("albumid"));
			String title = cursor.getString(cursor.getColumnIndex("albumtitle"));
			result = new XmlyRecentData(position, trackTitle, id, title);
		}
		cursor.close();
		
		return result;
	}
	
	/**
	 * Blank content becomes an empty string, and a blank topic id clears both topic fields so a
	 * title never stands without an id.
	 */
	public int saveDraft(Context context, String content, int feedType,
			String topicId, String topicTitle, String image, String videoPath) {
		if (TextHelper.isBlank(content)) {
			content = "";
		}
		
		if (TextHelper.isBlank(topicId)) {
			topicId = "";
			topicTitle = "";
		}
		
		// feedType, the time and the uid are concatenated as numbers, while the text fields go
		// through bind arguments. json stays null, so getDrafts restores this draft by its video
		// path when one was given.
		String sql = "insert into tb_draft " +
				"(content,image,feedtype,topicid,topictitle,videopath,inputtime,uid) values " +
				"(?,?," + feedType + ",?,?,?," + System.currentTimeMillis() + "," +
				UserSession.getUserData().getUid() + ")";

		try {
			DatabaseHolder.getDatabase(context).execSQL(sql,
					new Object[] { content, image, topicId, topicTitle, videoPath });
		} catch (Exception e) {
			Log.e("saveDraft", e.toString()); 
		}
		// LAST_INSERT_ROWID reads the rowid of the newest insert on this shared connection, which
		// is the new draft's _id.
		Cursor cursor = DatabaseHolder.getDatabase(context).
				rawQuery("select LAST_INSERT_ROWID()", null);
		cursor.moveToFirst();
		int id = cursor.getInt(0);
		cursor.close();
		return id;
	}
	
	public int saveDraftWithPhotos(Context context, String content, int feedType,
			String topicId, String topicTitle, List<PhotoModel> selectPhoto) {
		if (TextHelper.isBlank(content)) {
			content = "";
		}
		
		String json = "";
		String image = "";
		// The first photo's path becomes the cover image and the whole list is stored as json. An
		// empty or null list leaves both empty, and getDrafts then sets no photos.
		if (selectPhoto != null && selectPhoto.size() > 0) {
			image = selectPhoto.get(0).getPath();
			json = new Gson().toJson(selectPhoto);
		}
		
		if (TextHelper.isBlank(topicId)) {
			topicId = "";
			topicTitle = "";
		}
		
		String sql = "insert into tb_draft " +
				"(content,image,feedtype,topicid,topictitle,json,inputtime,uid) values " +
				"(?,?," + feedType + ",?,?,?," + System.currentTimeMillis() + "," +
				UserSession.getUserData().getUid() + ")";
		
		try {
			DatabaseHolder.getDatabase(context).execSQL(sql,
					new Object[] { content, image, topicId, topicTitle, json });
		} catch (Exception e) {
			Log.e("saveDraft", e.toString()); 
		}
		Cursor cursor = DatabaseHolder.getDatabase(context).
				rawQuery("select LAST_INSERT_ROWID()", null);
		cursor.moveToFirst();
		int id = cursor.getInt(0);
		cursor.close();
		return id;
	}
	
	public int saveDraftWithLongData(Context context, String content,
			int feedType, List<LongData> longDatas) {
		if (TextHelper.isBlank(content)) {
			content = "";
		}
		
		String json = "";
		String image = "";
		if (longDatas != null && longDatas.size() > 0) {
			// the first video cover or photo becomes the draft image
			for (LongData data : longDatas) {
				// Items with neither a video nor a photo path are skipped; if none match, image
				// stays empty.
				if (data.getVideo() != null) {
					image = data.getVideo().getCoverUrl();
					break;
				} else if (!TextHelper.isBlank(data.getPhotoPath())) {
					image = data.getPhotoPath();
					break;
				}
			}
			
			json = new Gson().toJson(longDatas);
		}
		
		// Topic and video columns are left null, so the draft is restored from json, as LongData
		// when feedType is 6.
		String sql = "insert into tb_draft " +
				"(content,image,feedtype,json,inputtime,uid) values " +
				"(?,?," + feedType + ",?," + System.currentTimeMillis() + "," + UserSession.
				getUserData().getUid() + ")";

		try {
			DatabaseHolder.getDatabase(context).execSQL(sql,
					new Object[] { content, image, json });
		} catch (Exception e) {
			Log.e("saveDraft", e.toString());
		}
		Cursor cursor = DatabaseHolder.getDatabase(context).
				rawQuery("select LAST_INSERT_ROWID()", null);
		cursor.moveToFirst();
		int id = cursor.getInt(0);
		cursor.close();
		return id;
	}
	
	/**
	 * Each call adds a row, even for an id already queued, until popSpotStatistics drains the
	 * table.
	 */
	public void saveSpot(Context context, long feedId) {
		String sql = "insert into tb_spot (feedid) values (" + feedId + ")";
		try {
			DatabaseHolder.getDatabase(context).execSQL(sql);
		} catch (Exception e) {
			Log.e("saveSpotStatistics", e.toString()); 
		}
	}
	
	public void saveXmly(Context context, int position, String trackTitle,
			long albumId, String albumTitle) {
		// Deleting the album's old row first keeps one row per album, and the fresh inputtime
		// moves it to the top for getLatestXmly.
		String deleteSql = "delete from tb_xmly where albumid = " + albumId;
		String insertSql = "insert into tb_xmly "
				+ "(position,tracktitle,albumid,albumtitle,inputtime) values "
				+ "(" + position + ",?," + albumId + ",?," + System.currentTimeMillis() + ")";

		try {
			DatabaseHolder.getDatabase(context).execSQL(deleteSql);
			DatabaseHolder.getDatabase(context).execSQL(insertSql,
					new Object[] { trackTitle, albumTitle });
		} catch (Exception e) {
			Log.e("saveSearch", e.toString());
		}
	}
	
	/**
	 * The replacement is a new row with a new _id and time, and the id returned by saveDraft is
	 * discarded, so draftId no longer names any row afterwards.
	 */
	public void replaceDraft(Context context, String content, int feedType,
			String topicId, String topicTitle, String image, String videoPath, int draftId) {
		deleteDraft(context, draftId);
		saveDraft(context, content, feedType, topicId, topicTitle, image, videoPath);
	}
	
	public void replaceDraftWithPhotos(Context context, String content, int feedType,
			String topicId, String topicTitle, List<PhotoModel> selectPhoto, int draftId) {
		deleteDraft(context, draftId);
		saveDraftWithPhotos(context, content, feedType, topicId, topicTitle, selectPhoto);
	}
	
	public void replaceDraftWithLongData(Context context, String content,
			int feedType, List<LongData> longDatas, int draftId) {
		deleteDraft(context, draftId);
		saveDraftWithLongData(context, content, feedType, longDatas);
	}
	
}
