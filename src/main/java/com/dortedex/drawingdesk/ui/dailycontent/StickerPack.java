/*
 * Plain data holder for one sticker pack: an id, a display name, an icon that the adapter uses as
 * a drawable resource id, a desk id and a pack string, all set in the constructor and changeable
 * through setters.
 */
package com.dortedex.drawingdesk.ui.dailycontent;

public class StickerPack {
    private int stickerId, deskId;
    private String packName, stickePack;
    /**
     * Kept as a boxed Integer, so it can hold null; the adapter unboxes it when binding.
     */
    private Integer packIcon;

    public StickerPack(int stickerId, String packName, Integer packIcon, int deskId, String stickePack) {
        this.stickerId = stickerId;
        this.packName = packName;
        this.packIcon = packIcon;
        this.deskId = deskId;
        this.stickePack = stickePack;
    }

    public int getDeskId() {
        return deskId;
    }

    public void setDeskId(int deskId) {
        this.deskId = deskId;
    }

    public String getStickePack() {
        return stickePack;
    }

    public void setStickePack(String stickePack) {
        this.stickePack = stickePack;
    }

    public int getStickerId() {
        return stickerId;
    }

    public void setStickerId(int stickerId) {
        this.stickerId = stickerId;
    }

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public Integer getPackIcon() {
        return packIcon;
    }

    public void setPackIcon(Integer packIcon) {
        this.packIcon = packIcon;
    }
}
