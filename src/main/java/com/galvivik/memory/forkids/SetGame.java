/*
 * Lets the player pick a difficulty and a card theme, then opens the level grid. The picks go into
 * the static fields Utils.DIFFICULT_SELECTED and Utils.THEME_SELECTED. The picked card is shown by
 * swapping its background drawable. Animals and Cartoons are paid themes: clicking one that is not
 * unlocked starts an in-app billing purchase, and a successful purchase stores an unlock flag in
 * the default SharedPreferences, selects the theme and consumes the purchase. The billing helper
 * is built in onResume through prepareInApp, gets activity results from onActivityResult, and is
 * disposed in onDestroy.
 */
package com.galvivik.memory.forkids;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.galvivik.memory.forkids.inapp.IabHelper;
import com.galvivik.memory.forkids.inapp.IabResult;
import com.galvivik.memory.forkids.inapp.Purchase;
import com.galvivik.memory.forkids.utils.Anuncios;
import com.galvivik.memory.forkids.utils.Arrays;
import com.galvivik.memory.forkids.utils.Constants;
import com.galvivik.memory.forkids.utils.Utils;
import com.google.android.gms.ads.AdView;

public class SetGame extends FragmentActivity{
	// The helper object
	private IabHelper mHelper;
	// (arbitrary) request code for the purchase flow
	static final int RC_REQUEST = 10001;
	/**
	 * SKUs passed to launchPurchaseFlow and compared with purchase.getSku() to decide which theme
	 * a finished purchase unlocks.
	 */
	private static String THEME_ANIMALS = "theme_animals";
	private static String THEME_CARTOONS = "theme_cartoons";
	private static String TAG = "SetGame.java";
	
	/**
	 * Kept so onDestroy can destroy the banner created by Anuncios.anuncio.
	 */
	private AdView adView;

