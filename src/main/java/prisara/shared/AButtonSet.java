/*
 * A small panel with a text label on top and a plus and a minus button below, which subclasses
 * turn into a stepper. The label always shows name, "= ", value and suffix joined together. It is
 * rebuilt whenever one of the three setters runs. Clicks on the two buttons are passed to
 * plusAction or minusAction, which the subclass implements.
 */
package prisara.shared;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public abstract class AButtonSet extends Panel implements ActionListener {
	RepeatingButton plusButton = new RepeatingButton("+");
	RepeatingButton minusButton = new RepeatingButton("-");
	FormattedFixedWidthLabel number = new FormattedFixedWidthLabel(50);	
	String name="";
	String value="";
	String after="";
	GridBagLayout gridbag = new GridBagLayout();
	GridBagConstraints gridcon = new GridBagConstraints();
	
	public AButtonSet() {
		super();

		setLayout(gridbag);
		gridcon.gridy=0;
		gridcon.gridx=0;
		// The label spans two columns so it sits centred over both buttons on the row below.
		gridcon.gridwidth = 2;
		gridbag.setConstraints(number, gridcon);
		add(number);

		gridcon.gridx=0;
		gridcon.gridy=1;
		gridcon.gridwidth = 1;
		// Because gridcon is reused, this weight also applies to the minus button. Both columns
		// share the spare width, and the east and west anchors pull the two buttons together at
		// the middle.
		gridcon.anchor = GridBagConstraints.EAST;
		gridcon.weightx=1.0;
		gridbag.setConstraints(plusButton, gridcon);
		add(plusButton);

		gridcon.gridx=1;
		gridcon.gridy=1;
		gridcon.gridwidth = 1;
		gridcon.anchor = GridBagConstraints.WEST;
		gridbag.setConstraints(minusButton, gridcon);
		add(minusButton);
		
		plusButton.addActionListener(this);
		minusButton.addActionListener(this);
		
		// default auto-repetition
		plusButton.setRepeat(0,0);
		minusButton.setRepeat(0,0);
		}
		
    // auto-repetition specification
	public void setRepeat(int firstDelay, int delay) {
		plusButton.setRepeat(firstDelay, delay);
		minusButton.setRepeat(firstDelay, delay);
		}
		
	/**
	 * Sets both buttons to a first delay of 500 and a later delay of 200, replacing the 0, 0 set
	 * in the constructor.
	 */
	public void setRepeat() {
		setRepeat(500, 200);
		}
		
	public void setWidth(int wd) {
		number.setWidth(wd);
		}
		
	/**
	 * With name "a", value "3" and suffix " cm" the label reads "a= 3 cm". No space is added
	 * before the suffix.
	 */
	private void setText() {
		number.setText(name+"= "+value+after);
		}
		
	public void setName(String s) {
		name = s;
		setText();
		}
		
	public void setValueString(String s) {
		value = s;
		setText();
		}
		
	public String getValueString() {
		return value;
		}
		
	public void setAfter(String s) {
		after = s;
		setText();
		}
		
	protected abstract void plusAction();
	protected abstract void minusAction();
	/**
	 * Listeners are registered only on the two buttons, so any other source falls through and
	 * nothing happens.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource()==plusButton)
			plusAction();
		 else if (e.getSource()==minusButton)
			minusAction();
		}
	}
