/*
 * Mutable point holding x, y and a y2 value that always starts at zero.
 */
package fir;

public class SplinePunkt {
	public double x,y,y2;
	public SplinePunkt(double x,double y){
		this.x=x;
		this.y=y;
		this.y2=0;
	}
	public SplinePunkt(){
		this.x=0;
		this.y=0;
		this.y2=0;
	}
}
