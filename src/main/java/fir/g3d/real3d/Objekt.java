/*
 * Holds the polygons of one 3D body in a growable list, kept in insertion order for adding,
 * removing and enumerating.
 */
package fir.g3d.real3d;

import java.util.Enumeration;
import java.util.Vector;

public class Objekt
{

    public Vector _p;


    public void add(Polygon p)
    {
        _p.addElement(p);
    }

    public void remove(Polygon p)
    {
        _p.removeElement(p);
    }

    public Enumeration elements()
    {
        return _p.elements();
    }

    public Objekt()
    {
        _p = new Vector();
    }
}
