/*
 * Drives the LWS applet, which splits text into letters, digits, accents, punctuation signs, words
 * and sentences, and reports counts and statistics for each in its own table and text area. One
 * busy text checks the numbers end to end. Other tests check how the text idiom in locale_combobox
 * changes sentence splitting, and that tokens with no letters stay out of word and sentence
 * lengths. The rest check that a file is read as Latin-1, that reset empties or zeroes every
 * report, and that the idiom parameter picks the labels.
 */
import static org.junit.Assert.assertEquals;

import javax.swing.table.TableModel;

import org.junit.After;
import org.junit.Test;

public class LWSTest extends AppletDriver
{
	LWS lws;

	@After
	public void close() throws Exception
	{
		close(lws);
	}

	@Test
	public void processReportsLettersWordsAndSentences() throws Exception
	{
		lws = (LWS)start("LWS", 1);
		process(lws.input_area, lws.process_button, "Ana viu o sol. O céu é azul e lindo!\nTem 2   gatos... e 3 cães?");

		// Processing rewrites the input with each sentence on its own line and each run of spaces
		// collapsed to one.
		assertEquals("Ana viu o sol.\nO céu é azul e lindo!\nTem 2 gatos... e 3 cães?\n", lws.input_area.getText());

		// Case and accents fold, so the two in Ana, the one in azul, the one in gatos and the ã of
		// cães make five a. The 16 words hold 38 letters, 21 of them vowels: 21/38 = 55.2632%.
		assertEquals(5, number(lws.report_l_model, "a", 2), 0);
		assertHas(lws.report_l_area.getText(), "Total number of letters: 38");
		assertHas(lws.report_l_area.getText(), "Total number of vowels: 21    (55.2632%");
		// The digits 2 and 3 appear once each, so each is 50% of the digits.
		assertEquals(1, number(lws.report_d_model, "2", 2), 0);
		assertEquals(50.0, number(lws.report_d_model, "3", 3), 0);
		// é counts an acute accent, ã a tilde
		assertEquals(2, number(lws.report_a_model, "´", 2), 0);
		assertEquals(1, number(lws.report_a_model, "~", 2), 0);
		assertEquals(66.6667, number(lws.report_a_model, "´", 3), 0);
		assertHas(lws.report_a_area.getText(), "Total number of accents: 3");
		// the ellipsis is no three periods
		assertEquals(1, number(lws.report_p_model, ".", 2), 0);
		assertEquals(1, number(lws.report_p_model, "?", 2), 0);
		// The signs counted are the period after sol, the ! and the ?; the ellipsis is counted
		// separately, under report_o.
		assertHas(lws.report_p_area.getText(), "Total number of signs: 3");

		String sentences = lws.report_s_area.getText();
		// The sentences have 4, 6 and 6 words. Mean 16/3, median 6, population variance (1.7778 +
		// 0.4444 + 0.4444)/3 = 0.8889, and standard deviation its square root, 0.942809.
		assertHas(sentences, "Total number of sentences:  3");
		assertHas(sentences, "Mean of the number of words per sentence: 5.3333333");
		assertHas(sentences, "Median of the number of words per sentence: 6\n");
		assertHas(sentences, "Standard deviation of the number of words per sentence: 0.942809");
		assertHas(sentences, "Variance of the number of words per sentence: 0.8888889");
		assertHas(sentences, "Longest sentences (width 6 words):\n   O céu é azul e lindo!\n   Tem 2 gatos... e 3 cães?\n");
		assertHas(sentences, "Shortest sentences (width 4 words):\n   Ana viu o sol.\n");
		// Two of the three sentences have 6 words (66.6667%). Length 4 has one sentence against
		// the top count of two, so its column 1 gives 50.
		assertEquals(66.6667, number(lws.report_s_model, 6, 3), 0);
		assertEquals(50.0, number(lws.report_s_model, 4, 1), 0);

		String words = lws.report_w_area.getText();
		// Word length counts digits too: 38 letters plus the digits 2 and 3 give 40 over 16 words,
		// a mean of 2.5. O and o, and the two e, fold into one word each, which leaves 14
		// different.
		assertHas(words, "Total number of words:  16");
		assertHas(words, "Mean of the number of letters per word: 2.5\n");
		assertHas(words, "Median of the number of letters per word: 3\n");
		assertHas(words, "Variance of the number of letters per word: 2.125");
		assertHas(words, "Number of different words: 14");
		assertHas(words, "Longest words (width 5 letters):\n   lindo\n   gatos\n");
		assertHas(words, "Shortest words (width 1 letter):\n   o\n   é\n   e\n   2\n   3\n");
		TableModel lengths = lws.report_w_model;
		// Seven words have length 1 (o, O, é, e, e, 2, 3), and 7/16 = 43.75%.
		assertEquals(7, number(lengths, 1, 2), 0);
		assertEquals(43.75, number(lengths, 1, 3), 0);
		// o and e each occur twice, the top count, so e's column 1 is 100; ana occurs once, 1/16 =
		// 6.25%.
		assertEquals(2, number(lws.report_wf_model, "o", 2), 0);
		assertEquals(100.0, number(lws.report_wf_model, "e", 1), 0);
		assertEquals(6.25, number(lws.report_wf_model, "ana", 3), 0);

		// Blank spaces are counted on the rewritten text: 3 + 5 + 5 = 13 across its three lines.
		assertHas(lws.report_o_area.getText(), "Number of blank spaces:  13");
		assertHas(lws.report_o_area.getText(), "Number of ellipsis:  1");
	}

