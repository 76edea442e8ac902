/*
 * Parses an SVG stream with a pull parser into a flat list of elements, resolving inherited style,
 * class rules and nested transforms on two parallel stacks that each start tag pushes and each end
 * tag pops. addShape turns each supported shape tag into a transformed Path with its paints and
 * bounds. For a fillable shape it also builds a Region clipped to the page, and every later
 * fillable shape subtracts its area from the regions before it, so shapes must be added in
 * document order. renderToPicture replays the finished list onto a Picture at the document size.
 * Class rules, used ids and the shape counter live on the instance and are filled during the
 * single parse that getFromInputStream runs.
 */
package com.dortedex.coloringview.AndroidSVG;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Picture;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.Xml;

import androidx.core.graphics.PathParser;

import com.dortedex.coloringview.AndroidSVG.Bean.SVGElement;

import org.xmlpull.v1.XmlPullParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A colouring page read from SVG: one SVGElement per drawn shape, in document order, with its
 * path and region in SVG units (0..svgWidth x 0..svgHeight, after the viewBox and every transform).
 *
 * Elements are identified by their id attribute, or by "element" + their position among the
 * shapes when they have none, so the same file gives the same ids on every run. A shape is
 * fillable (has a region) unless it is line art: filled black or near black, a line, or an open
 * path without fill. A fillable shape without fill starts transparent.
 */
public class SVG {

    /**
     * Filled by addShape in document order; renderToPicture draws in this order, so later elements
     * paint over earlier ones.
     */
    public ArrayList<SVGElement> svgElementList = new ArrayList<>();
    /**
     * Taken from the viewBox width and height rounded up, or from the width and height attributes
     * when there is no viewBox; parse rejects a document where either ends up zero or less.
     */
    public int svgWidth;
    public int svgHeight;

    /**
     * Only these properties pass from a parent's resolved style to its children; opacity is left
     * out because resolveStyle multiplies it into each child instead, and display does not pass
     * down.
     */
    private static final Set<String> INHERITED = new HashSet<>(Arrays.asList("fill", "stroke",
            "stroke-width", "fill-opacity", "stroke-opacity", "fill-rule", "stroke-linecap",
            "stroke-linejoin", "stroke-miterlimit", "visibility"));
    /**
     * Elements whose content is never drawn directly; parse ignores them and everything nested in
     * them by counting depth in skipDepth.
     */
    private static final Set<String> SKIPPED = new HashSet<>(Arrays.asList("defs", "clipPath",
            "mask", "symbol", "pattern", "linearGradient", "radialGradient", "marker", "title",
            "desc", "metadata", "text", "filter"));
    /**
     * Matches one transform function, group 1 being its name and group 2 its argument text, e.g.
     * "rotate(45 10 10)" gives "rotate" and "45 10 10".
     */
    private static final Pattern TRANSFORM = Pattern.compile("([a-zA-Z]+)\\s*\\(([^)]*)\\)");
    /**
     * Group 1 is the selector list and group 2 the declarations of one rule, e.g.
     * ".a,.b{fill:red}" gives ".a,.b" and "fill:red".
     */
    private static final Pattern CSS_RULE = Pattern.compile("([^{}]+)\\{([^}]*)\\}");

    /**
     * Class name to its declarations, filled by readStyleSheet; rules are looked up as each start
     * tag is resolved, so a style sheet only affects elements that come after it.
     */
    private final Map<String, Map<String, String>> classRules = new HashMap<>();
    private final Set<String> usedIds = new HashSet<>();
    /**
     * Advanced by elementId only, so shapes dropped before an id is assigned (empty path, zero
     * size, hidden) do not take a number.
     */
    private int shapeCount = 0;

    /**
     * Instances come only from getFromInputStream.
     */
    private SVG() {
    }

    /**
     * Reads the whole document. A null stream (a missing file) and any unreadable document raise
     * SVGParseException.
     */
    public static SVG getFromInputStream(InputStream inputStream) throws SVGParseException {
        if (inputStream == null)
            throw new SVGParseException("No SVG input stream");
        SVG svg = new SVG();
        try {
            svg.parse(inputStream);
        } catch (SVGParseException e) {
            throw e;
        } catch (Exception e) {
            throw new SVGParseException("Could not parse SVG document", e);
        } finally {
            try {
                // Runs after both success and failure; an error while closing is ignored, so it
                // never hides the parse result.
                inputStream.close();
            } catch (IOException ignored) {
            }
        }
        return svg;
    }

