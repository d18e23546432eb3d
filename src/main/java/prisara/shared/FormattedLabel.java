package prisara.shared;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;

/**
 * Draws text with '@' escapes. After '@' the next character is a command: ',' adds a half space,
 * 'i' italic, 'b' bold, '^' superscript, '_' subscript, 's' draws the following character as a
 * symbol. Any other character after '@' is drawn as is, so "@@" draws '@'. Style and shift last
 * for one drawn character only.
 */
public class FormattedLabel extends MLabel{
	private String formatted = "";

	public FormattedLabel(String lb){
		super();
		formatted = lb;
	}

	public FormattedLabel(){
		super();
	}

	public Dimension getPreferredSize(){
		Dimension d = super.getPreferredSize();
		if (getFont()==null) return d;
		FontMetrics f = getFontMetrics(getFont());
		// Extra descent and half a line height leave room for raised and lowered characters. For
		// example, height 15 and descent 3 give 15 + 3 + 7 = 25.
		return new Dimension(calcWidth(), f.getHeight() + f.getDescent() + getOffset(f));
	}

	public Dimension getMinimumSize(){
		Dimension d = super.getMinimumSize();
		if (getFont()==null) return d;
		FontMetrics f = getFontMetrics(getFont());
		return new Dimension(calcWidth(), f.getHeight() + f.getDescent() + getOffset(f));
	}

	public void setText(String s){//This label is dimension sensitive
		formatted = s;//doesn't call repaint.
		super.setSize(calcWidth(), getMinimumSize().height);
	}
	
	public String getText(){
		return formatted;
	}

	private int halfspacewidth(FontMetrics f){
		if (f==null) return 0;
		// Half the width of 'n' is used as a thin space.
		return Math.round(f.charWidth('n')/2);
	}

	private int getOffset(FontMetrics f){
		return Math.round(f.getHeight()/2);
	}

	private int calcWidth(){
		String toCalc = formatted;
		int length = toCalc.length();
		int width = 2;//The label starts printing at 1.
		boolean done = false;
		boolean substit = false;
		if (!(getFont()==null)){
			Font fn = getFont();
			for (int i =0; i<length; i++){
				char curChar = toCalc.charAt(i);
				// The character after '@' is read as a command, in the same way paint reads it.
				if (done){
					if (curChar == ',') width += halfspacewidth(getFontMetrics(getFont()));
					else if (curChar== 'i') setFont(modifyFontStyle(getFont(), Font.ITALIC));
					else if (curChar== 'b') setFont(modifyFontStyle(getFont(), Font.BOLD));
					else if (curChar== '^') {
						//Superscript doesn't change the width.
						}
					else if (curChar== '_') {
						//Subscript doesn't change the width.
						}
					else if (curChar== 's') {
						// As in paint, the next drawn character is taken as a symbol.
						substit = true;
					}
					else {
						width += getFontMetrics(getFont()).charWidth(substit ? substChar(curChar) : curChar);
						substit = false;
						setFont(fn);
					}
					done = false;
				}else if (curChar=='@' && done ==false){ //And if curChar is i the font is set to italics, etc.
					done = true;
				}
				else{
					width += getFontMetrics(getFont()).charWidth(substit ? substChar(curChar) : curChar);
					substit = false;
					// Puts back the font saved on entry after each drawn character, so '@i' or
					// '@b' widens only one character.
					setFont(fn);
				}
			}
			setFont(fn);
			return width;
		}
		else{
			return width;
		}
	}

	private Font modifyFontStyle(Font fn, int addStyle){
		if (addStyle == Font.PLAIN) return new Font(fn.getName(), fn.PLAIN, fn.getSize());
		else return new Font(fn.getName(), fn.getStyle()|addStyle, fn.getSize());
	}

	private char substChar(char c){
	//Certain characters get substituted with their actual symbol :)
		switch (c){
			case 's':
			 	return '\u03c3';//sigma
			case 'a':
			 	return '\u03b1';//alpha
			case 'b':
				return '\u03b2';//beta
			case 'g':
				return '\u03b3';//gamma
			case 'd':
				return '\u03b4';//delta
			case 'q':
				return '\u03c8';//psi
			case 'p':
				return '\u03c0';//pi
			case 'e':
				return '\u03b5';//epsilon
			case 'h':
				return '\u03b8';//theta
			case 'f':
				return '\u03c6';//phi
			case 'r':
				return '\u03c1';//rho
			case '$':
				return '\u2211';//summa
			case 't':
				return '\u03c4';//tau
			case 'w':
				return '\u03c9';//omega
			case '>':
				return '\u2190';//arrow
			case '%':
				return '\u221a';//sqrt
			case 'I':
				return '\u222b';//integral
			default:
				return c;
		}
	}

	public void paint(Graphics g){
		String s = formatted;
		int length = s.length();
		boolean done = false;
		// The baseline sits a full line height down, so a superscript raised by offset still fits.
		Point p = new Point(1, getFontMetrics(getFont()).getHeight()+1);
		//The string should be drawn starting from the upper-left corner
		//So: it draws at a lower pixel because it needs more height.

		char curChar;
		boolean fontSet = false;
		boolean superScriptIt = false;
		boolean subScriptIt = false;
		boolean substit = false;
		Font fn = getFont();//For restoring

		// The whole component is cleared because new text may be narrower than the old.
		g.clearRect(0,0,super.getSize().width, super.getSize().height);
		g.setFont(getFont());
		// Offset comes once from the base font, so shifts are the same size under bold or italic.
		int offset = getOffset(g.getFontMetrics(g.getFont()));
		g.setColor(getForeground());
		for (int i =0; i<length; i++){
			curChar = s.charAt(i);
			if (done){
				char[] carray = new char[1];
				switch(curChar){
				case ',':
					p.x += halfspacewidth(g.getFontMetrics(g.getFont()));
					break;
				case 'i':
					fontSet = true;
					g.setFont(modifyFontStyle(g.getFont(), Font.ITALIC));
					break;
				case 'b':
					fontSet = true;
					g.setFont(modifyFontStyle(g.getFont(), Font.BOLD));
					break;
				case 's':
					substit = true;
					break;
				case '^':
					superScriptIt = true;
					p.y -= offset;
					break;
				case '_':
					subScriptIt = true;
					p.y += offset;
					break;
				default:
					// Flags combine: "@i@sa" draws an italic alpha.
					if (substit) curChar = substChar(curChar);
					carray[0] = curChar;
					g.drawChars(carray,0, 1, p.x, p.y);
					p.x += g.getFontMetrics(g.getFont()).charWidth(curChar);
					if (fontSet){
						fontSet = false;
						g.setFont(fn);
					}
					if (superScriptIt){
						superScriptIt = false;
						p.y += offset;
					}
					if (subScriptIt){
						subScriptIt = false;
						p.y -= offset;
					}
					substit = false;
					break;
				}
				// Every command resets done, so only the one character after '@' is read as a
				// command.
				done = false;
			}else if (curChar=='@' && done ==false){ //And if curChar is i the font is set to italics, etc.
				done = true;
			}
			else{
				if (substit) curChar = substChar(curChar);
				char[] carray = new char[1];
				carray[0] = curChar;
				g.drawChars(carray,0, 1, p.x, p.y);
				p.x += g.getFontMetrics(g.getFont()).charWidth(curChar);
				if (fontSet){
					fontSet = false;
					g.setFont(fn);
				}
				if (superScriptIt){
					superScriptIt = false;
					p.y += offset;
				}
				if (subScriptIt){
					subScriptIt = false;
					p.y -= offset;
				}
				substit = false;
			}
		}
	}
}
