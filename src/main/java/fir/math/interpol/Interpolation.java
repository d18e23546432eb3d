package fir.math.interpol;

import fir.SplinePunktVector;
import fir.math.Function;

/** 
 * Oberklasse fuer Interpolations-Algorithmen<BR>
 * Hier wird nur die Moeglichkeit geboten, die Stuetzstellen zu setzen.<BR>
 */
public abstract class Interpolation extends Function {
   /** Stuetzstellen */
   protected SplinePunktVector s;
   
   /** Setze Stuetzstellen */
   public void setDataVector(SplinePunktVector dv1) {
      // Subclasses override this to derive their arrays from the points; the base version only
      // stores the reference.
      this.s = dv1;
   }
   
   /** Liefere Stuetzstellen zurueck */
   public SplinePunktVector getDataVector() {
      return this.s;
   }
   
   /**
    * Leerer Constructor 
    */
   public Interpolation() {};
   
   /**
    * Setze Stuetzstellen
    * @param dv1 Stuetzstellen
    */
   public Interpolation(SplinePunktVector dv1) {
      // Calls the overridable setter from the constructor, so a subclass override runs before its
      // own field initializers.
      setDataVector(dv1);
   }
}
