/*
 * Counts the words in the text typed into the applet and reports letter-count statistics and word
 * frequencies in two sortable tables. It also plots log10 frequency against log10 rank in a
 * GeoGebra panel. init builds the interface, the default text and the GeoGebra XML. Pressing
 * Process! or Reset! disables the controls and queues process() on the event thread, which clears
 * the shared result fields and rebuilds the reports. process splits the text into sentences with a
 * locale-specific BreakIterator, then into word tokens, filling the histogram report_w, a raw word
 * list and the shortest and longest sets. The raw list is collator-sorted and merged into the
 * parallel report_l and report_f vectors, which feed the frequency table and then the ranked
 * WordEntry objects for the plot.
 */
import geogebra.GeoGebraPanel;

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
import java.text.BreakIterator;
import java.text.Collator;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/**
 * The applet is its own listener for both buttons, and actionPerformed tells them apart by event
 * source. The fields below hold the results of the last process() run and are read by the
 * report-building code later in that same method.
 */
public class Zipf extends JApplet implements ActionListener
{
	/**
	 * Index into each two-entry translation array: 0 picks the Portuguese strings and 1 the
	 * English ones. init overwrites it from the applet parameter idiom.
	 */
	protected int language = 1;
	/**
	 * Pixels added to the preferred widths of the report areas, the tables' bar column and the
	 * GeoGebra panel.
	 */
	protected int extra_space = 20;

	// Components of the interface
	protected JTextArea input_area; 
	protected JButton process_button;
	protected JButton reset_button;
	protected JLabel locale_label;
	protected JComboBox locale_combobox;
	protected JTabbedPane tab_pane;	
	protected Locale locale;	
	protected BreakIterator bis;	// "bis" is the sentence (period) iterator
	
    /**
     * Bound shared by the character scan and the histogram. Characters with a code of capacity or
     * above are skipped with a console message, words with capacity or more counted letters are
     * ignored, and report_w has capacity + 1 slots.
     */
    protected int capacity = 255; 	

    /**
     * Totals of the last run: the number of tokens counted as words (numbers included), and
     * report_w[n], the number of words with n counted letters.
     */
    protected int    report_number_of_words;
    protected int    []report_w;
    /**
     * Parallel vectors built after sorting: report_l holds each distinct lower-cased word once, in
     * collator order, and report_f holds its count at the same index.
     */
    protected Vector report_f;
    protected Vector report_l;
    /**
     * Insertion-ordered sets of the longest and shortest words, so duplicates collapse and each
     * word is listed once. int_lw and int_sw hold their letter count, and int_sw 0 means no
     * shortest word has been seen yet.
     */
    protected LinkedHashSet report_lw;
	protected LinkedHashSet report_sw;
    protected int    int_lw;
    protected int    int_sw;
    /**
     * Words skipped for having capacity or more counted letters. They still add to the word total
     * and the raw word list, but not to report_w.
     */
    protected int    number_of_ignored_words;

    protected int precision = 4;    // Number of decimal places used on reports

    protected int report_number_of_ellipsis; // Example: pequeno... (small ellipsis)
    
	protected JTextArea report_w_area;
    /**
     * Both models start with one placeholder row. process() removes every row before refilling
     * them.
     */
    protected TableModel report_w_model;
    protected JTable report_w_table;
	protected TableModel report_wf_model;
    protected JTable report_wf_table;
    protected JTextArea report_o_area;

	// Translation arrays for the interface
    protected String[] locale_label_trans = {"Idioma do texto: ", "Text idiom: "};
    protected String[][] locale_combobox_trans = {
    	{"Português", "Inglês", "Espanhol", "Francês", "Alemão"},
		{"Portuguese", "English", "Spanish", "French", "German"}    
	    };
    /**
     * These labels serve as the combobox items and also as the keys process() compares the
     * selected item against to pick the locale, so an item and its key must stay equal.
     */
    protected String[] locale_pt_trans = {"Português", "Portuguese"};
    protected String[] locale_en_trans = {"Inglês", "English"};
    protected String[] locale_es_trans = {"Espanhol", "Spanish"};
    protected String[] locale_fr_trans = {"Francês", "French"};
    protected String[] locale_de_trans = {"Alemão", "German"};
    protected String[] process_trans = {"Processar!", "Process!"};
    protected String[] reset_trans = {"Limpar!", "Reset!"};

	// arrays of | letras | palavras | períodos | dígitos | acentos | sinais |
	protected String[] letters_trans     = {"Letras", "Letters"};
	protected String[] words_trans       = {"Palavras", "Words"};
	protected String[] sentences_trans   = {"Períodos", "Sentences"};
	protected String[] digits_trans      = {"Dígitos", "Digits"};
	protected String[] accents_trans     = {"Acentos", "Accents"};
	protected String[] punctuations_trans= {"Sinais", "Signs"};

    protected String[] wait_trans = {"Aguarde...", "Wait..."};
    protected String[] report_w_ns_trans = {"Total de palavras:", "Total number of words: "};
    protected String[] report_w_ls_trans = {"Palavras mais longas", "Longest words"};
    protected String[] report_w_ss_trans = {"Palavras mais curtas", "Shortest words"};
    protected String[] report_w_wt_trans = {"com", "width"};
    protected String[] report_w_wr_trans = {"letras", "letters"};
    protected String[] report_w_ws_trans = {"letra", "letter"};
    /**
     * Column 1 has a blank header because it carries the bar value, the count divided by the
     * largest count times 100.
     */
    protected String[][] report_w_cn_trans = {
        {"Número de letras da palavra", " ", "Frequência Absoluta", "Frequência Relativa"},
	    {"Number of Letters per Word", " ", "Absolute Frequency", "Relative Frequency"}
	    };
    protected String[] report_w_am_trans = {"Média do número de letras por palavra: ",
		"Mean of the number of letters per word: "};
    protected String[] report_w_me_trans = {"Mediana do número de letras por palavra: ",
		"Median of the number of letters per word: "};
    protected String[] report_w_va_trans = {"Variância do número de letras por palavra: ",
		"Variance of the number of letters per word: "};
    protected String[] report_w_sd_trans = {"Desvio padrão do número de letras por palavra: ",
		"Standard deviation of the number of letters per word: "};
    protected String[][] report_wf_cn_trans = {
        {"Palavra", " ", "Frequência Absoluta", "Frequência Relativa"},
	    {"Word", " ", "Absolute Frequency", "Relative Frequency"}
	    };
      protected String[] report_wf_dw_trans = {"Número de palavras diferentes: ", "Number of different words: "};
    protected String[] report_w_wa_trans = {"Advertência:", "Warning:"};
    protected String[] report_w_s1_trans = {"palavra com mais do que", "word with more than"};
    /**
     * The warning is joined as: warning label, number, first part, capacity, second part. The _s
     * pair is used for exactly one ignored word and the _p pair for more than one.
     */
    protected String[] report_w_s2_trans = {"caracteres será ignorada na construção da guias (aba) \"Palavras 2\"!",
		"characters will be ignored in the constructon of the tab \"Words 2\"!"};
    protected String[] report_w_p1_trans = {"palavras com mais do que", "words with more than"};
    protected String[] report_w_p2_trans = {"caracteres serão ignoradas na construção da guia (aba) \"Palavras 2\"!",
		"characters will be ignored in the constructon of the tab \"Words 2\"!"};
    protected String[] report_w_rp_trans = {"Relatório", "Report"};
    protected String[] report_w_fl_trans = {"Frequência 1", "Frequency 1"};
    protected String[] report_w_wf_trans = {"Frequência 2", "Frequency 2"};
    protected String[] others_trans = {"Outros", "Others"};
    protected String[] zipf_trans = {"Gráfico", "Gráfico"}; // "Gráfico"... same.
    
	// Construction of the applet...
	protected GeoGebraPanel ggbPanel;
	/**
	 * GeoGebra file built in init and loaded again at the start of each process() run, so the
	 * panel returns to bare axes before new points are added.
	 */
	protected String xml;

