package com.torranix.teenpatti.image;

import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.model.PersonalDetails;

import java.util.Comparator;

/**
 * Orders by getMiddleName parsed as a double, ascending. Equal values give -1, never 0, and an
 * unparsable value also gives -1.
 */
public class ValueComparator implements Comparator<PersonalDetails> {

    @Override
    public int compare(PersonalDetails e1, PersonalDetails e2) {
        try {
            if (Double.parseDouble(e1.getMiddleName()) > Double.parseDouble(e2.getMiddleName())) {
                return 1;
            } else {
                return -1;
            }
        } catch (Exception ex) {
            CommonMethods.displayStackTrace(ex);
        }
        return -1;
    }
}
