package com.dortedex.coloringview.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import com.dortedex.coloringview.AndroidSVG.Bean.ExportBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, qualifiers = "w800dp-h480dp-land-mdpi")
public class ColoringActivityPhoneTest extends ColoringScreenTestBase {

    @Test
    public void tapFillsTheShapeUnderTheFingerAndUndoRestoresIt() throws Exception {
        ColoringActivityPhone screen = open(ColoringActivityPhone.class, null);
        assertFalse(screen.isFinishing());

        tap(screen.canvasView, 80, 160);
        List<ExportBean> fills = screen.canvasView.getExportArrayList();
        assertEquals(1, fills.size());
        assertEquals("house", fills.get(0).getElementId());

        click(screen.btnUndo);
        assertEquals(List.of("#FFFFFF"), screen.canvasView.getExportArrayList().get(0).getColor());
    }

    @Test
    public void savedFillsAreRestoredAndSaveWritesBothFiles() throws Exception {
        ColoringActivityPhone screen = open(ColoringActivityPhone.class,
                "[{\"touchPoint\":{\"x\":330,\"y\":60},\"elementId\":\"sun\",\"type\":\"solid\",\"color\":[\"#FF0000\"]}]");
        assertEquals(1, screen.canvasView.getExportArrayList().size());

        click(screen.btnSave);
        File fillLog = new File(art.getArtworkPath(), "artworkFillLog.json");
        waitFor(() -> fillLog.length() > 0);
        assertTrue(fillLog.length() > 0);
        assertTrue(new File(art.getArtworkPath(), "stencil.json").length() > 0);
    }
}
