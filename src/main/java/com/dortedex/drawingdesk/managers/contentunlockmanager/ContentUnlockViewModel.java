/*
 * Holds the display data for one unlock dialog: the type id, the logo and button drawable refs,
 * and the button and middle texts. ContentUnlockManager.getContentViewModel fills it in for each
 * type.
 */
package com.dortedex.drawingdesk.managers.contentunlockmanager;

public class ContentUnlockViewModel {

    private String contentUnlockViewID;
    /**
     * Android drawable resource ids; 0 means none was set.
     */
    private int btnImageRef;
    private String btnText;
    private String middleText;
    private int logoImageRef;

    public ContentUnlockViewModel() {
    }

    /**
     * Used for REVIEW and SIGNIN. The image refs stay 0 and the texts stay null.
     */
    public ContentUnlockViewModel(String contentUnlockViewID) {
        this.contentUnlockViewID = contentUnlockViewID;
    }

    /**
     * The logo ref comes before the button ref here, unlike the field order above; a caller that
     * swaps them gets the wrong images with no compile error.
     */
    public ContentUnlockViewModel(String contentUnlockViewID, int logoImageRef, int btnImageRef, String btnText, String middleText) {
        this.contentUnlockViewID = contentUnlockViewID;
        this.logoImageRef = logoImageRef;
        this.btnImageRef = btnImageRef;
        this.btnText = btnText;
        this.middleText = middleText;

    }

    public String getContentUnlockViewID() {
        return contentUnlockViewID;
    }

    public void setContentUnlockViewID(String contentUnlockViewID) {
        this.contentUnlockViewID = contentUnlockViewID;
    }

    public int getLogoImageRef() {
        return logoImageRef;
    }

    public void setLogoImageRef(int logoImageRef) {
        this.logoImageRef = logoImageRef;
    }

    public int getBtnImageRef() {
        return btnImageRef;
    }

    public void setBtnImageRef(int btnImageRef) {
        this.btnImageRef = btnImageRef;
    }

    public String getBtnText() {
        return btnText;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public String getMiddleText() {
        return middleText;
    }

    public void setMiddleText(String middleText) {
        this.middleText = middleText;
    }

}
