package com.ixtedor.gui.image.navigator;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.image.BufferedImage;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job 12 (b), the map of the advanced stage window: the walked way and the counted points are drawn
 * in stage units on a 405 px panel scaled by 1000 and by the zoom; a click on a point hands it to
 * the window, which moves the stage there; the way's markers are replaced by their tags; the map
 * follows the last point.
 */
public class NavigatorPanelTest {

    /** The window's map: factor 1000, 405 px side, placed in a 405 px view. */
    private static NavigatorPanel map(NavigatorListener listener) {
        JPanel view = new JPanel(null);
        view.setSize(405, 405);
        NavigatorPanel map = new NavigatorPanel(1000.0, listener);
        view.add(map);
        map.setSize(new Dimension(405, 405));
        return map;
    }

    /** A counted point as the window draws it: a circle 4000 units wide around x, y, with its tool tip. */
    private static NavigatorElement point(double x, double y, Map info) {
        return new NavigatorElement(new Ellipse2D.Double(x - 2000, y - 2000, 4000, 4000), Color.RED, Color.RED, info, true, "at " + x + "," + y);
    }

    private static NavigatorElement line(double x0, double y0, double x1, double y1, Map info) {
        return new NavigatorElement(new Line2D.Double(x0, y0, x1, y1), Color.YELLOW, Color.YELLOW, info, false, null);
    }

    private static Map tag(String key, Object value) {
        Map info = new HashMap();
        info.put(key, value);
        return info;
    }

    private static void paint(NavigatorPanel map) {
        map.paint(new BufferedImage(1700, 1700, BufferedImage.TYPE_INT_ARGB).createGraphics());
    }

    private static MouseEvent mouse(NavigatorPanel map, int id, int x, int y) {
        return new MouseEvent(map, id, System.currentTimeMillis(), 0, x, y, 1, false, MouseEvent.BUTTON1);
    }

