/*
 * Records a labelled connection from one id to another as three strings, each starting empty and
 * replaced by its setter.
 */
package com.torranix.teenpatti.model;

public class LinkInfo {
    /**
     * The ids are plain strings; nothing here checks that they differ or refer to anything.
     */
    String sourceId;
    String targetId;
    String label ;

    public LinkInfo() {
        sourceId="";
        targetId="";
        label= "";
    }

    public String getLabel() {
        return label;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }
}
