/*
 * Analyses a text typed or pasted into an applet: it splits the text into sentences and words with
 * java.text.BreakIterator, counts letters and digits per word, tallies how often each distinct
 * word occurs, and plots log10 rank against log10 frequency in a GeoGebra panel. init builds the
 * interface once: an input area, a control row with reset, process and a language selector, and
 * five tabs holding a text report, two sortable tables with custom renderers, the plot and a spare
 * text area. Both buttons lead through actionPerformed, which disables the controls and queues
 * process on the event thread. process clears the shared report fields, recomputes them from the
 * input, then writes the report text, refills both tables and redraws the plot. WordEntry carries
 * one word's count and rank for the plot, and every interface string is taken from a two-entry
 * array indexed by language.
 */
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.text.BreakIterator;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Acts as its own ActionListener: init registers this instance on both buttons, and
 * actionPerformed tells the two apart by comparing the event source with the button fields.
 */
public class Zipf
extends javax.swing.JApplet
implements java.awt.event.ActionListener
{
  protected int language=1; // 0 Portuguese, 1 English
  
  /**
   * Pixels added to the preferred widths of the report views, the tables and their gauge column,
   * so all of them can be widened by changing this one value.
   */
  protected int extra_space=20;
  
  protected javax.swing.JTextArea input_area;
  
  protected javax.swing.JButton process_button;
  protected javax.swing.JButton reset_button;
  protected javax.swing.JLabel locale_label;
  /**
   * Its items are translated language names, and process maps the selected text back to a Locale
   * by comparing it with the locale_*_trans entries, so those entries and the items must stay
   * identical.
   */
  protected javax.swing.JComboBox locale_combobox;
  
  protected javax.swing.JTabbedPane tab_pane;
  
  /**
   * Set to Portuguese near the end of init and replaced on each process run from the combo
   * selection; it drives sentence splitting, per-character lowercasing, collation of the word list
   * and the GeoGebra language.
   */
  protected Locale locale;
  
  
  
  /**
   * Sentence iterator, created anew on each process run for the locale chosen at that moment.
   */
  protected java.text.BreakIterator bis;

  /**
   * Bound used in two places: characters whose code is 255 or more are reported and skipped, and
   * words with 255 or more letters and digits are kept out of the length histogram.
   */
  protected int    capacity=255;

  /**
   * Counts every token accepted as a word, including those too long for the histogram.
   */
  protected int    report_number_of_words;
  /**
   * Histogram indexed by a word's count of letters and digits; it has capacity+1 slots, so indices
   * 0 to 255 exist, while process only increments indices 0 to 254.
   */
  protected int [] report_w;
  /**
   * Parallel to report_l: at index k it holds, as an Integer, how many times the word at index k
   * of report_l occurred.
   */
  protected Vector report_f;
  /**
   * Each distinct lowercased word once, in the order given by the locale's Collator.
   */
  protected Vector report_l;
 
  /**
   * Words of the greatest length seen so far; a LinkedHashSet drops repeats of the same word and
   * keeps first-seen order for the report listing.
   */
  protected java.util.LinkedHashSet report_lw;
  /**
   * Words of the smallest length seen so far, kept the same way as report_lw.
   */
  protected java.util.LinkedHashSet report_sw;
  /**
   * Length of the words in report_lw; 0 means no word has been counted yet.
   */
  protected int int_lw;
  /**
   * Length of the words in report_sw; process uses 0 here as a sign that no shortest length has
   * been set yet.
   */
  protected int int_sw;
  /**
   * Words left out of the histogram for having capacity or more letters and digits; reported as a
   * warning when above 0.
   */
  protected int number_of_ignored_words;
  /**
   * Decimal places for percentages; mean, variance and standard deviation are rounded to
   * precision+3, that is 7.
   */
  protected int precision=4;
  protected int report_number_of_ellipsis;
  protected javax.swing.JTextArea report_w_area;
  protected javax.swing.table.TableModel     report_w_model;
  protected javax.swing.JTable   report_w_table;
  protected javax.swing.table.TableModel     report_wf_model;
  protected javax.swing.JTable   report_wf_table;
  protected javax.swing.JTextArea report_o_area;
  /**
   * Each *_trans array is indexed by language, so each needs one entry per interface language, and
   * all of them hold exactly two.
   */
  protected String [] locale_label_trans={"Idioma do texto: ",
                                          "Text idiom: "};
  protected String [][] locale_combobox_trans={{"Português","Inglês","Espanhol","Francês","Alemão"},
                                               {"Portuguese","English","Spanish","French","German"}};

  /**
   * These five pairs are both the items put into the combo box and the keys process compares the
   * selection against, so changing one entry changes both at once.
   */
  protected String [] locale_pt_trans={"Português","Portuguese"};
  protected String [] locale_en_trans={"Inglês","English"};
  protected String [] locale_es_trans={"Espanhol","Spanish"};
  protected String [] locale_fr_trans={"Francês","French"};
  protected String [] locale_de_trans={"Alemão","German"};
  protected String [] process_trans={"Processar!","Process!"};
  protected String [] reset_trans={"Limpar!","Reset!"};
 
  protected String [] letters_trans={"Letras","Letters"};
  protected String [] words_trans={"Palavras","Words"};
  protected String [] sentences_trans={"Períodos","Sentences"};
  protected String [] digits_trans={"Dígitos","Digits"};
  protected String [] accents_trans={"Acentos","Accents"};
  protected String [] punctuations_trans={"Sinais","Signs"};
  protected String [] wait_trans={"Aguarde...","Wait..."};
  protected String [] report_w_ns_trans={"Total de palavras:","Total number of words: "};
  protected String [] report_w_ls_trans={"Palavras mais longas","Longest words"};
  protected String [] report_w_ss_trans={"Palavras mais curtas","Shortest words"};
  protected String [] report_w_wt_trans={"com","width"};
  protected String [] report_w_wr_trans={"letras","letters"};
  protected String [] report_w_ws_trans={"letra","letter"};
  /**
   * The second header is a blank because that column is drawn as a gauge bar instead of a number.
   */
  protected String [][] report_w_cn_trans={{"Número de letras da palavra"," ","Frequência Absoluta","Frequência Relativa"},
                                           {"Number of Letters per Word"," ","Absolute Frequency","Relative Frequency"}};
  protected String [] report_w_am_trans={"Média do número de letras por palavra: ",
                                         "Mean of the number of letters per word: "};
  protected String [] report_w_me_trans={"Mediana do número de letras por palavra: ",
                                         "Median of the number of letters per word: "};
  protected String [] report_w_va_trans={"Variância do número de letras por palavra: ",
                                         "Variance of the number of letters per word: "};
  protected String [] report_w_sd_trans={"Desvio padrão do número de letras por palavra: ",
                                         "Standard deviation of the number of letters per word: "};
  protected String [][] report_wf_cn_trans={{"Palavra"," ","Frequência Absoluta","Frequência Relativa"},
                                            {"Word"," ","Absolute Frequency","Relative Frequency"}};
  protected String [] report_wf_dw_trans={"Número de palavras diferentes: ","Number of different words: "};
  protected String [] report_w_wa_trans={"Advertência:","Warning:"};
  protected String [] report_w_s1_trans={"palavra com mais do que","word with more than"};
  protected String [] report_w_s2_trans={"caracteres será ignorada na construção da guias (aba) \"Palavras 2\"!",
                                         "characters will be ignored in the constructon of the tab \"Words 2\"!"};
  
  protected String [] report_w_p1_trans={"palavras com mais do que","words with more than"};
  protected String [] report_w_p2_trans={"caracteres serão ignoradas na construção da guia (aba) \"Palavras 2\"!",
                                         "characters will be ignored in the constructon of the tab \"Words 2\"!"};
  protected String [] report_w_rp_trans={"Relatório","Report"};
  protected String [] report_w_fl_trans={"Frequência 1","Frequency 1"};
  protected String [] report_w_wf_trans={"Frequência 2","Frequency 2"};
  protected String [] others_trans={"Outros","Others"};
  
  protected String [] zipf_trans={"Gráfico","Gráfico"};
  
  protected geogebra.GeoGebraPanel ggbPanel;
  /**
   * Initial GeoGebra state built in init and loaded again at the start of every process run, which
   * removes the previous run's points before new ones are added.
   */
  protected String xml;
  
  /**
   * Builds the interface once, as a GridBagLayout column of input area, control row and tab pane,
   * then the report views, both tables with their renderers and the GeoGebra panel. The applet
   * parameter idiom must hold 0 or 1: a missing or non-numeric value makes Integer.valueOf throw,
   * and any other number fails at the first lookup in a translation array.
   */
  public void init()
  {
    super.init();
    
    // Changes the shared Swing default so every label built afterwards uses a plain instead of a
    // bold font; it must run before the labels below are created.
    javax.swing.UIManager.put("Label.font",javax.swing.UIManager.getFont("Label.font").deriveFont(java.awt.Font.PLAIN));


    this.language=Integer.valueOf(this.getParameter("idiom")).intValue();
    
    //////////////////////////////////////////////////////////////////
    // Panel
    //////////////////////////////////////////////////////////////////
    
    javax.swing.JPanel general_panel;
  
  java.awt.GridBagConstraints c;
  java.awt.GridBagLayout      layout;
    
  javax.swing.JScrollPane input_scroll;
  
    
    general_panel=new javax.swing.JPanel();
    super.getContentPane().add(general_panel);
    general_panel.setBorder(javax.swing.BorderFactory.createEtchedBorder());
    layout=new java.awt.GridBagLayout();
    general_panel.setLayout(layout);
    
    c=new java.awt.GridBagConstraints();
    c.fill=java.awt.GridBagConstraints.BOTH; // resize both horizontally and vertically
    c.gridwidth=java.awt.GridBagConstraints.REMAINDER;
    c.weightx=1.0;
    // The vertical weights 7, 0.5 and 15 for input, control row and tabs divide extra height among
    // them; out of 22.5 in total the tab pane takes 15, about two thirds.
    c.weighty=7.0;
    
    // Insertion of input area
    input_area=new javax.swing.JTextArea();
    input_scroll=new javax.swing.JScrollPane(input_area);
    input_scroll.setPreferredSize(new java.awt.Dimension(687,300));
    layout.setConstraints(input_scroll,c);
    general_panel.add(input_scroll);
    
    // Portuguese sample text, matching the Portuguese entry the combo box preselects, so Process!
    // produces a full report at once.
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
    // Insertion of the control panel
    
    javax.swing.JPanel control_panel;
    control_panel=new javax.swing.JPanel();
    // Three equal cells: reset aligned left, process centred and the language selector aligned
    // right.
    control_panel.setLayout(new java.awt.GridLayout(1,3));
    
    javax.swing.JPanel control_subpanel_e;
    javax.swing.JPanel control_subpanel_m;
    javax.swing.JPanel control_subpanel_d;
   
 

    
    control_subpanel_e=new javax.swing.JPanel();
    control_subpanel_e.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));
    reset_button=new javax.swing.JButton(reset_trans[this.language]);
    reset_button.addActionListener(this);
    control_subpanel_e.add(reset_button);
    
    control_subpanel_m=new javax.swing.JPanel();
    control_subpanel_m.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER));
    process_button=new javax.swing.JButton(process_trans[this.language]);
    process_button.addActionListener(this);
    control_subpanel_m.add(process_button);
    
    control_subpanel_d=new javax.swing.JPanel();
    control_subpanel_d.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));
    
    
    javax.swing.JPanel control_locale_panel;

    control_locale_panel=new javax.swing.JPanel();
    control_locale_panel.setLayout(new java.awt.GridLayout(1,2));
    
    this.locale_label=new javax.swing.JLabel(this.locale_label_trans[this.language]);
    
    control_locale_panel.add(this.locale_label);
    
    this.locale_combobox=new javax.swing.JComboBox();
    
    
    // Offers a language only when one of BreakIterator's locales prints exactly as pt, en, es, fr
    // or de; a locale with a region such as en_US does not match, so the list depends on the Java
    // platform running the applet.
    Locale [] locales=java.text.BreakIterator.getAvailableLocales();      
    for (int i=0; i<locales.length ; i++)
    {
      if(locales[i].toString().compareTo("pt")==0)
      { locale_combobox.addItem(locale_pt_trans[this.language]); }
      if(locales[i].toString().compareTo("en")==0)
      { locale_combobox.addItem(locale_en_trans[this.language]); }
      if(locales[i].toString().compareTo("es")==0)
      { locale_combobox.addItem(locale_es_trans[this.language]); }
      if(locales[i].toString().compareTo("fr")==0)
      { locale_combobox.addItem(locale_fr_trans[this.language]); }
      if(locales[i].toString().compareTo("de")==0)
      { locale_combobox.addItem(locale_de_trans[this.language]); }
    }
    // Preselects Portuguese to match the sample text and the locale assigned at the end of init.
    this.locale_combobox.setSelectedItem(locale_pt_trans[this.language]);
    
    control_locale_panel.add(this.locale_combobox);
    control_subpanel_d.add(control_locale_panel);
    control_panel.add(control_subpanel_e);
    control_panel.add(control_subpanel_m);
    control_panel.add(control_subpanel_d);
    c=new java.awt.GridBagConstraints();
    c.fill=java.awt.GridBagConstraints.BOTH; // resize both horizontally and vertically
    c.gridwidth=java.awt.GridBagConstraints.REMAINDER;
    c.weightx=1.0;
    c.weighty=0.5;
    layout.setConstraints(control_panel,c);
    general_panel.add(control_panel);
    
 
    
    
    // Report Panel
    
    tab_pane=new javax.swing.JTabbedPane();
    
    // Text Report
    javax.swing.JPanel report_panel=new javax.swing.JPanel();
    // The tab panels are locals, so later code reaches their contents only through the fields that
    // hold the views placed inside them.
    tab_pane.addTab(this.report_w_rp_trans[this.language],report_panel);
    
    javax.swing.JPanel frequency1_panel=new javax.swing.JPanel();
    tab_pane.addTab(this.report_w_fl_trans[this.language],frequency1_panel);
    
    javax.swing.JPanel frequency2_panel=new javax.swing.JPanel();
    tab_pane.addTab(this.report_w_wf_trans[this.language],frequency2_panel);
    
    javax.swing.JPanel zipf_panel=new javax.swing.JPanel();
    tab_pane.addTab(this.zipf_trans[this.language],zipf_panel);
    
    javax.swing.JPanel others_panel=new javax.swing.JPanel();
    tab_pane.addTab(this.others_trans[this.language],others_panel);
    
    
    // Keeps all five tabs in one row, scrolling instead of wrapping when the pane is narrow.
    tab_pane.setTabLayoutPolicy(javax.swing.JTabbedPane.SCROLL_TAB_LAYOUT);
    
    c=new java.awt.GridBagConstraints();
    c.fill=java.awt.GridBagConstraints.BOTH; // resize both horizontally and vertically
    c.gridwidth=java.awt.GridBagConstraints.REMAINDER;
    c.weightx=1.0;
    c.weighty=15.0;
    
    layout.setConstraints(tab_pane,c);
    general_panel.add(tab_pane);
    
    //////////////////////////////////////////////////////////////////
    // Declarations
    //////////////////////////////////////////////////////////////////
    
    report_number_of_words=0;
    report_w=new int[capacity+1];
    // Starts empty and grows by one element at a time.
    report_f=new Vector(0,1);
    report_l=new Vector(0,1);
 
    report_lw=new java.util.LinkedHashSet();
    report_sw=new java.util.LinkedHashSet();
    int_lw=0;
    int_sw=0;
    number_of_ignored_words=0;
    
    report_number_of_ellipsis=0;
            
    report_w_area=new javax.swing.JTextArea();
    javax.swing.JScrollPane report_w_scroll;
    report_w_scroll=new javax.swing.JScrollPane(report_w_area);
    report_w_scroll.setPreferredSize(new java.awt.Dimension(687+extra_space,509));
    report_w_scroll.setAlignmentX(javax.swing.JComponent.CENTER_ALIGNMENT);
    report_panel.add(report_w_scroll);
    
    // The placeholder row fixes the column classes as Integer, Double, Integer, Double until
    // process clears the rows; the Double in column 1 feeds the gauge renderer.
    Object[][] report_w_data={{new Integer(0),new Double(0.0),new Integer(0),new Double(0.0)}};
    report_w_model=new javax.swing.table.DefaultTableModel(report_w_data,report_w_cn_trans[this.language])
    {
      // Reports the class of the value in row 0, so the row sorter compares the Integer and Double
      // columns as numbers instead of as text; with no rows it falls back to Object.
      public Class getColumnClass(int columnIndex)
      {
        Class returnValue;
        if ((columnIndex >= 0) && (columnIndex < getColumnCount()) && (getRowCount() > 0))
        {
          returnValue = getValueAt(0, columnIndex).getClass();
        }
        else
        {
          returnValue = Object.class;
        }
        return returnValue;
      }
      
      // Results are read-only, so no cell can be edited in place.
      public boolean isCellEditable(int row, int column)
      {
        return false;
      }
    };
    report_w_table=new javax.swing.JTable(report_w_model);
    report_w_table.setPreferredScrollableViewportSize(new java.awt.Dimension(684+extra_space,490));
    javax.swing.JScrollPane report_w_table_scroll_pane=new javax.swing.JScrollPane(report_w_table);
    report_w_table_scroll_pane.setAlignmentX(javax.swing.JComponent.CENTER_ALIGNMENT);
    frequency1_panel.add(report_w_table_scroll_pane);
    
    // Removes the table and its header from the shared tooltip manager, so hovering over them
    // shows no tooltips.
    javax.swing.ToolTipManager.sharedInstance().unregisterComponent(report_w_table);
    javax.swing.ToolTipManager.sharedInstance().unregisterComponent(report_w_table.getTableHeader());
    report_w_table.getTableHeader().setBackground(java.awt.Color.LIGHT_GRAY); // Change header color
    // With auto-resize off, the preferred widths below are kept as given, and the scroll pane
    // shows a horizontal bar whenever their sum exceeds the view.
    report_w_table.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
    report_w_table.getColumnModel().getColumn(0).setPreferredWidth(184);
    report_w_table.getColumnModel().getColumn(1).setPreferredWidth(200+extra_space);
    report_w_table.getColumnModel().getColumn(2).setPreferredWidth(150);
    report_w_table.getColumnModel().getColumn(3).setPreferredWidth(150);
    // Clicking a header sorts only the view; process reads the model, whose rows stay in the order
    // they were added.
    report_w_table.setAutoCreateRowSorter(true);
    // Draws column 1, the count as a percentage of the largest count, as a bar: the value is
    // parsed from its text and floor(d*100) is passed to the gauge, so 50.0 becomes 5000.
    report_w_table.getColumnModel().getColumn(1).setCellRenderer(new javax.swing.table.DefaultTableCellRenderer()
    {
      private Gauge gauge;
      
      private Gauge getCell()
      {
        if (gauge == null)
        {
          gauge = new Gauge(new Color(255, 185, 120));
        }
        return gauge;
      }
      
      
      @Override
      public java.awt.Component getTableCellRendererComponent(final JTable table,
                                                              final Object value,
                                                              final boolean isSelected,
                                                              final boolean hasFocus,
                                                              final int row,
                                                              final int column)
      {
        gauge = new Gauge(new Color(255, 185, 120));
        gauge.setPreferredSize(new java.awt.Dimension(20,10));
        double d=Double.valueOf(value.toString()).doubleValue();
        gauge.setCurrentAmount((int) Math.floor(d * 100));
        return getCell();
      }
    });
    // Pads column 3 to precision decimals and appends a percent sign, right-aligned. With
    // precision 4, "12.5" has the fraction ".5" of length 2, so k = 4 - 2 + 1 = 3 zeros are added,
    // giving "12.5000%"; text without a dot, such as "7", becomes "7.0000%".
    report_w_table.getColumnModel().getColumn(3).setCellRenderer(new javax.swing.table.DefaultTableCellRenderer()
    {
      private javax.swing.JLabel label;
      
      private javax.swing.JLabel getCell()
      {
        if (label == null)
        {
          label = new javax.swing.JLabel(" ");
          label.setHorizontalAlignment(javax.swing.JLabel.RIGHT);
        }
        return label;
      }
      
      
      @Override
      public java.awt.Component getTableCellRendererComponent(final JTable table,
                                                              final Object value,
                                                              final boolean isSelected,
                                                              final boolean hasFocus,
                                                              final int row,
                                                              final int column)
      {
        
        String s=value.toString();
        int i=s.indexOf(".");
        if(i==-1)
        {
          s+=".";
          for(int j=0 ; j < precision ; j++ )
          {
            s+="0";
          }
        }
        else
        {
          // k is the number of missing decimals; when it is negative, only one trailing character
          // is removed, whatever the excess.
          int k=precision-s.substring(i).length()+1;
          if(k>=0)
          {
            for(int j=0 ; j < k ; j++ )
            {
              s+="0";
            }
          }
          else
          {
            s=s.substring(0,s.length()-1);
          }
        }
        
        label = new javax.swing.JLabel(s+"%");
        label.setHorizontalAlignment(javax.swing.JLabel.RIGHT);
        return getCell();
      }
    });
    report_w_table.setLocale(this.locale);
    
    
    
    // Column 0 holds the word as a String here, unlike the length table, so the row sorter orders
    // that column as text.
    Object[][] report_wf_data={{" ",new Double(0.0),new Integer(0),new Double(0.0)}};
    report_wf_model=new javax.swing.table.DefaultTableModel(report_wf_data,report_wf_cn_trans[this.language])
    {
      public Class getColumnClass(int columnIndex)
      {
        Class returnValue;
        // Column classes are read from row 0, so every row must keep the types String, Double,
        // Integer, Double per column; an empty model, as Reset! leaves it, gives Object instead of a
        // placeholder row's class.
        if ((columnIndex >= 0) && (columnIndex < getColumnCount()) && (getRowCount() > 0))
        {
          returnValue = getValueAt(0, columnIndex).getClass();
        }
        else
        {
          returnValue = Object.class;
        }
        return returnValue;
      }
      
      public boolean isCellEditable(int row, int column)
      {
        return false;
      }
    };
    report_wf_table=new javax.swing.JTable(report_wf_model);
    report_wf_table.setPreferredScrollableViewportSize(new java.awt.Dimension(684+extra_space,490));
    javax.swing.JScrollPane report_wf_table_scroll_pane=new javax.swing.JScrollPane(report_wf_table);
    report_wf_table_scroll_pane.setAlignmentX(javax.swing.JComponent.CENTER_ALIGNMENT);
    frequency2_panel.add(report_wf_table_scroll_pane);
    
    javax.swing.ToolTipManager.sharedInstance().unregisterComponent(report_wf_table);
    javax.swing.ToolTipManager.sharedInstance().unregisterComponent(report_wf_table.getTableHeader());
    report_wf_table.getTableHeader().setBackground(java.awt.Color.LIGHT_GRAY); // Change header color
    report_wf_table.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
    report_wf_table.getColumnModel().getColumn(0).setPreferredWidth(184);
    report_wf_table.getColumnModel().getColumn(1).setPreferredWidth(200+extra_space);
    report_wf_table.getColumnModel().getColumn(2).setPreferredWidth(150);
    report_wf_table.getColumnModel().getColumn(3).setPreferredWidth(150);
    report_wf_table.setAutoCreateRowSorter(true);
    // Same bar drawing as the length table, here showing each word's count relative to the most
    // frequent word.
    report_wf_table.getColumnModel().getColumn(1).setCellRenderer(new javax.swing.table.DefaultTableCellRenderer()
    {
      private Gauge gauge;
      
      private Gauge getCell()
      {
        if (gauge == null)
        {
          gauge = new Gauge(new Color(255, 185, 120));
        }
        return gauge;
      }
      
      
      @Override
      public java.awt.Component getTableCellRendererComponent(final JTable table,
                                                              final Object value,
                                                              final boolean isSelected,
                                                              final boolean hasFocus,
                                                              final int row,
                                                              final int column)
      {
        gauge = new Gauge(new Color(255, 185, 120));
        gauge.setPreferredSize(new java.awt.Dimension(20,10));
        double d=Double.valueOf(value.toString()).doubleValue();
        gauge.setCurrentAmount((int) Math.floor(d * 100));
        return getCell();
      }
    });
    // Same percentage formatting as column 3 of the length table.
    report_wf_table.getColumnModel().getColumn(3).setCellRenderer(new javax.swing.table.DefaultTableCellRenderer()
    {
      private javax.swing.JLabel label;
      
      private javax.swing.JLabel getCell()
      {
        if (label == null)
        {
          label = new javax.swing.JLabel(" ");
          label.setHorizontalAlignment(javax.swing.JLabel.RIGHT);
        }
        return label;
      }
      
      
      @Override
      public java.awt.Component getTableCellRendererComponent(final JTable table,
                                                              final Object value,
                                                              final boolean isSelected,
                                                              final boolean hasFocus,
                                                              final int row,
                                                              final int column)
      {
        
        String s=value.toString();
        int i=s.indexOf(".");
        if(i==-1)
        {
          s+=".";
          for(int j=0 ; j < precision ; j++ )
          {
            s+="0";
          }
        }
        else
        {
          int k=precision-s.substring(i).length()+1;
          if(k>=0)
          {
            for(int j=0 ; j < k ; j++ )
            {
              s+="0";
            }
          }
          else
          {
            s=s.substring(0,s.length()-1);
          }
        }
        
        label = new javax.swing.JLabel(s+"%");
        label.setHorizontalAlignment(javax.swing.JLabel.RIGHT);
        return getCell();
      }
    });
    report_wf_table.setLocale(this.locale);
    
    
      
    report_o_area=new javax.swing.JTextArea();
    
    javax.swing.JScrollPane report_o_scroll;
    report_o_scroll=new javax.swing.JScrollPane(report_o_area);
    report_o_scroll.setPreferredSize(new java.awt.Dimension(687+extra_space,509));
    report_o_scroll.setAlignmentX(javax.swing.JComponent.CENTER_ALIGNMENT);
    others_panel.add(report_o_scroll);
    

    // The show flags are set before buildGUI, which assembles the panel, and the axis settings
    // after it.
    ggbPanel=new geogebra.GeoGebraPanel();
    this.ggbPanel.setShowAlgebraInput(false);
    this.ggbPanel.setShowMenubar(false);
    this.ggbPanel.setShowAlgebraView(false);
    this.ggbPanel.setShowToolbar(false);
    this.ggbPanel.buildGUI();
    this.ggbPanel.getGeoGebraAPI().setAxesVisible(true, true);
    this.ggbPanel.getGeoGebraAPI().setAxesCornerCoordsVisible(false);

    // The axis labels log(posição) and log(frequência) match the log10 values process plots; the
    // view is 687 by 509 pixels with the origin placed at pixel 64, 472.
    xml="";
    xml+="<?xml version=\"1.0\" encoding=\"utf-8\"?>";
    xml+="<geogebra format=\"3.2\">";
    xml+="<gui>";
    xml+="\t<show algebraView=\"true\" spreadsheetView=\"false\" auxiliaryObjects=\"false\" algebraInput=\"true\" cmdList=\"true\"/>";
    xml+="\t<splitDivider loc=\"650\" locVertical=\"400\" loc2=\"140\" locVertical2=\"300\" horizontal=\"true\"/>";
    xml+="   <labelingStyle  val=\"2\"/>";
    xml+="\t<font  size=\"12\"/>";
    xml+="</gui>";
    xml+="<euclidianView>";
    xml+="\t<size  width=\"687\" height=\"509\"/>";
    xml+="\t<coordSystem xZero=\"64.0\" yZero=\"472.0\" scale=\"50.0\" yscale=\"50.0\"/>";
    xml+="\t<evSettings axes=\"true\" grid=\"false\" gridIsBold=\"false\" pointCapturing=\"3\" pointStyle=\"0\" rightAngleStyle=\"1\" checkboxSize=\"13\" gridType=\"0\"/>";
    xml+="\t<bgColor r=\"255\" g=\"255\" b=\"255\"/>";
    xml+="\t<axesColor r=\"0\" g=\"0\" b=\"0\"/>";
    xml+="\t<gridColor r=\"192\" g=\"192\" b=\"192\"/>";
    xml+="\t<lineStyle axes=\"1\" grid=\"10\"/>";
    xml+="\t<axis id=\"0\" show=\"true\" label=\"log(posição)\" unitLabel=\"\" tickStyle=\"1\" showNumbers=\"true\"/>";
    xml+="\t<axis id=\"1\" show=\"true\" label=\"log(frequência)\" unitLabel=\"\" tickStyle=\"1\" showNumbers=\"true\"/>";
    xml+="</euclidianView>";
    xml+="<kernel>";
    xml+="\t<continuous val=\"false\"/>";
    xml+="\t<decimals val=\"2\"/>";
    xml+="\t<angleUnit val=\"degree\"/>";
    xml+="\t<algebraStyle val=\"0\"/>";
    xml+="\t<coordStyle val=\"0\"/>";
    xml+="</kernel>";
    xml+="<construction title=\"\" author=\"\" date=\"\">";
    xml+="</construction>";
    xml+="</geogebra>";
    this.ggbPanel.getGeoGebraAPI().setXML(xml);
    
    // Portuguese, matching the combo preselection; process replaces it on every run.
    this.locale=new Locale("pt");
    this.ggbPanel.setLanguage(this.locale);
    this.ggbPanel.setPreferredSize(new java.awt.Dimension(687+extra_space,509));
    this.ggbPanel.setAlignmentX(javax.swing.JComponent.CENTER_ALIGNMENT);
    this.ggbPanel.setVisible(true);
    zipf_panel.add(this.ggbPanel);
    
  } // ends init
  
  
  /**
   * Recomputes every report from the input text in one pass on the event thread. It clears the
   * shared fields, picks the locale from the combo, splits the text into sentences and each
   * sentence into word tokens, and counts lengths along with the longest and shortest words. It
   * then writes the Report text, fills both tables and plots log10 rank against log10 frequency.
   * Everything is rebuilt from scratch, so two runs on the same text give the same output.
   */
  public void process()
  {
    
    // Every shared report field is cleared first, because the fields outlive a run and the loops
    // below only add to them.
    this.report_number_of_words=0;
    for(int i=0;i<this.capacity;i++)
    {
      this.report_w[i]=0;
     }
    this.report_w[this.capacity]=0;
    this.report_f.removeAllElements();
    this.report_l.removeAllElements();
    // Collects every accepted word in lowercase, duplicates included; it later becomes the
    // frequency table and the plot.
    Vector v=new Vector(0,1);
    this.report_lw.clear();
    this.report_sw.clear();
    this.int_lw=0;
    this.int_sw=0;
    this.number_of_ignored_words=0;
    this.report_number_of_ellipsis=0;
    
    
    // The selected name is mapped back to a locale by comparing it with each translated name; if
    // none matches, the locale from the previous run stays in force.
    String locale_name=this.locale_combobox.getSelectedItem().toString();
         if(locale_name.compareTo(locale_pt_trans[this.language])==0)
    { this.locale=new Locale("pt"); }
         if(locale_name.compareTo(locale_en_trans[this.language])==0)
    { this.locale=new Locale("en"); }
         if(locale_name.compareTo(locale_es_trans[this.language])==0)
    { this.locale=new Locale("es"); }
         if(locale_name.compareTo(locale_fr_trans[this.language])==0)
    { this.locale=new Locale("fr"); }
         if(locale_name.compareTo(locale_de_trans[this.language])==0)
    { this.locale=new Locale("de"); }

    // Reloading the initial XML wipes the points of the previous run from the plot before new ones
    // are added.
    this.ggbPanel.getGeoGebraAPI().setXML(this.xml);
    this.ggbPanel.setLanguage(this.locale);

    this.bis=java.text.BreakIterator.getSentenceInstance(this.locale);
    
    // Words are split by the default locale's rules, while sentences follow the selected locale.
    java.text.BreakIterator bis2=java.text.BreakIterator.getWordInstance();
    int start,end;
    String s1;
    s1=this.input_area.getText();
    // Turning line breaks into spaces stops a line break on its own from acting as a sentence end
    // for the sentence iterator, so unpunctuated lines of verse join the sentence they belong to.
    s1=s1.replaceAll("\\n"," "); // Change new-lines to spaces
    
    // For Portuguese, common abbreviations are spelled out so their periods do not end a sentence,
    // and each em dash is swapped for a marker made of letters and underscores while sentences are
    // split, then restored inside each sentence below.
    if(locale_name.compareTo(locale_pt_trans[this.language])==0)
    {
      s1=s1.replaceAll("Srs\\.","Senhores");
      s1=s1.replaceAll("Sr\\.","Senhor");
      s1=s1.replaceAll("Exmos\\.","Excelentíssimos");
      s1=s1.replaceAll("Exmo\\.","Excelentíssimo");
      s1=s1.replaceAll("Dr\\.","Doutor");
      s1=s1.replaceAll("Dra\\.","Doutora");
      s1=s1.replaceAll("—","__LWS_DASH_LWS__");
    }
    

    
      // Each pair start, end from the sentence iterator delimits one sentence of s1; the loop ends
      // when next returns DONE.
      bis.setText(s1);
      start=bis.first();
      end=bis.next();
      while(end!=BreakIterator.DONE)
      {
        
        String s2;
        s2=s1.substring(start,end);
        // Trimming removes the spaces left between sentences; the marker turns back into an em
        // dash only now, after the sentence bounds are fixed.
        s2=s2.trim().replaceAll("__LWS_DASH_LWS__","—");
        
        // Contract multiple spaces into just one blank space
        s2=s2.replaceAll("\\s+"," ");

        int number_of_ellipsis_on_sentence=0;
        // Each "..." is counted and blanked out in the copy s3, so the loop moves on, while s2
        // keeps its dots for word splitting; the loop stops once the first remaining "..." is at
        // position 0 or none is left.
        for(String s3=s2;s3.indexOf("...")>0;)
        {
          this.report_number_of_ellipsis+=1; // It counts the global number
          number_of_ellipsis_on_sentence+=1; // It counts the number in each sentence
          s3=s3.replaceFirst("\\.\\.\\."," ");
        }
        // Each token of the sentence, whether word, space or punctuation, is handled once in this
        // loop.
        bis2.setText(s2);
        int start2=bis2.first();
        int end2=bis2.next();
        int local_number_of_words=0;
        
        while(end2!=BreakIterator.DONE)
        {
          boolean is_letter=false;
          String s3=s2.substring(start2,end2);
          
          if(s3.length()==1) // Word comprised by only one letter such as in "a garça" or in "o Tejo"
          {
            // Single-character tokens include spaces and punctuation. The character is lowercased
            // with the chosen locale, and typographic quotes and dashes are folded to ASCII so
            // they pass the 255 bound below; only the letters and digits listed next count as a
            // one-letter word, and anything else is dropped without being counted.
            char c=s3.toLowerCase(this.locale).charAt(0);
            if(c=='“')
            { c='"'; }
            if(c=='”')
            { c='"'; }
            if(c=='–')
            { c='-'; }
            if(c=='—')
            { c='-'; }
            if(c=='\u00ad')
            { c='-'; } // SOFT HYPHEN as it is not the regular dash ('-')
            if(c=='’')
            { c='\''; }
            // A character whose code is 255 or more is printed to standard output and the token is
            // skipped.
            if(c>=capacity)
            {
              System.out.println("Unexpected char: "+c+" ("+(int)c+")");
            }
            else
            {
              
              // Accepted are a to z, 0 to 9 and the accented Latin letters listed, all below code
              // 255.
              if(c=='à'){ is_letter=true; }
              if(c=='á'){ is_letter=true; }
              if(c=='â'){ is_letter=true; }
              if(c=='ã'){ is_letter=true; }
              if(c=='ä'){ is_letter=true; }
              if(c=='ç'){ is_letter=true; }
              if(c=='è'){ is_letter=true; }
              if(c=='é'){ is_letter=true; }
              if(c=='ê'){ is_letter=true; }
              if(c=='ë'){ is_letter=true; }
              if(c=='ì'){ is_letter=true; }
              if(c=='í'){ is_letter=true; }
              if(c=='î'){ is_letter=true; }
              if(c=='ï'){ is_letter=true; }
              if(c=='ñ'){ is_letter=true; }
              if(c=='ò'){ is_letter=true; }
              if(c=='ó'){ is_letter=true; }
              if(c=='ô'){ is_letter=true; }
              if(c=='õ'){ is_letter=true; }
              if(c=='ö'){ is_letter=true; }
              if(c=='ù'){ is_letter=true; }
              if(c=='ú'){ is_letter=true; }
              if(c=='û'){ is_letter=true; }
              if(c=='ü'){ is_letter=true; }
              if(c>='a' && c<='z'){ is_letter=true; }
              if(c>='0' && c<='9'){ is_letter=true; }
              
              // Otherwise it is a punctuation mark or something else
              if(is_letter)
              {
                // A one-letter word goes straight into bucket 1 of the histogram.
                this.report_w[1]+=1;
                local_number_of_words+=1;
                this.report_number_of_words+=1;
                v.add(s3.toLowerCase());
                
                // With int_sw already 1 the word joins the shortest set; otherwise, including
                // int_sw 0 before any word, 1 becomes the new minimum and the set restarts with
                // this word.
                if(this.int_sw <= 1 && this.int_sw !=0)
                {
                  if(this.int_sw==1)
                  {
                    this.report_sw.add(s3.toLowerCase());
                  }
                }
                else
                {
                  this.int_sw=1;
                  this.report_sw.clear();
                  this.report_sw.add(s3.toLowerCase());
                }
                // A one-letter word enters the longest set only while no longer word has been
                // seen.
                if(int_lw < 1)
                {
                  int_lw = 1;
                  this.report_lw.clear();
                  this.report_lw.add(s3.toLowerCase());
                }
                else
                {
                  if (int_lw == 1)
                    this.report_lw.add(s3.toLowerCase());
                 }
              }
            }
          }
          else
          {
            // A token of two or more characters always counts as a word, even with no letter or
            // digit in it; its histogram length is the number of listed letters and digits it
            // holds, so "ação" has length 4.
            local_number_of_words+=1;
            this.report_number_of_words+=1;
            v.add(s3.toLowerCase());
            
            // The counting criterium, i.e., how a string becomes a word, can be modified here
            int alphabetic_n_digit_sequence_length=0;
            for(int i=0;i<s3.length();i++)
            {
              char c;
              // The token is lowercased with the selected locale before each character is tested
              // against the list below.
              c=s3.toLowerCase(this.locale).charAt(i);
              // A character with code 255 or more is printed and left out of the length, and the
              // token is still counted.
              if(c>=capacity)
              {
                System.out.println("Unexpected char: "+c);
              }
              else
              {
                boolean is_alphabetic_n_digit=false;

                if(c=='à'){ is_alphabetic_n_digit=true; }
                if(c=='á'){ is_alphabetic_n_digit=true; }
                if(c=='â'){ is_alphabetic_n_digit=true; }
                if(c=='ã'){ is_alphabetic_n_digit=true; }
                if(c=='ä'){ is_alphabetic_n_digit=true; }
                if(c=='ç'){ is_alphabetic_n_digit=true; }
                if(c=='è'){ is_alphabetic_n_digit=true; }
                if(c=='é'){ is_alphabetic_n_digit=true; }
                if(c=='ê'){ is_alphabetic_n_digit=true; }
                if(c=='ë'){ is_alphabetic_n_digit=true; }
                if(c=='ì'){ is_alphabetic_n_digit=true; }
                if(c=='í'){ is_alphabetic_n_digit=true; }
                if(c=='î'){ is_alphabetic_n_digit=true; }
                if(c=='ï'){ is_alphabetic_n_digit=true; }
                if(c=='ñ'){ is_alphabetic_n_digit=true; }
                if(c=='ò'){ is_alphabetic_n_digit=true; }
                if(c=='ó'){ is_alphabetic_n_digit=true; }
                if(c=='ô'){ is_alphabetic_n_digit=true; }
                if(c=='õ'){ is_alphabetic_n_digit=true; }
                if(c=='ö'){ is_alphabetic_n_digit=true; }
                if(c=='ù'){ is_alphabetic_n_digit=true; }
                if(c=='ú'){ is_alphabetic_n_digit=true; }
                if(c=='û'){ is_alphabetic_n_digit=true; }
                if(c=='ü'){ is_alphabetic_n_digit=true; }
                if(c>='a' && c<='z'){ is_alphabetic_n_digit=true; }
                if(c>='0' && c<='9'){ is_alphabetic_n_digit=true; }
                
                if(is_alphabetic_n_digit)
                {
                  alphabetic_n_digit_sequence_length+=1;
                }
              }
            }
            // A word with capacity or more letters and digits still counts in the total and in v,
            // but stays out of the histogram and the longest and shortest sets.
            if(alphabetic_n_digit_sequence_length>=capacity)
            {
              this.number_of_ignored_words+=1;
            }
            else
            {
              // The modulo leaves the index unchanged, since this branch only runs for a length
              // below capacity.
              this.report_w[alphabetic_n_digit_sequence_length%(capacity+1)]+=1;
              
              // int_sw is 0 until the first counted token, so the first token always resets the
              // shortest set; after that, an equal length adds to the set and a smaller length
              // other than 0 replaces it.
              if((this.int_sw <= alphabetic_n_digit_sequence_length || alphabetic_n_digit_sequence_length==0) && this.int_sw !=0)
              {
                if(this.int_sw==alphabetic_n_digit_sequence_length)
                {
                  this.report_sw.add(s3.toLowerCase());
                }
              }
              else
              {
                this.int_sw=alphabetic_n_digit_sequence_length;
                this.report_sw.clear();
                this.report_sw.add(s3.toLowerCase());
              }
              // A greater length replaces the longest set; an equal one adds the word to it.
              if(int_lw < alphabetic_n_digit_sequence_length)
              {
                int_lw = alphabetic_n_digit_sequence_length;
                this.report_lw.clear();
                this.report_lw.add(s3.toLowerCase());
              }
              else
              {
                if (int_lw == alphabetic_n_digit_sequence_length)
                  this.report_lw.add(s3.toLowerCase());
              }
            }
          }
          // Moves to the next token of the same sentence.
          start2=end2;
          end2=bis2.next();
        } // it ends the loop of word
        // Moves to the next sentence.
        start=end;
        end=bis.next();
      } // it ends the loop of sentence

    
    
    ////////////////////////////////////////
    // Text Report
    ////////////////////////////////////////
    this.input_area.setCaretPosition(0);

    // The report is rebuilt from empty text on each run.
    this.report_w_area.setText("");
    this.report_w_area.append(report_w_ns_trans[this.language]+" "+this.report_number_of_words);
    this.report_w_area.append("\n");
    
    // The warning uses the singular strings for exactly one ignored word and the plural strings
    // otherwise.
    if(this.number_of_ignored_words>0)
    {
      this.report_w_area.append("\n");
      if(this.number_of_ignored_words==1)
      {
        report_w_area.append(this.report_w_wa_trans[this.language]+"\n"+this.number_of_ignored_words+" "+this.report_w_s1_trans[this.language]+" "+this.capacity+" "+this.report_w_s2_trans[this.language]);
      }
      else
      {
        report_w_area.append(this.report_w_wa_trans[this.language]+"\n"+this.number_of_ignored_words+" "+this.report_w_p1_trans[this.language]+" "+this.capacity+" "+this.report_w_p2_trans[this.language]);
      }
    }
    
    // Rows are removed one by one from the front until the model is empty, before the new rows are
    // added.
    while ( this.report_w_table.getModel().getRowCount() > 0 )
    {
      ((DefaultTableModel)this.report_w_model).removeRow(0);
    }

    
    // Only lengths from the shortest to the longest are scanned, so bucket 0 is left out unless
    // int_sw is 0, which happens only when no counted token had a letter or digit; rs can
    // therefore be smaller than the word total.
    int r=0; // it computes the maximum of the absolute frequency
    int rs=0; // rs=report sum
    for(int i=this.int_sw ; i<=this.int_lw ; i++)
    {
      if(this.report_w[i]>r){ r=this.report_w[i] ; }
      rs+=this.report_w[i];
    }
    if(rs>0)
    {
      // If is odd it takes the integer part as central position of the median
      // If is even it takes two positions as central position of the median a = rs/2, b = a +1

      int p1=-1, p2=-1; // position 1 and position 2 for computing the median
      int a=0 ; // a=accumulate
      int rsp1,rsp2;
      // With rs=6 the middle positions are 3 and 4; with rs=5 both are 3.
      if(rs%2==0)
      {
        rsp1=rs/2;
        rsp2=rsp1+1;
      }
      else
      {
         rsp1=rsp2=(rs+1)/2;
      }
      
      double aRLenght=0.0d;
      for(int i=this.int_sw ; i<=this.int_lw ; i++)
      {
        if(this.report_w[i]>0)
        {
          aRLenght+=i*this.report_w[i];
          // Column 1 is the count as a percentage of the largest count r, for the gauge, and
          // column 3 the count as a percentage of rs rounded to precision decimals: a count of 3
          // with r=3 and rs=6 gives 100.0 and 50.0.
          Object[] row={new Integer(i),new Double((double)this.report_w[i]/(double)r*100),new Integer(this.report_w[i]),new Double(Math.round((double)this.report_w[i]/(double)rs*100*Math.pow(10,this.precision))/Math.pow(10,this.precision))};
          ((DefaultTableModel)this.report_w_model).addRow(row);
          
          
          // a counts the words in shorter buckets, so this bucket covers positions a+1 to a+count.
          // With 3 words of length 2, 2 of length 3 and 1 of length 5 (rs 6), length 2 covers
          // positions 1 to 3, so p1=2, and length 3 covers 4 to 5, so p2=3.
          if(rsp1>=a+1 && rsp1<=a+this.report_w[i]){ p1 = i ; } // position 1
          if(rsp2>=a+1 && rsp2<=a+this.report_w[i]){ p2 = i ; } // position 2
          a+=this.report_w[i];
        }
      }
      
      this.report_w_area.append("\n");
      double m = aRLenght/rs;
      // The mean is the sum of length times count over rs, rounded to 7 decimals; the example
      // above gives 17/6, shown as 2.8333333.
      this.report_w_area.append(this.report_w_am_trans[this.language]+Math.round(m*Math.pow(10,this.precision+3))/Math.pow(10,this.precision+3));
      
      // Median
      if(p1!=-1 && p2!=-1)
      {
        this.report_w_area.append("\n");
        // An even p1+p2 gives a whole-number median; an odd one gives a value ending in .5, as 2.5
        // in the example above.
        if((p1+p2)%2==0)
        {
          int i=(p1+p2)/2;
          this.report_w_area.append(report_w_me_trans[this.language]+i);
        }
        else
        {
          this.report_w_area.append(report_w_me_trans[this.language]+(p1+p2)/2.);
        }
      }
      else
      {
        System.out.println("Error on computing the median of the number of words per sentence...");
      }
      
      // Populational Standard Deviation
      double sum=0.0;
      
      // The population variance is rebuilt from the model rows, each holding a length in column 0
      // and its count in column 2. The example gives a sum of 246/36, a variance of 41/36 ≈
      // 1.1388889 and a deviation of about 1.0671874.
      for(int i=0;i<this.report_w_model.getRowCount();i++)
      {
        int x = ((Integer)this.report_w_model.getValueAt(i,0)).intValue();
        sum+=((Integer)this.report_w_model.getValueAt(i,2)).intValue()*(m-x)*(m-x);
      }
      
      double variance=sum/rs;
      double s = Math.sqrt(variance);
      
      this.report_w_area.append("\n");
      this.report_w_area.append("\n");
      this.report_w_area.append(this.report_w_sd_trans[this.language]+Math.round(s*Math.pow(10,this.precision+3))/Math.pow(10,this.precision+3));
      this.report_w_area.append("\n");
      this.report_w_area.append(this.report_w_va_trans[this.language]+Math.round(variance*Math.pow(10,this.precision+3))/Math.pow(10,this.precision+3));
    }
    
    
    // Sorting with the locale's Collator puts identical words next to each other and in the
    // language's alphabetical order.
    Collections.sort(v,java.text.Collator.getInstance(this.locale));
    
    // k indexes the last distinct word stored; the sorted list de, de, o gives report_l de, o and
    // report_f 2, 1.
    int k=-1;
    for (int i=0; i<v.size(); i++)
    {
      if(k!=-1)
      {
        if(!((String)this.report_l.elementAt(k)).equals(v.elementAt(i)))
        {
          this.report_l.addElement(v.elementAt(i));
          this.report_f.add(new Integer(1));
          k+=1;
        }
        else // it updates the frequency
        {
          this.report_f.set(k,new Integer(((Integer)this.report_f.elementAt(k)).intValue()+1));
        }
      }
      else
      {
        this.report_l.addElement(v.elementAt(i));
        this.report_f.add(new Integer(1));
        k=0;
      }
    }
    
    
     // Distinct-word count and the longest and shortest lists are written only when at least one
     // word was counted.
     if(report_number_of_words>0)
    {
      this.report_w_area.append("\n\n");
      this.report_w_area.append(report_wf_dw_trans[this.language]+this.report_l.size());
      
      this.report_w_area.append("\n\n");
      // The heading uses the plural unit for lengths above 1 and the singular for 1; with int_lw 0
      // no heading is written.
      if(this.int_lw > 1)
      {
        this.report_w_area.append(this.report_w_ls_trans[this.language]+" ("+this.report_w_wt_trans[this.language]+" "+this.int_lw+" "+this.report_w_wr_trans[this.language]+"):\n");
      }
      else
      {
        if(this.int_lw == 1)
        {
          this.report_w_area.append(this.report_w_ls_trans[this.language]+" ("+this.report_w_wt_trans[this.language]+" "+this.int_lw+" "+this.report_w_ws_trans[this.language]+"):\n");
        }
      }

      // Words are listed in the order they were first met in the text.
      Object[] tmp=this.report_lw.toArray();
      for(int i=0;i<tmp.length;i++)
      {
        this.report_w_area.append("   "+tmp[i].toString()+"\n");
      }

      
      
      this.report_w_area.append("\n");
      if(this.int_sw > 1)
      {
        this.report_w_area.append(this.report_w_ss_trans[this.language]+" ("+this.report_w_wt_trans[this.language]+" "+this.int_sw+" "+this.report_w_wr_trans[this.language]+"):\n");
      }
      else
      {
        if(this.int_sw == 1)
        {
          this.report_w_area.append(this.report_w_ss_trans[this.language]+" ("+this.report_w_wt_trans[this.language]+" "+this.int_sw+" "+this.report_w_ws_trans[this.language]+"):\n");
        }
      }
      
      tmp=this.report_sw.toArray();
      for(int i=0;i<tmp.length;i++)
      {
        this.report_w_area.append("   "+tmp[i].toString()+"\n");
      }

    }
    this.report_w_area.setCaretPosition(0);


    ////////////////////////////////////////
    // Word and Frequency Table
    ////////////////////////////////////////
    
    while ( this.report_wf_table.getModel().getRowCount() > 0 )
    {
      ((DefaultTableModel)this.report_wf_model).removeRow(0);
    }
    
    // rf_sum adds up all counts, so it equals the number of entries in v.
    int rf=0; // it computes the largest frequency. rf=report frequency
    int rf_sum=0; // it computes the sum of frequencies
    for(k=0;k<this.report_l.size();k++)
    {
      int i = ((Integer)this.report_f.elementAt(k)).intValue();
      if(i>rf){ rf = i ; }
      rf_sum+=i;
    }
    if(rf_sum>0)
    {
      for(k=0;k<this.report_l.size();k++)
      {
        // For a word counted 2 times with rf=4 and rf_sum=10, the row holds 50.0 for the gauge and
        // 20.0 as its percentage.
        Object[] row={this.report_l.elementAt(k),new Double((double)((Integer)this.report_f.elementAt(k)).intValue()/(double)rf*100),new Integer(((Integer)this.report_f.elementAt(k)).intValue()),new Double(Math.round((double)((Integer)this.report_f.elementAt(k)).intValue()/(double)rf_sum*100*Math.pow(10,this.precision))/Math.pow(10,this.precision))};
        ((DefaultTableModel)this.report_wf_model).addRow(row);
      }
    }
    
    //------------------------------------------------------------------------------
    // Construction of the plot within ggbPanel.getGeoGebraAPI().evalCommand
    //------------------------------------------------------------------------------
    
    Zipf.WordEntry w[]=new Zipf.WordEntry[this.report_l.size()];
    
    // One WordEntry per distinct word, in collator order.
    for(int i=0;i<this.report_l.size();i++)
    {
      w[i]=new Zipf.WordEntry((String)report_l.elementAt(i),((Integer)report_f.elementAt(i)).intValue()); 
    }

    // Arrays.sort on objects is stable, so words with equal counts keep their collator order while
    // the array becomes ordered by falling count.
    Arrays.sort(w);

    // Nothing to plot without words
    if(w.length==0)
    {
      return;
    }

    // Ranks are dense: equal counts share a rank, and the rank grows by one only when the count
    // drops, so counts 5, 5, 3, 1 get ranks 1, 1, 2, 3.
    int rank=1;
    w[0].setRank(1);
    for(int i=0;i<this.report_l.size()-1;i++)
    {
      if(w[i+1].getFrequency()<w[i].getFrequency())
      {
        rank+=1;
      }
      w[i+1].setRank(rank);
    }
    
    //------------------------------------------------------------------------------
    // Define the limits of the axis
    //------------------------------------------------------------------------------
    
    double rate=0.1;
    // The last rank is the greatest and w[0] holds the greatest count, and each axis is padded by
    // 10 percent of its upper bound on both sides: a top count of 10 gives a y range of -0.1 to
    // 1.1.
    double xmax=Math.log10(rank);
    double xmin=-rate*xmax;
    xmax+=rate*xmax;
    double ymax=Math.log10(w[0].getFrequency());
    double ymin=-rate*ymax;
    ymax+=rate*ymax;
    
    this.ggbPanel.getGeoGebraAPI().setCoordSystem(xmin,xmax,ymin,ymax);
    // A command GeoGebra rejects, such as one with a word it cannot use as a label, does not open
    // an error dialog during the loop.
    this.ggbPanel.getGeoGebraAPI().setErrorDialogsActive(false);
    
  for(int i=0;i<this.report_l.size();i++)
  {
    double lx=Math.log10(w[i].getRank());
    double ly=Math.log10(w[i].getFrequency());
    String label=w[i].getWord().toUpperCase();
    // The uppercase word names the object, and GeoGebra creates a point, not a vector, for an
    // uppercase name assigned a pair.
    this.ggbPanel.getGeoGebraAPI().evalCommand(label+" = ("+lx+", "+ly+")");
    this.ggbPanel.getGeoGebraAPI().setPointSize(label,2);
    // Fixed points cannot be dragged away from their computed place.
    this.ggbPanel.getGeoGebraAPI().setFixed(label,true);
  }

  
  } // ends the counting method
  
  
    /**
     * Pairs a word with its count and a rank assigned after sorting; frequency and rank start at
     * -1 until set. Its natural order sorts by count from highest to lowest and treats equal
     * counts as equal, whatever the words.
     */
    public class WordEntry implements Comparable
    {
        String word;
        int frequency=-1;
        int rank=-1;
     
        /**
         * Leaves word null, so getWord and toString give null for the word.
         */
        public WordEntry(int frequency)
        {
          this.frequency=frequency;
          this.rank=-1;
        }
  
        public WordEntry(String word, int frequency)
        {
          this.word=word;
          this.frequency=frequency;
          this.rank=-1;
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

        public void setRank(int rank)
        {
          this.rank=rank;
        }

        /**
         * Count 5 against count 3 returns -1, which puts 5 first; any argument that is not a
         * WordEntry throws ClassCastException.
         */
        public int compareTo(Object another)
        {
          if(this.frequency < ((WordEntry)another).getFrequency())
          {
            return 1;
          }
          else
          {
            if(this.frequency > ((WordEntry)another).getFrequency())
            {
              return -1;
            }
            else
            {
              return 0;
            }
          }
        }
        
        /**
         * Returns word, count and rank separated by commas, for example "brasil, 6, 1".
         */
        public String toString()
        {
          return this.word+", "+this.frequency+", "+this.rank;
        }

    }
  
  
  
  /**
   * Returns r as a percentage of rs, rounded to precision decimals and padded with zeros, like the
   * table renderer but without its trimming branch: r=1 and rs=3 give "33.3333%", and r=1 and rs=2
   * give 50.0, padded to "50.0000%".
   */
  public String r2p(int r,int rs)
  {
    double d=Math.round((double)r/(double)rs*100*Math.pow(10,this.precision))/Math.pow(10,this.precision);
    String s=""+d;
    int i=s.indexOf(".");
    if(i==-1)
    {
      s+=".";
      for(int j=0 ; j < this.precision ; j++ )
      {
        s+="0";
      }
    }
    else
    {
      // k is negative when the text has more decimals than precision, and the loop then adds
      // nothing.
      int k=this.precision-s.substring(i).length()+1;
      for(int j=0 ; j < k ; j++ )
      {
        s+="0";
      }
    }
    s+="%";
    return(s);
    
  }
  
  /**
   * Both buttons follow one pattern: show the wait text, disable the controls and views, then
   * queue process with invokeLater, so it runs on the event dispatch thread after this handler
   * returns; the queued task restores the button text and enables everything only after process
   * has finished.
   */
  public void actionPerformed(ActionEvent e)
  {
    
    Object source=e.getSource();
    
    if(source==process_button)
    {
      this.process_button.setText(this.wait_trans[this.language]);
      this.process_button.setEnabled(false);
      this.reset_button.setEnabled(false);
      this.locale_combobox.setEnabled(false);
      this.tab_pane.setEnabled(false);
      this.report_w_area.setEnabled(false);
      this.report_w_table.setEnabled(false);
      this.report_wf_table.setEnabled(false);
      this.report_o_area.setEnabled(false);
      
      javax.swing.SwingUtilities.invokeLater(new Runnable()
      {
        public void run()
        {
          Zipf.this.process();
          Zipf.this.process_button.setText(Zipf.this.process_trans[Zipf.this.language]);
          Zipf.this.process_button.setEnabled(true);
          Zipf.this.reset_button.setEnabled(true);
          Zipf.this.locale_combobox.setEnabled(true);
          Zipf.this.tab_pane.setEnabled(true);
          Zipf.this.report_w_area.setEnabled(true);
          Zipf.this.report_w_table.setEnabled(true);
          Zipf.this.report_wf_table.setEnabled(true);
          Zipf.this.report_o_area.setEnabled(true);
        }
      });
    }
    
    // Reset replaces the input with blank lines and runs the normal process: the blank text yields
    // no words, so the counts are zero, both tables end empty, and the plot is cleared by the XML
    // reload before process returns early.
    if(source==reset_button)
    {
      this.process_button.setText(this.wait_trans[this.language]);
      
      this.process_button.setEnabled(false);
      this.reset_button.setEnabled(false);
      this.locale_combobox.setEnabled(false);
      this.input_area.setText("\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n");
      this.input_area.setCaretPosition(0);
      this.tab_pane.setEnabled(false);
      this.report_w_area.setEnabled(false);
      this.report_w_table.setEnabled(false);
      this.report_wf_table.setEnabled(false);
      this.report_o_area.setEnabled(false);
 
      javax.swing.SwingUtilities.invokeLater(new Runnable()
      {
        public void run()
        {
          Zipf.this.process();
          Zipf.this.process_button.setText(Zipf.this.process_trans[Zipf.this.language]);
          Zipf.this.process_button.setEnabled(true);
          Zipf.this.reset_button.setEnabled(true);
          Zipf.this.locale_combobox.setEnabled(true);
          Zipf.this.tab_pane.setEnabled(true);
          Zipf.this.report_w_area.setEnabled(true);
          Zipf.this.report_w_table.setEnabled(true);
          Zipf.this.report_wf_table.setEnabled(true);
          Zipf.this.report_o_area.setEnabled(true);
        }
      });
    }
    

  
  } // it ends actionPerformed
} // ends Zipf
