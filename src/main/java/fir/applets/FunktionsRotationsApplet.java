/*
 * Applet that plots a user function and lets the user switch among a function graph, a rotation
 * body and a Riemann sum, and can show the volume and surface of the rotation body. One
 * FunctionParser over "x" is shared by the canvas, the function field, the interval panel and the
 * integration code, and the canvas observes it. The mode checkboxes set the canvas draw mode and
 * move the slider to match, and the slider then drives angle, turn count or disc count for the
 * current mode. The integrate button toggles between the canvas and a tabbed HTML results panel
 * that fill the same screen area.
 */
package fir.applets;

import fir.g3d.FuncRotCanvas;
import fir.g3d.RotCanvas;
import fir.gui.Change3DViewButton;
import fir.gui.Controller3D;
import fir.gui.FunctionField;
import fir.gui.IntervalEditPanel;
import fir.math.integ.RombergIntegral;
import fir.math.parser.FunctionParser;
import fir.utils.MainFrame;

import java.applet.Applet;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.ScrollPane;
import java.awt.Scrollbar;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;

import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.text.html.HTMLEditorKit;

import unnamed.TParserInputSet;

public class FunktionsRotationsApplet extends Applet {
	//Get a parameter value
	public String getParameter(String key, String def) {
		// When standalone, system properties stand in for applet parameters, and the default is
		// used when the key is missing from either source.
		return isStandalone ? System.getProperty(key, def) : 
			(getParameter(key) != null ? getParameter(key) : def);
	}
	
	/**
	 * Chooses between system properties and applet parameters in getParameter.
	 */
	boolean isStandalone = false;
	
	//Construct the applet
	public FunktionsRotationsApplet() {
	}

