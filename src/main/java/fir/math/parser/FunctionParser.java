package fir.math.parser;

import fir.math.Function;
import fir.utils.Logger;

/**
 * The parser of expressions
 *
 */
public class FunctionParser extends Function {
    /**
	 * reference to Parser object  
	 */
    private SimpleParser myParser;

	/**
	 * cache for expression string
	 */
	private String cachedFunction = "";

    /**
	 * Returns f(x) for the passed x
	 *
	 * @param value x
	 */
    public double getValue(double value) {
        // The variable "x" is overwritten on every call, so the last value passed is what a later
        // evaluation sees.
        myParser.addVariable("x", value);
        return myParser.getValue();
    }

	/**
	 * Adds variable into the name list
	 */
	public void addVariable(String name, double value) {
        myParser.addVariable(name, value);
    }

    /**
	 * Puts string into the parser
	 *
	 * @param function algorithm of function
	 */
    public void setExpressionString(String function) {
    	// checking if the newly set algorithm is the same as the cached one
		if (!function.equals(cachedFunction)) {
			Logger.debugMsg(this.toString(), "Parsing " + function + " ...");
			myParser.setExpressionString(function);
			cachedFunction = function;
        	// setChanged must come before notifyObservers, or observers are not told.
        	setChanged();
		    notifyObservers();
        }
    }

    public String getExpressionString() {
        return cachedFunction;
    }

    /**
	 * Initializes parser
	 *
	 * @param function algorithm of function
	 */
    private final void initParser(String function) {
        myParser = new SimpleParser(function);
        // cachedFunction starts empty, so a non-empty function is parsed a second time here and
        // observers are notified.
        setExpressionString(function);
    }

    /**
	 * FunctionParser CONSTRUCTOR
	 *
	 * @param function algorithm of function
	 */
    public FunctionParser(String function) {
        initParser(function);
    }

	/**
	 * FunctionParser CONSTRUCTOR, using the identity function "x"
	 */
    public FunctionParser() {
        initParser("x");
    }
}
