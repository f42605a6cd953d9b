/*
 * Shows a one-time cookie notice over the current activity when the device locale's country is in
 * a fixed list of ISO 3166 alpha-3 codes. showView decides whether to show it, using a
 * default-preferences flag so that it appears at most once. show builds the overlay and keeps it
 * in the static child, so a later showView call or the close button can detach it from the
 * activity's content FrameLayout.
 */
package com.galvivik.cookiesdialog;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvivik.cookies.com.dialog.R;

import java.util.Locale;
import java.util.regex.Pattern;

public class CookiesView {
	
	private static final boolean testShowView = false;
	private static View child;
	
	public static void showView(final Activity activity) {
		
		boolean activate = false;
		// getISO3Country returns an alpha-3 code; a locale for Spain, for example, yields ESP,
		// which matches the list and sets activate.
		final String pais = Locale.getDefault().getISO3Country();
		if(testShowView || pais.equals("DEU") || pais.equals("AUT") || pais.equals("BEL") || 
			pais.equals("BGR") || pais.equals("CYP") || pais.equals("HRV") || 
			pais.equals("DNK") || pais.equals("SVK") || pais.equals("SVN") || 
			pais.equals("ESP") || pais.equals("EST") || pais.equals("FIN") || 
			pais.equals("FRA") || pais.equals("GRC") || pais.equals("HUN") || 
			pais.equals("IRL") || pais.equals("ITA") || pais.equals("LVA") || 
			pais.equals("LTU") || pais.equals("LUX") || pais.equals("MLT") || 
			pais.equals("NLD") || pais.equals("POL") || pais.equals("PRT") || 
			pais.equals("GBR") || pais.equals("CZE") || pais.equals("SWE") || pais.equals("ROU")) {
        	activate = true;
        }
		
		if(activate) {
			SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(activity);
			// The flag is false until the first showing, so the first qualifying call takes the
			// else branch and every later call takes this one.
			boolean showCookiesDialog = pref.getBoolean("showCookiesDialog", false);
			if(showCookiesDialog) {
				// Only show sets child, so this branch detaches the overlay left from an earlier
				// showing if it is still attached.
				if(child != null) {
					FrameLayout contentLayout = (FrameLayout) activity.getWindow().getDecorView()
							 .findViewById(android.R.id.content);
					contentLayout.removeView(child); 
				}
			}
			else {
				// The flag is committed before the overlay is added, so the notice is not shown
				// again even if the user never closes it.
				pref.edit().putBoolean("showCookiesDialog", true).commit();
				show(activity);
			}
		} 
	}
	
	private static void show(final Activity activity) {
		final FrameLayout contentLayout = (FrameLayout) activity.getWindow().getDecorView()
		 .findViewById(android.R.id.content); 
		
		child = activity.getLayoutInflater().inflate(R.layout.dialog_cookies, null);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, 
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		child.setLayoutParams(params);
		
		child.findViewById(R.id.button_cookies).setOnClickListener(new View.OnClickListener() {
		
			@Override
			public void onClick(final View v) {
				contentLayout.removeView(child); 
			}
		
		});
		
		TextView mTextSample = (TextView) child.findViewById(R.id.textView_cookies);
		
		String text = activity.getString(R.string.text1_cookies) + " <a href=" + "\"https://www.google.com/policies/technologies/cookies/\"" + ">" + activity.getString(R.string.text2_cookies) + "</a>";
		mTextSample.setText(Html.fromHtml(text));
		// LinkMovementMethod makes the anchor built by Html.fromHtml respond to taps.
		mTextSample.setMovementMethod(LinkMovementMethod.getInstance());
		
		Pattern pattern = Pattern.compile("sample-blog.example"); 
		// Linkify turns any text matching the pattern into a link, prefixing the given scheme.
		Linkify.addLinks(mTextSample, pattern, "http://");
		contentLayout.addView(child); 
	}
	
	

}
