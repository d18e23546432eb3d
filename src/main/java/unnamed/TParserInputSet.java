/*
 * Turns the text of an input field into its derivative one rule at a time. The text is parsed into
 * a Node tree by the one static TParser, dsearch finds the first pending 'D' (derivative) node in
 * preorder, derivator rewrites that node by a single differentiation rule, and evaluateTree prints
 * the tree back as infix text. Rule names collect in msgString for callers to read after
 * evaluatef. The stepped tree is cached in parseReturn until setDirty is called, the dapplied flag
 * limits each evaluation to one rewrite, and errorDetected, set when an 'X' node is printed,
 * blanks the result.
 */
package unnamed;

import java.awt.Color;
import java.io.StringReader;

import prisara.shared.InputSet;

/**
 * Uses InputSet's getInput for the field text, and its select and requestFocus to point the user
 * at input no rule could handle.
 */
public class TParserInputSet extends InputSet 
{
	/**
	 * Static, so every instance shares this reader and the parser built on it; it holds a lone
	 * newline until evaluate hands the parser real text.
	 */
	private static StringReader collector = new StringReader("\n");
	/**
	 * Created once for the class and reached through the static TParser.ReInit and the instance
	 * call getTree, so instances have no parser of their own and their evaluations share its
	 * state.
	 */
	private static TParser parser = new TParser(collector);

	/**
	 * Starts true so the first evaluatef parses; evaluatef clears it once evaluate has run, and
	 * only setDirty sets it again.
	 */
	boolean dirty = true;
	/**
	 * Set by evaluateTree on an 'X' node and cleared only by setDirty, so once set every evaluatef
	 * returns an empty string until the text is marked changed.
	 */
	boolean errorDetected = false;
	/**
	 * The cached tree after its one derivative step; an empty Node until evaluate replaces it.
	 */
	Node parseReturn;

	/**
	 * Each constructor passes its arguments to InputSet, gives parseReturn an empty Node, and
	 * points the shared parser back at the newline reader.
	 */
	public TParserInputSet(String startText, int width, boolean enabled, Color color)
	{
		super(startText, width, enabled, color);
		parseReturn = new Node();
		// Called through the class, so it acts on the one parser shared by all instances.
		TParser.ReInit(collector);
	}
	
	public TParserInputSet(String startText, int width, boolean enabled)
	{
		super(startText, width, enabled);
		parseReturn = new Node();
		TParser.ReInit(collector);
	}
	
	public TParserInputSet(String startText, int width)
	{
		super(startText, width);
		parseReturn = new Node();
		TParser.ReInit(collector);
	}

	public TParserInputSet(String startText, int width, Color color)
	{
		super(startText, width, color);
		parseReturn = new Node();
		TParser.ReInit(collector);
	}

	//---------------------------------
	
	private String msgString = "";

	/**
	 * Holds the rule names added during the last parse; evaluatef clears it on each call and again
	 * when an error is found.
	 */
	public String getMsgString()
	{
		return msgString;
	}

	/**
	 * Appends with no separator, so messages from nested rule calls run together, as when
	 * "Exponent 1 removed; " is followed by the base's own rule name.
	 */
	private void addToMsgString(String toAdd)
	{
		msgString = msgString + toAdd;
	}

	//---------------------------------

	boolean dapplied = false;

	/**
	 * Parses userIn and applies exactly one derivative step, leaving the result in parseReturn;
	 * the parser is pointed at a fresh reader holding the text plus a newline before getTree is
	 * asked for the tree.
	 */
	private void evaluate(String userIn)
	{
		TParser.ReInit(new StringReader(userIn + "\n"));
		parseReturn = parser.getTree();
		// Cleared before the search; derivator sets it on every path, so dsearch stops rewriting
		// after the first 'D' node it reaches.
		dapplied = false;
		parseReturn = dsearch(parseReturn);
	}

	/**
	 * Walks the tree in preorder, children left to right, and replaces the first 'D' node by
	 * derivator's one-step rewrite of its operand (children[0]) with respect to the variable code
	 * in children[1]. For Dx[x]+Dx[x^2] only the left node is rewritten, giving 1+Dx[x^2]. Once
	 * dapplied is set, later subtrees come back unchanged.
	 */
	public Node dsearch(Node n)
	{
		if (dapplied)
			return n;
		try
		{
			// A node whose type is not an Integer, such as the Double held under a 'd' number
			// node, throws ClassCastException here and is returned as it is.
			if (((Integer) n.type).intValue() == 'D')
			{
				return derivator(n.children[0], ((Integer) n.children[1].type).intValue());
			}
			else
			{
				// Each child slot is overwritten with the returned subtree, so the rewrite lands
				// in place inside its parent.
				for (int i = 0; i < n.numchildren; i++)
					n.children[i] = dsearch(n.children[i]);
			}
			return n;
		}
		catch (java.lang.ClassCastException e)
		{
			return n;
		}
	}

	//---------------------------------
	
