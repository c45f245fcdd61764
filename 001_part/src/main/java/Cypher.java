/*
 * A Swing applet that applies a user-chosen letter substitution to a text and reports how often
 * each letter occurs. init builds every widget and has to run before any button or combo event,
 * because the listeners read the fields it fills. The three buttons all go through
 * actionPerformed: loading a file fills input_area, while Process and Reset both end in process().
 * process() counts characters into report_c, writes the counts into report_l_model and
 * report_l_area, rewrites the input in upper case without accents, and maps each A–Z letter
 * through the selection in l_cb[letter] to build output_area. The language field picks column 0 or
 * 1 of every translation array.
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
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.BreakIterator;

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
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

public class Cypher extends JApplet implements ActionListener {
	
	/**
	 * Replaced in init by the idiom applet parameter. Each translation array has two entries, so
	 * only 0 (Portuguese strings) and 1 (English strings) are valid.
	 */
	protected int language = 1;
	/**
	 * Extra pixels added to the report area width, the table viewport width and the gauge column
	 * width, so the three stay in step.
	 */
	protected int extra_space = 20;
	
	protected JButton load_button;
	protected JFileChooser file_chooser;
	
	protected JTextArea input_area;
	protected JTextArea output_area;
	
	protected JButton process_button;
	protected JButton reset_button;
	
	protected JTabbedPane tab_pane;
	protected BreakIterator bis;
	
	/**
	 * Size of report_c, which is indexed directly by char code. Characters with a code of 255 or
	 * above are skipped in process().
	 */
	protected int capacity = 255;
	protected int[] report_c;
	/**
	 * Number of decimal places used by the rounding in process() and by the padding in the column
	 * 3 renderer, d2p and r2p.
	 */
	protected int precision = 4;
	
	protected TableModel report_l_model;
	protected JTable report_l_table;
	protected JTextArea report_l_area;
	
	/**
	 * Index 0–25 are the key letters and index 26, "_", is the blank key. Each l_cb combo lists
	 * all 27 entries, so selected index i is letters[i].
	 */
	protected String[] letters = {"A","B","C","D","E","F","G","H","I","J",
		"K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z","_"};
	
	protected JLabel[] l_lb;
	/**
	 * Preset selector. Its listener copies a preset key into all l_cb combos, and any manual
	 * change to a combo sets it back to index 0.
	 */
	protected JComboBox cypher_type;
	protected JComboBox[] l_cb;
	
	/**
	 * Background of output_area when two letters share the same key choice.
	 */
	protected Color warning_color = new Color(255,210,210); //suave
	/**
	 * Background of a key label and combo whose letter maps to some other real letter.
	 */
	protected Color mark_color = new Color(254,227,173);  //suave
	
	/**
	 * Each translation array holds the Portuguese text at index 0 and the English text at index 1,
	 * selected by language.
	 */
	protected String[] load_trans = {
			"Abrir arquivo!",
			"Open file!"
	};
	
	protected String[] process_trans = {
			"Processar!",
			"Process!"
	};
	
	protected String[] reset_trans = {
			"Limpar!",
			"Reset!"
	};
	
	protected String[] cypher_trans = {
			"Chaves de Codificação/Decodificação",
			"Encoding/Decoding Keys"
	};
	
	protected String[] letters_trans = {
			"Distribuição das Frequências das Letras",
			"Letters Frequencies Distribution"
	};
	
	protected String[] wait_trans = {
			"Aguarde...",
			"Wait..."
	};
	
	/**
	 * Column titles for the four table columns: letter, an untitled gauge column, absolute count
	 * and percentage of all letters.
	 */
	protected String[][] report_l_cn_trans = {
			{"Letra"," ","Frequência Absoluta","Frequência Relativa"},
			{"Letter"," ","Absolute Frequency","Relative Frequency"}
	};
	
	protected String[] report_l_total = {
			"Total de letras: ",
			"Total number of letters: "
	};
	
	protected String[] report_l_vowels = {
			"Total de vogais: ",
			"Total number of vowels: "
	};
	
	protected String[] report_l_consonants = {
			"Total de consoantes: ",
			"Total number of consonants: "
	};
	
	protected String[] report_l_pt_trans = {
			"do total de letras",
			"of the total number of letters "
	};
	
	protected String[][] report_d_cn_trans = {
			{"Dígito"," ","Frequência Absoluta","Frequência Relativa"},
			{"Letter"," ","Absolute Frequency","Relative Frequency"}
	};
	
	protected String[] report_d_total = {
			"Total de dígitos: ",
			"Total number of digits: "
	};
	
	protected String[][] report_a_cn_trans = {
			{"Acento"," ","Frequência Absoluta","Frequência Relativa"},
			{"Letter"," ","Absolute Frequency","Relative Frequency"}
	};
	
	protected String[] report_a_total = {
			"Total de acentos: ",
			"Total number of digits: "
	};
	
	protected String[][] report_p_cn_trans = {
			{"Sinal"," ","Frequência Absoluta","Frequência Relativa"},
			{"Letter"," ","Absolute Frequency","Relative Frequency"}
	};
	
	protected String[] report_p_total = {
			"Total de sinais: ",
			"Total number of signs: "
	};
	
	protected String[] report_o_ns_trans = {
			"Número de espaços em branco:",
			"Number of blank spaces: "
	};
	
	/**
	 * Each row gives the Portuguese label, the English label and a 26-character key whose position
	 * i is the substitute for letters[i]. For example, ROT 3 maps A to D, REVERSE maps A to Z, and
	 * DOUBLE swaps A and B. Row 0 is only a prompt, and row 1 maps every letter to "_".
	 */
	protected String[][] cypher_type_trans = {
			{"Escolha aqui uma permutação pré-definida ...",
					"Choose here a pre-defined permutation...",
					"__________________________"},
			{"TRACEJAR APENAS",
					"UNDERLINE ONLY",
					"__________________________"},
			{"ROT  0","ROT  0","ABCDEFGHIJKLMNOPQRSTUVWXYZ"},
			{"ROT  1","ROT  1","BCDEFGHIJKLMNOPQRSTUVWXYZA"},
			{"ROT  2","ROT  2","CDEFGHIJKLMNOPQRSTUVWXYZAB"},
			{"ROT  3","ROT  3","DEFGHIJKLMNOPQRSTUVWXYZABC"},
			{"ROT  4","ROT  4","EFGHIJKLMNOPQRSTUVWXYZABCD"},
			{"ROT  5","ROT  5","FGHIJKLMNOPQRSTUVWXYZABCDE"},
			{"ROT  6","ROT  6","GHIJKLMNOPQRSTUVWXYZABCDEF"},
			{"ROT  7","ROT  7","HIJKLMNOPQRSTUVWXYZABCDEFG"},
			{"ROT  8","ROT  8","IJKLMNOPQRSTUVWXYZABCDEFGH"},
			{"ROT  9","ROT  9","JKLMNOPQRSTUVWXYZABCDEFGHI"},
			{"ROT 10","ROT 10","KLMNOPQRSTUVWXYZABCDEFGHIJ"},
			{"ROT 11","ROT 11","LMNOPQRSTUVWXYZABCDEFGHIJK"},
			{"ROT 12","ROT 12","MNOPQRSTUVWXYZABCDEFGHIJKL"},
			{"ROT 13","ROT 13","NOPQRSTUVWXYZABCDEFGHIJKLM"},
			{"ROT 14","ROT 14","OPQRSTUVWXYZABCDEFGHIJKLMN"},
			{"ROT 15","ROT 15","PQRSTUVWXYZABCDEFGHIJKLMNO"},
			{"ROT 16","ROT 16","QRSTUVWXYZABCDEFGHIJKLMNOP"},
			{"ROT 17","ROT 17","RSTUVWXYZABCDEFGHIJKLMNOPQ"},
			{"ROT 18","ROT 18","STUVWXYZABCDEFGHIJKLMNOPQR"},
			{"ROT 19","ROT 19","TUVWXYZABCDEFGHIJKLMNOPQRS"},
			{"ROT 20","ROT 20","UVWXYZABCDEFGHIJKLMNOPQRST"},
			{"ROT 21","ROT 21","VWXYZABCDEFGHIJKLMNOPQRSTU"},
			{"ROT 22","ROT 22","WXYZABCDEFGHIJKLMNOPQRSTUV"},
			{"ROT 23","ROT 23","XYZABCDEFGHIJKLMNOPQRSTUVW"},
			{"ROT 24","ROT 24","YZABCDEFGHIJKLMNOPQRSTUVWX"},
			{"ROT 25","ROT 25","ZABCDEFGHIJKLMNOPQRSTUVWXY"},
			{"REVERSA","REVERSE","ZYXWVUTSRQPONMLKJIHGFEDCBA"},
			{"DUPLA","DOUBLE","BADCFEHGJILKNMPORQTSVUXWZY"}
	};
	
	/**
	 * Builds four stacked rows (load button, text areas, action buttons, tabbed pane) in a
	 * GridBagLayout, then fills the key tab and the frequency tab.
	 */
	public void init() {
		super.init();
		// Makes labels created from here on use a plain rather than bold variant of the
		// look-and-feel label font.
		UIManager.put("Label.font",UIManager.getFont("Label.font").deriveFont(Font.PLAIN));
		
		// Requires the idiom parameter. Integer.valueOf throws NumberFormatException if it is
		// missing or not a number.
		language = Integer.valueOf(getParameter("idiom"));
		
		JPanel mainPanel = new JPanel();
		getContentPane().add(mainPanel);
		mainPanel.setBorder(BorderFactory.createEtchedBorder());
		GridBagLayout gbl = new GridBagLayout();
		mainPanel.setLayout(gbl);
		
		//######################
		// PAINEL DO TOPO
		//######################
       JPanel p1 = new JPanel();
		p1.setLayout(new GridLayout(1, 1));
		
		JPanel p2 = new JPanel();
		p2.setLayout(new FlowLayout(FlowLayout.CENTER));
		
		load_button = new JButton(load_trans[language]);
		load_button.addActionListener(this);
		p2.add(load_button);
		p1.add(p2);
		
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.BOTH;
		// REMAINDER puts each added panel on its own row. The weighty values 0.5, 22, 0.5 and 15
		// give most of the extra height to the text areas and the tabs.
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.weightx = 1;
		gbc.weighty = 0.5;
		gbl.setConstraints(p1, gbc);
		mainPanel.add(p1);
		
		file_chooser = new JFileChooser();
		
		//######################
		// PAINEL DAS TEXTAREAS
		//######################
		JPanel row1 = new JPanel();
		row1.setLayout(new GridLayout(1, 2));
		
		input_area = new JTextArea();		
		JScrollPane input_scroll = new JScrollPane(input_area);
		input_scroll.setPreferredSize(new Dimension(355, 240));
		JPanel input_panel = new JPanel();
		input_panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		input_panel.add(input_scroll);
		
		output_area = new JTextArea();
		JScrollPane output_scroll = new JScrollPane(output_area);
		output_scroll.setPreferredSize(new Dimension(355, 240));
		JPanel output_panel = new JPanel();
		output_panel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		output_panel.add(output_scroll);
		
		Font f = new Font(Font.MONOSPACED,Font.PLAIN,12);
		input_area.setFont(f);
		output_area.setFont(f);
		
		row1.add(input_panel);
		row1.add(output_panel);
		
		gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.BOTH;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.weightx = 1;
		gbc.weighty = 22;
		gbl.setConstraints(row1, gbc);
		mainPanel.add(row1);
		
		// Sample text shown at start-up so that Process has input right away. It includes accented
		// letters, which process() folds to plain ones.
		input_area.setText("Ouviram do Ipiranga as margens plácidas\n"+
				"De um povo heróico o brado retumbante,\n"+
				"E o sol da Liberdade, em raios fúlgidos,\n"+
				"Brilhou no céu da Pátria nesse instante.\n"+
				"\n"+
				"Se o penhor dessa igualdade\n"+
				"Conseguimos conquistar com braço forte,\n"+
				"Em teu seio, ó Liberdade,\n"+
				"Desafia o nosso peito a própria morte!\n"+
				"\n"+
				"Ó Pátria amada,\n"+
				"Idolatrada,\n"+
				"Salve! Salve!\n"+
				"\n"+
				"Brasil, um sonho intenso, um raio vívido,\n"+
				"De amor e de esperança à terra desce,\n"+
				"Se em teu formoso céu, risonho e límpido,\n"+
				"A imagem do Cruzeiro resplandece.\n"+
				"\n"+
				"Gigante pela própria natureza,\n"+
				"És belo, és forte, impávido colosso,\n"+
				"E o teu futuro espelha essa grandeza.\n"+
				"\n"+
				"Terra adorada\n"+
				"Entre outras mil\n"+
				"És tu, Brasil,\n"+
				"Ó Pátria amada!\n"+
				"\n"+
				"Dos filhos deste solo\n"+
				"És mãe gentil,\n"+
				"Pátria amada,\n"+
				"Brasil!\n"+
				"\n"+
				"Deitado eternamente em berço esplêndido,\n"+
				"Ao som do mar e à luz do céu profundo,\n"+
				"Fulguras, ó Brasil, florão da América,\n"+
				"Iluminado ao sol do Novo Mundo!\n"+
				"\n"+
				"Do que a terra mais garrida\n"+
				"Teus risonhos, lindos campos têm mais flores,\n"+
				"\"Nossos bosques têm mais vida\",\n"+
				"\"Nossa vida\" no teu seio \"mais amores\".\n"+
				"\n"+
				"Ó Pátria amada,\n"+
				"Idolatrada,\n"+
				"Salve! Salve!\n"+
				"\n"+
				"Brasil, de amor eterno seja símbolo\n"+
				"O lábaro que ostentas estrelado,\n"+
				"E diga o verde-louro dessa flâmula\n"+
				"- Paz no futuro e glória no passado.\n"+
				"\n"+
				"Mas se ergues da justiça a clava forte,\n"+
				"Verás que um filho teu não foge à luta,\n"+
				"Nem teme, quem te adora, a própria morte.\n"+
				"\n"+
				"Terra adorada\n"+
				"Entre outras mil\n"+
				"És tu, Brasil,\n"+
				"Ó Pátria amada!\n"+
				"\n"+
				"Dos filhos deste solo\n"+
				"És mãe gentil,\n"+
				"Pátria amada,\n"+
				"Brasil!");
		
		
		//######################
		// PAINEL DE BOTOES
		//######################
		JPanel p4 = new JPanel();
		p4.setLayout(new GridLayout(1, 3));
		
		JPanel b3 = new JPanel();
		b3.setLayout(new FlowLayout(FlowLayout.LEFT));
		reset_button = new JButton(reset_trans[language]);
		reset_button.addActionListener(this);		
		b3.add(reset_button);
		
		JPanel b4 = new JPanel();
		b4.setLayout(new FlowLayout(FlowLayout.CENTER));
		process_button = new JButton(process_trans[language]);
		process_button.addActionListener(this);			
		b4.add(process_button);
		
		JPanel b5 = new JPanel();
		b5.setLayout(new FlowLayout(FlowLayout.RIGHT));	
		// Blank label filling the third grid cell so the Process button stays centred.
		b5.add(new JLabel(" "));
		
		p4.add(b3);		
		p4.add(b4);
		p4.add(b5);
		
		gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.BOTH;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.weightx = 1;
		gbc.weighty = 0.5;
		gbl.setConstraints(p4, gbc);
		mainPanel.add(p4);
		
		//##############################
		// PAINEL COM ABAS
		//##############################
		tab_pane = new JTabbedPane();		
		
		JPanel tab1 = new JPanel();     
		tab_pane.addTab(cypher_trans[language],tab1);
		
		JPanel tab2 = new JPanel();     
		tab_pane.addTab(letters_trans[language],tab2);
		
		gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.BOTH;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.weightx = 1;
		gbc.weighty = 15;
		gbl.setConstraints(tab_pane, gbc);
		mainPanel.add(tab_pane);
		
		//#########################
		// CONSTRUCAO DA TABELA
		//#########################
		report_c = new int[capacity];
		// The initial values fix the class of each column (String, Double, Integer, Double)
		// through getColumnClass, which the row sorter uses to compare values.
		Object[][] data = {
				{"A",0.d,0,0.d},
				{"B",0.d,0,0.d},
				{"C",0.d,0,0.d},
				{"D",0.d,0,0.d},
				{"E",0.d,0,0.d},
				{"F",0.d,0,0.d},
				{"G",0.d,0,0.d},
				{"H",0.d,0,0.d},
				{"I",0.d,0,0.d},
				{"J",0.d,0,0.d},
				{"K",0.d,0,0.d},
				{"L",0.d,0,0.d},
				{"M",0.d,0,0.d},
				{"N",0.d,0,0.d},			
				{"O",0.d,0,0.d},
				{"P",0.d,0,0.d},
				{"Q",0.d,0,0.d},
				{"R",0.d,0,0.d},			
				{"S",0.d,0,0.d},
				{"T",0.d,0,0.d},
				{"U",0.d,0,0.d},
				{"V",0.d,0,0.d},				
				{"W",0.d,0,0.d},
				{"X",0.d,0,0.d},
				{"Y",0.d,0,0.d},
				{"Z",0.d,0,0.d}
		};
		
		//#########################
		// MODELO DA TABELA
		//#########################
		report_l_model = new DefaultTableModel(data, report_l_cn_trans[language]) {
			
			// Reports the class of whatever value sits in row 0 of the column, so the class
			// follows the current contents rather than a fixed list.
			@Override
			public Class getColumnClass(int column) {
				if (column >= 0 && column < getColumnCount()) {
					return getValueAt(0, column).getClass();
				} else {
					return Object.class;
				}
			}
			
			// All cells are read-only; only process() changes values, through setValueAt.
			@Override
			public boolean isCellEditable(int row, int col) { //não deixa alterar as células
				return false;
			} 
		};
		
		report_l_area = new JTextArea();
		JScrollPane reporta = new JScrollPane(report_l_area);
		reporta.setPreferredSize(new Dimension(687+extra_space,70));
		reporta.setAlignmentX(Component.CENTER_ALIGNMENT);
		tab2.add(reporta);
		
		report_l_table = new JTable(report_l_model); //cria a tabela com o modelo
		// The four preferred column widths, 90 + 314 + 150 + 150, add up to this viewport width of
		// 704, so no horizontal scroll is needed.
		report_l_table.setPreferredScrollableViewportSize(new Dimension(684+extra_space, 418));		
		JScrollPane reportb = new JScrollPane(report_l_table); //adiciona um scroll panel à tabela
		reportb.setAlignmentX(Component.CENTER_ALIGNMENT);
		tab2.add(reportb);
		
		// Removes the table and its header from tooltip handling so no tooltips appear over them.
		ToolTipManager.sharedInstance().unregisterComponent(report_l_table); //não mostra os tooltips
		ToolTipManager.sharedInstance().unregisterComponent(report_l_table.getTableHeader());
		
		report_l_table.getTableHeader().setBackground(Color.LIGHT_GRAY);
		report_l_table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		report_l_table.getColumnModel().getColumn(0).setPreferredWidth(90);
	    report_l_table.getColumnModel().getColumn(1).setPreferredWidth(294+extra_space);
	    report_l_table.getColumnModel().getColumn(2).setPreferredWidth(150);
	    report_l_table.getColumnModel().getColumn(3).setPreferredWidth(150);
	    // The user can sort rows by clicking headers. process() writes by model row (letter code
	    // minus 97), so values stay attached to the right letters however the view is sorted.
	    report_l_table.setAutoCreateRowSorter(true);
	    
	    // Renders column 1 with a Gauge. Each call builds a fresh Gauge, sets it from the cell
	    // value and returns it through getCell.
	    report_l_table.getColumnModel().getColumn(1).setCellRenderer(new DefaultTableCellRenderer() {
			private Gauge cellRenderer;
			
			private Gauge getCell() 
			{
				if (cellRenderer == null) {		
					cellRenderer = new Gauge(new Color(255,185,120));
				}
 				return cellRenderer;
			}

			@Override
			public Component getTableCellRendererComponent(
					JTable table, Object value, boolean isSelected,
					boolean hasFocus, int row, int column) 
			{
				// A new instance per call keeps each row's amount separate from the other rows.
				cellRenderer = new Gauge(new Color(255,185,120));
				cellRenderer.setPreferredSize(new Dimension(20,10));
				
				// The value may be a Double or, when top was 0, an Integer. Parsing its string
				// handles both; for example 0 gives 0.0 and then an amount of 0.
				double d = Double.valueOf(value.toString());
				cellRenderer.setCurrentAmount((int)Math.floor(d*100));
				
				return getCell();
			}	        
		});
	    
	  report_l_table.getColumnModel().getColumn(3).setCellRenderer(new DefaultTableCellRenderer() {
			private JLabel cellRenderer;
			
			private JLabel getCell() 
			{
				if (cellRenderer == null) {		
					cellRenderer = new JLabel(" ");
					cellRenderer.setHorizontalAlignment(SwingConstants.RIGHT);			
				}
 				return cellRenderer;
			}

			@Override
			public Component getTableCellRendererComponent(
					JTable table, Object value, boolean isSelected,
					boolean hasFocus, int row, int column) 
			{
				// Pads the number to precision decimals and appends a percent sign. For example,
				// 12.5 gives index 2, t = 4 - 2 + 1 = 3 and the text "12.5000%", and an Integer 0
				// gives "0.0000%".
				String d = value.toString();
				int i = d.indexOf(".");
				
				if (i == -1) {
					d += ".";
					for (int k = 0; k < precision; k++) 
						d+="0";
				} else {
					int t = (precision - (d.substring(i)).length()) + 1;
					if (t >= 0) {
						for (int k = 0; k < t; k++) 
							d+="0";
					} else {
						// When there are more decimals than precision allows, t is negative and
						// only the last character is dropped.
						d = d.substring(0, d.length()-1);
					}
				}
				cellRenderer = new JLabel(d+"%");
				cellRenderer.setHorizontalAlignment(SwingConstants.RIGHT);
				return getCell();
			}	        
		});
	    
	    //#########################
	    // POSICIONAR CHAVES
	    //#########################
	    tab1.setPreferredSize(new Dimension(200,200));
	    JPanel tab1a = new JPanel();
	    
	    //#########################
	    // TIPO DE CIFRA
	    //#########################
	    cypher_type = new JComboBox();
	    // Labels come from the language column, while the key is always read from the last column.
	    for (int i = 0; i < cypher_type_trans.length; i++) {
			cypher_type.addItem(cypher_type_trans[i][language]);
		}
	    // Index 0 is the prompt and changes nothing. Any other index copies its key into the 26
	    // combos, one letter per combo.
	    cypher_type.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				int cyn = cypher_type.getSelectedIndex();
				if (cyn > 0) {
					// The key is the last element of the row, so the row length does not depend on
					// how many label languages it has.
					char[] cc = cypher_type_trans[cyn][cypher_type_trans[cyn].length-1].toCharArray();
					
					for (int i = 0; i < 26; i++) 
						l_cb[i].setSelectedItem(String.valueOf(cc[i]));
				}
				// Each setSelectedItem above can fire that combo's listener, which resets this box
				// to index 0. This call puts the chosen preset back on display.
				cypher_type.setSelectedIndex(cyn);
			}
		});
	    
	    cypher_type.setBackground(Color.WHITE);
	    tab1a.add(cypher_type);
	    
	    // Only 26 labels and 26 combos are built and used; every loop over the keys stops at 26.
	    l_lb = new JLabel[26];
	    l_cb = new JComboBox[27];
	    for (int i = 0; i < 26; i++) {
			l_lb[i] = new JLabel(letters[i]+" : ",JLabel.CENTER);
			l_lb[i].setOpaque(true);
			l_lb[i].setBackground(Color.WHITE);
			
			l_cb[i] = new JComboBox(letters);
			// Every key starts as "_" (index 26), so before any preset is chosen each letter maps
			// to an underscore.
			l_cb[i].setSelectedItem(letters[26]);
			l_cb[i].setBackground(Color.WHITE);
			
			// A manual edit leaves the selected preset behind, so the preset box returns to its
			// prompt. The loop then recolours all 26 rows, not just the one that changed.
			l_cb[i].addActionListener(new ActionListener() {
				
				@Override
				public void actionPerformed(ActionEvent ev) {
					cypher_type.setSelectedIndex(0);
					for (int i = 0; i < 26; i++) {
						// A row is highlighted when its letter maps to a different real letter.
						// For example, A set to D (index 3 ≠ 0) is marked, while A set to A or to
						// "_" (index 26) is shown white.
						if (l_cb[i].getSelectedIndex() != i && l_cb[i].getSelectedIndex() < 26) {
							l_lb[i].setBackground(mark_color);
							l_lb[i].setBorder(BorderFactory.createEtchedBorder());
							l_cb[i].setBackground(mark_color);
						} else {
							l_lb[i].setBackground(Color.WHITE);
							l_lb[i].setBorder(null);
							l_cb[i].setBackground(Color.WHITE);
						}
					}
				}
			});
		}
	    
	    JPanel tab1b = new JPanel();
	    tab1b.setBackground(Color.WHITE);
	    tab1b.setBorder(BorderFactory.createEtchedBorder());
	    tab1b.setLayout(new GridLayout(1,3));
	    
	    JPanel tab1c = new JPanel();
	    // Two 13-row grids split the alphabet into A–M and N–Z side by side, with a spacer label
	    // between them.
	    tab1c.setLayout(new GridLayout(13,2));
	    for (int i = 0; i < 13; i++) {
			tab1c.add(l_lb[i]);
			tab1c.add(l_cb[i]);
		}
	    tab1b.add(tab1c);
	    tab1b.add(new JLabel("     "));
	    
	    tab1c = new JPanel();
	    tab1c.setLayout(new GridLayout(13,2));
	    for (int i = 13; i < 26; i++) {
			tab1c.add(l_lb[i]);
			tab1c.add(l_cb[i]);
		}
	    tab1b.add(tab1c);
	    
	    tab1a.add(tab1b);
	    tab1.add(tab1a);
	}
	
	/**
	 * Must run on the event thread, because it reads and writes Swing components directly.
	 * actionPerformed calls it through invokeLater.
	 */
	public void process() 
	{
		System.gc();
		
		boolean ok = true;
		// Compares every pair of key choices. Any repeat, including two letters both left at "_",
		// clears ok; the break only leaves the inner loop, which is enough to keep ok false.
		for (int i = 1; i < 26; i++) {
			for (int j = 0; j < i; j++) {
				if (l_cb[j].getSelectedIndex() == l_cb[i].getSelectedIndex()) {
					ok = false;
					break;
				}
			}
		}
		
		if (ok == false) {
			output_area.setBackground(warning_color);
		}else{
			output_area.setBackground(Color.WHITE);
		}
		
		// Clears the counts from the previous run so each run counts only the current text.
		for (int i = 0; i < capacity; i++) {
			report_c[i] = 0;
		}
		
		// Lower-casing first means only codes 97–122 and the accented ranges below need handling.
		String input = input_area.getText().toLowerCase();
		char[] i_array = input.toCharArray();
		char c;
		for (int i = 0; i < i_array.length; i++) {
			c = i_array[i];
			// Characters beyond the table are printed, left unchanged in the text and not counted.
			if (c >= capacity) {
				System.out.println("Unexpected char: "+c+" ("+c+")");
				continue;
			}
			// Folds lowercase accented letters in these Latin-1 ranges to plain a, c, e, i, n, o
			// or u. Both the count and i_array are updated, so the text written back loses its
			// accents.
			if(c >= 224 && c <= 228){
				c = 97; //a
				i_array[i] = c;
			}
			if(c == 231){
				c = 99; //c
				i_array[i] = c;
			}
			if(c >= 232 && c <= 235){
				c = 101;
				i_array[i] = c;
			}
			if(c >= 236 && c <= 239){
				c = 105;
				i_array[i] = c;
			}
			if(c == 241){
				c = 110;
				i_array[i] = c;
			}
			if(c >= 242 && c <= 246){
				c = 111;
				i_array[i] = c;
			}
			if(c >= 249 && c <= 252){
				c = 117;
				i_array[i] = c;
			}
			
			// c is below 255 here, so the index is always within report_c.
			report_c[c] = report_c[c] + 1;
		}
		
		int top = 0;
		int total_l = 0;
		int total_vowel = 0;
		int total_consonant = 0;

		// Reads only the counts for a–z. top keeps the largest single count, and every letter that
		// is not a, e, i, o or u counts as a consonant.
		for (int i = 97; i <= 122; i++) {
			if (report_c[i] > top) {
				top = report_c[i];
			}
			report_l_model.setValueAt(report_c[i], i-97, 2);
			
			total_l += report_c[i];
			
			if(i == 97 || i == 101 || i == 105 || i == 111 || i == 117){
				total_vowel += report_c[i];
			}else{	
				total_consonant += report_c[i];
			}
		}
		
		for (int i = 97; i <= 122; i++) {
			if (top > 0) {
				// Column 1 is relative to the most frequent letter. For example, a count of 30
				// with top 40 stores 75.0, and the most frequent letter gets 100.0.
				report_l_model.setValueAt(((double)report_c[i]/(double)top)*100.d,i-97, 1);
			} else {
				report_l_model.setValueAt(0,i-97, 1);
			}
			
			if (total_l > 0) {
				// Column 3 is the share of all letters, rounded to precision decimals. For
				// example, 37 of 200 gives 18.5.
				report_l_model.setValueAt(Math.round((((double)report_c[i]/(double)total_l)*100.d)*Math.pow(10.d,precision))/Math.pow(10.d,precision), i-97, 3);
			} else {
				report_l_model.setValueAt(0, i-97, 3);
			}
		}

		// The three summary lines use r2p for the percentages. With empty input total_l is 0, and
		// r2p still yields "0.0000%".
		report_l_area.setText("");
	    report_l_area.append(report_l_total[language]+total_l+"\n\n");
	    report_l_area.append(report_l_vowels[language]+total_vowel+"    ("+r2p(total_vowel, total_l)+" "+report_l_pt_trans[language]+")\n");
	    report_l_area.append(report_l_consonants[language]+total_consonant+"    ("+r2p(total_consonant, total_l)+" "+report_l_pt_trans[language]+")");
		
	    ////////////////////////////////////////////////////////////////////////////
	    
		input_area.setText(String.valueOf(i_array).toUpperCase());
		input_area.setCaretPosition(0); //move o visor do scroll para o topo
		
		// Reads back the upper-cased, accent-free text just written, so only the 26 codes 65–90
		// need mapping.
		char[] output = input_area.getText().toCharArray();
		for (int i = 0; i < output.length; i++) {
			if(output[i] >= 65 && output[i] <= 90){
				// The substitute is the first character of the combo's selection, and characters
				// outside A–Z pass through unchanged. With every key left at "_", every letter
				// becomes an underscore.
				output[i] = ((String)l_cb[output[i]-65].getSelectedItem()).charAt(0);
			}
		}
		output_area.setText(String.valueOf(output));
		output_area.setCaretPosition(0); //move o visor do scroll para o topo
	}
	
	/**
	 * Rounds to precision decimals and pads with zeros to that many places without a percent sign.
	 * For example, 3.14159 becomes "3.1416".
	 */
	public String d2p(double d)
	{		
		d = Math.round(d*Math.pow(10.d,precision))/Math.pow(10.d,precision);
		String t = d+"";
		int i = t.indexOf(".");
		if (i == -1) {
			t += ".";
			for (int j = 0; j < precision; j++) 
				t+="0";
		} else {
			// A result with fewer decimals gets zeros appended. A negative k, as for a string in
			// exponent form, appends nothing.
			int k = (precision - (t.substring(i)).length()) + 1;
			for (int j = 0; j < k; j++) 
				t+="0";
		}
		return t;
	}
	
	/**
	 * Returns a over b as a percentage with precision decimals. For example, 37 and 200 give
	 * "18.5000%".
	 */
	public String r2p(int a, int b)
	{		
		// When b is 0, the division gives NaN and Math.round(NaN) is 0, so the result is "0.0000%"
		// and nothing is thrown.
		double d = Math.round((((double)a/(double)b)*100.d)*Math.pow(10.d,precision))/Math.pow(10.d,precision);
		String t = d+"";
		int i = t.indexOf(".");
		if (i == -1) {
			t += ".";
			for (int j = 0; j < precision; j++) 
				t+="0";
		} else {
			int k = (precision - (t.substring(i)).length()) + 1;
			for (int j = 0; j < k; j++) 
				t+="0";
		}
		return t+"%";
	}
	
	/**
	 * Handles the three buttons, told apart by event source. Process and Reset lock the controls
	 * and run process() in a later event-queue turn.
	 */
	@Override
	public void actionPerformed(ActionEvent ae) 
	{
		Object src = ae.getSource();

		// Clears the input only after the user confirms a file, so cancelling keeps the current
		// text.
		if(src == load_button){
			if(file_chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION){
				input_area.setText(""); //limpa o campo input_area
				
				BufferedReader br = null;
				File inF = file_chooser.getSelectedFile();
				try {
					// Reads the file as ISO-8859-1, which keeps every character code below 256 so
					// the accent folding in process() can see it.
					br = new BufferedReader(new InputStreamReader(new FileInputStream(inF), "ISO-8859-1"));
					char[] cbuf = new char[4096];
					int len;
					String str;
					// Appends in 4096-character chunks. If a read fails partway, the text read so
					// far stays in the area and the error message is shown in a dialog.
					while ((len = br.read(cbuf, 0, cbuf.length)) != -1) {
						str = String.valueOf(cbuf, 0, len);
						input_area.append(str); //apenda o que leu ao texto já existente
					}
				} catch (IOException e) {
					e.printStackTrace();
					JOptionPane.showMessageDialog(this, e.getMessage());
				} finally {
					try {
						if (br != null) {
							br.close();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				// Scrolls back to the start of the loaded text.
				input_area.setCaretPosition(0); //move o visor do scroll para o topo
			}
		}
		
		// Shows the wait text and disables the controls now, then defers process() to a later
		// event so these changes can be displayed first. The runnable restores the controls
		// afterwards.
		if (src == process_button)
		{	
			process_button.setText(wait_trans[language]);
			process_button.setEnabled(false);
			reset_button.setEnabled(false);
			tab_pane.setEnabled(false);
			report_l_table.setEnabled(false);
			report_l_area.setEnabled(false);
			
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() 
				{
					process();
					process_button.setText(process_trans[language]);
					process_button.setEnabled(true);
					reset_button.setEnabled(true);
					tab_pane.setEnabled(true);
					report_l_table.setEnabled(true);
					report_l_area.setEnabled(true);
				}
		    });
		}
		
		// Empties the input before process() runs, so the counts, report and output all come out
		// empty.
		if (src == reset_button) 
		{	
			process_button.setText(wait_trans[language]);
			process_button.setEnabled(false);
			reset_button.setEnabled(false);
			// Clearing here rather than in the runnable means process() sees empty text.
			input_area.setText("");
			tab_pane.setEnabled(false);
			report_l_table.setEnabled(false);
			report_l_area.setEnabled(false);
			
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() 
				{
					process();
					process_button.setText(process_trans[language]);
					process_button.setEnabled(true);
					reset_button.setEnabled(true);
					tab_pane.setEnabled(true);
					report_l_table.setEnabled(true);
					report_l_area.setEnabled(true);
					
					// Runs after process(), so the output background reflects the keys as they
					// were before the reset. Setting each combo to index i makes every letter map
					// to itself, and their listeners turn all rows white.
					cypher_type.setSelectedIndex(0);
					for (int i = 0; i < 26; i++) 
						l_cb[i].setSelectedIndex(i);
				}
		    });
		}
	}

}
