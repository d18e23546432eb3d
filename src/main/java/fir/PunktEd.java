/*
 * Builds a one-row editor for a single SplinePunkt: an "x" and a "y" label, each followed by a
 * text field that starts with the point's value. Pressing Enter in either field reads both fields
 * into the point and passes the change on to the DialogHandler through updateData(null). Two mouse
 * listeners keep isActive in step with the pointer: entering or moving sets it, leaving clears it,
 * and entering or leaving repaints. The point is changed in place, so any other holder of the same
 * SplinePunkt sees the new coordinates.
 */
package fir;

import fir.utils.DialogHandler;
import fir.utils.Util;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

public class PunktEd extends Container{
	
	class CtrlMouseMotion extends MouseMotionAdapter{
		PunktEd editor;
		public void mouseMoved(MouseEvent e){
			// Moving the pointer also sets isActive, so the flag is set again even without a new
			// mouseEntered.
			editor.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			editor.isActive = true;
		}
		CtrlMouseMotion(PunktEd editor){
			this.editor = editor;
		}
	}
		
	
	class CtrlMouse extends MouseAdapter{
		PunktEd editor;
		public void mouseEntered(MouseEvent e){
			editor.isActive = true;
			editor.repaint();
		}
		public void mousePressed(MouseEvent e)  {
		}
		public void mouseExited(MouseEvent e){
			editor.isActive = false;
			editor.repaint();
		}
		CtrlMouse(PunktEd editor){
			this.editor = editor;
		}
	}
	
	class TextUpdater extends KeyAdapter{
		PunktEd editor;		
		public void keyPressed(KeyEvent e){
			if (e.getKeyCode()==KeyEvent.VK_ENTER){
				// Both fields are parsed on each Enter, before either is written; text that is not a
				// number throws NumberFormatException and the point keeps its old values.
				double x=new Double(editor.tf1.getText()).doubleValue();
				editor.p.y=new Double(editor.tf2.getText()).doubleValue();
				editor.p.x=x;
				// This runs only after both numbers parsed, so the handler is never told about a
				// half-written point.
				editor.d.updateData(null);
			}
		}
		TextUpdater(PunktEd editor){
			this.editor = editor;
		}
	}

	TextField tf1,tf2;
	Label l1 = new Label("  x: ");
	Label l2 = new Label("  y: ");
	private SplinePunkt p;
	/**
	 * Written only by the mouse listeners; each write from enter or exit is followed by a repaint.
	 */
	private boolean isActive =false; 
	DialogHandler d;
	
	public PunktEd(SplinePunkt p,DialogHandler d) {
		this.d=d;
		this.p = p;
		this.setLayout(new GridLayout(1,4));
		// Both fields start from the point's current values, formatted by Util.doubleToString with
		// 2 as the second argument.
		tf1 = new TextField(Util.doubleToString(this.p.x,2));
		tf2 = new TextField(Util.doubleToString(this.p.y,2));
		add(l1);
		add(tf1);
		add(l2);
		add(tf2);
		// The same listener type is on both fields, so Enter in either one commits x and y
		// together.
		tf1.addKeyListener(new TextUpdater(this));
		tf2.addKeyListener(new TextUpdater(this));
		addMouseMotionListener(new CtrlMouseMotion(this));
		addMouseListener(new CtrlMouse(this));
	
	}
	

}
