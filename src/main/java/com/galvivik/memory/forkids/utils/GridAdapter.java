/*
 * Turns a list of StarsLevel records into grid cells showing the level number, the matrix size
 * text, a read-only rating bar and a lock overlay. getView inflates level_element only when no
 * recycled view is passed, caches its subviews in a ViewHolder stored as the view's tag, and
 * refills them from the record at that position on every call. Locked levels show zero progress
 * with the overlay visible; unlocked ones show their stars.
 */
package com.galvivik.memory.forkids.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.galvivik.memory.forkids.R;
import com.galvivik.memory.forkids.model.StarsLevel;

import java.util.List;

public class GridAdapter extends BaseAdapter {

	private Context context;
	/**
	 * The reference is kept as passed, so later changes to the list show up after
	 * notifyDataSetChanged; a null list gives an empty grid through getCount.
	 */
	private final List<StarsLevel> starsValues;

	public GridAdapter(Context context, List<StarsLevel> starsValues) {
		this.context = context;
		this.starsValues = starsValues;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.level_element, parent,
					false);

			holder = new ViewHolder();
			holder.txtGridElement = (TextView) convertView
					.findViewById(R.id.txtGridElement);

			holder.txtGridSizeElement = (TextView) convertView
					.findViewById(R.id.txtGridSizeElement);
			holder.lyHolder = convertView
					.findViewById(R.id.lyHolder);
			holder.lyBlock = convertView
					.findViewById(R.id.lyBlock);
			holder.rtngGridLevel = (RatingBar) convertView.findViewById(R.id.rtngGridLevel);
			// Progress values set below are read on this 0 to 300 scale.
			holder.rtngGridLevel.setMax(300);
			convertView.setTag(holder);
		} else {
			// Get holder
			holder = (ViewHolder) convertView.getTag();
		}

		
		// Set level number and matrix size texts
		holder.txtGridElement.setText(Integer
				.toString(starsValues.get(position).levelNum));
		holder.txtGridSizeElement
		.setText(starsValues.get(position).sizeMatrix);
		
		
		// The bar is disabled and made unfocusable so it only displays a value and does not take
		// taps or focus from the grid cell.
		holder.rtngGridLevel.setFocusable(false);
		holder.rtngGridLevel.setEnabled(false);
		holder.rtngGridLevel.setFocusableInTouchMode(false);
		// Progress and overlay visibility are set in both branches because a recycled view may
		// still show the previous level's state.
		if(starsValues.get(position).isBlock()){
			holder.rtngGridLevel.setProgress(0);
			holder.lyBlock.setVisibility(View.VISIBLE);
		}else{
			holder.rtngGridLevel.setProgress(starsValues.get(position).stars);
			holder.lyBlock.setVisibility(View.GONE);
		}

		return convertView;
	}

	@Override
	public int getCount() {
		return starsValues != null ? starsValues.size() : 0;
	}


	// View holder that keeps references to each subview
	public static class ViewHolder {
		View lyHolder;
		TextView txtGridElement;
		TextView txtGridSizeElement;
		View lyBlock;
		RatingBar rtngGridLevel;
		
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

}