	public Zipf()
	{
	}
	
	/**
	 * Must run before any button press. It creates the components, the histogram array and the
	 * vectors and sets that process() clears and reuses, and it builds the GeoGebra panel.
	 */
	public void init()
	{
		super.init();

		Font font = UIManager.getFont("Label.font");
		// The look-and-feel label font is replaced by a plain variant of itself before any label
		// here is created.
		UIManager.put("Label.font", font.deriveFont(Font.PLAIN));

		// The idiom parameter must parse as an integer, 0 or 1, because it indexes the two-entry
		// translation arrays. A missing or non-numeric value throws here.
		language =  Integer.valueOf(this.getParameter("idiom")).intValue();

		JPanel panel = new JPanel();
		getContentPane().add(panel);
		panel.setBorder(BorderFactory.createEtchedBorder());

		//+ GridBag Layout
		GridBagLayout gbl_panel = new GridBagLayout();
		panel.setLayout(gbl_panel);
		input_area = new JTextArea();
		JScrollPane input_area_scroll = new JScrollPane(input_area);
		input_area_scroll.setPreferredSize(new Dimension(687, 300));
		GridBagConstraints gbc_input_area = new GridBagConstraints();
		gbc_input_area.fill = GridBagConstraints.BOTH;
	    gbc_input_area.gridwidth = GridBagConstraints.REMAINDER;		
		gbc_input_area.weightx = 1.0;
		// GridBag weights share spare height 7 : 0.5 : 15 among the input area, the button row and
		// the tab pane. Each uses REMAINDER, so it takes a whole row.
		gbc_input_area.weighty = 7.0;		
		gbl_panel.setConstraints(input_area_scroll, gbc_input_area);
		panel.add(input_area_scroll);		
		// Default sample text. process() turns its newlines into spaces before splitting, so line
		// breaks alone do not end sentences.
		input_area.setText("Ouviram do Ipiranga as margens plácidas\n"+
		                   "De um povo heróico o brado retumbante,\n"+
		                   "E o sol da Liberdade, em raios fúlgidos,\n"+
		                   "Brilhou no céu da Pátria nesse instante.\n\n"+
		                   "Se o penhor dessa igualdade\n"+
		                   "Conseguimos conquistar com braço forte,\n"+
		                   "Em teu seio, ó Liberdade,\n"+
		                   "Desafia o nosso peito a própria morte!\n\n"+
		                   "Ó Pátria amada,\n"+ 
		                   "Idolatrada,\n"+ 
		                   "Salve! Salve!\n\n"+
		                   
		                   "Brasil, um sonho intenso, um raio vívido,\n"+
		                   "De amor e de esperança à terra desce,\n"+
		                   "Se em teu formoso céu, risonho e límpido,\n"+
		                   "A imagem do Cruzeiro resplandece.\n\n"+
		                   
		                   "Gigante pela própria natureza,\n"+
		                   "És belo, és forte, impávido colosso,\n"+
		                   "E o teu futuro espelha essa grandeza.\n\n"+
		                   
		                   "Terra adorada\n"+
		                   "Entre outras mil\n"+
		                   "És tu, Brasil,\n"+
		                   "Ó Pátria amada!\n\n"+
		                   "Dos filhos deste solo\n"+ 
		                   "És mãe gentil,\n"+ 
		                   "Pátria amada,\n"+
		                   "Brasil!\n\n"+
		                   
		                   "Deitado eternamente em berço esplêndido,\n"+
		                   "Ao som do mar e à luz do céu profundo,\n"+
		                   "Fulguras, ó Brasil, florão da América,\n"+
		                   "Iluminado ao sol do Novo Mundo!\n\n"+
		                   
		                   "Do que a terra mais garrida\n"+
		                   "Teus risonhos, lindos campos têm mais flores,\n"+
		                   "\"Nossos bosques têm mais vida\",\n"+
		                   "\"Nossa vida\" no teu seio \"mais amores\".\n\n"+
		                   
		                   "Ó Pátria amada,\n"+
		                   "Idolatrada,\n"+
		                   "Salve! Salve!\n\n"+

		                   "Brasil, de amor eterno seja símbolo\n"+
		                   "O lábaro que ostentas estrelado,\n"+
		                   "E diga o verde-louro dessa flâmula\n"+
		                   "- Paz no futuro e glória no passado.\n\n"+
		                   
		                   "Mas se ergues da justiça a clava forte,\n"+
		                   "Verás que um filho teu não foge à luta,\n"+
		                   "Nem teme, quem te adora, a própria morte.\n\n"+
		                   
		                   "Terra adorada\n"+
		                   "Entre outras mil\n"+
		                   "És tu, Brasil,\n"+
		                   "Ó Pátria amada!\n\n"+
		                   "Dos filhos deste solo\n"+ 
		                   "És mãe gentil,\n"+ 
		                   "Pátria amada,\n"+
		                   "Brasil!");				                   


		// Partial northern layout			
		JPanel setup_panel = new JPanel();
	    setup_panel.setLayout(new GridLayout(1,3));

	    JPanel setup_l_panel = new JPanel();
	    setup_l_panel.setLayout(new FlowLayout(FlowLayout.LEFT));
	    reset_button = new JButton(reset_trans[language]);
	    reset_button.addActionListener(this);
	    setup_l_panel.add(reset_button);
	    
	    JPanel setup_c_panel = new JPanel();
	    setup_c_panel.setLayout(new FlowLayout(FlowLayout.CENTER));
	    process_button = new JButton(process_trans[language]);
	    process_button.addActionListener(this);
	    setup_c_panel.add(process_button);

	    JPanel setup_r_panel = new JPanel();
	    setup_r_panel.setLayout(new FlowLayout(FlowLayout.RIGHT));
	    JPanel locale_panel = new JPanel();
	    locale_panel.setLayout(new GridLayout(1,2));
	    locale_label = new JLabel(locale_label_trans[language]);
	    locale_panel.add(locale_label);
	    locale_combobox = new JComboBox();
	    // An item is added only for a BreakIterator locale whose toString is exactly pt, en, es,
	    // fr or de, so the list may hold fewer than five languages.
	    Locale[] available_idioms = BreakIterator.getAvailableLocales();
	    for(int i=0; i<available_idioms.length; i++)
	    {
	    	if(available_idioms[i].toString().compareTo("pt") == 0)
	    		locale_combobox.addItem(locale_pt_trans[language]);
	    	if(available_idioms[i].toString().compareTo("en") == 0)
	    		locale_combobox.addItem(locale_en_trans[language]);
	    	if(available_idioms[i].toString().compareTo("es") == 0)
	    		locale_combobox.addItem(locale_es_trans[language]);
	    	if(available_idioms[i].toString().compareTo("fr") == 0)
	    		locale_combobox.addItem(locale_fr_trans[language]);
	    	if(available_idioms[i].toString().compareTo("de") == 0)
	    		locale_combobox.addItem(locale_de_trans[language]);
	    }	    
	    locale_combobox.setSelectedItem(locale_pt_trans[language]);
	    locale_panel.add(locale_combobox);
	    setup_r_panel.add(locale_panel);
	    
	    setup_panel.add(setup_l_panel);
	    setup_panel.add(setup_c_panel);
	    setup_panel.add(setup_r_panel);
	    GridBagConstraints gbc_setup = new GridBagConstraints();
	    gbc_setup.fill = GridBagConstraints.BOTH;	    
	    gbc_setup.gridwidth = GridBagConstraints.REMAINDER;
	    gbc_setup.weightx = 1.0;
	    gbc_setup.weighty = 0.5;	    
	    gbl_panel.setConstraints(setup_panel, gbc_setup);
	    panel.add(setup_panel);

	    // Tabs in order: report text, letter-count table, word-frequency table, GeoGebra graph and
	    // the others text area. Their panels are filled further down.
	    tab_pane = new JTabbedPane();
	    
	    JPanel words_panel1 = new JPanel();
	    tab_pane.addTab(report_w_rp_trans[language], words_panel1);	    
	    JPanel words_panel2 = new JPanel();
	    tab_pane.addTab(report_w_fl_trans[language], words_panel2);
	    JPanel words_panel3 = new JPanel();
	    tab_pane.addTab(report_w_wf_trans[language], words_panel3);	    
	    JPanel zipf_panel = new JPanel();
	    tab_pane.addTab(zipf_trans[language], zipf_panel);	    
	    JPanel others_panel = new JPanel();
	    tab_pane.addTab(others_trans[language], others_panel);
	    
	    tab_pane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);    
	    GridBagConstraints gbc_tab_pane = new GridBagConstraints();
	    gbc_tab_pane.fill = GridBagConstraints.BOTH;	    
	    gbc_tab_pane.gridwidth = GridBagConstraints.REMAINDER;	    
	    gbc_tab_pane.weightx = 1.0;
	    gbc_tab_pane.weighty = 15.0;
	    gbl_panel.setConstraints(tab_pane, gbc_tab_pane);	    
	    panel.add(tab_pane);

//+ Inicialização
		report_number_of_words = 0;
		// Indexed directly by the number of counted letters, 0 to capacity, so a word with n
		// letters adds one to report_w[n].
		report_w = new int [capacity + 1];
		report_f = new Vector(0, 1);
		report_l = new Vector(0, 1);
		report_lw = new LinkedHashSet(0);
		report_sw = new LinkedHashSet(0);
		int_lw = 0;
		int_sw = 0;
		number_of_ignored_words = 0;
		report_number_of_ellipsis = 0;
		  		
//+ report_w_area
		report_w_area = new JTextArea();
		JScrollPane report_w_area_scroll = new JScrollPane(report_w_area);
		report_w_area_scroll.setPreferredSize(new Dimension(687 + extra_space, 509));
		report_w_area_scroll.setAlignmentX(Component.CENTER_ALIGNMENT);
		words_panel1.add(report_w_area_scroll);
  
//+ report_w_table
		Object[][] report_w_da = {{0,0.0,0,0.0}};
		report_w_model = new DefaultTableModel(report_w_da, report_w_cn_trans[language])
		{
			// The column class is taken from row 0, which lets the row sorter compare numbers as
			// numbers. An empty model, as Reset! leaves it, gives Object instead.
			public Class getColumnClass(int column)
			{
				Class returnValue;
				if ((column >= 0) && (column < getColumnCount()) && (getRowCount() > 0))
					returnValue = getValueAt(0, column).getClass();
				else
					returnValue = Object.class;
				return returnValue;
			}
			public boolean isCellEditable(int row, int column) 
			{
				return false;
			}
		};
		report_w_table = new JTable(report_w_model);
		report_w_table.setPreferredScrollableViewportSize(new Dimension(684 + extra_space, 490));
		JScrollPane report_w_table_scroll = new JScrollPane(report_w_table);
		report_w_table_scroll.setAlignmentX(Component.CENTER_ALIGNMENT);
		words_panel2.add(report_w_table_scroll);	

