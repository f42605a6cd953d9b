/*
 * Shared keys and codes: preference keys, font asset paths, theme and difficulty codes, and
 * tracker category labels used across the game.
 */
package com.galvivik.memory.forkids.utils;

public class Constants {

	/**
	 * The key text must stay identical to what earlier installs saved, because changing a string
	 * here orphans the stored preference value.
	 */
	public final static String PREF_ClASS_TO_LAUNCH = "PREF_ClASS_TO_LAUNCH";
	public final static String PREF_HAS_CARTOONS = "pref_has_cartoons";
	public final static String PREF_HAS_ANIMALS = "pref_has_animals";
	public final static String PREF_DB_LOADED = "pref_de_loaded2";
	public final static String PREF_REMOVE_ADS = "PREF_REMOVE_ADS";
	public static final String PREF_AD_SHOWN_AT = "PREF_AD_SHOWN_AT";
	public final static String PREF_PUSH_TITLE = "PREF_PUSH_TITLE";
	public final static String PREF_PUSH_TEXT= "PREF_PUSH_TEXT";
	public static final String FONT = "fonts/keepcalm.ttf";
	public static final String FONT_TITLES = "fonts/kids.ttf";
	
	public static final String PREF_TIME_LAST_LAUNCH = "PREF_TIME_LAST_LAUNCH";

	/**
	 * Theme codes are compared by value and skip 3, so code that loops over or indexes by theme
	 * cannot assume a dense range.
	 */
	public final static int THEME_FRUITS = 0;
	public final static int THEME_FLAGS = 1;
	public final static int THEME_ANIMALS = 2;
	public final static int THEME_CARTOONS = 4;
	
	/**
	 * Difficulty codes run 0 to 3; Utils.getDificult maps each one to a label and
	 * Utils.setDefaultGame starts on TYPE_KIDS.
	 */
	public final static int TYPE_KIDS = 0;
	public final static int TYPE_EASY = 1;
	public final static int TYPE_MEDIUM = 2;
	public final static int TYPE_HARD = 3;

	public final static String VARIOS_TRACKER="Other";
	public final static String GAME_TRACKER = "Game";
	public final static String BUY_TRACKER = "Buy";
	
	
}
