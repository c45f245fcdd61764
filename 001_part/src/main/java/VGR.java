/*
 * Measures vocabulary growth in a text. It splits the input into word segments, keeps running
 * counts of total and distinct words, and adds a chart point after each counted word, then writes
 * a short report. init builds the panels, chart and key listener, and chooses the interface
 * strings by the integer applet parameter "idiom". actionPerformed either loads a file into the
 * input area or disables the controls and queues process(). process() resets and then refills the
 * shared counters, the lowercase word set and the chart series, and the F3 listener later reads
 * those back into the report area.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.geom.Ellipse2D;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.BreakIterator;
import java.util.HashSet;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;
import org.jfree.ui.RectangleInsets;

public class VGR extends JApplet implements ActionListener
{
	/**
	 * Index into every two-element *_trans array: 0 selects the Portuguese strings and 1 the
	 * English ones. init overwrites it from the "idiom" parameter.
	 */
	protected int language = 1;
	
	/**
	 * Extra pixels added to the report area's preferred width beyond the input area's 687.
	 */
	protected int extra_space = 20;
	
	protected JButton load_button;
	protected JFileChooser file_chooser;
	protected JTextArea input_area;
	protected JButton process_button;
	protected JButton reset_button;
	protected JLabel locale_label;
	protected JComboBox locale_combobox;
	
	protected JTabbedPane tab_pane;
	
	protected Locale locale;
	protected java.text.BreakIterator bis;
	/**
	 * Characters whose lowercase code is at or above this value are printed to standard output as
	 * unexpected instead of being checked as letters; the value also appears in the ignored-words
	 * warning.
	 */
	protected int capacity = 255;
	/**
	 * Totals from the last process() run, which the F3 listener reads again.
	 */
	protected int report_number_of_words;
	protected int report_number_of_different_words;
	protected int number_of_ignored_words;
	/**
	 * Number of decimal places that d2p and r2p round and pad percentages to.
	 */
	protected int precision = 4;
	/**
	 * Distinct lowercased word segments from the current process() run; its size becomes the
	 * distinct-word count of each chart point.
	 */
	HashSet report_l_set = new HashSet();
	protected JTextArea report_w_area;
	
	protected String[] load_trans = {"Abrir arquivo!", "Open file!"};
	protected String[] locale_label_trans = {"Idioma do texto: ", "Text idiom: "};
	protected String[][] locale_combobox_trans = {{"Português", "Inglês", "Espanhol", "Francês", "Alemão"}, {"Portuguese", "English", "Spanish", "French", "German"}};
	/**
	 * Combo-box labels for each text locale, indexed by language. init adds them and process()
	 * matches the selected label back to a Locale, so both sides read the same entry.
	 */
	protected String[] locale_pt_trans = {"Português", "Portuguese"};
	protected String[] locale_en_trans = {"Inglês", "English"};
	protected String[] locale_es_trans = {"Espanhol", "Spanish"};
	protected String[] locale_fr_trans = {"Francês", "French"};
	protected String[] locale_de_trans = {"Alemão", "German"};
	protected String[] process_trans = {"Processar!", "Process!"};
	protected String[] reset_trans = {"Limpar!", "Reset!"};
	protected String[] letters_trans = {"Letras", "Letters"};
	protected String[] words_trans = {"Palavras", "Words"};
	protected String[] wait_trans = {"Aguarde...", "Wait..."};
	protected String[] and_trans = {"e", "and"};
	protected String[] report_w_ns_trans = {"Total de palavras:", "Total number of words: "};
	protected String[] report_wf_dw_trans = {"Número de palavras diferentes: ", "Number of different words: "};
	protected String[] report_vgr_trans = {"Percentual de palavras diferentes: ", "Percentage of different words: "};
	protected String[] report_w_wa_trans = {"Advertência:", "Warning:"};
	protected String[] report_w_s1_trans = {"palavra com mais do que", "word with more than"};
	protected String[] report_w_s2_trans = {"caracteres será ignorada na construção da guias (aba) \"Palavras 2\"!", "characters will be ignored in the constructon of the tab \"Words 2\"!"};
	protected String[] report_w_p1_trans = {"palavras com mais do que", "words with more than"};
	protected String[] report_w_p2_trans = {"caracteres serão ignoradas na construção da guia (aba) \"Palavras 2\"!", "characters will be ignored in the constructon of the tab \"Words 2\"!"};
	protected String[] report_w_rp_trans = {"Relatório", "Report"};
	protected String[] vgr_trans = {"Crescimento do Vocabulário", "Vocabulary Growth"};
	protected String[] vgr_xaxis_trans = {"número de palavras", "number of words"};
	protected String[] vgr_yaxis_trans = {"número de palavras diferentes", "number of different words"};
	
	/**
	 * Chart on the Vocabulary Growth tab; process() reads its plot again to rescale the axes.
	 */
	protected JFreeChart chart;
	protected XYSeries xyseries;
	/**
	 * Holds only xyseries, which is series 0 for the renderer settings in init.
	 */
	protected XYSeriesCollection xyseriescollection;

	@Override
	public void init(){
		super.init();
		// Must run before any JLabel is created so that the locale label picks up the plain font.
		UIManager.put("Label.font",UIManager.getFont("Label.font").deriveFont(Font.PLAIN));
		// Integer.valueOf throws NumberFormatException if the parameter is absent or not a number,
		// and any value other than 0 or 1 overruns the translation arrays below.
		language = Integer.valueOf(getParameter("idiom"));
		
		JPanel jp = new JPanel();
		getContentPane().add(jp);
		jp.setBorder(BorderFactory.createEtchedBorder());
		
		GridBagLayout gbl = new GridBagLayout();
		jp.setLayout(gbl);
		
		JPanel g1_flow_jp = new JPanel();
		g1_flow_jp.setLayout(new GridLayout(1, 1));
		
		JPanel flow_jp = new JPanel();
		flow_jp.setLayout(new FlowLayout(FlowLayout.CENTER));
		
		load_button = new JButton(load_trans[language]);
		load_button.addActionListener(this);
		flow_jp.add(load_button);
		
		g1_flow_jp.add(flow_jp);
		
		GridBagConstraints gbc = new GridBagConstraints();
		// Each row uses REMAINDER width so the four children stack vertically. Their weighty
		// values 0.5, 7, 0.5 and 15 split any extra height, giving most of it to the tabs and the
		// input area.
		gbc.fill = GridBagConstraints.BOTH;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.weightx = 1.0;
		gbc.weighty = 0.5;
		gbl.setConstraints(g1_flow_jp, gbc);
		jp.add(g1_flow_jp);
		
		file_chooser = new JFileChooser();
		
		input_area = new JTextArea();
		JScrollPane input_area_sp = new JScrollPane(input_area);
		input_area_sp.setPreferredSize(new Dimension(687, 300));
		
		gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.BOTH;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.weightx = 1.0;
		gbc.weighty = 7.0;
		gbl.setConstraints(input_area_sp, gbc);
		jp.add(input_area_sp);
		
		// Sample text shown on start, so Process works without loading a file.
		input_area.setText("Ouviram do Ipiranga as margens plácidas\n"
				+ "De um povo heróico o brado retumbante,\n"
				+ "E o sol da Liberdade, em raios fúlgidos,\n"
				+ "Brilhou no céu da Pátria nesse instante."
				+ "\n\nSe o penhor dessa igualdade\n"
				+ "Conseguimos conquistar com braço forte,\n"
				+ "Em teu seio, ó Liberdade,\n"
				+ "Desafia o nosso peito a própria morte!"
				+ "\n\nÓ Pátria amada,\n"
				+ "Idolatrada,\n"
				+ "Salve! Salve!"
				+ "\n\nBrasil, um sonho intenso, um raio vívido,\n"
				+ "De amor e de esperança à terra desce,\n"
				+ "Se em teu formoso céu, risonho e límpido,\n"
				+ "A imagem do Cruzeiro resplandece."
				+ "\n\nGigante pela própria natureza,\n"
				+ "És belo, és forte, impávido colosso,\n"
				+ "E o teu futuro espelha essa grandeza."
				+ "\n\nTerra adorada\n"
				+ "Entre outras mil\n"
				+ "És tu, Brasil,\n"
				+ "Ó Pátria amada!"
				+ "\n\nDos filhos deste solo\n"
				+ "És mãe gentil,\n"
				+ "Pátria amada,\n"
				+ "Brasil!"
				+ "\n\nDeitado eternamente em berço esplêndido,\n"
				+ "Ao som do mar e à luz do céu profundo,\n"
				+ "Fulguras, ó Brasil, florão da América,\n"
				+ "Iluminado ao sol do Novo Mundo!"
				+ "\n\nDo que a terra mais garrida\n"
				+ "Teus risonhos, lindos campos têm mais flores,\n"
				+ "\"Nossos bosques têm mais vida\",\n"
				+ "\"Nossa vida\" no teu seio \"mais amores\"."
				+ "\n\nÓ Pátria amada,\n"
				+ "Idolatrada,\n"
				+ "Salve! Salve!"
				+ "\n\nBrasil, de amor eterno seja símbolo\n"
				+ "O lábaro que ostentas estrelado,\n"
				+ "E diga o verde-louro dessa flâmula\n"
				+ "- Paz no futuro e glória no passado."
				+ "\n\nMas se ergues da justiça a clava forte,\n"
				+ "Verás que um filho teu não foge à luta,\n"
				+ "Nem teme, quem te adora, a própria morte."
				+ "\n\nTerra adorada\n"
				+ "Entre outras mil\n"
				+ "És tu, Brasil,\n"
				+ "Ó Pátria amada!"
				+ "\n\nDos filhos deste solo\n"
				+ "És mãe gentil,\n"
				+ "Pátria amada,\n"
				+ "Brasil!");
		
		JPanel g3_flow_jp = new JPanel();
		g3_flow_jp.setLayout(new GridLayout(1, 3));
		
		JPanel g3_flow_1_flow_jp = new JPanel();
		g3_flow_1_flow_jp.setLayout(new FlowLayout(FlowLayout.LEFT));
		
		reset_button = new JButton(reset_trans[language]);
		reset_button.addActionListener(this);
		g3_flow_1_flow_jp.add(reset_button);
		
		JPanel g3_flow_2_flow_jp = new JPanel();
		g3_flow_2_flow_jp.setLayout(new FlowLayout(FlowLayout.CENTER));
		
		process_button = new JButton(process_trans[language]);
		process_button.addActionListener(this);
		g3_flow_2_flow_jp.add(process_button);
		
		JPanel g3_flow_3_flow_jp = new JPanel();
		g3_flow_3_flow_jp.setLayout(new FlowLayout(FlowLayout.RIGHT));
		
		JPanel locale_jp = new JPanel();
		locale_jp.setLayout(new GridLayout(1, 2));
		
		locale_label = new JLabel(locale_label_trans[language]);
		
		locale_jp.add(locale_label);
		
		locale_combobox = new JComboBox();
        // An item is added only for locales whose string is exactly one of these five language
        // codes, so the list holds at most five entries, in the order BreakIterator reports them.
        // If none match, the combo box is empty and process() throws a NullPointerException on the
        // null selection.
        Locale[] locales = java.text.BreakIterator.getAvailableLocales();
        for(int x = 0; x < locales.length; x++) {
        	if(locales[x].toString().compareTo("pt") == 0){
        		locale_combobox.addItem(locale_pt_trans[this.language]);
        	}
        	if(locales[x].toString().compareTo("en") == 0){
        		locale_combobox.addItem(locale_en_trans[this.language]);
        	}
        	if(locales[x].toString().compareTo("es") == 0){
        		locale_combobox.addItem(locale_es_trans[this.language]);
        	}
        	if(locales[x].toString().compareTo("fr") == 0){
        		locale_combobox.addItem(locale_fr_trans[this.language]);
        	}
        	if(locales[x].toString().compareTo("de") == 0){
        		locale_combobox.addItem(locale_de_trans[this.language]);
        	}
		}
		
		// Preselects Portuguese, matching the initial locale field. If that entry was not added,
		// the selection stays on whatever the combo box already holds.
		locale_combobox.setSelectedItem(locale_pt_trans[language]);
		locale_jp.add(locale_combobox);
		
		g3_flow_3_flow_jp.add(locale_jp);
		
		g3_flow_jp.add(g3_flow_1_flow_jp);
		g3_flow_jp.add(g3_flow_2_flow_jp);
		g3_flow_jp.add(g3_flow_3_flow_jp);
		
		gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.BOTH;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.weightx = 1.0;
		gbc.weighty = 0.5;
		gbl.setConstraints(g3_flow_jp, gbc);
		jp.add(g3_flow_jp);
		
		tab_pane = new JTabbedPane();
		
		JPanel w_jp = new JPanel();
		tab_pane.addTab(report_w_rp_trans[this.language], w_jp);
		
		JPanel vg_jp = new JPanel();
		tab_pane.addTab(vgr_trans[language], vg_jp);
		
		tab_pane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
		
		// Opens on the Vocabulary Growth tab rather than on the report.
		tab_pane.setSelectedIndex(1);
		
		gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.BOTH;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.weightx = 1.0;
		gbc.weighty = 15.0;
		gbl.setConstraints(tab_pane, gbc);
		jp.add(tab_pane);
		
		report_number_of_words = 0;
		number_of_ignored_words = 0;
		
		report_w_area = new JTextArea();
		JScrollPane report_w_area_sp = new JScrollPane(report_w_area);
		report_w_area_sp.setPreferredSize(new Dimension(687+extra_space, 509));
		report_w_area_sp.setAlignmentX(Component.CENTER_ALIGNMENT);
		report_w_area_sp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		report_w_area_sp.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		
		w_jp.add(report_w_area_sp);
		
		// Matches the preselected combo entry; process() sets it again on every run.
		locale = new Locale("pt");
		
		// Unnamed series that sorts by x and allows duplicate x values; process() clears and
		// refills it.
		xyseries = new XYSeries("", true, true);
		xyseriescollection = new XYSeriesCollection();
	    xyseriescollection.addSeries(xyseries);
		chart = ChartFactory.createXYLineChart("", vgr_xaxis_trans[language], vgr_yaxis_trans[language], xyseriescollection, PlotOrientation.VERTICAL, false, false, false);
	    chart.setPadding(new RectangleInsets(0, 0, 0, 10));
	    ChartPanel chartpanel = new ChartPanel(chart);
	    chartpanel.setPreferredSize(new Dimension(500, 500));
	    chartpanel.setMouseZoomable(true);
	    chartpanel.setVerticalAxisTrace(false);
	    chartpanel.setHorizontalAxisTrace(false);
	    XYPlot xyplot = (XYPlot)chart.getPlot();
	    XYLineAndShapeRenderer xyLineAndShapeRenderer = (XYLineAndShapeRenderer)xyplot.getRenderer();
	    // Draws each point as a one-unit red circle centred on its value, with no connecting
	    // lines.
	    xyLineAndShapeRenderer.setSeriesShape(0, new Ellipse2D.Double(-0.5D, -0.5D, 1.0D, 1.0D));
	    xyLineAndShapeRenderer.setBaseShapesVisible(true);
	    xyLineAndShapeRenderer.setBaseLinesVisible(false);
	    xyLineAndShapeRenderer.setSeriesPaint(0, Color.red);
	    xyplot.setRenderer(0, xyLineAndShapeRenderer);
	    NumberAxis domainAxis = (NumberAxis)xyplot.getDomainAxis();
	    NumberAxis rangeAxis = (NumberAxis)xyplot.getRangeAxis();
	    // Both axes start at 0 to 100; process() widens them to the word count after a run that
	    // counted words.
	    domainAxis.setRange(0.0D, 100D);
	    rangeAxis.setRange(0.0D, 100D);
	    
	    vg_jp.add(chartpanel);
	    
	    // F3 writes the report followed by every chart point as "words;different words"
	    internalKeyListener = new KeyAdapter()
        {
       	    // Rebuilds the same report text that process() writes, from the counters left by the
       	    // last run. Before any run the counts are zero, and the percentage shows 0.0000
       	    // because d2p turns the NaN of 0/0 into zero.
       	    public void keyPressed(KeyEvent event) {
				if(event.getKeyCode() == KeyEvent.VK_F3){
					report_w_area.setText("");
					
					report_w_area.append(report_w_ns_trans[language] + " " + report_number_of_words);
					report_w_area.append("\n");
					report_w_area.append(report_wf_dw_trans[language] + " " + report_number_of_different_words);
					report_w_area.append("\n");
					report_w_area.append(report_vgr_trans[language] + " " + d2p(100.0*((double)report_number_of_different_words/(double)report_number_of_words)) + "%");
					
					if(number_of_ignored_words > 0){
						report_w_area.append("\n");
						if(number_of_ignored_words == 1){
							report_w_area.append(report_w_wa_trans[language] + "\n" + number_of_ignored_words + " " + report_w_s1_trans[language] + " " + capacity + " " + report_w_s2_trans[language]);
						}
						else{
							report_w_area.append(report_w_wa_trans[language] + "\n" + number_of_ignored_words + " " + report_w_p1_trans[language] + " " + capacity + " " + report_w_p2_trans[language]);
						}
					}
					
					report_w_area.append("\n\n");
					
					for(int x=0; x<xyseries.getItemCount(); x++){
						// Values are printed as longs, so a point (12, 9) becomes "12;9".
						report_w_area.append(xyseries.getX(x).longValue() + ";" + xyseries.getY(x).longValue() + "\n");
					}
					
					report_w_area.setCaretPosition(0);
				}
       	    }
        };
        
        // The same listener instance is attached to three components, so F3 works while any of
        // them has focus.
        input_area.addKeyListener(internalKeyListener);
        
        report_w_area.addKeyListener(internalKeyListener);
        
        locale_combobox.addKeyListener(internalKeyListener);
	}
	
	/**
	 * Runs on the event thread and recomputes everything from the input area: it picks a Locale
	 * from the combo label, normalizes whitespace, walks word boundaries updating counts and the
	 * series, then writes the report and rescales the axes. Example: "Salve! Salve!" splits into
	 * Salve, !, space, Salve, !. The two Salve segments count and add points (1,1) and (2,1), the
	 * rest are skipped, and the report shows 2 words, 1 different and 50.0000%.
	 */
	public void process(){
		int valid_char;
		int c;
		
		// Counters, the word set and (below) the series are reset first so that repeated runs do
		// not accumulate.
		report_number_of_words = 0;
		report_number_of_different_words = 0;
		report_l_set.clear();
		System.gc();
		number_of_ignored_words = 0;
		
		// The label is compared with the translations for the current interface language, the same
		// strings init used to fill the combo box. If none matches, the locale from the previous
		// run stays.
		String s = locale_combobox.getSelectedItem().toString();
		if(s.compareTo(locale_pt_trans[language]) == 0){
			locale = new Locale("pt");
		}
		if(s.compareTo(locale_en_trans[language]) == 0){
			locale = new Locale("en");
		}
		if(s.compareTo(locale_es_trans[language]) == 0){
			locale = new Locale("es");
		}
		if(s.compareTo(locale_fr_trans[language]) == 0){
			locale = new Locale("fr");
		}
		if(s.compareTo(locale_de_trans[language]) == 0){
			locale = new Locale("de");
		}
		
		xyseries.clear();
		
		// The boundary iterator is built for the default locale; the chosen locale only affects
		// the toLowerCase(locale) calls in the loop.
		java.text.BreakIterator bi = java.text.BreakIterator.getWordInstance();
		
		s = input_area.getText();
		s = s.replaceAll("\\n", " ");//puxando tudo para uma linha
		// After this step every whitespace run is a single space, so spaces reach the loop as
		// one-character segments and are dropped there.
		s = s.replaceAll("\\s+"," ");//substituindo espaco em branco por apenas um
		
		bi.setText(s);
		int first = bi.first();
		// Each pass takes the segment between two consecutive boundaries. first advances to end in
		// the update clause, so the segments are adjacent and cover the whole string.
		for(int end=bi.next(); end!=BreakIterator.DONE; first=end, end=bi.next()){
			String t = s.substring(first, end);
			valid_char=0;
			// A one-character segment counts only if it is a letter or a digit; punctuation and
			// spaces stop here.
			if(t.length()==1){
				c = t.toLowerCase(locale).charAt(0);
				// Typographic quotes, dashes, the soft hyphen and the right single quote are
				// folded to ASCII first. This brings them below capacity, so they are skipped as
				// invalid instead of being printed as unexpected.
				if(c=='“' || c=='”'){
					c = '\"';
				}
				if(c=='–' || c=='—' || c=='\u00ad'){
					c = '-';
				}
				if(c=='’'){
					c = '\'';
				}
				if(c<capacity){
					// Accepted characters are lowercase a to z, 0 to 9 and the accented letters
					// listed here; uppercase input has already been lowered.
					if(c=='à') valid_char=1;
					if(c=='á') valid_char=1;
					if(c=='â') valid_char=1;
					if(c=='ã') valid_char=1;
					if(c=='ä') valid_char=1;
					if(c=='ç') valid_char=1;
					if(c=='è') valid_char=1;
					if(c=='é') valid_char=1;
					if(c=='ê') valid_char=1;
					if(c=='ë') valid_char=1;
					if(c=='ì') valid_char=1;
					if(c=='í') valid_char=1;
					if(c=='î') valid_char=1;
					if(c=='ï') valid_char=1;
					if(c=='ñ') valid_char=1;
					if(c=='ò') valid_char=1;
					if(c=='ó') valid_char=1;
					if(c=='ô') valid_char=1;
					if(c=='õ') valid_char=1;
					if(c=='ö') valid_char=1;
					if(c=='ù') valid_char=1;
					if(c=='ú') valid_char=1;
					if(c=='û') valid_char=1;
					if(c=='ü') valid_char=1;
					if(c>='a' && c<='z') valid_char=1;
					if(c>='0' && c<='9') valid_char=1;
					
					// single characters that are not letters or digits add no chart point
					if(valid_char != 1){
						continue;
					}
					// The set key uses toLowerCase() with the default locale, while the checks
					// above used the chosen locale.
					report_l_set.add(t.toLowerCase());
					report_number_of_words++;
				}
				else{
					// A code at or above capacity is printed and not counted, but the segment
					// still reaches the chart update below.
					System.out.println("Unexpected char: " + (char)c + " (" + c + ")");
				}
			}
			else{
				// Every segment of two or more characters counts as a word, whatever its
				// characters. Its lowercase form joins the set, so "Brasil" and "brasil" make one
				// distinct word.
				report_l_set.add(t.toLowerCase());
				report_number_of_words++;
				
				int n_chars = 0;
				for(int l=0; l<t.length(); l++){
					c = t.toLowerCase(locale).charAt(l);
					if(c>=capacity){
						System.out.println("Unexpected char: " + (char)c);
					}
					else{
						if(c=='à') n_chars++;
						if(c=='á') n_chars++;
						if(c=='â') n_chars++;
						if(c=='ã') n_chars++;
						if(c=='ä') n_chars++;
						if(c=='ç') n_chars++;
						if(c=='è') n_chars++;
						if(c=='é') n_chars++;
						if(c=='ê') n_chars++;
						if(c=='ë') n_chars++;
						if(c=='ì') n_chars++;
						if(c=='í') n_chars++;
						if(c=='î') n_chars++;
						if(c=='ï') n_chars++;
						if(c=='ñ') n_chars++;
						if(c=='ò') n_chars++;
						if(c=='ó') n_chars++;
						if(c=='ô') n_chars++;
						if(c=='õ') n_chars++;
						if(c=='ö') n_chars++;
						if(c=='ù') n_chars++;
						if(c=='ú') n_chars++;
						if(c=='û') n_chars++;
						if(c=='ü') n_chars++;
						
						if(c>='a' && c<='z') n_chars++;
						if(c>='0' && c<='9') n_chars++;
					}
				}
			}
			
			// After each segment, once a word has been counted, adds the point (words so far,
			// distinct so far). Distinct never exceeds words, so the points lie on or below the
			// diagonal.
			if(report_number_of_words > 0){
				report_number_of_different_words = report_l_set.size();
				xyseries.add(report_number_of_words, report_number_of_different_words);
			}
		}
		
		// Scrolls the input area back to the top.
		input_area.setCaretPosition(0);
		
		report_w_area.setText("");
		
		report_w_area.append(report_w_ns_trans[language] + " " + report_number_of_words);
		report_w_area.append("\n");
		report_w_area.append(report_wf_dw_trans[language] + " " + report_number_of_different_words);
		report_w_area.append("\n");
		// With no words this is 0/0, a NaN that d2p rounds to 0.0000.
		report_w_area.append(report_vgr_trans[language] + " " + d2p(100.0*((double)report_number_of_different_words/(double)report_number_of_words)) + "%");
		
		if(number_of_ignored_words > 0){
			report_w_area.append("\n");
			if(number_of_ignored_words == 1){
				report_w_area.append(report_w_wa_trans[language] + "\n" + number_of_ignored_words + " " + report_w_s1_trans[language] + " " + capacity + " " + report_w_s2_trans[language]);
			}
			else{
				report_w_area.append(report_w_wa_trans[language] + "\n" + number_of_ignored_words + " " + report_w_p1_trans[language] + " " + capacity + " " + report_w_p2_trans[language]);
			}
		}
		
		report_w_area.setCaretPosition(0);
		
		XYPlot xyplot = (XYPlot)chart.getPlot();
	    NumberAxis domainAxis = (NumberAxis)xyplot.getDomainAxis();
	    NumberAxis rangeAxis = (NumberAxis)xyplot.getRangeAxis();
	    // Both axes get the same range so that the diagonal of all-new words runs corner to
	    // corner. After a run with no words, the previous ranges stay.
	    if(report_number_of_words > 0) {
	    	domainAxis.setRange(0.0D, report_number_of_words + 1);
	    	rangeAxis.setRange(0.0D, report_number_of_words + 1);
	    }
	}
	
	/**
	 * Rounds to precision decimals and pads the fraction with zeros to exactly that many digits.
	 * Example with precision 4: 50.0 gives the text "50.0", whose fraction ".0" has length 2, so 4
	 * - 2 + 1 = 3 zeros are appended, giving "50.0000". Math.round maps NaN to 0, so NaN yields
	 * "0.0000".
	 */
	public String d2p(double d){
		d = Math.round(d*Math.pow(10, precision))/Math.pow(10, precision);
		String s = "";
		s += d;
		int t = s.indexOf(".");
		// Double.toString normally includes a decimal point; this branch appends one followed by
		// precision zeros.
		if(t == -1){
			s += ".";
			for(int k=0; k<precision; k++){
				s += "0"; 
			}
		}
		else{
			t = s.substring(t).length();
			t = precision-t+1;
			for(int k=0; k<t; k++){
				s += "0"; 
			}
		}
		return s;
	}
	
	/**
	 * Same formatting as d2p, applied to numerator/denominator as a percentage with a "%" suffix.
	 * For example, 1 and 3 give 33.3333333, which rounds to "33.3333" with no padding needed,
	 * giving "33.3333%".
	 */
	public String r2p(int numerator, int denominator){
		double d = 100.0*((double)numerator/(double)denominator);
		d = Math.round(d*Math.pow(10, precision))/Math.pow(10, precision);
		String s = "";
		s += d;
		int t = s.indexOf(".");
		if(t == -1){
			s += ".";
			for(int k=0; k<precision; k++){
				s += "0"; 
			}
		}
		else{
			t = s.substring(t).length();
			t = precision-t+1;
			for(int k=0; k<t; k++){
				s += "0"; 
			}
		}
		return s + "%";
	}
	
	/**
	 * Dispatches on the event source; each branch compares against a different button, so one
	 * event runs at most one branch.
	 */
	public void actionPerformed(ActionEvent ae){
		Object source = ae.getSource();
		
		if(source == load_button){
			if(file_chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION){
				// The area is cleared first so that the file's contents replace the old text.
				input_area.setText("");
				File f = file_chooser.getSelectedFile();
				
				BufferedReader br = null;
				
				try {
					// Bytes are decoded as ISO-8859-1, one char per byte, so every decoded char
					// has a code from 0 to 255.
					br = new BufferedReader(new InputStreamReader(new FileInputStream(f), "ISO-8859-1"));

		            char[] chars = new char[4096];
		            
		            int charsLength;
		            String portion;
		            //Enquanto nao chegar ao fim do arquivo
		            while ((charsLength = br.read(chars, 0, chars.length)) != -1) {
			            portion = String.valueOf(chars, 0, charsLength);
		            	input_area.append(portion);
		            }
		        }
		        catch(IOException e){
		            e.printStackTrace();
		            // On a read error the dialog shows the message, and the area keeps whatever
		            // was appended before the failure.
		            JOptionPane.showMessageDialog(this, e.getMessage());
		        }
		        finally{
		            // Closes the reader whether or not reading failed; an error from close is only
		            // printed.
		            try{
		                //Fecha o BufferedReader
		                if(br != null){
		                	br.close();
		                }
		            }catch(IOException e){
		                e.printStackTrace();
		            }
		        } 
				
				input_area.setCaretPosition(0);
			}
		}
		
		if(source == process_button){
			// Controls are disabled and the label changed before queuing, so a second click cannot
			// start another run. The queued task restores them after process() returns.
			process_button.setText(wait_trans[language]);
			process_button.setEnabled(false);
			reset_button.setEnabled(false);
			locale_combobox.setEnabled(false);
			tab_pane.setEnabled(false);
			report_w_area.setEnabled(false);
			// invokeLater runs process() on the event thread after this handler returns, which
			// gives the wait state a chance to be painted first.
			SwingUtilities.invokeLater(new Runnable()
	        {
				public void run()
				{
		        	process();
		        	
					process_button.setText(process_trans[language]);
					process_button.setEnabled(true);
					reset_button.setEnabled(true);
					locale_combobox.setEnabled(true);
					tab_pane.setEnabled(true);
					report_w_area.setEnabled(true);
				}
	        });
		}
		
		if(source == reset_button){
			process_button.setText(wait_trans[language]);
			process_button.setEnabled(false);
			reset_button.setEnabled(false);
			locale_combobox.setEnabled(false);
			// Clearing the input before the queued process() makes that run produce zero counts,
			// an empty series and the 0.0000% report.
			input_area.setText("");
			input_area.setCaretPosition(0);
			tab_pane.setEnabled(false);
			report_w_area.setEnabled(false);
			SwingUtilities.invokeLater(new Runnable()
	        {
				public void run()
				{
		        	process();
		        	
					process_button.setText(process_trans[language]);
					process_button.setEnabled(true);
					reset_button.setEnabled(true);
					locale_combobox.setEnabled(true);
					tab_pane.setEnabled(true);
					report_w_area.setEnabled(true);
				}
	        });
		}
	}
	
	/**
	 * Shared F3 handler, created in init and attached to the input area, the report area and the
	 * locale combo box.
	 */
	protected KeyListener internalKeyListener;
}