		// Removed from the shared tooltip manager, so hovering over the table or its header shows
		// no tooltips.
		ToolTipManager.sharedInstance().unregisterComponent(report_w_table);
		ToolTipManager.sharedInstance().unregisterComponent(report_w_table.getTableHeader());
		
		report_w_table.getTableHeader().setBackground(Color.LIGHT_GRAY);
		
		// Turning auto-resize off keeps the fixed column widths set below, and the table scrolls
		// sideways if they exceed the viewport.
		report_w_table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		report_w_table.getColumnModel().getColumn(0).setPreferredWidth(184);
		report_w_table.getColumnModel().getColumn(1).setPreferredWidth(200 + extra_space);		
		report_w_table.getColumnModel().getColumn(2).setPreferredWidth(150);
		report_w_table.getColumnModel().getColumn(3).setPreferredWidth(150);
		
		// Sorting happens in a view-side row sorter. The model rows stay in the order process()
		// adds them, and the variance loop reads them back in that order.
		report_w_table.setAutoCreateRowSorter(true);

//+ Gráfico de barra (application)
		report_w_table.getColumnModel().getColumn(1).
		    setCellRenderer(new DefaultTableCellRenderer() {
		    	
		    // Draws column 1 (count over largest count times 100) as a Gauge instead of a number.
		    private Gauge gauge;
		    	
		    private Gauge getCell() {
		    	if (gauge == null)
		    		gauge = new Gauge(new Color(255, 185, 120));
		    	return gauge;
		    }
		    	
		    public Component getTableCellRendererComponent(
            		JTable table,
            		Object value,
            		boolean isSelected,
            		boolean hasFocus,
            		int row,
		    		int column) {

		        // A fresh Gauge is built for each cell, and getCell() returns it. The value is
		        // multiplied by 100 and floored: a row whose count equals the largest has 100.0
		        // and gets 10000, and half the largest count gets 5000.
		        gauge = new Gauge(new Color(255, 185, 120));
				gauge.setPreferredSize(new Dimension(20,10));
                double currentValue = Double.valueOf(value.toString()).doubleValue();
		    	gauge.setCurrentAmount((int) Math.floor(currentValue*100));
		        return getCell();
		        }
		    });

//+ Formatção de saídas em linguagem natural (p. ex, 0.99%) na última coluna
		report_w_table.getColumnModel().getColumn(3).
			setCellRenderer(new DefaultTableCellRenderer() {
		    	
			// Shows column 3, the relative frequency in percent already rounded to precision
			// decimals, as right-aligned text padded toward precision decimals and followed by a %
			// sign.
			private JLabel label;
			    
			private JLabel getCell() {
				if (label == null) {
					label = new JLabel(" ");
					label.setHorizontalAlignment(SwingConstants.RIGHT);
				}
				return label;
			}				
			
			public Component getTableCellRendererComponent(
				JTable table,
				Object value,
				boolean isSelected,
				boolean hasFocus,
				int row,
			    int column) {

                String s = value.toString();
				int l;
			    int idx = s.indexOf(".");
			    // A value without a point gets a point plus precision zeros, so 25 becomes
			    // 25.0000.
			    if(idx == -1) {
			    	s = s + ".";
			        for(int i=0; i < precision; i++)
			             s = s + "0";
			    }
				else {
                	// l is the number of missing decimals, plus 1 because substring(idx) includes
                	// the point. For 12.5, ".5" has length 2, so l = 4 - 2 + 1 = 3 and the text
                	// becomes 12.5000. For 33.3333, l = 0 and nothing is added.
                	l = precision - s.substring(idx).length() + 1;	                	
                	if(l >= 0) {
			           	for(int i=0; i < l; i++)
			                s = s + "0";
                    }
					else {
			            // When the text has more decimals than precision, one trailing character
			            // is dropped, so 0.33333 becomes 0.3333.
			            s = s.substring(0, s.length() - 1);	
			        }
			    }
			    // A new label is made for each cell, and getCell() returns it.
			    label = new JLabel(s + "%");
                label.setHorizontalAlignment(SwingConstants.RIGHT);
                return getCell();
		    }
		});

		report_w_table.setLocale(this.locale);


//+ report_wf_table
		Object[][] report_wf_da = {{" ",0.0,0,0.0}};
		// Word-frequency model with the same read-only, row-0-typed scheme as the letter-count
		// model. Column 0 holds the word as a String, so the sorter orders that column as text.
		report_wf_model = new DefaultTableModel(report_wf_da, report_wf_cn_trans[language])
		{
			public Class getColumnClass(int column)
			{
				Class returnValue;
				if ((column >= 0) && (column < getColumnCount()) && (getRowCount() > 0))
					returnValue = getValueAt(0, column).getClass();
				else
					returnValue = Object.class;
				return returnValue;
			}
			public boolean isCellEditable(int row, int column) 
			{
				return false;
			}
		};
		report_wf_table = new JTable(report_wf_model);
		report_wf_table.setPreferredScrollableViewportSize(new Dimension(684 + extra_space, 490));
		JScrollPane report_wf_table_scroll = new JScrollPane(report_wf_table);
		report_wf_table_scroll.setAlignmentX(Component.CENTER_ALIGNMENT);
		words_panel3.add(report_wf_table_scroll);	

