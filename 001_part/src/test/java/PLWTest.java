/*
 * Drives the PLW applet, which counts words, ranks them by frequency and fits a straight line on
 * log-log axes. The tests check its reports, the scatter series xyseries, the two-point fitted
 * series flseries and the fit text in report_o_area. One text is built to follow frequency 12/rank
 * exactly. Others check ties, texts too small to fit, tokens without letters, Latin-1 files, reset
 * and the idiom labels.
 */
import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

public class PLWTest extends AppletDriver
{
	PLW plw;

	@After
	public void close() throws Exception
	{
		close(plw);
	}

	/**
	 * Each copy is followed by a space, so repeat("sol", 2) gives "sol sol " and concatenated
	 * calls keep the words apart.
	 */
	static String repeat(String word, int times)
	{
		return (word + " ").repeat(times);
	}

	@Test
	public void processFitsZipfsLawToTheWordFrequencies() throws Exception
	{
		plw = (PLW)start("PLW", 1);
		// frequency 12/rank: the points lie on log f = log 12 - log r
		process(plw.input_area, plw.process_button, repeat("sol", 12) + repeat("lua", 6) + repeat("mar", 4) + repeat("céu", 3));

		String report = plw.report_w_area.getText();
		assertHas(report, "Total number of words:  25");
		assertHas(report, "Number of different words: 4");
		assertHas(report, "Median of the number of letters per word: 3\n");
		// Every word has three letters, so the length table has a single row counting all 25.
		assertEquals(1, plw.report_w_model.getRowCount());
		assertEquals(25, number(plw.report_w_model, 3, 2), 0);
		assertEquals(12, number(plw.report_wf_model, "sol", 2), 0);
		// sol is 12/25 = 48%, and céu's 3 against the top count of 12 gives 25 in column 1.
		assertEquals(48.0, number(plw.report_wf_model, "sol", 3), 0);
		assertEquals(25.0, number(plw.report_wf_model, "céu", 1), 0);

		// There is one point per different word at (log10 rank, log10 frequency). The second is
		// lua at (log 2, log 6), and the fourth is céu at frequency 3.
		assertEquals(4, plw.xyseries.getItemCount());
		assertEquals(Math.log10(2), plw.xyseries.getX(1).doubleValue(), 1e-12);
		assertEquals(Math.log10(6), plw.xyseries.getY(1).doubleValue(), 1e-12);
		assertEquals(Math.log10(3), plw.xyseries.getY(3).doubleValue(), 1e-12);
		// The fitted line is stored as its two end points. With the points exactly on slope -1,
		// the fit gives a = 1 and b = 12.
		assertEquals(2, plw.flseries.getItemCount());
		assertEquals("log(frequency) = log(b) - a log(rank), with a = 1.0000 and b = 12.0000\n\n", plw.report_o_area.getText());
	}

	@Test
	public void tiedWordsTakeConsecutiveRanksAndTextsWithoutRepeatsOrWithOneWordStillPlot() throws Exception
	{
		plw = (PLW)start("PLW", 1);
		// Ranks here are consecutive, unlike Zipf's dense ranks. ab is 1 and the tied cd and ef
		// take 2 and 3, so the third point sits at (log 3, log 1 = 0).
		process(plw.input_area, plw.process_button, "ab ab cd ef");
		assertEquals(3, plw.xyseries.getItemCount());
		assertEquals(Math.log10(3), plw.xyseries.getX(2).doubleValue(), 1e-12);
		assertEquals(0.0, plw.xyseries.getY(2).doubleValue(), 0);

		process(plw.input_area, plw.process_button, "ab cd");
		assertEquals(2, plw.xyseries.getItemCount());

		// A single different word gives one point, no fitted line and no fit text.
		process(plw.input_area, plw.process_button, "sol sol");
		assertEquals(1, plw.xyseries.getItemCount());
		assertEquals(0, plw.flseries.getItemCount());
		assertEquals("", plw.report_o_area.getText());
	}

	@Test
	public void tokensWithoutLettersKeepTheShortest() throws Exception
	{
		plw = (PLW)start("PLW", 1);
		// αβγ is not counted as a word, which leaves o, sol, e and adeus; two of the four have one
		// letter, 50%.
		process(plw.input_area, plw.process_button, "o sol e αβγ adeus");
		assertHas(plw.report_w_area.getText(), "Shortest words (width 1 letter):\n   o\n   e\n");
		assertEquals(50.0, number(plw.report_w_model, 1, 3), 0);
	}

	@Test
	public void openFileReadsItAsLatin1() throws Exception
	{
		plw = (PLW)start("PLW", 1);
		open(plw.load_button, plw.file_chooser, "Coração de leão");
		assertEquals("Coração de leão", plw.input_area.getText());
	}

	@Test
	public void resetEmptiesTheReportsAndTheGraph() throws Exception
	{
		plw = (PLW)start("PLW", 1);
		press(plw.process_button);
		press(plw.reset_button);

		assertEquals("Total number of words:  0\n", plw.report_w_area.getText());
		assertEquals(0, plw.report_w_model.getRowCount());
		assertEquals(0, plw.report_wf_model.getRowCount());
		assertEquals(0, plw.xyseries.getItemCount());
		assertEquals(0, plw.flseries.getItemCount());
		// Reset also removes the plot's annotations.
		assertEquals(0, plw.chart.getXYPlot().getAnnotations().size());
		assertEquals("", plw.report_o_area.getText());
		sort(plw.report_w_table, plw.report_wf_table);
	}

	@Test
	public void idiomChoosesTheLabels() throws Exception
	{
		plw = (PLW)start("PLW", 0);
		assertEquals("Processar!", plw.process_button.getText());
		assertEquals("Gráfico (em escala logarítmica)", plw.tab_pane.getTitleAt(3));
		assertEquals("log(posição)", plw.chart.getXYPlot().getDomainAxis().getLabel());
		assertEquals("Palavra", plw.report_wf_table.getColumnName(0));
		// With a and b both one letter long, the longest words have width 1, which fixes the
		// wording checked.
		process(plw.input_area, plw.process_button, "a b");
		assertHas(plw.report_w_area.getText(), "Palavras mais longas (com 1 letra):");
		close(plw);

		plw = (PLW)start("PLW", 1);
		assertEquals("Reset!", plw.reset_button.getText());
		assertEquals("Graph (in logarithmic scale)", plw.tab_pane.getTitleAt(3));
		assertEquals("log(frequency)", plw.chart.getXYPlot().getRangeAxis().getLabel());
		assertEquals("Number of Letters per Word", plw.report_w_table.getColumnName(0));
		process(plw.input_area, plw.process_button, "a b");
		assertHas(plw.report_w_area.getText(), "Longest words (width 1 letter):");
	}
}
