/*
 * Recursive-descent parser with one method per precedence level: setExpressionString enters at
 * summe, which descends through produkt, vorzeichen, potenz and basis. These methods share text
 * and pos as the reading cursor and build a Knoten tree from the bottom up. getValue evaluates
 * that tree recursively. Variables are looked up in the shared table only at evaluation time, so
 * addVariable may come before or after parsing.
 */
package fir.math.parser;

import java.util.Hashtable;

/**
 * Parses an expression once into a tree, which getValue evaluates with the variables set so far.
 * Syntax: numbers, variables, e, pi, + - * / ^, signs, parentheses and the functions in
 * FUNKTIONEN, each with its argument in parentheses.
 */
public class SimpleParser implements CommonParser {
    /**
     * The index of a name here is the case number in funktion(int, double), so inserting a name
     * shifts every later function; arcsec at index 14 falls to the default case.
     */
    private static final String[] FUNKTIONEN = {"sqrt", "abs", "exp", "ln", "log", "sin", "cos",
        "tan", "cot", "sec", "csc", "arcsin", "arccos", "arctan", "arcsec"};

    private String expression = "";
    /**
     * Null until the first successful parse; getValue then yields NaN.
     */
    private Knoten wurzel;
    /**
     * Maps names to Double; a repeated addVariable replaces the value, and a tree parsed once sees
     * later changes.
     */
    private Hashtable variablen = new Hashtable();

    /** text and position while parsing */
    private String text;
    private int pos;

    public SimpleParser() {
    }

    public SimpleParser(String expression) {
        setExpressionString(expression);
    }

    /**
     * Knoten des Ausdrucksbaums: art is the operator, '!' for the sign, 'z' a number, 'v' a
     * variable, 'f' a function.
     */
    private class Knoten {
        /**
         * Set by the constructor; basis may turn a 'z' into a 'v' afterwards.
         */
        char art;
        double zahl;
        String name;
        int funktion;
        /**
         * rechts is null for signs and functions, and both are null for numbers and variables.
         */
        Knoten links, rechts;

        Knoten(char art, Knoten links, Knoten rechts) {
            this.art = art;
            this.links = links;
            this.rechts = rechts;
        }

        /**
         * Evaluates with plain double arithmetic, so 1/0 gives Infinity and ln(-1) gives NaN
         * rather than an exception.
         */
        double wert() {
            switch (art) {
                case 'z': return zahl;
                case 'v':
                    Double d = (Double) variablen.get(name);
                    // An unset variable yields NaN, which spreads through the rest of the result.
                    return d == null ? Double.NaN : d.doubleValue();
                case '!': return -links.wert();
                case '+': return links.wert() + rechts.wert();
                case '-': return links.wert() - rechts.wert();
                case '*': return links.wert() * rechts.wert();
                case '/': return links.wert() / rechts.wert();
                case '^': return Math.pow(links.wert(), rechts.wert());
                default: return funktion(funktion, links.wert());
            }
        }
    }

    private static double funktion(int f, double a) {
        switch (f) {
            case 0: return Math.sqrt(a);
            case 1: return Math.abs(a);
            case 2: return Math.exp(a);
            case 3: return Math.log(a);
            case 4: return Math.log10(a);
            case 5: return Math.sin(a);
            case 6: return Math.cos(a);
            case 7: return Math.tan(a);
            // cot, sec and csc are computed as reciprocals, e.g. csc(0) = 1/0, which is infinite.
            case 8: return 1 / Math.tan(a);
            case 9: return 1 / Math.cos(a);
            case 10: return 1 / Math.sin(a);
            case 11: return Math.asin(a);
            case 12: return Math.acos(a);
            case 13: return Math.atan(a);
            // arcsec(a) = arccos(1/a), e.g. arcsec(2) = arccos(0.5) ≈ 1.047.
            default: return Math.acos(1 / a);
        }
    }

    /**
     * Parses the expression; a malformed one throws IllegalArgumentException and the previous one
     * stays.
     */
    public void setExpressionString(String expression) {
        // Only text and pos change before parsing; wurzel and expression change after success, so
        // a thrown error leaves the old tree in use.
        text = expression;
        pos = 0;
        Knoten k = summe();
        // Only spaces may follow a complete sum; for "2 3", summe stops at '3' and this throws.
        if (naechstes() != 0)
            throw fehler("unexpected '" + text.charAt(pos) + "'");
        wurzel = k;
        this.expression = expression;
    }

    public String getExpressionString() {
        return expression;
    }

    public void addVariable(String name, double value) {
        variablen.put(name, new Double(value));
    }

