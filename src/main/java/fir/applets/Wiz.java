/*
 * Runs a step-by-step wizard for a solid of revolution. The user picks a typed function term or
 * spline points, checks the plotted graph, chooses an interval, and then either views a 3D model
 * or reads computed volume and surface area. All step panels are built once in jbInit. Each step
 * method then swaps its panel into pCenter and puts fresh Weiter/Zurück buttons into pBot. The
 * steps share jep (the typed term), sCtrl.sFunktion (the spline) and diva (the chosen interval).
 * Whether fPlot currently holds the spline object decides which branch later steps take.
 */
package fir.applets;

import fir.g2d.FunctionPlotter;
import fir.g2d.splines.SplineControl;
import fir.g2d.splines.SplineToolbar;
import fir.g3d.real3d.FunktionPortal;
import fir.gui.FunctionField;
import fir.gui.IntervalEditPanel;
import fir.math.Function;
import fir.math.Interval;
import fir.math.integ.RombergIntegral;
import fir.math.parser.FunctionParser;
import fir.math.utils.IntervalAdapter;
import fir.utils.MainFrame;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.text.html.HTMLEditorKit;

import unnamed.TParserInputSet;

/**
 * Fields are built when the applet is constructed. The step panels themselves are created later in
 * jbInit, so init must run before any step method.
 */
public class Wiz extends JApplet
{

// AssistentenPanels
	JPanel	pTop		= new JPanel();
	/**
	 * pBot holds the current navigation buttons and pCenter holds the panel of the current step;
	 * each transition removes the old panel before the next step method adds its own.
	 */
	JPanel	pBot		= new JPanel();
	JPanel	pCenter	= new JPanel();

// Beschriftungen
	JLabel	lTop		= new JLabel("12345 Testing");

// Buttons
	JButton	bNext;
	/**
	 * Both buttons are replaced by new instances on every step, so listeners attached in an
	 * earlier step stay on the discarded buttons instead of piling up.
	 */
	JButton	bPrev;

// ControlPanels
	JPanel	pOne;
	/**
	 * Built once in jbInit and reused each time the wizard revisits that step.
	 */
	JPanel	pTwo;
	JPanel	pThree;
	JPanel	pFour;
	JPanel	pFive;
	JPanel		p3D;
	JPanel		pSam;
	JPanel	pTwoS;

// Ergebnislabels
	JEditorPane	eP1;
	/**
	 * eP1 and eP2 are filled with HTML reports by stepSam, for volume and surface respectively.
	 */
	JEditorPane	eP2;
	JEditorPane	eP3;

// andere Controls
	String				initFunktion	= new String("x");
	/**
	 * Shared parser for the typed term. ff edits it, fPlot and iep1 receive it in stepTwo, and
	 * stepSam reads its expression string to build the volume and surface integrands.
	 */
	FunctionParser		jep				= new FunctionParser(initFunktion);
	FunctionField		ff				= new FunctionField(initFunktion, jep);
	/**
	 * The 3D view gets the applet and the parser at construction; step3D later sets its function
	 * and interval.
	 */
	FunktionPortal		c3D			= new WizPortal(this, jep);

	/**
	 * sCtrl.sFunktion is the spline function; later steps compare it by reference with
	 * fPlot.getFunction() to tell the spline path from the term path.
	 */
	SplineControl sCtrl				= new WizSplineControl(this);
	SplineToolbar sTool				= new SplineToolbar(sCtrl);

