/*
 * Static lookup tables with no methods or logic: two card drawable tables, four image tables, one
 * size table and one number table for each of Kids, Easy, Medium and Hard, and six key-part
 * strings. Every rule lives in the order and length of the arrays. The final keyword fixes only
 * each array reference; callers can still replace elements, which changes the table for the whole
 * process.
 */
package com.galvivik.memory.forkids.utils;

import com.galvivik.memory.forkids.R;

public class Arrays
{
    /**
     * Ten drawables in a fixed order where position does not match the suffix: index 4 holds card7
     * and index 6 holds card5.
     */
    public static final Integer[] cardsBackgorund =
            {
                    R.drawable.card1, R.drawable.card2, R.drawable.card3, R.drawable.card4, R.drawable.card7,
                    R.drawable.card6, R.drawable.card5, R.drawable.card8, R.drawable.card9, R.drawable.card10
            };

    /**
     * Same order as cardsBackgorund, including the card7 and card5 positions, so index i in both
     * tables names the same numbered card; reorder both together.
     */
    public static final Integer[] cardsRigthBackgorund =
            {
                    R.drawable.card1_rigth, R.drawable.card2_rigth, R.drawable.card3_rigth, R.drawable.card4_rigth, R.drawable.card7_rigth,
                    R.drawable.card6_rigth, R.drawable.card5_rigth, R.drawable.card8_rigth, R.drawable.card9_rigth, R.drawable.card10_rigth
            };

    /**
     * Fifty drawables, flags_00 to flags_49 in order, so index i is the drawable with suffix i;
     * the fruits, cartoons and animals tables follow the same pattern.
     */
    public static final Integer[] flags =
            {
                    R.drawable.flags_00, R.drawable.flags_01, R.drawable.flags_02, R.drawable.flags_03, R.drawable.flags_04,
                    R.drawable.flags_05, R.drawable.flags_06, R.drawable.flags_07, R.drawable.flags_08, R.drawable.flags_09,
                    R.drawable.flags_10, R.drawable.flags_11, R.drawable.flags_12, R.drawable.flags_13, R.drawable.flags_14,
                    R.drawable.flags_15, R.drawable.flags_16, R.drawable.flags_17, R.drawable.flags_18, R.drawable.flags_19,
                    R.drawable.flags_20, R.drawable.flags_21, R.drawable.flags_22, R.drawable.flags_23, R.drawable.flags_24,
                    R.drawable.flags_25, R.drawable.flags_26, R.drawable.flags_27, R.drawable.flags_28, R.drawable.flags_29,
                    R.drawable.flags_30, R.drawable.flags_31, R.drawable.flags_32, R.drawable.flags_33, R.drawable.flags_34,
                    R.drawable.flags_35, R.drawable.flags_36, R.drawable.flags_37, R.drawable.flags_38, R.drawable.flags_39,
                    R.drawable.flags_40, R.drawable.flags_41, R.drawable.flags_42, R.drawable.flags_43, R.drawable.flags_44,
                    R.drawable.flags_45, R.drawable.flags_46, R.drawable.flags_47, R.drawable.flags_48, R.drawable.flags_49

            };
    /**
     * Index i maps to fruits_i for i from 0 to 49.
     */
    public static final Integer[] fruits =
            {
                    R.drawable.fruits_00, R.drawable.fruits_01, R.drawable.fruits_02, R.drawable.fruits_03, R.drawable.fruits_04,
                    R.drawable.fruits_05, R.drawable.fruits_06, R.drawable.fruits_07, R.drawable.fruits_08, R.drawable.fruits_09,
                    R.drawable.fruits_10, R.drawable.fruits_11, R.drawable.fruits_12, R.drawable.fruits_13, R.drawable.fruits_14,
                    R.drawable.fruits_15, R.drawable.fruits_16, R.drawable.fruits_17, R.drawable.fruits_18, R.drawable.fruits_19,
                    R.drawable.fruits_20, R.drawable.fruits_21, R.drawable.fruits_22, R.drawable.fruits_23, R.drawable.fruits_24,
                    R.drawable.fruits_25, R.drawable.fruits_26, R.drawable.fruits_27, R.drawable.fruits_28, R.drawable.fruits_29,
                    R.drawable.fruits_30, R.drawable.fruits_31, R.drawable.fruits_32, R.drawable.fruits_33, R.drawable.fruits_34,
                    R.drawable.fruits_35, R.drawable.fruits_36, R.drawable.fruits_37, R.drawable.fruits_38, R.drawable.fruits_39,
                    R.drawable.fruits_40, R.drawable.fruits_41, R.drawable.fruits_42, R.drawable.fruits_43, R.drawable.fruits_44,
                    R.drawable.fruits_45, R.drawable.fruits_46, R.drawable.fruits_47, R.drawable.fruits_48, R.drawable.fruits_49

            };
    /**
     * Index i maps to cartoons_i for i from 0 to 49.
     */
    public static final Integer[] cartoons =
            {
                    R.drawable.cartoons_00, R.drawable.cartoons_01, R.drawable.cartoons_02, R.drawable.cartoons_03, R.drawable.cartoons_04,
                    R.drawable.cartoons_05, R.drawable.cartoons_06, R.drawable.cartoons_07, R.drawable.cartoons_08, R.drawable.cartoons_09,
                    R.drawable.cartoons_10, R.drawable.cartoons_11, R.drawable.cartoons_12, R.drawable.cartoons_13, R.drawable.cartoons_14,
                    R.drawable.cartoons_15, R.drawable.cartoons_16, R.drawable.cartoons_17, R.drawable.cartoons_18, R.drawable.cartoons_19,
                    R.drawable.cartoons_20, R.drawable.cartoons_21, R.drawable.cartoons_22, R.drawable.cartoons_23, R.drawable.cartoons_24,
                    R.drawable.cartoons_25, R.drawable.cartoons_26, R.drawable.cartoons_27, R.drawable.cartoons_28, R.drawable.cartoons_29,
                    R.drawable.cartoons_30, R.drawable.cartoons_31, R.drawable.cartoons_32, R.drawable.cartoons_33, R.drawable.cartoons_34,
                    R.drawable.cartoons_35, R.drawable.cartoons_36, R.drawable.cartoons_37, R.drawable.cartoons_38, R.drawable.cartoons_39,
                    R.drawable.cartoons_40, R.drawable.cartoons_41, R.drawable.cartoons_42, R.drawable.cartoons_43, R.drawable.cartoons_44,
                    R.drawable.cartoons_45, R.drawable.cartoons_46, R.drawable.cartoons_47, R.drawable.cartoons_48, R.drawable.cartoons_49
            };

