/*
 * Lays out a spline editor, a 3D canvas, a vertical slider and checkbox groups at fixed positions,
 * and links them through the applet's fields. The SplineControl's sFunktion feeds the
 * FuncRotCanvas, which also observes it. The Controller3D and the IntervalEditPanel act on that
 * same canvas. The mode checkboxes set the canvas draw mode and reload the slider from that mode's
 * value. The slider writes back to whichever value the current mode uses, and the lower/upper sum
 * boxes set the Riemann mode. Nothing is connected until init runs jbInit.
 */
package fir.applets;

import fir.g2d.splines.SplineControl;
import fir.g2d.splines.SplineToolbar;
import fir.g3d.FuncRotCanvas;
import fir.g3d.RotCanvas;
import fir.gui.Controller3D;
import fir.gui.IntervalEditPanel;
import fir.utils.MainFrame;

import java.applet.Applet;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Component;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.ScrollPane;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class SplineRotationsApplet extends Applet {
    /**
     * When standalone, reads a system property; otherwise reads the applet parameter and falls
     * back to def when it is absent.
     */
    public String getParameter(String key, String def) {
	return isStandalone ? System.getProperty(key, def) :
	    (getParameter(key) != null ? getParameter(key) : def);
    }

	
    boolean isStandalone = false;

    ScrollPane scrollPane1 = new ScrollPane();
    CheckboxGroup modeSelectGroup = new CheckboxGroup();
    Checkbox C1 = new Checkbox();
    Checkbox C2 = new Checkbox();
    Checkbox C3 = new Checkbox();
    CheckboxGroup uopSumGroup = new CheckboxGroup();
    Checkbox usumCheck = new Checkbox();
    Checkbox osumCheck = new Checkbox();
    Label label1 = new Label();
    SplineControl sctrl = new SplineControl();


    /**
     * Field initialisers run in textual order, so sctrl exists before rc reads sctrl.sFunktion,
     * and rc exists before c3d is built on it; reordering these fields breaks construction.
     */
    FuncRotCanvas rc =new FuncRotCanvas(sctrl.sFunktion);
    Controller3D c3d =new Controller3D(rc);
    IntervalEditPanel iep;
    /**
     * Vertical, start value 0, visible amount 3, range 0 to 100; AWT caps the value at maximum
     * minus visible amount, so it runs 0 to 97.
     */
    Scrollbar slider = new Scrollbar(Scrollbar.VERTICAL,0,3,0,100);


    public void init() {
	// A failure while building is only printed, leaving the applet partly laid out.
	try { jbInit(); }
	catch(Exception e) {e.printStackTrace(); }
    }

    private final void jbInit() throws Exception {
	    
	setBackground(new Color(180,190,210));
	setComponentOrientation(null);

	// With no layout manager, each child shows only after setBounds gives it a size and position.
	setLayout(null);
	addMouseListener(new theMouseListener(this));
	scrollPane1.setBackground(Color.white);
	scrollPane1.setBounds(new Rectangle(4, 4, 199, 574));
	label1.setText("(c) 2002, Jonas K. Weber");
	this.add(label1, null);
	label1.setBounds(new Rectangle(510, 580, 140, 20));
	rc.setBounds(new Rectangle(200, 5, 300, 300));
	sctrl.setBounds(new Rectangle(5, 310, 495, 182));
	c3d.setBounds(new Rectangle(10,5,200,100));
	add(sctrl);
	add(c3d);
	add(rc);
	SplineToolbar st=new SplineToolbar(sctrl);
	add(st);
	st.setBounds(new Rectangle(5,270,200,30));
	rc.setRegion(0.0,6.0);
	// built after setRegion, so its fields show the region the canvas draws
	iep =new IntervalEditPanel(rc,sctrl.sFunktion);
	add(iep);
	iep.setBounds(new Rectangle(5,130,200,100));
	// The first pair matches the canvas region 0 to 6 set above.
	sctrl.setAnzeige(0.0,6.0,-2.0,2.0);
	// Registers the canvas as an observer of the spline function, so changes to the spline are
	// passed to it.
	sctrl.sFunktion.addObserver(rc);
	// Starts in Riemann-sum mode (2) with 20 discs; no mode checkbox is selected yet.
	rc.setNumberOfDiscs(20);
	rc.setDrawMode(2);
	add(slider);
	slider.setBounds(new Rectangle(505,5,20,485));
	slider.setBackground(Color.blue);
	slider.setOrientation(Scrollbar.VERTICAL);
	slider.addAdjustmentListener(new theAdjusti());
	usumCheck.setCheckboxGroup(uopSumGroup);
	usumCheck.setLabel("Untersumme");
	usumCheck.setBounds(new Rectangle(15, 58, 138, 25));
	// Both sum checkboxes reach the applet's handler methods through small adapter classes.
	usumCheck.addItemListener(new SplineRotationsApplet_usumCheck_itemAdapter(this));
	osumCheck.setBounds(new Rectangle(14, 84, 137, 25));
	osumCheck.addItemListener(new SplineRotationsApplet_osumCheck_itemAdapter(this));

	osumCheck.setLabel("Obersumme");
	osumCheck.setCheckboxGroup(uopSumGroup);

	C1.setCheckboxGroup(modeSelectGroup);
	C1.setLabel("Funktion");
	C2.setCheckboxGroup(modeSelectGroup);
	C2.setLabel("Rotationsk\u00f6rper");
	C3.setCheckboxGroup(modeSelectGroup);
	C3.setLabel("Riemann-Summe");


	// Sub-panel with its own null layout; its children's bounds are relative to it, and it sits at
	// x 520.
	Panel pan=new Panel();
	this.add(pan, null);


	pan.setLayout(null);
	pan.add(C3, null);

	pan.add(C2, null);

	pan.add(C1, null);

	pan.add(usumCheck, null);
	pan.add(osumCheck, null);


	Label label = new Label();
	label.setText("Darstellungsmodus:");
	Label label2 = new Label();
	label2.setText("Optionen für Modus");
	Label label3 = new Label();
	label3.setText("Riemann-Summe:");

	pan.add(label, null);

	pan.add(label2, null);

	pan.add(label3, null);

	label.setBounds(new Rectangle(10, 20, 130, 23));
	label2.setBounds(new Rectangle(10, 140, 130, 23));
	label3.setBounds(new Rectangle(10, 160, 130, 23));
	// These replace the bounds given to the sum checkboxes earlier; the last setBounds wins, now
	// relative to pan.
	usumCheck.setBounds(new Rectangle(10, 190, 130, 23));
	osumCheck.setBounds(new Rectangle(10, 210, 130, 23));

	C1.setBounds(new Rectangle(10, 50, 130, 23));
	C2.setBounds(new Rectangle(10, 70, 130, 23));
	C3.setBounds(new Rectangle(10, 90, 130, 23));

	pan.setBounds(new Rectangle(520, 10, 200, 450));




	// Each mode box gets its own listener, but all of them run the same check of which box is
	// selected.
	C1.addItemListener(new theItemListener());
	C2.addItemListener(new theItemListener());
	C3.addItemListener(new theItemListener());
    }

    public void start() {}

    public void stop() {}

    public void destroy() {}

    public String getAppletInfo() {
	return "Applet-Information";
    }
    public String[][] getParameterInfo() {
	return null;
    }

    public static void main(String[] args) {
	// Runs standalone through MainFrame at 660 by 500.
	new MainFrame(new SplineRotationsApplet(),args,660,500);
    }


	static class theMouseListener extends MouseAdapter
	{
	        private final SplineRotationsApplet applet;
		public void mousePressed(MouseEvent e)
		{

		}

	        theMouseListener(SplineRotationsApplet applet) {
		    this.applet = applet;
		}
	}

        /**
         * Inner class, so it reads the applet's rc and slider. The value is inverted so the top of
         * the slider gives the largest number: value 0 gives angle 2π, 100 turns or 100 discs;
         * value 50 gives π, 50 or 50.
         */
        class theAdjusti implements AdjustmentListener 
        {
	    public void adjustmentValueChanged(AdjustmentEvent e)
	    {
		// draw modes: 0 = function, 1 = rotation body, 2 = Riemann sum
		switch (rc.getDrawMode())
		    {
		    case 0: 
			// (100 − v)/50·π maps slider values 0..97 to angles 2π down to 0.06π.
			rc.setAngle((100.0-slider.getValue())/50.0*Math.PI); break;
		    case 1: 
			rc.setUmdrehungen(100-slider.getValue()); break;
		    case 2:
			rc.setNumberOfDiscs(100-slider.getValue()); break;
		    default:
			break;
		    }
	    }
	}


	class theItemListener implements ItemListener
	{
		/**
		 * Tests C1, then C2, then C3, sets the matching draw mode, and sets the slider by the
		 * inverse of theAdjusti's mapping, so the slider shows the canvas's current value.
		 */
		public void itemStateChanged(ItemEvent e)
		{
		    if (C1.getState()) {
			rc.setDrawMode(0);
			// The int cast truncates: angle 1.0 gives 1/(2π)·100 ≈ 15.9, cast to 15, so the slider
			// is set to 85.
			slider.setValue(100-(int)(rc.getAngle()/2/Math.PI*100));
		    } else
			if (C2.getState()) {
			    rc.setDrawMode(1);
			    slider.setValue(100-rc.getUmdrehungen()); } else
			if (C3.getState()) {
			    rc.setDrawMode(2);
			    slider.setValue(100-rc.getNumberOfDiscs()); }
		}
	}
	


	/**
	 * Called through the usum adapter; sets lower-sum mode whatever state e reports.
	 */
	void usumCheck_itemStateChanged(ItemEvent e) {
		rc.setRiemannMode(RotCanvas.UNTERSUMME);
	}

	void osumCheck_itemStateChanged(ItemEvent e) {
		rc.setRiemannMode(RotCanvas.OBERSUMME);
	}

	/**
	 * Forwards each item event to the applet it was built with; the osum adapter below does the
	 * same for the other box.
	 */
	class SplineRotationsApplet_usumCheck_itemAdapter implements ItemListener {
		SplineRotationsApplet adaptee;

		public void itemStateChanged(ItemEvent e) {
			adaptee.usumCheck_itemStateChanged(e);
		}

		SplineRotationsApplet_usumCheck_itemAdapter(SplineRotationsApplet adaptee) {
			this.adaptee = adaptee;
		}
	}

	class SplineRotationsApplet_osumCheck_itemAdapter implements ItemListener {
		SplineRotationsApplet adaptee;

		public void itemStateChanged(ItemEvent e) {
			adaptee.osumCheck_itemStateChanged(e);
		}

		SplineRotationsApplet_osumCheck_itemAdapter(SplineRotationsApplet adaptee) {
			this.adaptee = adaptee;
		}
	}
}