	/**
	 * Holds the interval edited by iep1 in step 4; step3D and stepSam read it as the integration
	 * and display range.
	 */
	DummyIVA			diva			= new DummyIVA();
	IntervalEditPanel iep1			= new IntervalEditPanel(diva, jep);
	FunctionPlotter	fPlot			= new WizPlotter(this, jep);


// Dummy fuer Control 'IntervalEditPanel'
class DummyIVA implements IntervalAdapter
{
	/**
	 * Starts as [0, 1] and stays so until setInterval replaces it.
	 */
	Interval iv = new Interval(0.0, 1.0);
	public Interval getInterval()                   {return iv;}
	public void     setInterval(Interval newValue)  {iv = newValue;}
	public DummyIVA() {}
}

////////////////////////////////////////////////////////////////////////////////
// Hilfetexte
//
	String sHelpOne = new String(
	  "<html>\n"
	+ "<p> W&auml;hlen Sie eine der beiden M&ouml;glichkeiten aus.</p>"
	+ "<p>&nbsp;</p>"
   + "<p> <b><u>Funktion</u></b> - setzt die Eingabe eines Funktionsterms voraus,"
	+ "<br> z.B. f(x) = 1/3*x^3-2*x</p>"
	+ "<p>&nbsp;</p>"
   + "<p> <b><u>Punkte</u></b> - setzt eine Sammlung von Daten voraus und berechnet dazu einen passenden Spline."
   + "<br>Eine Liste von Knoten muss angegeben werden.</p>"
	);


	/**
	 * Help texts start with "<html>" so the Swing labels they are passed to render them as HTML
	 * rather than plain text.
	 */
	String sHelpTwo = new String(
	  "<html>\n"
	+ "Bitte geben Sie eine Funktion ein:<p><br>"
	+ "Beispiele:<br><ul>"
	+ "<li>1/3*x^3+1/x-x^(1/2)</li>"
	+ "<li>2*x^2+x+2</li>"
	+ "<li>log(x)+e^x</li>"
	+ "<li>x^2-5*sin(pi*x)</li></ul>"
	);


	String sHelpTwoS = new String(
	  "<html>\n"
	+ "<p>- Um <b>neue Punkte</b> hinzuzuf&uuml;gen klicken Sie mit ged&uuml;ckter &lt;Strg&gt;-Taste auf die wei&szlig;e Fl&auml;che.</p>"
	+ "<p>- Punkte lassen sich durch <b>Verschieben</b> mit der Maus &auml;ndern.</p>"
	+ "<p>- Die Funktion <b>Edit</b> &ouml;ffnet ein Fenster zur Eingabe von genauen Werten.</p>"
	+ "<p>- <b>Reset</b> l&ouml;scht alle Punkte.</p>"
	+ "<p>- <b>(+) und (-)</b> zoomen ein bzw. aus.</p>"
  );

	String sHelpThree = new String(
	  "<html>\n"
	+ "Wenn der angezeigte Graph die gew&uuml;nschte Form hat, klicken Sie auf 'Weiter', um das Intervall des "
	+ "Drehk&ouml;rpers festzulegen."
	);

	String sHelpFour = new String(
	  "<html>\n"
	+ "Bitte w&auml;hlen Sie das Intervall aus."
   + "<p>"
	+ "Entweder tragen Sie die Intervallgrenzen in die wei&szlig;en Felder ein und Sie klicken auf &lt;Setzen&gt;"
	+ " oder Sie bestimmen das Intervall graphisch durch Verschieben der Grenzen (gr&uuml;ne und rote Linie)."
	);

	String sHelpFive = new String(
	  "<html>\n"
	+ "Wählen Sie:"
	);

	String sHelp3D = new String(
	  "<html>\n"
	+ "<p>Um den angezeigten Rotationskörper "
	+ "zu bewegen, bewegen Sie die Maus bei gedrückter Maustaste hoch/runter bzw. links/rechts.</p>"
   + "<p>Durch rechte Maustaste &ouml;ffnet sich ein Men&uuml; zur Auswahl verschiedener"
	+ " Darstellungs-<br>"
	+ "formen.</p>"
	);

	/**
	 * Grouped in step 1; neither starts selected, so Weiter on step 1 does nothing until one is
	 * chosen.
	 */
	JRadioButton rbFun	= new JRadioButton("Funktion");
	JRadioButton rbDat	= new JRadioButton("Punkte (bzw. Daten)");

