/*
 * Dialog that lists each point of a SplinePunktVector as a PunktEd row in a scroll pane, with a
 * Close button at the top. setPunkte must be called before the dialog is shown, because Init reads
 * the vector to size and fill the panel. Each row is given the point object itself, not a copy.
 */
package fir.g2d.splines;

import fir.PunktEd;
import fir.SplinePunktVector;
import fir.utils.DialogHandler;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Editor fuer Spline-Punkte
 */

public class SplinePunktEd extends Dialog implements DialogHandler {
	public SplinePunktVector punkte;
	private Button close = new Button("Close");
	ScrollPane scrollPane = new ScrollPane();	
	
		public void setPunkte(SplinePunktVector p) {
			punkte = p;
		}	
		/**
		 * Builds the contents each time show runs, before the dialog appears.
		 */
		public void show() {
			Init();
			super.show();
		}		
		public void Init() {
			
			this.setTitle("Punkt-Editor");
			this.setBounds(100, 100, 250, 250);
			this.setResizable(true);
			this.setLayout(new BorderLayout());			

			this.add(scrollPane, "Center");	
			Panel scrollPanel = new Panel();
			scrollPane.add(scrollPanel);
			// With a null layout, each row is placed by setBounds at 30 pixels per point. The
			// panel gets the same total height so the scroll pane can reach every row; 5 points
			// give 150 pixels.
			scrollPanel.setLayout(null);
			scrollPanel.setSize(190, punkte.size() * 30);
			PunktEd pe;
				for(int i=0; i<punkte.size(); i++) {
					pe = new PunktEd(punkte.getSP(i), this);
					scrollPanel.add(pe);
					pe.setBounds(0, i * 30, 190, 30);
				}

			this.add(close, "North");
			close.addActionListener(new CloseListener(this));
		}
		void closeButton(ActionEvent e) {
			// Hides and releases the dialog, which lets a modal caller's setVisible return.
			this.hide();	this.dispose();
		}
		/**
		 * Empty: reported data updates change nothing in the dialog.
		 */
		public void updateData(Object o) {
	}
	
	public SplinePunktEd(Frame parent) {
		super(parent);
	}		
	class CloseListener implements ActionListener {
		SplinePunktEd adaptee;
		public void actionPerformed(ActionEvent e) {
			adaptee.closeButton(e);
		}
		CloseListener(SplinePunktEd adaptee) {
			this.adaptee = adaptee;
		}
	}	
}
