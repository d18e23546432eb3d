/*
 * Row of four buttons that forward to a SplinePlotter: (-) zooms out, (+) zooms in, Edit opens the
 * point dialog and Reset clears the points. The panel keeps Panel's default FlowLayout and reports
 * a height of 30 pixels, with widths from 200 to 300.
 */
package fir.g2d.splines;

import java.awt.Button;
import java.awt.Dimension;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Enthält Buttons zur Steuerung
 * eines Spline-Plotters...
 */
public class SplineToolbar extends Panel {
	private SplinePlotter sPl;


	/**
	 * These sizes are fixed values and do not depend on the buttons inside.
	 */
	public Dimension getPreferredSize() { return new Dimension(250, 30); }
	public Dimension getMinimumSize() { return new Dimension(200, 30); }
	public Dimension getMaximumSize() { return new Dimension(300, 30); }
	
	public SplineToolbar(SplinePlotter sPl) {
		this.sPl = sPl;
		Button scaleDown = new Button ("(-)");
		scaleDown.addActionListener(new ActionListener() {
			public final void actionPerformed(ActionEvent e) {
				SplineToolbar.this.sPl.ZoomOut();
			}
		});
		this.add (scaleDown);
		Button scaleUp = new Button ("(+)");
		scaleUp.addActionListener(new ActionListener() {
			public final void actionPerformed(ActionEvent e) {
				SplineToolbar.this.sPl.ZoomIn();
			}
		});
		this.add(scaleUp);
		Button bEdit = new Button ("Edit");
		bEdit.addActionListener(new ActionListener() {
			public final void actionPerformed(ActionEvent e) {
				SplineToolbar.this.sPl.showSplinePunktEd();
			}
		});
		this.add(bEdit);
		Button clearButton = new Button("Reset");
		clearButton.addActionListener(new ActionListener() {
			public final void actionPerformed(ActionEvent e) {
				SplineToolbar.this.sPl.clear();
			}
		});
		this.add (clearButton);
	}
}
