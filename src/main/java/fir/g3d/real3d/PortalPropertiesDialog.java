/*
 * Builds a dialog with three mutually exclusive checkbox choices and an OK button. The caller
 * reads the selected label from the public group cbg after the dialog is hidden.
 */
package fir.g3d.real3d;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class PortalPropertiesDialog extends Dialog
{
  public CheckboxGroup cbg = new CheckboxGroup();

  PortalPropertiesDialog(Frame parent)
  {
    super(parent);

    this.setSize(200, 200);
    this.setLayout(new GridLayout(4, 1));

    Checkbox cb1 = new Checkbox("Drahtgitter", cbg, true);
    Checkbox cb2 = new Checkbox("Quickshade", cbg, false);
    Checkbox cb3 = new Checkbox("Drahtgitter+Quickshade", cbg, false);
    this.add(cb1);
    this.add(cb2);
    this.add(cb3);

    Button b1 = new Button("OK");
    this.add(b1);
    b1.addActionListener(new ActionListener()
    {
      public final void actionPerformed(ActionEvent e)
      {
        // Only hides the dialog, so a modal setVisible call returns and the caller can still read
        // cbg before disposing it.
        hide();
      }
    });

    this.addWindowListener(new WindowAdapter()
    {
      public final void windowClosing(WindowEvent e)
      {
        // Closing the window behaves like OK.
        hide();
      }
    });

  }
}