		ToolTipManager.sharedInstance().unregisterComponent(report_wf_table);
		ToolTipManager.sharedInstance().unregisterComponent(report_wf_table.getTableHeader());
		
		report_wf_table.getTableHeader().setBackground(Color.LIGHT_GRAY);
		
		report_wf_table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		report_wf_table.getColumnModel().getColumn(0).setPreferredWidth(184);
		report_wf_table.getColumnModel().getColumn(1).setPreferredWidth(200 + extra_space);
		report_wf_table.getColumnModel().getColumn(2).setPreferredWidth(150);
		report_wf_table.getColumnModel().getColumn(3).setPreferredWidth(150);

		report_wf_table.setAutoCreateRowSorter(true);

//+ Gráfico de barra (application)
		report_wf_table.getColumnModel().getColumn(1).
		    setCellRenderer(new DefaultTableCellRenderer() {
					
		    private Gauge gauge;
					
		    private Gauge getCell() {
		    	if (gauge == null)
		    		gauge = new Gauge(new Color(255, 185, 120));
		    	return gauge;
		    }
					
		    public Component getTableCellRendererComponent(
		            JTable table,
			    Object value,
				boolean isSelected,
			    boolean hasFocus,
				int row,
			    int column) {

		        // Same bar rendering as the letter-count table: floor(value * 100), where value is
		        // count over top count times 100.
		        gauge = new Gauge(new Color(255, 185, 120));
				gauge.setPreferredSize(new Dimension(20,10));
		        double currentValue = Double.valueOf(value.toString()).doubleValue();
		     	gauge.setCurrentAmount((int) Math.floor(currentValue*100));
		        return getCell();
		        }
		    });

//+ Formatção de saídas em linguagem natural (p. ex, 0.99%) na última coluna
		report_wf_table.getColumnModel().getColumn(3).
		    setCellRenderer(new DefaultTableCellRenderer() {
					
		    private JLabel label;
				    
		    private JLabel getCell() {
		    	if (label == null) {
			    label = new JLabel(" ");
			    label.setHorizontalAlignment(SwingConstants.RIGHT);
			    }
			return label;
		    }				
				
		    public Component getTableCellRendererComponent(
		            JTable table,
			    Object value,
			    boolean isSelected,
			    boolean hasFocus,
			    int row,
				int column) {
	 			
		    	// Same decimal padding as the column-3 renderer of the letter-count table.
		    	String s = value.toString();
				int l;
				int idx = s.indexOf(".");
				if(idx == -1) {
				    s = s + ".";
					for(int i=0; i<precision; i++)
					    s = s + "0";
				}
				else {
	                l = precision - s.substring(idx).length() + 1;	                	
	                if(l >= 0) {
				    	for(int i=0; i<l; i++)
				        	s = s + "0";
	                }
					else {
				    	s = s.substring(0, s.length()-1);	
				    }
			    }
				
				label = new JLabel(s + "%");
					
				label.setHorizontalAlignment(SwingConstants.RIGHT);
				return getCell();
		    }
	    });

		report_wf_table.setLocale(this.locale);

//+ report_o_area - Outros...
		this.report_o_area = new JTextArea();
		JScrollPane report_o_area_scroll = new JScrollPane(report_o_area);
		report_o_area_scroll.setPreferredSize(new Dimension(687 + extra_space, 509));
		report_o_area_scroll.setAlignmentX(Component.CENTER_ALIGNMENT);
		others_panel.add(report_o_area_scroll);

//+ ggbPanel
		this.ggbPanel = new GeoGebraPanel();
		ggbPanel.setShowAlgebraInput(false);
		ggbPanel.setShowMenubar(false);
		ggbPanel.setShowAlgebraView(false);
		ggbPanel.setShowToolbar(false);
		ggbPanel.buildGUI();
		ggbPanel.getGeoGebraAPI().setAxesVisible(true, true);
		ggbPanel.getGeoGebraAPI().setAxesCornerCoordsVisible(false);

		// The XML declares a graphics view with both axes labelled as logarithms of position and
		// frequency, and an empty construction, so loading it gives a view with no objects.
		xml = "";
		xml += "<?xml version=\"1.0\" encoding=\"utf-8\"?>";
		xml += "<geogebra format=\"3.2\">";
		xml += "<gui>";
		xml += "\t<show algebraView=\"true\" spreadsheetView=\"false\" auxiliaryObjects=\"false\" algebraInput=\"true\" cmdList=\"true\"/>";
		xml += "\t<splitDivider loc=\"650\" locVertical=\"400\" loc2=\"140\" locVertical2=\"300\" horizontal=\"true\"/>";
        xml += "   <labelingStyle  val=\"2\"/>";   
		xml += "\t<font  size=\"12\"/>";
		xml += "</gui>";
		xml += "<euclidianView>";
		xml += "\t<size  width=\"687\" height=\"509\"/>";
		xml += "\t<coordSystem xZero=\"64.0\" yZero=\"472.0\" scale=\"50.0\" yscale=\"50.0\"/>";
		xml += "\t<evSettings axes=\"true\" grid=\"false\" gridIsBold=\"false\" pointCapturing=\"3\" pointStyle=\"0\" rightAngleStyle=\"1\" checkboxSize=\"13\" gridType=\"0\"/>";
		xml += "\t<bgColor r=\"255\" g=\"255\" b=\"255\"/>";
		xml += "\t<axesColor r=\"0\" g=\"0\" b=\"0\"/>";
		xml += "\t<gridColor r=\"192\" g=\"192\" b=\"192\"/>";
		xml += "\t<lineStyle axes=\"1\" grid=\"10\"/>";
		xml += "\t<axis id=\"0\" show=\"true\" label=\"log(posição)\" unitLabel=\"\" tickStyle=\"1\" showNumbers=\"true\"/>";
		xml += "\t<axis id=\"1\" show=\"true\" label=\"log(frequência)\" unitLabel=\"\" tickStyle=\"1\" showNumbers=\"true\"/>";
		xml += "</euclidianView>";
		xml += "<kernel>";		
		xml += "\t<continuous val=\"false\"/>";
		xml += "\t<decimals val=\"2\"/>";
		xml += "\t<angleUnit val=\"degree\"/>";
		xml += "\t<algebraStyle val=\"0\"/>";
		xml += "\t<coordStyle val=\"0\"/>";
		xml += "</kernel>";
		xml += "<construction title=\"\" author=\"\" date=\"\">";		
		xml += "</construction>";
		xml += "</geogebra>";
		
        ggbPanel.getGeoGebraAPI().setXML(xml);
        // The locale field starts as Portuguese here, matching the preselected combobox item.
        // process() reassigns it from the selection on each run.
        this.locale = new Locale("pt");
        ggbPanel.setLanguage(this.locale);
        
		ggbPanel.setPreferredSize(new Dimension(687 + extra_space, 509));
		ggbPanel.setAlignmentX(Component.CENTER_ALIGNMENT);

