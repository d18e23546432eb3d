/*
 * A fixed-layout panel with two text fields for the lower and upper bound of a display interval,
 * prefilled from the IntervalAdapter. "Setzen" parses both fields and hands a new Interval to the
 * adapter. The second button opens a modal IntervalChooserDialog that can rewrite the fields
 * graphically, then applies them the same way.
 */
package fir.gui;

import fir.math.Function;
import fir.math.Interval;
import fir.math.utils.IntervalAdapter;
import fir.utils.Util;

import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class IntervalEditPanel extends Panel
{
  Label label3 = new Label();
  public TextField textField1 = new TextField();
  public TextField textField2 = new TextField();
  Button button1 = new Button();
  Button button2 = new Button();
  IntervalChooserDialog icd;
  IntervalAdapter adaptee;
  Function func;

  public Function getFunction()
  {
    return func;
  }

  public void setFunction( Function func )
  {
    // The dialog listener reads func at click time, so a new function applies to the next dialog
    // opened.
    this.func = func;
  }

  void button2_actionPerformed( ActionEvent e )
  {

  }

  public IntervalEditPanel( IntervalAdapter a, Function f )
  {
    adaptee = a;
    func = f;
    // With no layout manager, each child is placed by the explicit setBounds rectangles below.
    setLayout( null );
    setSize( 170, 100 );
    label3.setBounds( new Rectangle( 8, 1, 165, 23 ) );
    label3.setText( "Darstellungs-Intervall:" );
    label3.setFont(new Font( "SansSerif", Font.BOLD, 14 ) );
    textField1.setText( Util.doubleToString( a.getInterval().getLowerBound(), 3 ) );
    textField1.setBounds( new Rectangle( 7, 26, 38, 22 ) );
    textField2.setText( Util.doubleToString( a.getInterval().getUpperBound(), 3 ) );
    textField2.setBounds( new Rectangle( 53, 26, 38, 22 ) );
    button1.setBackground( new Color( 167, 195, 234 ) );
    button1.setLabel( "Setzen" );
    button1.setBounds( new Rectangle( 99, 26, 72, 20 ) );
    button2.addActionListener( new ActionListener() {
      public void actionPerformed( ActionEvent e )
      {
        // Each click creates a new dialog with a new parent Frame, disposed when the dialog closes.
        icd = new IntervalChooserDialog( textField1, textField2, func, new Frame() );
        icd.setModal( true );
        // The dialog is modal, so this call blocks until it is closed.
        icd.setVisible( true );
        icd.getOwner().dispose();
        // This runs after either dialog button, so closing without change re-applies the unchanged
        // field values. Non-numeric text raises NumberFormatException here.
        adaptee.setInterval( new Interval( new Double( textField1.getText()).doubleValue(),
                                     new Double( textField2.getText()).doubleValue()));
      }
    } );
    button2.setBounds( new Rectangle( 8, 55, 169, 25 ) );
    button1.addActionListener( new ActionListener()
    {
      public void actionPerformed( ActionEvent e )
      {
        adaptee.setInterval( new Interval( new Double( textField1.getText()).doubleValue(),
                                     new Double( textField2.getText()).doubleValue()));
      }
    } );
  button2.setBackground( new Color( 255, 223, 156 ) );
  button2.setLabel("Graphisch bestimmen ...");

  this.add( button1 );
  this.add( button2 );
  this.add( textField2 );
  this.add( textField1 );
  this.add( label3 );
  }
}
