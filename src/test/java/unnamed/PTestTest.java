/*
 * Captures standard output while PTest.main runs, then checks every "x = y" line it printed: there
 * must be ten, x must step down from 1.0 by tenths, and y must equal x squared within 1e-12.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class PTestTest {
	@Test
	public void printsXAndXSquaredFromOneDownToATenth() {
		PrintStream old = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// Autoflush pushes each println into the buffer, and the finally block restores System.out
		// even if main throws.
		System.setOut(new PrintStream(buf, true));
		try {
			PTest.main(new String[0]);
		} finally {
			System.setOut(old);
		}
		int i = 0;
		for (String line : buf.toString().split("\\R")) {
			if (line.startsWith("(") || !line.contains(" = "))
				continue;	// Logger's debug line and the closing 0.1+0.2 line
			String[] xy = line.split(" = ");
			double x = Double.parseDouble(xy[0]);
			// With i = 3 the expected x is 1.0 - 0.3 = 0.7, and its partner value must be 0.49.
			assertEquals(line, 1.0 - i / 10.0, x, 1e-12);
			assertEquals(line, x * x, Double.parseDouble(xy[1]), 1e-12);
			i++;
		}
		assertEquals(10, i);
	}
}
