/*
 * Contract for evaluating an expression: set its string, bind named variable values, then read the
 * result.
 */
package fir.math.parser;

/**
 * Provides the parser interface.
 *
 */
public interface CommonParser {
    void setExpressionString(String expression);

    String getExpressionString();

    void addVariable(String name, double value);

    Double getValue();
}