	private String evaluateTree(Node n)
	{
		// Prints the tree as infix text recursively, adding parentheses only from a child's node
		// type or from a leading '-' in the child's text. Function nodes print as name(argument),
		// a 'D' node prints as D, its variable, then the operand in brackets (for example
		// Dx[x^2]), and an unknown type prints as nothing.
		int treeType = ((Integer) n.type).intValue();
		/*		functions		*/
		if (treeType == '!')
		{
			int t = ((Integer) n.children[0].type).intValue();
			// -(x+1) keeps its parentheses, while -x and -sin(x) get none.
			boolean addParens = (t == '+' || t == '-');
			String npString = evaluateTree(n.children[0]);
			return "-" + (addParens ? "(" : "") + npString + (addParens ? ")" : "");
		}
		if (treeType == '%')
		{
			String npString = evaluateTree(n.children[0]);
			return "sqrt(" + npString + ")";
		}
		if (treeType == 'C')
		{
			String npString = evaluateTree(n.children[0]);
			return "arccos(" + npString + ")";
		}
		if (treeType == 'q')
		{
			String npString = evaluateTree(n.children[0]);
			return "sec(" + npString + ")";
		}
		if (treeType == 'Q')
		{
			String npString = evaluateTree(n.children[0]);
			return "arcsec(" + npString + ")";
		}
		if (treeType == '|')
		{
			String npString = evaluateTree(n.children[0]);
			return "abs(" + npString + ")";
		}
		if (treeType == 's')
		{
			String npString = evaluateTree(n.children[0]);
			return "sin(" + npString + ")";
		}
		if (treeType == 'l')
		{
			String npString = evaluateTree(n.children[0]);
			return "ln(" + npString + ")";
		}
		if (treeType == 'S')
		{
			String npString = evaluateTree(n.children[0]);
			return "arcsin(" + npString + ")";
		}
		if (treeType == 'T')
		{
			String npString = evaluateTree(n.children[0]);
			return "arctan(" + npString + ")";
		}
		if (treeType == 'b')
		{
			String npString = evaluateTree(n.children[0]);
			return "cot(" + npString + ")";
		}
		if (treeType == 'w')
		{
			String npString = evaluateTree(n.children[0]);
			return "csc(" + npString + ")";
		}
		if (treeType == 't')
		{
			String npString = evaluateTree(n.children[0]);
			return "tan(" + npString + ")";
		}
		if (treeType == 'c')
		{
			String npString = evaluateTree(n.children[0]);
			return "cos(" + npString + ")";
		}
		if (treeType == '@')
		{
			String npString = evaluateTree(n.children[0]);
			return "exp(" + npString + ")";
		}
		if (treeType == 'g')
		{
			String npString = evaluateTree(n.children[0]);
			return "log(" + npString + ")";
		}

		/*             binary operations             */
		if (treeType == '+')
		{
			String lpString = evaluateTree(n.children[0]);
			String rpString = evaluateTree(n.children[1]);
			// A right operand printed with a leading minus, such as a negation, is wrapped:
			// x+(-y).
			boolean addParens = (rpString.charAt(0) == '-');
			return lpString + "+" + (addParens ? "(" : "") + rpString + (addParens ? ")" : "");
		}
		if (treeType == '-')
		{
			String lpString = evaluateTree(n.children[0]);
			String rpString = evaluateTree(n.children[1]);
			// A sum or difference on the right is wrapped too, so x-(y+1) keeps its grouping.
			int rt = ((Integer) n.children[1].type).intValue();
			boolean addParens = (rpString.charAt(0) == '-' || rt == '+' || rt == '-');
			return lpString + "-" + (addParens ? "(" : "") + rpString + (addParens ? ")" : "");
		}
		if (treeType == '*')
		{
			String lpString = evaluateTree(n.children[0]);
			String rpString = evaluateTree(n.children[1]);
			int lt = ((Integer) n.children[0].type).intValue();
			// Sums, differences and quotients on the left of a product are wrapped, giving (x+1)*y
			// and (x/y)*z.
			boolean addParens1 = (lt == '+' || lt == '-' || lt == '/');
			int rt = ((Integer) n.children[1].type).intValue();
			boolean addParens2 = (rt == '+' || rt == '-' || rpString.charAt(0) == '-');
			return (addParens1 ? "(" : "") + lpString + (addParens1 ? ")" : "") + "*" + (addParens2 ? "(" : "") + rpString
					+ (addParens2 ? ")" : "");
		}
		if (treeType == '/')
		{
			String lpString = evaluateTree(n.children[0]);
			String rpString = evaluateTree(n.children[1]);
			int lt = ((Integer) n.children[0].type).intValue();
			boolean addParens1 = (lt == '+' || lt == '-' || lt == '/');
			int rt = ((Integer) n.children[1].type).intValue();
			// A quotient wraps any sum, difference, product, quotient or negated text on its
			// right, so x/(y*z) is not read as (x/y)*z.
			boolean addParens2 = (rt == '+' || rt == '-' || rpString.charAt(0) == '-' || rt == '*' || rt == '/');
			return (addParens1 ? "(" : "") + lpString + (addParens1 ? ")" : "") + "/" + (addParens2 ? "(" : "") + rpString
					+ (addParens2 ? ")" : "");
		}
		if (treeType == '^')
		{
			String lpString = evaluateTree(n.children[0]);
			String rpString = evaluateTree(n.children[1]);
			int lt = ((Integer) n.children[0].type).intValue();
			// Powers wrap every binary operand and a negated base, so (x^2)^3, (-x)^2 and x^(y^2)
			// keep their grouping.
			boolean addParens1 = (lt == '+' || lt == '-' || lt == '*' || lt == '/' || lt == '^' || lt == '!');
			int rt = ((Integer) n.children[1].type).intValue();
			// A leading minus on the right is wrapped too, which is how the negative-exponent
			// power rule's result prints as -2*x^(-3).
			boolean addParens2 = (rt == '+' || rt == '-' || rpString.charAt(0) == '-' || rt == '*' || rt == '/' || rt == '^');
			return (addParens1 ? "(" : "") + lpString + (addParens1 ? ")" : "") + "^" + (addParens2 ? "(" : "") + rpString + (addParens2 ? ")" : "");
		}

		/* 	terminals 	*/
		if (treeType == '1') return "r";
		// Variable codes '1' to '3' print as r, s and t; 'h' prints as empty text.
		if (treeType == '2') return "s";
		if (treeType == '3') return "t";
		if (treeType == 'x') return "x";
		if (treeType == 'y') return "y";
		if (treeType == 'z') return "z";
		if (treeType == 'u') return "u";
		if (treeType == 'v') return "v";
		if (treeType == 'h') return "";
		if (treeType == 'e') return "e";
		if (treeType == 'p') return "pi";
		if (treeType == 'd')
		{
			// drop a trailing ".0" from whole numbers
			String numString = ((Double) n.children[0].type).toString();
			// The ".0" is removed only when it ends the text: 2.0 gives 2, while 2.05 (match at
			// index 1, length 4) and 1.0E10 keep their form.
			int pointPos = numString.indexOf(".0");
			if (pointPos == -1)
				return numString;
			if (numString.length() == pointPos + 2)
				return numString.substring(0, pointPos);
			return numString;
		}
		if (treeType == 'X') 
		{
			// An 'X' node from derivator marks input no rule could handle: the whole field text is
			// selected and focused, and errorDetected makes evaluatef discard the result.
			select(0,getInput().length());
			requestFocus();
			errorDetected = true;
			return "";
		}

		/* 	derivative operator	*/
		if (treeType == 'D')
			return "D" + evaluateTree(n.children[1]) + "[" + evaluateTree(n.children[0]) + "]";
		else
			return "";
	}

