package com.dortedex.drawingdesk.ui.doodledesk;

class DoodleDeskActivity$47 implements Runnable {
    final DoodleDeskActivity this$0;

    DoodleDeskActivity$47(DoodleDeskActivity this$0) {
        this.this$0 = this$0;
    }

    /**
     * Redo is hidden with GONE (8) only on tablets.
     */
    public void run() {
        if (this.this$0.isTab) {
            this.this$0.btnRedo.setVisibility(8);
        }
    }
}
