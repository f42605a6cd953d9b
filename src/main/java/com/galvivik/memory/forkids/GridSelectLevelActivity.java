/*
 * Level-selection screen for the difficulty held in Utils.DIFFICULT_SELECTED. On each onResume it
 * picks that difficulty's shared StarsLevel list from Utils, binds the list to the grid through
 * GridAdapter and labels the screen. A tap on an unblocked cell stores the one-based level in
 * Utils.LEVEL_SELECTED, starts MainActivity and finishes this screen.
 */
package com.galvivik.memory.forkids;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.galvivik.memory.forkids.model.StarsLevel;
import com.galvivik.memory.forkids.utils.Anuncios;
import com.galvivik.memory.forkids.utils.Constants;
import com.galvivik.memory.forkids.utils.GridAdapter;
import com.galvivik.memory.forkids.utils.Utils;
import com.google.android.gms.ads.AdView;

import java.util.List;

public class GridSelectLevelActivity extends Activity {
	
	private GridView gridView;
	private AdView adView;
	private List<StarsLevel> starsValues;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_level);
		gridView = (GridView) findViewById(R.id.gridView1);
		
		adView = Anuncios.anuncio(this);  
	}
				
	@Override
	protected void onResume() {
		super.onResume();
		
		// If no case matches, starsValues keeps its previous value, which is null before any
		// match.
		switch(Utils.DIFFICULT_SELECTED) {
		case Constants.TYPE_KIDS:
			starsValues = Utils.starsLevelKids;
			break;
		case Constants.TYPE_EASY:
			starsValues = Utils.starsLevelEasy;
			break;
		case Constants.TYPE_MEDIUM:
			starsValues = Utils.starsLevelMedium;
			break;
		case Constants.TYPE_HARD:
			starsValues = Utils.starsLevelHard;
			break;
		}
		
		// A new adapter is set on every resume, so the grid reflects the shared list as it stands
		// when the screen returns to the front.
		gridView.setAdapter(new GridAdapter(this, starsValues));
		
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(final AdapterView<?> parent, final View v,
					final int position, final long id) {
				
				// Taps on blocked levels are ignored. Grid positions are zero-based and levels are
				// one-based: the first cell, at position 0, selects level 1.
				if(!starsValues.get(position).isBlock()) {
					Utils.LEVEL_SELECTED = position+1;
	            	Intent i = new Intent(GridSelectLevelActivity.this, MainActivity.class);
	            	startActivity(i);
	            	overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	            	// Finishing removes this screen, so leaving MainActivity does not return to
	            	// it.
	            	finish();
				}
			}
			
		});
		
		TextView txtDificultSelected = (TextView) findViewById(R.id.txtDificultSelected);
		switch(Utils.DIFFICULT_SELECTED) {
		case Constants.TYPE_KIDS:
			txtDificultSelected.setText(R.string.kids);
			break;
		case Constants.TYPE_EASY:
			txtDificultSelected.setText(R.string.easy);
			break;
		case Constants.TYPE_MEDIUM:
			txtDificultSelected.setText(R.string.medium);
			break;
		case Constants.TYPE_HARD:
			txtDificultSelected.setText(R.string.hard);
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		if (adView != null) {
			adView.destroy();
		}  
	}	
}
