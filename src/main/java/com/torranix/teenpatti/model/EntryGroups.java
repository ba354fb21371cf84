/*
 * Sorts SummaryItem lists into approved, rejected, pending and archived buckets. All four start
 * null, so callers null-check a getter's result. Each setter stores the given list reference as
 * is, so later changes to a passed list show here.
 */
package com.torranix.teenpatti.model;

import java.util.ArrayList;

public class EntryGroups {

    public ArrayList<SummaryItem> approved;
    public ArrayList<SummaryItem> rejected;
    public ArrayList<SummaryItem> pending;
    public ArrayList<SummaryItem> archived;

    public ArrayList<SummaryItem>  getArchived() {
        return this.archived;
    }

    public ArrayList<SummaryItem> getPending() {
        return pending;
    }


    public ArrayList<SummaryItem>  getRejected() {
        return this.rejected;
    }

    public ArrayList<SummaryItem> getApproved() {
        return approved;
    }

    public void setArchived(ArrayList<SummaryItem> size) {
        this.archived = size;
    }

    public void setPending(ArrayList<SummaryItem> size) {
        this.pending = size;
    }

    public void setRejected(ArrayList<SummaryItem> size) {
        this.rejected = size;
    }

    public void setApproved(ArrayList<SummaryItem> size) {
        this.approved = size;
    }


}
