package com.lanviza.capture;

import java.util.ArrayList;
import java.util.List;

/**
 * Undo steps from one prepare pass, in a raw list of CaptureStep.
 */
final class DrawTasks {
    public List items;

    DrawTasks() {
        this.items = new ArrayList();
    }
}
