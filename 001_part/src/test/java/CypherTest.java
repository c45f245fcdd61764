/*
 * Drives the Cypher applet through AppletDriver and checks what each action leaves in its widgets.
 * Processing folds accented letters, counts them into the letter table and report, and substitutes
 * each letter through the 26 key combo boxes. A preset fills those boxes, while a hand change
 * drops the preset and marks the changed key. Reset restores the starting state, and the idiom
 * parameter picks Portuguese (0) or English (1) labels. Each test starts its own applet and the
 * @After method disposes of its window, so the tests share no state.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.awt.Color;

import javax.swing.table.TableModel;

import org.junit.After;
import org.junit.Test;

public class CypherTest extends AppletDriver
{
	Cypher cypher;

	/**
	 * Runs after every test, passed or failed, so each applet's window is gone before the next
	 * test starts one.
	 */
	@After
	public void close() throws Exception
	{
		close(cypher);
	}

	@Test
	public void processFoldsCountsAndSubstitutesThroughTheKeys() throws Exception
	{
		cypher = (Cypher)start("Cypher", 1);
		process(cypher.input_area, cypher.process_button, "Ação é boas 1!");

		// accented letters fold to their base letter; keys still at "_" replace only A-Z
		assertEquals("ACAO E BOAS 1!", cypher.input_area.getText());
		assertEquals("____ _ ____ 1!", cypher.output_area.getText());
		// The nine letters are A three times, O twice, and C, E, B and S once each. Column 2 holds
		// the count and column 3 its share to four decimals (3/9 = 33.3333). Column 1 holds the
		// count relative to the largest, so A gives 100 and O two thirds of that.
		TableModel table = cypher.report_l_model;
		assertEquals(3, number(table, "A", 2), 0);
		assertEquals(33.3333, number(table, "A", 3), 0);
		assertEquals(100.0, number(table, "A", 1), 0);
		assertEquals(200.0 / 3, number(table, "O", 1), 1e-9);
		assertEquals(0, number(table, "K", 2), 0);
		String report = cypher.report_l_area.getText();
		assertHas(report, "Total number of letters: 9");
		// A, A, O, E, O, A are the six vowels: 6/9 = 66.6667%.
		assertHas(report, "Total number of vowels: 6    (66.6667%");
		assertHas(report, "Total number of consonants: 3    (33.3333%");
		// every key on "_" is two keys on one target
		assertEquals(cypher.warning_color, cypher.output_area.getBackground());

		// the leading letter's bar fills its cell, an absent letter's paints none
		assertEquals(BAR, bar(cypher.report_l_table, row(table, "A")).getRGB(99, 5));
		// O's 66.67 reaches the Gauge as roughly 6667 hundredths, so the bar fills 100 × 6667 /
		// 10000 = 66 pixels, 0 to 65; pixel 67 must stay unpainted.
		assertEquals(BAR, bar(cypher.report_l_table, row(table, "O")).getRGB(65, 5));
		assertNotEquals(BAR, bar(cypher.report_l_table, row(table, "O")).getRGB(67, 5));
		assertNotEquals(BAR, bar(cypher.report_l_table, row(table, "K")).getRGB(0, 5));
	}

	@Test
	public void presetFillsTheKeysAndAHandChangeMarksTheDifference() throws Exception
	{
		cypher = (Cypher)start("Cypher", 1);
		onSwing(() -> cypher.cypher_type.setSelectedItem("UNDERLINE ONLY"));
		for (int i = 0; i < 26; i++)
			assertEquals("_", cypher.l_cb[i].getSelectedItem());

		// Under ROT 13, A maps to N and Z wraps round to M, so HELLO becomes URYYB. No two keys
		// share a target, so the output stays white.
		onSwing(() -> cypher.cypher_type.setSelectedItem("ROT 13"));
		assertEquals("ROT 13", cypher.cypher_type.getSelectedItem());
		assertEquals("N", cypher.l_cb[0].getSelectedItem());
		assertEquals("M", cypher.l_cb[25].getSelectedItem());
		process(cypher.input_area, cypher.process_button, "Hello, World");
		assertEquals("URYYB, JBEYQ", cypher.output_area.getText());
		assertEquals(Color.WHITE, cypher.output_area.getBackground());

		// A by hand onto B, which O already takes
		onSwing(() -> cypher.l_cb[0].setSelectedItem("B"));
		// A key set by hand drops the preset back to index 0, and A's label is marked because its
		// key is no longer A.
		assertEquals(0, cypher.cypher_type.getSelectedIndex());
		assertEquals(cypher.mark_color, cypher.l_lb[0].getBackground());
		press(cypher.process_button);
		// O also maps to B under ROT 13 (O + 13 wraps to B), so two keys share a target and the
		// output turns warning_color.
		assertEquals(cypher.warning_color, cypher.output_area.getBackground());

		// a key on its own letter, or left on "_", differs from nothing
		onSwing(() -> {
			cypher.l_cb[0].setSelectedItem("A");
			cypher.l_cb[1].setSelectedItem("_");
		});
		assertEquals(Color.WHITE, cypher.l_lb[0].getBackground());
		assertEquals(Color.WHITE, cypher.l_lb[1].getBackground());
		// C keeps its ROT 13 key P, so its label stays marked.
		assertEquals(cypher.mark_color, cypher.l_lb[2].getBackground());
	}

	@Test
	public void openFileReadsItAsLatin1() throws Exception
	{
		cypher = (Cypher)start("Cypher", 1);
		// AppletDriver.open saves the text as ISO-8859-1, so ã, ç and ú come back unchanged only
		// if the applet decodes it the same way.
		open(cypher.load_button, cypher.file_chooser, "Pão de açúcar");
		assertEquals("Pão de açúcar", cypher.input_area.getText());
	}

	@Test
	public void resetEmptiesTheInputZeroesTheTableAndRestoresTheIdentity() throws Exception
	{
		cypher = (Cypher)start("Cypher", 1);
		onSwing(() -> cypher.cypher_type.setSelectedItem("ROT 13"));
		process(cypher.input_area, cypher.process_button, "Hello");
		// Processing first leaves nonzero counts and ROT 13 keys for reset to undo.
		press(cypher.reset_button);

		assertEquals("", cypher.input_area.getText());
		assertEquals("", cypher.output_area.getText());
		for (int row = 0; row < 26; row++) {
			assertEquals(0, number(cypher.report_l_model, cypher.letters[row], 2), 0);
			assertEquals(0, number(cypher.report_l_model, cypher.letters[row], 1), 0);
			// Each key returns to the index equal to its row, and no label stays marked.
			assertEquals(row, cypher.l_cb[row].getSelectedIndex());
			assertEquals(Color.WHITE, cypher.l_lb[row].getBackground());
		}
		assertEquals(0, cypher.cypher_type.getSelectedIndex());
		assertHas(cypher.report_l_area.getText(), "Total number of letters: 0");
	}

	@Test
	public void idiomChoosesTheLabels() throws Exception
	{
		cypher = (Cypher)start("Cypher", 0);
		assertEquals("Processar!", cypher.process_button.getText());
		assertEquals("Limpar!", cypher.reset_button.getText());
		assertEquals("Abrir arquivo!", cypher.load_button.getText());
		assertEquals("Distribuição das Frequências das Letras", cypher.tab_pane.getTitleAt(1));
		assertEquals("Letra", cypher.report_l_table.getColumnName(0));
		// The entries at index 2 and 3 read ROT  0 and ROT  1 in both idioms.
		assertEquals("ROT  0", cypher.cypher_type.getItemAt(2));
		close(cypher);

		cypher = (Cypher)start("Cypher", 1);
		assertEquals("Process!", cypher.process_button.getText());
		assertEquals("Reset!", cypher.reset_button.getText());
		assertEquals("Open file!", cypher.load_button.getText());
		assertEquals("Encoding/Decoding Keys", cypher.tab_pane.getTitleAt(0));
		assertEquals("Absolute Frequency", cypher.report_l_table.getColumnName(2));
		assertEquals("ROT  0", cypher.cypher_type.getItemAt(2));
		assertEquals("ROT  1", cypher.cypher_type.getItemAt(3));
	}
}