    public Double getValue() {
        return new Double(wurzel == null ? Double.NaN : wurzel.wert());
    }

    /** Skips spaces and returns the next character, 0 at the end. */
    private char naechstes() {
        while (pos < text.length() && text.charAt(pos) == ' ')
            pos++;
        // Char 0 stands for the end of the input.
        return pos < text.length() ? text.charAt(pos) : 0;
    }

    private IllegalArgumentException fehler(String was) {
        return new IllegalArgumentException(was + " at position " + pos + " in \"" + text + "\"");
    }

    // + and -, from left to right
    private Knoten summe() {
        Knoten k = produkt();
        char c = naechstes();
        while (c == '+' || c == '-') {
            pos++;
            // Builds a left-leaning tree, so 1-2-3 is (1-2)-3 = -4; produkt does the same for *
            // and /.
            k = new Knoten(c, k, produkt());
            c = naechstes();
        }
        return k;
    }

    // * and /, from left to right
    private Knoten produkt() {
        Knoten k = vorzeichen();
        char c = naechstes();
        while (c == '*' || c == '/') {
            pos++;
            k = new Knoten(c, k, vorzeichen());
            c = naechstes();
        }
        return k;
    }

    // a sign binds weaker than ^: -x^2 is -(x^2)
    private Knoten vorzeichen() {
        char c = naechstes();
        if (c == '-' || c == '+') {
            pos++;
            Knoten k = vorzeichen();
            // Because produkt calls this, 2*-3 parses as 2*(-3), and --x becomes !(!x).
            return c == '-' ? new Knoten('!', k, null) : k;
        }
        return potenz();
    }

    // ^ from right to left
    private Knoten potenz() {
        Knoten k = basis();
        if (naechstes() == '^') {
            pos++;
            // The exponent comes from vorzeichen, which leads back here, so 2^3^2 = 2^(3^2) = 512
            // and 2^-1 = 0.5.
            k = new Knoten('^', k, vorzeichen());
        }
        return k;
    }

    private Knoten basis() {
        char c = naechstes();
        if (c == '(') {
            pos++;
            Knoten k = summe();
            klammerZu();
            return k;
        }
        int start = pos;
        if (Character.isDigit(c) || c == '.') {
            // Takes any run of digits and dots; a run like 1.2.3 is rejected by parseDouble below.
            while (pos < text.length() && (Character.isDigit(text.charAt(pos)) || text.charAt(pos) == '.'))
                pos++;
            // exponent, as Double.toString writes it: 1.0E-4
            if (pos + 1 < text.length() && (text.charAt(pos) == 'E' || text.charAt(pos) == 'e')) {
                // The exponent is consumed only when digits follow the optional sign; in "2ex",
                // pos stays at the e, which then counts as unexpected.
                int e = pos + 1;
                if (text.charAt(e) == '-' || text.charAt(e) == '+')
                    e++;
                if (e < text.length() && Character.isDigit(text.charAt(e))) {
                    pos = e;
                    while (pos < text.length() && Character.isDigit(text.charAt(pos)))
                        pos++;
                }
            }
            Knoten k = new Knoten('z', null, null);
            try {
                k.zahl = Double.parseDouble(text.substring(start, pos));
            } catch (NumberFormatException ex) {
                // Moves pos back so the message points at the number's start.
                pos = start;
                throw fehler("malformed number");
            }
            return k;
        }
        if (Character.isLetter(c)) {
            // A name starts with a letter and may hold digits, so x2 is one variable.
            while (pos < text.length() && Character.isLetterOrDigit(text.charAt(pos)))
                pos++;
            String name = text.substring(start, pos);
            // A name followed by '(' must be in FUNKTIONEN; "sin x" instead yields a variable
            // named sin and then fails at x.
            if (naechstes() == '(') {
                for (int i = 0; i < FUNKTIONEN.length; i++)
                    if (FUNKTIONEN[i].equals(name)) {
                        pos++;
                        Knoten k = new Knoten('f', summe(), null);
                        k.funktion = i;
                        klammerZu();
                        return k;
                    }
                pos = start;
                throw fehler("unknown function " + name);
            }
            Knoten k = new Knoten('z', null, null);
            // e and pi are constants only when no '(' follows.
            if (name.equals("e"))
                k.zahl = Math.E;
            else if (name.equals("pi"))
                k.zahl = Math.PI;
            else {
                k.art = 'v';
                k.name = name;
            }
            return k;
        }
        throw fehler(c == 0 ? "unexpected end" : "unexpected '" + c + "'");
    }

    private void klammerZu() {
        if (naechstes() != ')')
            throw fehler("')' expected");
        pos++;
    }
}
