/*
 * Checks the SVG loader and the canvas built on it under Robolectric. The parse tests read the
 * stencil resource or an inline page and inspect the element list: its size, the ids, fill regions
 * in SVG units, and paints taken from style rules. The canvas tests hand that list to a
 * CanvasView, pick red and tap the sun. They then check the saved-image and export lists after
 * clearing, undo and a repeated colour list. A null stream checks that a missing file comes out as
 * a parse error.
 */
package com.dortedex.coloringview.AndroidSVG;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.MotionEvent;

import com.dortedex.coloringview.AndroidSVG.Bean.SVGElement;
import com.dortedex.coloringview.Graphics.CanvasView;
import com.dortedex.coloringview.Utils.UndoRedoListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SVGTest {

    @Test
    public void pageGivesOneElementPerShapeWithRegionsInSvgUnits() throws Exception {
        // The same stencil resource is read again by stencilCanvas, so the element indexes used
        // here match the shapes tapped there.
        SVG svg = SVG.getFromInputStream(getClass().getResourceAsStream("/coloring/stencil.svg"));
        assertNotNull(svg.renderToPicture());
        assertEquals(400, svg.svgWidth);
        assertEquals(300, svg.svgHeight);
        assertEquals(5, svg.svgElementList.size());
        SVGElement door = svg.svgElementList.get(3);
        assertEquals("door", door.getSvgID());
        // The group's translation applies: the door spans 110..150 x 190..260.
        assertTrue(door.getSvgRegion().contains(120, 200));
        // x = 100 is left of the door's start at 110, so this point falls outside the region even
        // though y = 200 is inside.
        assertTrue(!door.getSvgRegion().contains(100, 200));
        assertNotNull(door.getSvgStrokePaint());
        // Black line art is drawn but cannot be filled; it gets a stable generated id.
        SVGElement ground = svg.svgElementList.get(4);
        assertNull(ground.getSvgRegion());
        // The generated id carries the element's index in the list, 4 here.
        assertEquals("element4", ground.getSvgID());
    }

    @Test
    public void classRuleAfterAMultiLineCommentIsApplied() throws Exception {
        // The comment in the style block spans a line break before the class rule, so the rule
        // only takes effect if the parser skips the whole comment and not just its first line.
        String page = "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"10\" height=\"10\">"
                + "<style>/* drawn by\n hand */\n.paper { fill: #FFFFFF }</style>"
                + "<rect id=\"paper\" class=\"paper\" width=\"10\" height=\"10\"/></svg>";
        SVG svg = SVG.getFromInputStream(new ByteArrayInputStream(page.getBytes(StandardCharsets.UTF_8)));
        // Without the rule the rect would be black line art, which cannot be filled.
        assertNotNull(svg.svgElementList.get(0).getSvgRegion());
        assertEquals(Color.WHITE, svg.svgElementList.get(0).getSvgDefaultPaint().getColor());
    }

    private CanvasView stencilCanvas() throws Exception {
        SVG svg = SVG.getFromInputStream(getClass().getResourceAsStream("/coloring/stencil.svg"));
        // Empty listener: these tests read the canvas lists directly and ignore whether undo or
        // redo is available.
        CanvasView canvas = new CanvasView(RuntimeEnvironment.getApplication());
        canvas.setUndoRedoListener(new UndoRedoListener() {
            @Override
            public void enableUndo(boolean enable) {
            }

            @Override
            public void enableRedo(boolean enable) {
            }
        });
        // The canvas is given the page's own 400 by 300 size, so view pixels equal SVG units and
        // taps need no scaling.
        canvas.setup(svg.svgElementList, 400, 300, true, svg.svgWidth, svg.svgHeight, false);
        canvas.setColor(Color.RED);
        return canvas;
    }

    private static void tapSun(CanvasView canvas) {
        // Only an ACTION_UP is sent, at view coordinates equal to SVG units. The point (330, 60)
        // lies inside the sun.
        canvas.onTouch(canvas, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 330, 60, 0));
    }

    @Test
    public void clearingThePageForgetsTheColouredElements() throws Exception {
        CanvasView canvas = stencilCanvas();
        // A new mutable list holding a single colour, red.
        canvas.setColorArrayList(new ArrayList<>(List.of(Color.RED)));
        tapSun(canvas);
        assertEquals("sun", canvas.getSavedImageArrayList().get(0).getSvgID());

        canvas.clearPaintings();
        assertTrue(canvas.getSavedImageArrayList().isEmpty());
    }

    @Test
    public void undoingATapThatClearedAColourBringsItsExportAndSavedEntryBack() throws Exception {
        CanvasView canvas = stencilCanvas();
        canvas.setColorArrayList(new ArrayList<>(List.of(Color.RED)));
        tapSun(canvas);
        // The second tap on the same shape with the same colour clears it. Undo then has to bring
        // back both the export entry and the saved-image entry.
        tapSun(canvas);
        canvas.onClickUndo();
        assertEquals("sun", canvas.getExportArrayList().get(0).getElementId());
        // Color.RED is exported as the hex string without its alpha byte.
        assertEquals(List.of("#FF0000"), canvas.getExportArrayList().get(0).getColor());
        assertEquals("sun", canvas.getSavedImageArrayList().get(0).getSvgID());
    }

    @Test
    public void givingTheSameColourListAgainKeepsItsColours() throws Exception {
        CanvasView canvas = stencilCanvas();
        List<Integer> red = new ArrayList<>(List.of(Color.RED));
        canvas.setColorArrayList(red);
        // Passing the same list instance twice checks that the setter keeps the colours when its
        // argument is the list it already holds.
        canvas.setColorArrayList(red);
        tapSun(canvas);
        assertEquals(List.of("#FF0000"), canvas.getExportArrayList().get(0).getColor());
    }

    @Test(expected = SVGParseException.class)
    public void missingFileIsAParseError() throws Exception {
        // A null stream is what getResourceAsStream returns for an absent resource.
        SVG.getFromInputStream(null);
    }
}