    /**
     * Entries are named animal_ rather than animals_; index i maps to animal_i for i from 0 to 49.
     */
    public static final Integer[] animals =
            {
                    R.drawable.animal_00, R.drawable.animal_01, R.drawable.animal_02, R.drawable.animal_03, R.drawable.animal_04,
                    R.drawable.animal_05, R.drawable.animal_06, R.drawable.animal_07, R.drawable.animal_08, R.drawable.animal_09,
                    R.drawable.animal_10, R.drawable.animal_11, R.drawable.animal_12, R.drawable.animal_13, R.drawable.animal_14,
                    R.drawable.animal_15, R.drawable.animal_16, R.drawable.animal_17, R.drawable.animal_18, R.drawable.animal_19,
                    R.drawable.animal_20, R.drawable.animal_21, R.drawable.animal_22, R.drawable.animal_23, R.drawable.animal_24,
                    R.drawable.animal_25, R.drawable.animal_26, R.drawable.animal_27, R.drawable.animal_28, R.drawable.animal_29,
                    R.drawable.animal_30, R.drawable.animal_31, R.drawable.animal_32, R.drawable.animal_33, R.drawable.animal_34,
                    R.drawable.animal_35, R.drawable.animal_36, R.drawable.animal_37, R.drawable.animal_38, R.drawable.animal_39,
                    R.drawable.animal_40, R.drawable.animal_41, R.drawable.animal_42, R.drawable.animal_43, R.drawable.animal_44,
                    R.drawable.animal_45, R.drawable.animal_46, R.drawable.animal_47, R.drawable.animal_48, R.drawable.animal_49
            };

    /**
     * Thirty size strings in three blocks of ten: indexes 0-9 are 3x2, 10-19 are 4x3 and 20-29 are
     * 4x4. In every size table the two numbers multiply to an even count, e.g. 3x2 gives 6 and 4x3
     * gives 12.
     */
    public static final String[] sizeMatrixKids =
            {
                    "3x2", "3x2", "3x2", "3x2", "3x2", "3x2", "3x2", "3x2", "3x2", "3x2", "4x3", "4x3", "4x3", "4x3", "4x3", "4x3", "4x3", "4x3", "4x3",
                    "4x3", "4x4", "4x4", "4x4", "4x4", "4x4", "4x4", "4x4", "4x4", "4x4", "4x4"
            };

