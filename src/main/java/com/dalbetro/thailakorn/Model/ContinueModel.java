/*
 * Holds the nine string fields of one entry in the continue list, with an empty constructor, a
 * full constructor, and a getter and a setter for each field. ContinueAdapter reads Title, EPS and
 * Img for display. It passes F_ID, ID, Img, Doc, Embed and Title on to View_Activity. No
 * assignment checks its value, so any field may be null.
 */
package com.dalbetro.thailakorn.Model;

public class ContinueModel {
    private String Title;
    private String Doc;
    private String No;
    private String Img;
    private String ID;
    private String F_ID;
    private String Status;
    private String EPS;
    private String Embed;

    /**
     * Leaves every field null until the setters fill them.
     */
    public ContinueModel(){}


    /**
     * Parameter order is title, doc, no, img, ID, f_ID, status, EPS, embed, which differs from the
     * order of the getters. Swapping two adjacent strings still compiles but stores each value in
     * the wrong field.
     */
    public ContinueModel(String title, String doc, String no, String img, String ID, String f_ID, String status, String EPS, String embed) {
        Title = title;
        Doc = doc;
        No = no;
        Img = img;
        this.ID = ID;
        F_ID = f_ID;
        Status = status;
        this.EPS = EPS;
        Embed = embed;
    }

    public String getEmbed() {
        return Embed;
    }

    public void setEmbed(String embed) {
        Embed = embed;
    }

    public String getF_ID() {
        return F_ID;
    }

    public void setF_ID(String f_ID) {
        F_ID = f_ID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getDoc() {
        return Doc;
    }

    public void setDoc(String doc) {
        Doc = doc;
    }

    public String getNo() {
        return No;
    }

    public void setNo(String no) {
        No = no;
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

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getEPS() {
        return EPS;
    }

    public void setEPS(String EPS) {
        this.EPS = EPS;
    }
}
