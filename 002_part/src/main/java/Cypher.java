/*
 * Runs a Swing applet that replaces each letter of the input text through a substitution key and
 * reports how often each letter occurs. init builds the two text areas, the two buttons, and a
 * tabbed pane that holds the 26 key combo boxes, a preset chooser and a read-only frequency table.
 * A button press reaches actionPerformed, which disables the controls and queues process on the
 * event queue. process checks the key for repeated letters, folds accented lowercase letters to
 * their base letters and counts characters into report_c. It then fills the table and the summary,
 * upper-cases the input and maps each A to Z through the key into the output. The fields these
 * methods share, such as l_cb, report_c and report_l_model, are created in init, so process and
 * the listeners depend on init having run first.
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
import java.text.BreakIterator;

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

public class Cypher extends JApplet implements ActionListener
{
    /**
     * Selects an entry in the translation arrays and the label column of cypher_type_trans, where
     * 0 gives the Portuguese text and 1 the English; init overwrites this default from the idiom
     * parameter.
     */
    protected int language=1;
    /**
     * Pixels added to the widths of the summary scroll pane, the table viewport and the gauge
     * column, so all three grow together.
     */
    protected int extra_space=20;

    protected JTextArea input_area;
    protected JTextArea output_area;
    protected JButton process_button;
    protected JButton reset_button;
    protected JTabbedPane tab_pane;

    protected BreakIterator bis;
    /**
     * Size of report_c; characters whose code is capacity or above are logged and left out of the
     * counts, so only indexes 0 to 254 are used.
     */
    protected int capacity=255;
    /**
     * Occurrence count per character code, cleared and refilled by each process call; only the
     * entries for 'a' to 'z' feed the table.
     */
    protected int[] report_c;
    /**
     * Decimal places kept when rounding relative frequencies, and the number of digits that d2p
     * and the number-column renderer pad to.
     */
    protected int precision=4;
    protected TableModel report_l_model;
    protected JTable report_l_table;
    protected JTextArea report_l_area;

    /**
     * Serves both as the 26 items of each key combo box and as the row labels, so a combo's
     * selected index equals the letter's offset from 'A'.
     */
    protected String[] letters={"A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z"};
    /**
     * Parallel to letters: entry i of l_lb and l_cb belongs to the plaintext letter letters[i],
     * and l_cb[i] holds the letter that replaces it.
     */
    protected JLabel[] l_lb;
    protected JComboBox cypher_type;
    protected JComboBox[] l_cb;
    /**
     * Background given to the output area when two keys share a letter.
     */
    protected Color warning_color	=new Color(255,210,210);
    /**
     * Highlights each key row whose chosen letter differs from its own letter.
     */
    protected Color mark_color		=new Color(254,227,173);

    protected String[] process_trans=
    {
	"Processar!",
	"Process!"
    };
    protected String[] reset_trans=
    {
	"Limpar!",
	"Reset!"
    };
    protected String[] cypher_trans=
    {
	"Chaves de Codificação/Decodificação",
	"Encoding/Decoding Keys"
    };
    protected String[] letters_trans=
    {
	"Distribuição das Frequências das Letras",
	"Letters Frequencies Distribution"
    };
    protected String[] wait_trans=
    {
	"Aguarde...",
	"Wait..."
    };
    protected String[][] report_l_cn_trans=
    {
	{"Letra"," ","Frequência Absoluta","Frequência Relativa"},
	{"Letter"," ","Absolute Frequency","Relative Frequency"},
    };
    protected String[] report_l_total={"Total de letras: ",				"Total number of letters: "};
    protected String[] report_l_vowels={"Total de vogais: ",				"Total number of vowels: "};
    protected String[] report_l_consonants={"Total de consoantes: ",			"Total number of consonants: "};
    protected String[] report_l_pt_trans={"do total de letras",				"of the total number of letters "};
    protected String[][] report_d_cn_trans=
    {
	{"Dígito"," ","Frequência Absoluta","Frequência Relativa"},
	{"Letter"," ","Absolute Frequency","Relative Frequency"},
    };
    protected String[] report_d_total={"Total de dígitos: ",				"Total number of digits: "};
    protected String[][] report_a_cn_trans=
    {
	{"Acento"," ","Frequência Absoluta","Frequência Relativa"},
	{"Letter"," ","Absolute Frequency","Relative Frequency"},
    };
    protected String[] report_a_total={"Total de acentos: ",				"Total number of digits: "};
    protected String[][] report_p_cn_trans=
    {
	{"Sinal"," ","Frequência Absoluta","Frequência Relativa"},
	{"Letter"," ","Absolute Frequency","Relative Frequency"},
    };
    protected String[] report_p_total={"Total de sinais: ",				"Total number of signs: "};
    protected String[] report_o_ns_trans={"Número de espaços em branco:",		"Number of blank spaces: "};

    /**
     * Each row holds the Portuguese label, the English label and, last, the 26-letter key read by
     * the preset listener; row 0 is the placeholder prompt and carries the identity key. In a ROT
     * n row the letter at position i is the one n places later with wrap-around, so ROT 3 sends A
     * to D and X to A.
     */
    protected String[][] cypher_type_trans=
    {
	{
	    "Escolha aqui uma permutação pré-definida ...",
		"Choose here a pre-defined permutation...",
		"ABCDEFGHIJKLMNOPQRSTUVWXYZ"
	},
	{"ROT  0",	"ROT  0",	"ABCDEFGHIJKLMNOPQRSTUVWXYZ"},
	{"ROT  1",	"ROT  1",	"BCDEFGHIJKLMNOPQRSTUVWXYZA"},
	{"ROT  2",	"ROT  2",	"CDEFGHIJKLMNOPQRSTUVWXYZAB"},
	{"ROT  3",	"ROT  3",	"DEFGHIJKLMNOPQRSTUVWXYZABC"},
	{"ROT  4",	"ROT  4",	"EFGHIJKLMNOPQRSTUVWXYZABCD"},
	{"ROT  5",	"ROT  5",	"FGHIJKLMNOPQRSTUVWXYZABCDE"},
	{"ROT  6",	"ROT  6",	"GHIJKLMNOPQRSTUVWXYZABCDEF"},
	{"ROT  7",	"ROT  7",	"HIJKLMNOPQRSTUVWXYZABCDEFG"},
	{"ROT  8",	"ROT  8",	"IJKLMNOPQRSTUVWXYZABCDEFGH"},
	{"ROT  9",	"ROT  9",	"JKLMNOPQRSTUVWXYZABCDEFGHI"},
	{"ROT 10",	"ROT 10",	"KLMNOPQRSTUVWXYZABCDEFGHIJ"},
	{"ROT 11",	"ROT 11",	"LMNOPQRSTUVWXYZABCDEFGHIJK"},
	{"ROT 12",	"ROT 12",	"MNOPQRSTUVWXYZABCDEFGHIJKL"},
	{"ROT 13",	"ROT 13",	"NOPQRSTUVWXYZABCDEFGHIJKLM"},
	{"ROT 14",	"ROT 14",	"OPQRSTUVWXYZABCDEFGHIJKLMN"},
	{"ROT 15",	"ROT 15",	"PQRSTUVWXYZABCDEFGHIJKLMNO"},
	{"ROT 16",	"ROT 16",	"QRSTUVWXYZABCDEFGHIJKLMNOP"},
	{"ROT 17",	"ROT 17",	"RSTUVWXYZABCDEFGHIJKLMNOPQ"},
	{"ROT 18",	"ROT 18",	"STUVWXYZABCDEFGHIJKLMNOPQR"},
	{"ROT 19",	"ROT 19",	"TUVWXYZABCDEFGHIJKLMNOPQRS"},
	{"ROT 20",	"ROT 20",	"UVWXYZABCDEFGHIJKLMNOPQRST"},
	{"ROT 21",	"ROT 21",	"VWXYZABCDEFGHIJKLMNOPQRSTU"},
	{"ROT 22",	"ROT 22",	"WXYZABCDEFGHIJKLMNOPQRSTUV"},
	{"ROT 23",	"ROT 23",	"XYZABCDEFGHIJKLMNOPQRSTUVW"},
	{"ROT 24",	"ROT 24",	"YZABCDEFGHIJKLMNOPQRSTUVWX"},
	{"ROT 25",	"ROT 25",	"ZABCDEFGHIJKLMNOPQRSTUVWXY"},
	{"REVERSA",	"REVERSE",	"ZYXWVUTSRQPONMLKJIHGFEDCBA"},
	{"DUPLA",	"DOUBLE",	"BADCFEHGJILKNMPORQTSVUXWZY"}
    };

