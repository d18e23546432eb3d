package prisara.shared;

import java.awt.Button;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Timer;

/**
 * A Button that, held down, fires its action again after firstDelay ms and then every delay ms.
 * A firstDelay of 0 turns the repetition off.
 */
public class RepeatingButton extends Button {
	private Timer timer;

	public RepeatingButton(String label) {
		super(label);
		// The initial delay is 0 until setRepeat is called, so by default a press starts no
		// repetition.
		timer = new Timer(0, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Goes through processActionEvent, so listeners get an event just like a click,
				// with the current action command.
				processActionEvent(new ActionEvent(RepeatingButton.this, ActionEvent.ACTION_PERFORMED, getActionCommand()));
				}
			});
		addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				// Restarting makes every new press wait the full first delay again.
				if (timer.getInitialDelay() > 0)
					timer.restart();
				}
			public void mouseReleased(MouseEvent e) {
				timer.stop();
				}
			public void mouseExited(MouseEvent e) {
				// Leaving the button stops the repetition even while the mouse button stays down.
				timer.stop();
				}
			});
		}

	public void setRepeat(int firstDelay, int delay) {
		timer.setInitialDelay(firstDelay);
		timer.setDelay(delay);
		}
	}
