/*
 * Untyped Vector that casts elements to SplinePunkt when read through getSP.
 */
package fir;

import java.util.Vector;

public class SplinePunktVector extends Vector {
	
	public SplinePunkt getSP(int i){
		// Throws ClassCastException if an element of another type was added through the raw Vector
		// methods.
		return (SplinePunkt)super.elementAt(i);
	}

}