	//---------------------------------
	
	private boolean isConst(Node n, int var)
	{
		// Decides whether subtree n has zero derivative with respect to var: numbers, e and pi are
		// constant, as are variables other than var, and unary and binary nodes are constant when
		// all their operands are. Any type not listed, including 'D', 'h' and the function codes
		// q, Q, b, w and g, returns false. Under var 'x', 3*y^2 is constant but 3*x is not.
		int t = ((Integer) n.type).intValue();
		// 'h' as the derivative variable stands for x, the same mapping derivator and msgchain
		// make.
		if (var == 'h')
			var = 'x';
		if (t == 'p' || t == 'e' || t == 'd')
			return true;
		if (t == 'x' || t == 'y' || t == 'z' || t == 'u' || t == 'v' || t == '1' || t == '2' || t == '3')
			if (t == var)
				return false;	//	the variable of differentiation
			else
				return true;	//	other variables are held constant
		if (t == '!' || t == '%' || t == '@' || t == 'C' || t == 'S' || t == 'T' || t == 'c' || t == 'l' || t == 's' || t == 't'
				|| t == '|')
			return isConst(n.children[0], var);
		if (t == '+' || t == '-' || t == '*' || t == '/' || t == '^')
			return (isConst(n.children[0], var) && isConst(n.children[1], var));
		return false;
	}

	private boolean hasVar(Node n)
	{
		// Reports whether any variable leaf occurs in n, whichever variable is being
		// differentiated; callers pair it with a true isConst to add "(other variables constant)"
		// when a constant part still holds, say, y under Dx.
		int t = ((Integer) n.type).intValue();
		if (t == 'p' || t == 'e' || t == 'd' || t == 'h')
			return false;
		if (t == 'x' || t == 'y' || t == 'z' || t == 'u' || t == 'v' || t == '1' || t == '2' || t == '3')
			return true;
		if (t == '!' || t == '%' || t == '@' || t == 'C' || t == 'S' || t == 'T' || t == 'c' || t == 'l' || t == 's' || t == 't'
				|| t == '|')
			return hasVar(n.children[0]);
		if (t == '+' || t == '-' || t == '*' || t == '/' || t == '^')
			return hasVar(n.children[0]) || hasVar(n.children[1]);
		return false;
	}

	//---------------------------------
	
	private void msgchain(Node n, TreeBuilder tb, String addMsg, int deriv)
	{
		// Adds the inner-derivative factor of the chain rule to the builder: a constant n adds a 0
		// number, n equal to the variable adds nothing since the factor would be 1, and anything
		// else multiplies the builder's top by a pending D of n and appends addMsg.
		if (isConst(n, deriv))
		{
			tb.addNodeByType(new Double(0.0));
			tb.addNodeByType(new Integer('d'));
		}
		else
			if (((Integer) n.type).intValue() != (deriv == 'h' ? 'x' : deriv)) 
			{
				// Read in postfix order, as throughout this class: n and the variable node are
				// pushed, 'D' joins them into D[n], and '*' multiplies that with what was on top
				// before.
				tb.addByNode(n);
				tb.addNodeByType(new Integer(deriv));
				tb.addNodeByType(new Integer('D'));
				tb.addNodeByType(new Integer('*'));
				addToMsgString(addMsg);
			}
	}

	private void nomsgchain(Node n, TreeBuilder tb, int deriv)
	{
		// The same factor with no message, for rules whose own name already covers the inner
		// derivatives.
		msgchain(n, tb, "", deriv);
	}

	private void chain(Node n, TreeBuilder tb, int deriv)
	{
		msgchain(n, tb, " and Chain Rule", deriv);
	}

	//---------------------------------
	