    /**
     * Draws every element, fill then stroke, at its SVG size.
     */
    public Picture renderToPicture() {
        Picture picture = new Picture();
        Canvas canvas = picture.beginRecording(svgWidth, svgHeight);
        for (SVGElement element : svgElementList) {
            // Fill comes before stroke so an outline stays on top of its own fill; elements
            // without a fill paint get only the stroke pass.
            if (element.getSvgFillPaint() != null)
                canvas.drawPath(element.getSvgPath(), element.getSvgFillPaint());
            if (element.getSvgStrokePaint() != null)
                canvas.drawPath(element.getSvgPath(), element.getSvgStrokePaint());
        }
        picture.endRecording();
        return picture;
    }

    private void parse(InputStream inputStream) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        // With namespaces off, prefixed names such as "svg:path" arrive whole, and localName
        // strips the prefix.
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
        parser.setInput(inputStream, null);

        // One entry per open element that is not skipped: styles holds its resolved style and
        // matrices its full transform into page units, so a child always starts from the top
        // entries.
        ArrayDeque<Map<String, String>> styles = new ArrayDeque<>();
        ArrayDeque<Matrix> matrices = new ArrayDeque<>();
        // Only the first svg element sets size and viewBox; nested svg elements act like groups.
        boolean rootSeen = false;
        int skipDepth = 0;

        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.END_TAG) {
                // End tags inside a skipped subtree only unwind skipDepth; any other end tag pops
                // the entries its start tag pushed.
                if (skipDepth > 0) {
                    skipDepth--;
                } else if (!styles.isEmpty()) {
                    styles.pop();
                    matrices.pop();
                }
                continue;
            }
            if (event != XmlPullParser.START_TAG)
                continue;

            String tag = localName(parser.getName());
            if ("style".equals(tag)) {
                // A style sheet may sit inside defs; its text is read and its end tag consumed.
                readStyleSheet(parser.nextText());
                // Nothing was pushed for the style element, so consuming its end tag here keeps
                // the stacks balanced.
                continue;
            }
            // Checked after the style test, so style sheets inside defs still load; each start tag
            // inside a skipped element deepens skipDepth to match the decrement on its end tag.
            if (skipDepth > 0 || SKIPPED.contains(tag)) {
                skipDepth++;
                continue;
            }

            Map<String, String> parentStyle = styles.isEmpty() ? new HashMap<>() : styles.peek();
            // A copy, so this element's own transform never changes the parent's entry.
            Matrix matrix = new Matrix(matrices.isEmpty() ? new Matrix() : matrices.peek());
            // The viewBox offset enters the root matrix first, so the root's transform attribute
            // acts on points before the offset.
            if (!rootSeen && "svg".equals(tag)) {
                readDocumentSize(parser, matrix);
                rootSeen = true;
            }
            Map<String, String> style = resolveStyle(parser, parentStyle);
            String transform = parser.getAttributeValue(null, "transform");
            // Pre-concatenation applies the element's transform to a point before its ancestors'
            // transforms; e.g. parent translate(10,0) and child scale(2) send child point (1,1) to
            // (2,2) and then to (12,2).
            if (transform != null)
                matrix.preConcat(parseTransform(transform));
            styles.push(style);
            matrices.push(matrix);

            // Tested after resolution, so a class rule or style attribute can hide the element;
            // the pushes are undone because skipDepth will absorb its end tag.
            if ("none".equals(style.get("display"))) {
                // The element and all it holds are left out.
                styles.pop();
                matrices.pop();
                skipDepth++;
                continue;
            }
            // Groups, the svg element and unknown tags also reach addShape, whose default case
            // drops them, while their style and matrix stay on the stacks for their children.
            addShape(parser, tag, style, matrix);
        }
        // A document with no svg element, or a size that rounds to zero or less, is rejected after
        // the whole stream has been read.
        if (!rootSeen || svgWidth <= 0 || svgHeight <= 0)
            throw new SVGParseException("SVG document has no size");
    }

    /**
     * viewBox "min-x min-y width height" sets the size and moves its corner to the origin; e.g.
     * "10 20 100.5 50" gives 101 x 50 and maps (10,20) to (0,0). Width and height are then not
     * read, so no scaling to them happens; without a viewBox their leading numbers are used and a
     * missing one gives 0.
     */
    private void readDocumentSize(XmlPullParser parser, Matrix matrix) throws SVGParseException {
        String viewBox = parser.getAttributeValue(null, "viewBox");
        if (viewBox != null) {
            float[] box = numbers(viewBox);
            if (box.length != 4)
                throw new SVGParseException("Invalid viewBox: " + viewBox);
            matrix.preTranslate(-box[0], -box[1]);
            svgWidth = (int) Math.ceil(box[2]);
            svgHeight = (int) Math.ceil(box[3]);
        } else {
            svgWidth = (int) Math.ceil(length(parser, "width", 0));
            svgHeight = (int) Math.ceil(length(parser, "height", 0));
        }
    }

    /**
     * Appends one element, or returns with nothing added for unsupported tags, empty or unparsable
     * path data, non-positive sizes, fewer than two points, or hidden visibility. It reduces the
     * regions of elements already in the list, so calls must follow document order.
     */
    private void addShape(XmlPullParser parser, String tag, Map<String, String> style, Matrix matrix) {
        Path path = new Path();
        boolean closed = true;
        switch (tag) {
            case "path":
                String d = parser.getAttributeValue(null, "d");
                if (d == null || d.trim().isEmpty())
                    return;
                try {
                    path = PathParser.createPathFromPathData(d);
                } catch (RuntimeException e) {
                    return;
                }
                // Any z in the data counts as closed, even when only one of several subpaths
                // closes.
                closed = d.indexOf('z') >= 0 || d.indexOf('Z') >= 0;
                break;
            case "rect":
                float x = length(parser, "x", 0), y = length(parser, "y", 0);
                float w = length(parser, "width", 0), h = length(parser, "height", 0);
                if (w <= 0 || h <= 0)
                    return;
                float rx = length(parser, "rx", -1), ry = length(parser, "ry", -1);
                // A missing radius takes the other one, and both missing means square corners;
                // e.g. rx="4" alone gives 4 x 4 corners, each radius capped at half its side.
                if (rx < 0) rx = Math.max(ry, 0);
                if (ry < 0) ry = rx;
                if (rx > 0 || ry > 0)
                    path.addRoundRect(new RectF(x, y, x + w, y + h), Math.min(rx, w / 2), Math.min(ry, h / 2), Path.Direction.CW);
                else
                    path.addRect(x, y, x + w, y + h, Path.Direction.CW);
                break;
            case "circle":
                float r = length(parser, "r", 0);
                if (r <= 0)
                    return;
                path.addCircle(length(parser, "cx", 0), length(parser, "cy", 0), r, Path.Direction.CW);
                break;
            case "ellipse":
                float cx = length(parser, "cx", 0), cy = length(parser, "cy", 0);
                float erx = length(parser, "rx", 0), ery = length(parser, "ry", 0);
                if (erx <= 0 || ery <= 0)
                    return;
                path.addOval(new RectF(cx - erx, cy - ery, cx + erx, cy + ery), Path.Direction.CW);
                break;
            case "line":
                path.moveTo(length(parser, "x1", 0), length(parser, "y1", 0));
                path.lineTo(length(parser, "x2", 0), length(parser, "y2", 0));
                closed = false;
                break;
            case "polyline":
            case "polygon":
                String pointsValue = parser.getAttributeValue(null, "points");
                // Coordinates are read as one flat list; an odd trailing number is skipped by the
                // loop's i + 1 bound.
                float[] points = pointsValue == null ? new float[0] : numbers(pointsValue);
                if (points.length < 4)
                    return;
                path.moveTo(points[0], points[1]);
                for (int i = 2; i + 1 < points.length; i += 2)
                    path.lineTo(points[i], points[i + 1]);
                closed = "polygon".equals(tag);
                if (closed)
                    path.close();
                break;
            default:
                return;
        }
        // Tested before elementId runs, so hidden shapes take no id number.
        if ("hidden".equals(style.get("visibility")))
            return;

        // From here on the path is in page units, so bounds, region and stroke width all share one
        // space.
        path.transform(matrix);
        if ("evenodd".equals(style.get("fill-rule")))
            path.setFillType(Path.FillType.EVEN_ODD);

        float opacity = number(style.get("opacity"), 1f);
        // A missing fill means black and a missing stroke means none; opacity multiplies into each
        // alpha, e.g. opacity 0.5 with fill-opacity 0.5 gives alpha 64 of 255.
        Integer fillColor = parseColor(style.containsKey("fill") ? style.get("fill") : "black",
                opacity * number(style.get("fill-opacity"), 1f));
        Integer strokeColor = parseColor(style.containsKey("stroke") ? style.get("stroke") : "none",
                opacity * number(style.get("stroke-opacity"), 1f));

        SVGElement element = new SVGElement();
        element.setSvgID(elementId(parser.getAttributeValue(null, "id")));
        element.setSvgPath(path);

        // Line art is a visible fill whose red, green and blue are all below 0x40; e.g. channels
        // of 0x33 count, channels of 0x40 do not, and a fully transparent dark fill does not.
        boolean lineArt = fillColor != null && Color.alpha(fillColor) > 0 && Color.red(fillColor) < 0x40
                && Color.green(fillColor) < 0x40 && Color.blue(fillColor) < 0x40;
        // Lines never are; an open path is fillable only when it has a fill.
        boolean fillable = !"line".equals(tag) && !lineArt && (fillColor != null || closed);

        Paint defaultPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        defaultPaint.setStyle(Paint.Style.FILL);
        // A shape without fill gets fully transparent white, so it shows nothing until a colour is
        // applied.
        defaultPaint.setColor(fillColor != null ? fillColor : 0x00FFFFFF);
        element.setSvgDefaultPaint(defaultPaint);
        // Line art keeps its fill paint and draws in its own colour; a shape that is neither
        // filled nor fillable gets no fill paint and shows only its stroke.
        if (fillColor != null || fillable)
            element.setSvgFillPaint(new Paint(defaultPaint));
        // Both lists start with the default colour alone; the working list is a separate list, so
        // changing it leaves the defaults intact.
        List<Integer> defaultColors = new ArrayList<>();
        defaultColors.add(defaultPaint.getColor());
        element.setDefaultColorArrayList(defaultColors);
        element.setColorArrayList(new ArrayList<>(defaultColors));

        if (strokeColor != null) {
            // Width scales with the matrix's average scale, e.g. stroke-width 2 under scale(3)
            // gives 6; a width of zero or less drops the stroke.
            float strokeWidth = matrix.mapRadius(number(style.get("stroke-width"), 1f));
            if (strokeWidth > 0) {
                Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setColor(strokeColor);
                strokePaint.setStrokeWidth(strokeWidth);
                strokePaint.setStrokeCap("round".equals(style.get("stroke-linecap")) ? Paint.Cap.ROUND
                        : "square".equals(style.get("stroke-linecap")) ? Paint.Cap.SQUARE : Paint.Cap.BUTT);
                strokePaint.setStrokeJoin("round".equals(style.get("stroke-linejoin")) ? Paint.Join.ROUND
                        : "bevel".equals(style.get("stroke-linejoin")) ? Paint.Join.BEVEL : Paint.Join.MITER);
                element.setSvgStrokePaint(strokePaint);
            }
        }

        // Rounded outward to whole units, so the Rect contains the whole path.
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        element.setSvgRect(new Rect((int) Math.floor(bounds.left), (int) Math.floor(bounds.top),
                (int) Math.ceil(bounds.right), (int) Math.ceil(bounds.bottom)));
        if (fillable) {
            Region region = new Region();
            // Clipping to the page rectangle keeps parts outside the page out of the region.
            region.setPath(path, new Region(0, 0, svgWidth, svgHeight));
            // A shape's region is the part of it that shows: this shape covers the ones before it.
            for (SVGElement below : svgElementList)
                if (below.getSvgRegion() != null)
                    below.getSvgRegion().op(region, Region.Op.DIFFERENCE);
            // An empty region (a shape lying off the page or with no area) is not kept, so the
            // element is drawn but cannot be filled.
            if (!region.isEmpty())
                element.setSvgRegion(region);
        }
        svgElementList.add(element);
    }

    /**
     * A missing or empty id becomes "element" plus the running count, and an id already used gets
     * "_" and the count appended; e.g. two shapes with id "a" at counts 3 and 5 give "a" and
     * "a_5".
     */
    private String elementId(String id) {
        String result = id == null || id.isEmpty() ? "element" + shapeCount : id;
        if (usedIds.contains(result))
            result = result + "_" + shapeCount;
        shapeCount++;
        usedIds.add(result);
        return result;
    }

    /**
     * Inherited properties of the parent, then presentation attributes, class rules and the
     * style attribute, each overriding the one before.
     */
    private Map<String, String> resolveStyle(XmlPullParser parser, Map<String, String> parentStyle) {
        Map<String, String> style = new HashMap<>();
        for (Map.Entry<String, String> entry : parentStyle.entrySet())
            if (INHERITED.contains(entry.getKey()))
                style.put(entry.getKey(), entry.getValue());
        // Opacity is read from the parent apart from the copy above and multiplied in at the end.
        float parentOpacity = number(parentStyle.get("opacity"), 1f);

        // Presentation attributes cover the inherited properties plus opacity and display; other
        // attributes, such as id, are not treated as style.
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            String name = localName(parser.getAttributeName(i));
            if (INHERITED.contains(name) || "opacity".equals(name) || "display".equals(name))
                style.put(name, parser.getAttributeValue(i).trim());
        }
        String classes = parser.getAttributeValue(null, "class");
        if (classes != null)
            for (String className : classes.trim().split("\\s+")) {
                Map<String, String> rule = classRules.get(className);
                if (rule != null)
                    style.putAll(rule);
            }
        String inline = parser.getAttributeValue(null, "style");
        if (inline != null)
            style.putAll(declarations(inline));

        // Opacity accumulates down the tree: a group at 0.5 holding a child at 0.5 gives the child
        // 0.25, which addShape multiplies into its fill and stroke alpha.
        style.put("opacity", String.valueOf(parentOpacity * number(style.get("opacity"), 1f)));
        return style;
    }

    /**
     * Class selectors only (".a, .b { fill: #fff }"), which is what drawing programs write.
     */
    private void readStyleSheet(String css) {
        // Comments are removed first so their braces cannot split rules; only selectors of one
        // class name are kept, so ".a" counts while ".a .b", "#id" and "path" do not.
        Matcher matcher = CSS_RULE.matcher(css.replaceAll("(?s)/\\*.*?\\*/", ""));
        while (matcher.find()) {
            Map<String, String> declarations = declarations(matcher.group(2));
            for (String selector : matcher.group(1).split(",")) {
                selector = selector.trim();
                if (selector.startsWith(".") && selector.indexOf(' ') < 0) {
                    Map<String, String> rule = classRules.get(selector.substring(1));
                    if (rule == null)
                        classRules.put(selector.substring(1), rule = new HashMap<>());
                    // Rules for the same class merge, later declarations winning.
                    rule.putAll(declarations);
                }
            }
        }
    }

    /**
     * "fill: red; stroke: none" gives fill to red and stroke to none; a part with nothing before
     * its colon is ignored.
     */
    private static Map<String, String> declarations(String text) {
        Map<String, String> map = new HashMap<>();
        for (String declaration : text.split(";")) {
            int colon = declaration.indexOf(':');
            if (colon > 0)
                map.put(declaration.substring(0, colon).trim(), declaration.substring(colon + 1).trim());
        }
        return map;
    }

    /**
     * Null for "none"; a paint server (url(#...)) counts as white, since gradients of the page
     * itself are not drawn.
     */
    private static Integer parseColor(String value, float opacity) {
        // #RGB multiplies each digit by 17 (e.g. #f80 gives 255, 136, 0), and rgb() takes three
        // numbers or percentages times 2.55; anything else goes to Color.parseColor, and a value
        // none of these accepts becomes black.
        if (value == null || value.isEmpty() || "none".equals(value) || "transparent".equals(value))
            return null;
        int color;
        try {
            if (value.startsWith("url("))
                color = Color.WHITE;
            else if (value.startsWith("#") && value.length() == 4)
                color = Color.rgb(Integer.parseInt(value.substring(1, 2), 16) * 17,
                        Integer.parseInt(value.substring(2, 3), 16) * 17,
                        Integer.parseInt(value.substring(3, 4), 16) * 17);
            else if (value.startsWith("rgb")) {
                String[] parts = value.substring(value.indexOf('(') + 1, value.indexOf(')')).split(",");
                int[] channels = new int[3];
                for (int i = 0; i < 3; i++) {
                    String part = parts[i].trim();
                    channels[i] = part.endsWith("%") ? Math.round(Float.parseFloat(part.substring(0, part.length() - 1)) * 2.55f)
                            : Math.round(Float.parseFloat(part));
                }
                color = Color.rgb(channels[0], channels[1], channels[2]);
            } else
                color = Color.parseColor(value);
        } catch (RuntimeException e) {
            color = Color.BLACK;
        }
        // Opacity is clamped to 0..1 and multiplies the colour's own alpha, e.g. 255 at 0.4 gives
        // 102.
        int alpha = Math.round(Color.alpha(color) * Math.max(0f, Math.min(1f, opacity)));
        return (color & 0x00FFFFFF) | (alpha << 24);
    }

    /**
     * Each function is pre-concatenated, so the last one listed acts on points first; e.g.
     * "translate(10) scale(2)" maps (1,0) to (12,0). Unknown names and unusable argument counts
     * add the identity.
     */
    private static Matrix parseTransform(String value) {
        Matrix result = new Matrix();
        Matcher matcher = TRANSFORM.matcher(value);
        while (matcher.find()) {
            float[] v = numbers(matcher.group(2));
            Matrix m = new Matrix();
            switch (matcher.group(1)) {
                case "matrix":
                    // SVG's a b c d e f fill the columns of the 3x3 matrix, while setValues takes
                    // it row by row.
                    if (v.length == 6)
                        m.setValues(new float[]{v[0], v[2], v[4], v[1], v[3], v[5], 0, 0, 1});
                    break;
                case "translate":
                    if (v.length > 0)
                        m.setTranslate(v[0], v.length > 1 ? v[1] : 0);
                    break;
                case "scale":
                    if (v.length > 0)
                        m.setScale(v[0], v.length > 1 ? v[1] : v[0]);
                    break;
                case "rotate":
                    // Three arguments rotate by the angle around the point (cx, cy); one rotates
                    // around the origin.
                    if (v.length == 3)
                        m.setRotate(v[0], v[1], v[2]);
                    else if (v.length > 0)
                        m.setRotate(v[0]);
                    break;
                case "skewX":
                    // Angles are in degrees and the skew factor is their tangent, e.g. skewX(45)
                    // gives 1.
                    if (v.length > 0)
                        m.setSkew((float) Math.tan(Math.toRadians(v[0])), 0);
                    break;
                case "skewY":
                    if (v.length > 0)
                        m.setSkew(0, (float) Math.tan(Math.toRadians(v[0])));
                    break;
            }
            result.preConcat(m);
        }
        return result;
    }

    private static float length(XmlPullParser parser, String name, float fallback) {
        return number(parser.getAttributeValue(null, name), fallback);
    }

    /**
     * Leading number of a value such as "12.5px"; units other than user units are not converted.
     */
    private static float number(String value, float fallback) {
        if (value == null)
            return fallback;
        // Takes only a leading number: "12.5px" gives 12.5, "1e2" gives 100, "50%" gives 50, and
        // "auto" gives the fallback.
        Matcher matcher = Pattern.compile("^\\s*[-+]?(\\d*\\.\\d+|\\d+\\.?)([eE][-+]?\\d+)?").matcher(value);
        return matcher.find() ? Float.parseFloat(matcher.group().trim()) : fallback;
    }

    private static float[] numbers(String value) {
        // Anything that is not part of a number separates numbers, so "10,20 30-5" gives 10, 20,
        // 30 and -5.
        Matcher matcher = Pattern.compile("[-+]?(\\d*\\.\\d+|\\d+\\.?)([eE][-+]?\\d+)?").matcher(value);
        ArrayList<Float> list = new ArrayList<>();
        while (matcher.find())
            list.add(Float.parseFloat(matcher.group()));
        float[] result = new float[list.size()];
        for (int i = 0; i < result.length; i++)
            result[i] = list.get(i);
        return result;
    }

    /**
     * "svg:path" gives "path".
     */
    private static String localName(String name) {
        int colon = name.indexOf(':');
        return colon < 0 ? name : name.substring(colon + 1);
    }
}
