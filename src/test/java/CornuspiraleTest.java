/*
 * Tests a Processing sketch by launching it once in a real window, stopping its draw loop and then
 * driving it with posted mouse events, drawing one frame after each so that pixel colours and
 * public fields can be checked. All tests share one static sketch, so each test first sets the
 * mouse state it relies on.
 */
import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;
import processing.core.PApplet;
import processing.event.MouseEvent;

//Startet die Skizze einmal wie das Programm und gibt ihr Maus-Ereignisse wie Processing.
public class CornuspiraleTest {

static Cornuspirale sketch=new Cornuspirale();

@BeforeClass
public static void start() throws InterruptedException {
  PApplet.runSketch(new String[] {"Cornuspirale"}, sketch);
  while (sketch.frameCount<2) Thread.sleep(10);
  // Without the loop, frameCount only advances through redraw, which frame() depends on.
  sketch.noLoop();
  frame();
}

//Zeichnet ein Bild und wartet, bis es fertig ist.
static void frame() throws InterruptedException {
  int f=sketch.frameCount;
  sketch.redraw();
  while (sketch.frameCount==f) Thread.sleep(10);
  Thread.sleep(50);
}

static void mouse(int type, int x, int y, int count) throws InterruptedException {
  // The event is queued and handled when the next frame is drawn, so frame() follows it.
  sketch.postEvent(new MouseEvent(null, System.currentTimeMillis(), type, 0, x, y, 0, count));
  frame();
}

static int[] rgb(float x, float y) {
  int c=sketch.get((int) x, (int) y);
  // Unpacks red, green and blue from the ARGB pixel and drops alpha.
  return new int[] {c>>16&255, c>>8&255, c&255};
}

static boolean black(int x, int y) {
  int[] c=rgb(x, y);
  // Blue is ignored, so a pixel counts as black when red and green are both under 50.
  return c[0]<50 && c[1]<50;
}

@Test
public void startShowsScene() throws InterruptedException {
  mouse(MouseEvent.MOVE, 799, 0, 0);
  assertEquals(800, sketch.width);
  assertEquals(500, sketch.height);
  assertArrayEquals(new int[] {255, 255, 255}, rgb(50, 450));
  assertTrue(black(205, 5) && black(205, 495));
  int[] qz=rgb(190, 240);  //Mitte von Q (55,150) nach Z (325,330)
  assertTrue(qz[1]>200 && qz[0]<200 && qz[2]<200);
}

@Test
public void mouseXSetsSlitWidth() throws InterruptedException {
  mouse(MouseEvent.MOVE, 400, 0, 0);
  assertEquals(50, sketch.breite);
  assertTrue(black(205, 197) && !black(205, 203) && !black(205, 297) && black(205, 303));
  int n=sketch.yPunkte.length;
  for (int i=0; i<n; i++) {
    assertEquals(205, sketch.xPunkte[i], 0);
    // The points are evenly spaced from 200 to 300 across all n.
    assertEquals(200+100f*i/(n-1), sketch.yPunkte[i], 1e-3);
  }
}

@Test
public void mouseYSetsNumberOfPoints() throws InterruptedException {
  mouse(MouseEvent.MOVE, 400, 333, 0);
  assertEquals(86, sketch.yPunkte.length);
  assertEquals(86, sketch.alleWinkel.length);
}

@Test
public void wheelSetsWavelengthWithinLimits() throws InterruptedException {
  // The count -100 is clamped at 5 and +200 at 100, and -77 from 100 gives 23, so the count is
  // added directly.
  mouse(MouseEvent.WHEEL, 400, 100, -100);
  assertEquals(5, sketch.lambda, 0);
  mouse(MouseEvent.WHEEL, 400, 100, 200);
  assertEquals(100, sketch.lambda, 0);
  mouse(MouseEvent.WHEEL, 400, 100, -77);
  assertEquals(23, sketch.lambda, 0);
}

@Test
public void spiralAnglesAndResult() throws InterruptedException {
  mouse(MouseEvent.MOVE, 600, 100, 0);
  int n=40;
  float[] w=sketch.alleWinkel;
  for (int i=0; i<n; i++) {
    double y=175+150.0*i/(n-1);
    double len=Math.hypot(150, y-150)+Math.hypot(120, 330-y);
    double diff=Math.abs(w[i]-2*Math.PI*(len%sketch.lambda)/sketch.lambda);
    // Angles are compared on the circle, so values near 0 and 2π match.
    assertEquals(0, Math.min(diff, 2*Math.PI-diff), 1e-2);
  }
  //Zeiger vom Zentrum der rechten Hälfte in zwei Armen aneinanderhängen
  float amplitude=10f*75/n*5/(float) Math.sqrt(sketch.lambda);
  // One arm walks forward from the middle index starting upward, and the other walks backward
  // starting downward. The midpoint of their ends must be red.
  double[] start=arm(n/2, n-1-n/2, 1, -Math.PI/2, amplitude, w);
  double[] end=arm(n/2-1, n/2, -1, Math.PI/2, amplitude, w);
  int[] mid=rgb((float) (start[0]+end[0])/2, (float) (start[1]+end[1])/2);
  assertTrue(mid[0]>200 && mid[1]<80 && mid[2]<80);
}

/**
 * Adds steps vectors of fixed length, each turned by the angle difference between neighbouring
 * points in the walking direction.
 */
static double[] arm(int from, int steps, int direction, double angle, float amplitude, float[] w) {
  double x=600, y=250;
  for (int k=0, i=from; k<steps; k++, i+=direction) {
    x+=amplitude*Math.cos(angle);
    y+=amplitude*Math.sin(angle);
    angle+=direction*(w[i+1]-w[i]);
  }
  return new double[] {x, y};
}

@Test
public void highlightMovesOnAndRestarts() throws InterruptedException {
  mouse(MouseEvent.MOVE, 400, 200, 0);  //n=60
  while (sketch.highlight!=50) frame();
  // Dropping to 20 points restarts highlight, which reads 1 after the frame. It then rises by one
  // per frame up to 20 and wraps to 1.
  mouse(MouseEvent.MOVE, 400, 0, 0);  //n=20: Neubeginn bei 0
  assertEquals(1, sketch.highlight);
  for (int i=1; i<=20; i++) {
    assertEquals(i, sketch.highlight);
    frame();
  }
  assertEquals(1, sketch.highlight);
}
}
