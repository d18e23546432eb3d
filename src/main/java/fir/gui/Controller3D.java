/*
 * A small 3D canvas that acts as a control pad for another DreiDCanvas: dragging rotates it,
 * Ctrl-dragging pans it and Shift-dragging zooms it, while the pad draws an axis cross at its own
 * rotation. mousePressed fixes the mode and the start point. Each mouseDragged then runs one step
 * measured against that start point, and mouseReleased clears the mode.
 */
package fir.gui;

import fir.g3d.DreiDCanvas;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

public class Controller3D extends DreiDCanvas
{
  private int XMouse, YMouse, XMouseS, YMouseS, XMouseE, YMouseE;

  private DreiDCanvas RC;

  private boolean isMove = false;

  private boolean isZoom = false;

  public void paint( Graphics g )
  {
    super.paint( g );
    paintKreuz( g );
    g.setColor( Color.black );
    g.drawString( "Steuerung:", 3, 13 );
  }

  // Achsenkreuz zur Anzeige der aktuellen Rotation
  private final void paintKreuz( Graphics g )
  {
    // Each call draws one coloured segment whose only nonzero coordinates are -1 and a = 3.
    double a = 3;
    g.setColor( Color.red );
    rLine( g, 0, 0, -1, 0, 0, a );
    g.setColor( Color.blue );
    rLine( g, 0, -1, 0, 0, a, 0 );
    g.setColor( Color.green );
    rLine( g, -1, 0, 0, a, 0, 0 );
  }

  private final void rotate()
  {
    // The delta is measured from the press point, not from the previous drag event, so each event
    // adds more the farther the pointer has moved. For example, 80 pixels left of the start gives
    // T = π/8000·80 = π/100 per event. The pad's t, s accumulate these steps, and the controlled
    // canvas receives the same totals.
    double T = Math.PI / 8000 * ( XMouseS - XMouse );
    double S = Math.PI / 8000 * ( YMouseS - YMouse );
    t += T;
    s += S;
    RC.setRotation( t, s );
  }

  private final void move()
  {
    double T = ( XMouse - XMouseS ) / Anzeige.getWidth() / 80;
    double S = ( YMouseS - YMouse ) / Anzeige.getHeight() / 80;
    Anzeige.moveBy( T, S );
    // The pad's range and the controlled canvas's range are shifted by the same amount.
    RC.setAnzeige( RC.getAnzeige().moveBy( T, S ) );
  }

  private final void zoom()
  {
    double S = ( YMouseS - YMouse ) / Anzeige.getHeight() / 80;
    // Zoom changes only the controlled canvas; the pad's own range stays put.
    RC.setAnzeige( RC.getAnzeige().zoomBy( S ) );
  }

  // Get- und Set-Methode
  public DreiDCanvas getControlledCanvas()
  {
    return RC;
  }

  public void setControlledCanvas( DreiDCanvas C )
  {
    RC = C;
  }

  // Konstruktor, DreiDCanvas als Parameter
  public Controller3D( DreiDCanvas RALD )
  {
    RC = RALD;
    setSize( 100, 100 );
    addMouseListener( new Controller3D.CtrlMouse( this ) );
    addMouseMotionListener( new Controller3D.CtrlMouseMotion( this ) );
    this.Anzeige.setBounds( -4, 4, -2, 4 );
    // The pad and the controlled canvas start at the same rotation, so the cross matches the view.
    this.setRotation( Math.PI * 5 / 6, Math.PI * 1 / 6 );
    RC.setRotation( Math.PI * 5 / 6, Math.PI * 1 / 6 );
  }

  static class CtrlMouseMotion extends MouseMotionAdapter
  {
    Controller3D adaptee;

    public void mouseDragged( MouseEvent e )
    {
      adaptee.XMouse = e.getX();
      adaptee.YMouse = e.getY();

      if( adaptee.isMove )
        adaptee.move();
      else if( adaptee.isZoom )
        adaptee.zoom();
      else
        adaptee.rotate();

      adaptee.repaint();
    }

    CtrlMouseMotion( Controller3D adaptee )
    {
      this.adaptee = adaptee;
    }
  }

  static class CtrlMouse extends MouseAdapter
  {
    Controller3D adaptee;

    public void mousePressed( MouseEvent e )
    {
      // Ctrl wins when both modifiers are held; with neither held, the drag rotates.
      if( e.isControlDown() )
        adaptee.isMove = true;
      else if( e.isShiftDown() )
        adaptee.isZoom = true;

      adaptee.XMouseS = e.getX();
      adaptee.YMouseS = e.getY();
      adaptee.repaint();
      adaptee.setCursor( Cursor.getPredefinedCursor( Cursor.HAND_CURSOR ) );
    }

    public void mouseReleased( MouseEvent e )
    {
      adaptee.XMouseE = e.getX();
      adaptee.YMouseE = e.getY();
      adaptee.isMove = false;
      adaptee.isZoom = false;
      adaptee.setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );
    }

    CtrlMouse( Controller3D adaptee )
    {
      this.adaptee = adaptee;
    }
  }
}
