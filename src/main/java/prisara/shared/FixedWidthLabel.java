package prisara.shared;

import java.awt.Dimension;

/**
 * An MLabel that asks for the same width whatever its text.
 */
public class FixedWidthLabel extends MLabel{
	private int width;

	public FixedWidthLabel(int width){
		super();
		this.width = width;
	}

	public Dimension getPreferredSize(){
		// Only the width is fixed; the height still follows the text and font, and the maximum
		// size stays that of MLabel.
		return new Dimension(width, super.getPreferredSize().height);
	}

	public Dimension getMinimumSize(){
		return new Dimension(width, super.getMinimumSize().height);
	}
}
