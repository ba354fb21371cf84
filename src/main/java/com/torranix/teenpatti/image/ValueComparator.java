package com.torranix.teenpatti.image;

import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.model.PersonalDetails;

import java.util.Comparator;

/**
 * Orders by getMiddleName parsed as a double, ascending. Equal values give 0, and an
 * unparsable value gives -1.
 */
public class ValueComparator implements Comparator<PersonalDetails> {

    @Override
    public int compare(PersonalDetails e1, PersonalDetails e2) {
        try {
            return Double.compare(Double.parseDouble(e1.getMiddleName()), Double.parseDouble(e2.getMiddleName()));
        } catch (Exception ex) {
            CommonMethods.displayStackTrace(ex);
        }
        return -1;
    }
}