    /**
     * Same blocks of ten, picking up above the Kids sizes: 5x4 (20), 6x5 (30), then 6x6 (36).
     */
    public static final String[] sizeMatrixEasy =
            {
                    "5x4", "5x4", "5x4", "5x4", "5x4", "5x4", "5x4", "5x4", "5x4", "5x4", "6x5", "6x5", "6x5", "6x5", "6x5", "6x5", "6x5", "6x5", "6x5",
                    "6x5", "6x6", "6x6", "6x6", "6x6", "6x6", "6x6", "6x6", "6x6", "6x6", "6x6"
            };

    /**
     * Same blocks of ten: 7x6 (42), 8x7 (56), then 8x8 (64).
     */
    public static final String[] sizeMatrixMedium =
            {
                    "7x6", "7x6", "7x6", "7x6", "7x6", "7x6", "7x6", "7x6", "7x6", "7x6", "8x7", "8x7", "8x7", "8x7", "8x7", "8x7", "8x7", "8x7", "8x7",
                    "8x7", "8x8", "8x8", "8x8", "8x8", "8x8", "8x8", "8x8", "8x8", "8x8", "8x8"
            };

    /**
     * Same blocks of ten: 9x8 (72), 10x9 (90), then 10x10 (100); these strings reach five
     * characters, so neither side is always one digit.
     */
    public static final String[] sizeMatrixHard =
            {
                    "9x8", "9x8", "9x8", "9x8", "9x8", "9x8", "9x8", "9x8", "9x8", "9x8", "10x9", "10x9", "10x9", "10x9", "10x9", "10x9",
                    "10x9", "10x9", "10x9", "10x9", "10x10", "10x10", "10x10", "10x10", "10x10", "10x10", "10x10", "10x10", "10x10", "10x10"
            };

    /**
     * Values step up at the same block edges as the size tables: 12 for indexes 0-9, 25 for 10-19
     * and 40 from 20 on. This table holds 31 entries, index 30 being a further 40.
     */
    public static final Integer[] starsHalfKids =
            {
                    12, 12, 12, 12, 12, 12, 12, 12, 12, 12, 25, 25, 25, 25, 25, 25, 25, 25, 25,
                    25, 40, 40, 40, 40, 40, 40, 40, 40, 40, 40, 40
            };

    /**
     * 54 for indexes 0-9, 125 from 10 and 175 from 20 through index 30.
     */
    public static final Integer[] starsHalfEasy =
            {
                    54, 54, 54, 54, 54, 54, 54, 54, 54, 54, 125, 125, 125, 125, 125, 125, 125, 125, 125, 125, 175, 175, 175, 175, 175, 175, 175
                    , 175, 175, 175, 175
            };

    /**
     * 225 for indexes 0-9, 325 from 10 and 450 from 20 through index 30.
     */
    public static final Integer[] starsHalfMedium =
            {
                    225, 225, 225, 225, 225, 225, 225, 225, 225, 225, 325, 325, 325, 325, 325, 325, 325, 325, 325, 325, 450, 450, 450, 450, 450,
                    450, 450, 450, 450, 450, 450
            };

    /**
     * 550 for indexes 0-9, 650 from 10 and 750 from 20 through index 30; every value here exceeds
     * every value in starsHalfMedium, whose values in turn exceed those of Easy, and Easy's exceed
     * those of Kids.
     */
    public static final Integer[] starsHalfHard =
            {
                    550, 550, 550, 550, 550, 550, 550, 550, 550, 550, 650, 650, 650, 650, 650, 650, 650, 650, 650, 650, 750, 750, 750, 750, 750
                    , 750, 750, 750, 750, 750, 750
            };


    // Parts of the store public key, joined elsewhere
    public static String e1 = "YOUR_PUBLIC_KEY_PART_1";
    /**
     * Like e1, this field and e3 to e6 are not final, so any code can reassign them at runtime.
     */
    public static String e2 = "YOUR_PUBLIC_KEY_PART_2";
    public static String e3 = "YOUR_PUBLIC_KEY_PART_3";
    public static String e4 = "YOUR_PUBLIC_KEY_PART_4";
    public static String e5 = "YOUR_PUBLIC_KEY_PART_5";
    public static String e6 = "YOUR_PUBLIC_KEY_PART_6";
}
