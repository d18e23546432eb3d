/*
 * Runs an applet that evaluates the expression typed into a TParserInputSet field and shows the
 * field's message split over two fixed-width labels. The Compute button, a released Return key,
 * jsDraw and the Clear paths all call setDirty on the field and then compute. Apply wraps the
 * current input in a D...[ ] form using the variable picked in the nested MenuGroup, without
 * evaluating it. On init, an "expr" parameter, if present, is loaded and then drawn.
 */
package unnamed;

import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.PopupMenu;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import fir.utils.MainFrame;
import prisara.shared.FixedWidthLabel;
import prisara.shared.MLabel;

public class DerivCalc extends Applet implements ActionListener, KeyListener{
	
  /**
   * Pairs a popup menu of variable names with a button that shows the chosen name; the button
   * starts as blanks, so getLabel returns "" until a name is picked.
   */
  class MenuGroup extends Panel implements ActionListener{
  	MLabel label;
    PopupMenu menu;
    Button button;
    String[] labels;
    int i = 0;
    
    MenuGroup(){
	  label = new MLabel("Variable:");
	  menu = new PopupMenu();
      button = new Button("  ");
      labels = new String[] {"x", "y", "z", "r", "s", "t", "u", "v"};
      for(i = 0; i < labels.length; i++){
      	menu.add(labels[i]);	
      }
      for(i = 0; i < menu.getItemCount(); i++){
      	menu.getItem(i).addActionListener(this);
      }
      setLayout(new FlowLayout());
      add(label);
      add(menu);
      add(button);
      button.addActionListener(this);
    }
    
    public String getLabel(){
    	return button.getLabel().trim();
    }
    
    public void clearLabel(){
    	button.setLabel(" ");
    }
    
    /**
     * The button and the menu items are the only sources registered here, so any event not from
     * the button is treated as a MenuItem.
     */
    public void actionPerformed(ActionEvent e){
      if(e.getSource() == button){
      	Rectangle b = button.getBounds();
      	// The bounds are relative to this panel, so the menu opens directly below the button.
      	menu.show(this, b.x, b.y + b.height);
      }
      else{
      	button.setLabel(((MenuItem)e.getSource()).getLabel());	
      }
    }
  }
	
  Panel buttonPanel;
  TParserInputSet inputField;
  FixedWidthLabel answer1;
  FixedWidthLabel answer2;
  Button compButton;
  Button appButton;
  MenuGroup mg;
  Button clearButton;
  GridBagLayout gridbag;
  GridBagConstraints gridcon;

  public DerivCalc() {
  	buttonPanel = new Panel();
  	inputField = new TParserInputSet("", 75);
  	answer1 = new FixedWidthLabel(480);
  	answer2 = new FixedWidthLabel(480);
  	compButton = new Button("Compute");
  	appButton = new Button("Apply");
  	mg = new MenuGroup();
  	clearButton = new Button("Clear");
  	gridbag = new GridBagLayout();
  	gridcon = new GridBagConstraints();
  	
    setBackground(Color.white);
    setLayout(new FlowLayout());
    
    // The input field and both answer labels each span all four columns of rows 0 to 2; row 3
    // holds the four controls.
    buttonPanel.setLayout(gridbag);
    gridcon.gridy = 0;
    gridcon.gridx = 0;
    gridcon.gridwidth = 4;
    gridbag.setConstraints(inputField, gridcon);
    buttonPanel.add(inputField);
    inputField.addKeyListener(this);
    gridcon.gridy++;
    gridbag.setConstraints(answer1, gridcon);
    buttonPanel.add(answer1);
    gridcon.gridy++;
    gridbag.setConstraints(answer2, gridcon);
    buttonPanel.add(answer2);
    gridcon.gridy++;
    gridcon.gridwidth = 1;
    // The outer columns take the spare width, with Compute anchored east and Clear anchored west,
    // so the four controls sit together in the middle.
    gridcon.anchor = GridBagConstraints.EAST;
    gridcon.weightx = 1.0;
    gridbag.setConstraints(compButton, gridcon);
    buttonPanel.add(compButton);
    compButton.addActionListener(this);
    gridcon.gridx++;
    gridcon.anchor = GridBagConstraints.CENTER;
    gridcon.weightx = 0;
    gridbag.setConstraints(appButton, gridcon);
    buttonPanel.add(appButton);
    appButton.addActionListener(this);
    gridcon.gridx++;
    gridbag.setConstraints(mg, gridcon);
    buttonPanel.add(mg);
    gridcon.gridx++;
    gridcon.anchor = GridBagConstraints.WEST;
    gridcon.weightx = 1.0;
    gridbag.setConstraints(clearButton, gridcon);
    buttonPanel.add(clearButton);
    clearButton.addActionListener(this);
    
    add(buttonPanel);
  }
  
