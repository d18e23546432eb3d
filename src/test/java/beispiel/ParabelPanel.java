/*
 * Plots y = x² as a polyline, joining each point 0.1 further along from xmin to xmax to the
 * previous one, in pixels.
 */
package beispiel;

import java.awt.Graphics;
import java.awt.Point;

import prisara.shared.AButtonSet;
import prisara.shared.AGraphPanel;

public class ParabelPanel extends AGraphPanel {
	public ParabelPanel() {
		initPanel(new AGraphCanvas(this, WIDTH, HEIGHT) {
			protected void drawFigure(Graphics g) {
				Point last = c.coordsToPixels(c.xmin, c.xmin * c.xmin);
				for (double x = c.xmin; x <= c.xmax; x += 0.1) {
					Point p = c.coordsToPixels(x, x * x);
					g.drawLine(last.x, last.y, p.x, p.y);
					last = p;
				}
			}
		});
	}
}
