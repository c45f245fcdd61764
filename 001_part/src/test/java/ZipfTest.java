/*
 * Drives the Zipf applet, which reports word counts and lengths. It plots each different word as a
 * GeoGebra point, named by the word in capitals, at (log10 dense rank, log10 frequency). The tests
 * read the points back through GgbAPI and also check the report tables, tokens without letters,
 * reset and the idiom labels.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.geom.Rectangle2D;

import org.junit.After;
import org.junit.Test;

import geogebra.plugin.GgbAPI;

public class ZipfTest extends AppletDriver
{
	Zipf zipf;

	@After
	public void close() throws Exception
	{
		close(zipf);
	}

	@Test
	public void processPlotsEveryWordAtItsDenseRank() throws Exception
	{
		zipf = (Zipf)start("Zipf", 1);
		process(zipf.input_area, zipf.process_button, "Sol, sol e sol. Lua e lua!\nMar.");

		String report = zipf.report_w_area.getText();
		// The words are sol three times, e and lua twice and mar once: 8 in all, 4 different, six
		// of them with three letters.
		assertHas(report, "Total number of words:  8");
		assertHas(report, "Number of different words: 4");
		assertHas(report, "Median of the number of letters per word: 3\n");
		assertEquals(6, number(zipf.report_w_model, 3, 2), 0);
		assertEquals(3, number(zipf.report_wf_model, "sol", 2), 0);
		// sol is 3/8 = 37.5% of the words.
		assertEquals(37.5, number(zipf.report_wf_model, "sol", 3), 0);

		// frequencies 3, 2, 2, 1 take the dense ranks 1, 2, 2, 3
		GgbAPI ggb = zipf.ggbPanel.getGeoGebraAPI();
		// There is one GeoGebra object per different word, so tied words share a position without
		// merging.
		assertEquals(4, ggb.getObjectNumber());
		assertPoint(ggb, "SOL", 0, Math.log10(3));
		assertPoint(ggb, "E", Math.log10(2), Math.log10(2));
		assertPoint(ggb, "LUA", Math.log10(2), Math.log10(2));
		assertPoint(ggb, "MAR", Math.log10(3), 0);

		// axes from -10% to 110% of the largest logarithms
		Rectangle2D view = ggb.getCoordSystemRectangle();
		// The largest logarithm on each axis is log10 3, from rank 3 and from sol's frequency of
		// 3.
		assertEquals(-0.1 * Math.log10(3), view.getMinX(), 1e-6);
		assertEquals(1.1 * Math.log10(3), view.getMaxX(), 1e-6);
	}

	@Test
	public void tokensWithoutLettersKeepTheShortest() throws Exception
	{
		zipf = (Zipf)start("Zipf", 1);
		// αβγ is not counted as a word, so o and e are the shortest and make up half of the four
		// words.
		process(zipf.input_area, zipf.process_button, "o sol e αβγ adeus");
		assertHas(zipf.report_w_area.getText(), "Shortest words (width 1 letter):\n   o\n   e\n");
		assertEquals(50.0, number(zipf.report_w_model, 1, 3), 0);
	}

	@Test
	public void resetClearsTheReportsAndThePoints() throws Exception
	{
		zipf = (Zipf)start("Zipf", 1);
		// Processing the applet's starting text creates a point BRASIL, so reset has objects to
		// delete.
		press(zipf.process_button);
		assertTrue(zipf.ggbPanel.getGeoGebraAPI().exists("BRASIL"));
		press(zipf.reset_button);

		assertFalse(zipf.ggbPanel.getGeoGebraAPI().exists("BRASIL"));
		assertEquals(0, zipf.ggbPanel.getGeoGebraAPI().getObjectNumber());
		assertEquals("Total number of words:  0\n", zipf.report_w_area.getText());
		assertEquals(0, zipf.report_w_model.getRowCount());
		assertEquals(0, zipf.report_wf_model.getRowCount());
		// Sorting the emptied tables must not throw.
		sort(zipf.report_w_table, zipf.report_wf_table);
	}

	@Test
	public void idiomChoosesTheLabels() throws Exception
	{
		zipf = (Zipf)start("Zipf", 0);
		assertEquals("Processar!", zipf.process_button.getText());
		assertEquals("Limpar!", zipf.reset_button.getText());
		assertEquals("Frequência 1", zipf.tab_pane.getTitleAt(1));
		assertEquals("Gráfico", zipf.tab_pane.getTitleAt(3));
		assertEquals("Palavra", zipf.report_wf_table.getColumnName(0));
		process(zipf.input_area, zipf.process_button, "a b");
		assertHas(zipf.report_w_area.getText(), "Palavras mais curtas (com 1 letra):");
		close(zipf);

		zipf = (Zipf)start("Zipf", 1);
		assertEquals("Process!", zipf.process_button.getText());
		assertEquals("Report", zipf.tab_pane.getTitleAt(0));
		// Unlike the other tabs, the graph tab keeps its Portuguese title under English.
		assertEquals("Gráfico", zipf.tab_pane.getTitleAt(3));
		assertEquals("Text idiom: ", zipf.locale_label.getText());
		process(zipf.input_area, zipf.process_button, "a b");
		assertHas(zipf.report_w_area.getText(), "Shortest words (width 1 letter):");
	}
}