	@Test
	public void portugueseAbbreviationsEndNoSentence() throws Exception
	{
		lws = (LWS)start("LWS", 1);
		String text = "O Sr. Silva chegou cedo. A Dra. Ana saiu.";
		process(lws.input_area, lws.process_button, text);
		// With the Portuguese idiom, Sr. and Dra. are written out in full and end no sentence.
		// That gives sentences of 5 and 4 words, median 4.5.
		assertEquals("O Senhor Silva chegou cedo.\nA Doutora Ana saiu.\n", lws.input_area.getText());
		assertHas(lws.report_s_area.getText(), "Total number of sentences:  2");
		assertHas(lws.report_s_area.getText(), "Median of the number of words per sentence: 4.5");

		// In English the same periods end sentences, giving O Sr. / Silva chegou cedo. / A Dra. /
		// Ana saiu.
		onSwing(() -> lws.locale_combobox.setSelectedItem("English"));
		process(lws.input_area, lws.process_button, text);
		assertHas(lws.input_area.getText(), "O Sr.\n");
		assertHas(lws.report_s_area.getText(), "Total number of sentences:  4");
	}

	@Test
	public void tokensAndSentencesWithoutLettersKeepTheShortest() throws Exception
	{
		lws = (LWS)start("LWS", 1);
		process(lws.input_area, lws.process_button, "Eu vi o sol. Sim. —. Tchau e αβγ adeus.");
		// The sentence —. has no word, so it does not become the shortest at width 0. αβγ is left
		// out of the words, leaving Eu, vi, o, sol, Sim, Tchau, e and adeus: 22 letters over 8
		// words, a mean of 2.75.
		assertHas(lws.report_s_area.getText(), "Shortest sentences (width 1 word):\n   Sim.\n");
		assertHas(lws.report_w_area.getText(), "Mean of the number of letters per word: 2.75\n");
		assertHas(lws.report_w_area.getText(), "Shortest words (width 1 letter):\n   o\n   e\n");
	}

	@Test
	public void openFileReadsItAsLatin1() throws Exception
	{
		lws = (LWS)start("LWS", 1);
		open(lws.load_button, lws.file_chooser, "Água mole em pedra dura.");
		assertEquals("Água mole em pedra dura.", lws.input_area.getText());
	}

	@Test
	public void resetZeroesEveryReport() throws Exception
	{
		lws = (LWS)start("LWS", 1);
		// Processing runs on whatever text the applet starts with, so reset has reports to clear.
		press(lws.process_button);
		press(lws.reset_button);

		assertEquals("", lws.input_area.getText());
		assertEquals(0, number(lws.report_l_model, "a", 2), 0);
		assertEquals(0, number(lws.report_a_model, "´", 2), 0);
		assertEquals(0, number(lws.report_p_model, ",", 2), 0);
		// The letter, accent and sign tables keep their fixed rows at zero, while the sentence and
		// word tables lose every row.
		assertEquals(0, lws.report_s_model.getRowCount());
		assertEquals(0, lws.report_w_model.getRowCount());
		assertEquals(0, lws.report_wf_model.getRowCount());
		assertEquals("Total number of sentences:  0\n", lws.report_s_area.getText());
		assertEquals("Total number of words:  0\n", lws.report_w_area.getText());
		assertHas(lws.report_o_area.getText(), "Number of blank spaces:  0");
		// Sorting the emptied tables on column 1 must not throw; invokeAndWait passes on a failure
		// on the Swing thread as an exception.
		sort(lws.report_s_table, lws.report_w_table, lws.report_wf_table);
	}

	@Test
	public void idiomChoosesTheLabels() throws Exception
	{
		lws = (LWS)start("LWS", 0);
		assertEquals("Processar!", lws.process_button.getText());
		assertEquals("Períodos 1", lws.tab_pane.getTitleAt(4));
		assertEquals("Dígito", lws.report_d_table.getColumnName(0));
		assertEquals("Acento", lws.report_a_table.getColumnName(0));
		assertEquals("Sinal", lws.report_p_table.getColumnName(0));
		// Idiom 0 also starts the text idiom on Português.
		assertEquals("Português", lws.locale_combobox.getSelectedItem());
		process(lws.input_area, lws.process_button, "O sol.");
		assertHas(lws.report_a_area.getText(), "Total de acentos: 0");
		assertHas(lws.report_w_area.getText(), "Palavras mais curtas (com 1 letra):");
		close(lws);

		lws = (LWS)start("LWS", 1);
		assertEquals("Process!", lws.process_button.getText());
		assertEquals("Open file!", lws.load_button.getText());
		assertEquals("Sentences 1", lws.tab_pane.getTitleAt(4));
		assertEquals("Digit", lws.report_d_table.getColumnName(0));
		assertEquals("Accent", lws.report_a_table.getColumnName(0));
		assertEquals("Sign", lws.report_p_table.getColumnName(0));
		assertEquals("Text idiom: ", lws.locale_label.getText());
		// The English labels extend to the report text written after processing.
		process(lws.input_area, lws.process_button, "O sol.");
		assertHas(lws.report_a_area.getText(), "Total number of accents: 0");
		assertHas(lws.report_w_area.getText(), "Shortest words (width 1 letter):");
	}
}
