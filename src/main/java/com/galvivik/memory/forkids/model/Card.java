package com.galvivik.memory.forkids.model;

import android.view.View;
import android.widget.ImageView;

/**
 * One tile on the board: the face image view, the whole card view, the resource it reveals and an
 * id. It starts face down (isShown false).
 */
public class Card
{
    /**
     * El id de la imagen
     */
    private int id;
    /**
     *  Es el recurso que se debe mostrar cuando se descubra
     */
    private int objectResource;
    /**
     * La imagen interior de la carta por donde se ve el recurso
     */
    private ImageView imgCard;
    /**
     * La carta completa, el reverso
     */
    private View lyCard;
    /**
     * Changed only through setShown.
     */
    private boolean isShown;

    public Card(ImageView imgVw, View lyCard, int objectResource, int id)
    {
        this.imgCard = imgVw;
        this.lyCard = lyCard;
        this.objectResource = objectResource;
        this.id = id;
        this.isShown = false;
    }

    public int getId()
    {
        return id;
    }

    public int getObjectResource()
    {
        return objectResource;
    }

    public ImageView getImgCard()
    {
        return imgCard;
    }

    public View getLyCard()
    {
        return lyCard;
    }

    public boolean isShown()
    {
        return isShown;
    }

    public void setShown(boolean isShown)
    {
        this.isShown = isShown;
    }
}
