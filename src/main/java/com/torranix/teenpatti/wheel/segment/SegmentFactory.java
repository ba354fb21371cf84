package com.torranix.teenpatti.wheel.segment;

public class SegmentFactory implements Segment {

    private static SegmentFactory instance;

    /**
     * @return the shared instance, created on first use
     */
    public static SegmentFactory getInstance() {
        if (instance == null) {
            synchronized (Object.class) {
                // Checked again inside the lock so two threads that both saw null do not each
                // create an instance.
                if (instance == null) {
                    // if instance is null, initialize
                    instance = new SegmentFactory();
                }
            }
        }
        return instance;
    }
}
