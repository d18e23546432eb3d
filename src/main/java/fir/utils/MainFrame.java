package fir.utils;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.Hashtable;

/**
 * Startet ein Applet als Programm: ein Frame mit dem Klassennamen als Titel, der das Applet
 * traegt. Argumente der Form name=value werden Applet-Parameter.
 */
public class MainFrame extends Frame implements AppletStub {
    private Hashtable params = new Hashtable();
    private boolean active = false;

    public MainFrame(final Applet applet, String[] args, int width, int height) {
        // The title is the applet's fully qualified class name.
        super(applet.getClass().getName());
        for (int i = 0; i < args.length; i++) {
            int eq = args[i].indexOf('=');
            // Arguments with no '=' or with '=' first are ignored; "a=b=c" maps a to "b=c", and a
            // repeated name keeps its last value.
            if (eq > 0)
                params.put(args[i].substring(0, eq), args[i].substring(eq + 1));
        }
        // Set before init, so getParameter already answers in init.
        applet.setStub(this);
        setLayout(new BorderLayout());
        add(applet, BorderLayout.CENTER);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                // Ends the whole JVM, including any other windows.
                active = false;
                applet.stop();
                applet.destroy();
                dispose();
                System.exit(0);
            }
        });
        // init and start run in the constructor's thread, before the frame is sized and shown.
        applet.init();
        applet.start();
        active = true;
        setSize(width, height);
        setVisible(true);
    }

    public boolean isActive() {
        return active;
    }

    // Standalone gibt es weder Dokument noch Codebasis noch Kontext.
    public URL getDocumentBase() {
        // An applet that calls these gets null in standalone mode.
        return null;
    }

    public URL getCodeBase() {
        return null;
    }

    public AppletContext getAppletContext() {
        return null;
    }

    public String getParameter(String name) {
        return (String) params.get(name);
    }

    public void appletResize(int width, int height) {
        // Der Frame behaelt seine Groesse.
    }
}
