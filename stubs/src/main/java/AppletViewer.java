/*
 * Stand-in for the browser's applet host (the Java plug-in or the JDK's appletviewer), which this
 * JDK no longer has. It does the host's part and no more: from "<AppletClass> name=value ..." it
 * creates the applet, answers getParameter from those pairs, calls init() and start(), and shows
 * the applet in a window that ends the program when closed.
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class AppletViewer implements AppletStub
{
	protected Map<String, String> parameters = new HashMap<String, String>();
	protected Applet applet;

	public static void main(String[] args) throws Exception
	{
		start(args);
	}

	/** Starts the applet named by args[0] on the Swing thread and returns it once it shows. */
	public static Applet start(String[] args) throws Exception
	{
		final AppletViewer viewer = new AppletViewer();
		for (int i = 1; i < args.length; i++) {
			int eq = args[i].indexOf('=');
			viewer.parameters.put(args[i].substring(0, eq), args[i].substring(eq + 1));
		}
		final Class<?> applet_class = Class.forName(args[0]);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				try {
					viewer.applet = (Applet)applet_class.getDeclaredConstructor().newInstance();
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
				viewer.applet.setStub(viewer);
				viewer.applet.init();
				viewer.applet.start();
				JFrame frame = new JFrame(applet_class.getName());
				frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				frame.add(viewer.applet);
				frame.setSize(760, 960);
				frame.setVisible(true);
			}
		});
		return viewer.applet;
	}

	public boolean isActive()
	{
		return true;
	}

	public URL getDocumentBase()
	{
		return null;
	}

	public URL getCodeBase()
	{
		return null;
	}

	public String getParameter(String name)
	{
		return parameters.get(name);
	}

	public AppletContext getAppletContext()
	{
		// Gives null, unlike a browser host, which supplies an AppletContext, so any applet call
		// through it throws NullPointerException.
		return null;
	}

	public void appletResize(int width, int height)
	{
	}
}
