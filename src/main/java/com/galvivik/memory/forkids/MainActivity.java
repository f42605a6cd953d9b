/*
 * Runs one level of a memory card game. onCreate reads the globally selected difficulty, level and
 * theme from Utils, inflates the matching grid layout, parses the grid size and deals a randomly
 * placed grid of Card pairs. Each card tap goes through a per-cell handler into processCard, which
 * runs a two-tap turn using the isProcessing and isProcesingDifferents flags, the held card fields
 * and a chain of animation listeners. When every card is matched, finishGame rates the tap count
 * against a per-level reference, stores the stars, unlocks the next level and shows a dialog and
 * possibly an interstitial ad. Background music alternates between two tracks and short effects
 * play on taps; both follow the global sound and music switches, and onPause releases both
 * players.
 */
package com.galvivik.memory.forkids;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvivik.memory.forkids.dialog.LevelClearedDialog;
import com.galvivik.memory.forkids.model.Card;
import com.galvivik.memory.forkids.model.StarsLevel;
import com.galvivik.memory.forkids.utils.Analytics;
import com.galvivik.memory.forkids.utils.Anuncios;
import com.galvivik.memory.forkids.utils.Arrays;
import com.galvivik.memory.forkids.utils.Constants;
import com.galvivik.memory.forkids.utils.Utils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MainActivity extends FragmentActivity implements MediaPlayer.OnCompletionListener{

    /**
     * Grid of dealt cards indexed [row][column] and sized x by y by ramdonMatrix; the two cards of
     * a pair share the same getId value.
     */
    private Card[][] cards;
    /**
     * Card revealed by the first tap of a turn; when it is non-null the next new tap is compared
     * against it, and when it is null the next tap starts a turn.
     */
    private Card cardProcesingFirst;
    /**
     * Card revealed by the second tap of a turn; the match animation listener reads it after
     * processCard has returned.
     */
    private Card cardProcesingSecond;
    /**
     * True while a flip animation runs or a mismatched pair is still on display; new taps do
     * nothing while it is set, apart from the mismatch shortcut in processCard.
     */
    private boolean isProcessing;
    /**
     * True from the moment a mismatch is detected until hideCardsShown turns both cards face down
     * again.
     */
    private boolean isProcesingDifferents;
    private Animation animFirstCard;
    private Animation animSameCard;
    private Animation animDifferentCard;
    /**
     * The two cards of the last mismatch, kept after the turn fields are cleared so the delayed
     * hide and the early-tap shortcut can still reach them.
     */
    private Card procesingCardDiferent1;
    private Card procesingCardDiferent2;
    private Animation animOffset;
    /**
     * Grid rows (x) and columns (y) parsed from the level's size string in onCreate; x*y is the
     * number of cards that must be matched to finish.
     */
    private int x =0, y = 0;
    /**
     * Count of matched cards, raised by two for each pair.
     */
    private int resolvedCards = 0;
    /**
     * Two background tracks that onCompletion alternates between.
     */
    int[] songs = {R.raw.sonido1, R.raw.sonido3};
    /**
     * Resource id of the track now playing, used by onCompletion to pick the other one.
     */
    int musicPalying;
    private MediaPlayer mpSound;
    private MediaPlayer mpMusic;
    private AdView adView;
    /**
     * Number of taps in this level, including taps on cards already face up; finishGame compares
     * it with starsHalf.
     */
    private int clicksToResolve;
    /**
     * Per-level star records for the selected difficulty, indexed by level minus one.
     */
    private List<StarsLevel> starsValues;
    /**
     * Per-level reference tap counts for the selected difficulty, indexed by level minus one.
     */
    private Integer[] starsHalf;
    /**
     * Set just before the interstitial shows, so the pause that it causes does not finish the
     * activity.
     */
    private boolean adIsShown;
    private InterstitialAd mInterstitial;
    /**
     * Theme image indices already dealt in this game, so each pair gets a different image.
     */
    private ArrayList<Integer> randomizeCards;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int nameResourceLayout = 0;
        clicksToResolve = 0;
        // Created fresh for every level, so the duplicate check in ramdonMatrix only sees images
        // dealt in this game.
        randomizeCards = new ArrayList<Integer>(50);

        Analytics.trackScreenVisit(this, "MainActivity");

        // Starts loading the interstitial now so that it may be ready by the time the level is
        // finished.
        setInterstitial();


        // Each difficulty supplies its star list, its reference tap counts, one of three layouts
        // and the grid size; levels 1 to 10 use the _0 layout, 11 to 20 the _10 layout and 21
        // upward the _20 layout.
        switch (Utils.DIFFICULT_SELECTED) {
            case Constants.TYPE_KIDS:

                starsValues = Utils.starsLevelKids;
                starsHalf = Arrays.starsHalfKids;
                if (Utils.LEVEL_SELECTED<= 10 ){
                    nameResourceLayout = getResources().getIdentifier("main_kids_0", "layout",getPackageName());
                }
                else if (Utils.LEVEL_SELECTED<= 20) {
                    nameResourceLayout = getResources().getIdentifier("main_kids_10", "layout",getPackageName());
                } else {
                    nameResourceLayout = getResources().getIdentifier("main_kids_20", "layout",getPackageName());
                }
                // Size strings are read by character position: the first character is the row
                // count and the third the column count, so a string whose first character is 3 and
                // third is 4 gives a 3 by 4 grid of 12 cards.
                x = Integer.parseInt(Arrays.sizeMatrixKids[Utils.LEVEL_SELECTED-1].substring(0, 1));
                y = Integer.parseInt(Arrays.sizeMatrixKids[Utils.LEVEL_SELECTED-1].substring(2, 3));
                break;
            case Constants.TYPE_EASY:
                starsValues = Utils.starsLevelEasy;
                starsHalf  = Arrays.starsHalfEasy;
                if (Utils.LEVEL_SELECTED<=10 ){
                    nameResourceLayout = getResources().getIdentifier("main_easy_0", "layout",getPackageName());
                }
                else if (Utils.LEVEL_SELECTED <= 20) {
                    nameResourceLayout = getResources().getIdentifier("main_easy_10", "layout",getPackageName());
                } else {
                    nameResourceLayout = getResources().getIdentifier("main_easy_20", "layout",getPackageName());
                }
                x = Integer.parseInt(Arrays.sizeMatrixEasy[Utils.LEVEL_SELECTED-1].substring(0, 1));
                y = Integer.parseInt(Arrays.sizeMatrixEasy[Utils.LEVEL_SELECTED-1].substring(2, 3));
                break;
            case Constants.TYPE_MEDIUM:
                starsValues = Utils.starsLevelMedium;
                starsHalf  = Arrays.starsHalfMedium;
                if (Utils.LEVEL_SELECTED<= 10 ){
                    nameResourceLayout = getResources().getIdentifier("main_medium_0", "layout",getPackageName());
                }
                else if (Utils.LEVEL_SELECTED<= 20) {
                    nameResourceLayout = getResources().getIdentifier("main_medium_10", "layout",getPackageName());
                } else {
                    nameResourceLayout = getResources().getIdentifier("main_medium_20", "layout",getPackageName());
                }
                x = Integer.parseInt(Arrays.sizeMatrixMedium[Utils.LEVEL_SELECTED-1].substring(0, 1));
                y = Integer.parseInt(Arrays.sizeMatrixMedium[Utils.LEVEL_SELECTED-1].substring(2, 3));
                break;
            case Constants.TYPE_HARD:
                starsValues = Utils.starsLevelHard;
                starsHalf  = Arrays.starsHalfHard;
                if (Utils.LEVEL_SELECTED<=10){
                    nameResourceLayout = getResources().getIdentifier("main_hard_0", "layout",getPackageName());
                    x = Integer.parseInt(Arrays.sizeMatrixHard[Utils.LEVEL_SELECTED-1].substring(0, 1));
                    y = Integer.parseInt(Arrays.sizeMatrixHard[Utils.LEVEL_SELECTED-1].substring(2, 3));
                }
                else if (Utils.LEVEL_SELECTED<=20) {
                    nameResourceLayout = getResources().getIdentifier("main_hard_10", "layout",getPackageName());
                    // From level 11 the hard sizes have two-digit rows: characters 0 and 1 are the
                    // rows and character 3 is the columns.
                    x = Integer.parseInt(Arrays.sizeMatrixHard[Utils.LEVEL_SELECTED-1].substring(0, 2));
                    y = Integer.parseInt(Arrays.sizeMatrixHard[Utils.LEVEL_SELECTED-1].substring(3, 4));
                } else {
                    nameResourceLayout = getResources().getIdentifier("main_hard_20", "layout",getPackageName());
                    // From level 21 both fields are two digits: characters 0 and 1 give the rows,
                    // characters 3 and 4 the columns.
                    x = Integer.parseInt(Arrays.sizeMatrixHard[Utils.LEVEL_SELECTED-1].substring(0, 2));
                    y = Integer.parseInt(Arrays.sizeMatrixHard[Utils.LEVEL_SELECTED-1].substring(3, 5));
                }
                break;

        }

        // The layout must be set before ramdonMatrix runs, because that method looks up the card
        // views by name in it.
        setContentView(nameResourceLayout);

        TextView txtLevel = (TextView)findViewById(R.id.txtLevel);
        // The level number shown is the global 1-based LEVEL_SELECTED.
        txtLevel.setText(this.getString(R.string.level) + " " + Integer.toString(Utils.LEVEL_SELECTED));

        // Banner setup is handed to Anuncios; the returned view is kept only so that onDestroy can
        // destroy it.
        adView = Anuncios.anuncio(this);

        isProcessing = false;
        isProcesingDifferents = false;
        // Deal the grid, then give every card the face-down back for this level.
        cards = ramdonMatrix(x, y);

        for (int i=0; i<cards.length; i++) {
            for (int j=0; j<cards[i].length; j++) {
                setBackgroundCard(cards[i][j]);
            }
        }

        // The three card_out animations are separate instances because processCard gives each one
        // its own listener, and a single shared instance would keep only the last listener set;
        // animOffset is chained after the mismatch flip.
        animFirstCard = AnimationUtils.loadAnimation(this, R.anim.card_out);
        animSameCard = AnimationUtils.loadAnimation(this, R.anim.card_out);
        animDifferentCard = AnimationUtils.loadAnimation(this, R.anim.card_out);
        animOffset = AnimationUtils.loadAnimation(this, R.anim.card_offset);

        // Label the screen with the selected difficulty.
        TextView txtDificultSelected = (TextView)findViewById(R.id.txtDificultSelected);
        switch (Utils.DIFFICULT_SELECTED) {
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

    /**
     * Builds the interstitial with the ad unit id from resources and requests an ad; both listener
     * methods only pass through to the defaults.
     */
    private void setInterstitial() {

        // Prepare the Interstitial Ad
        mInterstitial = new InterstitialAd(this);
        // Insert the Ad Unit ID

        mInterstitial.setAdUnitId(getResources().getString(R.string.admob_id_interstitial));

        mInterstitial.setAdListener(new AdListener() {
            @Override public void onAdClosed() {
                super.onAdClosed();

            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }
        });


        // The request carries a birthday ten years before the current date, taken from the device
        // calendar.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.YEAR, -10);
        AdRequest adRequest = new AdRequest.Builder().setBirthday(cal.getTime()).build();

        // Begin loading your interstitial.
        mInterstitial.loadAd(adRequest);
    }

    /**
     * Shows the interstitial only when Utils.shownAd allows it and an ad has finished loading; the
     * show time is recorded through Utils first, and adIsShown lets onPause skip finishing the
     * activity.
     */
    protected void showTheAd(){
        if (Utils.shownAd(getApplicationContext()) && mInterstitial != null && mInterstitial.isLoaded()){
            adIsShown = true;
            Utils.setLasAdShownTime(getApplicationContext());
            mInterstitial.show();
        }
    }

    /**
     * Playback starts on each resume: the first track if music is on, and the intro effect if
     * sound is on; onPause releases both players again.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        activateMusic(songs[0]);
        activateSound(R.raw.intro);
    }

    /**
     * Picks the face-down back image for this level; backs repeat every ten levels, so levels 1,
     * 11 and 21 use index 0 and level 15 uses index 4.
     */
    private void setBackgroundCard(Card card) {

        int cardBack;

        if (Utils.LEVEL_SELECTED > 20) {
            cardBack = Utils.LEVEL_SELECTED-20-1;
        }
        else if (Utils.LEVEL_SELECTED > 10) {
            cardBack = Utils.LEVEL_SELECTED-10-1;
        } else {
            cardBack =Utils.LEVEL_SELECTED-1;
        }
        card.getLyCard().setBackgroundResource(Arrays.cardsBackgorund[cardBack]);
    }

    /**
     * Same index rule as setBackgroundCard, but taken from the face-up background array, which is
     * used once a card is revealed.
     */
    private void setBackgroundRigthCard(Card card) {

        int cardBack;

        if (Utils.LEVEL_SELECTED > 20) {
            cardBack =Utils.LEVEL_SELECTED-20-1;
        }
        else if (Utils.LEVEL_SELECTED > 10) {
            cardBack =Utils.LEVEL_SELECTED-10-1;
        } else {
            cardBack =Utils.LEVEL_SELECTED-1;
        }
        card.getLyCard().setBackgroundResource(Arrays.cardsRigthBackgorund[cardBack]);
    }

    /**
     * Procesa la carta seleccionada teniendo en cuenta si esta procesando el turno anterior
     * @param row
     * @param column
     */
    private void processCard(int row, int column){

        // Handles one tap on cell (row, column): the click effect and the tap count happen before
        // any check, so taps on face-up cards also raise clicksToResolve.
        activateSound(R.raw.click_card);

        clicksToResolve++;

        //No hacemos nada si la carta ya esta mostrada.
        if (cards[row][column].isShown()) {
            return;
        }

        // A tap while a mismatched pair is still showing cuts the wait short: the animations on
        // both cards are cleared and the cards are turned face down, which also clears
        // isProcessing, so this tap goes on as the first card of a new turn.
        if (isProcesingDifferents){
            clearCardsShownAnimation();
            hideCardsShown();
        }

        //La carta La seleccionada es nueva
        if (!isProcessing) {

            // Only one step runs at a time: the flag is set here and cleared by the listener that
            // ends this step, so taps during a flip have no effect beyond being counted.
            isProcessing = true;

            //Hay una carta del turno anterior por procesar?
            if (cardProcesingFirst != null) {

                cardProcesingSecond = cards[row][column];

                //las cartas son iguales
                if (cardProcesingFirst.getId() == cardProcesingSecond.getId()) {

                    // A pair is matched when both cards share the pair index given to them in
                    // ramdonMatrix.
                    activateSound(R.raw.match_up);

                    // Both cards stay face up for the rest of the game; clearing
                    // cardProcesingFirst makes the next tap start a new turn.
                    cardProcesingSecond.setShown(true);
                    cardProcesingFirst.setShown(true);

                    cardProcesingFirst = null;

                    animSameCard.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // When the flip ends, the second card's image and face-up background
                            // are shown and taps are accepted again; the level ends once matched
                            // cards reach x*y, e.g. 12 on a 3 by 4 grid after six pairs.
                            cardProcesingSecond.getImgCard().setImageResource(cardProcesingSecond.getObjectResource());
                            setBackgroundRigthCard(cardProcesingSecond);
                            isProcessing = false;

                            resolvedCards += 2;

                            if (resolvedCards >= (x*y)) {
                                finishGame();
                            }
                        }
                    });

                    cardProcesingSecond.getLyCard().startAnimation(animSameCard);

                }
                //las cartas son diferentes
                else {
                    // On a mismatch the pair moves to the procesingCardDiferent fields and the
                    // turn fields are cleared, while isProcessing stays true until hideCardsShown
                    // runs.
                    isProcesingDifferents = true;
                    procesingCardDiferent1 = cardProcesingFirst;
                    procesingCardDiferent2 = cardProcesingSecond;
                    cardProcesingFirst = null;
                    cardProcesingSecond = null;

                    // Both cards are marked face down at once, so either can be tapped again while
                    // still on display.
                    procesingCardDiferent1.setShown(false);
                    procesingCardDiferent2.setShown(false);

                    animDifferentCard.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // The second card is revealed when its flip ends, then both cards play
                            // animOffset, and when that ends hideCardsShown turns them face down.
                            procesingCardDiferent2.getImgCard().setImageResource(procesingCardDiferent2.getObjectResource());
                            setBackgroundRigthCard(procesingCardDiferent2);
                            animOffset.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {

                                    hideCardsShown();
                                }
                            });

                            procesingCardDiferent1.getLyCard().startAnimation(animOffset);
                            procesingCardDiferent2.getLyCard().startAnimation(animOffset);
                        }
                    });

                    procesingCardDiferent2.getLyCard().startAnimation(animDifferentCard);

                }
            }
            //No habia carta del turno anterior que procesar
            else {
                // Starting a turn: any animation left on the last mismatched pair is cleared
                // first.
                clearCardsShownAnimation();
                cardProcesingFirst = cards[row][column];
                cardProcesingFirst.setShown(true);

                animFirstCard.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The reveal is skipped if the field is null by the time the flip ends;
                        // isProcessing is cleared either way, so taps resume.
                        if (cardProcesingFirst != null) {
                            cardProcesingFirst.getImgCard().setImageResource(cardProcesingFirst.getObjectResource());
                            setBackgroundRigthCard(cardProcesingFirst);
                        }
                        isProcessing = false;
                    }
                });

                cardProcesingFirst.getLyCard().startAnimation(animFirstCard);

            }

        }

    }

    /**
     * Stops any animation still running on the last mismatched pair; a card field that is still
     * null, as before the first mismatch, is skipped.
     */
    public void clearCardsShownAnimation(){

        if (procesingCardDiferent1 != null) {
            procesingCardDiferent1.getImgCard().clearAnimation();
            procesingCardDiferent1.getLyCard().clearAnimation();
        }
        if (procesingCardDiferent2 != null) {
            procesingCardDiferent2.getImgCard().clearAnimation();
            procesingCardDiferent2.getLyCard().clearAnimation();
        }

    }
    /**
     * Ends the mismatch display: it clears both flags so taps are accepted, then puts the
     * transparent image and the face-down back on both cards; both mismatch fields must be set
     * when it is called.
     */
    public void hideCardsShown() {

        isProcessing = false;
        isProcesingDifferents = false;

        procesingCardDiferent1.getImgCard().setImageResource(R.color.transparent);
        setBackgroundCard(procesingCardDiferent1);
        procesingCardDiferent2.getImgCard().setImageResource(R.color.transparent);
        setBackgroundCard(procesingCardDiferent2);

    }

    /**
     * Deals x*y/2 pairs (integer division): for each pair index i it places two cards with the
     * same image and id i in random free cells, so a 3 by 4 grid gets six pairs with ids 0 to 5.
     */
    private Card[][] ramdonMatrix(int x, int y){

        int numCards = x*y/2;

        Card[][] newCard = new Card[x][y];

        for (int i = 0; i<numCards; i++){

            int randomizeCard;
            ImageView imgCard;
            View lyCard;

            // A free cell is found by rejection, drawing again until an empty cell turns up, which
            // takes more draws as the grid fills.
            int row = (int) (Math.random() * x);
            int column = (int) (Math.random() * y);

            //Buscamos posicion libre para la primera carta
            while (newCard[row][column] != null) {
                row = (int) (Math.random() * x);
                column = (int) (Math.random() * y);
            }

            // Card views are found by id names built from the cell, e.g. imgMatrix2_3 and
            // lyImgMatrix2_3 for row 2, column 3, so the layout must define both ids for every
            // cell of the grid.
            String imgName = "imgMatrix" + row + "_" + column;
            String lyName = "lyImgMatrix" + row + "_" + column;

            imgCard = (ImageView)findViewById(getResources().getIdentifier(imgName,"id",getPackageName()));
            lyCard = findViewById(getResources().getIdentifier(lyName, "id", getPackageName()));

            Integer[] arrayElements = null;

            // The selected theme decides which image array the pairs draw from.
            switch (Utils.THEME_SELECTED){
                case Constants.THEME_FRUITS:
                    arrayElements = Arrays.fruits;
                    break;
                case Constants.THEME_FLAGS:
                    arrayElements = Arrays.flags;
                    break;
                case Constants.THEME_ANIMALS:
                    arrayElements = Arrays.animals;
                    break;
                case Constants.THEME_CARTOONS:
                    arrayElements = Arrays.cartoons;
                    break;
            }

            // Generamos una nueva carta y se comprueba que no haya sida generada alguna de
            // las generadas con anterioridad para este juego

            //Comprobamos que la carta no este ya en el juego
            randomizeCard = (int) (Math.random() * 50);
            // The image index is drawn from 0 to 49 and drawn again while it is already used in
            // this game, so the theme array needs at least 50 entries and a level can hold at most
            // 50 pairs.
            while (isCardShown(randomizeCard)) {

                randomizeCard = (int) (Math.random() * 50);

            }

            // Recorded so that later pairs cannot reuse this image.
            randomizeCards.add(randomizeCard);

            // The first card fills this cell, so the search loop that follows always draws again
            // and the twin lands in a different free cell.
            newCard[row][column] = new Card(imgCard, lyCard, arrayElements[randomizeCard], i);

            //Buscamos posicion libre para la segunda carta
            while (newCard[row][column] != null) {
                row = (int) (Math.random() * x);
                column = (int) (Math.random() * y);
            }

            imgName = "imgMatrix" + row + "_" + column;
            lyName = "lyImgMatrix" + row + "_" + column;

            imgCard = (ImageView)findViewById(getResources().getIdentifier(imgName,"id",getPackageName()));
            lyCard = findViewById(getResources().getIdentifier(lyName, "id", getPackageName()));

            //Creamos la segunda carta
            newCard[row][column] = new Card(imgCard, lyCard, arrayElements[randomizeCard], i );

        }

        return newCard;
    }

    /**
     * Linear scan of the images used so far; the Integer element is unboxed for the comparison
     * because the other operand is an int, so values are compared, not references.
     */
    private boolean isCardShown(int randomizeCard) {

        for (Integer pos : randomizeCards) {

            if (pos == randomizeCard) {
                return true;
            }
        }

        return false;
    }

    /**
     * Proceso para acabar el juego
     */
    public void finishGame(){

        //Tocamos en la parte de sonidos
        activateSound(R.raw.levelup);

        // Ends the level and rates clicksToResolve against the level's reference count: at or
        // below 80% of it, at or above 120%, or in between, each stores a different stars value.
        // With a reference of 20, 16 taps or fewer falls in the first band, 24 or more in the
        // second and 17 to 23 in the middle.
        stopMusic();

        //Asignamos las estrellas segun lo cerca que estemos del valor medio de clicks para este nivel
        if (clicksToResolve <= (starsHalf[Utils.LEVEL_SELECTED - 1]*0.8) ){
            starsValues.get(Utils.LEVEL_SELECTED - 1).stars = 299;
        } else if (clicksToResolve >= (starsHalf[Utils.LEVEL_SELECTED - 1]*1.2)){
            starsValues.get(Utils.LEVEL_SELECTED-1).stars = 99;
        } else {
            starsValues.get(Utils.LEVEL_SELECTED-1).stars = 199;
        }

        //Actualizamos parte de la base de datos para que se guarde las estrellas obtenidas en el nivel
        Utils.setStarsLevelDB(getApplicationContext(), starsValues.get(Utils.LEVEL_SELECTED - 1));

        // Level numbers start at 1 and the list index at 0, so index LEVEL_SELECTED is the next
        // level; it is unlocked and saved unless this was level 30.
        if (Utils.LEVEL_SELECTED < 30) {
            //Actualizamos la parte del desbloqueo y ponemos el siguiente nivel abierto
            starsValues.get(Utils.LEVEL_SELECTED).setBlock(false);
            Utils.setStarsLevelDB(getApplicationContext(), starsValues.get(Utils.LEVEL_SELECTED));
        }



        Log.i("MAINACTIVITY", Integer.toString(clicksToResolve));

        // The dialog gets this level's updated star record, and the interstitial is tried last.
        LevelClearedDialog dialog = new LevelClearedDialog();
        dialog.setLevelClearedDialog(starsValues.get(Utils.LEVEL_SELECTED-1));
        dialog.show(getSupportFragmentManager(), "level_cleared_dialog_fragment");

        showTheAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Only the banner is destroyed here; the media players are released in onPause.
        if (adView!=null){
            adView.destroy();
        }

    }

    /**
     * Click en el boton de sonidos
     * @param view
     */
    public void onClickSound(View view) {

        // Flips the global sound switch and its icon; an effect that is already playing is left to
        // finish.
        ImageButton imgBtnSound = (ImageButton)findViewById(R.id.imgBtnSound);

        if (Utils.SOUND_SELECTED) {
            imgBtnSound.setImageResource(R.drawable.icon_sound_off);
            Utils.SOUND_SELECTED = false;
        } else {
            imgBtnSound.setImageResource(R.drawable.icon_sound);
            Utils.SOUND_SELECTED = true;
        }

    }

    /**
     * Click en el boton de musica
     * @param view
     */
    public void onClickMusic(View view) {

        // Flips the global music switch. Turning it off releases the player before the flag is
        // cleared, because stopMusic acts only while the flag is set. Turning it on restarts from
        // the first track.
        ImageButton imgBtnMusic = (ImageButton)findViewById(R.id.imgBtnMusic);

        if (Utils.MUSIC_SELECTED) {
            imgBtnMusic.setImageResource(R.drawable.icon_music_off);
            stopMusic();
            Utils.MUSIC_SELECTED = false;
        } else {
            imgBtnMusic.setImageResource(R.drawable.icon_music);
            Utils.MUSIC_SELECTED = true;
            activateMusic(songs[0]);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Brings both toggle icons in line with the switches, which are static fields in Utils and
        // outlive this activity.
        ImageButton imgBtnMusic = (ImageButton)findViewById(R.id.imgBtnMusic);
        if (Utils.MUSIC_SELECTED) {
            imgBtnMusic.setImageResource(R.drawable.icon_music);
        } else {
            imgBtnMusic.setImageResource(R.drawable.icon_music_off);
        }

        ImageButton imgBtnSound = (ImageButton)findViewById(R.id.imgBtnSound);

        if (Utils.SOUND_SELECTED) {
            imgBtnSound.setImageResource(R.drawable.icon_sound);
        } else {
            imgBtnSound.setImageResource(R.drawable.icon_sound_off);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        
        // Both players are released on every pause; onPostResume creates new ones.
        if (mpSound != null) {
            mpSound.release();
        }

        if (mpMusic != null) {
            mpMusic.release();
        }

        // The pause caused by the interstitial is let through once; any other pause finishes the
        // activity, so leaving the screen ends the level.
        if (adIsShown) {
            adIsShown = false;
        } else {
            finish();
        }


    }

    /**
     * Activa efecto de sonido
     * @param song id del recurso
     */
    private void activateSound(int song) {
        // Plays a one-shot effect when sound is on. The previous effect player is released before
        // a new one is created for the resource, so at most one effect plays at a time; any
        // exception here is ignored.
        if (Utils.SOUND_SELECTED) {
            if (mpSound == null) {
                mpSound = new MediaPlayer();
            }
            try {
                mpSound.release();
                mpSound = MediaPlayer.create(this, song);
                mpSound.start();
            }
            catch (Exception e){

            }

        }

    }

    /**
     * Si hay sonido parado
     */
    private void stopSound() {
        // Releases the effect player, but only while sound is on.
        if (Utils.SOUND_SELECTED) {
            if (mpSound != null) {
                mpSound.release();
            }
        }

    }

    /**
     * Activa la musica de fondo
     * @param song id del recurso
     */
    private void activateMusic(int song) {
        // Starts a track when music is on: it remembers which track, registers this activity for
        // completion so the tracks alternate, and plays at half volume.
        if (Utils.MUSIC_SELECTED) {

            musicPalying = song;
            mpMusic = MediaPlayer.create(this, song);
            mpMusic.setOnCompletionListener(this);

            // La musica suena a la mitad del volumen del dispositivo: setVolume escala de 0 a 1
            // el volumen del stream de musica.
            mpMusic.setVolume(0.5f, 0.5f);
            mpMusic.start();
        }

    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Releases the finished player and starts the other track, so songs[0] and songs[1] take
        // turns; activateMusic does nothing if music was switched off meanwhile.
        mpMusic.release();
        if (musicPalying == songs[0]) {
            activateMusic(songs[1]);
        } else {
            activateMusic(songs[0]);
        }
    }

    /**
     * Si hay musica parada
     */
    private void stopMusic() {

        // Releases the music player only while music is on, which is why onClickMusic calls it
        // before clearing the flag.
        if (Utils.MUSIC_SELECTED) {
            if (mpMusic != null) {
                mpMusic.release();
            }
        }

    }


    /**
     * One handler for each cell of a 10 by 10 grid; each passes its fixed row and column, in the
     * order its name gives them, to processCard.
     */
    public void onClickCard0_0(View view) { processCard(0,0); }

    public void onClickCard0_1(View view) { processCard(0,1); }

    public void onClickCard0_2(View view) { processCard(0,2); }

    public void onClickCard0_3(View view) { processCard(0,3); }

    public void onClickCard0_4(View view) { processCard(0,4); }

    public void onClickCard0_5(View view) { processCard(0,5); }

    public void onClickCard0_6(View view) { processCard(0,6); }

    public void onClickCard0_7(View view) { processCard(0,7); }

    public void onClickCard0_8(View view) { processCard(0,8); }

    public void onClickCard0_9(View view) { processCard(0,9); }

    public void onClickCard1_0(View view) { processCard(1,0); }

    public void onClickCard1_1(View view) { processCard(1,1); }

    public void onClickCard1_2(View view) { processCard(1,2); }

    public void onClickCard1_3(View view) { processCard(1,3); }

    public void onClickCard1_4(View view) { processCard(1,4); }

    public void onClickCard1_5(View view) { processCard(1,5); }

    public void onClickCard1_6(View view) { processCard(1,6); }

    public void onClickCard1_7(View view) { processCard(1,7); }

    public void onClickCard1_8(View view) { processCard(1,8); }

    public void onClickCard1_9(View view) { processCard(1,9); }

    public void onClickCard2_0(View view) { processCard(2,0); }

    public void onClickCard2_1(View view) { processCard(2,1); }

    public void onClickCard2_2(View view) { processCard(2,2); }

    public void onClickCard2_3(View view) { processCard(2,3); }

    public void onClickCard2_4(View view) { processCard(2,4); }

    public void onClickCard2_5(View view) { processCard(2,5); }

    public void onClickCard2_6(View view) { processCard(2,6); }

    public void onClickCard2_7(View view) { processCard(2,7); }

    public void onClickCard2_8(View view) { processCard(2,8); }

    public void onClickCard2_9(View view) { processCard(2,9); }

    public void onClickCard3_0(View view) { processCard(3,0); }

    public void onClickCard3_1(View view) { processCard(3,1); }

    public void onClickCard3_2(View view) { processCard(3,2); }

    public void onClickCard3_3(View view) { processCard(3,3); }

    public void onClickCard3_4(View view) { processCard(3,4); }

    public void onClickCard3_5(View view) { processCard(3,5); }

    public void onClickCard3_6(View view) { processCard(3,6); }

    public void onClickCard3_7(View view) { processCard(3,7); }

    public void onClickCard3_8(View view) { processCard(3,8); }

    public void onClickCard3_9(View view) { processCard(3,9); }

    public void onClickCard4_0(View view) { processCard(4,0); }

    public void onClickCard4_1(View view) { processCard(4,1); }

    public void onClickCard4_2(View view) { processCard(4,2); }

    public void onClickCard4_3(View view) { processCard(4,3); }

    public void onClickCard4_4(View view) { processCard(4,4); }

    public void onClickCard4_5(View view) { processCard(4,5); }

    public void onClickCard4_6(View view) { processCard(4,6); }

    public void onClickCard4_7(View view) { processCard(4,7); }

    public void onClickCard4_8(View view) { processCard(4,8); }

    public void onClickCard4_9(View view) { processCard(4,9); }

    public void onClickCard5_0(View view) { processCard(5,0); }

    public void onClickCard5_1(View view) { processCard(5,1); }

    public void onClickCard5_2(View view) { processCard(5,2); }

    public void onClickCard5_3(View view) { processCard(5,3); }

    public void onClickCard5_4(View view) { processCard(5,4); }

    public void onClickCard5_5(View view) { processCard(5,5); }

    public void onClickCard5_6(View view) { processCard(5,6); }

    public void onClickCard5_7(View view) { processCard(5,7); }

    public void onClickCard5_8(View view) { processCard(5,8); }

    public void onClickCard5_9(View view) { processCard(5,9); }

    public void onClickCard6_0(View view) { processCard(6,0); }

    public void onClickCard6_1(View view) { processCard(6,1); }

    public void onClickCard6_2(View view) { processCard(6,2); }

    public void onClickCard6_3(View view) { processCard(6,3); }

    public void onClickCard6_4(View view) { processCard(6,4); }

    public void onClickCard6_5(View view) { processCard(6,5); }

    public void onClickCard6_6(View view) { processCard(6,6); }

    public void onClickCard6_7(View view) { processCard(6,7); }

    public void onClickCard6_8(View view) { processCard(6,8); }

    public void onClickCard6_9(View view) { processCard(6,9); }

    public void onClickCard7_0(View view) { processCard(7,0); }

    public void onClickCard7_1(View view) { processCard(7,1); }

    public void onClickCard7_2(View view) { processCard(7,2); }

    public void onClickCard7_3(View view) { processCard(7,3); }

    public void onClickCard7_4(View view) { processCard(7,4); }

    public void onClickCard7_5(View view) { processCard(7,5); }

    public void onClickCard7_6(View view) { processCard(7,6); }

    public void onClickCard7_7(View view) { processCard(7,7); }

    public void onClickCard7_8(View view) { processCard(7,8); }

    public void onClickCard7_9(View view) { processCard(7,9); }

    public void onClickCard8_0(View view) { processCard(8,0); }

    public void onClickCard8_1(View view) { processCard(8,1); }

    public void onClickCard8_2(View view) { processCard(8,2); }

    public void onClickCard8_3(View view) { processCard(8,3); }

    public void onClickCard8_4(View view) { processCard(8,4); }

    public void onClickCard8_5(View view) { processCard(8,5); }

    public void onClickCard8_6(View view) { processCard(8,6); }

    public void onClickCard8_7(View view) { processCard(8,7); }

    public void onClickCard8_8(View view) { processCard(8,8); }

    public void onClickCard8_9(View view) { processCard(8,9); }

    public void onClickCard9_0(View view) { processCard(9,0); }

    public void onClickCard9_1(View view) { processCard(9,1); }

    public void onClickCard9_2(View view) { processCard(9,2); }

    public void onClickCard9_3(View view) { processCard(9,3); }

    public void onClickCard9_4(View view) { processCard(9,4); }

    public void onClickCard9_5(View view) { processCard(9,5); }

    public void onClickCard9_6(View view) { processCard(9,6); }

    public void onClickCard9_7(View view) { processCard(9,7); }

    public void onClickCard9_8(View view) { processCard(9,8); }

    public void onClickCard9_9(View view) { processCard(9,9); }


}