	/**
	 * All five are in one exclusive group, but only rb3d and rbSam are placed on the step-5 panel
	 * and acted on by its Weiter button.
	 */
	JRadioButton rbOber	= new JRadioButton("Oberfläche berechnen");
	JRadioButton rbVol	= new JRadioButton("Volumen berechnen");
	JRadioButton rb3d		= new JRadioButton("3D-Modell anzeigen");
	JRadioButton rbVis	= new JRadioButton("Rotationskoerper und Funktion betrachten");
	JRadioButton rbSam	= new JRadioButton("Sammlung der Ergebnisse für Volumen und Mantelfläche.");

/**
 * Any exception from building the interface is only printed, so the applet stays up with whatever
 * was built before the failure.
 */
public void init()
{
   try
   {
		this.jbInit();
   }
   catch (Exception e)
   {
      e.printStackTrace();
   }
}

/**
 * Builds every step panel in turn, each as a titled help box next to or above that step's control.
 * It finishes by calling stepOne, which installs the first buttons and panel.
 */
private final void jbInit() throws Exception
{
	// BorderLayout: the orange banner lTop goes north, the buttons go south and the step panel
	// goes in the center.
	this.getContentPane().setLayout(new BorderLayout());

	this.getContentPane().add(pTop,"North");	// Kommentare
	this.getContentPane().add(pBot,"South");	// Buttons
	this.getContentPane().add(pCenter,"Center");

	pTop.setBackground(Color.orange);
	pTop.add(lTop);


////////////////////////////////////////////////////////////////////////////////

// Schritt 1
	pOne = new JPanel();
	ButtonGroup bgOne = new ButtonGroup();
	bgOne.add(rbFun); bgOne.add(rbDat);
	JLabel lHelpOne = new WizHelpOneLabel(this, sHelpOne);
	lHelpOne.setVerticalAlignment(SwingConstants.CENTER);
	lHelpOne.setHorizontalAlignment(SwingConstants.CENTER);
	JPanel pHelpOne = new JPanel();
	pHelpOne.setLayout(new BoxLayout(pHelpOne, BoxLayout.Y_AXIS));
	pHelpOne.setBorder(BorderFactory.createCompoundBorder(
										BorderFactory.createTitledBorder("Hilfe")
											,BorderFactory.createEmptyBorder(10,10,10,10)
										));
	pHelpOne.add(lHelpOne);
	pOne.setLayout(new BoxLayout(pOne, BoxLayout.Y_AXIS));
	pOne.add(pHelpOne);
	pOne.add(rbFun);
	pOne.add(rbDat);

// Schritt 2
	pTwo = new JPanel();
	JLabel lHelpTwo = new WizHelpTwoLabel(this, sHelpTwo);
	lHelpTwo.setVerticalAlignment(SwingConstants.CENTER);
	lHelpTwo.setHorizontalAlignment(SwingConstants.CENTER);
	JPanel pHelpTwo = new JPanel();
	pHelpTwo.setLayout(new BoxLayout(pHelpTwo, BoxLayout.Y_AXIS));
	pHelpTwo.setBorder(BorderFactory.createCompoundBorder(
										BorderFactory.createTitledBorder("Hilfe")
									,  BorderFactory.createEmptyBorder(10,10,10,10)
										));
	pHelpTwo.add(lHelpTwo);

	pTwo.setLayout(new BoxLayout(pTwo, BoxLayout.Y_AXIS));
	pTwo.add(pHelpTwo);
	// ff shares jep, so the term typed here is what later steps plot and integrate once stepTwo's
	// Weiter commits it.
	pTwo.add(ff);	// jep initial setzen!

// Schritt 3
	pThree = new JPanel();
	JLabel lHelpThree = new WizHelpThreeLabel(this, sHelpThree);
	lHelpThree.setVerticalAlignment(SwingConstants.CENTER);
	lHelpThree.setHorizontalAlignment(SwingConstants.CENTER);
	JPanel pHelpThree = new JPanel();
	pHelpThree.setLayout(new BoxLayout(pHelpThree, BoxLayout.Y_AXIS));
	pHelpThree.setBorder(BorderFactory.createCompoundBorder(
										BorderFactory.createTitledBorder("Hilfe")
											, BorderFactory.createEmptyBorder(10,10,10,10)
										));
	pHelpThree.add(lHelpThree);

	// X_AXIS puts the help box to the left of the plot instead of above it.
	pThree.setLayout(new BoxLayout(pThree, BoxLayout.X_AXIS));
	pThree.add(pHelpThree);
	pThree.add(fPlot);

// Schritt 4
	pFour = new JPanel();
	JLabel lHelpFour = new WizHelpFourLabel(this, sHelpFour);
	lHelpFour.setVerticalAlignment(SwingConstants.CENTER);
	lHelpFour.setHorizontalAlignment(SwingConstants.CENTER);
	JPanel pHelpFour = new JPanel();
	pHelpFour.setLayout(new BoxLayout(pHelpFour, BoxLayout.Y_AXIS));
	pHelpFour.setBorder(BorderFactory.createCompoundBorder(
										BorderFactory.createTitledBorder("Hilfe")
									,  BorderFactory.createEmptyBorder(10,10,10,10)
										));
	pHelpFour.add(lHelpFour);
	pFour.setLayout(new BoxLayout(pFour, BoxLayout.X_AXIS));
	pFour.add(pHelpFour);
	pFour.add(iep1);

// Schritt 5
	pFive = new JPanel();
	JLabel lHelpFive = new WizHelpFiveLabel(this, sHelpFive);
	lHelpFive.setVerticalAlignment(SwingConstants.CENTER);
	lHelpFive.setHorizontalAlignment(SwingConstants.CENTER);
	JPanel pHelpFive = new JPanel();
	pHelpFive.setLayout(new BoxLayout(pHelpFive, BoxLayout.Y_AXIS));
	pHelpFive.setBorder(BorderFactory.createCompoundBorder(
										BorderFactory.createTitledBorder("Hilfe")
											,BorderFactory.createEmptyBorder(10,10,10,10)
										));
	pHelpFive.add(lHelpFive);
	pFive.setLayout(new BoxLayout(pFive, BoxLayout.Y_AXIS));
	pFive.add(pHelpFive);
	ButtonGroup bg = new ButtonGroup();
	bg.add(rbOber); bg.add(rbVol); bg.add(rb3d); bg.add(rbVis); bg.add(rbSam);
	// Only these two options are visible, although all five are in the group bg.
	pFive.add(rb3d);
	pFive.add(rbSam);

// Anzeige des Rotationskoerpers
	p3D = new JPanel();
	JLabel lHelp3D = new WizHelp3DLabel(this, sHelp3D);
	lHelp3D.setVerticalAlignment(SwingConstants.CENTER);
	lHelp3D.setHorizontalAlignment(SwingConstants.CENTER);
	JPanel pHelp3D = new JPanel();
	pHelp3D.setLayout(new BoxLayout(pHelp3D, BoxLayout.Y_AXIS));
	pHelp3D.setBorder(BorderFactory.createCompoundBorder(
										BorderFactory.createTitledBorder("Bedienung")
									,  BorderFactory.createEmptyBorder(5,5,5,5)
										));
	pHelp3D.add(lHelp3D);

	p3D.setLayout(new BoxLayout(p3D, BoxLayout.X_AXIS));
	p3D.add(pHelp3D);
	p3D.add(c3D);

// Spline-Sammlung
	pTwoS = new JPanel();
	JLabel lHelpTwoS = new WizHelpTwoSLabel(this, sHelpTwoS);
	lHelpTwoS.setVerticalAlignment(SwingConstants.CENTER);
	lHelpTwoS.setHorizontalAlignment(SwingConstants.CENTER);
	JPanel pHelpTwoS = new JPanel();
	pHelpTwoS.setLayout(new BoxLayout(pHelpTwoS, BoxLayout.Y_AXIS));
	pHelpTwoS.setBorder(BorderFactory.createCompoundBorder(
										BorderFactory.createTitledBorder("Hilfe")
									,  BorderFactory.createEmptyBorder(10,10,10,10)
										));
	pHelpTwoS.add(lHelpTwoS);

	pTwoS.setLayout(new BoxLayout(pTwoS, BoxLayout.X_AXIS));
	pTwoS.add(pHelpTwoS);
	// The toolbar sits at the top, and the vertical glue pushes the spline editor to the bottom of
	// the box.
	Container ctrlTwoS = Box.createVerticalBox();
	ctrlTwoS.add(sTool);
	ctrlTwoS.add(Box.createVerticalGlue());
	ctrlTwoS.add(sCtrl);
	pTwoS.add(ctrlTwoS);

// Ergebnisse anzeigen
	pSam	= new JPanel();
	eP1	= new JEditorPane();
	eP1.setEditable(false);
	eP2	= new JEditorPane();
	eP2.setEditable(false);
	eP3	= new JEditorPane();
	eP3.setEditable(false);
	
	JScrollPane paneScrollPanelV = new JScrollPane(eP1);
    paneScrollPanelV.setVerticalScrollBarPolicy(
                    JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
	paneScrollPanelV.setPreferredSize(new Dimension(550, 300));

	JScrollPane paneScrollPanelM = new JScrollPane(eP2);
    paneScrollPanelM.setVerticalScrollBarPolicy(
                    JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
	paneScrollPanelM.setPreferredSize(new Dimension(550, 300));

	// With the HTML kit installed, the setText calls in stepSam are parsed as HTML markup instead
	// of shown as raw text.
	HTMLEditorKit kit = new HTMLEditorKit();
	eP1.setEditorKit(kit); eP2.setEditorKit(kit);

	JTabbedPane tabbedPane = new JTabbedPane();
	tabbedPane.addTab("Volumen", paneScrollPanelV);
	tabbedPane.addTab("Oberfläche", paneScrollPanelM);
	tabbedPane.setSelectedIndex(0);

	// A 1x1 grid makes the tabbed pane fill the whole result panel.
	pSam.setLayout(new GridLayout(1,1));
	pSam.add(tabbedPane);

////////////////////////////////////////////////////////////////////////////////

	this.stepOne();
}

/**
 * Wraps text in a centred label inside a single-cell grid panel, so the label stretches over the
 * panel's full area.
 */
protected Component makeTextPanel(String text) {
	JPanel panel     = new JPanel(false);
	JLabel filler    = new JLabel(text);
	filler.setHorizontalAlignment(JLabel.CENTER);
	panel.setLayout(new GridLayout(1, 1));
	panel.add(filler);
	return panel;
	}

	/**
	 * Called from jbInit and from the Zurück handlers of both step-2 variants. Those handlers call
	 * remButtons first, because this method adds its new buttons without removing any.
	 */
	private final void stepOne() // fuer jb-Init();
{
	lTop.setText("Schritt 1:  Bitte wählen Sie aus und klicken Sie auf <Weiter>");

	bNext	= new JButton("Weiter");
	bPrev	= new JButton("Zurück");

	pBot.add(bNext);
	pBot.add(bPrev);
	// There is no step before step 1, so Zurück starts disabled.
	bPrev.setEnabled(false);

	bNext.addActionListener(new ActionListener()
								{
								public final void actionPerformed(ActionEvent e)
									{
									// The radio group makes the two branches exclusive, so at most
									// one next step runs for each click.
									if(rbFun.isSelected())	{pCenter.remove(pOne); stepTwo();}
									if(rbDat.isSelected())	{pCenter.remove(pOne); stepTwoS();}
									}
								});

	pCenter.add(pOne);

	repaint();
}


	/**
	 * Removes only the instances currently held in bNext/bPrev. It must run before those fields
	 * are reassigned, or the old buttons can no longer be removed.
	 */
	private final void remButtons()
{
	pBot.remove(bNext);
	pBot.remove(bPrev);
}


	/**
	 * Shows the function-term entry; Weiter moves to step 3 with jep as the active function.
	 */
	private final void stepTwo()
{
	remButtons();
	lTop.setText("Schritt 2: Funktionseingabe");
	
	bNext	= new JButton("Weiter");
	bPrev	= new JButton("Zurück");
	pBot.add(bNext);
	pBot.add(bPrev);

	bNext.addActionListener(new ActionListener() {
								public final void actionPerformed(ActionEvent e)
								{
								pCenter.remove(pTwo);

								// Plotter and interval editor get the same jep object that ff
								// commits into, so the committed term is what both of them see.
								fPlot.setFunction(jep);
								iep1.setFunction(jep);
								ff.commitChanges();

								stepThree();
								}
							});

	bPrev.addActionListener(new ActionListener() {
								public final void actionPerformed(ActionEvent e)
								{
								// The step-1 panel is added back by stepOne, which also installs
								// fresh buttons.
								pCenter.remove(pTwo);
	
								remButtons();
								stepOne();
								}
							});

	pCenter.add(pTwo);

	repaint();
}


	/**
	 * Spline counterpart of stepTwo; Weiter hands the spline object itself to the plotter and the
	 * interval editor.
	 */
	private final void stepTwoS()
{
	remButtons();
	lTop.setText("Schritt 2: Spline-Interpolation");
	
	bNext	= new JButton("Weiter");
	bPrev	= new JButton("Zurück");
	pBot.add(bNext);
	pBot.add(bPrev);

	bNext.addActionListener(new ActionListener() {
								public final void actionPerformed(ActionEvent e)
								{
								pCenter.remove(pTwoS);

	
								// Passing this exact object is what the later reference
								// comparisons with sCtrl.sFunktion rely on to detect the spline
								// path.
								fPlot.setFunction(sCtrl.sFunktion);
								iep1.setFunction(sCtrl.sFunktion);

								stepThree();
								}
							});

	bPrev.addActionListener(new ActionListener() {
								public final void actionPerformed(ActionEvent e)
								{
								pCenter.remove(pTwoS);
	
								remButtons();
								stepOne();
								}
							});

	pCenter.add(pTwoS);

	repaint();
}


	private final void stepThree()
{
	remButtons();
	lTop.setText("Schritt 3");
	
	bNext	= new JButton("Weiter");
	bPrev	= new JButton("Zurück");
	pBot.add(bNext);
	pBot.add(bPrev);

	bNext.addActionListener(new ActionListener() {
								public final void actionPerformed(ActionEvent e)
								{
								pCenter.remove(pThree);
	
								stepFour();
								}
							});

	bPrev.addActionListener(new ActionListener() {
								public final void actionPerformed(ActionEvent e)
								{
								pCenter.remove(pThree);
	
								// The reference test decides which step-2 variant to return to.
								// Both variants call remButtons themselves, so this handler does
								// not.
								if(fPlot.getFunction() == sCtrl.sFunktion)
								{
									stepTwoS();
								}
								else
								{
									stepTwo();
								}

								}
							});

	pCenter.add(pThree);
	// The plot view is reset every time step 3 is shown, including when the user comes back from
	// step 4.
	fPlot.resetView();

	repaint();
}

	private final void stepFour()
{
	remButtons();
	lTop.setText("Schritt 4");
	
	bNext	= new JButton("Weiter");
	bPrev	= new JButton("Zurück");
	pBot.add(bNext);
	pBot.add(bPrev);

	bNext.addActionListener(new ActionListener() {
								public final void actionPerformed(ActionEvent e)
								{
								pCenter.remove(pFour);
	
								stepFive();
								}
							});

	bPrev.addActionListener(new ActionListener() {
								public final void actionPerformed(ActionEvent e)
								{
								pCenter.remove(pFour);
	
								// Returns to the graph view; stepThree replaces the buttons
								// itself.
								stepThree();
								}
							});

	pCenter.add(pFour);

	repaint();
}

	private final void stepFive()
{
	remButtons();
	lTop.setText("Schritt 5: Auswahl der Anzeige");

	bNext	= new JButton("Weiter");
	bPrev	= new JButton("Zurück");
	pBot.add(bNext);
	pBot.add(bPrev);

	bNext.addActionListener(new ActionListener() {
								public final void actionPerformed(ActionEvent e)
								{
								pCenter.remove(pFive);
	
								// rb3d and rbSam are in the same group, so at most one result view
								// opens.
								if(rb3d.isSelected()) {
																	step3D();
																}
								if(rbSam.isSelected()) {
																	stepSam();
																}
								}

							});

	bPrev.addActionListener(new ActionListener() {
								public final void actionPerformed(ActionEvent e)
								{
								pCenter.remove(pFive);
	
								stepFour();
								}
							});

	pCenter.add(pFive);

	repaint();
}

	/**
	 * Shows the 3D model of whichever function fPlot holds, the parsed term or the spline, over
	 * the interval from step 4.
	 */
	private final void step3D()
{
	c3D.setFunktion(fPlot.getFunction());

	remButtons();
	lTop.setText("3D-Modell");

	bNext	= new JButton("Weiter");
	bPrev	= new JButton("Zurück");
	// Only Zurück is placed in pBot, which makes this a final view; the Weiter listener is
	// attached to a button that is never shown.
	pBot.add(bPrev);

	bNext.addActionListener(new ActionListener() {
								public final void actionPerformed(ActionEvent e)
								{
								}
							});

	bPrev.addActionListener(new ActionListener() {
								public final void actionPerformed(ActionEvent e)
								{
									pCenter.remove(p3D);
									stepFive();
								}
							});

	pCenter.add(p3D);

	// The interval is read here, so the one from step 4 applies.
	c3D.setInterval(diva.getInterval());
	
	repaint();
}
	/**
	 * Computes volume as π times the integral of f² and surface area as 2π times the integral of
	 * f·√(1+f'²) over diva's interval using Romberg integration. It then writes both results as
	 * HTML reports into the two tabs.
	 */
	private final void stepSam()
{
	remButtons();
	lTop.setText("Sammlung der Ergebnisse");

	bNext	= new JButton("Weiter");
	bPrev	= new JButton("Zurück");
	pBot.add(bPrev);

	bNext.addActionListener(new ActionListener() {
								public final void actionPerformed(ActionEvent e)
								{
								}
							});
	bPrev.addActionListener(new ActionListener() {
								public final void actionPerformed(ActionEvent e)
								{
									pCenter.remove(pSam);
									stepFive();
								}
							});

	pCenter.add(pSam);

	// Eigentliche Berechnung
	String funktion;
	// The spline path has no formula text, so a red label stands in for it in both reports.
	if(fPlot.getFunction() == sCtrl.sFunktion)
	{
		funktion = "<font color=red>Spline</font>";
	}
	else
	{
		funktion = "<i>f(x) = </i>"	+ jep.getExpressionString();
	}

	// Squares the typed term textually. For jep "x" this gives "(x)^2", whose integral over [0, 1]
	// is 1/3, so V = π/3 ≈ 1.0472.
	FunctionParser fp = new FunctionParser("(" + jep.getExpressionString() + ")^2");
	RombergIntegral ri = new RombergIntegral();
	double volume, mantle;

	if(fPlot.getFunction() == sCtrl.sFunktion)
	{
		// The spline has no expression string, so QuadFunction squares its values point by point
		// instead.
		volume =
			  Math.abs(ri.integrate(diva.getInterval().getLowerBound(), 
				diva.getInterval().getUpperBound(), 
				new QuadFunction(sCtrl.sFunktion)));
	}
	else
	{
		volume =
			  Math.abs(ri.integrate(diva.getInterval().getLowerBound(), 
			diva.getInterval().getUpperBound(), 
			fp));
	}

	// Math.abs is applied before this factor, so the reported volume is never negative.
	volume *= Math.PI;

	// Zeug fuer Mantelberechnung ...

	// erst Ableitung als Ausdruck berechnen

	String strDerivation;

	// Asks the expression engine for the symbolic derivative by wrapping the term in D[...]. Each
	// pass feeds the last output back in as input and marks it dirty so it is evaluated again. The
	// loop stops once the message check on lastMsg fails, and the last output becomes the
	// derivative text.
	TParserInputSet tp = new TParserInputSet("", 75);
	tp.setInputText("D[" + jep.getExpressionString() + "]");
	String	lastOutput = tp.evaluatef();
	String	lastMsg = tp.getMsgString();
	tp.setInputText(lastOutput);tp.setDirty();
	// weiter auswerten, solange der Parser eine Meldung liefert
	while (lastMsg != "")
	{
		lastOutput = tp.evaluatef();
		lastMsg = tp.getMsgString();
		tp.setInputText(lastOutput);tp.setDirty();
	}

	strDerivation = lastOutput;

	// Reuses fp for the surface integrand f·√(1+f'²). For f = x, with the derivative coming back
	// as 1, the integrand is x·√2; its integral over [0, 1] is √2/2, so M = π·√2 ≈ 4.443.
	fp.setExpressionString("(" + jep.getExpressionString() + ")*(1+(" + strDerivation + ")^2)^(1/2)");

	if(fPlot.getFunction() == sCtrl.sFunktion)
	{
		// On the spline path the integrand is PseudoDeriv built from the plotted function, and the
		// derivative line in the report is replaced by a notice.
		mantle =
			  Math.abs(ri.integrate(diva.getInterval().getLowerBound(), 
				diva.getInterval().getUpperBound(), 
				new PseudoDeriv(fPlot.getFunction())));
		strDerivation = "<font color=red>Ableitung des Spline wird numerisch berechnet</font>";
	}
	else
	{
		mantle =
			  Math.abs(ri.integrate(diva.getInterval().getLowerBound(), 
			diva.getInterval().getUpperBound(), 
			fp));
	}
	// As with the volume, the absolute value is taken before scaling by 2π.
	mantle *= 2 * Math.PI;


	// The volume report shows the function label, the interval, the integral π∫f(x)² dx and the
	// number computed above.
	eP1.setText(
		"<html>"
		+ "<h1>Volumen V des Rotationsk&ouml;rpers</h1>"
		+ "<h2>Gegebene Werte:</h2>"
		+ "<dl>"
		+ "<dt>Funktion:</dt><dd>" + funktion + "</dd>"
		+ "<dt>Intervall:</dt><dd>" + diva.getInterval().toString() + "</dd>"
		+ "</dl>"
		+ "<h2>Berechnung:</h2>"
		+ "Zur Berechnung des Volumens muss folgendes Integral berechnet werden:<br>"
		+ "<table border=1><tr><td>π <big>∫</big> <i>f(x)&#178; dx</i></td></tr></table>"
		+ "<P>Die Grenzen bestimmt das Intervall " + diva.getInterval().toString()
		+ "<h2>Ergebnis:</h2>"
		+ "<dl>"
		+ "<dt>Volumen:</dt><dd><i>V = </i>" + volume + "</dd></dt>"
		);

	// The surface report additionally lists the derivative text, which on the spline path is the
	// red notice set earlier.
	eP2.setText(
		"<html>"
		+ "<h1>Oberfl&auml;che M des Rotationsk&ouml;rpers</h1>"
		+ "<h2>Gegebene Werte:</h2>"
		+ "<dl>"
		+ "<dt>Funktion:</dt><dd>" + funktion + "</dd>"
		+ "<dt>Ableitung:</dt><dd><i>f'(x) = </i>" + strDerivation + "</dd>"
		+ "<dt>Intervall:</dt><dd>" + diva.getInterval().toString() + "</dd>"
		+ "</dl>"
		+ "<h2>Berechnung:</h2>"
		+ "Zur Berechnung der Oberfl&auml;che muss folgendes Integral berechnet werden:<br>"
		+ "<table border=1><tr><td>2π <big>∫</big> <i>(1+f'(x)&#178;)^(1/2) dx</i></td></tr></table>"
		+ "<P>Die Grenzen bestimmt das Intervall " + diva.getInterval().toString()
		+ "<h2>Ergebnis:</h2>"
		+ "<dl>"
		+ "<dt>Oberfl&auml;che:</dt><dd><i>M = </i>" + mantle + "</dd></dt>"
		);

	repaint();
}

/**
 * The applet lifecycle methods start, stop and destroy do nothing; all setup happens in init.
 */
public void start()
{
}

public void stop()
{
}

public void destroy()
{
}

public String getAppletInfo()
{
   return "Applet-Information";
}

/**
 * Returning null reports that the applet declares no parameters.
 */
public String[][] getParameterInfo()
{
   return null;
}

	/**
	 * Lets the wizard run as a desktop program by handing a new applet and 600 by 400 to
	 * MainFrame.
	 */
	public static void main(String[] args)
{
   new MainFrame(new Wiz(), args, 600, 400);
}
/**
 * Wraps a function and returns its square at each point, e.g. f(2) = 3 gives 9; stepSam uses it to
 * build the volume integrand for the spline.
 */
class QuadFunction extends fir.math.Function
{
	Function f;

	public double getValue(double x)
	{
		double tmp = f.getValue(x);
		return tmp * tmp;
	}

	public QuadFunction(Function f)
	{
		this.f = f;
	}
}

}
