package fir.math;

import java.util.Observable;

/**
 * Abstrakte Oberklasse fuer Funktionen
 */
public abstract class Function extends Observable {

    /** Liefert den Funktionswert an der Stelle t */
    public abstract double getValue(double t);
    
}
