/*
 * Computes word statistics for the text in the input area and shows them in five tabs: a text
 * report, a table of word counts by letter count, a table of counts per distinct word, a log-log
 * plot of rank against frequency with a least-squares line, and the fitted coefficients. init
 * builds the interface, the empty table models and the chart, and must run first, because process
 * and actionPerformed use the fields it creates. actionPerformed loads a file into the input area,
 * or hands work to process after disabling the controls. process clears the results of the
 * previous run, segments the text with a BreakIterator, and fills the shared counters, vectors and
 * sets. It then writes every tab from them. Every visible string comes from a two-entry array
 * indexed by language, entry 0 Portuguese and entry 1 English.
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
import java.awt.geom.Ellipse2D;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.BreakIterator;
import java.text.Collator;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Vector;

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

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.annotations.XYTextAnnotation;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;
import org.jfree.ui.RectangleInsets;

//---------------------------------------------------------------------------------------------------------
public class PLW extends JApplet implements ActionListener
//---------------------------------------------------------------------------------------------------------
{

  /**
   * Index into every *_trans array, so it must be 0 (Portuguese) or 1 (English); init overwrites
   * this default with the "idiom" applet parameter.
   */
  protected int language = 1;

  /**
   * Extra pixels added to the preferred widths of the report panes and the gauge column; the chart
   * panel gets half of it.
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
  protected BreakIterator bis;
  /**
   * Serves two limits: characters whose code is at or above this value are reported and not
   * counted, and words with this many counted letters or more are ignored. report_w therefore
   * needs capacity + 1 slots, indexes 0 to capacity.
   */
  protected int capacity = 255;
  /**
   * Number of segments counted as words in the last run, including words later ignored for being
   * too long.
   */
  protected int report_number_of_words;
  /**
   * Histogram of word lengths: report_w[i] is the number of words with exactly i counted letters.
   */
  protected int[] report_w;
  /**
   * Parallel to report_l: report_f.get(k) is the number of times report_l.get(k) occurs in the
   * text.
   */
  protected Vector report_f;
  /**
   * Distinct lowercased words in collator order, built from the sorted token list in process.
   */
  protected Vector report_l;
  /**
   * Longest and shortest words of the last run; LinkedHashSet drops repeats and keeps the order in
   * which words were first seen, which is the order they are printed in.
   */
  protected LinkedHashSet report_lw; 
  protected LinkedHashSet report_sw; 
  /**
   * Letter counts of the current longest and shortest words; int_sw == 0 means no shortest word
   * has been recorded yet.
   */
  protected int int_lw, int_sw;
  /**
   * Words whose letter count reached capacity; they are left out of the histogram and the
   * longest/shortest sets.
   */
  protected int number_of_ignored_words;

  protected JTextArea report_w_area;
  protected TableModel report_w_model;
  protected JTable report_w_table;
  protected TableModel report_wf_model; 
  protected JTable report_wf_table; 
  protected JTextArea report_o_area;

  protected int precision = 4; // Number of digits after the decimal point.
  
  /**
   * Each *_trans array holds the Portuguese text at index 0 and the English text at index 1, and
   * is read with the language index.
   */
  protected String[] load_trans =
  {
    "Abrir arquivo!", 
    "Open file!"
  };

  protected String[] locale_label_trans =
  {
    "Idioma do texto: ", 
    "Text idiom: "
  };

  protected String[][] locale_combobox_trans =
  {
    {"Português", "Inglês", "Espanhol", "Francês", "Alemão"}, 
    {"Portuguese", "English", "Spanish", "French", "German"}
  };
  /**
   * These display names are added to the locale combobox in init and compared against its
   * selection in process, so both places must use the same array entry for the match to succeed.
   */
  protected String[] locale_pt_trans =
  {
    "Português", 
    "Portuguese"
  };
  protected String[] locale_en_trans =
  {
    "Inglês", 
    "English"
  };
  protected String[] locale_es_trans =
  {
    "Espanhol", 
    "Spanish"
  };
  protected String[] locale_fr_trans =
  {
    "Francês", 
    "French"
  };
  protected String[] locale_de_trans =
  {
    "Alemão", 
    "German"
  };

  protected String[] process_trans =
  {
    "Processar!", 
    "Process!"
  };

  protected String[] reset_trans =
  {
    "Limpar!", 
    "Reset!"
  };

  protected String[] letters_trans =
  {
    "Letras", 
    "Letters"
  };
  protected String[] words_trans =
  {
    "Palavras", 
    "Words"
  };

  protected String[] wait_trans =
  {
    "Aguarde...", 
    "Wait..."
  };

  protected String[] and_trans =
  {
    "e", 
    "and"
  };

  protected String[] report_w_ns_trans =
  {
    "Total de palavras:", 
    "Total number of words: "
  };

  protected String[] report_w_ls_trans =
  {
    "Palavras mais longas", 
    "Longest words"
  };

  protected String[] report_w_ss_trans =
  {
    "Palavras mais curtas", 
    "Shortest words"
  };

  protected String[] report_w_wt_trans =
  {
    "com", 
    "width"
  };

  protected String[] report_w_wr_trans =
  {
    "letras", 
    "letters"
  };

  protected String[] report_w_ws_trans =
  {
    "letra", 
    "letter"
  };

  /**
   * Column headers for the "Frequency 1" table; the blank second header sits over the gauge bar
   * column.
   */
  protected String[][] report_w_cn_trans =
  {
    {"Número de letras da palavra", " ", "Frequência Absoluta", "Frequência Relativa"},
    {"Number of Letters per Word", " ", "Absolute Frequency", "Relative Frequency"}
  };

  protected String[] report_w_am_trans =
  {
    "Média do número de letras por palavra: ", 
    "Mean of the number of letters per word: "
  };
  protected String[] report_w_me_trans =
  {
    "Mediana do número de letras por palavra: ", 
    "Median of the number of letters per word: "
  };
  protected String[] report_w_va_trans =
  {
    "Variância do número de letras por palavra: ", 
    "Variance of the number of letters per word: "
  };
  protected String[] report_w_sd_trans =
  {
    "Desvio padrão do número de letras por palavra: ", 
    "Standard deviation of the number of letters per word: "
  };

  /**
   * Headers for the "Frequency 2" table, with the same column layout as the first table but keyed
   * by word instead of letter count.
   */
  protected String[][] report_wf_cn_trans =
  {
    {"Palavra", " ", "Frequência Absoluta", "Frequência Relativa"},
    {"Word", " ", "Absolute Frequency", "Relative Frequency"}
  };

  protected String[] report_wf_dw_trans =
  {
    "Número de palavras diferentes: ", 
    "Number of different words: "
  };

  protected String[] report_w_wa_trans =
  {
    "Advertência:", 
    "Warning:"
  };
  /**
   * The s1/s2 pair is used when exactly one word is ignored and the p1/p2 pair otherwise; the
   * capacity value is inserted between the two halves.
   */
  protected String[] report_w_s1_trans =
  {
    "palavra com mais do que", 
    "word with more than"
  };  
  protected String[] report_w_s2_trans =
  {
    "caracteres será ignorada na construção da guias (aba) \"Palavras 2\"!",
    "characters will be ignored in the constructon of the tab \"Words 2\"!"
  };
  protected String[] report_w_p1_trans =
  {
    "palavras com mais do que", 
    "words with more than"
  };  
  protected String[] report_w_p2_trans =
  {
    "caracteres serão ignoradas na construção da guia (aba) \"Palavras 2\"!",
    "characters will be ignored in the constructon of the tab \"Words 2\"!"
  };

  protected String[] report_w_rp_trans =
  {
    "Relatório", 
    "Report"
  };
  protected String[] report_w_fl_trans =
  {
    "Frequência 1", 
    "Frequency 1"
  };
  protected String[] report_w_wf_trans =
  {
    "Frequência 2", 
    "Frequency 2"
  };

  protected String[] others_trans =
  {
    "Outros", 
    "Others"
  };
  
  protected String[] zipf_trans =
  {
    "Gráfico (em escala logarítmica)",
    "Graph (in logarithmic scale)"
  };
  
  protected String[] zipf_xaxis_trans =
  {
    "log(posição)",
    "log(rank)"
  };
  
  protected String[] zipf_yaxis_trans =
  {
    "log(frequência)",
    "log(frequency)"
  };
  
  /**
   * Label for the fitted line; process appends the slope a and the factor b after it.
   */
  protected String[] zipf_fl_trans =
  {
   "log(frequência) = log(b) - a log(posição), com",
    "log(frequency) = log(b) - a log(rank), with"
  };
  
  /**
   * The chart plots xyseries as red points (dataset 0) and flseries as a blue two-point line
   * (dataset 1); each series sits in its own collection so each dataset can have its own renderer.
   */
  protected JFreeChart chart;
  protected XYSeries xyseries, flseries;
  protected XYSeriesCollection xyseriescollection, flseriescollection;
  
  /**
   * One blank tooltip annotation per plotted point, showing the word at that point; process
   * removes the previous set before building a new one.
   */
  protected XYTextAnnotation[] zipf_annotations; 
  /**
   * Number of annotations currently on the plot; -1 before the first run, so process has nothing
   * to remove.
   */
  protected int zipf_lowest_rank = -1; 
  
  public void init()
  //---------------------------------------------------------------------------------------------------------
  {
    // A plain version of the label font is put back into the UIManager, so labels created after
    // this line are not bold.
    super.init();
    Font f = UIManager.getFont("Label.font");
    UIManager.put("Label.font", f.deriveFont(Font.PLAIN));
    // Integer.valueOf throws NumberFormatException when the "idiom" parameter is missing or not a
    // number, so the applet needs this parameter to start.
    language = Integer.valueOf(getParameter("idiom")).intValue();
    
    // p0 stacks four rows: load button, input text, control buttons and tabs. Each row uses
    // gridwidth REMAINDER so it takes a full row, and the weighty values 0.5, 7, 0.5 and 15 share
    // out extra height, mostly to the tabs.
    JPanel p0 = new JPanel();
    getContentPane().add(p0);
    p0.setBorder(BorderFactory.createEtchedBorder());
    
    GridBagConstraints gridBagConstraints;  
    GridBagLayout gridBagLayout = new GridBagLayout();
    p0.setLayout(gridBagLayout);
    
    JPanel p1 = new JPanel();
    p1.setLayout(new GridLayout(1, 1));
    
    JPanel p2 = new JPanel();
    p2.setLayout(new FlowLayout(FlowLayout.CENTER));
    
    load_button = new JButton(load_trans[language]);
    load_button.addActionListener(this);
    p2.add(load_button);
    p1.add(p2);
    
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.weightx = 1.0; 
    gridBagConstraints.weighty = 0.5;
    gridBagLayout.setConstraints(p1, gridBagConstraints);
    p0.add(p1);
    
    // A single chooser instance is kept, so later loads open in the directory used last.
    file_chooser = new JFileChooser();

    input_area = new JTextArea();  
    JScrollPane scrollpane = new JScrollPane(input_area);  
    scrollpane.setPreferredSize(new Dimension(687, 300));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.weightx = 1.0; 
    gridBagConstraints.weighty = 7.0;
    gridBagLayout.setConstraints(scrollpane, gridBagConstraints); 
    p0.add(scrollpane);
    
    // Preloaded sample Portuguese text, so Process gives results without loading a file first.
    input_area.setText(""
      +"Ouviram do Ipiranga as margens plácidas\n"
      +"De um povo heróico o brado retumbante,\n"
      +"E o sol da Liberdade, em raios fúlgidos,\n"
      +"Brilhou no céu da Pátria nesse instante.\n"
      +"\n"
      +"Se o penhor dessa igualdade\n"
      +"Conseguimos conquistar com braço forte,\n"
      +"Em teu seio, ó Liberdade,\n"
      +"Desafia o nosso peito a própria morte!\n"
      +"\n"
      +"Ó Pátria amada,\n"
      +"Idolatrada,\n"
      +"Salve! Salve!\n"
      +"\n"
      +"Brasil, um sonho intenso, um raio vívido,\n"
      +"De amor e de esperança à terra desce,\n"
      +"Se em teu formoso céu, risonho e límpido,\n"
      +"A imagem do Cruzeiro resplandece.\n"
      +"\n"
      +"Gigante pela própria natureza,\n"
      +"És belo, és forte, impávido colosso,\n"
      +"E o teu futuro espelha essa grandeza.\n"
      +"\n"
      +"Terra adorada\n"
      +"Entre outras mil\n"
      +"És tu, Brasil,\n"
      +"Ó Pátria amada!\n"
      +"\n"
      +"Dos filhos deste solo\n"
      +"És mãe gentil,\n"
      +"Pátria amada,\n"
      +"Brasil!\n"
      +"\n"
      +"Deitado eternamente em berço esplêndido,\n"
      +"Ao som do mar e à luz do céu profundo,\n"
      +"Fulguras, ó Brasil, florão da América,\n"
      +"Iluminado ao sol do Novo Mundo!\n"
      +"\n"
      +"Do que a terra mais garrida\n"
      +"Teus risonhos, lindos campos têm mais flores,\n"
      +"\"Nossos bosques têm mais vida\",\n"
      +"\"Nossa vida\" no teu seio \"mais amores\".\n"
      +"\n"
      +"Ó Pátria amada,\n"
      +"Idolatrada,\n"
      +"Salve! Salve!\n"
      +"\n"
      +"Brasil, de amor eterno seja símbolo\n"
      +"O lábaro que ostentas estrelado,\n"
      +"E diga o verde-louro dessa flâmula\n"
      +"- Paz no futuro e glória no passado.\n"
      +"\n"
      +"Mas se ergues da justiça a clava forte,\n"
      +"Verás que um filho teu não foge à luta,\n"
      +"Nem teme, quem te adora, a própria morte.\n"
      +"\n"
      +"Terra adorada\n"
      +"Entre outras mil\n"
      +"És tu, Brasil,\n"
      +"Ó Pátria amada!\n"
      +"\n"
      +"Dos filhos deste solo\n"
      +"És mãe gentil,\n"
      +"Pátria amada,\n"
      +"Brasil!"
    );

    // Three equal cells: reset on the left, process in the centre, the language selector on the
    // right.
    JPanel p3 = new JPanel();
    p3.setLayout(new GridLayout(1, 3));
    
    JPanel p4 = new JPanel();
    p4.setLayout(new FlowLayout(FlowLayout.LEFT));
    reset_button = new JButton(reset_trans[language]);
    reset_button.addActionListener(this);
    p4.add(reset_button);
    
    JPanel p5 = new JPanel();
    p5.setLayout(new FlowLayout(FlowLayout.CENTER));
    process_button = new JButton(process_trans[language]);
    process_button.addActionListener(this);
    p5.add(process_button);
    
    JPanel p6 = new JPanel();
    p6.setLayout(new FlowLayout(FlowLayout.RIGHT));
    
    JPanel p7 = new JPanel();
    p7.setLayout(new GridLayout(1, 2));
    locale_label = new JLabel(locale_label_trans[language]);
    p7.add(locale_label);
    
    locale_combobox = new JComboBox();
    // Only locales whose toString is exactly a bare code ("pt", "en", "es", "fr", "de") add an
    // entry, so a language missing from the BreakIterator locales is not offered, and items appear
    // in the order the platform lists them.
    Locale[] locales = BreakIterator.getAvailableLocales();
    for(int i = 0; i < locales.length; i++)
    //-----------------------------------------------------------------------------------------------------
    {
      if(locales[i].toString().compareTo("pt") == 0)
        locale_combobox.addItem(locale_pt_trans[language]);
      if(locales[i].toString().compareTo("en") == 0)
        locale_combobox.addItem(locale_en_trans[language]);
      if(locales[i].toString().compareTo("es") == 0)
        locale_combobox.addItem(locale_es_trans[language]);
      if(locales[i].toString().compareTo("fr") == 0)
        locale_combobox.addItem(locale_fr_trans[language]);
      if(locales[i].toString().compareTo("de") == 0)
        locale_combobox.addItem(locale_de_trans[language]);
    }
    
    // Portuguese is preselected to match the Locale that init sets later; a non-editable JComboBox
    // ignores an item not in its list, so without "pt" the first added entry stays selected.
    locale_combobox.setSelectedItem(locale_pt_trans[language]);
    p7.add(locale_combobox);
    p6.add(p7);
    
    p3.add(p4);
    p3.add(p5);
    p3.add(p6);
    
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.weightx = 1.0; 
    gridBagConstraints.weighty = 0.5;
    gridBagLayout.setConstraints(p3, gridBagConstraints); 
    p0.add(p3);
    
    // Tabs are added in a fixed order: report, frequency by length, frequency by word, graph,
    // others. Index 3 opens the graph tab at startup.
    tab_pane = new JTabbedPane();
    
    JPanel tab1_panel = new JPanel(); 
    tab_pane.addTab(report_w_rp_trans[language], tab1_panel);
    
    JPanel tab2_panel2 = new JPanel(); 
    tab_pane.addTab(report_w_fl_trans[language], tab2_panel2);
    
    JPanel tab3_panel3 = new JPanel(); 
    tab_pane.addTab(report_w_wf_trans[language], tab3_panel3);
    
    JPanel tab4_panel4 = new JPanel(); 
    tab_pane.addTab(zipf_trans[language], tab4_panel4);
    
    JPanel tab5_panel = new JPanel(); 
    tab_pane.addTab(others_trans[language], tab5_panel);
    
    tab_pane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
    tab_pane.setSelectedIndex(3); 
    
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.weightx = 1.0; 
    gridBagConstraints.weighty = 15.0;
    gridBagLayout.setConstraints(tab_pane, gridBagConstraints); 
    p0.add(tab_pane);
    
    // Empty starting state; process resets all of these again at the start of every run.
    report_number_of_words = 0;
    
    // capacity + 1 slots so any index from 0 to capacity is valid.
    report_w = new int[capacity + 1]; 
    report_f = new Vector(0, 1);
    report_l = new Vector(0, 1);
    
    report_lw = new LinkedHashSet(0);
    report_sw = new LinkedHashSet(0); 
    int_lw = 0;
    int_sw = 0; 
    number_of_ignored_words = 0;
    
    report_w_area = new JTextArea();  
    JScrollPane scrollpane1 = new JScrollPane(report_w_area); 
    scrollpane1.setPreferredSize(new Dimension(687+extra_space, 509));
    scrollpane1.setAlignmentX(Component.CENTER_ALIGNMENT);
    tab1_panel.add(scrollpane1); 
    
    // A single placeholder row whose value types (Integer, Double, Integer, Double) let
    // getColumnClass report numeric columns before any real data exists; process removes it on the
    // first run.
    Object[][] data0 = 
    {
      {0, 0.0, 0, 0.0}
    };
    
    report_w_model = new DefaultTableModel(data0, report_w_cn_trans[language]) 
    //-----------------------------------------------------------------------------------------------------
    {
      // Takes the class of the value in row 0 so the row sorter and default renderers treat
      // numeric columns as numbers; with no rows or an out-of-range column it falls back to
      // Object.
      public Class getColumnClass(int c) 
      //---------------------------------------------------------------------------------------------------
      {
        Class clss;

        if((c >= 0) && (c < getColumnCount()) && (getRowCount() > 0))
          clss = getValueAt(0, c).getClass();
        else
          clss = Object.class;

        return clss;
      } 

      // Every cell is read-only; the table only displays computed results.
      public boolean isCellEditable(int r, int c) //rows, cols
      //---------------------------------------------------------------------------------------------------
      {
        return false;
      } 
    }; 

    report_w_table = new JTable(report_w_model); 
    report_w_table.setPreferredScrollableViewportSize(new Dimension(684+extra_space, 490)); 
    
    JScrollPane scrollpane2 = new JScrollPane(report_w_table); 
    scrollpane2.setAlignmentX(Component.CENTER_ALIGNMENT); 
    tab2_panel2.add(scrollpane2); 
    
    ToolTipManager.sharedInstance().unregisterComponent(report_w_table); 
    ToolTipManager.sharedInstance().unregisterComponent(report_w_table.getTableHeader()); 
    report_w_table.getTableHeader().setBackground(Color.LIGHT_GRAY); 
    // With auto-resize off the preferred widths below are kept as set, and a horizontal scroll bar
    // appears if they exceed the viewport.
    report_w_table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF); 

    report_w_table.getColumnModel().getColumn(0).setPreferredWidth(184); 
    report_w_table.getColumnModel().getColumn(1).setPreferredWidth(200+extra_space); 
    report_w_table.getColumnModel().getColumn(2).setPreferredWidth(150); 
    report_w_table.getColumnModel().getColumn(3).setPreferredWidth(150); 

    // Clicking a header sorts the view only; process reads values through the model, so the sort
    // order does not affect the statistics.
    report_w_table.setAutoCreateRowSorter(true); 

    //------------------------------------------------------------------------------------------------------
    report_w_table.getColumnModel().getColumn(1).setCellRenderer(new DefaultTableCellRenderer() 
    //------------------------------------------------------------------------------------------------------
    {
      // Holds the gauge returned for the cell being rendered; a new one is built on each call.
      private Gauge gauge; 

      private Gauge getCell() 
      //----------------------------------------------------------------------------------------------------
      {
        if(gauge == null)
          gauge = new Gauge(new Color(255, 185, 120));

        return gauge;
      }

      // value is the word count as a percentage of the highest count (0 to 100). It is multiplied
      // by 100 and floored before being passed to the gauge, so 37.5 becomes 3750.
      public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) 
      //----------------------------------------------------------------------------------------------------
      {
        gauge = new Gauge(new Color(255, 185, 120));
        gauge.setPreferredSize(new Dimension(20, 10)); 

        double v = Double.valueOf(value.toString());
        gauge.setCurrentAmount((int)(Math.floor(v * 100)));

        return getCell();
      }
    }); 

    //------------------------------------------------------------------------------------------------------
    report_w_table.getColumnModel().getColumn(3).setCellRenderer(new DefaultTableCellRenderer() 
    //------------------------------------------------------------------------------------------------------
    {
      private JLabel label; 

      private JLabel getCell() 
      //----------------------------------------------------------------------------------------------------
      {
        if(label == null)
        {
          label = new JLabel(" ");
          label.setHorizontalAlignment(SwingConstants.RIGHT);
        }

        return label;
      }

      // Pads the relative frequency to exactly precision decimals and appends "%". For "12.5",
      // index is 2, s = 2 and d = 4 - 2 + 1 = 3, giving "12.5000%". A value with no dot gets "."
      // and four zeros; with d negative only the last character is dropped.
      public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) 
      //----------------------------------------------------------------------------------------------------
      {
        String t = value.toString();

        int index = t.indexOf(".");
        if(index == -1)
        {
          t += ".";

          for(int i = 0; i < precision; i++) 
            t += "0";
        }
        else
        {
          int s = t.substring(index).length();
          int d = precision - s + 1;

          if(d >= 0)
          {
            for(int i = 0; i < d; i++)
              t += "0";
          }
          else
          {
            t = t.substring(0, t.length() - 1);
          }
        }

        label = new JLabel(t + "%");
        label.setHorizontalAlignment(SwingConstants.RIGHT);

        return getCell();
      }
    }); 

    // Both tables read this field here, before process assigns the chosen Locale to it.
    report_w_table.setLocale(locale); 

    Object[][] data1 =                
    {
      {" ", 0.0, 0, 0.0}
    };
    
    // Same model rules as the first table; the placeholder row starts with a String so column 0
    // sorts as text.
    report_wf_model = new DefaultTableModel(data1, report_wf_cn_trans[language]) 
    //-----------------------------------------------------------------------------------------------------
    {
      public Class getColumnClass(int c)
      //---------------------------------------------------------------------------------------------------
      {
        Class clss; 

        if((c >= 0) && (c < getColumnCount()) && (getRowCount() > 0))
          clss = getValueAt(0, c).getClass();
        else
          clss = Object.class;

        return clss;
      } 

      public boolean isCellEditable(int r, int c)
      //---------------------------------------------------------------------------------------------------
      {
        return false;
      } 
    };

    report_wf_table = new JTable(report_wf_model); 
    report_wf_table.setPreferredScrollableViewportSize(new Dimension(684+extra_space, 490)); 

    JScrollPane scrollpane3 = new JScrollPane(report_wf_table); 
    scrollpane3.setAlignmentX(Component.CENTER_ALIGNMENT);
    tab3_panel3.add(scrollpane3); 

    ToolTipManager.sharedInstance().unregisterComponent(report_wf_table);
    ToolTipManager.sharedInstance().unregisterComponent(report_wf_table.getTableHeader());
    report_wf_table.getTableHeader().setBackground(Color.LIGHT_GRAY); 
    report_wf_table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

    report_wf_table.getColumnModel().getColumn(0).setPreferredWidth(184); 
    report_wf_table.getColumnModel().getColumn(1).setPreferredWidth(200+extra_space); 
    report_wf_table.getColumnModel().getColumn(2).setPreferredWidth(150); 
    report_wf_table.getColumnModel().getColumn(3).setPreferredWidth(150); 

    report_wf_table.setAutoCreateRowSorter(true); 

    //------------------------------------------------------------------------------------------------------
    report_wf_table.getColumnModel().getColumn(1).setCellRenderer(new DefaultTableCellRenderer() 
    //------------------------------------------------------------------------------------------------------
    {
      // Renders the gauge column of the word table in the same way as the gauge column of the
      // first table.
      private Gauge gauge; 

      private Gauge getCell() 
      //---------------------------------------------------------------------------------------------------
      {
        if(gauge == null)
          gauge = new Gauge(new Color(255, 185, 120));

        return gauge;
      }

      public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) 
      //---------------------------------------------------------------------------------------------------
      {
        gauge = new Gauge(new Color(255, 185, 120));
        gauge.setPreferredSize(new Dimension(20, 10)); 

        double v = Double.valueOf(value.toString());
        gauge.setCurrentAmount((int)(Math.floor(v * 100)));

        return getCell();
      }
    }); 

    //------------------------------------------------------------------------------------------------------
    report_wf_table.getColumnModel().getColumn(3).setCellRenderer(new DefaultTableCellRenderer() 
    //------------------------------------------------------------------------------------------------------
    {
      private JLabel label; 

      private JLabel getCell() 
      //---------------------------------------------------------------------------------------------------
      {
        if (label == null)
        {
          label = new JLabel(" ");
          label.setHorizontalAlignment(SwingConstants.RIGHT);
        }

        return label;
      }

      // Same percentage formatting as column 3 of the first table, e.g. "0.25" becomes "0.2500%".
      public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) 
      //---------------------------------------------------------------------------------------------------
      {
        String t = value.toString();

        int index = t.indexOf(".");

        if(index == -1)
        {
          t += ".";

          for(int i = 0; i < precision; i++)
            t += "0";
        }
        else
        {
          int s = t.substring(index).length();
          int d = precision - s + 1;

          if(d >= 0)
          {
            for(int i = 0; i < d; i++)
              t += "0";
          }
          else
          {
            t = t.substring(0, t.length() - 1);
          }
        }

        label = new JLabel(t + "%");
        label.setHorizontalAlignment(SwingConstants.RIGHT);

        return getCell();
      }
    });

    report_wf_table.setLocale(locale); 
    
    report_o_area = new JTextArea();  
    JScrollPane scrollpane5 = new JScrollPane(report_o_area);  
    scrollpane5.setPreferredSize(new Dimension(687+extra_space, 509));
    scrollpane5.setAlignmentX(Component.CENTER_ALIGNMENT); 
    tab5_panel.add(scrollpane5); 
    
    // Default text locale, matching the preselected combobox entry; process replaces it with the
    // current selection on each run.
    locale = new Locale("pt"); 
    
    // The XYSeries arguments turn on auto-sorting by x and allow duplicate x values.
    xyseries = new XYSeries("", true, true);
    xyseriescollection = new XYSeriesCollection();
    xyseriescollection.addSeries(xyseries); 
    
    flseries = new XYSeries("", true, true);
    flseriescollection = new XYSeriesCollection();
    flseriescollection.addSeries(flseries);
    
    // Creates the chart without a legend, tooltips or URLs; the annotations added in process
    // supply per-point tooltips instead.
    chart = ChartFactory.createXYLineChart(
      "", 
      zipf_xaxis_trans[language],
      zipf_yaxis_trans[language],  
      xyseriescollection, 
      PlotOrientation.VERTICAL,
      false,
      false,
      false
    );
    
    chart.setPadding(new RectangleInsets(0, 0, 0, 10)); 

    ChartPanel chartpanel = new ChartPanel(chart);
    
    chartpanel.setPreferredSize(new Dimension(684+extra_space/2, 509));
    chartpanel.setMouseZoomable(true);
    chartpanel.setVerticalAxisTrace(false);
    chartpanel.setHorizontalAxisTrace(false);
    
    XYPlot plot;
    plot = (XYPlot)chart.getPlot(); 
    XYLineAndShapeRenderer xyrenderer = (XYLineAndShapeRenderer)plot.getRenderer();
    // Dataset 0 is drawn as red 4-pixel circles with no connecting lines, so each word appears as
    // a separate point.
    xyrenderer.setSeriesShape(0, new Ellipse2D.Double(-2.0, -2.0, 4.0, 4.0)); 
    xyrenderer.setBaseShapesVisible(true);
    xyrenderer.setBaseLinesVisible(false);
    xyrenderer.setSeriesPaint(0, Color.red); 
    
    // The fitted line goes in dataset 1 with its own renderer, drawing a blue line through its two
    // endpoints.
    plot.setDataset(1, flseriescollection);
    XYLineAndShapeRenderer flrenderer = new XYLineAndShapeRenderer(); 
    flrenderer.setBaseLinesVisible(true);
    flrenderer.setSeriesPaint(0, Color.blue); 
    plot.setRenderer(0,xyrenderer);
    plot.setRenderer(1,flrenderer);
    
    NumberAxis xAxis = (NumberAxis)plot.getDomainAxis();
    NumberAxis yAxis = (NumberAxis)plot.getRangeAxis();
    // Both axes show two decimals, since the values are base-10 logarithms.
    xAxis.setNumberFormatOverride(new DecimalFormat("0.00"));
    yAxis.setNumberFormatOverride(new DecimalFormat("0.00"));
    // Forces zero into the automatic ranges; process may replace them with explicit ranges after
    // computing the data.
    xAxis.setAutoRangeIncludesZero(true); 
    yAxis.setAutoRangeIncludesZero(true); 
    
    tab4_panel4.add(chartpanel);
    
  }
  
  /**
   * Runs one full analysis: clear the previous results, segment and count, write the report and
   * both tables, then rank the distinct words and fit the log-log line. It reads only the input
   * area and combobox and writes every tab.
   */
  public void process()
  //---------------------------------------------------------------------------------------------------------
  {

    System.gc();
    
    // Annotations from the previous run are removed while the old array and count still describe
    // them, since both are replaced further down.
    if(zipf_lowest_rank > 0) 
    //-------------------------------------------------------------------------------------------------------
    {
      for(int i = 0; i < zipf_lowest_rank; i++)
        ((XYPlot)chart.getPlot()).removeAnnotation(zipf_annotations[i]);
    }
    
    report_number_of_words = 0;    

    // Zeroes every histogram slot from 0 to capacity so counts do not carry over between runs.
    for(int i = 0; i < capacity; i++)
      report_w[i] = 0;
    
    report_w[capacity] = 0;
    
    report_f.removeAllElements();
    report_l.removeAllElements(); 

    // Every counted token in lowercase, in text order; sorting it later puts identical words next
    // to each other so they can be counted.
    Vector report_aux_l = new Vector(0, 1); 

    report_lw.clear(); 
    report_sw.clear(); 
    int_lw = 0;
    int_sw = 0; 
    number_of_ignored_words = 0; 

    // Maps the selected display name back to a Locale; if no name matches, the Locale from the
    // previous run is kept.
    String cbi = locale_combobox.getSelectedItem().toString();

    if(cbi.compareTo(locale_pt_trans[language]) == 0)
      locale = new Locale("pt");
    if(cbi.compareTo(locale_en_trans[language]) == 0)
      locale = new Locale("en");
    if(cbi.compareTo(locale_es_trans[language]) == 0)
      locale = new Locale("es");
    if(cbi.compareTo(locale_fr_trans[language]) == 0)
      locale = new Locale("fr");
    if(cbi.compareTo(locale_de_trans[language]) == 0)
      locale = new Locale("de");
    
    xyseries.clear(); 
    flseries.clear(); 
    
    // The segmenter is built for the default locale; the selected locale only affects lowercasing
    // and the collator used for sorting.
    BreakIterator bis = BreakIterator.getWordInstance();
    
    // Newlines and runs of whitespace become single spaces before segmentation, so "a\n\n b" is
    // segmented as "a b".
    String s = input_area.getText().replaceAll("\\n", " "); 
           s = s.replaceAll("\\s+", " ");
    bis.setText(s); 

    // The iterator yields consecutive boundaries; each [start, end) pair is one segment, which may
    // be a word, a space or punctuation.
    int start = bis.first();
    int end = bis.next();

    while(end != BreakIterator.DONE)
    //---------------------------------------------------------------------------------------------------------
    {
      String word = s.substring(start, end); 

      // One-character segments include spaces and punctuation, so they count as words only if that
      // character is an accepted letter or digit.
      if(word.length() == 1)
      //-------------------------------------------------------------------------------------------------------
      {
        // Lowercasing with the selected locale first lets uppercase letters such as 'É' pass the
        // lowercase tests below.
        char c = word.toLowerCase(locale).charAt(0); 

        // Typographic quotes, dashes and apostrophes are mapped to ASCII so they fall below
        // capacity and do not reach the "Unexpected char" branch.
        if(c == 8220 || c == 8221) //Typography: ”“ to "
          c = '"';

        if(c == 8211 || c == 8212 || c == 173) //Typography: –— to - 
          c = '-'; 

        if(c == 8217) //Typography: ’ to '  
          c = '\'';

        // Characters at or above capacity are only printed to standard output; the segment is not
        // counted at all.
        if(c >= capacity)
          System.out.println("Unexpected char: " + c + " (" + (int)c + ")"); 
        else
        //-----------------------------------------------------------------------------------------------------
        {
          // flag becomes 1 only for the listed lowercase accented letters, the ASCII lowercase
          // letters and the digits.
          int flag = 0;

          if(c == 224) // à
            flag = 1;
          if(c == 225) // á
            flag = 1;
          if(c == 226) // â
            flag = 1;
          if(c == 227) // ã
            flag = 1;
          if(c == 228) // ä
            flag = 1;
          if(c == 231) // ç
            flag = 1;
          if(c == 232) // è
            flag = 1;
          if(c == 233) // é
            flag = 1;
          if(c == 234) // ê
            flag = 1;
          if(c == 235) // ë
            flag = 1;
          if(c == 236) // ì
            flag = 1;
          if(c == 237) // í
            flag = 1;
          if(c == 238) // î
            flag = 1;
          if(c == 239) // ï
            flag = 1;
          if(c == 241) // ñ
            flag = 1;
          if(c == 242) // ò
            flag = 1;
          if(c == 243) // ó
            flag = 1;
          if(c == 244) // ô
            flag = 1;
          if(c == 245) // õ
            flag = 1;
          if(c == 246) // ö
            flag = 1;
          if(c == 249) // ù
            flag = 1;
          if(c == 250) // ú
            flag = 1;
          if(c == 251) // û
            flag = 1;
          if(c == 252) // ü
            flag = 1;
          if((c >= 97 && c <= 122) || (c >= 48 && c <= 57)) // 0123 ... 9 and abc ... xyz
            flag = 1;

          if(flag == 1) 
          //---------------------------------------------------------------------------------------------------
          {
            // A one-letter word always belongs in histogram slot 1.
            report_w[1]++;

            report_number_of_words++;

            report_aux_l.add(word.toLowerCase());

            // One letter is the smallest possible positive length, so it starts a new shortest set
            // when the current shortest is longer or unset, and joins the set when it already has
            // length 1.
            if((int_sw > 1) || (int_sw == 0))
            //-------------------------------------------------------------------------------------------------
            {
              int_sw = 1;
              report_sw.clear(); 
              report_sw.add(word.toLowerCase());
            }
            else
            //-------------------------------------------------------------------------------------------------
            {
              if(int_sw == 1)
                report_sw.add(word.toLowerCase());
            }

            // Becomes the longest only while nothing longer has been seen; later, longer words
            // replace it.
            if(int_lw < 1)
            //-------------------------------------------------------------------------------------------------
            {
              int_lw = 1;
              report_lw.clear(); 
              report_lw.add(word.toLowerCase());
            }
            else
            //-------------------------------------------------------------------------------------------------
            {
              if(int_lw == 1)
                report_lw.add(word.toLowerCase());
            }
          }
        }
      }
      else
      //-------------------------------------------------------------------------------------------------------
      {
        // Every multi-character segment counts as a word and is added to the token list, even if
        // none of its characters are accepted and l stays 0.
        report_number_of_words++; 
        report_aux_l.add(word.toLowerCase()); 

        // l counts only accepted characters, so characters outside the accepted set add nothing to
        // the word's length.
        int l = 0;

        for(int i = 0; i < word.length(); i++)
        //-----------------------------------------------------------------------------------------------------
        {
          char c = word.toLowerCase(locale).charAt(i); 

          if(c >= capacity)
            System.out.println("Unexpected char: " + c);
          else
          //---------------------------------------------------------------------------------------------------
          {
            int flag = 0;

           if(c == 224) // à
              flag = 1;
            if(c == 225) // á
              flag = 1;
            if(c == 226) // â
              flag = 1;
            if(c == 227) // ã
              flag = 1;
            if(c == 228) // ä
              flag = 1;
            if(c == 231) // ç
              flag = 1;
            if(c == 232) // è
              flag = 1;
            if(c == 233) // é
              flag = 1;
            if(c == 234) // ê 
              flag = 1;
            if(c == 235) // ë 
              flag = 1;
            if(c == 236) // ì
              flag = 1;
            if(c == 237) // í
              flag = 1;
            if(c == 238) // î
              flag = 1;
            if(c == 239) // ï 
              flag = 1;
            if(c == 241) // ñ
              flag = 1;
            if(c == 242) // ò
              flag = 1;
            if(c == 243) // ó
              flag = 1;
            if(c == 244) // ô
              flag = 1;
            if(c == 245) // õ
              flag = 1;
            if(c == 246) // ö
              flag = 1;
            if(c == 249) // ù
              flag = 1;
            if(c == 250) // ú
              flag = 1;
            if(c == 251) // û
              flag = 1;
            if(c == 252) // ü
              flag = 1;
            if((c >= 97 && c <= 122) || (c >= 48 && c <= 57)) // 0123 ... 9 and abc ... xyz
              flag = 1;

            if(flag == 1)
              l++;
          }
        }

        // Over-long words add to the warning count and are left out of the histogram and the
        // longest/shortest tracking, but they stay in the total and in the distinct-word list.
        if(l >= capacity) 
        //-----------------------------------------------------------------------------------------------------
        {
          number_of_ignored_words++;
        }
        else
        //-----------------------------------------------------------------------------------------------------
        {
          // Here l is below capacity, so the modulo leaves it unchanged and the index is l.
          report_w[l % (capacity + 1)]++; 

          // int_sw == 0 is treated as "unset", so a token with l = 0 can never remain the recorded
          // shortest, nor replace one that is set.
          if((int_sw > l && l > 0) || (int_sw == 0))
          //---------------------------------------------------------------------------------------------------
          {
            int_sw = l;

            report_sw.clear();
            report_sw.add(word.toLowerCase());
          }
          else
          //---------------------------------------------------------------------------------------------------
          {
            if(int_sw == l)
              report_sw.add(word.toLowerCase());
          }

          // A strictly longer word resets the longest set; a tie adds the word, and the set drops
          // repeats.
          if(int_lw < l)
          //---------------------------------------------------------------------------------------------------
          {
            int_lw = l;

            report_lw.clear();
            report_lw.add(word.toLowerCase());
          }
          else
          //---------------------------------------------------------------------------------------------------
          {
            if(int_lw == l)
              report_lw.add(word.toLowerCase());
          }
        }
      }

      start = end;
      end = bis.next();
    }
    
    // Moves the caret to the start so the input area scrolls back to the top.
    input_area.setCaretPosition(0); // Scrolling the viewport of the scollpane in input_area.

    report_w_area.setText("");
    // The report tab is rebuilt from an empty text on every run.
    report_w_area.append(report_w_ns_trans[language] + " " + report_number_of_words);  
    report_w_area.append("\n");

    // The warning is added only when some word was ignored, using the singular wording for exactly
    // one.
    if(number_of_ignored_words > 0) 
    //---------------------------------------------------------------------------------------------------------
    { 
      report_w_area.append("\n");

      if(number_of_ignored_words == 1)
      //-------------------------------------------------------------------------------------------------------
        report_w_area.append(report_w_wa_trans[language] + "\n" 
          + number_of_ignored_words + " " + report_w_s1_trans[language] + " " + capacity + " " + report_w_s2_trans[language]);
      else
      //-------------------------------------------------------------------------------------------------------
        report_w_area.append(report_w_wa_trans[language] + "\n" 
          + number_of_ignored_words + " " + report_w_p1_trans[language] + " " + capacity + " " + report_w_p2_trans[language]);
    }

    // Filling the tab "Frequency 1" (report_w):

    while(report_w_table.getModel().getRowCount() > 0) 
    //---------------------------------------------------------------------------------------------------------
    {
      ((DefaultTableModel)report_w_model).removeRow(0);
    }

    // Highest and total count over lengths from shortest to longest. Once int_sw is above 0, words
    // with l = 0 sit in slot 0 outside this range and are left out of the statistics below.
    int abs_max_freq = 0; 
    int abs_sum_freq = 0;

    for(int i = int_sw; i <= int_lw; i++)
    {
      if(report_w[i] > abs_max_freq)
        abs_max_freq = report_w[i];

      abs_sum_freq = abs_sum_freq + report_w[i];
    }

    // With no counted length the mean, median and variance are skipped, which also avoids dividing
    // by zero.
    if(abs_sum_freq > 0)
    //-------------------------------------------------------------------------------------------------------
    {
      int temp = 0;
      int index0 = -1;
      int index1 = -1;
      // 1-based positions of the middle word(s) when all words are listed by length. With 10 words
      // pos0 = 5 and pos1 = 6; with 7 words both are 4.
      int pos0; // Positions of the middle word(s) in the length-ordered list.
      int pos1;
      
      if(abs_sum_freq % 2 == 0)
      //-----------------------------------------------------------------------------------------------------
      {
        pos0 = abs_sum_freq/2;
        pos1 = pos0 + 1;
      }
      else
      //-----------------------------------------------------------------------------------------------------
      {
        pos0 = pos1 = (abs_sum_freq + 1)/2;
      }

      double mean = 0.0;

      for(int i = int_sw; i <= int_lw; i++)
      //-----------------------------------------------------------------------------------------------------
      {
        // Only non-empty lengths get a table row, which the variance loop below relies on.
        if(report_w[i] > 0)
        //---------------------------------------------------------------------------------------------------
        {
          mean += i * report_w[i]; 

          // The row holds the length, the count as a percentage of the largest count (for the
          // gauge), the count, and the percentage of all words rounded to precision decimals. A
          // count of 4 out of 10, with 4 as the largest count, gives {len, 100.0, 4, 40.0}.
          Object[] data = {i, (double)report_w[i]/abs_max_freq*100, report_w[i], Math.round((double)report_w[i]/abs_sum_freq*100*Math.pow(10.0, precision))/Math.pow(10.0, precision)};

          ((DefaultTableModel)report_w_model).addRow(data);

          // temp is the number of words with shorter lengths, so this slot covers positions temp+1
          // to temp+count. With counts 3, 4, 3 for lengths 2, 3, 5 and pos0 = 5, the slot for
          // length 3 covers 4 to 7, so index0 = 3.
          if((pos0 >= (temp + 1)) && (pos0 <= (temp + report_w[i])))
            index0 = i;

          if((pos1 >= (temp + 1)) && (pos1 <= (temp + report_w[i])))
            index1 = i;

          temp += report_w[i]; 
        }
      }

      report_w_area.append("\n");

      // Mean of the letter counts weighted by how often each occurs, then rounded to precision + 3
      // = 7 decimals for display.
      mean /= abs_sum_freq;

      report_w_area.append(report_w_am_trans[language] + Math.round(mean*Math.pow(10.0, precision + 3))/Math.pow(10.0, precision + 3)); 

      if((index0 != -1) && (index1 != -1))
      {
        report_w_area.append("\n");

        // An even sum of the two middle lengths gives a whole number, printed as an int; an odd
        // sum gives a .5 value, e.g. 3 and 4 give 3.5.
        if((index0 + index1) % 2 == 0)
        //-------------------------------------------------------------------------------------------------
        {
          int median = (index0 + index1)/2;
          report_w_area.append(report_w_me_trans[language] + median); 
        }
        else
        //-------------------------------------------------------------------------------------------------
        {
          double median = (index0 + index1)/2.0;
          report_w_area.append(report_w_me_trans[language] + median); 
        }
      }
      else
      //-----------------------------------------------------------------------------------------------------
        System.out.println("Error on computing the median of the number of words per sentence...");

      double variance = 0.0;

      // Population variance: each table row adds count × (mean − length)², and the total is
      // divided by the word count, not by count − 1.
      for(int k = 0; k < report_w_model.getRowCount(); k++)
      //-----------------------------------------------------------------------------------------------------
      {
        int aa = (Integer)report_w_model.getValueAt(k, 0);
        variance = variance + (Integer)report_w_model.getValueAt(k, 2)*(mean-aa)*(mean-aa);
      }

      variance = variance/abs_sum_freq;

      report_w_area.append("\n");
      report_w_area.append("\n");
      // The standard deviation is printed before the variance, both rounded to seven decimals.
      report_w_area.append(report_w_sd_trans[language] + Math.round(Math.sqrt(variance)*Math.pow(10.0, precision + 3))/Math.pow(10.0, precision + 3)); 
      report_w_area.append("\n");
      report_w_area.append(report_w_va_trans[language] + Math.round(variance*Math.pow(10.0, precision + 3))/Math.pow(10.0, precision + 3));
    }

    // Counting the distinct words (report_l and report_f):

    Collections.sort(report_aux_l, Collator.getInstance(locale)); // Lexicographic sorting using Collator.
    
    // Index of the last entry in report_l, -1 while it is empty. Because the list is sorted, equal
    // words are adjacent, so [a, a, de, o] gives report_l [a, de, o] and report_f [2, 1, 1].
    int reporting_index = -1; 

    for(int i  = 0; i < report_aux_l.size(); i++)
    //---------------------------------------------------------------------------------------------------------
    {  
      if(reporting_index != -1)
      //-------------------------------------------------------------------------------------------------------
      {
        // Grouping uses String.equals, so only exactly equal lowercased strings are merged,
        // whatever the collator considers equivalent.
        if(((String)report_l.elementAt(reporting_index)).equals(report_aux_l.elementAt(i))) 
        //-----------------------------------------------------------------------------------------------------
        {
          report_f.set(reporting_index, new Integer(((Integer)report_f.elementAt(reporting_index)).intValue() + 1));
        }
        else
        //-----------------------------------------------------------------------------------------------------
        {
          report_l.addElement(report_aux_l.elementAt(i));
          report_f.add(new Integer(1));  
          reporting_index++;
        }
      }  
      else
      //-------------------------------------------------------------------------------------------------------
      {
        report_l.addElement(report_aux_l.elementAt(i));
        report_f.add(new Integer(1)); 

        reporting_index = 0;
      }
    }

    // The distinct-word count and the longest/shortest lists are written only when at least one
    // word was counted.
    if(report_number_of_words > 0)
    //-------------------------------------------------------------------------------------------------------
    {
      report_w_area.append("\n"); // Leave one line in blank!
      report_w_area.append("\n"); // Leave one line in blank!
      report_w_area.append(report_wf_dw_trans[language] + report_l.size()); 

      report_w_area.append("\n"); 
      report_w_area.append("\n"); 

      // A length above 1 uses the plural "letters"; exactly 1 uses the singular; with 0 no heading
      // is written.
      if(int_lw > 1)
      //-------------------------------------------------------------------------------------------------------
        report_w_area.append(report_w_ls_trans[language] + " (" + report_w_wt_trans[language] + " " + int_lw + " " + report_w_wr_trans[language] + "):\n");
      else
      //-------------------------------------------------------------------------------------------------------
        if(int_lw == 1)
          report_w_area.append(report_w_ls_trans[language] + " (" + report_w_wt_trans[language] + " " + int_lw + " " + report_w_ws_trans[language] + "):\n");

      // Words are printed in the order they were first reached in the text.
      Object[] w = report_lw.toArray();

      for(int k = 0; k < w.length; k++)
        report_w_area.append("   " + w[k].toString() + "\n");

      report_w_area.append("\n"); 

      if(int_sw > 1)
      //-------------------------------------------------------------------------------------------------------
        report_w_area.append(report_w_ss_trans[language] + " (" + report_w_wt_trans[language] + " " + int_sw + " " + report_w_wr_trans[language] + "):\n");
      else 
      //-------------------------------------------------------------------------------------------------------
        if(int_sw == 1)
          report_w_area.append(report_w_ss_trans[language] + " (" + report_w_wt_trans[language] + " " + int_sw + " " + report_w_ws_trans[language] + "):\n");

      w = report_sw.toArray();

      for(int k = 0; k < w.length; k++)
        report_w_area.append("   " + w[k].toString() + "\n");
    }

    report_w_area.setCaretPosition(0); // Scrolling the viewport of the scollpane in report_w_area.

    // Filling the tab "Frequency 2" (report_l and report_f):

    while(report_wf_table.getModel().getRowCount() > 0)
    //---------------------------------------------------------------------------------------------------------
    {
      ((DefaultTableModel)report_wf_model).removeRow(0);
    }

    // The total of all report_f counts equals the number of tokens collected in report_aux_l.
    int rel_max_freq = 0; 
    int rel_sum_freq = 0; 

    for(int k = 0; k < report_l.size(); k++)
    //---------------------------------------------------------------------------------------------------------
    {
      int freq = (Integer)report_f.elementAt(k); 

      if(freq > rel_max_freq)
        rel_max_freq = freq;

      rel_sum_freq = rel_sum_freq + freq;
    }

    // Each distinct word gets one row: the word, its count as a percentage of the highest count,
    // the count, and its percentage of all tokens rounded to precision decimals.
    if(rel_sum_freq > 0) 
    //---------------------------------------------------------------------------------------------------------
    {
      for(int k = 0; k < report_l.size(); k++)
      //-------------------------------------------------------------------------------------------------------
      {
        Object[] data = {report_l.elementAt(k), (double)((Integer)report_f.elementAt(k)).intValue()/rel_max_freq*100, ((Integer)report_f.elementAt(k)).intValue(), Math.round((double)((Integer)report_f.elementAt(k)).intValue()/rel_sum_freq*100*Math.pow(10, precision))/Math.pow(10, precision)}; 
        ((DefaultTableModel)report_wf_model).addRow(data);
      }
    }
       
    // report_l and report_f are still parallel here, so index k pairs each word with its own
    // count.
    WordEntry[] wf = new WordEntry[report_l.size()];
        
    for(int k = 0; k < report_l.size(); k++)
    //---------------------------------------------------------------------------------------------------------
    {
      wf[k] = new WordEntry((String)report_l.elementAt(k), (Integer)report_f.elementAt(k));
    }
    
    // Sorts by descending frequency; Arrays.sort on objects is stable, so words with equal counts
    // keep their collator order.
    Arrays.sort(wf);

    // Drawing the graph:
    /*
     * The ranking of a word correponds to its position in the sorted (by frequency) list of all distinct 
     * words alongside their frequencies, respectively.
     */
    
    zipf_lowest_rank = report_l.size(); 
    // One annotation slot per distinct word; the count is kept so the next run can remove exactly
    // these.
    zipf_annotations = new XYTextAnnotation[zipf_lowest_rank];        

    XYPlot plot = (XYPlot)chart.getPlot();    
    
    report_o_area.setText(""); 
    double sx = 0.0, sy = 0.0, sxx = 0.0, sxy = 0.0;
    
    for(int k = 0; k < report_l.size(); k++) 
    //---------------------------------------------------------------------------------------------------------
    {  
      // Ranks start at 1 so that log10(rank) is defined, with rank 1 at x = 0. Rank 1 with
      // frequency 8 gives (0, 0.903); rank 10 with frequency 1 gives (1, 0).
      int rank = k + 1;
      
      double xi = Math.log10(rank);
      double yi = Math.log10(wf[k].getFrequency());
       
      wf[k].setRank(rank); 
      
      xyseries.add(xi, yi); 
      
      // A blank text annotation at the point, carrying the word as its tooltip, so hovering the
      // point shows the word.
      zipf_annotations[k] = new XYTextAnnotation(" ", xi, yi);
      zipf_annotations[k].setToolTipText(wf[k].getWord()); 
      plot.addAnnotation(zipf_annotations[k]);
      
      // Running sums for the least-squares fit of y on x.
      sx = sx + xi; 
      sy = sy + yi; 
      
      sxx = sxx + xi*xi;
      sxy = sxy + xi*yi;
    }
    
    NumberAxis xAxis = (NumberAxis)plot.getDomainAxis();
    NumberAxis yAxis = (NumberAxis)plot.getRangeAxis();
    
    if(report_l.size() > 0)
    //-------------------------------------------------------------------------------------------------------
    {  
      // x_up is log10 of the last rank, which equals log10 of the number of distinct words; y_up
      // is log10 of the highest frequency. Each axis then spans from −1% to +1% beyond those
      // bounds.
      double  x_up = Math.log10(wf[report_l.size()-1].getRank()); 
      double  y_up = Math.log10(wf[0].getFrequency()); 
      double  m = 0.01; 
              
      // One word (x_up = 0) or no repeated word (y_up = 0) gives an empty range, which JFreeChart refuses.
      if(x_up > 0)
        xAxis.setRange(-m*x_up, x_up + m*x_up);      
      if(y_up > 0)
        yAxis.setRange(-m*y_up, y_up + m*y_up);
    }
    
    // The denominator n·Σx² − (Σx)² is 0 with fewer than two distinct words, since ranks never
    // repeat; the line is then cleared instead of computed.
    if(report_l.size() * sxx - sx*sx != 0.0)
    //---------------------------------------------------------------------------------------------------------
    {
      // Least-squares slope and intercept in log10 space. In the form log f = log b − a log r the
      // slope is negated and b is 10 raised to the intercept, which is how both are printed.
      double a = (report_l.size() * sxy - sx*sy)/(report_l.size() * sxx - sx*sx); // Regression coefficient (slope).
      double b = (sxx * sy - sx*sxy)/(report_l.size() * sxx - sx*sx); 
      
      // The line is drawn between the current x-axis bounds, so it spans the whole plotted width.
      double x_inf = xAxis.getRange().getLowerBound();
      double x_sup = xAxis.getRange().getUpperBound();
      
      flseries.add(x_inf, a * x_inf + b); 
      flseries.add(x_sup, a * x_sup + b);
      
      // With a slope of −0.98765 this prints a = 0.9877, using d2p's rounding to four decimals.
      report_o_area.setText(zipf_fl_trans[language] + " a = " + d2p(-a) + " " + and_trans[language] + " " + "b = " + d2p(Math.pow(10, b)) + "\n" + "\n");
    }
    else
    //---------------------------------------------------------------------------------------------------------
    {
      flseries.clear(); 
    }

    report_o_area.setCaretPosition(0); // Scrolling the viewport of the scollpane in report_o_area.
  }
  
  /**
   * Rounds d to precision decimals and pads with zeros to exactly precision digits after the dot.
   * For 1.5: "1.5", lpts = 2 and zpts = 3, giving "1.5000".
   */
  public String d2p(double d) 
  //---------------------------------------------------------------------------------------------------------
  {
    double rd = Math.round(d*Math.pow(10.0, precision))/Math.pow(10.0, precision); 
    String rts = rd + ""; 

    int index = rts.indexOf(".");

    if(index == -1)
    //-------------------------------------------------------------------------------------------------------
    {
      rts = rts + ".";

      for(int i = 0; i < precision; i++)
        rts = rts + "0";
    }
    else
    //-------------------------------------------------------------------------------------------------------
    {
      int lpts = rts.substring(index).length();
      int zpts = precision - lpts + 1; // Number of zeros to pad the string of digits!

      for(int i = 0; i < zpts; i++)
        rts = rts + "0";
    }

    return rts;
  }
  
  /**
   * Formats n/d as a percentage with precision decimals and a "%" sign. For n = 1 and d = 8: 12.5
   * becomes "12.5000%".
   */
  public String r2p(int n, int d) 
  //---------------------------------------------------------------------------------------------------------
  {
    double rd = Math.round(((double)n/d)*100*Math.pow(10.0, precision))/Math.pow(10.0, precision); // Limit the number of decimals to precision. 
    
    String rts = rd + ""; 

    int index = rts.indexOf(".");

    if(index == -1) 
    //-------------------------------------------------------------------------------------------------------
    {
      rts = rts + ".";

      for(int i = 0; i < precision; i++)
        rts = rts + "0";
    }
    else
    //-------------------------------------------------------------------------------------------------------
    {
      int lpts = rts.substring(index).length();
      int zpts = precision - lpts + 1; // Number of zeros to pad the string of digits!

      for(int i = 0; i < zpts; i++)
        rts = rts + "0";
    }

    rts = rts + "%";

    return rts;
  }

  /**
   * Each button registered this as its listener; the event source is compared by identity to pick
   * the action.
   */
  public void actionPerformed(ActionEvent aevt)
  //---------------------------------------------------------------------------------------------------------
  { 
    Object src = aevt.getSource(); 

    if(src == load_button) 
    //---------------------------------------------------------------------------------------------------------
    { 
      // The text area is cleared only after the dialog is approved, so cancelling keeps the
      // current text.
      if(file_chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) 
      //-----------------------------------------------------------------------------------------------------
      {
        input_area.setText("");  

        File file = file_chooser.getSelectedFile(); 

        BufferedReader source = null; 

        try
        //-------------------------------------------------------------------------------------------------
        {
          // The file is decoded as ISO-8859-1 and appended in chunks of up to 4096 characters;
          // after an IOException the error is shown and any text already appended stays.
          source = new BufferedReader(new InputStreamReader(new FileInputStream(file), "ISO-8859-1")); 

          int count;
          char[] buffer = new char[4096];
          
          while((count = source.read(buffer, 0, buffer.length)) != -1) 
          //-----------------------------------------------------------------------------------------------
          {
            String part = String.valueOf(buffer, 0, count);

            input_area.append(part); 
          }
        }
        catch(IOException e)
        //-------------------------------------------------------------------------------------------------
        {
          e.printStackTrace();
          JOptionPane.showMessageDialog(this, e.getMessage());
        }
        finally 
        //-------------------------------------------------------------------------------------------------
        {
          try
          //-----------------------------------------------------------------------------------------------
          {
            // The reader is closed in finally whether reading succeeded or not; source is null
            // when opening the file itself failed.
            if(source != null)
              source.close();
          }
          catch(IOException e) 
          //-----------------------------------------------------------------------------------------------
          {
            e.printStackTrace();
          }
        }

        input_area.setCaretPosition(0); // Scrolling the viewport of the scrollpane.
      }
    }

    if(src == process_button)
    //---------------------------------------------------------------------------------------------------------
    {
      // Controls are disabled and the label changed first. process then runs in a later event,
      // after this one returns, so the changed state can be shown before the long computation
      // blocks the event thread.
      process_button.setText(wait_trans[language]);
      process_button.setEnabled(false); 
      reset_button.setEnabled(false); 
      locale_combobox.setEnabled(false);
      tab_pane.setEnabled(false); 
      report_w_area.setEnabled(false); 
      report_w_table.setEnabled(false); 
      report_wf_table.setEnabled(false); 
      report_o_area.setEnabled(false); 
      
      SwingUtilities.invokeLater(new Runnable() 
      //-------------------------------------------------------------------------------------------------
      {
        public void run()
        {
          // The controls are enabled again only after process returns, so no second run can start
          // while one is in progress.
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
      });
    }

    if(src == reset_button)
    //---------------------------------------------------------------------------------------------------------
    {
      process_button.setText(wait_trans[language]);
      process_button.setEnabled(false); 
      reset_button.setEnabled(false); 
      locale_combobox.setEnabled(false);
      // The input becomes only newlines, which collapse to a single space, so the following
      // process run finds no words: it empties both tables, prints a total of 0, clears the plot
      // and line, and removes all annotations.
      input_area.setText("\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n"); 
      input_area.setCaretPosition(0); 
      tab_pane.setEnabled(false); 
      report_w_area.setEnabled(false); 
      report_w_table.setEnabled(false); 
      report_wf_table.setEnabled(false); 
      report_o_area.setEnabled(false); 
      
      SwingUtilities.invokeLater(new Runnable() 
      //-------------------------------------------------------------------------------------------------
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
          report_w_table.setEnabled(true); 
          report_wf_table.setEnabled(true); 
          report_o_area.setEnabled(true);
         }
      });
    }
  }
  
  /**
   * Pairs a distinct word with its count and, once process sets it, its 1-based rank; rank is -1
   * until then. Instances sort by descending frequency.
   */
  public class WordEntry implements Comparable
  //------------------------------------------------------------------------------------------------------------
  {
    int frequency = -1;
    String word;
    int rank = -1;
    
    /**
     * Leaves word null, so only the frequency and the ordering are meaningful for entries built
     * this way.
     */
    public WordEntry(int freq)
    //----------------------------------------------------------------------------------------------------------
    {
      frequency = freq;
      rank = -1;
    }
    
    public WordEntry(String word, int freq)
    //----------------------------------------------------------------------------------------------------------
    {
      this.word = word;
      frequency = freq;
      rank = -1;
    }
    
    public String getWord()
    //----------------------------------------------------------------------------------------------------------
    {
      return word;
    }
    
    public int getFrequency()
    //----------------------------------------------------------------------------------------------------------
    {
      return frequency;
    }
    
    public int getRank()
    //----------------------------------------------------------------------------------------------------------
    {
      return rank;
    }
    
    public void setRank(int r) 
    //----------------------------------------------------------------------------------------------------------
    {
      rank = r; 
    }
    
    /**
     * Returns -1 when this entry is more frequent, so sorting puts higher counts first:
     * frequencies 5 and 2 give -1, and equal counts give 0.
     */
    public int compareTo(Object obj)
    //----------------------------------------------------------------------------------------------------------
    {
      if(this.frequency < ((WordEntry)obj).getFrequency())
        return 1;
      
      if(this.frequency > ((WordEntry)obj).getFrequency())
        return -1;
      
      return 0;
    }
    
    public String toString()
    //----------------------------------------------------------------------------------------------------------
    {
      // Word, frequency and rank joined with ", ", e.g. "brasil, 5, 1".
      return this.word + ", " + this.frequency + ", " + this.rank;
    }
  }
}
//---------------------------------------------------------------------------------------------------------