	// Callback when the user finish a purchase
	// Update UI
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		@Override
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			// On failure no preference is written, so the theme stays locked and the next click on
			// it starts the purchase flow again.
			if (result.isFailure()) {
				Log.d(TAG, "Error purchasing: " + result);
				setWaitScreen(false);
				return;
			} else if (purchase.getSku().equals(THEME_ANIMALS)) {
				//Show ui purchase made correctly
				setThemeAnimals();
				// consume the purchase
				mHelper.consumeAsync(purchase, mConsumeFinishedListener);
			} else if (purchase.getSku().equals(THEME_CARTOONS)) {
				//Show ui purchase made correctly
				setThemeCartoons();
				// consume the purchase
				mHelper.consumeAsync(purchase, mConsumeFinishedListener);
			}
		}
	};

	// Called when consumption is complete
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		@Override
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			// Both result branches are empty, so whatever the outcome, the wait screen ends
			// hidden.
			setWaitScreen(true);
			if (result.isSuccess()) {
				if (purchase.getSku().equals(THEME_ANIMALS)) {
				} else if (purchase.getSku().equals(THEME_CARTOONS)) {
				}
			}
			setWaitScreen(false);
		}
		
	};
	
	/* (non-Javadoc)
	 * @see android.support.v4.app.FragmentActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_game);
		// The wait screen stays visible until the billing setup started by prepareInApp (from
		// onResume) reports back.
		setWaitScreen(true);
		adView = Anuncios.anuncio(this);
	}
	
	/**
	 * Runs on every onResume, so each resume creates a new IabHelper and starts setup again. The
	 * public key is the six Arrays parts joined in order.
	 */
	private void prepareInApp() {
		// Create the helper, passing it our context and the public key to verify signatures with
		String base64EncodedPublicKey = new StringBuffer(Arrays.e1)
		.append(Arrays.e2)
		.append(Arrays.e3).append(Arrays.e4)
		.append(Arrays.e5).append(Arrays.e6)
		.toString();
		// compute your public key and store it in base64EncodedPublicKey
		if (base64EncodedPublicKey.contains("CONSTRUCT_YOUR")) throw new RuntimeException("Please put your app's public key in MainActivity.java. See README.");
		// Either guard throws an unchecked exception out of onResume before any helper is created.
		if (getPackageName().startsWith("com.example")) throw new RuntimeException("Please change the sample's package name! See README.");
		Log.d(TAG, "Creating IAB helper.");
		mHelper = new IabHelper(this, base64EncodedPublicKey);
		// enable debug logging (for a production application, you should set this to false).
		mHelper.enableDebugLogging(false);
		// Start setup. This is asynchronous and the specified listener
		// will be called once setup completes.
		Log.d(TAG, "Starting setup.");
		// Setup is asynchronous. Both outcomes hide the wait screen, so the theme and level cards
		// become usable whether billing works or not.
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				Log.d(TAG, "Setup finished.");
				if (!result.isSuccess()) {
					// Oh noes, there was a problem.
					Log.d(TAG, "Problem setting up In-app Billing: " + result);
					setWaitScreen(false);
					return;
				} else {
					// IAB is fully set up.
					Log.d(TAG, "Setup successful. Querying inventory.");
					setWaitScreen(false);
				}
			}
		});
	}
	
	void setWaitScreen(boolean set) {
		// GONE rather than INVISIBLE, so the hidden overlay takes no layout space.
		findViewById(R.id.lyWaitScreen).setVisibility(set ? View.VISIBLE : View.GONE);
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onPostResume()
	 */
	@Override
	protected void onPostResume() {
		super.onPostResume();
	}

	/**
	 * Click on button next
	 * 
	 * @param view
	 */
	public void onClickNext(View view) {
		Intent i = new Intent(this, GridSelectLevelActivity.class);
		startActivity(i);
		// Finishing removes this screen, so going back from the level grid does not return here.
		finish();
	}
	
	/**
	 * Initialize difficult levels unselected
	 */
	private void unselectLevels() {
		// lyRow1 is the medium card, the same view onClickDifficultMedium highlights. Resetting
		// all four keeps only one card highlighted.
		View v = findViewById(R.id.lyLevelKids2);
		View v2 = findViewById(R.id.lyLevelEasy);
		View v3 = findViewById(R.id.lyRow1);
		View v4 = findViewById(R.id.lyLevelHard);
		v.setBackgroundResource(R.drawable.card_menu_src);
		v2.setBackgroundResource(R.drawable.card_menu_src);
		v3.setBackgroundResource(R.drawable.card_menu_src);
		v4.setBackgroundResource(R.drawable.card_menu_src);
	}
	
	/**
	 * Initialize themes levels unselected
	 */
	private void unselectTheme() {
		// All four theme cards are reset, so after a click exactly one is highlighted.
		View v = findViewById(R.id.lyThemeFruits);
		View v2 = findViewById(R.id.lyThemeFlags);
		View v3 = findViewById(R.id.lyThemeAnimals);
		View v4 = findViewById(R.id.lyThemeCartoons);
		v.setBackgroundResource(R.drawable.card_menu_src);
		v2.setBackgroundResource(R.drawable.card_menu_src);
		v3.setBackgroundResource(R.drawable.card_menu_src);
		v4.setBackgroundResource(R.drawable.card_menu_src);
	}
	
	/**
	 * Click Difficult level: KIDS
	 * 
	 * @param v
	 */
	public void onClickDifficultKids(View v) {
		// Each difficulty handler follows the same order: reset every card, highlight the clicked
		// one, then store the choice that onResume uses to restore the highlight.
		unselectLevels();
		findViewById(R.id.lyLevelKids2).setBackgroundResource(R.drawable.card_menu_selected_src);
		Utils.DIFFICULT_SELECTED = Constants.TYPE_KIDS;
	}
	
	/**
	 * Click Difficult level: EASY
	 * 
	 * @param v
	 */
	public void onClickDifficultEasy(View v) {
		unselectLevels();
		findViewById(R.id.lyLevelEasy).setBackgroundResource(R.drawable.card_menu_selected_src);
		Utils.DIFFICULT_SELECTED = Constants.TYPE_EASY;
	}
	
	/**
	 * Click Difficult level: MEDIUN
	 * 
	 * @param v
	 */
	public void onClickDifficultMedium(View v) {
		unselectLevels();
		findViewById(R.id.lyRow1).setBackgroundResource(R.drawable.card_menu_selected_src);
		Utils.DIFFICULT_SELECTED = Constants.TYPE_MEDIUM;
	}
	
	/**
	 * Click Difficult level: HARD
	 * 
	 * @param v
	 */
	public void onClickDifficultHard(View v) {
		unselectLevels();
		findViewById(R.id.lyLevelHard).setBackgroundResource(R.drawable.card_menu_selected_src);
		Utils.DIFFICULT_SELECTED = Constants.TYPE_HARD;
	}
	
	/**
	 * Click on theme Fruits
	 * 
	 * @param v
	 */
	public void onClickThemeFruits(View v) {
		// Same reset, highlight and store order as the difficulty handlers; Fruits and Flags need
		// no purchase.
		unselectTheme();
		findViewById(R.id.lyThemeFruits).setBackgroundResource(R.drawable.card_menu_selected_src);
		Utils.THEME_SELECTED = Constants.THEME_FRUITS;
	}
	
	/**
	 * Click on theme Flags
	 * 
	 * @param v
	 */
	public void onClickThemeFlags(View v) {
		unselectTheme();
		findViewById(R.id.lyThemeFlags).setBackgroundResource(R.drawable.card_menu_selected_src);
		Utils.THEME_SELECTED = Constants.THEME_FLAGS;
	}
	
	/**
	 * Click on theme Animals
	 * 
	 * @param v
	 */
	public void onClickThemeAnimals(View v) {
		// A missing key reads as false, so the theme is locked until setThemeAnimals saves the
		// flag. The purchase result comes back through onActivityResult to mHelper, which calls
		// mPurchaseFinishedListener with an empty developer payload.
		boolean hasAnimals = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("pref_has_animals",false);
		if (!hasAnimals) {
			setWaitScreen(true);
			mHelper.launchPurchaseFlow(this, THEME_ANIMALS, RC_REQUEST, mPurchaseFinishedListener, "");
		} else {
			unselectTheme();
			findViewById(R.id.lyThemeAnimals).setBackgroundResource(R.drawable.card_menu_selected_src);
			Utils.THEME_SELECTED = Constants.THEME_ANIMALS;
		}
	}
	
	/**
	 * Click on theme Cartoons
	 * 
	 * @param v
	 */
	public void onClickThemeCartoons(View v) {
		// Same unlock check as Animals, using the pref_has_cartoons flag written by
		// setThemeCartoons.
		boolean hasCartoons = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("pref_has_cartoons",false);
		if (!hasCartoons) {
			setWaitScreen(true);
			mHelper.launchPurchaseFlow(this, THEME_CARTOONS, RC_REQUEST, mPurchaseFinishedListener, "");
		} else {
			unselectTheme();
			findViewById(R.id.lyThemeCartoons).setBackgroundResource(R.drawable.card_menu_selected_src);
			Utils.THEME_SELECTED = Constants.THEME_CARTOONS;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Builds the billing helper before the click handlers that need it can run on this resume.
		prepareInApp();
		
		// Restores the highlight from the static choice. An unknown value highlights no difficulty
		// card.
		switch (Utils.DIFFICULT_SELECTED) {
			case Constants.TYPE_KIDS:
				View v = findViewById(R.id.lyLevelKids2);
				v.setBackgroundResource(R.drawable.card_menu_selected_src);
				
				break;
			case Constants.TYPE_EASY:
				View v2 = findViewById(R.id.lyLevelEasy);
				v2.setBackgroundResource(R.drawable.card_menu_selected_src);
				
				break;
			case Constants.TYPE_MEDIUM:
				View v3 = findViewById(R.id.lyRow1);
				v3.setBackgroundResource(R.drawable.card_menu_selected_src);
				
				break;
			case Constants.TYPE_HARD:
				View v4 = findViewById(R.id.lyLevelHard);
				v4.setBackgroundResource(R.drawable.card_menu_selected_src);
				break;
	
			default:
				break;
		}
		
		// An unknown theme value falls back to highlighting Fruits, but THEME_SELECTED itself is
		// left unchanged.
		switch (Utils.THEME_SELECTED) {
			case Constants.THEME_FRUITS:
				View v = findViewById(R.id.lyThemeFruits);
				v.setBackgroundResource(R.drawable.card_menu_selected_src);
				
				break;
			case Constants.THEME_FLAGS:
				View v2 = findViewById(R.id.lyThemeFlags);
				v2.setBackgroundResource(R.drawable.card_menu_selected_src);
				
				break;
			case Constants.THEME_ANIMALS:
				View v3 = findViewById(R.id.lyThemeAnimals);
				v3.setBackgroundResource(R.drawable.card_menu_selected_src);
				
				break;
			case Constants.THEME_CARTOONS:
				View v4 = findViewById(R.id.lyThemeCartoons);
				v4.setBackgroundResource(R.drawable.card_menu_selected_src);
				break;
	
			default:
				View v5 = findViewById(R.id.lyThemeFruits);
				v5.setBackgroundResource(R.drawable.card_menu_selected_src);
				break;
		}
		
		// Price labels are hidden only for themes whose unlock flag is stored.
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		boolean hasAnimals = pref.getBoolean("pref_has_animals",false);
		boolean hasCartoons = pref.getBoolean("pref_has_cartoons",false);

		if (hasAnimals) {
			TextView txtPriceAnimals = (TextView) findViewById(R.id.txtPriceAnimals);
			txtPriceAnimals.setVisibility(View.GONE);
		}
		
		if (hasCartoons) {
			TextView txtPriceCartoons = (TextView) findViewById(R.id.txtPriceCartoons);
			txtPriceCartoons.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Disposing releases the billing service connection. Nulling the field afterwards keeps a
		// second call from touching a disposed helper.
		if (mHelper != null) mHelper.dispose();
		mHelper = null;
		if (adView != null) adView.destroy();
	}
	
	public void setThemeAnimals() {
		// Remember preferences
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		// commit writes synchronously, so the unlock flag is saved before the purchase is
		// consumed.
		pref.edit().putBoolean("pref_has_animals", true).commit();
		unselectTheme();
		findViewById(R.id.lyThemeAnimals).setBackgroundResource(R.drawable.card_menu_selected_src);
		Utils.THEME_SELECTED = Constants.THEME_ANIMALS;
		TextView txtPriceAnimals = (TextView) findViewById(R.id.txtPriceAnimals);
		txtPriceAnimals.setVisibility(View.GONE);
	}
	
	public void setThemeCartoons() {
		// Remember preferences
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		// Same steps as setThemeAnimals for the Cartoons flag, card and price label.
		pref.edit().putBoolean("pref_has_cartoons", true).commit();
		unselectTheme();
		findViewById(R.id.lyThemeCartoons).setBackgroundResource(R.drawable.card_menu_selected_src);
		Utils.THEME_SELECTED = Constants.THEME_CARTOONS;
		TextView txtPriceCartoons = (TextView) findViewById(R.id.txtPriceCartoons);
		txtPriceCartoons.setVisibility(View.GONE);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);
		// Pass on the activity result to the helper for handling
		if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
			// not handled, so handle it ourselves (here's where you'd
			// perform any handling of activity results not related to in-app
			// billing...
			super.onActivityResult(requestCode, resultCode, data);
		} else {
			Log.d(TAG, "onActivityResult handled by IABUtil.");
		}
	}
}
