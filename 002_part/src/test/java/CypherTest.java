/*
 * Checks this Cypher through the same AppletDriver steps as 001_part's test: folding and counting
 * on process, presets and hand changes of the keys, reset, and the idiom labels. Because its keys
 * start on the identity, processed text comes out the same as the folded input.
 */
import static org.junit.Assert.assertEquals;

import java.awt.Color;

import org.junit.After;
import org.junit.Test;

/** 002_part's own Cypher: keys start as the identity, no file button and no UNDERLINE ONLY. */
public class CypherTest extends AppletDriver
{
	Cypher cypher;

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

		assertEquals("ACAO E BOAS 1!", cypher.input_area.getText());
		// With identity keys the output equals the folded input. No two keys share a target, so
		// the background stays white.
		assertEquals("ACAO E BOAS 1!", cypher.output_area.getText());
		assertEquals(Color.WHITE, cypher.output_area.getBackground());
		// The counts match any run on this text: 3 A out of 9 letters is 33.3333%, and O's 2
		// against A's 3 gives 66.67 in column 1.
		assertEquals(3, number(cypher.report_l_model, "A", 2), 0);
		assertEquals(33.3333, number(cypher.report_l_model, "A", 3), 0);
		assertEquals(200.0 / 3, number(cypher.report_l_model, "O", 1), 1e-9);
		assertHas(cypher.report_l_area.getText(), "Total number of vowels: 6    (66.6667%");
		// A's bar, at 100, fills the cell to its last pixel.
		assertEquals(BAR, bar(cypher.report_l_table, row(cypher.report_l_model, "A")).getRGB(99, 5));
	}

	@Test
	public void presetFillsTheKeysAndAHandChangeMarksTheDifference() throws Exception
	{
		cypher = (Cypher)start("Cypher", 1);
		// The list holds 29 presets with REVERSE at index 27, and each ROT entry sits one place
		// earlier than in 001_part.
		assertEquals(29, cypher.cypher_type.getItemCount());
		assertEquals("REVERSE", cypher.cypher_type.getItemAt(27));
		onSwing(() -> cypher.cypher_type.setSelectedItem("ROT 13"));
		assertEquals("ROT 13", cypher.cypher_type.getSelectedItem());
		process(cypher.input_area, cypher.process_button, "Hello, World");
		assertEquals("URYYB, JBEYQ", cypher.output_area.getText());
		assertEquals(Color.WHITE, cypher.output_area.getBackground());

		onSwing(() -> cypher.l_cb[0].setSelectedItem("B"));
		// A key set by hand drops the preset to index 0 and marks A. O's ROT 13 key is also B, so
		// processing turns the output warning_color.
		assertEquals(0, cypher.cypher_type.getSelectedIndex());
		assertEquals(cypher.mark_color, cypher.l_lb[0].getBackground());
		press(cypher.process_button);
		assertEquals(cypher.warning_color, cypher.output_area.getBackground());
	}

	@Test
	public void resetEmptiesTheInputZeroesTheTableAndRestoresTheIdentity() throws Exception
	{
		cypher = (Cypher)start("Cypher", 1);
		// Reset must bring every key back to its own row's index whichever preset was chosen, here
		// DOUBLE.
		onSwing(() -> cypher.cypher_type.setSelectedItem("DOUBLE"));
		process(cypher.input_area, cypher.process_button, "Hello");
		press(cypher.reset_button);

		assertEquals("", cypher.input_area.getText());
		assertEquals("", cypher.output_area.getText());
		for (int row = 0; row < 26; row++) {
			assertEquals(0, number(cypher.report_l_model, cypher.letters[row], 2), 0);
			assertEquals(row, cypher.l_cb[row].getSelectedIndex());
			assertEquals(Color.WHITE, cypher.l_lb[row].getBackground());
		}
		assertEquals(0, cypher.cypher_type.getSelectedIndex());
	}

	@Test
	public void idiomChoosesTheLabels() throws Exception
	{
		cypher = (Cypher)start("Cypher", 0);
		assertEquals("Processar!", cypher.process_button.getText());
		assertEquals("Chaves de Codificação/Decodificação", cypher.tab_pane.getTitleAt(0));
		assertEquals("Frequência Relativa", cypher.report_l_table.getColumnName(3));
		// Preset names follow the idiom too: REVERSA in Portuguese, REVERSE in English.
		assertEquals("REVERSA", cypher.cypher_type.getItemAt(27));
		close(cypher);

		cypher = (Cypher)start("Cypher", 1);
		assertEquals("Reset!", cypher.reset_button.getText());
		assertEquals("Letters Frequencies Distribution", cypher.tab_pane.getTitleAt(1));
		assertEquals("ROT  0", cypher.cypher_type.getItemAt(1));
		assertEquals("ROT  1", cypher.cypher_type.getItemAt(2));
	}
}
