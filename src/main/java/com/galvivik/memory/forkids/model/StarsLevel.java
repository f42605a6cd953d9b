package com.galvivik.memory.forkids.model;

/**
 * Progress record for one level. The fields are public, so the accessors are not the only way they
 * change.
 */
public class StarsLevel
{
    /**
     * The level than is blocked
     */
    public int isBlock;
    /**
     * The levelNum in your grid
     */
    public int levelNum;
    /**
     * Id of the arrayList
     */
    public String id;
    /**
     * Cant of stars win in the level
     */
    public int stars;
    /**
     * Level type - KIDS - EASY - MEDIUM - HARD
     */
    public int type;
    /**
     * The size of the matix
     */
    public String sizeMatrix;

    public StarsLevel()
    {

    }

    public StarsLevel(int isBlock, int levelNum, int stars, int type, String id, String sizeMatrix)
    {
        this.isBlock = isBlock;
        this.levelNum = levelNum;
        this.stars = stars;
        this.type = type;
        this.id = id;
        this.sizeMatrix = sizeMatrix;
    }

    public int isBlockInteger()
    {
        return isBlock;
    }

    public void setBlockInteger(int isBlock)
    {
        this.isBlock = isBlock;
    }

    /**
     * Only 1 counts as blocked. Any other stored value reads as unlocked.
     */
    public boolean isBlock()
    {
        return isBlock == 1;
    }

    public void setBlock(boolean isBlock)
    {
        // Always stores 0 or 1.
        if (isBlock)
        {
            this.isBlock = 1;
        }
        else
        {
            this.isBlock = 0;
        }
    }
}
