package com.torranix.teenpatti.game.entities;

/**
 * Holds six strings in public fields named only by position, each with a getter and setter, all
 * starting null. This class gives no meaning to any position.
 */
public class SixValueRecord
{
    /**
     * The fields are public and the setters add no checks, so assigning a field directly has the
     * same effect as calling its setter.
     */
    public String first;
    public String second;
    public String third;
    public String fourth;
    public String fifth;
    public String sixth;

    public String getFourth()
    {
        return fourth;
    }

    public String getSecond()
    {
        return second;
    }

    public String getThird()
    {
        return third;
    }

    public String getFirst()
    {
        return first;
    }

    public String getFifth()
    {
        return fifth;
    }

    public String getSixth()
    {
        return sixth;
    }

    public void setFourth(String fourth)
    {
        this.fourth = fourth;
    }

    public void setSecond(String second)
    {
        this.second = second;
    }

    public void setThird(String third)
    {
        this.third = third;
    }

    public void setFirst(String first)
    {
        this.first = first;
    }

    public void setFifth(String fifth)
    {
        this.fifth = fifth;
    }

    public void setSixth(String sixth)
    {
        this.sixth = sixth;
    }
}
