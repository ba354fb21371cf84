/*
 * Plain holder of five label strings and two drawable resource ids.
 */
package com.torranix.teenpatti.external;

public class WheelItem {
    public String firstText;

    public String secondText;

    public String thirdText;

    public String fourthText;

    public String fifthText;

    public int firstIconRes;

    public int secondIconRes;
}
