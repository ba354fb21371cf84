/*
 * Sorts friends by name with case-sensitive String.compareTo, so "Zed" precedes "amy"; a null name
 * throws.
 */
package com.torranix.teenpatti.sort;

import com.torranix.teenpatti.facebook.model.FbFriend;

import java.util.Comparator;

public class NameComparator implements Comparator<FbFriend> {

    public int compare(FbFriend left, FbFriend right) {
        return left.getName().compareTo(right.getName());
    }
}