    private static void onEdt(Runnable r) throws Throwable {
        try {
            EventQueue.invokeAndWait(r);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    /** A click maps the screen back to stage units at the zoom last painted; a miss drags the map. */
    @Test(timeout = 20000)
    public void clickOnAPointSelectsItAtTheZoomOfTheMap() throws Throwable {
        onEdt(new Runnable() {
            public void run() {
                final List<NavigatorElement> selected = new ArrayList<NavigatorElement>();
                final double[] mouse = new double[2];
                NavigatorPanel map = map(new NavigatorAdapter() {
                    public void setSelectedElement(NavigatorElement elem) {
                        selected.add(elem);
                    }

                    public void setMouseLocation(double x, double y) {
                        mouse[0] = x;
                        mouse[1] = y;
                    }
                });
                map.addElement(line(0, 100000, 300000, 100000, null));
                NavigatorElement counted = point(150000, 100000, tag("ThinPoint", "quartz"));
                map.addElement(counted);
                map.setZoomValue(200);
                paint(map);

                // At zoom 200 one pixel is 500 stage units: (300, 200) is the point at 150000, 100000.
                map.dispatchEvent(mouse(map, MouseEvent.MOUSE_MOVED, 300, 200));
                assertEquals(150000, mouse[0], 1);
                assertEquals(100000, mouse[1], 1);
                assertEquals(counted.getToolTip(), map.getToolTipText(mouse(map, MouseEvent.MOUSE_MOVED, 300, 200)));
                map.dispatchEvent(mouse(map, MouseEvent.MOUSE_PRESSED, 300, 200));
                map.dispatchEvent(mouse(map, MouseEvent.MOUSE_RELEASED, 300, 200));
                assertEquals(1, selected.size());
                assertTrue(selected.get(0) == counted);

                // On the way's line, away from the point, nothing is chosen and the map is dragged
                // with its picture.
                map.dispatchEvent(mouse(map, MouseEvent.MOUSE_PRESSED, 100, 200));
                map.dispatchEvent(mouse(map, MouseEvent.MOUSE_DRAGGED, 120, 210));
                map.dispatchEvent(mouse(map, MouseEvent.MOUSE_RELEASED, 120, 210));
                assertEquals(1, selected.size());
                assertEquals(new Point(20, 10), map.getLocation());
                assertEquals(map.getLocation(), map.getPanBackImage().getLocation());
            }
        });
    }

    /** Zoom field and wheel size the map from its first size; a new picture empties it. */
    @Test(timeout = 20000)
    public void zoomScalesTheMapAndTheWheelKeepsTheSpotUnderTheMouse() throws Throwable {
        onEdt(new Runnable() {
            public void run() {
                final List<Integer> zooms = new ArrayList<Integer>();
                NavigatorPanel map = map(new NavigatorAdapter() {
                    public void setSelectedZoom(Integer zoom) {
                        zooms.add(zoom);
                    }
                });
                map.addElement(point(100000, 100000, null));
                map.setZoomValue(200);
                assertEquals(new Dimension(810, 810), map.getSize());
                assertEquals(map.getSize(), map.getPanBackImage().getSize());
                map.setZoomValue(50);
                assertEquals(new Dimension(202, 202), map.getSize());

                // Ten notches toward the user from zoom 200 give 190; the stage spot under the
                // mouse (405, 405), 202500 units, stays within two pixels of it.
                map.setZoomValue(200);
                paint(map);
                map.dispatchEvent(new MouseWheelEvent(map, MouseEvent.MOUSE_WHEEL, System.currentTimeMillis(), 0, 405, 405, 0, false,
                        MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, 10));
                assertEquals(190, map.getZoomValue());
                double underMouse = (405 - map.getLocation().x) * 100000.0 / 190;
                assertEquals(202500, underMouse, 1000);
                map.dispatchEvent(new MouseWheelEvent(map, MouseEvent.MOUSE_WHEEL, System.currentTimeMillis(), 0, 0, 0, 0, false,
                        MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, -3));
                assertEquals(Integer.valueOf(193), zooms.get(zooms.size() - 1));

                // Dragged away from the corner first, the wheel still keeps the spot under the
                // mouse (300, 300) in place.
                map.dispatchEvent(mouse(map, MouseEvent.MOUSE_PRESSED, 10, 10));
                map.dispatchEvent(mouse(map, MouseEvent.MOUSE_DRAGGED, -290, -290));
                map.dispatchEvent(mouse(map, MouseEvent.MOUSE_RELEASED, -290, -290));
                Point dragged = map.getLocation();
                map.dispatchEvent(new MouseWheelEvent(map, MouseEvent.MOUSE_WHEEL, System.currentTimeMillis(), 0, 300, 300, 0, false,
                        MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, 10));
                assertEquals(183, map.getZoomValue());
                underMouse = (dragged.x + 300 - map.getLocation().x) * 100000.0 / 183;
                assertEquals(300 * 100000.0 / 193, underMouse, 1000);

                // A description without a thin-section picture: the map is emptied at zoom 100.
                assertFalse(map.setPicture(null));
                assertTrue(map.getNavigatorElementList().getElements().isEmpty());
                assertEquals(100, map.getZoomValue());
                assertEquals(new Dimension(405, 405), map.getSize());
            }
        });
    }

    /** Each step replaces the last-point marker; a reprint finds the markers, drops the circles, keeps the way. */
    @Test(timeout = 20000)
    public void markersOfTheWalkedWayAreFoundAndReplacedByTheirTags() throws Throwable {
        onEdt(new Runnable() {
            public void run() {
                NavigatorPanel map = map(new NavigatorAdapter());
                NavigatorElementList elements = map.getNavigatorElementList();
                NavigatorElement first = point(0, 0, tag("FirstPoint", Boolean.TRUE));
                map.addElement(first);
                // A point tagged LastPoint FALSE is not a last-point marker and stays.
                NavigatorElement counted = point(5000, 0, tag("LastPoint", Boolean.FALSE));
                map.addElement(counted);
                assertFalse(elements.removeElementHavingInfo("LastPoint", Boolean.TRUE));
                map.addElement(line(0, 0, 10000, 0, null));
                NavigatorElement last1 = point(10000, 0, tag("LastPoint", Boolean.TRUE));
                map.addElement(last1);
                assertTrue(elements.removeElementHavingInfo("LastPoint", Boolean.TRUE));
                map.addElement(line(10000, 0, 20000, 0, null));
                NavigatorElement last2 = point(20000, 0, tag("LastPoint", Boolean.TRUE));
                map.addElement(last2);
                assertTrue(elements.getElements().contains(counted));
                map.addElement(line(19000, 0, 21000, 0, tag("CurrentPosition", Boolean.TRUE)));
                map.addElement(line(20000, -1000, 20000, 1000, tag("CurrentPosition", Boolean.TRUE)));

                List<NavigatorElement> lastPoints = elements.getElementsHavingInfo("LastPoint", Boolean.TRUE);
                assertEquals(1, lastPoints.size());
                assertTrue(lastPoints.get(0) == last2);
                assertTrue(elements.getElementsHavingInfo("FirstPoint", Boolean.TRUE).get(0) == first);

                // A reprint drops every circle and keeps the way's lines and the crosshair, which
                // then goes by its own tag.
                map.removeAllElements(Ellipse2D.class);
                assertEquals(4, elements.getElements().size());
                assertTrue(elements.removeElementHavingInfo("CurrentPosition", Boolean.TRUE));
                assertEquals(2, elements.getElements().size());
                for (NavigatorElement e : elements.getElements()) {
                    assertTrue(e.getShape() instanceof Line2D);
                }
            }
        });
    }

    /** After each step the map moves so that a last point out of view comes to the middle. */
    @Test(timeout = 20000)
    public void theLastPointIsBroughtIntoView() throws Throwable {
        onEdt(new Runnable() {
            public void run() {
                NavigatorPanel map = map(new NavigatorAdapter());
                map.setZoomValue(400);
                // At zoom 400 one pixel is 250 units: 300000 is x 1200, beyond the 405 px view.
                map.addElement(point(300000, 50000, null));
                map.focusLastElement();
                assertEquals(203, map.getLocation().x + 1200);
                assertEquals(0, map.getLocation().y);
                // Now 20000, 20000 (80, 80) lies left of the view and comes back to the middle.
                map.addElement(point(20000, 20000, null));
                map.focusLastElement();
                assertEquals(202, map.getLocation().x + 80);
                assertEquals(0, map.getLocation().y);
                // A point already in view leaves the map where it is.
                Point before = map.getLocation();
                map.addElement(point(20000, 60000, null));
                map.focusLastElement();
                assertEquals(before, map.getLocation());
            }
        });
    }
}
