package prisara.shared;

import java.awt.Dimension;

/**
 * A FormattedLabel that keeps the same width whatever its text.
 */
public class FormattedFixedWidthLabel extends FormattedLabel{
	private int width;

	public FormattedFixedWidthLabel(int width){
		super();
		this.width = width;
	}

	public void setWidth(int width){
		this.width = width;
		// Invalidating makes the next layout ask for the new width.
		invalidate();
	}

	public Dimension getPreferredSize(){
		return new Dimension(width, super.getPreferredSize().height);
	}

	public Dimension getMinimumSize(){
		return new Dimension(width, super.getMinimumSize().height);
	}

	public void setText(String s){
		// The size stays fixed, so nothing repaints the label but itself.
		super.setText(s);
		// The height is taken from the new text, and the width stays the fixed one.
		setSize(width, getMinimumSize().height);
		repaint();
	}
}
