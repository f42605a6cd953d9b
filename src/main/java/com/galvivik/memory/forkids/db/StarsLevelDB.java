/*
 * Stores each level's stars and lock state in an SQLite table, one row per text id, with a type
 * column from 0 to 3 grouping levels by difficulty. All instances share one static connection: the
 * first constructor opens it, and it closes only when the consumer count returns to zero, with
 * both steps guarded by the same mutex. replaceAllStarsLevelsDB rewrites the whole table in one
 * transaction. Each of the four getters selects one type value and maps the rows to StarsLevel
 * objects.
 */
package com.galvivik.memory.forkids.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.galvivik.memory.forkids.model.StarsLevel;

import java.util.ArrayList;
import java.util.List;

public class StarsLevelDB {
	
	private static final int DATABASE_VERSION = 1;
	
	private static final String DATABASE_NAME = "stars_levels.db";
	private static final String TABLE_STARS_LEVELS = "stars_levels";
	
	// Column names
	private static final String ID = "id";
	private static final String IS_BLOCK = "is_block";
	private static final String STARS = "stars";
	private static final String LEVEL_NUM = "level_num";
	private static final String TYPE = "type";
	private static final String SIZE_MATRIX = "size_matrix";
	
	/**
	 * Static, so every instance shares one helper and connection. They are read and written only
	 * under mutex in the constructor and close().
	 */
	private static DatabaseHelper dbOpenHelper = null;
	private static SQLiteDatabase db = null;
	private static Object mutex = new Object();
	/**
	 * Number of instances that have not yet called close().
	 */
	private static int dataBaseConsumers = 0;
	
	/**
	 * Per instance. Set by onOpen only for the instance that opened the connection, and by
	 * replaceAllStarsLevelsDB. Other instances keep 0. Used only as the initial list capacity in
	 * the getters.
	 */
	private int numSpots;

	/**
	 * Every instance counts as a consumer and must call close() once. The first one opens the
	 * shared connection, and later ones use it while it is open. Opening runs onOpen, which sets
	 * the opening instance's numSpots to the current row count.
	 */
	public StarsLevelDB(Context context) {
		synchronized(mutex) {
			dataBaseConsumers++;
			if(db==null){
				dbOpenHelper = new DatabaseHelper(context);
				db = dbOpenHelper.getWritableDatabase();
			}
		}
	}
	
	/** Cierra la base de datos cuando no quedan consumidores. */
	public void close(){
		// When the count reaches zero, the connection and helper are dropped, so the next
		// constructor opens a fresh one.
		synchronized(mutex){
			dataBaseConsumers--;
			if(db!=null  &&  dataBaseConsumers==0){
				db.close();
				db = null;
				dbOpenHelper = null;
			}
		}
	}
	
	
	public void addStarsLevel(StarsLevel starsLevel) {
		ContentValues cv = new ContentValues();
        cv.put(ID, starsLevel.id);
        cv.put(IS_BLOCK, starsLevel.isBlock);
        cv.put(LEVEL_NUM, starsLevel.levelNum);
        cv.put(STARS, starsLevel.stars);
        cv.put(TYPE, starsLevel.type);
        cv.put(SIZE_MATRIX, starsLevel.sizeMatrix);
        // insert returns -1 instead of throwing when the id already exists, leaving the stored row
        // unchanged.
        db.insert(TABLE_STARS_LEVELS, null, cv);
	}

	public void updateStarsLevel(StarsLevel starsLevel) {
		ContentValues cv = new ContentValues();
        cv.put(STARS, starsLevel.stars);
        cv.put(IS_BLOCK, starsLevel.isBlock);
        // Changes only stars and is_block for the row with that id. An unknown id changes zero
        // rows and inserts nothing.
        db.update(TABLE_STARS_LEVELS, cv, ID+"=?", new String[]{starsLevel.id});
	}
	
