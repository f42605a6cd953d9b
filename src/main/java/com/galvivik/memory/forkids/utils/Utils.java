/*
 * Keeps the game's process-wide state in static fields: four per-difficulty level lists and the
 * current sound, music, level, theme and difficulty choices. getStarsLevelsFromDB fills the lists
 * from StarsLevelDB and sorts them by level number, while the two save methods write a whole list
 * or one level back; each of these three opens and closes its own database helper. Preference
 * helpers read the ad-removal flag and limit ads to one per minute.
 */
package com.galvivik.memory.forkids.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.galvivik.memory.forkids.db.StarsLevelDB;
import com.galvivik.memory.forkids.model.StarsLevel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class Utils {
	
	/**
	 * These stay null until getStarsLevelsFromDB runs, and all callers share the same list
	 * instances.
	 */
	public static ArrayList<StarsLevel> starsLevelKids;
	public static  ArrayList<StarsLevel> starsLevelEasy;
	public static  ArrayList<StarsLevel> starsLevelMedium ;
	public static  ArrayList<StarsLevel> starsLevelHard ;
	public static final boolean DEBUG_IN_APP = false;
	public static final boolean AMAZON_MODE_ON = false;
	
	public static boolean  SOUND_SELECTED ;
	public static boolean MUSIC_SELECTED ;
	public static int LEVEL_SELECTED;
	public static int THEME_SELECTED ;
	public static int DIFFICULT_SELECTED;
	
	
	/**
	 * LEVEL_SELECTED is left unchanged.
	 */
	public static void setDefaultGame(){
		DIFFICULT_SELECTED = Constants.TYPE_KIDS;
		THEME_SELECTED = Constants.THEME_FRUITS;
		SOUND_SELECTED = true;
		MUSIC_SELECTED = true;
	}
	
	
	/**
	 * The style is applied first because a text appearance can carry its own typeface; setting the
	 * asset font afterwards makes it win.
	 */
	public static void setTextApparence( TextView txtScanResult  , Context context, int apparence){
		 txtScanResult.setTextAppearance(context, apparence);
		 Typeface tf = Typeface.createFromAsset(context.getAssets(), Constants.FONT);
		 txtScanResult.setTypeface(tf);

   }
	
	/**
	 * Replaces all four static lists with fresh reads and then sorts them; if a read throws, the
	 * exception still propagates after the finally block.
	 */
	public static void getStarsLevelsFromDB(Context c){
		StarsLevelDB dataBase = null;
		try {
			dataBase = new StarsLevelDB(c);
			
			starsLevelKids =  dataBase.getStarsLevelKidsList();
			starsLevelEasy =  dataBase.getStarsLevelEasyList();
			starsLevelMedium = dataBase.getStarsLevelMediumList();
			starsLevelHard = dataBase.getStarsLevelHardList();
			dataBase.close();
			orderLists();
		} finally {
			// This second close runs on every path, and whatever it throws is caught so it cannot
			// replace the load result or the original error.
			try {
				dataBase.close();
			} catch (Exception e) {
			}
		}
		
	}
	
	
	/**
	 * Sorts ascending by levelNum, e.g. levels 3, 1, 2 become 1, 2, 3.
	 */
	static Comparator<StarsLevel> comparator = new Comparator<StarsLevel>() {
		 
	    @Override
	    public int compare(StarsLevel lhs, StarsLevel rhs) {
	        return Integer.valueOf(lhs.levelNum).compareTo(rhs.levelNum);
	    }
	};
	
	/**
	 * Every list must be non-null, so this only works after getStarsLevelsFromDB has loaded them.
	 */
	public static void orderLists(){
		
		  Collections.sort(starsLevelKids, comparator);
		  Collections.sort(starsLevelEasy, comparator);
		  Collections.sort(starsLevelMedium, comparator);
		  Collections.sort(starsLevelHard, comparator);
		
	}
	
	/**
	 * Hands the whole list to replaceAllStarsLevelsDB; the static lists held here are not updated.
	 */
	public static void setStarsLevelsListDB(Context c, ArrayList<StarsLevel> starsLevelList ){
		
		StarsLevelDB dataBase = null;
		try {
			dataBase = new StarsLevelDB(c);	
			dataBase.replaceAllStarsLevelsDB(starsLevelList);
			dataBase.close();
		
		} finally {
			try {
				dataBase.close();
			} catch (Exception e) {
			}
		}
	}
	
	public static void setStarsLevelDB(Context c, StarsLevel starsLevel){
				
		StarsLevelDB dataBase = null;
		try {
			dataBase = new StarsLevelDB(c);	
			dataBase.updateStarsLevel(starsLevel);
			dataBase.close();
		
		} finally {
			try {
				dataBase.close();
			} catch (Exception e) {
			}
		}
	}
		
	
	/**
	 * A DIFFICULT_SELECTED outside 0 to 3 matches no case and returns an empty string.
	 */
	public static String getDificult(){
		String dificult = "";
		switch (DIFFICULT_SELECTED) {
		case Constants.TYPE_KIDS:
			dificult = "kids";
			break;
		case Constants.TYPE_EASY:
			dificult = "easy";
			break;
		case Constants.TYPE_MEDIUM:
			dificult = "medium";
			break;
		case Constants.TYPE_HARD:
			dificult = "hard";
			break;
		}
		return dificult;
	}
	
	
	public static boolean isAdsRemove(Context con){
    	// Defaults to false, so ads stay on until the flag has been stored as true.
    	boolean isRemoved = PreferenceManager.getDefaultSharedPreferences(con).getBoolean(Constants.PREF_REMOVE_ADS, false); 
    	return isRemoved;
	}
	
	/**
	 * commit writes synchronously, so a following shownAd call already sees the new time.
	 */
	public static void setLasAdShownTime(Context c) {
        PreferenceManager.getDefaultSharedPreferences(c).edit().putLong(Constants.PREF_AD_SHOWN_AT, System.currentTimeMillis()).commit();
    }

    public static boolean shownAd(Context c) {
        
    	// With no saved time the default is 0, so the first check returns true, since the current
    	// time minus 0 is far above 60000 ms.
    	Long lastShown = PreferenceManager.getDefaultSharedPreferences(c).getLong(Constants.PREF_AD_SHOWN_AT, 0);
    	// True once at least a minute has passed since the last ad was shown
    	return ((System.currentTimeMillis() - lastShown) >= 60000);
        
    }
    
}
