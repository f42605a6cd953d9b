/*
 * Fills the shared per-difficulty StarsLevel lists in Utils off the main thread. If the
 * PREF_DB_LOADED preference is set, the lists are read back through Utils.getStarsLevelsFromDB.
 * Otherwise 30 default levels are built for each of the four difficulties, published to Utils,
 * ordered, and saved together through Utils.setStarsLevelsListDB.
 */
package com.galvivik.memory.forkids;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import com.galvivik.memory.forkids.model.StarsLevel;
import com.galvivik.memory.forkids.utils.Arrays;
import com.galvivik.memory.forkids.utils.Constants;
import com.galvivik.memory.forkids.utils.Utils;

import java.util.ArrayList;

public class LoadDBTask extends AsyncTask<Context, Float, Long> {

	@Override
    protected void onPreExecute() {
    }
	
	@Override
	protected Long doInBackground(Context... context) {
		// Only the first Context passed to execute is used.
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context[0]);
		boolean wellDone = pref.getBoolean(Constants.PREF_DB_LOADED, false);
		if(wellDone) {
			//There is information saved before
			Utils.getStarsLevelsFromDB(context[0]);
		}
		else {
			final ArrayList<StarsLevel> starsLevelKidsList = new ArrayList<StarsLevel>(50);
			final ArrayList<StarsLevel> starsLevelEasyList = new ArrayList<StarsLevel>(50);
			final ArrayList<StarsLevel> starsLevelMediumList = new ArrayList<StarsLevel>(50);
			final ArrayList<StarsLevel> starsLevelHardList = new ArrayList<StarsLevel>(50);
			
			// Level 1 of each difficulty is built outside the loop because its first argument is
			// 0, while levels 2 to 30 get 1.
			StarsLevel starsLevel = new StarsLevel(0, 1, 0, Constants.TYPE_KIDS, "0_1", Arrays.sizeMatrixKids[0]);
			starsLevelKidsList.add(starsLevel);
			
			starsLevel = new StarsLevel(0, 1, 0, Constants.TYPE_EASY, "1_1", Arrays.sizeMatrixEasy[0]);
			starsLevelEasyList.add(starsLevel);
			
			starsLevel = new StarsLevel(0, 1, 0, Constants.TYPE_MEDIUM, "2_1", Arrays.sizeMatrixMedium[0]);
			starsLevelMediumList.add(starsLevel);
			
			starsLevel = new StarsLevel(0, 1, 0, Constants.TYPE_HARD, "3_1", Arrays.sizeMatrixHard[0]);
			starsLevelHardList.add(starsLevel);
			
			
			// Level i takes size entry i-1 and a key made of the difficulty digit (0 for kids
			// through 3 for hard), an underscore and i, so each size array needs at least 30
			// entries. For example, level 7 of medium gets key 2_7 and sizeMatrixMedium[6].
			for(int i=2; i<=30; i++) {
				
				starsLevel = new StarsLevel(1, i, 0, Constants.TYPE_KIDS, "0_" + i, Arrays.sizeMatrixKids[i-1]);
				starsLevelKidsList.add(starsLevel);
				
				starsLevel = new StarsLevel(1, i, 0, Constants.TYPE_EASY, "1_" + i, Arrays.sizeMatrixEasy[i-1]);
				starsLevelEasyList.add(starsLevel);
				
				starsLevel = new StarsLevel(1, i, 0, Constants.TYPE_MEDIUM, "2_" + i, Arrays.sizeMatrixMedium[i-1]);
				starsLevelMediumList.add(starsLevel);
				
				starsLevel = new StarsLevel(1, i, 0, Constants.TYPE_HARD, "3_" + i, Arrays.sizeMatrixHard[i-1]);
				starsLevelHardList.add(starsLevel);
			}
			// The lists are published to Utils before Utils.orderLists() runs, and that call takes
			// no arguments.
			Utils.starsLevelKids = starsLevelKidsList;
			Utils.starsLevelEasy = starsLevelEasyList;
			Utils.starsLevelMedium = starsLevelMediumList;
			Utils.starsLevelHard = starsLevelHardList;
			Utils.orderLists();
			

			// The combined list holds 4 × 30 = 120 levels, kids first and hard last, within its
			// initial capacity of 200.
			final ArrayList<StarsLevel> starsLevelList = new ArrayList<StarsLevel>(200);
			starsLevelList.addAll(starsLevelKidsList);
			starsLevelList.addAll(starsLevelEasyList);
			starsLevelList.addAll(starsLevelMediumList);
			starsLevelList.addAll(starsLevelHardList);
			
			Utils.setStarsLevelsListDB(context[0], starsLevelList);
			// Set once the levels are saved, so a run stopped before that seeds them again.
			pref.edit().putBoolean(Constants.PREF_DB_LOADED, true).commit();
		}
		
		// The result is unused, and onPostExecute does nothing.
		return null;
	}
	

 
  @Override
  protected void onPostExecute(final Long result) {
  }
}
