package beispiel;

import prisara.shared.AButtonSet;

public class Zaehler extends AButtonSet {
	int n = 0;

	public Zaehler() {
		setName("n");
		setValueString("0");
		setRepeat();	// held down, + and - repeat after 500 ms, then every 200 ms
	}

	/**
	 * The prefix ++ and -- make the shown value the new n.
	 */
	protected void plusAction() { setValueString(String.valueOf(++n)); }
	protected void minusAction() { setValueString(String.valueOf(--n)); }
}
