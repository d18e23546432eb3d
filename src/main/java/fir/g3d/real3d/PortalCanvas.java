package fir.g3d.real3d;

import fir.utils.Arrays;
import fir.utils.Logger;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.Enumeration;

/**
 * PortalCanvas stellt alle notigen Methoden und Variablen zur Verfugung, um grafische 3d-Objekte
 * in der Canvasflache darstellen zu konnen. Als Object wird dabei ein aus Polygonen bestehendes
 * Objekt @see Objekt verwendet.
 *
 * Menufunktionen: Properties: Dabei wird ein Dialog geöffnet und es kann zwischen drei verschiednen
 * Modis gewahlt werden: Drahtgitter: Objekt wird mit einer Art Drahtgitter gezeichnet.
 *             Quickshade: Objekt wird mit Farbe gezeichnet.
 * Drahtgitter+Quickshade: Objekt wird mit Farbe und Drahtgitter gezeichnet:
 *
 * WEITERHIN NUTZT ER IMMER DIE POLYGON KLASSE
 */
public class PortalCanvas extends Canvas
{
  private int XMouse, YMouse;
  private int XMouseS, YMouseS;
  private boolean isDown = false;
  private boolean isMove = false;
  private Image buffer;
  private Image dbImage;
  private Graphics dbGraphics;
  protected Dimension dimensions;
  private boolean initializedBuffer;
  protected Objekt objekt = new Objekt();
  PopupMenu popUp = new PopupMenu();
  public final int WIREFRAME = 1;
  public final int SOLID = 2;
  /**
   * Modes are bit flags, so both can be combined with |.
   */
  private int drawMode = WIREFRAME | SOLID;

  /**
   * setObject setzt das gezeichnete 3d-Object.
   *
   * @param o
   */
  public void setObjekt(Objekt o)
  {
    this.objekt = o;
    this.repaint();
  }

  /**
   * repaint wird dazu verwendet, eine Flache zu zeichnen.
   */
  public void repaint(Graphics g)
  {
    this.paint(g);
  }

  /**
   * update dient dem Mechanismus des doubleBuffers und wird nur intern verwendet!!!!
   *
   * @param g
   */
  public void update(Graphics g)
  {
    // create the back-buffer
    if (dbImage == null || dbImage.getWidth(null) != getWidth() || dbImage.getHeight(null) != getHeight())
    {
      // Made again whenever the canvas has changed its size.
      dbImage = createImage(this.getSize().width, this.getSize().height);
      dbGraphics = dbImage.getGraphics();
    }

    // erase the background of the back-buffer
    dbGraphics.setColor(getBackground());
    // update is overridden so AWT does not clear the screen before paint, which would flicker.
    dbGraphics.fillRect(0, 0, this.getSize().width, this.getSize().height);

    // set the foreground color
    dbGraphics.setColor(getForeground());
    // do what would normally be done by the paint() method

    paint(dbGraphics);

    // draw the back-buffer to the screen
    g.drawImage(dbImage, 0, 0, this);
  }

/**
 * paint wird dazu verwendet, eine Flache zu zeichnen.
 */

  public void paint(Graphics g)
  {
    // paint3d reads dimensions, so paint must run before it.
    dimensions = getSize();
    if (!initializedBuffer || buffer.getWidth(null) != dimensions.width || buffer.getHeight(null) != dimensions.height)
    {
      // Created on the first paint and again whenever the canvas has changed its size.
      buffer = createImage(dimensions.width, dimensions.height);
      initializedBuffer = true;
    }

    Graphics b = buffer.getGraphics();

    paintWhite(b);
    paint3d(b);
    b.dispose();

    // Drawing goes into buffer and is then copied, so here it is buffered a second time on top of
    // dbImage.
    g.drawImage(buffer, 0, 0, null);
  }

  private final void paintWhite(Graphics b)
  {
    b.setColor(Color.black);
    b.fillRect(0, 0, getWidth(), getHeight());
    b.setColor(Color.white);
    // Leaves a 3 pixel black border around the white area.
    b.fillRect(3, 3, getWidth() - 6, getHeight() - 6);
  }

  public void moveZ(double d)
  {
    Transformation t = new Translation(0, 0, d);
    Enumeration e = objekt.elements();
    while (e.hasMoreElements())
    {
      // Moves the shared Vektor objects in place, so the change stays in the model.
      t.transform(((Polygon) e.nextElement()).elements());
    }
    this.repaint();
  }

  public void rotateLeft(double l)
  {
    double faktor = 100.;
    // l = 100 rotates by PI around the y axis.
    Transformation t = new Rotation(0, 0, 0, 0, 1., 0, Math.PI * (l / faktor));
    Enumeration e = objekt.elements();
    while (e.hasMoreElements())
    {
      t.transform(((Polygon) e.nextElement()).elements());
    }
    this.repaint();
  }

  public void rotateDown(double l)
  {
    double faktor = 100.;
    // Rotates around the x axis.
    Transformation t = new Rotation(0, 0, 0, 1., 0, 0, Math.PI * (l / faktor));
    Enumeration e = objekt.elements();
    while (e.hasMoreElements())
    {
      t.transform(((Polygon) e.nextElement()).elements());
    }
    this.repaint();
  }

  public void rotateUp(double l)
  {
    rotateDown(-l);
  }

