/*
 * Builds one row of input controls: an optional checkbox, a formatted caption, a text field and a
 * trailing formatted label, placed left to right by one shared GridBagConstraints whose gridx is
 * bumped after each add. The chosen colour goes to the panel foreground, while the field is forced
 * to black on white. Key listeners, focus requests and Enter checks go to the text field, so
 * callers can treat the panel as the field.
 */
package prisara.shared;

import java.awt.Checkbox;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class InputSet extends Panel{
		Checkbox check = new Checkbox();
		FormattedLabel name;
		TextField inputField;
		FormattedLabel after = new FormattedLabel("");
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints gridcon = new GridBagConstraints();

		private void init(String n, int length, boolean checkbox, Color c){
			name = new FormattedLabel(n);
			inputField = new TextField(length);
			inputField.setText("");
			setForeground(c);

			setLayout(gridbag);
			gridcon.gridy=0;
			gridcon.gridx =0;
			gridcon.anchor=gridcon.CENTER;

			// The checkbox takes column 0 and shifts every later part one column right; anchor
			// goes back to CENTER so the caption is not pushed east.
			if (checkbox){
				gridcon.anchor = gridcon.EAST;
				gridbag.setConstraints(check, gridcon);
				add(check);
				gridcon.gridx++;
				gridcon.anchor = gridcon.CENTER;
			}

			gridbag.setConstraints(name, gridcon);
			add(name);
			gridcon.gridx++;

			inputField.setForeground(Color.black);
			inputField.setBackground(Color.white);
			gridbag.setConstraints(inputField,gridcon);
			add(inputField);

			gridcon.gridx++;
			gridcon.anchor = gridcon.WEST;
			gridbag.setConstraints(after, gridcon);
			add(after);
		}

		public InputSet(String n, int length, boolean checkbox, Color c){
			super();
			init(n, length, checkbox, c);
		}

		public InputSet(String n, int length, boolean checkbox){
			super();
			init(n, length, checkbox, Color.black);
		}

		/**
		 * Given a colour but no flag, the checkbox is shown.
		 */
		public InputSet(String n, int length, Color c){
			super();
			init(n, length, true, c);
		}

		public InputSet(String n, int length){
			super();
			init(n, length, false, Color.black);
		}

		/**
		 * Overrides Component.setName to change the caption text; repaint is needed because
		 * FormattedLabel.setText only resizes.
		 */
		public void setName(String n){
			name.setText(n);
			name.repaint();
		}

		public void setAfter(String n){
			after.setText(n);
			after.repaint();
		}

		public void setState(boolean b){
			check.setState(b);
		}

		public boolean getState(){
			return check.getState();
		}

		public String getInput(){
			return inputField.getText();
		}

		public void setInputText(String s){
			inputField.setText(s);
		}

		public void select(int begin, int end){
			inputField.select(begin,end);
		}

		public void setColor(Color c){
			setForeground(c);
		}

		public void addKeyListener(KeyListener k){
			inputField.addKeyListener(k);
		}

		public boolean isReturn(KeyEvent k){
			return (k.getSource() == inputField) && (k.getKeyCode() == k.VK_ENTER);
		}

		public void requestFocus(){
			inputField.requestFocus();
		}
}
