/*
 * Holds the five string fields of one episode row, which ViewAdapter displays and hands to
 * View_Activity when the row is tapped. Both constructors and all setters only assign without
 * checking, so any field may be null.
 */
package com.dalbetro.thailakorn.Model;

public class ViewModel {
    private String Title;
    private String Img;
    private String ID;
    private String EPS;
    private String Embed;

    /**
     * Leaves all fields null until the setters fill them.
     */
    public ViewModel() {
    }

    public ViewModel(String title, String img, String ID, String EPS, String embed) {
        Title = title;
        Img = img;
        this.ID = ID;
        this.EPS = EPS;
        Embed = embed;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getImg() {
        return Img;
    }

    public void setImg(String img) {
        Img = img;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getEPS() {
        return EPS;
    }

    public void setEPS(String EPS) {
        this.EPS = EPS;
    }

    public String getEmbed() {
        return Embed;
    }

    public void setEmbed(String embed) {
        Embed = embed;
    }
}
