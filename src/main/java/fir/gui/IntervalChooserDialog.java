/*
 * A dialog that lets the user pick an interval on a function plot and writes it back into two text
 * fields owned by the caller. The constructor parses the current field texts as the starting
 * interval, builds the IntervalChooserCanvas with it and then lays out the controls. The top
 * button copies the chosen ends into the fields and closes the dialog, and the bottom button
 * closes it without touching them. The side buttons zoom the plot while keeping the markers at
 * their x values.
 */
package fir.gui;

import fir.math.Function;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class IntervalChooserDialog extends Dialog
{

  Button closeButton = new Button();

  Button intervallButton = new Button();

  IntervalChooserCanvas fp;

  public double[] interval = new double[2];

  private TextField T1, T2;

  private Function f;

  Panel panel1 = new Panel();

  Button zinBut = new Button();

  Button zoutBut = new Button();

  private void jbInit()
  {
    closeButton.setBackground( Color.white );
    closeButton.setLabel( "Schliessen (ohne \u00c4nderung)" );
    closeButton.addActionListener( new ActionListener()
    {
      public void actionPerformed( ActionEvent e )
      {
        closeButton_actionPerformed( e );
      }
    } );
    this.setLayout( new BorderLayout() );
    this.setTitle( "Intervall ausw\u00e4hlen ..." );
    this.setBounds( 100, 100, 400, 400 );
    this.setResizable( false );
    intervallButton.setLabel( "Intervall ins Applet \u00fcbernehmen ..." );
    intervallButton.addActionListener( new ActionListener()
    {
      public void actionPerformed( ActionEvent e )
      {
        intervallButton_actionPerformed( e );
      }
    } );
    fp.setEnableBoxZoom( false );
    zinBut.setBackground( Color.orange );
    zinBut.setLabel( "Zoom In" );
    zinBut.addActionListener( new ActionListener()
    {
      public void actionPerformed( ActionEvent e )
      {
        zinBut_actionPerformed( e );
      }
    } );
    zoutBut.setBackground( new Color( 156, 234, 255 ) );
    zoutBut.setLabel( "Zoom Out" );
    zoutBut.addActionListener( new ActionListener()
    {
      public void actionPerformed( ActionEvent e )
      {
        zoutBut_actionPerformed( e );
      }
    } );
    panel1.setBackground( new Color( 192, 192, 223 ) );
    this.add( closeButton, BorderLayout.SOUTH );
    this.add( fp, BorderLayout.CENTER );
    this.add( panel1, BorderLayout.WEST );
    // The grid has five rows but holds only two buttons, so the zoom buttons fill the top two
    // cells.
    panel1.setLayout( new GridLayout( 5, 1, 10, 10 ) );
    panel1.add( zinBut, null );
    panel1.add( zoutBut, null );
    this.add( intervallButton, BorderLayout.NORTH );
  }

  void closeButton_actionPerformed( ActionEvent e )
  {
    hide();
    dispose();
  }

  void intervallButton_actionPerformed( ActionEvent e )
  {
    interval = fp.getInterval();
    // Each end is written in the default string form of a double.
    T1.setText( new String() + interval[0] );
    T2.setText( new String() + interval[1] );
    hide();
    dispose();
  }

  void zoutBut_actionPerformed( ActionEvent e )
  {
    // The ends are read before zooming and stored again afterwards; setInterval also repaints the
    // plot.
    interval = fp.getInterval();
    fp.ZoomOut();
    fp.setInterval( interval );
  }

  void zinBut_actionPerformed( ActionEvent e )
  {
    interval = fp.getInterval();
    fp.ZoomIn();
    fp.setInterval( interval );
  }

  public IntervalChooserDialog( TextField t1, TextField t2, Function f, Frame frame )
  {
    super( frame );
    T1 = t1;
    T2 = t2;
    this.f = f;
    // new Double throws NumberFormatException on text that is not a number. This happens outside
    // the try block, so the exception reaches the caller and no dialog is built.
    interval[0] = ( new Double( T1.getText() ) ).doubleValue();
    interval[1] = ( new Double( T2.getText() ) ).doubleValue();
    // The canvas must exist before jbInit, which configures it and adds it.
    fp = new IntervalChooserCanvas( this.f, interval );

    try
    {
      jbInit();
    }
    catch( Exception e )
    {
      e.printStackTrace();
    }
  }
}
