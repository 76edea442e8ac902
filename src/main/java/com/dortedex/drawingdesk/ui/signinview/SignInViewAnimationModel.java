package com.dortedex.drawingdesk.ui.signinview;

/**
 * One slide of the sign-in carousel: the Lottie animation file (an asset name) and the two lines
 * of text under it.
 */
public class SignInViewAnimationModel {

    private final String animationJson;
    private final String text1;
    private final String text2;

    public SignInViewAnimationModel(String animationJson, String text1, String text2) {
        this.animationJson = animationJson;
        this.text1 = text1;
        this.text2 = text2;
    }

    public String getAnimationJson() {
        return animationJson;
    }

    public String getText1() {
        return text1;
    }

    public String getText2() {
        return text2;
    }
}