	private Node derivator(Node n, int deriv)
	{
		// Returns one differentiation step for n with respect to variable code deriv, built in a
		// TreeBuilder in postfix order; the result is a clone of the builder's top. Inner
		// derivatives are left as new 'D' nodes for later evaluations, so sin(x^2) first becomes
		// cos(x^2)*Dx[x^2]. Every branch sets dapplied, and most append a rule name to msgString.
		TreeBuilder tb = new TreeBuilder();
		int t = ((Integer) n.type).intValue();
		// Any subtree isConst accepts stops here with 0, so the rules below see only subtrees it
		// reports as non-constant.
		if (isConst(n, deriv))
		{
			tb.addNodeByType(new Double(0.0));
			tb.addNodeByType(new Integer('d'));
			addToMsgString("Derivative of constant is 0");
			if (hasVar(n))
				addToMsgString(" (other variables constant)");
			dapplied = true;
			return (Node) tb.getTop().clone();
		}
		/*                when algorithm reaches a terminal                */
		if (t == 'x' || t == 'y' || t == 'z' || t == '1' || t == '2' || t == '3' || t == 'u' || t == 'v') 
		{
			if (t == 'x' && deriv == 'h')	//	'h' is treated as x
				deriv = 'x';
			if (t == deriv)
			{
				tb.addNodeByType(new Double(1.0));
				tb.addNodeByType(new Integer('d'));
				addToMsgString("Derivative of variable is 1");
			}
			else 
			{
				tb.addNodeByType(new Double(0.0));
				tb.addNodeByType(new Integer('d'));
				addToMsgString("Other variables treated as constant -- derivative is 0");
			}
			dapplied = true;
			return (Node) tb.getTop().clone();
		}

		if (t == 'D')	//	Reduce to lowest down the tree
		{
			// A nested derivative: the inner one is stepped first with its own variable and the
			// outer D is rebuilt around that result, so Dx[Dx[x^2]] becomes Dx[2*x].
			int dvar = ((Integer) n.children[1].type).intValue();
			tb.addByNode(derivator(n.children[0], dvar));
			tb.addNodeByType(new Integer(deriv));
			tb.addNodeByType(new Integer('D'));
			dapplied = true;
			return (Node) tb.getTop().clone();
		}

		//---------------
		if (t == '!')		//	-f
		{
			// -f becomes the negated pending derivative, printed as -Dx[f].
			tb.addByNode(n.children[0]);
			tb.addNodeByType(new Integer(deriv));
			tb.addNodeByType(new Integer('D'));
			tb.addNodeByType(new Integer('!'));
			addToMsgString("Constant multiple of -1");
			dapplied = true;
			return (Node) tb.getTop().clone();
		}

		//---------------
		if (t == '%')		//	sqrt(f)
		{
			addToMsgString("Square Root (as application of Power Rule)");
			// The 1 is the numerator used when the operand is the variable itself and chain adds
			// nothing, so sqrt(x) gives 1/(2*sqrt(x)).
			tb.addNodeByType(new Double(1.0));
			tb.addNodeByType(new Integer('d'));
			chain(n.children[0], tb, deriv);
			// When chain multiplied the 1 by D[f], that D[f] is pushed again to serve as the
			// numerator; the 1*D[f] beneath it is not part of the returned top. sqrt(x^2+1) gives
			// Dx[x^2+1]/(2*sqrt(x^2+1)). The logarithm and inverse-trigonometric rules below use
			// the same swap.
			if (((Integer) tb.getTop().type).intValue() == '*')
				tb.addByNode(tb.getTop().children[1]);
			tb.addNodeByType(new Double(2.0));
			tb.addNodeByType(new Integer('d'));
			tb.addByNode(n.children[0]);
			tb.addNodeByType(new Integer('%'));
			tb.addNodeByType(new Integer('*'));
			tb.addNodeByType(new Integer('/'));
			dapplied = true;
			return (Node) tb.getTop().clone();
		}

		//---------------
		if (t == '@')		//	e^f
		{
			// e^f gives exp(f)*Dx[f], or exp(x) alone when f is the variable.
			tb.addByNode(n);
			addToMsgString("Exponential Rule");
			chain(n.children[0], tb, deriv);
			dapplied = true;
			return (Node) tb.getTop().clone();
		}

		//---------------
		if (t == 'l')		//	ln(f)
		{
			// ln(f) gives Dx[f]/f, or 1/x for ln(x).
			tb.addNodeByType(new Double(1.0));
			tb.addNodeByType(new Integer('d'));
			addToMsgString("Logarithm Rule");
			chain(n.children[0], tb, deriv);

			if (((Integer) tb.getTop().type).intValue() == '*')
				tb.addByNode(tb.getTop().children[1]);
			tb.addByNode(n.children[0]);
			tb.addNodeByType(new Integer('/'));
			dapplied = true;
			return (Node) tb.getTop().clone();
		}

		//---------------
		if (t == 'g')		//	log(f), base 10
		{
			// Builds Dx[f]/(f*ln(10)); log(x) prints as 1/(x*ln(10)).
			tb.addNodeByType(new Double(1.0));
			tb.addNodeByType(new Integer('d'));
			addToMsgString("Logarithm Rule -- base 10");
			chain(n.children[0], tb, deriv);
			if (((Integer) tb.getTop().type).intValue() == '*')
				tb.addByNode(tb.getTop().children[1]);
			tb.addByNode(n.children[0]);
			tb.addNodeByType(new Double(10.0));
			tb.addNodeByType(new Integer('d'));
			tb.addNodeByType(new Integer('l'));
			tb.addNodeByType(new Integer('*'));
			tb.addNodeByType(new Integer('/'));
			dapplied = true;
			return (Node) tb.getTop().clone();
		}

		//---------------
		if (t == 'Q')
		{
			// Builds Dx[f]/(f*sqrt(f^2-1)); arcsec(x) prints as 1/(x*sqrt(x^2-1)).
			addToMsgString("Arcsecant Rule");
			tb.addNodeByType(new Double(1.0));
			tb.addNodeByType(new Integer('d'));
			chain(n.children[0], tb, deriv);
			if (((Integer) tb.getTop().type).intValue() == '*')
				tb.addByNode(tb.getTop().children[1]);
			tb.addByNode(n.children[0]);
			tb.addByNode(n.children[0]);
			tb.addNodeByType(new Double(2.0));
			tb.addNodeByType(new Integer('d'));
			tb.addNodeByType(new Integer('^'));
			tb.addNodeByType(new Double(1.0));
			tb.addNodeByType(new Integer('d'));
			tb.addNodeByType(new Integer('-'));
			tb.addNodeByType(new Integer('%'));
			tb.addNodeByType(new Integer('*'));
			tb.addNodeByType(new Integer('/'));
			dapplied = true;
			return (Node) tb.getTop().clone();
		}

		//---------------
		if (t == 'C')
		{
			// The numerator is negated after the swap, so arccos(x) prints as -1/sqrt(1-x^2).
			addToMsgString("Arccosine Rule");
			tb.addNodeByType(new Double(1.0));
			tb.addNodeByType(new Integer('d'));
			chain(n.children[0], tb, deriv);
			if (((Integer) tb.getTop().type).intValue() == '*')
				tb.addByNode(tb.getTop().children[1]);
			tb.addNodeByType(new Integer('!'));
			tb.addNodeByType(new Double(1.0));
			tb.addNodeByType(new Integer('d'));
			tb.addByNode(n.children[0]);
			tb.addNodeByType(new Double(2.0));
			tb.addNodeByType(new Integer('d'));
			tb.addNodeByType(new Integer('^'));
			tb.addNodeByType(new Integer('-'));
			tb.addNodeByType(new Integer('%'));
			tb.addNodeByType(new Integer('/'));
			dapplied = true;
			return (Node) tb.getTop().clone();
		}

		//---------------
		if (t == 'S')
		{
			// Builds Dx[f]/sqrt(1-f^2), or 1/sqrt(1-x^2) for arcsin(x).
			addToMsgString("Arcsine Rule");
			tb.addNodeByType(new Double(1.0));
			tb.addNodeByType(new Integer('d'));
			chain(n.children[0], tb, deriv);
			if (((Integer) tb.getTop().type).intValue() == '*')
				tb.addByNode(tb.getTop().children[1]);
			tb.addNodeByType(new Double(1.0));
			tb.addNodeByType(new Integer('d'));
			tb.addByNode(n.children[0]);
			tb.addNodeByType(new Double(2.0));
			tb.addNodeByType(new Integer('d'));
			tb.addNodeByType(new Integer('^'));
			tb.addNodeByType(new Integer('-'));
			tb.addNodeByType(new Integer('%'));
			tb.addNodeByType(new Integer('/'));
			dapplied = true;
			return (Node) tb.getTop().clone();
		}

		//---------------
		if (t == 'T')
		{
			// Builds Dx[f]/(1+f^2); arctan(x) prints as 1/(1+x^2).
			addToMsgString("Arctangent Rule");
			tb.addNodeByType(new Double(1.0));
			tb.addNodeByType(new Integer('d'));
			chain(n.children[0], tb, deriv);
			if (((Integer) tb.getTop().type).intValue() == '*')
				tb.addByNode(tb.getTop().children[1]);
			tb.addNodeByType(new Double(1.0));
			tb.addNodeByType(new Integer('d'));
			tb.addByNode(n.children[0]);
			tb.addNodeByType(new Double(2.0));
			tb.addNodeByType(new Integer('d'));
			tb.addNodeByType(new Integer('^'));
			tb.addNodeByType(new Integer('+'));
			tb.addNodeByType(new Integer('/'));
			dapplied = true;
			return (Node) tb.getTop().clone();
		}

		//---------------
		if (t == 'b')
		{
			// The negated csc(f)^2 is multiplied by the chain factor; cot(x) prints as -csc(x)^2.
			addToMsgString("Cotangent Rule");
			tb.addByNode(n.children[0]);
			tb.addNodeByType(new Integer('w'));
			tb.addNodeByType(new Double(2.0));
			tb.addNodeByType(new Integer('d'));
			tb.addNodeByType(new Integer('^'));
			tb.addNodeByType(new Integer('!'));
			chain(n.children[0], tb, deriv);
			dapplied = true;
			return (Node) tb.getTop().clone();
		}

		//---------------
		if (t == 'c')
		{
			// cos(x) gives -sin(x), and an inner expression adds *Dx[f].
			tb.addByNode(n.children[0]);
			tb.addNodeByType(new Integer('s'));
			tb.addNodeByType(new Integer('!'));
			addToMsgString("Cosine Rule");
			chain(n.children[0], tb, deriv);
			dapplied = true;
			return (Node) tb.getTop().clone();
		}

		//---------------
		if (t == '|')
		{
			addToMsgString("Absolute Value Rule");
			// Builds abs(f)*Dx[f]/f, so abs(x) gives abs(x)/x.
			tb.addByNode(n);
			chain(n.children[0], tb, deriv);
			tb.addByNode(n.children[0]);
			tb.addNodeByType(new Integer('/'));
			dapplied = true;
			return (Node) tb.getTop().clone();
		}

		//---------------
		if (t == 'q')
		{
			addToMsgString("Secant Rule");
			// sec(f)*tan(f), then multiplied by the chain factor.
			tb.addByNode(n.children[0]);
			tb.addNodeByType(new Integer('q'));
			tb.addByNode(n.children[0]);
			tb.addNodeByType(new Integer('t'));
			tb.addNodeByType(new Integer('*'));
			chain(n.children[0], tb, deriv);
			dapplied = true;
			return (Node) tb.getTop().clone();
		}

		//---------------
		if (t == 'w')
		{
			addToMsgString("Cosecant Rule");
			// The negated csc(f)*cot(f), then multiplied by the chain factor; csc(x) prints as
			// -csc(x)*cot(x).
			tb.addByNode(n.children[0]);
			tb.addNodeByType(new Integer('w'));
			tb.addByNode(n.children[0]);
			tb.addNodeByType(new Integer('b'));
			tb.addNodeByType(new Integer('*'));
			tb.addNodeByType(new Integer('!'));
			chain(n.children[0], tb, deriv);
			dapplied = true;
			return (Node) tb.getTop().clone();
		}

		//---------------
		if (t == 's')
		{
			addToMsgString("Sine Rule");
			tb.addByNode(n.children[0]);
			tb.addNodeByType(new Integer('c'));
			chain(n.children[0], tb, deriv);
			dapplied = true;
			return (Node) tb.getTop().clone();
		}

		//---------------
		if (t == 't')
		{
			addToMsgString("Tangent Rule");
			// sec(f)^2, times Dx[f] for an inner expression.
			tb.addByNode(n.children[0]);
			tb.addNodeByType(new Integer('q'));
			tb.addNodeByType(new Double(2.0));
			tb.addNodeByType(new Integer('d'));
			tb.addNodeByType(new Integer('^'));
			chain(n.children[0], tb, deriv);
			dapplied = true;
			return (Node) tb.getTop().clone();
		}

		//--------------- binary operations

		if (t == '+')				// For sum
		{
			// With one constant term only the other term's derivative is left pending: x^2+3 under
			// Dx becomes Dx[x^2].
			if (isConst(n.children[0], deriv))
			{
				// if the first subtree is a constant
				tb.addByNode(n.children[1]);
				tb.addNodeByType(new Integer(deriv));
				tb.addNodeByType(new Integer('D'));
				addToMsgString("Sum with constant term");
				if (hasVar(n.children[0]))
					addToMsgString(" (other variables constant)");
				dapplied = true;
				return (Node) tb.getTop().clone();
			}
			if (isConst(n.children[1], deriv))
			{
				// if the second subtree is a constant
				tb.addByNode(n.children[0]);
				tb.addNodeByType(new Integer(deriv));
				tb.addNodeByType(new Integer('D'));
				addToMsgString("Sum with constant term");
				if (hasVar(n.children[1]))
					addToMsgString(" (other variables constant)");
				dapplied = true;
				return (Node) tb.getTop().clone();
			}
			// Neither term is constant: both derivatives are left pending as Dx[f]+Dx[g], and
			// later evaluations step the left one first.
			tb.addByNode(n.children[0]);
			tb.addNodeByType(new Integer(deriv));
			tb.addNodeByType(new Integer('D'));
			tb.addByNode(n.children[1]);
			tb.addNodeByType(new Integer(deriv));
			tb.addNodeByType(new Integer('D'));
			tb.addNodeByType(new Integer('+'));
			addToMsgString("Sum Rule");
			dapplied = true;
			return (Node) tb.getTop().clone();
		}

		//---------------
		if (t == '-')				// For difference
		{
			// A constant first term leaves the negated derivative of the second: 3-x^2 gives
			// -Dx[x^2].
			if (isConst(n.children[0], deriv))
			{
				// if the first subtree is a constant
				tb.addByNode(n.children[1]);
				tb.addNodeByType(new Integer(deriv));
				tb.addNodeByType(new Integer('D'));
				tb.addNodeByType(new Integer('!'));
				addToMsgString("Difference with constant term");
				if (hasVar(n.children[0]))
					addToMsgString(" (other variables constant)");
				dapplied = true;
				return (Node) tb.getTop().clone();
			}
			if (isConst(n.children[1], deriv))
			{
				// if the second subtree is a constant
				tb.addByNode(n.children[0]);
				tb.addNodeByType(new Integer(deriv));
				tb.addNodeByType(new Integer('D'));
				addToMsgString("Difference with constant term");
				if (hasVar(n.children[1]))
					addToMsgString(" (other variables constant)");
				dapplied = true;
				return (Node) tb.getTop().clone();
			}
			tb.addByNode(n.children[0]);
			tb.addNodeByType(new Integer(deriv));
			tb.addNodeByType(new Integer('D'));
			tb.addByNode(n.children[1]);
			tb.addNodeByType(new Integer(deriv));
			tb.addNodeByType(new Integer('D'));
			tb.addNodeByType(new Integer('-'));
			addToMsgString("Difference Rule");
			dapplied = true;
			return (Node) tb.getTop().clone();
		}

		//---------------
		if (t == '*')
		{ // For product
			// The constant factor c is kept and multiplied by the other factor's pending
			// derivative, which nomsgchain drops when that factor is the variable: 3*x gives 3 and
			// 3*x^2 gives 3*Dx[x^2].
			if (isConst(n.children[0], deriv)) {
				// if the first subtree is a constant
				addToMsgString("Constant Multiple Rule");
				tb.addByNode(n.children[0]);
				nomsgchain(n.children[1], tb, deriv);
				if (hasVar(n.children[0]))
					addToMsgString(" (other variables constant)");
				dapplied = true;
				return (Node) tb.getTop().clone();
			}
			if (isConst(n.children[1], deriv)) {
				// if the second subtree is a constant
				addToMsgString("Constant Multiple Rule");
				tb.addByNode(n.children[1]);
				nomsgchain(n.children[0], tb, deriv);
				if (hasVar(n.children[1]))
					addToMsgString(" (other variables constant)");
				dapplied = true;
				return (Node) tb.getTop().clone();
			}
			// Product rule f*Dx[g]+g*Dx[f], with the D factor dropped wherever f or g is the
			// variable itself; x*sin(x) gives x*Dx[sin(x)]+sin(x).
			addToMsgString("Product Rule");
			tb.addByNode(n.children[0]);
			nomsgchain(n.children[1], tb, deriv);
			tb.addByNode(n.children[1]);
			nomsgchain(n.children[0], tb, deriv);
			tb.addNodeByType(new Integer('+'));
			dapplied = true;
			return (Node) tb.getTop().clone();
		}

		//---------------
		if (t == '/')
		{ // For quotient
			// c/g gives the negation of c*Dx[g]/g^2; 1/x prints as -1/x^2.
			if (isConst(n.children[0], deriv))
			{
				// if the first subtree is a constant
				addToMsgString("Power Rule with exponent -1 for quotient");
				tb.addByNode(n.children[0]);
				chain(n.children[1], tb, deriv);
				tb.addByNode(n.children[1]);
				tb.addNodeByType(new Double(2.0));
				tb.addNodeByType(new Integer('d'));
				tb.addNodeByType(new Integer('^'));
				tb.addNodeByType(new Integer('/'));
				tb.addNodeByType(new Integer('!'));
				if (hasVar(n.children[0]))
					addToMsgString(" (other variables constant)");
				dapplied = true;
				return (Node) tb.getTop().clone();
			}
			if (isConst(n.children[1], deriv)) {
				// if the second subtree is a constant
				tb.addByNode(n.children[0]);
				tb.addNodeByType(new Integer(deriv));
				tb.addNodeByType(new Integer('D'));
				tb.addByNode(n.children[1]);
				tb.addNodeByType(new Integer('/'));
				addToMsgString("Constant Multiple Rule");
				if (hasVar(n.children[1]))
					addToMsgString(" (other variables constant)");
				dapplied = true;
				return (Node) tb.getTop().clone();
			}
			// Quotient rule (g*Dx[f]-f*Dx[g])/g^2; x/sin(x) gives (sin(x)-x*Dx[sin(x)])/sin(x)^2.
			addToMsgString("Quotient Rule");
			tb.addByNode(n.children[1]);
			nomsgchain(n.children[0], tb, deriv);
			tb.addByNode(n.children[0]);
			nomsgchain(n.children[1], tb, deriv);
			tb.addNodeByType(new Integer('-'));
			tb.addByNode(n.children[1]);
			tb.addNodeByType(new Double(2.0));
			tb.addNodeByType(new Integer('d'));
			tb.addNodeByType(new Integer('^'));
			tb.addNodeByType(new Integer('/'));
			dapplied = true;
			return (Node) tb.getTop().clone();
		}

		//---------------
		if (t == '^')
		{ // For exponent and exponentiation
			// a^g gives ln(a)*a^g times the chain factor; 5^x prints as ln(5)*5^x.
			if (isConst(n.children[0], deriv))
			{
				// if the first subtree is a constant; ex. 5^x
				tb.addByNode(n.children[0]);
				tb.addNodeByType(new Integer('l'));
				tb.addByNode(n);
				tb.addNodeByType(new Integer('*'));
				addToMsgString("Exponential Rule with Change of Base");
				chain(n.children[1], tb, deriv);
				if (hasVar(n.children[0]))
					addToMsgString(" (other variables constant)");
				dapplied = true;
				return (Node) tb.getTop().clone();
			}
			if (isConst(n.children[1], deriv))
			{
				// if the second subtree is a constant; ex. x^(k)
				if (((Integer) n.children[1].type).intValue() == 'd')	// For exponent of type "x^2"
				{
					// The number sits in the Double type of the 'd' node's only child.
					double exponentval = ((Double) n.children[1].children[0].type).doubleValue();
					if (exponentval == 0.0)
					{	// which corresponds to a constant
						addToMsgString("Derivative of constant is 0 (exponent 0)");
						tb.addNodeByType(new Double(0.0));
						tb.addNodeByType(new Integer('d'));
						dapplied = true;
						return (Node) tb.getTop().clone();
					}
					if (exponentval == 1.0)
					{	// which distributes to derivative of base
						addToMsgString("Exponent 1 removed; ");
						// Recurses so the base's own rule is applied in this same step, and its
						// message follows "Exponent 1 removed; ".
						tb.addByNode(derivator(n.children[0], deriv));
						dapplied = true;
						return (Node) tb.getTop().clone();
					}
					addToMsgString("Power Rule (positive exponent)");
					if (exponentval == 2.0)
					{
						// x^2 gives 2*x, and (x+1)^2 gives 2*(x+1)*Dx[x+1].
						tb.addNodeByType(new Double(2.0));
						tb.addNodeByType(new Integer('d'));
						tb.addByNode(n.children[0]);
						tb.addNodeByType(new Integer('*'));
						chain(n.children[0], tb, deriv);
						dapplied = true;
						return (Node) tb.getTop().clone();
					}
					// For 0<k<1 the new exponent k-1 is negative, so it is built as the negation
					// of |k-1|: x^0.5 gives 0.5*x^(-0.5).
					if (exponentval > 0.0 && exponentval < 1.0)
					{
						tb.addByNode(n.children[1]);
						tb.addByNode(n.children[0]);
						tb.addNodeByType(new Double(Math.abs(exponentval - 1.0)));
						tb.addNodeByType(new Integer('d'));
						tb.addNodeByType(new Integer('!'));
						tb.addNodeByType(new Integer('^'));
						tb.addNodeByType(new Integer('*'));
						chain(n.children[0], tb, deriv);
						dapplied = true;
						return (Node) tb.getTop().clone();
					}

					// Any other number k is kept as the coefficient and lowered by one in the
					// exponent: x^3 gives 3*x^2 and x^1.5 gives 1.5*x^0.5.
					tb.addByNode(n.children[1]);
					tb.addByNode(n.children[0]);
					tb.addNodeByType(new Double(exponentval - 1.0));
					tb.addNodeByType(new Integer('d'));
					tb.addNodeByType(new Integer('^'));
					tb.addNodeByType(new Integer('*'));
					chain(n.children[0], tb, deriv);
					dapplied = true;
					return (Node) tb.getTop().clone();
				}
				else
					if (((Integer) n.children[1].type).intValue() == '!'
							&& ((Integer) n.children[1].children[0].type).intValue() == 'd')
					{
						// For exponent of form "x^(-2)"
						double exponentval = ((Double) n.children[1].children[0].children[0].type).doubleValue() + 1.0;
						// A negated number -k becomes the exponent -(k+1), with the original -k
						// kept as the coefficient: x^(-2) gives -2*x^(-3).
						tb.addByNode(n.children[1]);
						tb.addByNode(n.children[0]);
						tb.addNodeByType(new Double(exponentval));
						tb.addNodeByType(new Integer('d'));
						tb.addNodeByType(new Integer('!'));
						tb.addNodeByType(new Integer('^'));
						tb.addNodeByType(new Integer('*'));
						addToMsgString("Power Rule (negative exponent)");
						chain(n.children[0], tb, deriv);
						dapplied = true;
						return (Node) tb.getTop().clone();
					}
					else
					{	// Otherwise, the exponent is some other constant expression
						// A constant expression k in the exponent is copied as it stands into
						// k*f^(k-1): x^y under Dx gives y*x^(y-1).
						tb.addByNode(n.children[1]);
						tb.addByNode(n.children[0]);
						tb.addByNode(n.children[1]);
						tb.addNodeByType(new Double(1.0));
						tb.addNodeByType(new Integer('d'));
						tb.addNodeByType(new Integer('-'));
						tb.addNodeByType(new Integer('^'));
						tb.addNodeByType(new Integer('*'));
						addToMsgString("Power Rule (constant expression in exponent");
						if (hasVar(n.children[1]))
							addToMsgString(" -- other variables constant");
						addToMsgString(")");
						chain(n.children[0], tb, deriv);
						dapplied = true;
						return (Node) tb.getTop().clone();
					}
			}
			// Base and exponent both depend on the variable: f^g gives
			// f^g*(g*Dx[f]/f+ln(f)*Dx[g]), with the D factor dropped where f or g is the variable
			// itself, so x^x prints as x^x*(x/x+ln(x)).
			addToMsgString("Logarithmic Differentiation");
			tb.addByNode(n);	// Push this node
			tb.addByNode(n.children[1]);
			nomsgchain(n.children[0], tb, deriv);
			tb.addByNode(n.children[0]);	// Push node 0
			tb.addNodeByType(new Integer('/'));
			tb.addByNode(n.children[0]);
			tb.addNodeByType(new Integer('l'));
			nomsgchain(n.children[1], tb, deriv);
			tb.addNodeByType(new Integer('+'));
			tb.addNodeByType(new Integer('*'));
			dapplied = true;
			return (Node) tb.getTop().clone();
		}
		// unknown node type: mark as error
		tb.addNodeByType(new Integer('X'));
		dapplied = true;
		return (Node) tb.getTop().clone();
	}

	//---------------
	
	public String evaluatef()
	{
		// Returns the printed tree for the field's current text, parsing and stepping it only when
		// dirty; an empty field returns an empty string and leaves dirty set. msgString is cleared
		// first, so a call that reuses the cached tree reports no rule name.
		msgString = "";
		if (dirty)
		{
			String userIn = super.getInput();
			if (userIn.length() == 0)
			{
				return "";
			}
			evaluate(userIn);
			dirty = false;
		}
		// Printed even when no parse ran, from the tree cached by an earlier call.
		String ans = evaluateTree((Node) parseReturn.clone());
		if (errorDetected)
		{
			// An 'X' printed anywhere in the tree discards the whole answer and its messages.
			msgString = "";
			return "";
		}
		return ans;
	}

	/**
	 * Marks the text as changed so the next evaluatef parses and steps it again, and clears any
	 * earlier error.
	 */
	public void setDirty()
	{
		dirty = true;
		errorDetected = false;
	}
}
