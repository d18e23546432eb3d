package unnamed;

import fir.math.parser.FunctionParser;

/**
 * Prints the parser's value of x^2 for x from 1.0 down to 0.1, then prints .1+.2.
 */
public class PTest {
    public static void main(String[] args) {
       FunctionParser parser = new FunctionParser("x^2");
       for(int i = 0; i < 10; i++){
               double x = 1.0-i/10.0;
               System.out.println(x + " = " + parser.getValue(x));
       }
       System.out.println(.1+.2);
    }
}
