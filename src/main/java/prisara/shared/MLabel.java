/*
 * Draws one line of text in its own font, which replaces the Component font, and sizes itself from
 * that font's cached metrics. setText paints at once when graphics are available, first clearing
 * the old text's width so longer old text leaves no trace.
 */
package prisara.shared;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

public class MLabel extends Component{
	private Font font = new Font("Serif", Font.PLAIN, 12);
	private FontMetrics metrics = getFontMetrics(font);
	private String text = "";
	private String oldText = "";

	public MLabel(String s){
		super();
		text = s;
	}

	public MLabel(){
		super();
	}

	public Dimension getPreferredSize(){
		return new Dimension(metrics.stringWidth(text), metrics.getHeight());
	}

	public Dimension getMinimumSize(){
		return new Dimension(metrics.stringWidth(text), metrics.getHeight());
	}

	public void setText(String s){
		oldText = text;
		text = s;
		Graphics g = getGraphics();
		if (g!=null) {paint(g); g.dispose();}
	}

	public Font getFont(){
		return font;
	}

	/**
	 * Metrics must be refreshed with the font, since sizing and painting read only metrics.
	 */
	public void setFont(Font f){
		font = f;
		metrics = getFontMetrics(font);
	}

	public void paint(Graphics g){
		g.setFont(getFont());
		g.clearRect(0,0,metrics.stringWidth(oldText), metrics.getHeight());
		g.setColor(getForeground());
		g.drawString(text, 0, metrics.getAscent()+metrics.getLeading());
	}
}