  public void compute(){
  	// A non-empty input is evaluated; an empty one clears the field and both labels.
  	if(inputField.getInput().compareTo("") != 0){
      String x = inputField.evaluatef();
      if(x != ""){
        inputField.setInputText(x);
      }
      
      // Split the message over the two labels at a word boundary
      String y = inputField.getMsgString();
      // Start with the whole message, then back up to earlier spaces until the first part fits
      // answer1; with no such space all of it goes to answer2.
      int index = y.length();
      FontMetrics fm = answer1.getFontMetrics(answer1.getFont());
      // Worked case: for "ab cd ef" where only "ab cd" fits, index goes from 8 to 5, so answer1
      // shows "ab cd" and answer2 shows "ef". Once index reaches 0 the prefix is empty and the
      // loop stops.
      while (fm.stringWidth(y.substring(0, index)) > answer1.getMinimumSize().width) {
    	  index = Math.max(0, y.lastIndexOf(' ', index-1));
      }
      answer1.setText(y.substring(0, index).trim());
      answer2.setText(y.substring(index, y.length()).trim());
  	}
  	else{
  	  inputField.setInputText("");
  	  answer1.setText("");
  	  answer2.setText("");
  	}
  }
  
  public void actionPerformed(ActionEvent e){
  	if(e.getSource() == compButton){
      inputField.setDirty();
  	  compute();	
  	}
  	else if(e.getSource() == appButton){
  	  String x = inputField.getInput();
  	  // For variable x and input "x^2" this yields "Dx[x^2]"; with no variable chosen it yields
  	  // "D[x^2]".
  	  inputField.setInputText("D"+mg.getLabel()+"["+x+"]");
  	  inputField.setDirty();
  	}
  	else if(e.getSource() == clearButton){
  	  mg.clearLabel();
  	  inputField.setInputText("");
  	  inputField.setDirty();
  	  compute();
  	}
  }

  public void keyPressed(KeyEvent e) {} 

  public void keyReleased(KeyEvent e){
    if(inputField.isReturn(e)){
      inputField.setDirty();
      compute();
    }
  }

  public void keyTyped(KeyEvent e) {}

  public void jsClear() {
    inputField.setInputText("");
    inputField.setDirty();
    compute();
  }
	
  public void jsDraw() {
    inputField.setDirty();
    compute();
  }
	
  /**
   * Only the "expr" field is recognised, and the text is not evaluated until something calls
   * compute.
   */
  public void jsSetField(String field, String value) {
    if (field.compareTo("expr") == 0)
      inputField.setInputText(value);  
  }

  public void init(){
    checkParams();
  }

  public static void main(String[] args){
    new MainFrame(new DerivCalc(), args, 640, 160);
  }

  public void checkParams(){
    String s = null;
	
    s = getParameter("expr");
    if (s != null){
      jsSetField("expr", s);
    }
    // Draws even without a parameter, so the labels start in the state compute leaves for the
    // current input.
    jsDraw();
  }
}
