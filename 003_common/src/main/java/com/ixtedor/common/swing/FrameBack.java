package com.ixtedor.common.swing;

import javax.swing.JFrame;

/**
 * Esta classe provê recursos para ter um outro frame como parent, ao invés de
 * utilizar o próprio frame.
 *
 */
public class FrameBack {

    private static FrameBack instance = null;
    private JFrame main;

    private FrameBack() {
    }

    /**
     * The instance is created lazily without synchronization, so the first call should happen on
     * one thread.
     */
    public static FrameBack getInstance() {
        if (instance == null) {
            instance = new FrameBack();
            return instance;
        } else {
            return instance;
        }
    }

    /**
     * This returns null until setParent has been called.
     */
    public JFrame getParent() {
        return this.main;
    }

    public void setParent(JFrame manager) {
        this.main = manager;
    }
}
