package fir;

/**
 * Der Teil der x-y-Ebene, den eine 3D-Ansicht zeigt: x1..x2 und y1..y2.
 */
public class Bereich {
    /**
     * Bounds with x1 < x2 and y1 < y2 give positive width and height, which DreiDCanvas divides
     * by.
     */
    public double x1 = -2, x2 = 2, y1 = -2, y2 = 2;

    public void setBounds(double x1, double x2, double y1, double y2) {
        this.x1 = x1;
        this.x2 = x2;
        this.y1 = y1;
        this.y2 = y2;
    }

    public double getWidth() {
        return x2 - x1;
    }

    public double getHeight() {
        return y2 - y1;
    }

    /** Verschiebt beide x-Grenzen um dx und beide y-Grenzen um dy. */
    public Bereich moveBy(double dx, double dy) {
        // Both bounds move by the same amount, so width and height stay unchanged.
        x1 += dx;
        x2 += dx;
        y1 += dy;
        y2 += dy;
        return this;
    }

    /** Verkleinert den Bereich um seine Mitte auf das (1-f)-fache; f > 0 zoomt hinein. */
    public Bereich zoomBy(double f) {
        double mx = (x1 + x2) / 2;
        double my = (y1 + y2) / 2;
        // Each bound keeps (1-f) of its distance from the middle: -2..2 with f = 0.5 gives -1..1.
        // With f = 1 the width is 0, and with f > 1 the bounds swap sides.
        setBounds(mx + (x1 - mx) * (1 - f), mx + (x2 - mx) * (1 - f),
                  my + (y1 - my) * (1 - f), my + (y2 - my) * (1 - f));
        return this;
    }
}