	//Initialize the applet
	public void init() {
		// An exception in jbInit is only printed, so the applet stays with whatever components
		// were added before the failure.
		try {
			jbInit();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	Panel Panel1 = new Panel();
	CheckboxGroup modeSelectGroup = new CheckboxGroup();
	Label label2 = new Label();
	Checkbox C1 = new Checkbox();
	Checkbox C2 = new Checkbox();
	Checkbox C3 = new Checkbox();
	Panel panel1 = new Panel();
	Panel panel2 = new Panel();
	Panel panel4 = new Panel();
	/**
	 * The single parser for expressions in x; every part of the applet reads the current function
	 * from here.
	 */
	FunctionParser jep = new FunctionParser("x");
	FunctionField ffeld;
	FuncRotCanvas cv_rot = new FuncRotCanvas(jep);
	Controller3D cv_ctrl = new Controller3D(cv_rot);
	/**
	 * Arguments are orientation, value 0, visible amount 3, minimum 0 and maximum 100, so AWT
	 * keeps the value between 0 and 97 and every "100 - value" below lies between 3 and 100.
	 */
	Scrollbar slider = new Scrollbar(Scrollbar.VERTICAL,0,3,0,100);
	Label label1 = new Label();
	Label label4 = new Label();
	Change3DViewButton B3D1;
	Change3DViewButton B3D2;
	Change3DViewButton B3D3;
	ScrollPane scrollPane1 = new ScrollPane();
	Panel panel3 = new Panel();
	GridLayout gridLayout1 = new GridLayout(5,1);
	Label label5 = new Label();
	Label label6 = new Label();
	CheckboxGroup uopSumGroup = new CheckboxGroup();
	Checkbox usumCheck = new Checkbox();
	Checkbox osumCheck = new Checkbox();
	Label label7 = new Label();
	Button integrate = new Button();
	Label label8 = new Label();
	Label label9 = new Label();
	Label label10 = new Label();
	TextArea textArea1 = new TextArea();
	IntervalEditPanel iep;
	public TextField textField1;
	public TextField textField2;
					
	private final void jbInit() throws Exception {
		
		// Registered before the function field and interval panel are built on jep, so the canvas
		// is already an observer when they use the parser.
		jep.addObserver(cv_rot);
		ffeld = new FunctionField("1/3*x^2+1/3",jep);

		// With a null layout every component needs its own setBounds call, or it is not laid out.
		this.setLayout(null);
		Panel1.setBackground(Color.lightGray);
		Panel1.setBounds(new Rectangle(414, 0, 186, 600));
		Panel1.setLayout(null);
		label2.setFont(new Font("SansSerif", Font.BOLD, 14));
		label2.setText("Modus:");
		label2.setBounds(new Rectangle(13, 90, 61, 23));
		C1.setCheckboxGroup(modeSelectGroup);
		C1.setLabel("Funktionsgraph");
		C1.setBounds(new Rectangle(35, 118, 131, 22));
		C2.setCheckboxGroup(modeSelectGroup);
		C2.setLabel("Rotationsk\u00f6rper");
		C2.setBounds(new Rectangle(36, 143, 129, 23));
		C2.addItemListener(new ItemListener() {
					public final void itemStateChanged(ItemEvent e) {
						C2_itemStateChanged(e);
					}
				});
		C3.setCheckboxGroup(modeSelectGroup);
		C3.setLabel("Riemann-Summe");
		C3.setBounds(new Rectangle(36, 170, 130, 26));
		panel1.setBackground(new Color(192, 192, 223));
		// Holds the Riemann options and the integrate button; only the Riemann-sum mode makes it
		// visible.
		panel1.setVisible(false);
		panel1.setBounds(new Rectangle(0, 211, 188, 387));
		panel1.setLayout(null);
		panel2.setBackground(Color.lightGray);
		panel2.setBounds(new Rectangle(-1, 0, 417, 87));
		panel2.setLayout(null);
		slider.setBackground(Color.blue);
		// The orientation set here overrides the VERTICAL passed to the constructor.
		slider.setOrientation(Scrollbar.HORIZONTAL);
		slider.setBounds(new Rectangle(4, 87, 408, 23));
		cv_ctrl.setBounds(new Rectangle(4, 1, 85, 85));
		label1.setFont(new Font("SansSerif", Font.BOLD, 14));
		label1.setText("Funktion f mit f(x)=");
		label1.setBounds(new Rectangle(102, 0, 151, 21));
		ffeld.setFont(new Font("Serif", Font.BOLD, 14));
		label4.setText("z.B. sin(x)");
		label4.setBounds(new Rectangle(101, 51, 294, 21));
		scrollPane1.setBounds(new Rectangle(600, 0, 110, 590));
		panel3.setBackground(Color.white);
		panel3.setLayout(gridLayout1);
		label5.setText("");
		label5.setBounds(new Rectangle(106, 527, 228, 17));
		label6.setFont(new Font("SansSerif", Font.BOLD, 14));
		label6.setText("Optionen:");
		label6.setBounds(new Rectangle(43, 4, 91, 17));
		usumCheck.setCheckboxGroup(uopSumGroup);
		usumCheck.setLabel("Untersumme");
		usumCheck.setBounds(new Rectangle(15, 58, 138, 25));
		usumCheck.addItemListener(new FunktionsRotationsApplet_usumCheck_itemAdapter(this));
		osumCheck.setBounds(new Rectangle(14, 84, 137, 25));
		osumCheck.addItemListener(new FunktionsRotationsApplet_osumCheck_itemAdapter(this));
		osumCheck.setLabel("Obersumme");
		osumCheck.setCheckboxGroup(uopSumGroup);
		label7.setBounds(new Rectangle(6, 31, 64, 22));
		label7.setFont(new Font("Dialog", Font.BOLD | Font.ITALIC, 13));
		label7.setText("Ansicht:");
		this.setEnabled(true);
		// AWT does not fire ItemEvents for these calls, so lower-sum and graph mode are only
		// preselected, and the canvas is not told.
		uopSumGroup.setSelectedCheckbox(usumCheck);
		modeSelectGroup.setSelectedCheckbox(C1);
		integrate.setLabel("Einblenden");
		integrate.setBackground(new Color(255, 223, 156));
		integrate.setBounds(new Rectangle(16, 176, 144, 26));
		integrate.addMouseListener(new FunktionsRotationsApplet_integrate_mouseAdapter(this));
		label8.setText("Berechnung durch");
		label8.setBounds(new Rectangle(25, 145, 167, 17));
		label8.setFont(new Font("Dialog", Font.BOLD | Font.ITALIC, 13));
		label9.setBounds(new Rectangle(9, 129, 175, 17));
		label9.setFont(new Font("Dialog", Font.BOLD | Font.ITALIC, 13));
		label9.setText("Volumen- und Oberfl\u00e4chen-");
		label10.setBounds(new Rectangle(11, 160, 167, 17));
		label10.setFont(new Font("Dialog", Font.BOLD | Font.ITALIC, 13));
		label10.setText("numerische Integration:");
		textArea1.setText("Ergebnisse:");
		textArea1.setBounds(new Rectangle(10, 20, 400, 400));
		this.add(Panel1, null);
		Panel1.add(label2, null);
		Panel1.add(C3, null);
		Panel1.add(C2, null);
		Panel1.add(C1, null);
		iep = new IntervalEditPanel(cv_rot,jep);
		// These fields of the interval panel give the integration bounds read in
		// integrate_mousePressed.
		textField1 = iep.textField1;
		textField2 = iep.textField2;
		
		Panel1.add(iep, null);
		this.add(panel2, null);
		panel2.add(cv_ctrl);
		ffeld.setBounds(new Rectangle(102, 24, 302, 23));
		panel2.add(ffeld);
		panel2.add(label4, null);
		panel2.add(label1, null);
		cv_rot.setBounds(new Rectangle(0, 111, 414, 415));
		// If loading the image throws NullPointerException, all three view buttons are built again
		// without an image.
		try{
			B3D1 = new Change3DViewButton(getImage(getDocumentBase(),"v1.jpg"),cv_rot,cv_ctrl,"Sicht 1","von Seite");
			B3D2 = new Change3DViewButton(getImage(getDocumentBase(),"v1.jpg"),cv_rot,cv_ctrl,"Sicht 2","von oben");
			B3D3 = new Change3DViewButton(getImage(getDocumentBase(),"v1.jpg"),cv_rot,cv_ctrl,"Sicht 3","");
		}catch(NullPointerException e){
			B3D1 = new Change3DViewButton(null,cv_rot,cv_ctrl,"Sicht 1","von Seite");
			B3D2 = new Change3DViewButton(null,cv_rot,cv_ctrl,"Sicht 2","von oben");
			B3D3 = new Change3DViewButton(null,cv_rot,cv_ctrl,"Sicht 3","");
		}
		// Each button keeps its own preset view, applied by the button itself.
		B3D1.theView.setView(-1.0,1.5,-1.0,1.5,Math.PI,0.0);
		B3D2.theView.setView(-2,2,-2,2,Math.PI-1.0,1);
		B3D3.theView.setView(-1.5,1.5,-1.5,1.5,Math.PI-0.5,0.1);
		panel3.add(B3D1);
		panel3.add(B3D2);
		panel3.add(B3D3);
		this.add(scrollPane1, null);
		this.add(label5, null);
		this.add(slider,null);
		this.add(cv_rot);
		scrollPane1.add(panel3);
		panel1.add(label6, null);
		panel1.add(osumCheck, null);
		panel1.add(usumCheck, null);
		panel1.add(label10, null);
		panel1.add(label9, null);
		panel1.add(label8, null);
		panel1.add(integrate, null);
		Panel1.add(panel1, null);
		// Each mode checkbox gets the same listener, which looks at all three states rather than
		// at the event.
		C1.addItemListener(new theItemListener());
		C2.addItemListener(new theItemListener());
		C3.addItemListener(new theItemListener());
		slider.addAdjustmentListener(new theAdjusti());
		// The results panel is placed at nearly the same bounds as cv_rot, and the handlers keep
		// just one of the two visible.
		pSam = new JPanel();
		// JEditorPane für die HTML-Ausgabe
  		eP1 = new JEditorPane();
  		eP1.setEditable(false);
  		eP2 = new JEditorPane();
  		eP2.setEditable(false);
  		eP3 = new JEditorPane();
  		eP3.setEditable(false);
  		// JEditorPane in ein JScrollPane einfügen
  		JScrollPane jsp1 = new JScrollPane(eP1);
  		jsp1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);  
  		jsp1.setPreferredSize(new Dimension(550,300));
  		JScrollPane jsp2 = new JScrollPane(eP2);
  		jsp2.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);  
  		jsp2.setPreferredSize(new Dimension(550,300));
		// HTMLEditorKit für die formatierte Textdarstellung verwenden
  		HTMLEditorKit edKit = new HTMLEditorKit();
  		// Both result panes share one HTMLEditorKit, so their text is read as HTML.
  		eP1.setEditorKit(edKit);
  		eP2.setEditorKit(edKit);
  		JTabbedPane JTP = new JTabbedPane();
  		JTP.addTab("Volumen",jsp1);
  		JTP.addTab("Oberfl\u00e4che",jsp2);
  		JTP.setSelectedIndex(0);
  		this.pSam.setLayout(new GridLayout(1,1));
  		this.pSam.add(JTP);
  		this.add(pSam);
  		pSam.setVisible(false);
  		// Hidden until the integrate button is pressed.
  		this.pSam.setBounds(new Rectangle(0, 110, 410, 400));
	}
	JPanel pSam;
	JEditorPane eP1;
	JEditorPane eP2;
	JEditorPane eP3;
	//Start the applet
	public void start() {
	}
	//Stop the applet
	public void stop() {
	}
	//Destroy the applet
	public void destroy() {
	}
	//Get Applet information
	public String getAppletInfo() {
		return "Author: Max Beispiel\nVersion: 0.7.5a unstable\nDescr.:Arbeit im Zusammenhang mit Besonderer Lernleistung";
	}
	//Get parameter info
	public String[][] getParameterInfo() {
		return null;
	}
	//Main method
	public static void main(String[] args) {
		// Runs the applet in a 720 by 530 window when started as a program.
		new MainFrame(new FunktionsRotationsApplet(), args, 720, 530);
	}
	void C2_itemStateChanged(ItemEvent e) {

	}
	class theAdjusti implements AdjustmentListener{
		public void adjustmentValueChanged(AdjustmentEvent e){
			// draw modes: 0 = function graph, 1 = rotation body, 2 = Riemann sum
			switch (cv_rot.getDrawMode()){
				case 0: {
					// Slider 50 gives (100-50)/50*π = π, and slider 0 gives 2π; the right end, 97,
					// gives 0.06π.
					cv_rot.setAngle(((100-slider.getValue())/50.0)*Math.PI);
					break;
				}
				case 1: {
					// Slider 0 gives 100 turns and the right end, 97, gives 3.
					cv_rot.setUmdrehungen(100-slider.getValue());
					break;
				}				
				case 2: {
					cv_rot.setNumberOfDiscs(100-slider.getValue());
					break;
				}
			}
		}
	}
	class theItemListener implements ItemListener{
		public void itemStateChanged(ItemEvent e){
			// Exactly one checkbox of the group is selected, so exactly one branch runs; each
			// branch also hides the results panel and resets the button label, so changing mode
			// closes the results.
			if(C1.getState()==true){
				cv_rot.setDrawMode(0);
				// The inverse of the angle formula in theAdjusti: an angle of π gives 100-50 = 50;
				// scrollbar setValue fires no AdjustmentEvent, so the angle itself is not reset.
				slider.setValue(100-(int)(cv_rot.getAngle()/2/Math.PI*100));
				panel1.setVisible(false);
				pSam.setVisible(false);
				cv_rot.setVisible(true);
				integrate.setLabel("Einblenden");
			}else if(C2.getState()==true){
				cv_rot.setDrawMode(1);
				// Puts the slider where theAdjusti would reproduce the current turn count, e.g. 40
				// turns gives 60.
				slider.setValue(100-cv_rot.getUmdrehungen());
				panel1.setVisible(false);
				pSam.setVisible(false);
				cv_rot.setVisible(true);
				integrate.setLabel("Einblenden");
			}else if(C3.getState()==true){
				cv_rot.setDrawMode(2);
				// Same inverse mapping for the disc count: 20 discs gives slider 80.
				slider.setValue(100-cv_rot.getNumberOfDiscs());
				panel1.setVisible(true);
				pSam.setVisible(false);
				cv_rot.setVisible(true);
				integrate.setLabel("Einblenden");
			}
		}	
	}
	void usumCheck_itemStateChanged(ItemEvent e) {
		// Lower and upper sum are exclusive through uopSumGroup; the canvas gets the matching
		// RotCanvas constant.
		cv_rot.setRiemannMode(RotCanvas.UNTERSUMME);
	}
	void osumCheck_itemStateChanged(ItemEvent e) {
		cv_rot.setRiemannMode(RotCanvas.OBERSUMME);
	}
	void integrate_mousePressed(MouseEvent e) {
		// The same press both opens and closes the results, decided by whether the results panel
		// is visible now.
		if(!pSam.isVisible()){
			cv_rot.setVisible(false);
			pSam.setVisible(true);
			integrate.setLabel("Ausblenden");
			String rawF = jep.getExpressionString();
			// A separate parser over the squared expression gives the volume integrand; V =
			// π·|∫f(x)² dx| between the two interval fields.
			FunctionParser f = new FunctionParser("("+jep.getExpressionString()+")^2");
			RombergIntegral RI = new RombergIntegral();
			// Text that is not a number throws NumberFormatException here, and nothing more of
			// this block runs.
			double v = Math.abs(RI.integrate(new Double(textField1.getText()).doubleValue(),new Double(textField2.getText()).doubleValue(),f)) * Math.PI;

		// symbolic derivative, evaluated repeatedly while the parser reports messages
		TParserInputSet cout  = new TParserInputSet("",75);

			cout.setInputText("D["+jep.getExpressionString()+"]");
			// The derivative comes back as expression text and is later inserted into a new
			// integrand.
			String theDer = cout.evaluatef();
			String theMessage = cout.getMsgString();

			// Each pass feeds the previous result back in as the next input and marks the input
			// set dirty.
			cout.setInputText(theDer);
			cout.setDirty();

		while(theMessage != "") {

			theDer = cout.evaluatef();
			theMessage     = cout.getMsgString();

			cout.setInputText(theDer);
			cout.setDirty();
		}
			// The volume parser is reused for the surface integrand f·√(1+f'²), and M = 2π·|∫…dx|
			// over the same bounds.
			f.setExpressionString("("+jep.getExpressionString()+")*(1+("+theDer+")^2)^(1/2)");
			double o = Math.abs(RI.integrate(new Double(textField1.getText()).doubleValue(),new Double(textField2.getText()).doubleValue(),f)) * Math.PI*2.0;
			String interval = "[ "+textField1.getText()+" , "+textField2.getText()+" ]";
			// Values are shown in Java's default double formatting; the function text and bounds
			// are pasted into the HTML as typed.
			eP1.setText("<html><h1>Volumen V des Rotationsk&ouml;rpers</h1>"+
							"<h2>Gegebene Werte:</h2>"+
							"<dl><dt>Funktion:</dt><dd>"+rawF+"</dd>"+
							"<dt>Intervall:</dt><dd>["+textField1.getText()+" , "+textField2.getText()+"]</dd>"+
							"</dl>"+
							"<h2>Berechnung:</h2>"+
							"Zur Berechnung des Volumens muss folgendes Integral berechnet werden:<br>"+
							"<table border=1><tr><td>\u03c0 <big>\u222b</big> <i>f(x)&#178; dx</i></td></tr></table>"+
							"<P>"+
							"Die Grenzen bestimmt das Intervall "+interval+"<h2>Ergebnis:</h2>"+
							"<dl><dt>Volumen:</dt><dd><i>V = </i>"+v+"</dd></dt>"
							);
			eP2.setText("<html><h1>Oberfl&auml;che M des Rotationsk&ouml;rpers (Mantelfl&auml;che)</h1>"+
							"<h2>Gegebene Werte:</h2>"+
							"<dl><dt>Funktion:</dt><dd>"+rawF+"</dd>"+
							"<dt>Ableitung:</dt><dd><i>f'(x) = </i>"+theDer+"</dd>"+
							"<dt>Intervall:</dt><dd>"+interval+"</dd>"+
							"</dl>"+
							"<h2>Berechnung:</h2>"+
							"Zur Berechnung der Oberfl&auml;che muss folgendes Integral berechnet werden:<br>"+
							"<table border=1><tr><td>2\u03c0 <big>\u222b</big> <i>(1+f'(x)&#178;)^(1/2) dx</i></td></tr></table>"+
							"<P>Die Grenzen bestimmt das Intervall "+interval+"<h2>Ergebnis:</h2>"+
							"<dl><dt>Oberfl&auml;che  (Mantelfl&auml;che):</dt><dd><i>M = </i>"+o+"</dd></dt>"
							);
		} else {
			// The second press returns to the canvas and restores the label that mode changes also
			// use.
			pSam.setVisible(false);
			cv_rot.setVisible(true);
			integrate.setLabel("Einblenden");
		}
	}
}
