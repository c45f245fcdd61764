import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Component;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import geogebra.plugin.GgbAPI;

/**
 * Drives an applet the way a person does: started through the host stand-in as the README starts
 * it, its own buttons pressed on the Swing thread, and the process() they queue let run.
 */
public class AppletDriver
{
	static Throwable swing_failure;

	static {
		// Failures in work the Swing thread runs later reach no caller. This keeps the latest one
		// so press() can report it.
		Thread.setDefaultUncaughtExceptionHandler((thread, failure) -> swing_failure = failure);
	}

	public static Applet start(String applet, int idiom) throws Exception
	{
		// Idiom 0 brings up the Portuguese labels and 1 the English ones.
		return AppletViewer.start(new String[] {applet, "idiom=" + idiom});
	}

	public static void close(Applet applet) throws Exception
	{
		onSwing(() -> SwingUtilities.getWindowAncestor(applet).dispose());
	}

	public static void onSwing(Runnable task) throws Exception
	{
		SwingUtilities.invokeAndWait(task);
	}

	/** Presses the button, lets the work it queued run, and fails if the Swing thread threw. */
	public static void press(JButton button) throws Exception
	{
		// Cleared first, so a failure left by an earlier press or test is not blamed on this one.
		swing_failure = null;
		onSwing(button::doClick);
		// An empty task runs only after everything the click queued ahead of it, so the processing
		// has finished when this returns.
		onSwing(() -> {});
		if (swing_failure != null)
			throw new AssertionError("the Swing thread threw", swing_failure);
	}

	public static void process(JTextArea input, JButton process, String text) throws Exception
	{
		onSwing(() -> input.setText(text));
		press(process);
	}

	/** Presses "Open file!" and approves the chooser, once it shows, with text saved as ISO-8859-1. */
	public static void open(JButton load, JFileChooser chooser, String text) throws Exception
	{
		File file = File.createTempFile("text", ".txt");
		file.deleteOnExit();
		// The file is written as ISO-8859-1 so a read in any other charset would mangle the
		// accents the tests compare.
		Files.write(file.toPath(), text.getBytes(StandardCharsets.ISO_8859_1));
		// Queued rather than waited on: the chooser dialog is modal and would block the click
		// until something approves it.
		SwingUtilities.invokeLater(load::doClick);
		// Polls at most 200 times 50 ms, ten seconds in all.
		for (int wait = 0; !chooser.isShowing(); wait++) {
			if (wait == 200)
				throw new AssertionError("the file chooser did not show");
			Thread.sleep(50);
		}
		onSwing(() -> {
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		});
		// Lets the handling that approval starts finish before the input is checked.
		onSwing(() -> {});
	}

	/** Clicks the header of each table's column 1, as a person sorts it. */
	public static void sort(JTable... tables) throws Exception
	{
		for (JTable table : tables)
			onSwing(() -> table.getRowSorter().toggleSortOrder(1));
	}

	/** The model row whose column 0 holds the key. */
	public static int row(TableModel model, Object key)
	{
		for (int row = 0; row < model.getRowCount(); row++)
			if (model.getValueAt(row, 0).equals(key))
				return row;
		throw new AssertionError("no row " + key);
	}

	public static double number(TableModel model, Object key, int column)
	{
		return Double.parseDouble(model.getValueAt(row(model, key), column).toString());
	}

	/** Paints the bar that the table's renderer gives for a row into an image 100 pixels wide. */
	public static BufferedImage bar(JTable table, int row)
	{
		// Asks the renderer of column 1 directly, so the gauge can be painted off screen and read
		// pixel by pixel.
		Component cell = table.getCellRenderer(row, 1).getTableCellRendererComponent(table, table.getValueAt(row, 1), false, false, row, 1);
		cell.setSize(100, 10);
		BufferedImage image = new BufferedImage(100, 10, BufferedImage.TYPE_INT_RGB);
		cell.paint(image.getGraphics());
		return image;
	}

	public static void assertHas(String text, String part)
	{
		assertTrue(text, text.contains(part));
	}

	/** The GeoGebra point of that name stands at (x, y). */
	public static void assertPoint(GgbAPI ggb, String name, double x, double y)
	{
		assertTrue(name, ggb.exists(name));
		assertEquals(x, ggb.getXcoord(name), 1e-9);
		assertEquals(y, ggb.getYcoord(name), 1e-9);
	}

	/**
	 * The colour a painted gauge is expected to have, compared against single pixels of bar().
	 */
	public static final int BAR = new Color(255, 185, 120).getRGB();
}