	/**
	 * If any step throws, the catch only logs it. setTransactionSuccessful is skipped, so
	 * endTransaction rolls back the delete, the old rows remain and numSpots keeps its value.
	 * replace makes a later entry win over an earlier one with the same id, so a list of 3 with
	 * two equal ids leaves 2 rows but sets numSpots to 3.
	 */
	public void replaceAllStarsLevelsDB(List<StarsLevel> starsLevelList) {
        try {
        	db.beginTransaction();
        	db.delete(TABLE_STARS_LEVELS, null, null);
            int numSpots = starsLevelList.size();
            for(int i = 0 ; i < numSpots ; i++) {

                ContentValues cv = new ContentValues();
                StarsLevel starsLevel = starsLevelList.get(i);
                cv.put(ID, starsLevel.id);
                cv.put(IS_BLOCK, starsLevel.isBlock);
                cv.put(LEVEL_NUM, starsLevel.levelNum);
                cv.put(STARS, starsLevel.stars);
                cv.put(TYPE, starsLevel.type);
                cv.put(SIZE_MATRIX, starsLevel.sizeMatrix);
                db.replace(TABLE_STARS_LEVELS, null, cv);
            }

            db.setTransactionSuccessful();
            this.numSpots = numSpots;
            
        } catch (Exception e) {
            Log.e(null, "Error setting starsLevelList in method setStarsLevels(): " + e);
        } finally {
            db.endTransaction();
        	}
    }
	
	public int getNumSpots() {
		return numSpots;
	}
	
	
	/** get all start levels with type KIDS */
	public ArrayList<StarsLevel> getStarsLevelKidsList() {
		Cursor cursor = null;
		try{
			// There is no ORDER BY, so the query does not fix row order. The cursor indexes follow
			// the SELECT column order, not the table's. Any error returns null rather than an
			// empty list.
			ArrayList<StarsLevel> slKids = new ArrayList<StarsLevel>(numSpots);
			cursor = db.rawQuery("SELECT "+
					ID+","+IS_BLOCK+","+LEVEL_NUM+","+STARS+","+TYPE+","+SIZE_MATRIX+
					" FROM stars_levels WHERE type=0" ,null);
			while(cursor.moveToNext()){
				StarsLevel sp = new StarsLevel();
				sp.id = cursor.getString(0);
				sp.isBlock = cursor.getInt(1);
				sp.levelNum = cursor.getInt(2);
				sp.stars = cursor.getInt(3);
				sp.type = cursor.getInt(4);
				sp.sizeMatrix = cursor.getString(5);
				slKids.add(sp);
			}

			return slKids;
			
		}catch(Throwable e){
			Log.v(null, "Error geting in method: " + e);
			return null;
		} finally {
			if (cursor != null)
				cursor.close();
		}
	}
	
	/** get all start levels with type EASY */
	public ArrayList<StarsLevel> getStarsLevelEasyList() {
		Cursor cursor = null;
		try{
			// Same mapping as the KIDS getter, for type 1.
			ArrayList<StarsLevel> slEasy = new ArrayList<StarsLevel>(numSpots);
			cursor = db.rawQuery("SELECT "+
					ID+","+IS_BLOCK+","+LEVEL_NUM+","+STARS+","+TYPE+","+SIZE_MATRIX+
					" FROM stars_levels WHERE type=1"  ,null);
			while(cursor.moveToNext()){
				StarsLevel sp = new StarsLevel();
				sp.id = cursor.getString(0);
				sp.isBlock = cursor.getInt(1);
				sp.levelNum = cursor.getInt(2);
				sp.stars = cursor.getInt(3);
				sp.type = cursor.getInt(4);
				sp.sizeMatrix = cursor.getString(5);
				slEasy.add(sp);
			}

			return slEasy;
			
		}catch(Throwable e){
			Log.v(null, "Error geting in method: " + e);
			return null;
		} finally {
			if (cursor != null)
				cursor.close();
		}
	}

