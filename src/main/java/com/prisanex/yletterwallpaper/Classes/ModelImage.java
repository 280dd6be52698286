/*
 * Plain holder for one image entry, with an id, a name and small and large image values; the list
 * adapters read it to fill rows and to build the display intent.
 */
package com.prisanex.yletterwallpaper.Classes;

public class ModelImage {
    private String id;
    String imaglarge,img_small;
    private String cname;

    public ModelImage(){

    }

    /**
     * Leaves cname null, so a row shows no name until setCname is called.
     */
    public ModelImage(String id, String imaglarge,String img_small) {
        this.id = id;
        this.imaglarge = imaglarge;
        this.img_small = img_small;
    }

    public String getImaglarge() {
        return imaglarge;
    }

    public void setImaglarge(String imaglarge) {
        this.imaglarge = imaglarge;
    }

    public String getImg_small() {
        return img_small;
    }

    public void setImg_small(String img_small) {
        this.img_small = img_small;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
