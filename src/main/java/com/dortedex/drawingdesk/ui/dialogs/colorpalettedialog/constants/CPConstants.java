package com.dortedex.drawingdesk.ui.dialogs.colorpalettedialog.constants;

import java.util.ArrayList;
import java.util.List;

public class CPConstants {

    /**
     * Number of color slots in a palette: 5 rows of 6 in portrait, 3 rows of 10 in landscape.
     */
    public static final int PALETTE_SIZE = 30;

    /**
     * A new list of PALETTE_SIZE empty slots; 0 marks an empty slot.
     */
    public static List<Integer> getEmptyColorPalette() {
        List<Integer> colors = new ArrayList<>();
        for (int i = 0; i < PALETTE_SIZE; i++) {
            colors.add(0);
        }
        return colors;
    }
}