	/** get all start levels with type MEDIUM */
	public ArrayList<StarsLevel> getStarsLevelMediumList() {
		Cursor cursor = null;
		try{
			// Same mapping as the KIDS getter, for type 2.
			ArrayList<StarsLevel> slMedium = new ArrayList<StarsLevel>(numSpots);
			cursor = db.rawQuery("SELECT "+
					ID+","+IS_BLOCK+","+LEVEL_NUM+","+STARS+","+TYPE+","+SIZE_MATRIX+
					" FROM stars_levels WHERE type=2"  ,null);
			while(cursor.moveToNext()){
				StarsLevel sp = new StarsLevel();
				sp.id = cursor.getString(0);
				sp.isBlock = cursor.getInt(1);
				sp.levelNum = cursor.getInt(2);
				sp.stars = cursor.getInt(3);
				sp.type = cursor.getInt(4);
				sp.sizeMatrix = cursor.getString(5);
				slMedium.add(sp);
			}

			return slMedium;
			
		}catch(Throwable e){
			Log.v(null, "Error geting in method: " + e);
			return null;
		} finally {
			if (cursor != null)
				cursor.close();
		}
	}

	/** get all start levels with type HARD */
	public ArrayList<StarsLevel> getStarsLevelHardList() {
		Cursor cursor = null;
		try{
			// Same mapping as the KIDS getter, for type 3.
			ArrayList<StarsLevel> slHard = new ArrayList<StarsLevel>(numSpots);
			cursor = db.rawQuery("SELECT "+
					ID+","+IS_BLOCK+","+LEVEL_NUM+","+STARS+","+TYPE+","+SIZE_MATRIX+
					" FROM stars_levels WHERE type=3"  ,null);
			while(cursor.moveToNext()){
				StarsLevel sp = new StarsLevel();
				sp.id = cursor.getString(0);
				sp.isBlock = cursor.getInt(1);
				sp.levelNum = cursor.getInt(2);
				sp.stars = cursor.getInt(3);
				sp.type = cursor.getInt(4);
				sp.sizeMatrix = cursor.getString(5);
				slHard.add(sp);
			}

			return slHard;
			
		}catch(Throwable e){
			Log.v(null, "Error geting in method: " + e);
			return null;
		} finally {
			if (cursor != null)
				cursor.close();
		}
	}
	
	/**
	 * Not static, so onOpen and onUpgrade can write the numSpots of the StarsLevelDB instance that
	 * created it.
	 */
	private  class DatabaseHelper extends SQLiteOpenHelper {

		public DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase newdb) {
			createDB(newdb);
		}
		
		public void createDB(SQLiteDatabase newdb) {
			// Column order here differs from the getters' SELECT list, which is why they read by
			// SELECT position.
			newdb.execSQL("CREATE TABLE "+TABLE_STARS_LEVELS+" ("
					+ID+" TEXT PRIMARY KEY,"
					+IS_BLOCK+" INTEGER,"
					+STARS+" INTEGER,"
					+LEVEL_NUM+" INTEGER,"
					+TYPE+" INTEGER,"
					+SIZE_MATRIX+" TEXT)");
		}

		

	    @Override
	    public void onOpen(SQLiteDatabase db) {
	        // Called on every open by getWritableDatabase. count(id) on an empty table gives 0.
	        numSpots = 0;
	        Cursor c = null;
	        try {
	            c = db.rawQuery("SELECT count("+ID+") FROM "+TABLE_STARS_LEVELS, null);
	            if (c.moveToFirst())
	                numSpots = c.getInt(0);
	        } finally {
	            if (c!=null)
	                c.close();
	        }
	    }

		@Override
		public void onUpgrade(SQLiteDatabase newdb, int oldVersion,
				int newVersion) {
			// Runs only when DATABASE_VERSION is raised above the stored version, and then drops
			// every saved level row.
			if(newVersion>oldVersion){ //Clear database
				Log.v("Database Upgrade", "Database version higher than old.");
				newdb.execSQL("DROP TABLE IF EXISTS "+TABLE_STARS_LEVELS);
	        	numSpots = 0;
				createDB(newdb);
			}
		}
	}
}