		ggbPanel.setVisible(true);
		zipf_panel.add(ggbPanel);

	}	    
  

	/*********************************************************************************************/
	//     Processamento ......
	/*********************************************************************************************/  
	public void process()
		{
		//+ Inicialização
		this.report_number_of_words = 0;
		// Resets each per-run total and collection so a second run does not add to the first.
		// report_w is cleared over all capacity + 1 slots.
		for(int i=0; i<capacity; i++)
		     this.report_w[i] = 0;
		this.report_w[capacity] = 0;
		this.report_f.removeAllElements();
		this.report_l.removeAllElements();
		// Local list of each counted word in lower case, in text order, with repeats. It is later
		// sorted and merged into report_l and report_f.
		Vector report_l_raw = new Vector(0, 1);
		this.report_lw.clear();
		this.report_sw.clear();
		this.int_lw = 0;
		this.int_sw = 0;
		this.number_of_ignored_words = 0;
		this.report_number_of_ellipsis = 0;
		
	//+ Coleta do idioma (locale) selecionado na combobox...
			String locale_selection = this.locale_combobox.getSelectedItem().toString();
			// The selection is compared with each language label in the interface language. A
			// match sets the locale used for sentence breaking, lower-casing, sorting and the
			// GeoGebra language.
			if(locale_selection.compareTo(this.locale_pt_trans[this.language]) == 0)
				this.locale = new Locale("pt");
			if(locale_selection.compareTo(this.locale_en_trans[this.language]) == 0)
				this.locale = new Locale("en");
			if(locale_selection.compareTo(this.locale_es_trans[this.language]) == 0)
				this.locale = new Locale("es");
			if(locale_selection.compareTo(this.locale_fr_trans[this.language]) == 0)
				this.locale = new Locale("fr");
			if(locale_selection.compareTo(this.locale_de_trans[this.language]) == 0)
				this.locale = new Locale("de");
      // Reloading the stored XML clears the previous points before the new ones are added at the
      // end of this method.
      ggbPanel.getGeoGebraAPI().setXML(this.xml);
			ggbPanel.setLanguage(this.locale);
			// Sentences are split with the selected locale, while words use the default-locale
			// word iterator.
			this.bis = BreakIterator.getSentenceInstance(this.locale);
			BreakIterator biw = BreakIterator.getWordInstance();

	//+ Substituição de \n por " " em input_area
		String text = this.input_area.getText().replaceAll("\\n", " ");

	//+ Substituição de abrevidaturas comuns em português ------------------------------
		if(locale_selection.compareTo(this.locale_pt_trans[this.language]) == 0)
		{
			// For Portuguese only, common abbreviations are written out so their period does not
			// end a sentence. Em dashes are swapped for a marker that is restored inside each
			// sentence below.
			text = text.replaceAll("Srs\\.", "Senhores");
			text = text.replaceAll("Sr\\.", "Senhor");
			text = text.replaceAll("Exmos\\.", "Excelentíssimos");
			text = text.replaceAll("Exmo\\.", "Excelentíssimo");
			text = text.replaceAll("Dr\\.", "Doutor");
			text = text.replaceAll("Dra\\.", "Doutora");

			text = text.replaceAll("—", "__LWS_DASH_LWS__");
		}		
	
	//+ EXTRACT THE WORD PARTS OF THE TEXT WITH (PERÍODOS) >>>>>>>>>>>>>>>
		this.bis.setText(text);
        // first() and next() give consecutive boundaries. Each pair [idxs_s, idxs_e) is one
        // sentence, and the loop ends when next() returns DONE.
        int idxs_s = this.bis.first();
        for (int idxs_e = this.bis.next(); idxs_e != BreakIterator.DONE; idxs_s = idxs_e, idxs_e = this.bis.next())
        {
        	String sentence = text.substring(idxs_s, idxs_e);
        	// The sentence is trimmed, then the dash marker is restored and runs of whitespace
        	// become one space, so word splitting sees single spaces.
        	sentence = sentence.trim();

        	//+ Restauração dos traços marcados antes da divisão em períodos
			sentence = sentence.replaceAll("__LWS_DASH_LWS__", "—");

	    //+ Remoção de qualquer string " " com mais do que um espaço (em branco) ao
			//  mesmo tempo que conta o número de reticências em sentence (período)
			sentence = sentence.replaceAll("\\s+", " ");
			// Ellipses are counted by replacing each "..." found in a copy with a space until none
			// is left past index 0. A "..." at the very start of the sentence stops the scan.
			// Example: "Ah... sim... não" counts 2.
			int number_of_ellipsis_in_this_sentence = 0;
			String scan_ellipsis = sentence;
			while(scan_ellipsis.indexOf("...") > 0) 
			{
				report_number_of_ellipsis++;
				number_of_ellipsis_in_this_sentence++;
				scan_ellipsis = scan_ellipsis.replaceFirst("\\.\\.\\." , " ");
			}
			
			
		//+	EXTRACT THE WORD PARTS OF THE TEXT WITH (PALAVRAS) >>>>>>>>>>>>>>>	
			biw.setText(sentence);
			// Word boundaries split the sentence into tokens that include spaces and punctuation.
			// The length test below sorts them out.
			int idxw_s = biw.first();
			int number_of_words_in_this_sentence = 0; // Os números são tratados como palavras!
			for (int idxw_e = biw.next(); idxw_e != BreakIterator.DONE; idxw_s = idxw_e, idxw_e = biw.next())
			{			
				String word = sentence.substring(idxw_s, idxw_e);
				
				// Tokens longer than one character count as words whatever they contain. Single
				// characters go to the else branch, which keeps only letters and digits.
				if (word.length() != 1) 
				{	
					// LETRAS, ALGARISMOS E APÓSTROFES >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>
					number_of_words_in_this_sentence++;
					report_number_of_words++;
					
					report_l_raw.add(word.toLowerCase());
					
					int number_of_letters_in_this_word = 0;
					for(int i=0; i < word.length(); i++)
					{
						// Each character is lower-cased with the selected locale. Counted letters
						// are a-z, 0-9 and the listed accented letters, so "Pátria" gives 6 and
						// "1822" gives 4.
						int c = word.toLowerCase(this.locale).charAt(i);	
					    // Codes at or above capacity are printed to the console and not counted,
					    // so a word made only of such characters gets 0 letters.
					    if(c >= capacity)
					    {
					    	System.out.println("Unexpected char: " + (char) c);
					    }
					    else
					    {
							boolean c_is_a_letter_or_digit = false;
							if(c == 224) c_is_a_letter_or_digit = true; // à
							if(c == 225) c_is_a_letter_or_digit = true; // á
							if(c == 226) c_is_a_letter_or_digit = true; // â
							if(c == 227) c_is_a_letter_or_digit = true; // ã
							if(c == 228) c_is_a_letter_or_digit = true; // ä				
							if(c == 231) c_is_a_letter_or_digit = true; // ç				
							if(c == 232) c_is_a_letter_or_digit = true; // è
							if(c == 233) c_is_a_letter_or_digit = true; // é
							if(c == 234) c_is_a_letter_or_digit = true; // ê
							if(c == 235) c_is_a_letter_or_digit = true; // ë				
							if(c == 236) c_is_a_letter_or_digit = true; // ì
							if(c == 237) c_is_a_letter_or_digit = true; // í
							if(c == 238) c_is_a_letter_or_digit = true; // î
							if(c == 239) c_is_a_letter_or_digit = true; // ï				
							if(c == 241) c_is_a_letter_or_digit = true; // ñ
							if(c == 242) c_is_a_letter_or_digit = true; // ò
							if(c == 243) c_is_a_letter_or_digit = true; // ó
							if(c == 244) c_is_a_letter_or_digit = true; // ô
							if(c == 245) c_is_a_letter_or_digit = true; // õ				
							if(c == 246) c_is_a_letter_or_digit = true; // ö
							if(c == 249) c_is_a_letter_or_digit = true; // ù
							if(c == 250) c_is_a_letter_or_digit = true; // ú
							if(c == 251) c_is_a_letter_or_digit = true; // û
							if(c == 252) c_is_a_letter_or_digit = true; // ü				
							if((c >= 97) && (c <= 122)) c_is_a_letter_or_digit = true;
							if((c >= 48) && (c <= 57)) c_is_a_letter_or_digit = true;							
							if(c_is_a_letter_or_digit)
								number_of_letters_in_this_word++;
					    }
					}
										
					// The letter count, not the token length, decides both the ignore test and the
					// histogram slot.
					if(number_of_letters_in_this_word >= capacity)
					{
						number_of_ignored_words++;
					}
					else
					{
						// The modulo leaves the index unchanged here, since this branch only runs
						// for counts below capacity: 6 % 256 stays 6.
						this.report_w[(number_of_letters_in_this_word) % (capacity+1)
							] = 
						this.report_w[(number_of_letters_in_this_word) % (capacity+1)
							] + 1;

						// int_sw == 0 means "no shortest length yet". A token with zero counted
						// letters therefore takes the shortest set only while it is unset.
						if((int_sw <= number_of_letters_in_this_word || number_of_letters_in_this_word == 0) && int_sw != 0)
						{
							if(int_sw == number_of_letters_in_this_word)
							{
								report_sw.add(word.toLowerCase());
							}
						}
						else
						{
							int_sw = number_of_letters_in_this_word;
							report_sw.clear();
							report_sw.add(word.toLowerCase());
						}
						// A larger count replaces the longest set, and an equal count adds the
						// word. Example: "pátria" (6), then "brasil" (6), then "liberdade" (9)
						// leaves only liberdade, with int_lw 9.
						if(int_lw < number_of_letters_in_this_word)
						{
							int_lw = number_of_letters_in_this_word;
							report_lw.clear();
							report_lw.add(word.toLowerCase());
						}
						else
						{
							if(int_lw == number_of_letters_in_this_word)
									report_lw.add(word.toLowerCase());
						}			
					}
				} 
				else
				{
					// PONTUAÇÃO >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>
					int c = word.toLowerCase(this.locale).charAt(0);
					
					if((c == 8220) || (c == 8221)) c = 34; // aspas curvas → '"'
					if((c == 8211) || (c == 8212) || (c == 173)) c = 45; // '—'... to be substituted with '-'			
					if((c == 8217)) c = 39; // '’' → U+2019
										
				    // The mapping above turns the listed quote and dash codes into ASCII codes
				    // below capacity. They therefore reach this test and are rejected as
				    // non-letters instead of being printed as unexpected.
				    if(c >= capacity)
				    {
				    	System.out.println("Unexpected char: " + (char) c + " (" + c + ")");
				    }
				    else
				    {
						boolean c_is_a_word = false;
	
						if(c == 224) c_is_a_word = true; // à
						if(c == 225) c_is_a_word = true; // á
						if(c == 226) c_is_a_word = true; // â
						if(c == 227) c_is_a_word = true; // ã
						if(c == 228) c_is_a_word = true; // ä				
						if(c == 231) c_is_a_word = true; // ç				
						if(c == 232) c_is_a_word = true; // è
						if(c == 233) c_is_a_word = true; // é
						if(c == 234) c_is_a_word = true; // ê
						if(c == 235) c_is_a_word = true; // ë				
						if(c == 236) c_is_a_word = true; // ì
						if(c == 237) c_is_a_word = true; // í
						if(c == 238) c_is_a_word = true; // î
						if(c == 239) c_is_a_word = true; // ï				
						if(c == 241) c_is_a_word = true; // ñ
						if(c == 242) c_is_a_word = true; // ò
						if(c == 243) c_is_a_word = true; // ó
						if(c == 244) c_is_a_word = true; // ô
						if(c == 245) c_is_a_word = true; // õ				
						if(c == 246) c_is_a_word = true; // ö
						if(c == 249) c_is_a_word = true; // ù
						if(c == 250) c_is_a_word = true; // ú
						if(c == 251) c_is_a_word = true; // û
						if(c == 252) c_is_a_word = true; // ü				
	
						if(((c >= 97) && (c <= 122)) || ((c >= 48) && (c <= 57))) c_is_a_word = true;
	
						if(c_is_a_word)
						{
							// A one-letter token such as "e" or "ó" is counted directly in
							// report_w[1] and goes through the same shortest and longest
							// bookkeeping with length 1.
							report_w[1] = report_w[1] + 1;
							number_of_words_in_this_sentence++;
							report_number_of_words++;
							
							report_l_raw.add(word.toLowerCase());
							
							// If int_sw is 1, the word joins the shortest set. If int_sw is 0
							// (unset) or larger, the set restarts with this word at length 1.
							if(int_sw <= 1 && int_sw != 0)
							{
								if(int_sw == 1)
								{
									report_sw.add(word.toLowerCase());							
								}
							}
							else
							{
								int_sw = 1;
								report_sw.clear();
								report_sw.add(word.toLowerCase());
							}
							if(int_lw < 1)
							{
								int_lw = 1;
								report_lw.clear();
								report_lw.add(word.toLowerCase());
							}
							else
							{
								if(int_lw == 1)
										report_lw.add(word.toLowerCase());
							}
						}
				    }
				}
			}
		}

		//+ As palavras em input_area são deslocadas para cima (para seu início)
			this.input_area.setCaretPosition(0);

		//+ Construção do conteúdo da caixa de texto e report_w_table em "Palavras 1" !!!
		this.report_w_area.setText("");
		this.report_w_area.append(this.report_w_ns_trans[this.language] + " " + 
			this.report_number_of_words);
		this.report_w_area.append("\n");
			
		if(this.number_of_ignored_words > 0)
		{
			this.report_w_area.append("\n");
			if(this.number_of_ignored_words == 1)
				this.report_w_area.append(this.report_w_wa_trans[this.language] +
					"\n" + this.number_of_ignored_words + " " + 
					this.report_w_s1_trans[this.language] + " " +
					this.capacity + " " + this.report_w_s2_trans[this.language]);
			else
				this.report_w_area.append(this.report_w_wa_trans[this.language] +
						"\n" + this.number_of_ignored_words + " " + 
						this.report_w_p1_trans[this.language] + " " +
						this.capacity + " " + this.report_w_p2_trans[this.language]);
		}

		// cleaning report_w_table
		while(report_w_table.getModel().getRowCount() > 0)
			((DefaultTableModel)this.report_w_model).removeRow(0);
						
		// w_max is the largest histogram count and scales the bar column. w_total is the
		// denominator of the relative frequencies, the mean and the variance.
		int w_max = 0;
		int w_total = 0;
		
		// Only lengths from int_sw to int_lw can be non-zero in report_w, so w_max and w_total
		// cover every counted word, but for tokens without letters once a word has some.
		for(int i=int_sw; i<=int_lw; i++)
		{
			if(this.report_w[i] > w_max) w_max = this.report_w[i];
			w_total += this.report_w[i];
		}
		// No statistics are written when no word was counted, for example after Reset!, which
		// leaves only newlines in the input.
		if(w_total > 0)
		{
			int median_idxs = 0; // Soma dos pesos até o momento... exemplo: número de palavras de 1.2.3 letras
			int median_val1 = -1;
			int median_val2 = -1;
			int median_idx1;
			int median_idx2;
			// These are 1-based positions of the middle value or values in the sorted list of
			// lengths. A total of 10 gives positions 5 and 6, and a total of 7 gives position 4
			// twice.
			if(w_total%2 == 0)
				{ median_idx1 = w_total/2; median_idx2 = median_idx1 + 1; }
			else
				{ median_idx1 = median_idx2 = ( w_total + 1) / 2; }
						
			double sum = 0.0;			
			for(int i=int_sw; i<=int_lw; i++)
			{

				if(this.report_w[i] > 0)
				{
					// sum accumulates length times count, so sum / w_total is the mean letter
					// count.
					sum += (i * this.report_w[i]);					 
					
					// Each row holds the length, the bar value count/w_max*100, the count, and the
					// percent rounded to precision decimals. Example with counts 3, 4 and 3 for
					// lengths 2, 3 and 5: length 3 gives 100.0, 4 and 40.0.
					Object[] r = {
			    			i, 
			    			(double)(this.report_w[i])/w_max*100,
			    			this.report_w[i],
			    			Math.round((double)(this.report_w[i])/w_total * 100 * Math.pow(10,this.precision))/Math.pow(10,this.precision)
	    			};
					((DefaultTableModel) this.report_w_model).addRow((r));

					// median_idxs is the number of words with fewer letters than i, so this length
					// covers positions median_idxs + 1 to median_idxs + report_w[i]. In the
					// example, length 2 covers 1-3 and length 3 covers 4-7, so positions 5 and 6
					// both give 3.
					if((median_idx1 >= (median_idxs + 1)) && (median_idx1 <= (median_idxs + this.report_w[i])))
						median_val1 = i;
					if((median_idx2 >= (median_idxs + 1)) && (median_idx2 <= (median_idxs + this.report_w[i])))
					    median_val2 = i;

					median_idxs += this.report_w[i];						    							    
				}
			}

			this.report_w_area.append("\n");
			
			// The mean is printed rounded to precision + 3 decimals. The example gives (6 + 12 +
			// 15) / 10 = 3.3.
			double report_w_am = sum/w_total;
			this.report_w_area.append(
				this.report_w_am_trans[this.language]+
				Math.round(report_w_am * Math.pow(10,this.precision + 3))/Math.pow(10,this.precision + 3));
			
			if(median_val1 != -1 && median_val2 != -1)
			{
				this.report_w_area.append("\n");
				
				// An even sum gives an integer median printed without decimals, and an odd sum
				// such as 3 + 4 prints 3.5.
				if(((median_val1 + median_val2)%2) == 0)
				{
					int median = (median_val1 + median_val2)/2;
					this.report_w_area.append(this.report_w_me_trans[this.language]+median);
				}
				else
				{
					double median = (median_val1 + median_val2)/2.0;
					this.report_w_area.append(this.report_w_me_trans[this.language]+median);
				}
			}
			else
				System.out.println("Error on computing the median of the number of words per sentence...");
							
			// Cálculo da variância
			double report_w_variance = 0.0;
			// Population variance: length (column 0) and count (column 2) are read back from the
			// model rows just added, count times squared deviation from the mean is summed, and
			// the result is divided by w_total. Example: 5.07 + 0.36 + 8.67 = 14.1, so the
			// variance is 1.41.
			for(int i=0; i< report_w_model.getRowCount(); i++)
			{
				int v = Integer.valueOf(report_w_model.getValueAt(i,0).toString()).intValue();
				int n = Integer.valueOf(report_w_model.getValueAt(i,2).toString()).intValue();
								
				report_w_variance = report_w_variance + (n * (report_w_am - v) * (report_w_am - v)); 
			}
			report_w_variance = report_w_variance/w_total;

			
			this.report_w_area.append("\n");			
			this.report_w_area.append("\n");			
			this.report_w_area.append(
					this.report_w_sd_trans[this.language]+
					Math.round(Math.sqrt(report_w_variance) * Math.pow(10,this.precision + 3))/Math.pow(10,this.precision + 3));			
			this.report_w_area.append("\n");		
			this.report_w_area.append(
					this.report_w_va_trans[this.language]+
					Math.round(report_w_variance * Math.pow(10,this.precision + 3))/Math.pow(10,this.precision + 3));			

		}
        
		//+ report_l_raw est reordenado ...
		Collator col = Collator.getInstance(this.locale);
		// Sorting with the locale's Collator puts equal strings next to each other, which the
		// merge loop below depends on.
		Collections.sort(report_l_raw, col);

		//+ report_l e report_f (frequência absoluta)
		//  contruídos a partir de report_l_raw ...
		int loc = -1; // Referência para o último elemento inserido em report_l
		// Run-length merge: loc points at the last entry of report_l. A different string starts a
		// new entry with count 1, and an identical one, by String.equals, increments
		// report_f[loc]. Example: a, a, brasil gives [a, brasil] and [2, 1].
		for (int c=0; c<report_l_raw.size(); c++)
		{
			if(loc != -1)
			{
				if(!(((String)report_l.elementAt(loc)).equals(report_l_raw.elementAt(c))))
				{
					report_l.addElement(report_l_raw.elementAt(c));
					this.report_f.add(new Integer(1));
					loc++;
				}
				else
				{
					this.report_f.set(loc, new Integer(((Integer) this.report_f.elementAt(loc)).intValue() + 1));
				}
			}
			else
			{
				report_l.addElement(report_l_raw.elementAt(c));
				this.report_f.add(new Integer(1));
				loc = 0;
			}
		}
		
		// The distinct-word count and the longest and shortest lists are written only when at
		// least one word was counted.
		if(this.report_number_of_words > 0)
		{
			this.report_w_area.append("\n\n");			
			this.report_w_area.append(this.report_wf_dw_trans[this.language]+report_l.size());
			this.report_w_area.append("\n\n");
			
			// The singular "letter" label is used for length 1 and the plural above 1. A length of
			// 0 gets no heading, but its words are still listed below.
			if(this.int_lw > 1)
				this.report_w_area.append(
						this.report_w_ls_trans[this.language] + 
						" (" + this.report_w_wt_trans[this.language] + " " + 
						this.int_lw + " " + this.report_w_wr_trans[this.language] + "):\n");
			else
				if(this.int_lw == 1)
					this.report_w_area.append(
							this.report_w_ls_trans[this.language] + 
							" (" + this.report_w_wt_trans[this.language] + " " + 
							this.int_lw + " " + this.report_w_ws_trans[this.language] + "):\n");
			Object lw[] = report_lw.toArray();
			for(int i = 0; i < lw.length; i++)
				this.report_w_area.append("   " + lw[i].toString() + "\n");
			this.report_w_area.append("\n");

			if(this.int_sw > 1)
				this.report_w_area.append(
						this.report_w_ss_trans[this.language] + 
						" (" + this.report_w_wt_trans[this.language] + " " + 
						this.int_sw + " " + this.report_w_wr_trans[this.language] + "):\n");
			else
				if(this.int_sw == 1)
					this.report_w_area.append(
							this.report_w_ss_trans[this.language] + 
							" (" + this.report_w_wt_trans[this.language] + " " + 
							this.int_sw + " " + this.report_w_ws_trans[this.language] + "):\n");
			Object sw[] = report_sw.toArray();
			for(int i = 0; i < sw.length; i++)
				this.report_w_area.append("   " + sw[i].toString() + "\n");
			}
		
		this.report_w_area.setCaretPosition(0);

		//+ Construção de report_wf_table em "Palavras 2" !!!		
		// cleaning report_wf_table
		while(report_wf_table.getModel().getRowCount() > 0)
			((DefaultTableModel)report_wf_model).removeRow(0);
						
		// wf_total equals the size of the raw word list, ignored words included. wf_max is the top
		// word count and scales the bar column.
		int wf_max = 0;
		int wf_total = 0;
		for(int i=0; i<report_l.size(); i++)
		{
			int v = ((Integer) this.report_f.elementAt(i)).intValue();
			if(v > wf_max) wf_max = v;
			wf_total += v;
		}
		
		if(wf_total > 0)
		{
			for(int i=0; i<report_l.size(); i++)
		{
			// Each row holds the word, the bar value count/wf_max*100, the count and the rounded
			// percent of wf_total. The same renderers as in the letter-count table draw columns 1
			// and 3.
			Object[] r = {
	    			report_l.elementAt(i),
	    			(double) (((Integer)this.report_f.elementAt(i)).intValue())/wf_max*100,
	    			((Integer) this.report_f.elementAt(i)).intValue(),
	    			Math.round((double)(((Integer)this.report_f.elementAt(i)).intValue())/wf_total * 100 * Math.pow(10,this.precision))/Math.pow(10,this.precision)
			};
			((DefaultTableModel) report_wf_model).addRow((r));
			}
		}
		
		//+ Começo dos gráficos em Zipf...
		WordEntry we[] = new WordEntry[report_l.size()];
		for(int i = 0; i < report_l.size(); i++)
		{
            we[i] = new WordEntry((String)report_l.elementAt(i), ((Integer) this.report_f.elementAt(i)).intValue());
		}

		// compareTo orders by falling frequency. Arrays.sort on objects is stable, so words with
		// equal counts keep their collator order.
		Arrays.sort(we);

		// Sem palavras não há pontos a desenhar
		if(we.length == 0)
			return;
		
		// Dense ranks: equal frequencies share a rank, and each drop in frequency adds one.
		// Frequencies 5, 3, 3 and 1 get ranks 1, 2, 2 and 3.
		int rank = 1;
		we[0].setRank(rank);
		for(int i = 0; i < report_l.size() - 1; i++)
		{
			if(we[i+1].getFrequency() < we[i].getFrequency())
			{
				rank++;
			}
			we[i+1].setRank(rank);
		}
		
		double extraSpace = 0.10; // 10% a mais
		// The last rank and the first (largest) frequency set the axis maxima in log10. The view
		// spans from 10% below zero to 10% above each maximum, so ranks up to 100 give x from -0.2
		// to 2.2.
		double xMax = Math.log10(rank);
		double yMax = Math.log10(we[0].getFrequency());

		ggbPanel.getGeoGebraAPI().setCoordSystem(
				-extraSpace * xMax,    (1 + extraSpace)*xMax,
				-extraSpace * yMax,    (1 + extraSpace)*yMax
				);	
        		
		
	  // Error dialogs are turned off first, so a command that GeoGebra cannot evaluate does not
	  // open a dialog for each word.
	  ggbPanel.getGeoGebraAPI().setErrorDialogsActive(false);
	  for(int i = 0; i < report_l.size(); i++)
      {
	      // Each word becomes a fixed point of size 2, named after the word in upper case, at
	      // (log10 rank, log10 frequency). A frequency of 10 at rank 1 gives (0.0, 1.0).
	      double x = Math.log10(we[i].getRank());
	      double y = Math.log10(we[i].getFrequency());
          String name = we[i].getWord().toUpperCase();
          ggbPanel.getGeoGebraAPI().evalCommand(name + " = (" + x + ", " + y + ")");
		  ggbPanel.getGeoGebraAPI().setPointSize(name, 2);
		  ggbPanel.getGeoGebraAPI().setFixed(name, true);
      }
	}
	/*********************************************************************************************/
	//     Termina o processamento
	/*********************************************************************************************/


	public String r2p(int num, int den) // converte num/den (inteiros) para porcentagem
		{
		// Converts num/den to a percent string with precision decimals: 1 of 8 gives 12.5, padded
		// to 12.5000%. When the double's text already has more decimals, l is negative and nothing
		// is added or removed.
		double r =  Math.round((double)num/den * 100 * Math.pow(10,this.precision))/Math.pow(10,this.precision);
	    String s = r + "";
	    int idx = s.indexOf(".");
	    if(idx == -1)
	    {
	    	s = s + ".";
	        for(int i=0; i < this.precision; i++)
	             s = s + "0";
	    }
	    else
	    {
	    	int l = this.precision - s.substring(idx).length() + 1;	                	
           	for(int i=0; i < l; i++)
                s = s + "0";
	    }
		return s + "%";	  
		}
	
	/**
	 * Both buttons disable the controls and queue process() with SwingUtilities.invokeLater, so it
	 * runs on the event dispatch thread after this handler returns. The queued runnable then
	 * restores the button text and re-enables the same controls.
	 */
	public void actionPerformed(ActionEvent evento)
	{
		Object fonte = evento.getSource();

		// Processar!!
		if(fonte == this.process_button)
		{	
			// The button shows the wait label while disabled. The tab pane and the report
			// components are disabled too, so they cannot be used until the run ends.
			this.process_button.setText(this.wait_trans[this.language]); 
			this.process_button.setEnabled(false);
			this.reset_button.setEnabled(false);
			this.locale_combobox.setEnabled(false);
			this.tab_pane.setEnabled(false);
			this.report_w_area.setEnabled(false);
			this.report_w_table.setEnabled(false);
			this.report_wf_table.setEnabled(false);
			this.report_o_area.setEnabled(false);

			Runnable doWorkRunnable = new Runnable() {
			    public void run() 
			    { 
			    	process();
			    	
			    	process_button.setText(process_trans[language]); 
					process_button.setEnabled(true);
					reset_button.setEnabled(true);
					locale_combobox.setEnabled(true);
					tab_pane.setEnabled(true);
					report_w_area.setEnabled(true);
					report_w_table.setEnabled(true);
					report_wf_table.setEnabled(true);
					report_o_area.setEnabled(true);
			    }
			};
			SwingUtilities.invokeLater(doWorkRunnable);
		}

		// Reset! empties the input to newlines and runs process() on it, which finds zero words.
		// The tables end up empty, the report text shows a total of 0, and the graph is reloaded
		// without points.
		if(fonte == this.reset_button)
		{
			this.process_button.setText(this.wait_trans[this.language]); 
			this.process_button.setEnabled(false);
			this.reset_button.setEnabled(false);
			this.locale_combobox.setEnabled(false);
			
			// 33 newlines, which process() turns into spaces, leaving no word tokens.
			this.input_area.setText(
					"\n\n\n\n\n"+
					"\n\n\n\n\n"+
					"\n\n\n\n\n"+
					"\n\n\n\n\n"+
					"\n\n\n\n\n"+
					"\n\n\n\n\n"+
					"\n\n\n"
					);
			this.input_area.setCaretPosition(0);
			
			this.tab_pane.setEnabled(false);
			this.report_w_area.setEnabled(false);
			this.report_w_table.setEnabled(false);
			this.report_wf_table.setEnabled(false);
			this.report_o_area.setEnabled(false);
			
			Runnable doWorkRunnable = new Runnable() {
				public void run()
				{
					process();
					process_button.setText(process_trans[language]); 
					process_button.setEnabled(true);
					reset_button.setEnabled(true);
					locale_combobox.setEnabled(true);
					tab_pane.setEnabled(true);
					report_w_area.setEnabled(true);
					report_w_table.setEnabled(true);
					report_wf_table.setEnabled(true);
					report_o_area.setEnabled(true);
				}
			};
			SwingUtilities.invokeLater(doWorkRunnable);
		}
	}

	/**
	 * A word with its count and Zipf rank, used to sort and plot the words. The rank stays -1
	 * until process() assigns it.
	 */
	public class WordEntry implements Comparable
	{
	    String word;
	    int frequency = -1;
		int rank = -1;
		
	    /**
	     * Leaves word null, so getWord() returns null for such an entry.
	     */
	    public WordEntry(int input_frequency)
	    {
	    	this.frequency = input_frequency;
	    	this.rank = -1;
		}

	    public WordEntry(String input_word, int input_frequency)
	    {
	        this.word = input_word;
	    	this.frequency = input_frequency;
	    	this.rank = -1;
    	}
	    
	    public String getWord()
	    {
	    	return this.word;
	    }
	
	    public int getFrequency()
	    {
	    	return this.frequency;
	    }
	
		public int getRank()
	    {
	    	return this.rank;
	    }

		public void setRank(int input_rank)
	    {
	    	this.rank = input_rank;	    	
	    }

		/**
		 * The comparison is reversed so sorting puts higher frequencies first. Equal frequencies
		 * compare as 0 whatever the words are.
		 */
		public int compareTo(Object o)
	    {
	    	if(this.frequency < ((WordEntry) o).getFrequency()) return(1);
	    	if(this.frequency > ((WordEntry) o).getFrequency()) return(-1);
	       	return 0;
	    }
		
	    public String toString()
	    {
            // Format is word, frequency, rank, for example "brasil, 3, 2".
            return(this.word + ", " + this.frequency + ", " + this.rank);
	    }
	}
}
