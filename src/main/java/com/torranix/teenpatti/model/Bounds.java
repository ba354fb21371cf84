package com.torranix.teenpatti.model;

/**
 * This class Bounds contains EndX ,StartX ,EndY ,StartY
 *
 */
public class Bounds {

    /**
     * Coordinates are public strings, null until set. If they hold integers, parse them before
     * use: for example, endX "300" minus startX "100" gives a width of 200. Nothing checks that
     * the start is below the end.
     */
    public String endX;
    public String startX;
    public String endY;
    public String startY;

    /**
    * This method is used to get EndX
    *
    * @return : String
    */
    public String getEndX() {
        return endX;
    }

    /**
    * This method is used to get StartX
    *
    * @return : String
    */
    public String getStartX() {
        return startX;
    }

    /**
    * This method is used to get EndY
    *
    * @return : String
    */
    public String getEndY() {
        return endY;
    }

    /**
    * This method is used to get StartY
    *
    * @return : String
    */
    public String getStartY() {
        return startY;
    }

    /**
    * This method is used to set EndX
    *
    * @param endX - EndX
    */
    public void setEndX(String endX) {
        this.endX = endX;
    }

    /**
    * This method is used to set StartX
    *
    * @param startX - StartX
    */
    public void setStartX(String startX) {
        this.startX = startX;
    }

    /**
    * This method is used to set EndY
    *
    * @param endY - EndY
    */
    public void setEndY(String endY) {
        this.endY = endY;
    }

    /**
    * This method is used to set StartY
    *
    * @param startY - StartY
    */
    public void setStartY(String startY) {
        this.startY = startY;
    }

}
