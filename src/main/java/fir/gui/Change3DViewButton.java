/*
 * A 100x45 AWT button that shows two text lines and an optional 40x40 image, and turns red while
 * the pointer is over it. On a press it pushes its stored View (a rotation pair plus a Bereich) to
 * both the 3D canvas and the Controller3D. Callers fill in the View through theView.setView after
 * construction; until then it holds zero rotations and a fresh Bereich.
 */
package fir.gui;

import fir.Bereich;
import fir.g3d.DreiDCanvas;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

public class Change3DViewButton extends Canvas
{
  private Image img = null;
  private DreiDCanvas RC;
  private boolean isActive = false;
  public View theView = new View();

  private Controller3D CTRL;

  public String line1;

  public String line2;

  // Darstellung des Buttons auf dem Bildschirm
  public void paint( Graphics g )
  {
    // The image fills the 40x40 square at x 60..99, y 2..41, which the two rectangles drawn below
    // frame.
    if( img != null )
      g.drawImage( img, 60, 2, 40, 40, this );

    if( isActive )
      g.setColor( Color.red );
    else
      g.setColor( Color.blue );

    g.drawString( line1, 5, 15 );
    g.drawString( line2, 5, 30 );
    g.drawRect( 60, 2, 39, 39 );
    g.drawRect( 61, 3, 37, 37 );
  }

  public Change3DViewButton( Image img, DreiDCanvas RALD, Controller3D Ctrl, String line1, String line2 )
  {
    this.img = img;
    this.RC = RALD;
    this.CTRL = Ctrl;
    this.line1 = line1;
    this.line2 = line2;
    this.addMouseMotionListener( new CtrlMouseMotion( this ) );
    this.addMouseListener( new CtrlMouse( this ) );
    setBounds( 0, 0, 100, 45 );
  }

  static class CtrlMouseMotion extends MouseMotionAdapter
  {
    Change3DViewButton button;

    public void mouseMoved( MouseEvent e )
    {
      button.setCursor( Cursor.getPredefinedCursor( Cursor.HAND_CURSOR ) );
      // This sets the flag without repainting, so the colour changes only on the next repaint, for
      // example the one mouseEntered triggers.
      button.isActive = true;
    }

    CtrlMouseMotion( Change3DViewButton adaptee )
    {
      this.button = adaptee;
    }
  }

  static class CtrlMouse extends MouseAdapter
  {
    Change3DViewButton button;

    public void mouseEntered( MouseEvent e )
    {
      button.isActive = true;
      button.repaint();
    }

    public void mouseExited( MouseEvent e )
    {
      button.isActive = false;
      button.repaint();
    }

    public void mousePressed( MouseEvent e )
    {
      button.RC.setRotation( button.theView.RotLR, button.theView.RotOU );
      button.RC.setAnzeige( button.theView.Anzeige );
      // Only the rotation is copied to the controller; its own display range stays as it was.
      button.CTRL.setRotation( button.theView.RotLR, button.theView.RotOU );
    }

    CtrlMouse( Change3DViewButton adaptee )
    {
      this.button = adaptee;
    }
  }

  /**
   * View is an inner class, not a static one, so each View belongs to one button; setView and the
   * six-argument constructor store the same values in the same way.
   */
  public class View
  {
    public View() {}

    public Bereich Anzeige = new Bereich();

    public double RotLR = 0;

    public double RotOU = 0;

    public void setView( double x1, double x2, double y1, double y2, double RotLR, double RotOU )
    {
      Anzeige.setBounds( x1, x2, y1, y2 );

      this.RotLR = RotLR;
      this.RotOU = RotOU;
    }

    public View( double x1, double x2, double y1, double y2, double RotLR, double RotOU )
    {
      Anzeige.setBounds( x1, x2, y1, y2 );

      this.RotLR = RotLR;
      this.RotOU = RotOU;
    }
  }
}