// custom initialization

    public void init()
    {
	super.init(); 
	
	// Switches the default label font to its plain style; it is set before any JLabel is created
	// here, so all of them pick it up.
	UIManager.put ( "Label.font", UIManager.getFont ( "Label.font" ).deriveFont ( Font.PLAIN ) );

	// Integer.valueOf throws if the idiom parameter is absent or not a number, and any value other
	// than 0 or 1 would index past two-entry arrays such as process_trans.
	language=Integer.valueOf(getParameter("idiom"));

// root panel

	JPanel panel_root=new JPanel();
	getContentPane().add(panel_root);
	
	panel_root.setBorder(BorderFactory.createEtchedBorder());
	GridBagLayout layout_gb1=new GridBagLayout();
	panel_root.setLayout(layout_gb1);

// text areas: distribute evenly, fill available space

	JPanel text_areas_panel=new JPanel();
	text_areas_panel.setLayout(new GridLayout(1,2));
	
// input area

	input_area=new JTextArea();
	
        JScrollPane jsp1 = new JScrollPane(input_area);
        
	// Half of a 710 by 480 area, which is 355 by 240 pixels for each of the two panes placed side
	// by side.
	jsp1.setPreferredSize(new Dimension(710/2,480/2));
	
	
	JPanel input_area_panel=new JPanel();
	input_area_panel.setLayout(new FlowLayout(FlowLayout.LEFT));
	
	
	input_area_panel.add(jsp1);

// output area

	output_area=new JTextArea();
	
	JScrollPane jsp12 = new JScrollPane(output_area);
	
	jsp12.setPreferredSize(new Dimension(710/2,480/2));

	JPanel output_area_panel=new JPanel();
	output_area_panel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        
	output_area_panel.add(jsp12);
	
	
	// assemble text area

	text_areas_panel.add(input_area_panel);
	text_areas_panel.add(output_area_panel);

	// add text area *to root panel*

	GridBagConstraints gbc21=new GridBagConstraints();
	gbc21.fill=GridBagConstraints.BOTH;
	gbc21.gridwidth=GridBagConstraints.REMAINDER;
	gbc21.weightx=1.0D;
	// GridBagLayout shares spare height by weight: 22 for the text areas, 0.5 for the buttons and
	// 15 for the tabs. Of 75 spare pixels the text row gets 44, the buttons 1 and the tabs 30.
	gbc21.weighty=22.0D;
	layout_gb1.setConstraints(text_areas_panel,gbc21);
	panel_root.add(text_areas_panel); 

	
    
	// Sample Portuguese text with many accented letters, so the first process run exercises the
	// accent folding.
	input_area.setText(
"Ouviram do Ipiranga as margens plácidas\n" +
"De um povo heróico o brado retumbante,\n" +
"E o sol da Liberdade, em raios fúlgidos,\n" +
"Brilhou no céu da Pátria nesse instante.\n" +

"\n" +

"Se o penhor dessa igualdade\n" +
"Conseguimos conquistar com braço forte,\n" +
"Em teu seio, ó Liberdade,\n" +
"Desafia o nosso peito a própria morte!\n" +

"\n" +

"Ó Pátria amada,\n" +
"Idolatrada,\n" +
"Salve! Salve!\n" +

"\n" +

"Brasil, um sonho intenso, um raio vívido,\n" +
"De amor e de esperança à terra desce,\n" +
"Se em teu formoso céu, risonho e límpido,\n" +
"A imagem do Cruzeiro resplandece.\n" +

"\n" +

"Gigante pela própria natureza,\n" +
"És belo, és forte, impávido colosso,\n" +
"E o teu futuro espelha essa grandeza.\n" +

"\n" +

"Terra adorada\n" +
"Entre outras mil\n" +
"És tu, Brasil,\n" +
"Ó Pátria amada!\n" +

"\n" +

"Dos filhos deste solo\n" +
"És mãe gentil,\n" +
"Pátria amada,\n" +
"Brasil!\n" +

"\n" +

"Deitado eternamente em berço esplêndido,\n" +
"Ao som do mar e à luz do céu profundo,\n" +
"Fulguras, ó Brasil, florão da América,\n" +
"Iluminado ao sol do Novo Mundo!\n" +

"\n" +

"Do que a terra mais garrida\n" +
"Teus risonhos, lindos campos têm mais flores,\n" +
"\"Nossos bosques têm mais vida\",\n" +
"\"Nossa vida\" no teu seio \"mais amores\".\n" +

"\n" +

"Ó Pátria amada,\n" +
"Idolatrada,\n" +
"Salve! Salve!\n" +

"\n" +

"Brasil, de amor eterno seja símbolo\n" +
"O lábaro que ostentas estrelado,\n" +
"E diga o verde-louro dessa flâmula\n" +
"- Paz no futuro e glória no passado.\n" +

"\n" +

"Mas se ergues da justiça a clava forte,\n" +
"Verás que um filho teu não foge à luta,\n" +
"Nem teme, quem te adora, a própria morte.\n" +

"\n" +

"Terra adorada\n" +
"Entre outras mil\n" +
"És tu, Brasil,\n" +
"Ó Pátria amada!\n" +

"\n" +

"Dos filhos deste solo\n" +
"És mãe gentil,\n" +
"Pátria amada,\n" +
"Brasil!");

// buttons panel

	JPanel buttons_panel=new JPanel();
	buttons_panel.setLayout(new GridLayout(1,3));

// "reset" button

	JPanel button_reset_panel=new JPanel();
	button_reset_panel.setLayout(new FlowLayout(FlowLayout.LEFT));

	reset_button=new JButton(reset_trans[language]);
	reset_button.addActionListener(this);
	button_reset_panel.add(reset_button);

// "process" button

	JPanel button_process_panel=new JPanel();
	button_process_panel.setLayout(new FlowLayout(FlowLayout.CENTER));

	process_button=new JButton(process_trans[language]);
	process_button.addActionListener(this);
	button_process_panel.add(process_button);

	JPanel button_empty_panel=new JPanel();
	button_empty_panel.setLayout(new FlowLayout(FlowLayout.RIGHT));
	// A blank label fills the third grid cell, so the process button stays in the middle cell.
	button_empty_panel.add(new JLabel(" "));
	
	buttons_panel.add(button_reset_panel);
	buttons_panel.add(button_process_panel);
	buttons_panel.add(button_empty_panel);

// add buttons panel

	GridBagConstraints gbc22=new GridBagConstraints();
	gbc22.fill=GridBagConstraints.BOTH;
	gbc22.gridwidth=GridBagConstraints.REMAINDER;
	gbc22.weightx=1.0;
	gbc22.weighty=0.5;
	layout_gb1.setConstraints(buttons_panel,gbc22);
	panel_root.add(buttons_panel);

// tabulated pane

	tab_pane=new JTabbedPane();

// cypher tab

	JPanel panel_cypher=new JPanel();

	tab_pane.addTab(cypher_trans[language],panel_cypher);

// letters report tab

	JPanel panel_letters=new JPanel();

	tab_pane.addTab(letters_trans[language],panel_letters);

// add tabbed pane to root panel

	GridBagConstraints gbc5=new GridBagConstraints();
	gbc5.fill=GridBagConstraints.BOTH;
	gbc5.gridwidth=GridBagConstraints.REMAINDER;
	gbc5.weightx=1.0D;
	gbc5.weighty=15.0D;
	layout_gb1.setConstraints(tab_pane,gbc5);
	panel_root.add(tab_pane);


// letters report constants

	report_c=new int[capacity];

// initialize letters tab objects

	Object[][] report_l_data={{"A",0.0,0,0.0},{"B",0.0,0,0.0},{"C",0.0,0,0.0},{"D",0.0,0,0.0},{"E",0.0,0,0.0},{"F",0.0,0,0.0},{"G",0.0,0,0.0},{"H",0.0,0,0.0},{"I",0.0,0,0.0},{"J",0.0,0,0.0},{"K",0.0,0,0.0},{"L",0.0,0,0.0},{"M",0.0,0,0.0},{"N",0.0,0,0.0},{"O",0.0,0,0.0},{"P",0.0,0,0.0},{"Q",0.0,0,0.0},{"R",0.0,0,0.0},{"S",0.0,0,0.0},{"T",0.0,0,0.0},{"U",0.0,0,0.0},{"V",0.0,0,0.0},{"W",0.0,0,0.0},{"X",0.0,0,0.0},{"Y",0.0,0,0.0},{"Z",0.0,0,0.0}};
	// Rows follow the letters A to Z. Column 1 starts as a Double for the gauge, column 2 as an
	// Integer count and column 3 as a Double percentage.
	report_l_model=new DefaultTableModel(report_l_data,report_l_cn_trans[language])
	{
	    	public Class getColumnClass(int columnIndex) 
	    	{
			Class clazz;

			// The class comes from whatever object model row 0 holds now, so it changes when
			// process writes the Integer 0 into column 1 or 3. JTable and its row sorter choose
			// renderers and comparisons from this class.
			if (columnIndex>=0 && columnIndex<getColumnCount()) 
			{
				Object valueAt=getValueAt(0,columnIndex); // takes the column type from the first row
				clazz=valueAt.getClass();
			} 
			else 
			{
				clazz = Object.class;
			}

			return clazz;
		}
		public boolean isCellEditable(int rowIndex, int columnIndex)
		{
			// Keeps the report read-only; cells are written only by process.
			return false;
		}
	};

// letters report text

	report_l_area=new JTextArea();
		JScrollPane jsp3 =  new JScrollPane(report_l_area);
	
	jsp3.setPreferredSize(new Dimension(687+extra_space,70));
	jsp3.setAlignmentX(Component.CENTER_ALIGNMENT);
	panel_letters.add(jsp3);

// letters report table

	report_l_table=new JTable(report_l_model);
	// A width of 704 equals the column widths set below, 90 + 314 + 150 + 150, so the four columns
	// fill the viewport exactly.
	report_l_table.setPreferredScrollableViewportSize(new Dimension(686-2+extra_space,418));
	JScrollPane table_frame=new JScrollPane(report_l_table);
	table_frame.setAlignmentX(Component.CENTER_ALIGNMENT);
	panel_letters.add(table_frame);

	ToolTipManager.sharedInstance().unregisterComponent(report_l_table);
	ToolTipManager.sharedInstance().unregisterComponent(report_l_table.getTableHeader());
	report_l_table.getTableHeader().setBackground(Color.LIGHT_GRAY);
	// With auto resize off, the preferred widths below are kept instead of the columns being
	// stretched to the viewport.
	report_l_table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
	report_l_table.getColumnModel().getColumn(0).setPreferredWidth(90);
	report_l_table.getColumnModel().getColumn(1).setPreferredWidth(294+extra_space);
	report_l_table.getColumnModel().getColumn(2).setPreferredWidth(150);
	report_l_table.getColumnModel().getColumn(3).setPreferredWidth(150);
	// Header clicks sort only the view; process writes by model row, the letter minus 'a', which
	// sorting does not change.
	report_l_table.setAutoCreateRowSorter(true);

// gauge column

	report_l_table.getColumnModel().getColumn(1).setCellRenderer(new DefaultTableCellRenderer()
	{
		private Gauge gauge;

		private Gauge getCell()
		{
			if (gauge==null)
			{
					gauge=new Gauge(new Color(255,185,120));	// no alpha!
			}

			return gauge;
		}

		public Component getTableCellRendererComponent(JTable table,Object value,boolean isSelected,boolean hasFocus,int row,int column)
		{
			// A new Gauge is built on every paint call, and getCell then returns that same object.
			gauge=new Gauge(new Color(255,185,120));
			gauge.setPreferredSize(new Dimension(20,10));
			double double_value=Double.valueOf(value.toString());
			// Column 1 holds a percent of the largest count, from 0 to 100, so the amount passed
			// ranges from 0 to 10000. A letter seen 7 times when the maximum is 14 gives 50.0 and
			// an amount of 5000.
			gauge.setCurrentAmount((int)Math.floor(double_value*100.0D));

			return getCell();
		}
	});

// number column

	report_l_table.getColumnModel().getColumn(3).setCellRenderer(new DefaultTableCellRenderer()
	{
		private JLabel label;

		private JLabel getCell()
		{
			if (label==null)
			{
					label=new JLabel(" ");
					label.setHorizontalAlignment(SwingConstants.RIGHT);
			}

			return label;
		}

		public Component getTableCellRendererComponent(JTable table,Object value,boolean isSelected,boolean hasFocus,int row,int column)
		{
			// Pads the value to precision decimal places and appends a percent sign: 12.5 becomes
			// 12.5000%, and the Integer 0 written for empty input becomes 0.0000%.
			String str=value.toString();
			int pos=str.indexOf(".");
			if (pos==-1)
			{
				str+=".";
				for (int c1=0;c1<precision;c1++)	// create padding after the dot
				{
					str+="0";
				}
			}
			else
			{
				// For 12.5, pos is 2 and the tail ".5" has length 2, so 4 - 2 + 1 = 3 zeros are
				// added.
				int complement=precision-str.substring(pos).length()+1;	// number of 0's needed to create padding after the dot
				if (complement>=0)
				{
					for (int c1=0;c1<complement;c1++)
					{
						str+="0";
					}
				}
				else
				{
					// When the string has more decimals than precision, only one trailing
					// character is dropped, so 12.34567 shows as 12.3456.
					str=str.substring(0,str.length()-1);
				}
			}
			label=new JLabel(str+"%");
			label.setHorizontalAlignment(SwingConstants.RIGHT);
			return getCell();
		}
	});
	
// initialize cypher tab objects

	panel_cypher.setPreferredSize(new Dimension(200,200));

	JPanel panel_c1=new JPanel();
	
	cypher_type=new JComboBox();
	// Adds the label in the current language from each row; the key string stays as the last
	// element of the row.
	for (int c1=0;c1<cypher_type_trans.length;c1++)
	{
		cypher_type.addItem(cypher_type_trans[c1][language]);
	}
	cypher_type.addActionListener(new ActionListener()
	{
		public void actionPerformed(ActionEvent e)
		{
			int selected_index=cypher_type.getSelectedIndex();
			// Index 0 is the placeholder, so choosing it leaves the keys untouched.
			if (selected_index>0)
			{
				// Takes the last element of the row, the 26-letter key, so position i gives the
				// substitute for letters[i].
				char[] cypher_permutation=cypher_type_trans[selected_index][cypher_type_trans[selected_index].length-1].toCharArray();
				for (int c1=0;c1<26;c1++)
				{
					// Each setSelectedItem fires the letter listener, and that listener resets
					// this combo box to index 0. The setSelectedIndex after the loop puts the
					// chosen preset back.
					l_cb[c1].setSelectedItem(String.valueOf(cypher_permutation[c1]));
				}
			}
			cypher_type.setSelectedIndex(selected_index);
		}
	});
	cypher_type.setBackground(Color.WHITE);
	panel_c1.add(cypher_type);

	l_lb=new JLabel[26];
	l_cb=new JComboBox[26];
	for (int c1=0;c1<26;c1++)
	{
		l_lb[c1]=new JLabel(letters[c1]+" : ",JLabel.CENTER);
		l_lb[c1].setOpaque(true);
		l_lb[c1].setBackground(Color.WHITE);
		l_cb[c1]=new JComboBox(letters);
		// Each key starts as the identity, A to A, so text passes through process unchanged until
		// a key is changed.
		l_cb[c1].setSelectedItem(letters[c1]);
		l_cb[c1].setBackground(Color.WHITE);
		l_cb[c1].addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// A manual key change may no longer match any preset, so the chooser goes back to
				// the placeholder.
				cypher_type.setSelectedIndex(0);
				// Recolors all 26 rows, not only the changed one, by comparing each selected index
				// with the row's own index. A ROT 1 key marks all 26 rows, REVERSE marks every row
				// because 25 - i never equals i, and the identity marks none.
				for (int c1=0;c1<26;c1++)
				{
					if (l_cb[c1].getSelectedIndex()!=c1)
					{
						l_lb[c1].setBackground(mark_color);
						l_lb[c1].setBorder(BorderFactory.createEtchedBorder());
						l_cb[c1].setBackground(mark_color);
					}
					else
					{
						l_lb[c1].setBackground(Color.WHITE);
						l_lb[c1].setBorder(null);
						l_cb[c1].setBackground(Color.WHITE);
					}
				}
			}
		});
	}

	JPanel panel_c2=new JPanel();
	panel_c2.setBackground(Color.WHITE);
	panel_c2.setBorder(BorderFactory.createEtchedBorder());
	panel_c2.setLayout(new GridLayout(1,3));

	JPanel panel_c3=new JPanel();
	// Two 13-row columns: A to M here and N to Z in panel_c4, with a spacer label between them in
	// panel_c2's 1x3 grid.
	panel_c3.setLayout(new GridLayout(13,2));
	for (int c1=0;c1<13;c1++)
	{
		panel_c3.add(l_lb[c1]);
		panel_c3.add(l_cb[c1]);
	}
	panel_c2.add(panel_c3);
	panel_c2.add(new JLabel("     "));
	JPanel panel_c4=new JPanel();
	panel_c4.setLayout(new GridLayout(13,2));
	for (int c1=13;c1<26;c1++)
	{
		panel_c4.add(l_lb[c1]);
		panel_c4.add(l_cb[c1]);
	}
	panel_c2.add(panel_c4);
	panel_c1.add(panel_c2);
	panel_cypher.add(panel_c1);
    }

    public void process()
    {
	System.gc();

        char c;
	
// check that the keys form a permutation (no letter used twice)

	boolean permutation=true;
	// Compares every pair of combo boxes once, c2 < c1. If two keys pick the same letter, the
	// substitution cannot be undone, so the output turns warning_color. The break only leaves the
	// inner loop, and the outer loop goes on, which changes nothing because permutation never
	// goes back to true.
	for (int c1=1;c1<26;c1++)
	{
		for (int c2=0;c2<c1;c2++)
		{
			if (l_cb[c2].getSelectedIndex()==l_cb[c1].getSelectedIndex())
			{
				permutation=false;
				break;
			}
		}
	}
	if (!permutation)
	{
		output_area.setBackground(warning_color);
	}
	else
	{
		output_area.setBackground(Color.WHITE);
	}
	
// letters analysis

	for (int c1=0;c1<capacity;c1++)
	{
	    // Zeroes every count so that results from the previous run do not carry over.
	    report_c[c1]=0;
	}

	String input_string=input_area.getText();
	// Lower-casing first means each accent range below only needs to cover the lowercase forms.
	input_string=input_string.toLowerCase();
	char[] char_vector=input_string.toCharArray();
	for (int c1=0;c1<char_vector.length;c1++)
	{
		c=char_vector[c1];
		// Characters with code 255 or above are only logged. They are neither folded nor counted,
		// but they stay in char_vector and reach the output unchanged.
		if (c>=capacity)
		{
			System.out.println("Unexpected char: "+c+" ("+c+")");
		}
		else
		{
			// Each accent range folds to its base letter, and the result is written back into
			// char_vector so the input area later shows the plain letter; for example "pátria"
			// becomes "patria" and "ç" becomes "c".
			if (c>='à' && c<='ä')
			{
				c='a';
				char_vector[c1]=c;
			}
			if (c=='ç')
			{
				c='c';
				char_vector[c1]=c;
			}
			if (c>='è' && c<='ë')
			{
				c='e';
				char_vector[c1]=c;
			}
			if (c>='ì' && c<='ï')
			{
				c='i';
				char_vector[c1]=c;
			}
			if (c=='ñ')
			{
				c='n';
				char_vector[c1]=c;
			}
			if (c>='ò' && c<='ö')
			{
				c='o';
				char_vector[c1]=c;
			}
			if (c>='ù' && c<='ü')
			{
				c='u';
				char_vector[c1]=c;
			}
			// Counts every remaining character, including spaces, digits and punctuation, although
			// only 'a' to 'z' are read below.
			report_c[c]++;
		}
	}

// letters report relative values

	int max_value=0;
	int total_letters=0;
	int total_vowels=0;
	int total_consonants=0;
	// One pass fills the absolute counts in column 2, finds the largest count and sums the totals;
	// the model row is the letter's offset from 'a'.
	for (int c1='a';c1<='z';c1++)	// calculate max value
	{
		if (report_c[c1]>max_value)
		{
		    max_value=report_c[c1];
		}
		report_l_model.setValueAt(report_c[c1],c1-'a',2);
		total_letters+=report_c[c1];
		// Only a, e, i, o and u count as vowels, and every other letter, y included, goes to
		// consonants, so vowels plus consonants equals total_letters.
		if (c1=='a' || c1=='e' || c1=='i' || c1=='o' || c1=='u')
		{
			total_vowels+=report_c[c1];
		}
		else
		{
			total_consonants+=report_c[c1];
		}
	}
	for (int c1='a';c1<='z';c1++)
	{
		if (max_value>0)
		{
			// Scales each count against the largest, so the most frequent letter reads 100. If a
			// is seen 10 times, the maximum, and e 5 times, e gets 50.0.
			report_l_model.setValueAt((double)report_c[c1]/max_value*100.0D,c1-'a',1);
		}
		else
		{
			report_l_model.setValueAt(0,c1-'a',1);
		}
		if (total_letters>0)
		{
			// Percent of all letters, rounded to precision decimals by scaling with 10^4. For 3 of
			// 7 the value is 42.857142..., which times 10000 rounds to 428571 and divides back to
			// 42.8571.
			report_l_model.setValueAt(Math.round(((double)report_c[c1]/total_letters*100.0D)*Math.pow(10.0D,precision))/Math.pow(10.0D,precision),c1-'a',3);
		}
		else
		{
			report_l_model.setValueAt(0,c1-'a',3);
		}
	}

	report_l_area.setText("");
	report_l_area.append(report_l_total[language]+total_letters+"\n\n");
	// With no letters, r2p divides 0 by 0; Math.round of that NaN is 0, so the summary shows
	// 0.0000%.
	report_l_area.append(report_l_vowels[language]+total_vowels+"    (" + r2p(total_vowels,total_letters) + " " +report_l_pt_trans[language]+")\n");
	report_l_area.append(report_l_consonants[language]+total_consonants+"    ("+ r2p(total_consonants,total_letters) + " " + report_l_pt_trans[language] + ")");

// input/output analysis

	input_area.setText(String.valueOf(char_vector).toUpperCase());
	// The folded, upper-cased text has just replaced the input, and the caret moves to the start
	// so the area scrolls to the top.
	input_area.setCaretPosition(0);
	// Reads the text back so the substitution works on exactly what the input area now shows, even
	// if upper-casing changed the length.
	char_vector=input_area.getText().toCharArray();
	for (int c1=0;c1<char_vector.length;c1++)
	{
		if (char_vector[c1]>='A' && char_vector[c1]<='Z')
		{
			// The letter's offset from 'A' picks its combo box, and the first character of the
			// chosen item replaces the letter; characters outside A to Z are copied as they are.
			// With ROT 3, BRASIL becomes EUDVLO.
			char_vector[c1]=((String)l_cb[char_vector[c1]-'A'].getSelectedItem()).charAt(0);
		}
	}
	output_area.setText(String.valueOf(char_vector));
	output_area.setCaretPosition(0);
    }

    public String d2p(double number)
    {
	String return_string="";
	// Rounds to precision decimals, then pads with zeros after the dot: 62.5 becomes "62.5" and
	// then "62.5000" after 4 - 2 + 1 = 3 zeros.
	number=Math.round(number*Math.pow(10.0D,precision))/Math.pow(10.0D,precision);
	return_string+=number;
	int pos=return_string.indexOf(".");
	if (pos==-1)
	{
		return_string+=".";
		for (int c1=0;c1<precision;c1++)
		{
			return_string+="0";
		}
	}
	else
	{
		// When the string already has more decimals than precision, times is negative and nothing
		// is added.
		int times=precision-return_string.substring(pos).length()+1;
		for (int c1=0;c1<times;c1++)
		{
			return_string+="0";
		}
	}
	return return_string;
    }

    public String r2p(int numerator,int denominator)
    {
	// Expresses numerator over denominator as a percentage with the sign: 3 of 8 gives 37.5 and
	// then "37.5000%".
	return d2p(((double)numerator)/denominator*100.0D)+"%";
    }

    public void actionPerformed(ActionEvent e)
    {
	Object source=e.getSource();
	if (source==process_button)
	{
		// The label changes and the controls are disabled first; process is then queued with
		// invokeLater, so this state can be painted before the event thread is busy with the work.
		process_button.setText(wait_trans[language]);
		process_button.setEnabled(false);
		reset_button.setEnabled(false);
		tab_pane.setEnabled(false);
		report_l_table.setEnabled(false);
		report_l_area.setEnabled(false);
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				process();
				// Restores the label and the controls once process has returned.
				process_button.setText(process_trans[language]);
				process_button.setEnabled(true);
				reset_button.setEnabled(true);
				tab_pane.setEnabled(true);
				report_l_table.setEnabled(true);
				report_l_area.setEnabled(true);
			}
		});
	}
	if (source==reset_button)
	{
		process_button.setText(wait_trans[language]);
		process_button.setEnabled(false);
		reset_button.setEnabled(false);
		// Clearing the input before queueing means the following process run sees empty text: all
		// counts become zero and the output is emptied.
		input_area.setText("");
		tab_pane.setEnabled(false);
		report_l_table.setEnabled(false);
		report_l_area.setEnabled(false);
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				// process runs before the keys are restored, so the output background still
				// reflects the keys that were in place before the reset.
				process();
				process_button.setText(process_trans[language]);
				process_button.setEnabled(true);
				reset_button.setEnabled(true);
				tab_pane.setEnabled(true);
				report_l_table.setEnabled(true);
				report_l_area.setEnabled(true);
				// The chooser goes back to the placeholder and each key back to its own letter;
				// setSelectedIndex notifies the key listener, which recolors the rows.
				cypher_type.setSelectedIndex(0);
				for (int c1=0;c1<26;c1++)
				{   
					l_cb[c1].setSelectedIndex(c1);
				}
			}
		});
	}
    }
}