  public void rotateRight(double l)
  {
    rotateLeft(-l);
  }

/**
 * paint3d wird dazu benutzt, ein 3d-Objekt zu zeichnen.
 */
  public void paint3d(Graphics g)
  {

    // Sorts by mean depth so polygons are painted back to front; a null objekt fails here.
    fir.utils.Comparable[] c = new fir.utils.Comparable[objekt._p.size()];
    objekt._p.copyInto(c);
    Arrays.sort(c);

    // Fixed light position used for the shading.
    Vektor p = new Vektor(200., 200., 200.);
    g.setColor(Color.black);
    int Sy = dimensions.height >> 1;
    int Sx = dimensions.width >> 1;

    for (int i = 0; i < c.length; i++)
    {
      Polygon pg = (Polygon) c[i];
      if ((this.drawMode & SOLID) == SOLID)
      {
        // Cosine between the face normal and the light direction, in -1..1.
        float value = (float) (pg.getNormal().skalarProduct(p.toVector(pg.getCenter()).unitVector()));
        float color = getColorValue(value);
        // Blue is 1.2 times the grey value; since color never goes above 1, Color throws when
        // color exceeds about 0.83.
        g.setColor(new Color(color, color, (float) (color * 1.2)));
        g.fillPolygon(pg.toPoly(Sx, Sy));
      }
      if ((this.drawMode & WIREFRAME) == WIREFRAME)
      {
        g.setColor(Color.black);
        g.drawPolygon(pg.toPoly(Sx, Sy));
      }
    }
  }

  public float getColorValue(float normalSkalarproduct)
  {
    // Maps -1..1 onto 0.25..0.75; the clamps only take effect when the input lies outside that
    // range.
    float f = (float) ((normalSkalarproduct / 4.) + 0.5);
    if (f < .1)
      f = .2F;
    if (f > 1)
      f = 1F;
    return f;
  }

  public void setDrawMode(int drawMode)
  {
    Logger.debugMsg("PortalCanvas", "Changing drawMode to: "+drawMode);
    this.drawMode = drawMode;
    this.repaint();
  }

  protected void createMenu()
  {
    MenuItem b1 = new MenuItem("Properties...");
    b1.addActionListener(new ActionListener()
    {
      public final void actionPerformed(ActionEvent e)
      {
        PortalPropertiesDialog ppd = new PortalPropertiesDialog(new Frame());
        ppd.setModal(true);
        ppd.setVisible(true);
        String mode = ppd.cbg.getCurrent().getLabel();
        // Compares references; this works only because the labels are the same literal strings
        // used in PortalPropertiesDialog.
        if (mode == "Drahtgitter")
          setDrawMode(WIREFRAME);
        else if (mode == "Quickshade")
          setDrawMode(SOLID);
        else if (mode == "Drahtgitter+Quickshade")
          setDrawMode(WIREFRAME | SOLID);
        repaint();
        // setVisible blocks while the dialog is modal, so the selection is read after the user
        // closes it.
        ppd.dispose();
        ppd.getOwner().dispose();
      }
    });
    popUp.add(b1);
    add(popUp);

  }

  /**
   * Der Constructor initialisiert ein PortalCanvas.
   */
  public PortalCanvas()
  {
    super();
    addMouseListener(new ML(this));
    addMouseMotionListener(new MML(this));
    createMenu();
    this.addMouseListener(new MouseAdapter()
    {
      public final void mousePressed(MouseEvent event)
      {
        // Right button opens the popup; ML also receives this press and sets isDown.
        if ((event.getModifiers() & InputEvent.BUTTON3_MASK) != 0) //Rechte Maustaste
        {
          popUp.show(event.getComponent(), event.getX(), event.getY());
        }
      }
    });

  }

  // MouseListener
  static class ML extends MouseAdapter
  {
    private final PortalCanvas canvas;

    public void mousePressed(MouseEvent e)
    {
      // Control held while pressing switches a drag from rotating to moving along z.
      canvas.isDown = true;
      if (e.isControlDown())
        canvas.isMove = true;
      // Stores the press position; each drag event compares against this start point, not the
      // previous event, so it applies a fixed step per event.
      canvas.XMouseS = e.getX();
      canvas.YMouseS = e.getY();
      canvas.repaint();
      canvas.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

    public void mouseReleased(MouseEvent e)
    {
      canvas.isDown = false;
      canvas.isMove = false;
      canvas.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    ML(PortalCanvas canvas)
    {
      this.canvas = canvas;
    }
  }
  // MouseListener Ende

  // MouseMotionListener
  static class MML extends MouseMotionAdapter
  {
    private final PortalCanvas canvas;

    public void mouseDragged(MouseEvent e)
    {
      canvas.XMouse = e.getX();
      canvas.YMouse = e.getY();

      if (canvas.isMove)
      {
        // Dragging below the start point moves by +10 in z.
        if (canvas.YMouseS - canvas.YMouse < 0)
          canvas.moveZ(+10);
        else
          canvas.moveZ(-10);
      }
      else
      {
        if (canvas.YMouseS - canvas.YMouse < 0)
          canvas.rotateDown(1);
        else
          canvas.rotateUp(1);

        if (canvas.XMouseS - canvas.XMouse < 0)
          canvas.rotateRight(1);
        else
          canvas.rotateLeft(1);
      }

      canvas.repaint();
    }

    MML(PortalCanvas canvas)
    {
      this.canvas = canvas;
    }
  }
  // MouseMotionListener Ende


}
