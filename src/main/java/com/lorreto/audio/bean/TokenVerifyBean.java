/*
 * Holds the single integer loseEfficacy from a token check, with only a getter, a setter and
 * toString.
 */
package com.lorreto.audio.bean;

public class TokenVerifyBean {

    /**
     * loseEfficacy : 1
     */

    private int loseEfficacy;

    public int getLoseEfficacy() {
        return loseEfficacy;
    }

    public void setLoseEfficacy(int loseEfficacy) {
        this.loseEfficacy = loseEfficacy;
    }

    @Override
    public String toString() {
        return "TokenVerifyBean{" +
                "loseEfficacy=" + loseEfficacy +
                '}';
    }
}
