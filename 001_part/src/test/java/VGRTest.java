/*
 * Drives the VGR applet, which tracks vocabulary growth: after each counted word it plots the
 * running word count against the number of different words so far. Its report gives the totals and
 * the share of different words. F3 pressed on any of several components appends every plotted
 * point to the report as x;y lines. Other tests check Latin-1 files, reset and the idiom labels.
 */
import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;

import org.junit.After;
import org.junit.Test;

public class VGRTest extends AppletDriver
{
	VGR vgr;

	@After
	public void close() throws Exception
	{
		close(vgr);
	}

	static final String REPORT = "Total number of words:  5\nNumber of different words:  3\nPercentage of different words:  60.0000%";

	@Test
	public void processPlotsOnePointPerCountedWord() throws Exception
	{
		vgr = (VGR)start("VGR", 1);
		// Punctuation and the lone hyphen are not words, and case folds. So sol, lua, sol, mar,
		// lua give 5 words, 3 different, 60%.
		process(vgr.input_area, vgr.process_button, "Sol, lua; sol - mar. Lua!");

		assertEquals(REPORT, vgr.report_w_area.getText());
		// Each point is (words so far, different words so far); the repeated sol and lua leave the
		// second value unchanged.
		double[][] points = {{1, 1}, {2, 2}, {3, 2}, {4, 3}, {5, 3}};
		assertEquals(points.length, vgr.xyseries.getItemCount());
		for (int i = 0; i < points.length; i++) {
			assertEquals(points[i][0], vgr.xyseries.getX(i).doubleValue(), 0);
			assertEquals(points[i][1], vgr.xyseries.getY(i).doubleValue(), 0);
		}
		// The domain axis ends one past the last word count: 5 + 1 = 6.
		assertEquals(6, vgr.chart.getXYPlot().getDomainAxis().getUpperBound(), 0);
	}

	void pressF3(Component source) throws Exception
	{
		onSwing(() -> {
			// Clearing the area first shows that the key press, and not the earlier processing,
			// wrote the text checked afterwards.
			vgr.report_w_area.setText("");
			// redispatchEvent hands the KEY_PRESSED event to the source as if it had been typed
			// there.
			KeyboardFocusManager.getCurrentKeyboardFocusManager().redispatchEvent(source, new KeyEvent(source, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_F3, KeyEvent.CHAR_UNDEFINED));
		});
	}

	@Test
	public void f3WritesTheReportAndEveryPoint() throws Exception
	{
		vgr = (VGR)start("VGR", 1);
		process(vgr.input_area, vgr.process_button, "Sol, lua; sol - mar. Lua!");

		String written = REPORT + "\n\n1;1\n2;2\n3;2\n4;3\n5;3\n";
		// The same text must come from the input, the report and the idiom box, so F3 works
		// whichever of them receives the key event.
		for (Component source : new Component[] {vgr.input_area, vgr.report_w_area, vgr.locale_combobox}) {
			pressF3(source);
			assertEquals(written, vgr.report_w_area.getText());
		}
	}

	@Test
	public void openFileReadsItAsLatin1() throws Exception
	{
		vgr = (VGR)start("VGR", 1);
		open(vgr.load_button, vgr.file_chooser, "Irmão e irmã");
		assertEquals("Irmão e irmã", vgr.input_area.getText());
	}

	@Test
	public void resetEmptiesTheReportAndTheChart() throws Exception
	{
		vgr = (VGR)start("VGR", 1);
		press(vgr.process_button);
		press(vgr.reset_button);

		assertEquals("", vgr.input_area.getText());
		assertEquals(0, vgr.xyseries.getItemCount());
		assertEquals("Total number of words:  0\nNumber of different words:  0\nPercentage of different words:  0.0000%", vgr.report_w_area.getText());
	}

	@Test
	public void idiomChoosesTheLabels() throws Exception
	{
		vgr = (VGR)start("VGR", 0);
		assertEquals("Processar!", vgr.process_button.getText());
		assertEquals("Crescimento do Vocabulário", vgr.tab_pane.getTitleAt(1));
		assertEquals("número de palavras", vgr.chart.getXYPlot().getDomainAxis().getLabel());
		assertEquals("Idioma do texto: ", vgr.locale_label.getText());
		close(vgr);

		vgr = (VGR)start("VGR", 1);
		assertEquals("Open file!", vgr.load_button.getText());
		assertEquals("Report", vgr.tab_pane.getTitleAt(0));
		assertEquals("number of different words", vgr.chart.getXYPlot().getRangeAxis().getLabel());
		// The text idiom starts on Portuguese even with English labels.
		assertEquals("Portuguese", vgr.locale_combobox.getSelectedItem());
	}
}
