/*
 * Runs this Zipf through the same checks as 001_part's: the word report and tables, GeoGebra
 * points at (log10 dense rank, log10 frequency), tokens without letters, reset and the idiom
 * labels. It uses a different starting text and checks some different report lines.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

import geogebra.plugin.GgbAPI;

/** 002_part's own Zipf. */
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
		assertHas(report, "Total number of words:  8");
		assertHas(report, "Number of different words: 4");
		// Letters per word are sol 3 × 3, e 1 × 2, lua 3 × 2 and mar 3, which give 20 over 8
		// words, a mean of 2.5. The two e are the words of length 1.
		assertHas(report, "Mean of the number of letters per word: 2.5\n");
		assertEquals(2, number(zipf.report_w_model, 1, 2), 0);
		assertEquals(2, number(zipf.report_wf_model, "lua", 2), 0);

		GgbAPI ggb = zipf.ggbPanel.getGeoGebraAPI();
		assertEquals(4, ggb.getObjectNumber());
		assertPoint(ggb, "SOL", 0, Math.log10(3));
		assertPoint(ggb, "E", Math.log10(2), Math.log10(2));
		assertPoint(ggb, "MAR", Math.log10(3), 0);
		// The vertical view ends 10% above the largest log frequency, log10 3 from sol.
		assertEquals(1.1 * Math.log10(3), ggb.getCoordSystemRectangle().getMaxY(), 1e-6);
	}

	@Test
	public void tokensWithoutLettersKeepTheShortest() throws Exception
	{
		zipf = (Zipf)start("Zipf", 1);
		process(zipf.input_area, zipf.process_button, "o sol e αβγ adeus");
		assertHas(zipf.report_w_area.getText(), "Shortest words (width 1 letter):\n   o\n   e\n");
		assertEquals(50.0, number(zipf.report_w_model, 1, 3), 0);
	}

	@Test
	public void resetClearsTheReportsAndThePoints() throws Exception
	{
		zipf = (Zipf)start("Zipf", 1);
		press(zipf.process_button);
		// The starting text yields a point PÁTRIA, whose capitals keep the accent.
		assertTrue(zipf.ggbPanel.getGeoGebraAPI().exists("PÁTRIA"));
		press(zipf.reset_button);

		assertEquals(0, zipf.ggbPanel.getGeoGebraAPI().getObjectNumber());
		assertEquals("Total number of words:  0\n", zipf.report_w_area.getText());
		assertEquals(0, zipf.report_wf_model.getRowCount());
		sort(zipf.report_w_table, zipf.report_wf_table);
	}

	@Test
	public void idiomChoosesTheLabels() throws Exception
	{
		zipf = (Zipf)start("Zipf", 0);
		assertEquals("Limpar!", zipf.reset_button.getText());
		assertEquals("Relatório", zipf.tab_pane.getTitleAt(0));
		process(zipf.input_area, zipf.process_button, "a b");
		// For "a b" both words have one letter, so the longest-words line shows width 1.
		assertHas(zipf.report_w_area.getText(), "Palavras mais longas (com 1 letra):");
		close(zipf);

		zipf = (Zipf)start("Zipf", 1);
		assertEquals("Process!", zipf.process_button.getText());
		// Frequency 2 is the third tab, at index 2.
		assertEquals("Frequency 2", zipf.tab_pane.getTitleAt(2));
		process(zipf.input_area, zipf.process_button, "a b");
		assertHas(zipf.report_w_area.getText(), "Longest words (width 1 letter):");
	}
}
