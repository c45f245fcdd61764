/*
 * Analyses a text typed or loaded into a Swing applet and fills ten report tabs: letter, digit,
 * accent and sign frequencies, words per sentence, letters per word, word frequencies, and counts
 * of blanks and ellipses. init builds the whole interface once and reads the interface language
 * from the applet parameter "idiom"; that number indexes every two-entry translation array. The
 * Process and Reset buttons reach process through actionPerformed. process clears every counter,
 * splits the text into sentences and then words with java.text.BreakIterator, and tallies
 * characters by char code in report_c and lengths in report_s and report_w. It then rewrites every
 * table model and text area. All of that state lives in fields shared by process, the cell
 * renderers and r2p, so the tabs match the text only after process has run again.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.BreakIterator;
import java.util.Locale;

import javax.swing.JApplet;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * The applet is also the ActionListener of its three buttons; actionPerformed tells them apart by
 * comparing the event source with each button field.
 */
public class LWS extends JApplet implements ActionListener
{
    
    /**
     * language indexes every *_trans array: index 0 holds the Portuguese strings and index 1 the
     * English ones. extra_space is a pixel amount added to the widest column and to each viewport
     * width, so the layout can be widened in one place.
     */
    protected int language, extra_space;
    
    protected javax.swing.JButton load_button;
    /**
     * Created once in init and reused, so each Open dialog starts in the directory chosen the time
     * before.
     */
    protected javax.swing.JFileChooser file_chooser;
    
    /**
     * Holds the text to analyse. process overwrites it with the normalized text, one sentence per
     * line, so after a run it no longer shows exactly what the user typed.
     */
    protected javax.swing.JTextArea input_area;
    
    protected javax.swing.JButton process_button;
    protected javax.swing.JButton reset_button;
    
    protected javax.swing.JLabel locale_label;
    /**
     * Items are translated language names rather than Locale objects; process turns the selected
     * name back into a Locale by comparing it with the locale_*_trans strings in the current
     * language.
     */
    protected javax.swing.JComboBox locale_combobox;
    
    /**
     * Ten tabs, in this order: letters, digits, accents, signs, sentences 1 and 2, words 1 to 3,
     * others. init fills the panels in the same order.
     */
    protected javax.swing.JTabbedPane tab_pane;
    
    /**
     * Assigned only in process, from the combobox selection; it drives sentence breaking,
     * lowercasing of characters and the collation used to sort the word list.
     */
    protected java.util.Locale locale;
    
    /**
     * Sentence iterator, rebuilt on every run for the selected locale.
     */
    protected java.text.BreakIterator bis;
    
    /**
     * capacity bounds both char codes and lengths: report_c takes codes 0 to capacity - 1, and
     * sentences or words of capacity units or more go uncounted in the histograms. int_ls and
     * int_ss hold the longest and shortest sentence length in words; int_lw and int_sw hold the
     * longest and shortest word length in letters. Zero in int_ss or int_sw means nothing has been
     * recorded yet.
     */
    protected int capacity, int_ls, int_ss, int_lw, int_sw;
    
    protected int report_number_of_sentences;
    protected int report_number_of_words;
    /**
     * Histogram of sentences by word count: report_s[n] is how many sentences had n words. It has
     * capacity + 1 slots, but process writes only indices below capacity.
     */
    protected int[] report_s;
    /**
     * Histogram of words by counted letters (letters, digits and accented letters): report_w[n] is
     * how many words had n of them.
     */
    protected int[] report_w;
    /**
     * Occurrences per char code, so report_c['a'] counts 'a' and report_c[32] counts spaces. Codes
     * at or above capacity are reported on the console and dropped.
     */
    protected int[] report_c;
    /**
     * Parallel vectors built after sorting: report_l holds each distinct lowercased word once and
     * report_f holds its count as an Integer at the same index.
     */
    protected java.util.Vector report_f, report_l;
    /**
     * These four sets keep insertion order and drop duplicates. A text with the same longest
     * sentence twice therefore lists it once.
     */
    protected java.util.LinkedHashSet report_ls;
    protected java.util.LinkedHashSet report_ss;
    protected java.util.LinkedHashSet report_lw;
    protected java.util.LinkedHashSet report_sw;
    /**
     * Words with capacity letters or more; they count toward the word total but not toward the
     * letters-per-word histogram.
     */
    protected int number_of_ignored_words;
    /**
     * Sentences with capacity words or more; they count toward the sentence total but not toward
     * the words-per-sentence histogram.
     */
    protected int number_of_ignored_sentences;
    /**
     * Decimal places kept in relative frequencies. Means, standard deviations and variances keep
     * precision + 3.
     */
    protected int precision;
    /**
     * Total number of "..." found across all sentences in the last run.
     */
    protected int report_number_of_ellipsis;
    
    protected javax.swing.table.TableModel report_l_model;
    protected javax.swing.JTable report_l_table;
    protected javax.swing.JTextArea report_l_area;
    
    protected javax.swing.table.TableModel report_d_model;
    protected javax.swing.JTable report_d_table;
    protected javax.swing.JTextArea report_d_area;
    
    protected javax.swing.table.TableModel report_a_model;
    protected javax.swing.JTable report_a_table;
    protected javax.swing.JTextArea report_a_area;
    
    protected javax.swing.table.TableModel report_p_model;
    protected javax.swing.JTable report_p_table;
    protected javax.swing.JTextArea report_p_area;
    /**
     * Char codes of the signs in the Signs tab. Entry i is the code of the sign in row i of the
     * signs table built in init, so the order of the two must match.
     */
    protected int[] report_p_signs;
    
    protected javax.swing.JTextArea report_s_area;
    protected javax.swing.table.TableModel report_s_model;
    protected javax.swing.JTable report_s_table;
    
    protected javax.swing.JTextArea report_w_area;
    protected javax.swing.table.TableModel report_w_model;
    protected javax.swing.JTable report_w_table;
    
    protected javax.swing.table.TableModel report_wf_model;
    protected javax.swing.JTable report_wf_table;
    
    protected javax.swing.JTextArea report_o_area;
    
    /**
     * Each *_trans array holds one string per interface language, Portuguese at index 0 and
     * English at index 1.
     */
    protected String[] load_trans;
    
    protected String[] locale_label_trans;
    /**
     * One list of the five language names per interface language. The single locale_*_trans arrays
     * below hold the same names and are the ones init and process actually use.
     */
    protected String[][] locale_combobox_trans;
    protected String[] locale_pt_trans;
    protected String[] locale_en_trans;
    protected String[] locale_es_trans;
    protected String[] locale_fr_trans;
    protected String[] locale_de_trans;
    
    protected String[] process_trans;
    protected String[] reset_trans;
    
    protected String[] letters_trans;
    protected String[] words_trans;
    protected String[] sentences_trans;
    protected String[] digits_trans;
    
    protected String[] accents_trans;
    protected String[] punctuations_trans;
    protected String[] others_trans;
    
    protected String[] wait_trans;
    
    /**
     * Column headers of the frequency tables: the item, an untitled bar column, the absolute count
     * and the relative percentage.
     */
    protected String[][] report_l_cn_trans;
    protected String[] report_l_total;
    protected String[] report_l_vowels;
    protected String[] report_l_consonants;
    protected String[] report_l_pt_trans;
    protected String[][] report_d_cn_trans;
    protected String[] report_d_total;
    protected String[][] report_a_cn_trans;
    protected String[] report_a_total;
    protected String[][] report_p_cn_trans;
    protected String[] report_p_total;
    
    /**
     * Labels for the Sentences 1 text report. The s1/s2 and p1/p2 pairs are the singular and
     * plural halves of the warning about ignored sentences; process prints capacity between the
     * two halves.
     */
    protected String[] report_s_ns_trans, report_s_ls_trans, report_s_ss_trans, report_s_wt_trans;
    protected String[] report_s_wr_trans, report_s_ws_trans, report_s_am_trans, report_s_me_trans;
    protected String[] report_s_sd_trans, report_s_va_trans;
    protected String[] report_s_wa_trans, report_s_p1_trans, report_s_p2_trans, report_s_s1_trans, report_s_s2_trans;
    protected String[][] report_s_cn_trans;
    
    /**
     * Labels for the Words 1 text report, used the same way as the sentence labels above but
     * counting letters per word.
     */
    protected String[] report_w_ns_trans, report_w_ls_trans, report_w_ss_trans, report_w_wt_trans;
    protected String[] report_w_wr_trans, report_w_ws_trans, report_w_am_trans, report_w_me_trans;
    protected String[] report_w_sd_trans, report_w_va_trans;
    protected String[][] report_w_cn_trans;
    
    protected String[] report_wf_dw_trans;
    protected String[][] report_wf_cn_trans;
    
    protected String[] report_w_wa_trans, report_w_p1_trans, report_w_p2_trans, report_w_s1_trans, report_w_s2_trans;
    
    protected String[] report_o_ns_trans, report_o_ne_trans;
    
    
    /**
     * Sets only defaults and translation tables. No Swing component exists until init runs, so
     * actionPerformed and process are not usable before then.
     */
    public LWS()
    {
        
        // Overwritten by init from the "idiom" parameter.
        this.language = 1;
        
        this.extra_space = 20;
        
        // Gives report_c 255 slots, covering char codes 0 to 254. Words and sentences of 255 units
        // or more are left out of the length histograms.
        this.capacity = 255;
        
        // With 4, a share of 1 in 3 is shown as 33.3333%.
        this.precision = 4;
        
        // These codes must stay in the same order as the rows of the signs table built in init,
        // because process writes report_c[report_p_signs[i]] into row i.
        this.report_p_signs = new int[] { 44, 46, 59, 33, 63, 34, 58, 39, 161, 191, 40, 41, 42, 43, 45, 47, 60, 61, 62, 64, 91, 92, 93, 95, 123, 124, 125, 35, 36, 37, 38 };
        
        this.load_trans = new String[] {"Abrir arquivo!", "Open file!"};
        
        this.locale_label_trans = new String[] {"Idioma do texto: ", "Text idiom: "};
        this.locale_combobox_trans = new String[][] { {"Português", "Inglês", "Espanhol", "Francês", "Alemão"}, {"Portuguese", "English", "Spanish", "French", "German"} };
        this.locale_pt_trans = new String[] {"Português", "Portuguese"};
        this.locale_en_trans = new String[] {"Inglês", "English"};
        this.locale_es_trans = new String[] {"Espanhol", "Spanish"};
        this.locale_fr_trans = new String[] {"Francês", "French"};
        this.locale_de_trans = new String[] {"Alemão", "German"};
        
        this.process_trans = new String[] {"Processar!", "Process!"};
        this.reset_trans = new String[] {"Limpar!", "Reset!"};
        
        this.letters_trans = new String[] {"Letras", "Letters"};
        this.words_trans = new String[] {"Palavras", "Words"};
        this.sentences_trans = new String[] {"Períodos", "Sentences"};
        this.digits_trans = new String[] {"Dígitos", "Digits"};
        
        this.accents_trans = new String[] {"Acentos", "Accents"};
        this.punctuations_trans = new String[] {"Sinais", "Signs"};
        this.others_trans = new String[] {"Outros", "Others"};
        
        this.wait_trans = new String[] {"Aguarde...", "Wait..."};
        
        this.report_l_cn_trans = new String[][] {{"Letra", " ", "Frequência Absoluta", "Frequência Relativa"}, {"Letter", " ", "Absolute Frequency", "Relative Frequency"}};
        this.report_l_total = new String[] {"Total de letras: ", "Total number of letters: "};
        this.report_l_vowels = new String[] {"Total de vogais: ", "Total number of vowels: "};
        this.report_l_consonants = new String[] {"Total de consoantes: ", "Total number of consonants: "};
        this.report_l_pt_trans = new String[] {"do total de letras", "of the total number of letters "};
        
        this.report_d_cn_trans = new String[][] {{"Dígito", " ", "Frequência Absoluta", "Frequência Relativa"}, {"Digit", " ", "Absolute Frequency", "Relative Frequency"}};
        this.report_d_total = new String[] {"Total de dígitos: ", "Total number of digits: "};
        
        this.report_a_cn_trans = new String[][] {{"Acento", " ", "Frequência Absoluta", "Frequência Relativa"}, {"Accent", " ", "Absolute Frequency", "Relative Frequency"}};
        this.report_a_total = new String[] {"Total de acentos: ", "Total number of accents: "};
        
        this.report_p_cn_trans = new String[][] {{"Sinal", " ", "Frequência Absoluta", "Frequência Relativa"}, {"Sign", " ", "Absolute Frequency", "Relative Frequency"}};
        this.report_p_total = new String[] {"Total de sinais: ", "Total number of signs: "};
        
        this.report_s_ns_trans = new String[] {"Total de períodos:", "Total number of sentences: "};
        this.report_s_ls_trans = new String[] {"Períodos mais longos", "Longest sentences"};
        this.report_s_ss_trans = new String[] {"Períodos mais curtos", "Shortest sentences"};
        this.report_s_wt_trans = new String[] {"com", "width"};
        this.report_s_wr_trans = new String[] {"palavras", "words"};
        this.report_s_ws_trans = new String[] {"palavra", "word"};
        this.report_s_cn_trans = new String[][] {{"Número de palavras por período", " ", "Frequência Absoluta", "Frequência Relativa"}, {"Number of Words per Sentence", " ", "Absolute Frequency", "Relative Frequency"}};
        this.report_s_am_trans = new String[] {"Média do número de palavras por período: ", "Mean of the number of words per sentence: "};
        this.report_s_me_trans = new String[] {"Mediana do número de palavras por período: ", "Median of the number of words per sentence: "};
        this.report_s_va_trans = new String[] {"Variância do número de palavras por período: ", "Variance of the number of words per sentence: "};
        this.report_s_sd_trans = new String[] {"Desvio padrão do número de palavras por período: ", "Standard deviation of the number of words per sentence: "};
        this.report_s_wa_trans = new String[] {"Advertência:", "Warning:"};
        this.report_s_s1_trans = new String[] {"período com mais do que", "sentence with more than"};
        // The quoted tab names in these warnings must match the " 2" tab titles built in init from
        // sentences_trans and words_trans.
        this.report_s_s2_trans = new String[] {"palavras será ignorado na construção da guia (aba) \"Períodos 2\"!", "words will be ignored in the constructon of the tab \"Sentences 2\"!"};
        this.report_s_p1_trans = new String[] {"períodos com mais do que", "sentences with more than"};
        this.report_s_p2_trans = new String[] {"palavras serão ignorados na construção da guia (aba) \"Períodos 2\"!", "words will be ignored in the constructon of the tab \"Sentences 2\"!"};
        
        this.report_w_ns_trans = new String[] {"Total de palavras:", "Total number of words: "};
        this.report_w_ls_trans = new String[] {"Palavras mais longas", "Longest words"};
        this.report_w_ss_trans = new String[] {"Palavras mais curtas", "Shortest words"};
        this.report_w_wt_trans = new String[] {"com", "width"};
        this.report_w_wr_trans = new String[] {"letras", "letters"};
        this.report_w_ws_trans = new String[] {"letra", "letter"};
        this.report_w_cn_trans = new String[][] {{"Número de letras por palavra", " ", "Frequência Absoluta", "Frequência Relativa"}, {"Number of Letters per Word", " ", "Absolute Frequency", "Relative Frequency"}};
        this.report_w_am_trans = new String[] {"Média do número de letras por palavra: ", "Mean of the number of letters per word: "};
        this.report_w_me_trans = new String[] {"Mediana do número de letras por palavra: ", "Median of the number of letters per word: "};
        this.report_w_va_trans = new String[] {"Variância do número de letras por palavra: ", "Variance of the number of letters per word: "};
        this.report_w_sd_trans = new String[] {"Desvio padrão do número de letras por palavra: ", "Standard deviation of the number of letters per word: "};
        
        this.report_wf_cn_trans = new String[][] {{"Palavra", " ", "Frequência Absoluta", "Frequência Relativa"}, {"Word", " ", "Absolute Frequency", "Relative Frequency"}};
        this.report_wf_dw_trans = new String[] {"Número de palavras diferentes: ", "Number of different words: "};
        
        this.report_w_wa_trans = new String[] {"Advertência:", "Warning:"};
        this.report_w_s1_trans = new String[] {"palavra com mais do que", "word with more than"};
        this.report_w_s2_trans = new String[] {"caracteres será ignorada na construção da guias (aba) \"Palavras 2\"!", "characters will be ignored in the constructon of the tab \"Words 2\"!"};
        this.report_w_p1_trans = new String[] {"palavras com mais do que", "words with more than"};
        this.report_w_p2_trans = new String[] {"caracteres serão ignoradas na construção da guia (aba) \"Palavras 2\"!", "characters will be ignored in the constructon of the tab \"Words 2\"!"};
        
        this.report_o_ns_trans = new String[] {"Número de espaços em branco:", "Number of blank spaces: "};
        this.report_o_ne_trans = new String[] {"Número de reticências:", "Number of ellipsis: "};
        
    }
    
    /**
     * Builds the whole interface top to bottom in one GridBagLayout column (load button, input
     * area, button row, report tabs) and sizes every counter array. Each table gets the same bar
     * and percentage renderers. Preferred sizes are set explicitly, and column widths are chosen
     * to add up to the viewport width.
     */
    @Override public void init()
    {
        super.init();
        // Registered before any component is created, so every JLabel built afterwards, the
        // renderer labels included, uses the plain font.
        UIManager.put("Label.font", UIManager.getFont("Label.font").deriveFont(Font.PLAIN));
        // The parameter becomes the index into every translation array. A missing or non-numeric
        // value makes Integer.valueOf throw, and a value other than 0 or 1 fails at the first
        // *_trans lookup below.
        this.language = Integer.valueOf(getParameter("idiom"));
        javax.swing.JPanel main_panel = new javax.swing.JPanel();
        getContentPane().add(main_panel);
        main_panel.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // Each row added below uses gridwidth REMAINDER, so the rows stack vertically. Their
        // weighty values 0.5, 7, 0.5 and 15 share out any extra height, so the tabs get 15/23 of
        // it and the input area 7/23.
        java.awt.GridBagLayout gb = new java.awt.GridBagLayout();
        main_panel.setLayout(gb);
        javax.swing.JPanel p0_0 = new javax.swing.JPanel();
        p0_0.setLayout(new java.awt.GridLayout(1, 1));
        javax.swing.JPanel p0_0_0 = new javax.swing.JPanel();
        p0_0_0.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER));
        this.load_button = new javax.swing.JButton(this.load_trans[this.language]);
        load_button.addActionListener(this);
        p0_0_0.add(this.load_button);
        p0_0.add(p0_0_0);
        java.awt.GridBagConstraints c0_0 = new java.awt.GridBagConstraints();
        c0_0.fill = java.awt.GridBagConstraints.BOTH;
        c0_0.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        c0_0.weightx = 1.0;
        c0_0.weighty = 0.5;
        gb.setConstraints(p0_0, c0_0);
        main_panel.add(p0_0);
        // One chooser shared by every Open click in actionPerformed.
        this.file_chooser = new javax.swing.JFileChooser();
        this.input_area = new javax.swing.JTextArea();
        javax.swing.JScrollPane sp0_1 = new javax.swing.JScrollPane(this.input_area);
        java.awt.GridBagConstraints c0_1 = new java.awt.GridBagConstraints();
        c0_1.fill = java.awt.GridBagConstraints.BOTH;
        c0_1.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        c0_1.weightx = 1.0;
        c0_1.weighty = 7.0;
        gb.setConstraints(sp0_1, c0_1);
        main_panel.add(sp0_1);
        // Default sample text, so Process gives results right away.
        this.input_area.setText(
                "Ouviram do Ipiranga as margens plácidas\n"
              +	"De um povo heróico o brado retumbante,\n"
              +	"E o sol da Liberdade, em raios fúlgidos,\n"
              +	"Brilhou no céu da Pátria nesse instante.\n"
              + "\n"
              +	"Se o penhor dessa igualdade\n"
              +	"Conseguimos conquistar com braço forte,\n"
              +	"Em teu seio, ó Liberdade,\n"
              +	"Desafia o nosso peito a própria morte!\n"
              + "\n"
              +	"Ó Pátria amada,\n"
              +	"Idolatrada,\n"
              +	"Salve! Salve!\n"
              + "\n"
              +	"Brasil, um sonho intenso, um raio vívido,\n"
              +	"De amor e de esperança à terra desce,\n"
              +	"Se em teu formoso céu, risonho e límpido,\n"
              +	"A imagem do Cruzeiro resplandece.\n"
              + "\n"
              +	"Gigante pela própria natureza,\n"
              +	"És belo, és forte, impávido colosso,\n"
              +	"E o teu futuro espelha essa grandeza.\n"
              + "\n"
              +	"Terra adorada\n"
              +	"Entre outras mil\n"
              +	"És tu, Brasil,\n"
              +	"Ó Pátria amada!\n"
              + "\n"
              +	"Dos filhos deste solo\n"
              +	"És mãe gentil,\n"
              +	"Pátria amada,\n"
              +	"Brasil!\n"
              + "\n"
              +	"Deitado eternamente em berço esplêndido,\n"
              +	"Ao som do mar e à luz do céu profundo,\n"
              +	"Fulguras, ó Brasil, florão da América,\n"
              +	"Iluminado ao sol do Novo Mundo!\n"
              + "\n"
              +	"Do que a terra mais garrida\n"
              +	"Teus risonhos, lindos campos têm mais flores,\n"
              +	"\"Nossos bosques têm mais vida\",\n"
              +	"\"Nossa vida\" no teu seio \"mais amores\".\n"
              + "\n"
              +	"Ó Pátria amada,\n"
              +	"Idolatrada,\n"
              +	"Salve! Salve!\n"
              + "\n"
              +	"Brasil, de amor eterno seja símbolo\n"
              +	"O lábaro que ostentas estrelado,\n"
              +	"E diga o verde-louro dessa flâmula\n"
              +	"- Paz no futuro e glória no passado.\n"
              + "\n"
              +	"Mas se ergues da justiça a clava forte,\n"
              +	"Verás que um filho teu não foge à luta,\n"
              +	"Nem teme, quem te adora, a própria morte.\n"
              + "\n"
              +	"Terra adorada\n"
              +	"Entre outras mil\n"
              +	"És tu, Brasil,\n"
              +	"Ó Pátria amada!\n"
              + "\n"
              +	"Dos filhos deste solo\n"
              +	"És mãe gentil,\n"
              +	"Pátria amada,\n"
              +	"Brasil!"
        );
        javax.swing.JPanel p1 = new javax.swing.JPanel();
        // Three equal cells: Reset on the left, Process in the centre, the language selector on
        // the right.
        p1.setLayout(new java.awt.GridLayout(1, 3));
        javax.swing.JPanel p1_0 = new javax.swing.JPanel();
        p1_0.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));
        this.reset_button = new javax.swing.JButton(this.reset_trans[this.language]);
        reset_button.addActionListener(this);
        p1_0.add(this.reset_button);
        javax.swing.JPanel p1_1 = new javax.swing.JPanel();
        p1_1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER));
        this.process_button = new javax.swing.JButton(this.process_trans[this.language]);
        process_button.addActionListener(this);
        p1_1.add(this.process_button);
        javax.swing.JPanel p1_2 = new javax.swing.JPanel();
        p1_2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));
        javax.swing.JPanel p1_2_0 = new javax.swing.JPanel();
        p1_2_0.setLayout(new java.awt.GridLayout(1, 2));
        this.locale_label = new javax.swing.JLabel(this.locale_label_trans[this.language]);
        p1_2_0.add(this.locale_label);
        this.locale_combobox = new javax.swing.JComboBox();
        // Adds a language only if BreakIterator reports a locale whose string form is exactly
        // "pt", "en", "es", "fr" or "de". Languages are added in the order the runtime lists its
        // locales, and unsupported ones never appear.
        java.util.Locale[] locales = BreakIterator.getAvailableLocales();
        for(int i = 0; i < locales.length; i++)
        {
            if(locales[i].toString().compareTo("pt") == 0)
            	this.locale_combobox.addItem(this.locale_pt_trans[this.language]);
            if(locales[i].toString().compareTo("en") == 0)
            	this.locale_combobox.addItem(this.locale_en_trans[this.language]);
            if(locales[i].toString().compareTo("es") == 0)
            	this.locale_combobox.addItem(this.locale_es_trans[this.language]);
            if(locales[i].toString().compareTo("fr") == 0)
            	this.locale_combobox.addItem(this.locale_fr_trans[this.language]);
            if(locales[i].toString().compareTo("de") == 0)
            	this.locale_combobox.addItem(this.locale_de_trans[this.language]);
        }
        // Makes Portuguese the default text language, so a first Process run uses the Portuguese
        // sentence rules and abbreviation expansion.
        this.locale_combobox.setSelectedItem(this.locale_pt_trans[this.language]);
        p1_2_0.add(this.locale_combobox);
        p1_2.add(p1_2_0);
        p1.add(p1_0);
        p1.add(p1_1);
        p1.add(p1_2);
        java.awt.GridBagConstraints c1 = new java.awt.GridBagConstraints();
        c1.fill = java.awt.GridBagConstraints.BOTH;
        c1.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        c1.weightx = 1.0;
        c1.weighty = 0.5;
        gb.setConstraints(p1, c1);
        main_panel.add(p1);
        // The empty panels are added to the tabs now and filled further down, each in the same
        // order as its tab.
        this.tab_pane = new javax.swing.JTabbedPane();
        javax.swing.JPanel p1_3_0 = new javax.swing.JPanel();
        this.tab_pane.addTab(this.letters_trans[this.language], p1_3_0);
        javax.swing.JPanel p1_3_1 = new javax.swing.JPanel();
        this.tab_pane.addTab(this.digits_trans[this.language], p1_3_1);
        javax.swing.JPanel p1_3_2 = new javax.swing.JPanel();
        this.tab_pane.addTab(this.accents_trans[this.language], p1_3_2);
        javax.swing.JPanel p1_3_3 = new javax.swing.JPanel();
        this.tab_pane.addTab(this.punctuations_trans[this.language], p1_3_3);
        javax.swing.JPanel p1_3_4 = new javax.swing.JPanel();
        this.tab_pane.addTab(this.sentences_trans[this.language] + " 1", p1_3_4);
        javax.swing.JPanel p1_3_5 = new javax.swing.JPanel();
        this.tab_pane.addTab(this.sentences_trans[this.language] + " 2", p1_3_5);
        javax.swing.JPanel p1_3_6 = new javax.swing.JPanel();
        this.tab_pane.addTab(this.words_trans[this.language] + " 1", p1_3_6);
        javax.swing.JPanel p1_3_7 = new javax.swing.JPanel();
        this.tab_pane.addTab(this.words_trans[this.language] + " 2", p1_3_7);
        javax.swing.JPanel p1_3_8 = new javax.swing.JPanel();
        this.tab_pane.addTab(this.words_trans[this.language] + " 3", p1_3_8);
        javax.swing.JPanel p1_3_9 = new javax.swing.JPanel();
        this.tab_pane.addTab(this.others_trans[this.language], p1_3_9);
        // With ten tabs, scrolling keeps a single row of tab headers instead of wrapping them into
        // several rows.
        this.tab_pane.setTabLayoutPolicy(javax.swing.JTabbedPane.SCROLL_TAB_LAYOUT);
        java.awt.GridBagConstraints c1_3 = new java.awt.GridBagConstraints();
        c1_3.fill = java.awt.GridBagConstraints.BOTH;
        c1_3.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        c1_3.weightx = 1.0;
        c1_3.weighty = 15.0;
        gb.setConstraints(this.tab_pane, c1_3);
        main_panel.add(this.tab_pane);
        
        // Same reset that process does at its start. The arrays are sized once here and only
        // zeroed afterwards.
        this.report_number_of_sentences = 0;
        this.report_number_of_words = 0;
        // report_s and report_w have capacity + 1 slots. report_c has capacity slots because a
        // char code is checked against capacity before it is used as an index.
        this.report_s = new int[this.capacity + 1];
        this.report_w = new int[this.capacity + 1];
        this.report_c = new int[this.capacity];
        this.report_f = new java.util.Vector(0, 1);
        this.report_l = new java.util.Vector(0, 1);
        this.report_ls = new java.util.LinkedHashSet(0);
        this.report_ss = new java.util.LinkedHashSet(0);
        this.report_lw = new java.util.LinkedHashSet(0);
        this.report_sw = new java.util.LinkedHashSet(0);
        this.int_ls = 0;
        this.int_ss = 0;
        this.int_lw = 0;
        this.int_sw = 0;
        this.number_of_ignored_words = 0;
        this.number_of_ignored_sentences = 0;
        this.report_number_of_ellipsis = 0;
        
        // One row per letter 'a' to 'z', in code order, so process writes the counts of codes 97
        // to 122 into rows 0 to 25. The columns are label, bar value (percent of the largest
        // count), absolute count and percent of the total.
        Object[][] letters = new Object[][] {{"a", 0.0, 0, 0.0}, {"b", 0.0, 0, 0.0}, {"c", 0.0, 0, 0.0}, {"d", 0.0, 0, 0.0}, {"e", 0.0, 0, 0.0}, {"f", 0.0, 0, 0.0}, {"g", 0.0, 0, 0.0}, {"h", 0.0, 0, 0.0}, {"i", 0.0, 0, 0.0}, {"j", 0.0, 0, 0.0}, {"k", 0.0, 0, 0.0}, {"l", 0.0, 0, 0.0}, {"m", 0.0, 0, 0.0}, {"n", 0.0, 0, 0.0}, {"o", 0.0, 0, 0.0}, {"p", 0.0, 0, 0.0}, {"q", 0.0, 0, 0.0}, {"r", 0.0, 0, 0.0}, {"s", 0.0, 0, 0.0}, {"t", 0.0, 0, 0.0}, {"u", 0.0, 0, 0.0}, {"v", 0.0, 0, 0.0}, {"w", 0.0, 0, 0.0}, {"x", 0.0, 0, 0.0}, {"y", 0.0, 0, 0.0}, {"z", 0.0, 0, 0.0}};
        // getColumnClass takes the type from row 0's current value, so the row sorter compares
        // numbers rather than strings. isCellEditable returns false, which makes the table
        // read-only.
        this.report_l_model = new javax.swing.table.DefaultTableModel(letters, this.report_l_cn_trans[this.language]) { @Override public Class getColumnClass(int column) { if (column >= 0 && column < getColumnCount()) return getValueAt(0, column).getClass(); else return Object.class; } @Override public boolean isCellEditable(int row, int column) { return false; } };
        this.report_l_area = new javax.swing.JTextArea();
        javax.swing.JScrollPane sp1_3_0_sp0 = new javax.swing.JScrollPane(this.report_l_area);
        // 687 + 20 = 707 pixels wide and 70 high, a short summary area above the table.
        sp1_3_0_sp0.setPreferredSize(new java.awt.Dimension(687 + this.extra_space, 70));
        sp1_3_0_sp0.setAlignmentX(Component.CENTER_ALIGNMENT);
        p1_3_0.add(sp1_3_0_sp0);
        // The letters table's four preferred column widths below add up to 90 + 314 + 150 + 150 =
        // 704, which equals this viewport width of 684 + 20.
        this.report_l_table = new javax.swing.JTable(this.report_l_model);
        this.report_l_table.setPreferredScrollableViewportSize(new java.awt.Dimension(684 + this.extra_space, 418));
        javax.swing.JScrollPane sp1_3_0_sp1 = new javax.swing.JScrollPane(this.report_l_table);
        sp1_3_0_sp1.setAlignmentX(Component.CENTER_ALIGNMENT);
        p1_3_0.add(sp1_3_0_sp1);
        // Tooltips are switched off for both the table and its header.
        javax.swing.ToolTipManager.sharedInstance().unregisterComponent(this.report_l_table);
        javax.swing.ToolTipManager.sharedInstance().unregisterComponent(this.report_l_table.getTableHeader());
        this.report_l_table.getTableHeader().setBackground(Color.LIGHT_GRAY);
        // With auto-resize off, the table keeps the widths set below instead of stretching the
        // columns to fill the viewport.
        this.report_l_table.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
        this.report_l_table.getColumnModel().getColumn(0).setPreferredWidth(90);
        this.report_l_table.getColumnModel().getColumn(1).setPreferredWidth(294 + this.extra_space);
        this.report_l_table.getColumnModel().getColumn(2).setPreferredWidth(150);
        this.report_l_table.getColumnModel().getColumn(3).setPreferredWidth(150);
        // Clicking a header sorts only the view. The model keeps its order, so process can keep
        // writing by model row.
        this.report_l_table.setAutoCreateRowSorter(true);
        // The bar column is drawn with a Gauge in a fixed orange, sized to the value in that cell.
        this.report_l_table.getColumnModel().getColumn(1).setCellRenderer(new javax.swing.table.DefaultTableCellRenderer() {
        	private Gauge gauge;
        	private Gauge getCell() {
        		if(gauge == null) {
        			gauge = new Gauge(new Color(255, 185, 120));
        		}
        		return gauge;
        	}
        	@Override public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int column) {
        		// A new Gauge is built on every call, and getCell returns that one, so each
        		// painted cell gets its own Gauge.
        		gauge = new Gauge(new Color(255, 185, 120));
        		gauge.setPreferredSize(new Dimension(20, 10));
        		// The value is parsed from its string form because it can be a Double (75.0) or
        		// the Integer 0 that process stores when every count is zero; both parse.
        		double rsc = Double.valueOf(value.toString());
        		// The value is a percentage from 0 to 100, so the amount runs from 0 to 10000. For
        		// example, 75.0 gives 7500, and 33.3333 gives floor(3333.33) = 3333.
        		gauge.setCurrentAmount((int) Math.floor(rsc * 100));
        		return getCell();
        	}
        });
        // The percentage column is right-aligned and padded to exactly precision decimals with a
        // "%" added, so the values line up.
        this.report_l_table.getColumnModel().getColumn(3).setCellRenderer(new javax.swing.table.DefaultTableCellRenderer() {
        	private JLabel jl;
        	private JLabel getCell() {
        		if(jl == null) {
        			jl = new JLabel(" ");
        			jl.setHorizontalAlignment(SwingConstants.RIGHT);
        		}
        		return jl;
        	}
        	@Override public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int column) {
        		String s = value.toString();
        		int i = s.indexOf(".");
        		// No dot means an integer, such as the 0 that process stores when the total is
        		// zero; with precision 4 it shows as "0.0000%".
        		if(i == -1) {
        			s += ".";
        			for(int k = 0; k < precision; k++) {
        				s += "0";
        			}
        		} else {
        			// ilenght counts the dot plus the decimals already present. For "15.0" it is
        			// 2, so j = 4 - 2 + 1 = 3 zeros are added, giving "15.0000%".
        			int ilenght = s.substring(i).length();
        			int j = precision - ilenght + 1;
        			if(j >= 0) {
        				for(int k = 0; k < j; k++) {
            				s += "0";
            			}
        			} else {
        				s = s.substring(0, s.length() - 1);
        			}
        		}
        		jl = new JLabel(s + "%");
        		jl.setHorizontalAlignment(SwingConstants.RIGHT);
        		return getCell();
        	}
        });
        // this.locale is still unassigned here, because process is the only method that sets it.
        this.report_l_table.setLocale(this.locale);
        // Ten rows for '0' to '9', matching char codes 48 to 57, which process writes into rows 0
        // to 9.
        Object[][] digits = new Object[][] {{"0", 0.0, 0, 0.0}, {"1", 0.0, 0, 0.0}, {"2", 0.0, 0, 0.0}, {"3", 0.0, 0, 0.0}, {"4", 0.0, 0, 0.0}, {"5", 0.0, 0, 0.0}, {"6", 0.0, 0, 0.0}, {"7", 0.0, 0, 0.0}, {"8", 0.0, 0, 0.0}, {"9", 0.0, 0, 0.0}};
        // Same read-only model as the letters table, with the column type taken from row 0.
        this.report_d_model = new javax.swing.table.DefaultTableModel(digits, this.report_d_cn_trans[this.language]) { @Override public Class getColumnClass(int column) { if (column >= 0 && column < getColumnCount()) return getValueAt(0, column).getClass(); else return Object.class; } @Override public boolean isCellEditable(int row, int column) { return false; } };
        this.report_d_area = new javax.swing.JTextArea();
        javax.swing.JScrollPane sp1_3_1_sp0 = new javax.swing.JScrollPane(this.report_d_area);
        sp1_3_1_sp0.setPreferredSize(new java.awt.Dimension(687 + this.extra_space, 70));
        sp1_3_1_sp0.setAlignmentX(Component.CENTER_ALIGNMENT);
        p1_3_1.add(sp1_3_1_sp0);
        this.report_d_table = new javax.swing.JTable(this.report_d_model);
        // Laid out like the letters tab, with the table viewport 414 pixels high.
        this.report_d_table.setPreferredScrollableViewportSize(new java.awt.Dimension(684 + this.extra_space, 414));
        javax.swing.JScrollPane sp1_3_1_sp1 = new javax.swing.JScrollPane(this.report_d_table);
        sp1_3_1_sp1.setAlignmentX(Component.CENTER_ALIGNMENT);
        p1_3_1.add(sp1_3_1_sp1);
        javax.swing.ToolTipManager.sharedInstance().unregisterComponent(this.report_d_table);
        javax.swing.ToolTipManager.sharedInstance().unregisterComponent(this.report_d_table.getTableHeader());
        this.report_d_table.getTableHeader().setBackground(Color.LIGHT_GRAY);
        this.report_d_table.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
        this.report_d_table.getColumnModel().getColumn(0).setPreferredWidth(90);
        this.report_d_table.getColumnModel().getColumn(1).setPreferredWidth(294 + this.extra_space);
        this.report_d_table.getColumnModel().getColumn(2).setPreferredWidth(150);
        this.report_d_table.getColumnModel().getColumn(3).setPreferredWidth(150);
        this.report_d_table.setAutoCreateRowSorter(true);
        // Bar renderer identical to the letters tab: percent of the largest digit count, times
        // 100, gives the gauge amount.
        this.report_d_table.getColumnModel().getColumn(1).setCellRenderer(new javax.swing.table.DefaultTableCellRenderer() {
        	private Gauge gauge;
        	private Gauge getCell() {
        		if(gauge == null) {
        			gauge = new Gauge(new Color(255, 185, 120));
        		}
        		return gauge;
        	}
        	@Override public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int column) {
        		gauge = new Gauge(new Color(255, 185, 120));
        		gauge.setPreferredSize(new Dimension(20, 10));
        		double rsc = Double.valueOf(value.toString());
        		gauge.setCurrentAmount((int) Math.floor(rsc * 100));
        		return getCell();
        	}
        });
        // Percentage renderer identical to the letters tab, padding to precision decimals.
        this.report_d_table.getColumnModel().getColumn(3).setCellRenderer(new javax.swing.table.DefaultTableCellRenderer() {
        	private JLabel jl;
        	private JLabel getCell() {
        		if(jl == null) {
        			jl = new JLabel(" ");
        			jl.setHorizontalAlignment(SwingConstants.RIGHT);
        		}
        		return jl;
        	}
        	@Override public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int column) {
        		String s = value.toString();
        		int i = s.indexOf(".");
        		if(i == -1) {
        			s += ".";
        			for(int k = 0; k < precision; k++) {
        				s += "0";
        			}
        		} else {
        			int ilenght = s.substring(i).length();
        			int j = precision - ilenght + 1;
        			if(j >= 0) {
        				for(int k = 0; k < j; k++) {
            				s += "0";
            			}
        			} else {
        				s = s.substring(0, s.length() - 1);
        			}
        		}
        		jl = new JLabel(s + "%");
        		jl.setHorizontalAlignment(SwingConstants.RIGHT);
        		return getCell();
        	}
        });
        this.report_d_table.setLocale(this.locale);
        // Row order ^ ` ~ ¨ ´ ¸ must match the fixed row indices 0 to 5 that process uses when it
        // writes report_c for each of these characters.
        Object[][] accents = new Object[][] {{"^", 0.0, 0, 0.0}, {"`", 0.0, 0, 0.0}, {"~", 0.0, 0, 0.0}, {"¨", 0.0, 0, 0.0}, {"´", 0.0, 0, 0.0}, {"¸", 0.0, 0, 0.0}};
        this.report_a_model = new javax.swing.table.DefaultTableModel(accents, this.report_a_cn_trans[this.language]) { @Override public Class getColumnClass(int column) { if (column >= 0 && column < getColumnCount()) return getValueAt(0, column).getClass(); else return Object.class; } @Override public boolean isCellEditable(int row, int column) { return false; } };
        this.report_a_area = new javax.swing.JTextArea();
        javax.swing.JScrollPane sp1_3_2_sp0 = new javax.swing.JScrollPane(this.report_a_area);
        sp1_3_2_sp0.setPreferredSize(new java.awt.Dimension(687 + this.extra_space, 70));
        sp1_3_2_sp0.setAlignmentX(Component.CENTER_ALIGNMENT);
        p1_3_2.add(sp1_3_2_sp0);
        // Same layout as the digits tab, with a 416-pixel-high viewport.
        this.report_a_table = new javax.swing.JTable(this.report_a_model);
        this.report_a_table.setPreferredScrollableViewportSize(new java.awt.Dimension(684 + this.extra_space, 416));
        javax.swing.JScrollPane sp1_3_2_sp1 = new javax.swing.JScrollPane(this.report_a_table);
        sp1_3_2_sp1.setAlignmentX(Component.CENTER_ALIGNMENT);
        p1_3_2.add(sp1_3_2_sp1);
        javax.swing.ToolTipManager.sharedInstance().unregisterComponent(this.report_a_table);
        javax.swing.ToolTipManager.sharedInstance().unregisterComponent(this.report_a_table.getTableHeader());
        this.report_a_table.getTableHeader().setBackground(Color.LIGHT_GRAY);
        this.report_a_table.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
        this.report_a_table.getColumnModel().getColumn(0).setPreferredWidth(90);
        this.report_a_table.getColumnModel().getColumn(1).setPreferredWidth(294 + this.extra_space);
        this.report_a_table.getColumnModel().getColumn(2).setPreferredWidth(150);
        this.report_a_table.getColumnModel().getColumn(3).setPreferredWidth(150);
        this.report_a_table.setAutoCreateRowSorter(true);
        // Same bar renderer, scaled against the largest accent count.
        this.report_a_table.getColumnModel().getColumn(1).setCellRenderer(new javax.swing.table.DefaultTableCellRenderer() {
        	private Gauge gauge;
        	private Gauge getCell() {
        		if(gauge == null) {
        			gauge = new Gauge(new Color(255, 185, 120));
        		}
        		return gauge;
        	}
        	@Override public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int column) {
        		gauge = new Gauge(new Color(255, 185, 120));
        		gauge.setPreferredSize(new Dimension(20, 10));
        		double rsc = Double.valueOf(value.toString());
        		gauge.setCurrentAmount((int) Math.floor(rsc * 100));
        		return getCell();
        	}
        });
        // Same percentage renderer, padded to precision decimals.
        this.report_a_table.getColumnModel().getColumn(3).setCellRenderer(new javax.swing.table.DefaultTableCellRenderer() {
        	private JLabel jl;
        	private JLabel getCell() {
        		if(jl == null) {
        			jl = new JLabel(" ");
        			jl.setHorizontalAlignment(SwingConstants.RIGHT);
        		}
        		return jl;
        	}
        	@Override public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int column) {
        		String s = value.toString();
        		int i = s.indexOf(".");
        		if(i == -1) {
        			s += ".";
        			for(int k = 0; k < precision; k++) {
        				s += "0";
        			}
        		} else {
        			int ilenght = s.substring(i).length();
        			int j = precision - ilenght + 1;
        			if(j >= 0) {
        				for(int k = 0; k < j; k++) {
            				s += "0";
            			}
        			} else {
        				s = s.substring(0, s.length() - 1);
        			}
        		}
        		jl = new JLabel(s + "%");
        		jl.setHorizontalAlignment(SwingConstants.RIGHT);
        		return getCell();
        	}
        });
        this.report_a_table.setLocale(this.locale);
        // Row i is the sign whose char code is report_p_signs[i]; adding a sign means adding it
        // both here and to that array in the same position.
        Object[][] signs = new Object[][] {{",", 0.0, 0, 0.0}, {".", 0.0, 0, 0.0}, {";", 0.0, 0, 0.0}, {"!", 0.0, 0, 0.0}, {"?", 0.0, 0, 0.0}, {"\"", 0.0, 0, 0.0}, {":", 0.0, 0, 0.0}, {"'", 0.0, 0, 0.0}, {"¡", 0.0, 0, 0.0}, {"¿", 0.0, 0, 0.0}, {"(", 0.0, 0, 0.0}, {")", 0.0, 0, 0.0}, {"*", 0.0, 0, 0.0}, {"+", 0.0, 0, 0.0}, {"-", 0.0, 0, 0.0}, {"/", 0.0, 0, 0.0}, {"<", 0.0, 0, 0.0}, {"=", 0.0, 0, 0.0}, {">", 0.0, 0, 0.0}, {"@", 0.0, 0, 0.0}, {"[", 0.0, 0, 0.0}, {"\\", 0.0, 0, 0.0}, {"]", 0.0, 0, 0.0}, {"_", 0.0, 0, 0.0}, {"{", 0.0, 0, 0.0}, {"|", 0.0, 0, 0.0}, {"}", 0.0, 0, 0.0}, {"#", 0.0, 0, 0.0}, {"$", 0.0, 0, 0.0}, {"%", 0.0, 0, 0.0}, {"&", 0.0, 0, 0.0}};
        this.report_p_model = new javax.swing.table.DefaultTableModel(signs, this.report_p_cn_trans[this.language]) { @Override public Class getColumnClass(int column) { if (column >= 0 && column < getColumnCount()) return getValueAt(0, column).getClass(); else return Object.class; } @Override public boolean isCellEditable(int row, int column) { return false; } };
        this.report_p_area = new javax.swing.JTextArea();
        javax.swing.JScrollPane sp1_3_3_sp0 = new javax.swing.JScrollPane(this.report_p_area);
        sp1_3_3_sp0.setPreferredSize(new java.awt.Dimension(687 + this.extra_space, 70));
        sp1_3_3_sp0.setAlignmentX(Component.CENTER_ALIGNMENT);
        p1_3_3.add(sp1_3_3_sp0);
        this.report_p_table = new javax.swing.JTable(this.report_p_model);
        // Narrower than the other tables: 90 + 300 + 150 + 150 = 690, which equals 670 + 20.
        this.report_p_table.setPreferredScrollableViewportSize(new java.awt.Dimension(670 + this.extra_space, 416));
        javax.swing.JScrollPane sp1_3_3_sp1 = new javax.swing.JScrollPane(this.report_p_table);
        sp1_3_3_sp1.setAlignmentX(Component.CENTER_ALIGNMENT);
        p1_3_3.add(sp1_3_3_sp1);
        javax.swing.ToolTipManager.sharedInstance().unregisterComponent(this.report_p_table);
        javax.swing.ToolTipManager.sharedInstance().unregisterComponent(this.report_p_table.getTableHeader());
        this.report_p_table.getTableHeader().setBackground(Color.LIGHT_GRAY);
        this.report_p_table.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
        this.report_p_table.getColumnModel().getColumn(0).setPreferredWidth(90);
        this.report_p_table.getColumnModel().getColumn(1).setPreferredWidth(280 + this.extra_space);
        this.report_p_table.getColumnModel().getColumn(2).setPreferredWidth(150);
        this.report_p_table.getColumnModel().getColumn(3).setPreferredWidth(150);
        this.report_p_table.setAutoCreateRowSorter(true);
        // Same bar renderer, scaled against the most frequent sign.
        this.report_p_table.getColumnModel().getColumn(1).setCellRenderer(new javax.swing.table.DefaultTableCellRenderer() {
        	private Gauge gauge;
        	private Gauge getCell() {
        		if(gauge == null) {
        			gauge = new Gauge(new Color(255, 185, 120));
        		}
        		return gauge;
        	}
        	@Override public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int column) {
        		gauge = new Gauge(new Color(255, 185, 120));
        		gauge.setPreferredSize(new Dimension(20, 10));
        		double rsc = Double.valueOf(value.toString());
        		gauge.setCurrentAmount((int) Math.floor(rsc * 100));
        		return getCell();
        	}
        });
        // Same percentage renderer, padded to precision decimals.
        this.report_p_table.getColumnModel().getColumn(3).setCellRenderer(new javax.swing.table.DefaultTableCellRenderer() {
        	private JLabel jl;
        	private JLabel getCell() {
        		if(jl == null) {
        			jl = new JLabel(" ");
        			jl.setHorizontalAlignment(SwingConstants.RIGHT);
        		}
        		return jl;
        	}
        	@Override public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int column) {
        		String s = value.toString();
        		int i = s.indexOf(".");
        		if(i == -1) {
        			s += ".";
        			for(int k = 0; k < precision; k++) {
        				s += "0";
        			}
        		} else {
        			int ilenght = s.substring(i).length();
        			int j = precision - ilenght + 1;
        			if(j >= 0) {
        				for(int k = 0; k < j; k++) {
            				s += "0";
            			}
        			} else {
        				s = s.substring(0, s.length() - 1);
        			}
        		}
        		jl = new JLabel(s + "%");
        		jl.setHorizontalAlignment(SwingConstants.RIGHT);
        		return getCell();
        	}
        });
        this.report_p_table.setLocale(this.locale);
        // Sentences 1 is a text report only (count, warnings, mean, median, spread and the longest
        // and shortest sentences); the histogram table goes on the Sentences 2 panel.
        this.report_s_area = new javax.swing.JTextArea();
        javax.swing.JScrollPane sp1_3_4_sp0 = new javax.swing.JScrollPane(this.report_s_area);
        sp1_3_4_sp0.setPreferredSize(new java.awt.Dimension(687 + this.extra_space, 509));
        sp1_3_4_sp0.setAlignmentX(Component.CENTER_ALIGNMENT);
        p1_3_4.add(sp1_3_4_sp0);
        // Placeholder row so the model has one row when the table is first shown. process removes
        // all rows and adds one per word count that occurs.
        Object[][] sentences = new Object[][] {{0, 0.0, 0, 0.0}};
        // Unlike the fixed-row models, this one also checks getRowCount, because process empties
        // it while rebuilding. With no rows, every column reports Object.
        this.report_s_model = new javax.swing.table.DefaultTableModel(sentences, this.report_s_cn_trans[this.language]) { @Override public Class getColumnClass(int column) { if (column >= 0 && column < getColumnCount() && getRowCount() > 0) return getValueAt(0, column).getClass(); else return Object.class; } @Override public boolean isCellEditable(int row, int column) { return false; } };
        this.report_s_table = new javax.swing.JTable(this.report_s_model);
        this.report_s_table.setPreferredScrollableViewportSize(new java.awt.Dimension(684 + this.extra_space, 490));
        javax.swing.JScrollPane sp1_3_5_sp0 = new javax.swing.JScrollPane(this.report_s_table);
        sp1_3_5_sp0.setAlignmentX(Component.CENTER_ALIGNMENT);
        p1_3_5.add(sp1_3_5_sp0);
        javax.swing.ToolTipManager.sharedInstance().unregisterComponent(this.report_s_table);
        javax.swing.ToolTipManager.sharedInstance().unregisterComponent(this.report_s_table.getTableHeader());
        this.report_s_table.getTableHeader().setBackground(Color.LIGHT_GRAY);
        this.report_s_table.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
        // 184 + 220 + 150 + 150 = 704, the same total as the other full-width tables but with a
        // wider first column for the longer header.
        this.report_s_table.getColumnModel().getColumn(0).setPreferredWidth(184);
        this.report_s_table.getColumnModel().getColumn(1).setPreferredWidth(200 + this.extra_space);
        this.report_s_table.getColumnModel().getColumn(2).setPreferredWidth(150);
        this.report_s_table.getColumnModel().getColumn(3).setPreferredWidth(150);
        this.report_s_table.setAutoCreateRowSorter(true);
        // Bar renderer: the percent of the most frequent sentence length, times 100, is the gauge
        // amount.
        this.report_s_table.getColumnModel().getColumn(1).setCellRenderer(new javax.swing.table.DefaultTableCellRenderer() {
        	private Gauge gauge;
        	private Gauge getCell() {
        		if(gauge == null) {
        			gauge = new Gauge(new Color(255, 185, 120));
        		}
        		return gauge;
        	}
        	@Override public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int column) {
        		gauge = new Gauge(new Color(255, 185, 120));
        		gauge.setPreferredSize(new Dimension(20, 10));
        		double rsc = Double.valueOf(value.toString());
        		gauge.setCurrentAmount((int) Math.floor(rsc * 100));
        		return getCell();
        	}
        });
        // Percentage renderer, the same padding as the other tabs.
        this.report_s_table.getColumnModel().getColumn(3).setCellRenderer(new javax.swing.table.DefaultTableCellRenderer() {
        	private JLabel jl;
        	private JLabel getCell() {
        		if(jl == null) {
        			jl = new JLabel(" ");
        			jl.setHorizontalAlignment(SwingConstants.RIGHT);
        		}
        		return jl;
        	}
        	@Override public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int column) {
        		String s = value.toString();
        		int i = s.indexOf(".");
        		if(i == -1) {
        			s += ".";
        			for(int k = 0; k < precision; k++) {
        				s += "0";
        			}
        		} else {
        			int ilenght = s.substring(i).length();
        			int j = precision - ilenght + 1;
        			if(j >= 0) {
        				for(int k = 0; k < j; k++) {
            				s += "0";
            			}
        			} else {
        				s = s.substring(0, s.length() - 1);
        			}
        		}
        		jl = new JLabel(s + "%");
        		jl.setHorizontalAlignment(SwingConstants.RIGHT);
        		return getCell();
        	}
        });
        this.report_s_table.setLocale(this.locale);
        // Words 1 is the text report for word lengths and word frequency; Words 2 holds the
        // letters-per-word histogram and Words 3 the per-word frequency table.
        this.report_w_area = new javax.swing.JTextArea();
        javax.swing.JScrollPane sp1_3_6_sp0 = new javax.swing.JScrollPane(this.report_w_area);
        sp1_3_6_sp0.setPreferredSize(new java.awt.Dimension(687 + this.extra_space, 509));
        sp1_3_6_sp0.setAlignmentX(Component.CENTER_ALIGNMENT);
        p1_3_6.add(sp1_3_6_sp0);
        // Placeholder row, replaced by process with one row per word length that occurs.
        Object[][] words = new Object[][] {{0, 0.0, 0, 0.0}};
        // The getRowCount guard is needed here because process empties this model too.
        this.report_w_model = new javax.swing.table.DefaultTableModel(words, this.report_w_cn_trans[this.language]) { @Override public Class getColumnClass(int column) { if (column >= 0 && column < getColumnCount() && getRowCount() > 0) return getValueAt(0, column).getClass(); else return Object.class; } @Override public boolean isCellEditable(int row, int column) { return false; } };
        this.report_w_table = new javax.swing.JTable(this.report_w_model);
        this.report_w_table.setPreferredScrollableViewportSize(new java.awt.Dimension(684 + this.extra_space, 490));
        javax.swing.JScrollPane sp1_3_7_sp0 = new javax.swing.JScrollPane(this.report_w_table);
        sp1_3_7_sp0.setAlignmentX(Component.CENTER_ALIGNMENT);
        p1_3_7.add(sp1_3_7_sp0);
        javax.swing.ToolTipManager.sharedInstance().unregisterComponent(this.report_w_table);
        javax.swing.ToolTipManager.sharedInstance().unregisterComponent(this.report_w_table.getTableHeader());
        this.report_w_table.getTableHeader().setBackground(Color.LIGHT_GRAY);
        this.report_w_table.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
        this.report_w_table.getColumnModel().getColumn(0).setPreferredWidth(184);
        this.report_w_table.getColumnModel().getColumn(1).setPreferredWidth(200 + this.extra_space);
        this.report_w_table.getColumnModel().getColumn(2).setPreferredWidth(150);
        this.report_w_table.getColumnModel().getColumn(3).setPreferredWidth(150);
        this.report_w_table.setAutoCreateRowSorter(true);
        // Bar renderer, scaled against the most frequent word length.
        this.report_w_table.getColumnModel().getColumn(1).setCellRenderer(new javax.swing.table.DefaultTableCellRenderer() {
        	private Gauge gauge;
        	private Gauge getCell() {
        		if(gauge == null) {
        			gauge = new Gauge(new Color(255, 185, 120));
        		}
        		return gauge;
        	}
        	@Override public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int column) {
        		gauge = new Gauge(new Color(255, 185, 120));
        		gauge.setPreferredSize(new Dimension(20, 10));
        		double rsc = Double.valueOf(value.toString());
        		gauge.setCurrentAmount((int) Math.floor(rsc * 100));
        		return getCell();
        	}
        });
        // Percentage renderer, the same padding logic as the others.
        this.report_w_table.getColumnModel().getColumn(3).setCellRenderer(new javax.swing.table.DefaultTableCellRenderer() {
        	private JLabel jl;
        	private JLabel getCell() {
        		if(jl == null) {
        			jl = new JLabel(" ");
        			jl.setHorizontalAlignment(SwingConstants.RIGHT);
        		}
        		return jl;
        	}
        	@Override public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int column) {
        		String values = value.toString();
        		int i = values.indexOf(".");
        		if(i == -1) {
        			values += ".";
        			for(int k = 0; k < precision; k++) {
        				values += "0";
        			}
        		} else {
        			int ilenght = values.substring(i).length();
        			int j = precision - ilenght + 1;
        			if(j >= 0) {
        				for(int k = 0; k < j; k++) {
        					values += "0";
            			}
        			} else {
        				values = values.substring(0, values.length() - 1);
        			}
        		}
        		jl = new JLabel(values + "%");
        		jl.setHorizontalAlignment(SwingConstants.RIGHT);
        		return getCell();
        	}
        });
        this.report_w_table.setLocale(this.locale);
        // Placeholder row for the word-frequency table. The label column holds the word itself, so
        // sorting on it orders the words as strings.
        Object[][] words_freq = new Object[][] {{" ", 0.0, 0, 0.0}};
        // Another model that process empties, so it has the same row-count guard in
        // getColumnClass.
        this.report_wf_model = new javax.swing.table.DefaultTableModel(words_freq, this.report_wf_cn_trans[this.language]) { @Override public Class getColumnClass(int column) { if (column >= 0 && column < getColumnCount() && getRowCount() > 0) return getValueAt(0, column).getClass(); else return Object.class; } @Override public boolean isCellEditable(int row, int column) { return false; } };
        this.report_wf_table = new javax.swing.JTable(this.report_wf_model);
        this.report_wf_table.setPreferredScrollableViewportSize(new java.awt.Dimension(684 + this.extra_space, 490));
        javax.swing.JScrollPane sp1_3_8_sp0 = new javax.swing.JScrollPane(this.report_wf_table);
        sp1_3_8_sp0.setAlignmentX(Component.CENTER_ALIGNMENT);
        p1_3_8.add(sp1_3_8_sp0);
        javax.swing.ToolTipManager.sharedInstance().unregisterComponent(this.report_wf_table);
        javax.swing.ToolTipManager.sharedInstance().unregisterComponent(this.report_wf_table.getTableHeader());
        this.report_wf_table.getTableHeader().setBackground(Color.LIGHT_GRAY);
        this.report_wf_table.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
        this.report_wf_table.getColumnModel().getColumn(0).setPreferredWidth(184);
        this.report_wf_table.getColumnModel().getColumn(1).setPreferredWidth(200 + this.extra_space);
        this.report_wf_table.getColumnModel().getColumn(2).setPreferredWidth(150);
        this.report_wf_table.getColumnModel().getColumn(3).setPreferredWidth(150);
        this.report_wf_table.setAutoCreateRowSorter(true);
        // Bar renderer, scaled against the count of the most frequent word.
        this.report_wf_table.getColumnModel().getColumn(1).setCellRenderer(new javax.swing.table.DefaultTableCellRenderer() {
        	private Gauge gauge;
        	private Gauge getCell() {
        		if(gauge == null) {
        			gauge = new Gauge(new Color(255, 185, 120));
        		}
        		return gauge;
        	}
        	@Override public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int column) {
        		gauge = new Gauge(new Color(255, 185, 120));
        		gauge.setPreferredSize(new Dimension(20, 10));
        		double rsc = Double.valueOf(value.toString());
        		gauge.setCurrentAmount((int) Math.floor(rsc * 100));
        		return getCell();
        	}
        });
        // Percentage renderer, the same padding logic as the others.
        this.report_wf_table.getColumnModel().getColumn(3).setCellRenderer(new javax.swing.table.DefaultTableCellRenderer() {
        	private JLabel jl;
        	private JLabel getCell() {
        		if(jl == null) {
        			jl = new JLabel(" ");
        			jl.setHorizontalAlignment(SwingConstants.RIGHT);
        		}
        		return jl;
        	}
        	@Override public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int column) {
        		String values = value.toString();
        		int i = values.indexOf(".");
        		if(i == -1) {
        			values += ".";
        			for(int k = 0; k < precision; k++) {
        				values += "0";
        			}
        		} else {
        			int ilenght = values.substring(i).length();
        			int j = precision - ilenght + 1;
        			if(j >= 0) {
        				for(int k = 0; k < j; k++) {
        					values += "0";
            			}
        			} else {
        				values = values.substring(0, values.length() - 1);
        			}
        		}
        		jl = new JLabel(values + "%");
        		jl.setHorizontalAlignment(SwingConstants.RIGHT);
        		return getCell();
        	}
        });
        this.report_wf_table.setLocale(this.locale);
        // Others tab: a text area that process fills with the blank count and the ellipsis count.
        this.report_o_area = new javax.swing.JTextArea();
        javax.swing.JScrollPane sp1_3_9_sp0 = new javax.swing.JScrollPane(this.report_o_area);
        sp1_3_9_sp0.setPreferredSize(new java.awt.Dimension(687 + this.extra_space, 509));
        sp1_3_9_sp0.setAlignmentX(Component.CENTER_ALIGNMENT);
        p1_3_9.add(sp1_3_9_sp0);

    }
    
    /**
     * Runs the whole analysis on the event dispatch thread. It zeroes every counter and breaks the
     * text into sentences with the selected locale. Each sentence is broken into words and its
     * characters and lengths are tallied. It finishes with ç adjustments and then rebuilds the
     * letters, digits, accents, signs, sentences, words, word-frequency and others reports from
     * those tallies. It reads and writes Swing components directly, so it must be called on the
     * event dispatch thread after init.
     */
    public void process()
    {
        
        // Every counter is cleared first, so a run never includes counts from the one before.
        this.report_number_of_sentences = 0;
        this.report_number_of_words = 0;
        
        for(int i = 0; i < this.capacity; i++)
        {
            this.report_s[i] = 0;
            this.report_w[i] = 0;
            this.report_c[i] = 0;
        }
        this.report_s[this.capacity] = 0;
        this.report_w[this.capacity] = 0;
        
        this.report_f.removeAllElements();
        this.report_l.removeAllElements();
        // Every word, lowercased, in text order. It is sorted after the main loop and folded into
        // report_l and report_f.
        java.util.Vector wordlist = new java.util.Vector(0, 1);
        
        this.report_ls.clear();
        this.report_ss.clear();
        this.report_lw.clear();
        this.report_sw.clear();
        
        // Zero marks both extremes as unset; the update rules below rely on int_ss and int_sw
        // starting at zero.
        this.int_ls = 0;
        this.int_ss = 0;
        this.int_lw = 0;
        this.int_sw = 0;
        this.number_of_ignored_words = 0;
        this.number_of_ignored_sentences = 0;
        this.report_number_of_ellipsis = 0;
        
        // Maps the translated name back to a locale by string comparison. If nothing matches,
        // locale keeps its value from the previous run.
        String selected_item = this.locale_combobox.getSelectedItem().toString();
        if( selected_item.compareTo( this.locale_pt_trans[this.language] ) == 0 )
            locale = new Locale("pt");
        if( selected_item.compareTo( this.locale_en_trans[this.language] ) == 0 )
            locale = new Locale("en");
        if( selected_item.compareTo( this.locale_es_trans[this.language] ) == 0 )
            locale = new Locale("es");
        if( selected_item.compareTo( this.locale_fr_trans[this.language] ) == 0 )
            locale = new Locale("fr");
        if( selected_item.compareTo( this.locale_de_trans[this.language] ) == 0 )
            locale = new Locale("de");
        
        // Sentence boundaries follow the selected language's rules.
        bis = java.text.BreakIterator.getSentenceInstance(locale);
        // The word iterator uses the JVM default locale, not the selected one.
        java.text.BreakIterator bwi = java.text.BreakIterator.getWordInstance();
        
        // Newlines become spaces, so a line break alone never splits a sentence; sentences are
        // determined only by the break iterator.
        String input = this.input_area.getText().replaceAll("\\n", " ");
        
        if( selected_item.compareTo( this.locale_pt_trans[this.language] ) == 0 )
            input = input.replaceAll("Srs\\.", "Senhores").replaceAll("Sr\\.", "Senhor").replaceAll("Exmos\\.", "Excelentíssimos").replaceAll("Exmo\\.", "Excelentíssimo").replaceAll("Dr\\.", "Doutor").replaceAll("Dra\\." , "Doutora").replaceAll("—", "__LWS_DASH_LWS__");
        
        // The input area is rebuilt below with one normalized sentence per line.
        this.input_area.setText("");
        
        bis.setText(input);
        int start = bis.first();
        // Each [start, end) pair from the iterator is one sentence, including any trailing space,
        // which the next line trims.
        for(int end = bis.next(); end != BreakIterator.DONE; start = end, end = bis.next())
        {
            
            this.report_number_of_sentences += 1;
            // Trimming removes the spaces left between sentences, so they are not counted as
            // blanks.
            String sentence = input.substring(start, end).trim();
            // Restores the em dash and collapses whitespace runs, including any leftover carriage
            // returns, to one space. The blank count in the Others tab is therefore one per gap
            // between tokens, whatever the original spacing.
            sentence = sentence.replaceAll("__LWS_DASH_LWS__", "—").replaceAll("\\s+", " ");
            // The shown text keeps the Portuguese abbreviations expanded and lists each sentence
            // on its own line.
            input_area.append(sentence+"\n");
            
            // Counted per sentence so that the three periods of each "..." can be taken back out
            // of the '.' tally at the end of this sentence.
            int number_of_ellipsis = 0;
            // suffix is consumed one "..." at a time, while the sentence itself is still used for
            // word breaking. For example, "a...b...c" gives 2 ellipses.
            String suffix = sentence;
            while(suffix.indexOf("...") >= 0)
            {
                this.report_number_of_ellipsis += 1;
                number_of_ellipsis += 1;
                suffix = suffix.replaceFirst("\\.\\.\\.", " ");
            }
            
            // Words are broken within the normalized sentence, the same string the ellipses were
            // counted in.
            bwi.setText(sentence);
            int word_start = bwi.first();
            int number_of_words = 0;
            // The word iterator also returns spaces and punctuation as tokens, so each token is
            // classified below rather than assumed to be a word.
            for(int word_end = bwi.next(); word_end != BreakIterator.DONE; word_start = word_end, word_end = bwi.next())
            {
                String word = sentence.substring(word_start, word_end);
                // A one-character token is a word only if it is a letter, digit or listed accented
                // letter (flg true). Anything else, such as a space or a comma, is just tallied in
                // report_c.
                if(word.length() == 1)
                {
                    // Lowercasing with the selected locale lets uppercase letters and uppercase
                    // accented letters hit the same slots as lowercase ones.
                    char c = word.toLowerCase(locale).charAt(0);
                    // Only one-character tokens are normalized: curly double quotes count as '"',
                    // en dash, em dash and soft hyphen as '-', and the right single quote as an
                    // apostrophe.
                    if(c == '“' || c == '”') c = '"';
                    if(c == '–' || c == '—' || c == '­') c = '-';
                    if(c == '’') c = '\'';
                    // Codes of capacity or more have no slot in report_c and are only printed.
                    // With capacity 255 this covers every char outside Latin-1 and also code 255
                    // itself.
                    if(c >= this.capacity)
                    	System.out.println("Unexpected char: "+c+" ("+((int)c)+")");
                    else
                    {
                        // accented letters count as their base letter plus the accent sign
                    	boolean flg = false;
                        // Each accented vowel adds one to its base letter and one to the slot of
                        // its accent; these are the same slots the Accents tab reads through the ^
                        // ` ~ ¨ ´ literals. For example, 'ã' adds one to 'a' and one to '~'.
                        if(c == 'à'){this.report_c[97] += 1; this.report_c[96] += 1; flg = true;}
                        if(c == 'á'){this.report_c[97] += 1; this.report_c[180] += 1; flg = true;}
                        if(c == 'â'){this.report_c[97] += 1; this.report_c[94] += 1; flg = true;}
                        if(c == 'ã'){this.report_c[97] += 1; this.report_c[126] += 1; flg = true;}
                        if(c == 'ä'){this.report_c[97] += 1; this.report_c[168] += 1; flg = true;}
                        // 'ç' is kept in slot 231 during the scan and is split into 'c' plus
                        // cedilla after the main loop.
                        if(c == 'ç'){this.report_c[231] += 1; flg = true;}
                        if(c == 'è'){this.report_c[101] += 1; this.report_c[96] += 1; flg = true;}
                        if(c == 'é'){this.report_c[101] += 1; this.report_c[180] += 1; flg = true;}
                        if(c == 'ê'){this.report_c[101] += 1; this.report_c[94] += 1; flg = true;}
                        if(c == 'ë'){this.report_c[101] += 1; this.report_c[168] += 1; flg = true;}
                        if(c == 'ì'){this.report_c[105] += 1; this.report_c[96] += 1; flg = true;}
                        if(c == 'í'){this.report_c[105] += 1; this.report_c[180] += 1; flg = true;}
                        if(c == 'î'){this.report_c[105] += 1; this.report_c[94] += 1; flg = true;}
                        if(c == 'ï'){this.report_c[105] += 1; this.report_c[168] += 1; flg = true;}
                        if(c == 'ñ'){this.report_c[110] += 1; this.report_c[126] += 1; flg = true;}
                        if(c == 'ò'){this.report_c[111] += 1; this.report_c[96] += 1; flg = true;}
                        if(c == 'ó'){this.report_c[111] += 1; this.report_c[180] += 1; flg = true;}
                        if(c == 'ô'){this.report_c[111] += 1; this.report_c[94] += 1; flg = true;}
                        if(c == 'õ'){this.report_c[111] += 1; this.report_c[126] += 1; flg = true;}
                        if(c == 'ö'){this.report_c[111] += 1; this.report_c[168] += 1; flg = true;}
                        if(c == 'ù'){this.report_c[117] += 1; this.report_c[96] += 1; flg = true;}
                        if(c == 'ú'){this.report_c[117] += 1; this.report_c[180] += 1; flg = true;}
                        if(c == 'û'){this.report_c[117] += 1; this.report_c[94] += 1; flg = true;}
                        if(c == 'ü'){this.report_c[117] += 1; this.report_c[168] += 1; flg = true;}
                        if(c >= 'a' && c <= 'z' || c >= '0' && c <= '9'){this.report_c[c] += 1; flg = true;}// 'a' to 'z' in ASCII table or '0' to '9' in ASCII table
                        // Non-letters go into their own slot. For example, a lone ',' raises
                        // report_c[44], which the Signs tab shows in row 0.
                        if(!flg)
                    		this.report_c[c] += 1;
                        else
                    	{
                    		// A one-character word has length 1, so it goes straight into
                    		// report_w[1] and is added to the word list.
                    		this.report_w[1] += 1;
                    		number_of_words += 1;
                    		this.report_number_of_words += 1;
                    		wordlist.add(word.toLowerCase());
                    		// Length 1 becomes the new shortest if nothing is recorded yet or the
                    		// shortest so far is longer; if the shortest is already 1, the word
                    		// joins that set.
                    		if(this.int_sw > 1 || this.int_sw == 0)
                    		{
                    			this.int_sw = 1;
                    			this.report_sw.clear();
                    			this.report_sw.add(word.toLowerCase());
                    		}
                    		else if(this.int_sw == 1)
                    			this.report_sw.add(word.toLowerCase());
                    		// Length 1 becomes the longest only while no longer word has been
                    		// seen, since int_lw starts at 0.
                    		if(this.int_lw < 1)
                    		{
                    			this.int_lw = 1;
                    			this.report_lw.clear();
                    			this.report_lw.add(word.toLowerCase());
                    		}
                    		else if(this.int_lw == 1)
                    			this.report_lw.add(word.toLowerCase());
                        }
                    }
                }
                else
                {
                    // Every token of two or more characters counts as a word, even if it holds no
                    // letters or digits; its size then comes out as 0.
                    number_of_words += 1;
                    this.report_number_of_words += 1;
                    wordlist.add(word.toLowerCase());
                    // size_of_word counts only letters, digits and accented letters. For example,
                    // "abc123" has size 6, and apostrophes or other signs inside a token are
                    // tallied in report_c but not counted.
                    int size_of_word = 0;
                    for(int i = 0; i < word.length(); i++)
                    {
                        // Each character gets the same lowercasing and accent split as the
                        // one-character case, without the quote and dash normalization.
                        char c = word.toLowerCase(locale).charAt(i);
                        if(c >= this.capacity)
                        	System.out.println("Unexpected char: "+c);
                        else
                        {
                            // accented letters count as their base letter plus the accent sign
                            boolean flg = false;
                            if(c == 'à'){this.report_c[97] += 1; this.report_c[96] += 1; flg = true;}
                            if(c == 'á'){this.report_c[97] += 1; this.report_c[180] += 1; flg = true;}
                            if(c == 'â'){this.report_c[97] += 1; this.report_c[94] += 1; flg = true;}
                            if(c == 'ã'){this.report_c[97] += 1; this.report_c[126] += 1; flg = true;}
                            if(c == 'ä'){this.report_c[97] += 1; this.report_c[168] += 1; flg = true;}
                            if(c == 'ç'){this.report_c[231] += 1; flg = true;}
                            if(c == 'è'){this.report_c[101] += 1; this.report_c[96] += 1; flg = true;}
                            if(c == 'é'){this.report_c[101] += 1; this.report_c[180] += 1; flg = true;}
                            if(c == 'ê'){this.report_c[101] += 1; this.report_c[94] += 1; flg = true;}
                            if(c == 'ë'){this.report_c[101] += 1; this.report_c[168] += 1; flg = true;}
                            if(c == 'ì'){this.report_c[105] += 1; this.report_c[96] += 1; flg = true;}
                            if(c == 'í'){this.report_c[105] += 1; this.report_c[180] += 1; flg = true;}
                            if(c == 'î'){this.report_c[105] += 1; this.report_c[94] += 1; flg = true;}
                            if(c == 'ï'){this.report_c[105] += 1; this.report_c[168] += 1; flg = true;}
                            if(c == 'ñ'){this.report_c[110] += 1; this.report_c[126] += 1; flg = true;}
                            if(c == 'ò'){this.report_c[111] += 1; this.report_c[96] += 1; flg = true;}
                            if(c == 'ó'){this.report_c[111] += 1; this.report_c[180] += 1; flg = true;}
                            if(c == 'ô'){this.report_c[111] += 1; this.report_c[94] += 1; flg = true;}
                            if(c == 'õ'){this.report_c[111] += 1; this.report_c[126] += 1; flg = true;}
                            if(c == 'ö'){this.report_c[111] += 1; this.report_c[168] += 1; flg = true;}
                            if(c == 'ù'){this.report_c[117] += 1; this.report_c[96] += 1; flg = true;}
                            if(c == 'ú'){this.report_c[117] += 1; this.report_c[180] += 1; flg = true;}
                            if(c == 'û'){this.report_c[117] += 1; this.report_c[94] += 1; flg = true;}
                            if(c == 'ü'){this.report_c[117] += 1; this.report_c[168] += 1; flg = true;}
                            if(c >= 'a' && c <= 'z' || c >= '0' && c <= '9'){this.report_c[c] += 1; flg = true;}// 'a' to 'z' in ASCII table or '0' to '9' in ASCII table
                            // Characters outside the letter and digit sets, for example 'ß' or
                            // 'æ', go into their own slot and do not add to the word's length.
                            if(!flg)
                            	this.report_c[c] += 1;
                            else
                            	size_of_word += 1;
                        }
                    }
                    // A word with capacity counted characters or more still counts toward the word
                    // total and the word list but is left out of the length histogram and the
                    // extremes.
                    if(size_of_word >= this.capacity)
                    	number_of_ignored_words += 1;
                    else
                    {
                        // size_of_word is below capacity here, so the modulo leaves the index
                        // unchanged. A token with no counted characters lands in report_w[0].
                        this.report_w[size_of_word % (this.capacity + 1)] += 1;
                        // A zero size doubles as the "unset" marker, so a token with no letters
                        // becomes the shortest only while no word has set it.
                        if(this.int_sw > size_of_word && size_of_word > 0 || this.int_sw == 0)
                        {
                            this.int_sw = size_of_word;
                            this.report_sw.clear();
                            this.report_sw.add(word.toLowerCase());
                        }
                        else
                            if(this.int_sw == size_of_word)
                                this.report_sw.add(word.toLowerCase());
                        // The longest set is replaced when a strictly longer word appears and
                        // extended on a tie, so it holds every distinct word of the maximum
                        // length.
                        if(this.int_lw < size_of_word)
                        {
                            this.int_lw = size_of_word;
                            this.report_lw.clear();
                            this.report_lw.add(word.toLowerCase());
                        }
                        else
                            if(this.int_lw == size_of_word)
                                this.report_lw.add(word.toLowerCase());
                    }
                }
                word_start = word_end;
            }
            // Every '.' in the sentence, from any token, has already been added to report_c['.'],
            // so three are removed per "...". For example, "Salve... Salve!" leaves no period, and
            // "...." leaves one.
            this.report_c[46] -= 3 * number_of_ellipsis;
            // A sentence with capacity words or more is still counted in
            // report_number_of_sentences but is left out of the histogram and the extremes.
            if(number_of_words >= this.capacity)
            	this.number_of_ignored_sentences += 1;
            else
            {
                // number_of_words is below capacity here, so this indexes
                // report_s[number_of_words] directly. A sentence with no words lands in
                // report_s[0].
                this.report_s[number_of_words % (this.capacity + 1)] += 1;
                // int_ss == 0 marks "no sentence yet", so the first sentence always seeds the
                // shortest set, and a sentence without words takes it only while it is unset.
                if(this.int_ss > number_of_words && number_of_words > 0 || this.int_ss == 0)
                {
                    this.int_ss = number_of_words;
                    this.report_ss.clear();
                    this.report_ss.add(sentence);
                }
                else
                    if(this.int_ss == number_of_words)
                        this.report_ss.add(sentence);
                // Ties extend the longest set; a strictly longer sentence replaces it. Because the
                // set drops duplicates, a sentence that repeats in the text is listed once.
                if(this.int_ls < number_of_words)
                {
                    this.int_ls = number_of_words;
                    this.report_ls.clear();
                    this.report_ls.add(sentence);
                }
                else
                    if(this.int_ls == number_of_words)
                        this.report_ls.add(sentence);
            }
        }
        
        // After the scan, each 'ç' is added to the count of 'c' and to slot 184, which the Accents
        // tab reads as '¸'. Slot 231 keeps its value but is shown in no table.
        this.report_c['c'] += this.report_c[231];
        this.report_c[184] += this.report_c[231];
        
        // Scrolls the rewritten input back to its start.
        this.input_area.setCaretPosition(0);
        
        // Totals for the letters tab: lmax scales the bars, ltotal gives the relative column, and
        // the five vowels a, e, i, o, u are split from the other letters.
        int lmax = 0, ltotal = 0, lvowels = 0, lconsonants = 0;
        for(int i = 97; i <= 122; i ++)
        {
            if(this.report_c[i] > lmax)
                lmax = this.report_c[i];
            // Row i - 97 is the letter with char code i, matching the 'a' to 'z' order of the
            // letters model.
            this.report_l_model.setValueAt(this.report_c[i], i - 97, 2);
            ltotal += this.report_c[i];
            if(i == 97 || i == 101 || i == 105 || i == 111 || i == 117)
            	lvowels += this.report_c[i];
            else
            	lconsonants += this.report_c[i];
        }
        // A second pass is needed because both lmax and ltotal must be known first. For example,
        // counts a = 30 and e = 40 with max 40 and total 200 give bars 75.0 and 100.0 and relative
        // values 15.0 and 20.0.
        for(int i = 97; i <= 122; i ++)
        {
            if(lmax > 0)
                this.report_l_model.setValueAt(((double)(this.report_c[i])/(double)(lmax))*100, i - 97, 1);
            else
                this.report_l_model.setValueAt(0, i - 97, 1);
            // Rounded to precision decimals: multiply by 10^4, round to a long, divide back. So 1
            // out of 3 becomes 33.3333.
            if(ltotal > 0)
            	this.report_l_model.setValueAt( ( Math.round( (((double)(this.report_c[i])/(double)(ltotal))*100) * Math.pow(10, this.precision) ) ) / Math.pow(10, this.precision), i - 97, 3);
            else
            	this.report_l_model.setValueAt(0, i - 97, 3);
        }
        // r2p gives the vowel and consonant shares as padded percentages of all letters.
        this.report_l_area.setText("");
        this.report_l_area.append(this.report_l_total[this.language] + ltotal + "\n\n");
        this.report_l_area.append(this.report_l_vowels[this.language] + lvowels + "    ("+this.r2p(lvowels, ltotal)+" " + this.report_l_pt_trans[this.language] + ")" + "\n");
        this.report_l_area.append(this.report_l_consonants[this.language] + lconsonants + "    ("+this.r2p(lconsonants, ltotal)+" " + this.report_l_pt_trans[this.language] + ")");
        
        // Digits use slots 48 to 57, written to rows 0 to 9, with the same bar and percentage
        // computation as the letters.
        int dmax = 0, dtotal = 0;
        for(int i = 48; i <= 57; i ++)
        {
            if(this.report_c[i] > dmax)
                dmax = this.report_c[i];
            this.report_d_model.setValueAt(this.report_c[i], i - 48, 2);
            dtotal += this.report_c[i];
        }
        for(int i = 48; i <= 57; i ++)
        {
            if(dmax > 0)
                this.report_d_model.setValueAt(((double)(this.report_c[i])/(double)(dmax))*100, i - 48, 1);
            else
                this.report_d_model.setValueAt(0, i - 48, 1);
            if(dtotal > 0)
            	this.report_d_model.setValueAt( ( Math.round( (((double)(this.report_c[i])/(double)(dtotal))*100) * Math.pow(10, this.precision) ) ) / Math.pow(10, this.precision), i - 48, 3);
            else
            	this.report_d_model.setValueAt(0, i - 48, 3);
        }
        this.report_d_area.setText("");
        this.report_d_area.append(this.report_d_total[this.language] + dtotal + "\n\n");
        
        // The six accents are handled one by one with character literals. Each literal's row index
        // must match its row in the accents table built in init.
        int amax = 0, atotal = 0;
        if(this.report_c['^'] > amax)
            amax = this.report_c['^'];
        this.report_a_model.setValueAt(this.report_c['^'], 0, 2);
        atotal += this.report_c['^'];
        if(this.report_c['`'] > amax)
            amax = this.report_c['`'];
        this.report_a_model.setValueAt(this.report_c['`'], 1, 2);
        atotal += this.report_c['`'];
        if(this.report_c['~'] > amax)
            amax = this.report_c['~'];
        this.report_a_model.setValueAt(this.report_c['~'], 2, 2);
        atotal += this.report_c['~'];
        if(this.report_c['¨'] > amax)
            amax = this.report_c['¨'];
        this.report_a_model.setValueAt(this.report_c['¨'], 3, 2);
        atotal += this.report_c['¨'];
        if(this.report_c['´'] > amax)
            amax = this.report_c['´'];
        this.report_a_model.setValueAt(this.report_c['´'], 4, 2);
        atotal += this.report_c['´'];
        if(this.report_c['¸'] > amax)
            amax = this.report_c['¸'];
        this.report_a_model.setValueAt(this.report_c['¸'], 5, 2);
        atotal += this.report_c['¸'];
        // Each accent's bar is a percentage of the largest accent count; when every count is zero,
        // the Integer 0 is stored instead.
        if(amax > 0)
            this.report_a_model.setValueAt(((double)(this.report_c['^'])/(double)(amax))*100, 0, 1);
        else
            this.report_a_model.setValueAt(0, 0, 1);
        if(atotal > 0)
        	this.report_a_model.setValueAt(( Math.round( (((double)(this.report_c['^'])/(double)(atotal))*100) * Math.pow(10, this.precision) ) ) / Math.pow(10, this.precision), 0, 3);
        else
        	this.report_a_model.setValueAt(0, 0, 3);
        if(amax > 0)
            this.report_a_model.setValueAt(((double)(this.report_c['`'])/(double)(amax))*100, 1, 1);
        else
            this.report_a_model.setValueAt(0, 1, 1);
        if(atotal > 0)
        	this.report_a_model.setValueAt(( Math.round( (((double)(this.report_c['`'])/(double)(atotal))*100) * Math.pow(10, this.precision) ) ) / Math.pow(10, this.precision), 1, 3);
        else
        	this.report_a_model.setValueAt(0, 1, 3);
        if(amax > 0)
            this.report_a_model.setValueAt(((double)(this.report_c['~'])/(double)(amax))*100, 2, 1);
        else
            this.report_a_model.setValueAt(0, 2, 1);
        if(atotal > 0)
        	this.report_a_model.setValueAt(( Math.round( (((double)(this.report_c['~'])/(double)(atotal))*100) * Math.pow(10, this.precision) ) ) / Math.pow(10, this.precision), 2, 3);
        else
        	this.report_a_model.setValueAt(0, 2, 3);
        if(amax > 0)
            this.report_a_model.setValueAt(((double)(this.report_c['¨'])/(double)(amax))*100, 3, 1);
        else
            this.report_a_model.setValueAt(0, 3, 1);
        if(atotal > 0)
        	this.report_a_model.setValueAt(( Math.round( (((double)(this.report_c['¨'])/(double)(atotal))*100) * Math.pow(10, this.precision) ) ) / Math.pow(10, this.precision), 3, 3);
        else
        	this.report_a_model.setValueAt(0, 3, 3);
        if(amax > 0)
            this.report_a_model.setValueAt(((double)(this.report_c['´'])/(double)(amax))*100, 4, 1);
        else
            this.report_a_model.setValueAt(0, 4, 1);
        if(atotal > 0)
        	this.report_a_model.setValueAt(( Math.round( (((double)(this.report_c['´'])/(double)(atotal))*100) * Math.pow(10, this.precision) ) ) / Math.pow(10, this.precision), 4, 3);
        else
        	this.report_a_model.setValueAt(0, 4, 3);
        if(amax > 0)
            this.report_a_model.setValueAt(((double)(this.report_c['¸'])/(double)(amax))*100, 5, 1);
        else
            this.report_a_model.setValueAt(0, 5, 1);
        if(atotal > 0)
        	this.report_a_model.setValueAt(( Math.round( (((double)(this.report_c['¸'])/(double)(atotal))*100) * Math.pow(10, this.precision) ) ) / Math.pow(10, this.precision), 5, 3);
        else
        	this.report_a_model.setValueAt(0, 5, 3);
        this.report_a_area.setText("");
        this.report_a_area.append(this.report_a_total[this.language] + atotal + "\n\n");
        
        // Signs are read through report_p_signs, so row i shows the slot whose code is
        // report_p_signs[i].
        int pmax = 0, ptotal = 0;
        for(int i = 0; i < this.report_p_signs.length; i ++)
        {
        	int idx = this.report_p_signs[i];
            if(this.report_c[idx] > pmax)
                pmax = this.report_c[idx];
            this.report_p_model.setValueAt(this.report_c[idx], i, 2);
            ptotal += this.report_c[idx];
        }
        for(int i = 0; i < this.report_p_signs.length; i ++)
        {
        	int idx = this.report_p_signs[i];
            if(pmax > 0)
                this.report_p_model.setValueAt(((double)(this.report_c[idx])/(double)(pmax))*100, i, 1);
            else
                this.report_p_model.setValueAt(0, i, 1);
            if(ptotal > 0)
            	this.report_p_model.setValueAt( ( Math.round( (((double)(this.report_c[idx])/(double)(ptotal))*100) * Math.pow(10, this.precision) ) ) / Math.pow(10, this.precision), i, 3);
            else
            	this.report_p_model.setValueAt(0, i, 3);
        }
        this.report_p_area.setText("");
        this.report_p_area.append(this.report_p_total[this.language] + ptotal + "\n\n");
        
        // Sentences 1 report: total first (including ignored sentences), then any warning, then
        // the statistics, then the extremes.
        this.report_s_area.setText("");
        this.report_s_area.append(this.report_s_ns_trans[this.language] + " " + this.report_number_of_sentences);
        this.report_s_area.append("\n");
        // The warning picks the singular or plural wording and prints the limit from capacity
        // between its two halves.
        if(this.number_of_ignored_sentences > 0)
        {
        	this.report_s_area.append("\n");
        	if(this.number_of_ignored_sentences == 1)
        		this.report_s_area.append(this.report_s_wa_trans[this.language]+"\n"+this.number_of_ignored_sentences+" "+this.report_s_s1_trans[this.language]+" "+this.capacity+" "+this.report_s_s2_trans[this.language]);
            else
            	this.report_s_area.append(this.report_s_wa_trans[this.language]+"\n"+this.number_of_ignored_sentences+" "+this.report_s_p1_trans[this.language]+" "+this.capacity+" "+this.report_s_p2_trans[this.language]);
        	this.report_s_area.append("\n");
        }
        
        // Empties the histogram model before rebuilding, dropping init's placeholder row or the
        // rows from the last run.
        while(this.report_s_table.getModel().getRowCount() > 0)
        	((javax.swing.table.DefaultTableModel) this.report_s_model).removeRow(0);
        // stmax scales the bars and sttotal is the number of sentences that made it into the
        // histogram.
        int stmax = 0, sttotal = 0;
        // The histogram is scanned only between the shortest and longest recorded lengths. Lengths
        // outside that range have zero counts, but for sentences without words once one has some.
        for(int i = this.int_ss; i <= this.int_ls; i ++)
        {
            if(this.report_s[i] > stmax)
                stmax = this.report_s[i];
            sttotal += this.report_s[i];
        }
        // Skipped when no sentence was recorded, which keeps every division by sttotal below from
        // dividing by zero.
        if(sttotal > 0)
        {
            // pos1/pos2 are the positions of the middle element(s), med1/med2 their values
            int stsubtotal = 0, med1, med2, pos1, pos2;
            med1 = -1;
            med2 = -1;
            // Positions are 1-based in the sorted list of lengths. For an even total such as 4
            // they are 2 and 3; for an odd total such as 5 both are 3.
            if(sttotal % 2 == 0)
            {
                pos1 = sttotal / 2;
                pos2 = pos1 + 1;
            }
            else
                pos1 = pos2 = (sttotal + 1) / 2;
            double average = 0;
            // Walks the lengths in increasing order, adding one row per length that occurs and
            // summing length times count for the mean.
            for(int i = this.int_ss; i <= this.int_ls; i ++)
                if(this.report_s[i] > 0)
                {
                    average += i * this.report_s[i];
                    Object[] rowData = new Object[4];
                    rowData[0] = i;
                    // The bar is the count as a percent of the most common length. Row order in
                    // the model is increasing length, whatever sorting the user applies to the
                    // view.
                    rowData[1] = ((double)(this.report_s[i])/(double)(stmax))*100;
                    rowData[2] = this.report_s[i];
                    rowData[3] = ( Math.round( (((double)(this.report_s[i])/(double)(sttotal))*100) * Math.pow(10, this.precision) ) ) / Math.pow(10, this.precision);
                    ((javax.swing.table.DefaultTableModel) this.report_s_model).addRow(rowData);
                    // A position falls in length i if it lies in (stsubtotal, stsubtotal + count].
                    // With counts 3→2, 5→1 and 8→1, position 2 falls on 3 and position 3 falls on
                    // 5.
                    if(pos1 >= stsubtotal + 1 && pos1 <= stsubtotal + this.report_s[i])
                        med1 = i;
                    if(pos2 >= stsubtotal + 1 && pos2 <= stsubtotal + this.report_s[i])
                        med2 = i;
                    stsubtotal += this.report_s[i];
                }
            // The mean is the sum of length × count over the sentences counted. For the lengths 3,
            // 3, 5 and 8 it is 19 / 4 = 4.75.
            average /= sttotal;
            this.report_s_area.append("\n");
            // The mean is rounded to precision + 3 decimals, 7 by default.
            this.report_s_area.append(this.report_s_am_trans[this.language] + (Math.round(average * Math.pow(10, this.precision + 3))) / (Math.pow(10, this.precision + 3)));
            if(med1 != -1 && med2 != -1)
            {
            	this.report_s_area.append("\n");
                // An even sum is printed as an integer: 3 and 5 give 4. An odd sum keeps the half:
                // 3 and 4 give 3.5.
                if((med1 + med2) % 2 == 0)
                {
                	int median = (med1 + med2) / 2;
                	this.report_s_area.append(this.report_s_me_trans[this.language] + median);
                }
                else
                	this.report_s_area.append(this.report_s_me_trans[this.language] + ((med1 + med2)/2.0));
            }
            else
            	System.out.println("Error on computing the median of the number of words per sentence...");
            // Population variance, using the model rows just added: column 0 is the length and
            // column 2 its count. For lengths 3, 3, 5 and 8 with mean 4.75 it is 16.75 / 4 =
            // 4.1875, and the standard deviation is about 2.0463.
            double variance = 0;
            for(int i = 0; i < this.report_s_model.getRowCount(); i++)
            {
                // The model holds Integers in columns 0 and 2, so these casts unbox them.
                int x = (int) this.report_s_model.getValueAt(i, 0);
                int f = (int) this.report_s_model.getValueAt(i, 2);
                variance += f*(average-x)*(average-x);
            }
            variance /= sttotal;
            this.report_s_area.append("\n");
            this.report_s_area.append("\n");
            this.report_s_area.append(this.report_s_sd_trans[this.language] + (Math.round(Math.sqrt(variance) * Math.pow(10, this.precision + 3)) / Math.pow(10, this.precision + 3)));
            this.report_s_area.append("\n");
            this.report_s_area.append(this.report_s_va_trans[this.language] + (Math.round(variance * Math.pow(10, this.precision + 3)) / Math.pow(10, this.precision + 3)));
        }
        // The headings are printed only for lengths of one or more. With only wordless sentences,
        // the sentences are still listed under no heading.
        if(this.report_number_of_sentences > 0)
        {
        	this.report_s_area.append("\n");
        	this.report_s_area.append("\n");
    		if(this.int_ls > 1)
        		this.report_s_area.append(this.report_s_ls_trans[this.language] + " (" + this.report_s_wt_trans[this.language] + " " + this.int_ls + " " + this.report_s_wr_trans[this.language] + "):\n");
            else
        		if(this.int_ls == 1)
        			this.report_s_area.append(this.report_s_ls_trans[this.language] + " (" + this.report_s_wt_trans[this.language] + " " + this.int_ls + " " + this.report_s_ws_trans[this.language] + "):\n");
            // The sets keep insertion order, so the sentences are listed in the order they appear
            // in the text.
            Object[] ls = this.report_ls.toArray();
            for(int i = 0; i < ls.length; i ++)
            	this.report_s_area.append("   " + ls[i].toString() + "\n");
            this.report_s_area.append("\n");
    		if(this.int_ss > 1)
        		this.report_s_area.append(this.report_s_ss_trans[this.language] + " (" + this.report_s_wt_trans[this.language] + " " + this.int_ss + " " + this.report_s_wr_trans[this.language] + "):\n");
            else
        		if(this.int_ss == 1)
        			this.report_s_area.append(this.report_s_ss_trans[this.language] + " (" + this.report_s_wt_trans[this.language] + " " + this.int_ss + " " + this.report_s_ws_trans[this.language] + "):\n");
            Object[] ss = this.report_ss.toArray();
            for(int i = 0; i < ss.length; i ++)
            	this.report_s_area.append("   " + ss[i].toString() + "\n");
        }
        this.report_s_area.setCaretPosition(0);
        
        // Words 1 report: the total includes words left out of the histogram for being too long,
        // followed by any warning about them.
        this.report_w_area.setText("");
        this.report_w_area.append(this.report_w_ns_trans[this.language] + " " + this.report_number_of_words);
        this.report_w_area.append("\n");
        if(this.number_of_ignored_words > 0)
        {
        	this.report_w_area.append("\n");
        	if(this.number_of_ignored_words == 1)
        		this.report_w_area.append(this.report_w_wa_trans[this.language]+"\n"+this.number_of_ignored_words+" "+this.report_w_s1_trans[this.language]+" "+this.capacity+" "+this.report_w_s2_trans[this.language]);
            else
            	this.report_w_area.append(this.report_w_wa_trans[this.language]+"\n"+this.number_of_ignored_words+" "+this.report_w_p1_trans[this.language]+" "+this.capacity+" "+this.report_w_p2_trans[this.language]);
        }
        // Same rebuild as the sentence histogram, this time for letters per word, bounded by
        // int_sw and int_lw.
        while(this.report_w_table.getModel().getRowCount() > 0)
        	((javax.swing.table.DefaultTableModel) this.report_w_model).removeRow(0);
        int wtmax = 0, wttotal = 0;
        for(int i = this.int_sw; i <= this.int_lw; i ++)
        {
            if(this.report_w[i] > wtmax)
                wtmax = this.report_w[i];
            wttotal += this.report_w[i];
        }
        // Skipped when no word was recorded, which keeps every division by wttotal below from
        // dividing by zero.
        if(wttotal > 0)
        {
            int wtsubtotal = 0, wmed1, wmed2, wpos1, wpos2;
            wmed1 = -1;
            wmed2 = -1;
            if(wttotal % 2 == 0)
            {
                wpos1 = wttotal / 2;
                wpos2 = wpos1 + 1;
            }
            else
                wpos1 = wpos2 = (wttotal + 1) / 2;
            // Same mean, median and row construction as for sentences, applied to report_w.
            double waverage = 0;
            for(int i = this.int_sw; i <= this.int_lw; i ++)
                if(this.report_w[i] > 0)
                {
                    waverage += i * this.report_w[i];
                    Object[] rowData = new Object[4];
                    rowData[0] = i;
                    rowData[1] = ((double)(this.report_w[i])/(double)(wtmax))*100;
                    rowData[2] = this.report_w[i];
                    rowData[3] = ( Math.round( (((double)(this.report_w[i])/(double)(wttotal))*100) * Math.pow(10, this.precision) ) ) / Math.pow(10, this.precision);
                    ((javax.swing.table.DefaultTableModel) this.report_w_model).addRow(rowData);
                    // Same 1-based median positions as for sentences. For example, word lengths 1,
                    // 4, 4, 6 and 9 (total 5) give position 3, which falls on 4.
                    if(wpos1 >= wtsubtotal + 1 && wpos1 <= wtsubtotal + this.report_w[i])
                        wmed1 = i;
                    if(wpos2 >= wtsubtotal + 1 && wpos2 <= wtsubtotal + this.report_w[i])
                        wmed2 = i;
                    wtsubtotal += this.report_w[i];
                }
            // The mean letters per word keeps precision + 3 decimals when printed below.
            waverage /= wttotal;
            this.report_w_area.append("\n");
            this.report_w_area.append(this.report_w_am_trans[this.language] + (Math.round(waverage * Math.pow(10, this.precision + 3))) / (Math.pow(10, this.precision + 3)));
            if(wmed1 != -1 && wmed2 != -1)
            {
            	this.report_w_area.append("\n");
                if((wmed1 + wmed2) % 2 == 0)
                {
                	int wmedian = (wmed1 + wmed2) / 2;
                	this.report_w_area.append(this.report_w_me_trans[this.language] + wmedian);
                }
                else
                	this.report_w_area.append(this.report_w_me_trans[this.language] + ((wmed1 + wmed2)/2.0));
            }
            else
            	System.out.println("Error on computing the median of the number of words per sentence...");
            // Population variance of word lengths, read back from the model rows just added.
            double wvariance = 0;
            for(int i = 0; i < this.report_w_model.getRowCount(); i++)
            {
                int x = (int) this.report_w_model.getValueAt(i, 0);
                int f = (int) this.report_w_model.getValueAt(i, 2);
                wvariance += f*(waverage-x)*(waverage-x);
            }
            wvariance /= wttotal;
            this.report_w_area.append("\n");
            this.report_w_area.append("\n");
            this.report_w_area.append(this.report_w_sd_trans[this.language] + (Math.round(Math.sqrt(wvariance) * Math.pow(10, this.precision + 3)) / Math.pow(10, this.precision + 3)));
            this.report_w_area.append("\n");
            this.report_w_area.append(this.report_w_va_trans[this.language] + (Math.round(wvariance * Math.pow(10, this.precision + 3)) / Math.pow(10, this.precision + 3)));
        }
        // Sorting with a Collator for the selected locale puts equal strings next to each other
        // and orders accented words the way that language expects.
        java.util.Collections.sort(wordlist, java.text.Collator.getInstance(this.locale));
        // index points at the last distinct word in report_l, and -1 means none yet. Each run of
        // equal strings adds one entry. For example, "amada", "amada", "brasil" gives report_l
        // [amada, brasil] and report_f [2, 1].
        int index = -1;
        for(int i = 0; i < wordlist.size(); i ++)
        	if(index != -1)
    		{
    			// Words are grouped by String.equals, so two strings count as one word only if
    			// they are identical after lowercasing.
    			if(!((String) this.report_l.elementAt(index)).equals(wordlist.elementAt(i)))
        		{
    				this.report_l.addElement(wordlist.elementAt(i));
    				this.report_f.add(new Integer(1));
    				index += 1;
        		}
    			else
    				this.report_f.set(index, new Integer(((Integer) this.report_f.elementAt(index)).intValue() + 1));
    		}
        	else
    		{
	        	this.report_l.addElement(wordlist.elementAt(i));
	        	this.report_f.add(new Integer(1));
	        	index = 0;
    		}
        // The number of distinct words is report_l's size; it is printed ahead of the longest and
        // shortest words.
        if(this.report_number_of_words > 0)
        {
        	this.report_w_area.append("\n");
        	this.report_w_area.append("\n");
        	this.report_w_area.append(this.report_wf_dw_trans[this.language] + this.report_l.size());
        	this.report_w_area.append("\n");
        	this.report_w_area.append("\n");
    		if(this.int_lw > 1)
        		this.report_w_area.append(this.report_w_ls_trans[this.language] + " (" + this.report_w_wt_trans[this.language] + " " + this.int_lw + " " + this.report_w_wr_trans[this.language] + "):\n");
            else
        		if(this.int_lw == 1)
        			this.report_w_area.append(this.report_w_ls_trans[this.language] + " (" + this.report_w_wt_trans[this.language] + " " + this.int_lw + " " + this.report_w_ws_trans[this.language] + "):\n");
            // Longest words in the order they first appeared at that length; duplicates collapse
            // because the set drops them.
            Object[] lw = this.report_lw.toArray();
            for(int i = 0; i < lw.length; i ++)
            	this.report_w_area.append("   " + lw[i].toString() + "\n");
            
            this.report_w_area.append("\n");
    		// As with sentences, the heading is printed only for lengths of one or more.
    		if(this.int_sw > 1)
        		this.report_w_area.append(this.report_w_ss_trans[this.language] + " (" + this.report_w_wt_trans[this.language] + " " + this.int_sw + " " + this.report_w_wr_trans[this.language] + "):\n");
            else
        		if(this.int_sw == 1)
        			this.report_w_area.append(this.report_w_ss_trans[this.language] + " (" + this.report_w_wt_trans[this.language] + " " + this.int_sw + " " + this.report_w_ws_trans[this.language] + "):\n");
            Object[] sw = this.report_sw.toArray();
            for(int i = 0; i < sw.length; i ++)
            	this.report_w_area.append("   " + sw[i].toString() + "\n");
        }
        this.report_w_area.setCaretPosition(0);
        
        // Empties the frequency table before adding one row per distinct word, in collation order.
        while(this.report_wf_table.getModel().getRowCount() > 0)
        	((javax.swing.table.DefaultTableModel) this.report_wf_model).removeRow(0);
        // wftotal equals report_number_of_words, because every counted word, including those left
        // out of the length histogram, went into the word list.
        int wfmax = 0, wftotal = 0;
        for(int i = 0; i < this.report_l.size(); i ++)
        {
        	int f = (int) this.report_f.elementAt(i);
            if(f > wfmax)
                wfmax = f;
            wftotal += f;
        }
        // With no words, the table is left with no rows.
        if(wftotal > 0)
        	for(int i = 0; i < this.report_l.size(); i ++)
            {
        		Object[] rowData = new Object[4];
                rowData[0] = this.report_l.elementAt(i);
                // The bar is the word's count as a percent of the most frequent word's count; the
                // last column is its share of all words, rounded to precision decimals.
                rowData[1] = ((double)(((Integer) this.report_f.elementAt(i)).intValue())/(double)(wfmax))*100;
                rowData[2] = ((Integer) this.report_f.elementAt(i)).intValue();
                rowData[3] = ( Math.round( (((double)(((Integer) this.report_f.elementAt(i)).intValue())/(double)(wftotal))*100) * Math.pow(10, this.precision) ) ) / Math.pow(10, this.precision);
                ((javax.swing.table.DefaultTableModel) this.report_wf_model).addRow(rowData);
            }
        
        this.report_o_area.setText("");
        // Slot 32 is the space. After whitespace was collapsed within each sentence, this is one
        // per gap between tokens, not counting gaps between sentences.
        this.report_o_area.append(this.report_o_ns_trans[this.language] + " " + this.report_c[32]);
        this.report_o_area.append("\n");
        this.report_o_area.append("\n");
        // Ellipses across the whole text; their periods were already removed from the '.' count of
        // the Signs tab.
        this.report_o_area.append(this.report_o_ne_trans[this.language] + " " + this.report_number_of_ellipsis);
        
    }
    
    /**
     * Formats Value / Total as a percentage with exactly precision decimals and a "%" suffix. It
     * is used for the vowel and consonant shares. For example, r2p(3, 8) gives 37.5, padded to
     * "37.5000%", and r2p(1, 3) gives "33.3333%".
     */
    public String r2p(int Value, int Total)
    {
        // Rounds to precision decimals by scaling by 10^precision, rounding to a long and scaling
        // back.
        double dd = (Math.round((((double) Value / (double) Total) * 100) * Math.pow(10, this.precision))) / Math.pow(10, this.precision);
        String s = "" + dd;
        int i = s.indexOf(".");
        if(i == -1)
        {
            s += ".";
            for(int j = 0; j < this.precision; j ++)
                s += "0";
        }
        else
        {
            // The padding counts the dot and the decimals present and adds zeros until there are
            // precision decimals. "37.5" has ilenght 2, so 3 zeros are added.
            int ilenght = s.substring(i).length();
            int j = this.precision - ilenght + 1;
            for(int k = 0; k < j; k ++)
                s += "0";
        }
        s += "%";
        return s;
    }
    
	/**
	 * Handles the three buttons by source. Open replaces the input with a file's contents. Process
	 * runs the analysis later on the event dispatch thread with the controls disabled. Reset
	 * clears the input and then runs the same analysis, so every report drops to zero.
	 */
	@Override public void actionPerformed(final ActionEvent e) {
		Object obj = e.getSource();
		if(obj == this.load_button)
			if(this.file_chooser.showOpenDialog(this) == javax.swing.JFileChooser.APPROVE_OPTION)
			{
				// Cleared first so the file replaces the current text; if reading fails partway,
				// whatever was read so far stays.
				this.input_area.setText("");
				File file = this.file_chooser.getSelectedFile();
				BufferedReader br = null;
				try
				{
					// ISO-8859-1 maps each byte to one char below 256, so file contents fall in
					// the range that report_c can index, except code 255.
					br = new BufferedReader(new InputStreamReader(new FileInputStream(file), "ISO-8859-1"));
					char[] buf = new char[4096];
					// Reads in chunks of up to 4096 chars until read returns -1 at end of file,
					// appending each chunk as it arrives.
					for(int l = br.read(buf, 0, buf.length); l != -1; l = br.read(buf, 0, buf.length))
					{
						String str = String.valueOf(buf, 0, l);
						this.input_area.append(str);
					}
				} catch(IOException ioe) {ioe.printStackTrace(); javax.swing.JOptionPane.showMessageDialog(this, ioe.getMessage());} finally
				{
					// Closed in finally so the stream is released whether reading succeeded or
					// threw.
					try
					{
						if(br != null) br.close();
					} catch(IOException ioe) {ioe.printStackTrace();}
				}
				// Scrolls the loaded text back to its start.
				this.input_area.setCaretPosition(0);
			}
		// Controls are disabled and the Process label becomes "Wait..." before the work is queued,
		// so no clicks reach these components until the queued task turns them back on.
		if(obj == this.process_button)
		{
			this.process_button.setText(this.wait_trans[this.language]);
			this.process_button.setEnabled(false);
			this.reset_button.setEnabled(false);
			this.locale_combobox.setEnabled(false);
			this.tab_pane.setEnabled(false);
			this.report_l_table.setEnabled(false);
			this.report_l_area.setEnabled(false);
			this.report_d_table.setEnabled(false);
			this.report_d_area.setEnabled(false);
			this.report_a_table.setEnabled(false);
			this.report_a_area.setEnabled(false);
			this.report_p_table.setEnabled(false);
			this.report_p_area.setEnabled(false);
			this.report_s_area.setEnabled(false);
			this.report_s_table.setEnabled(false);
			this.report_w_area.setEnabled(false);
			this.report_w_table.setEnabled(false);
			this.report_wf_table.setEnabled(false);
			this.report_o_area.setEnabled(false);
			// invokeLater lets this handler return first. process still runs on the event dispatch
			// thread, so the interface does not respond until it finishes.
			SwingUtilities.invokeLater(new Runnable() {
				@Override public void run()
				{
					// process rebuilds every report, and the controls are restored afterwards in
					// the same task.
					LWS.this.process();
					LWS.this.process_button.setText(LWS.this.process_trans[LWS.this.language]);
					LWS.this.process_button.setEnabled(true);
					LWS.this.reset_button.setEnabled(true);
					LWS.this.locale_combobox.setEnabled(true);
					LWS.this.tab_pane.setEnabled(true);
					LWS.this.report_l_table.setEnabled(true);
					LWS.this.report_l_area.setEnabled(true);
					LWS.this.report_d_table.setEnabled(true);
					LWS.this.report_d_area.setEnabled(true);
					LWS.this.report_a_table.setEnabled(true);
					LWS.this.report_a_area.setEnabled(true);
					LWS.this.report_p_table.setEnabled(true);
					LWS.this.report_p_area.setEnabled(true);
					LWS.this.report_s_area.setEnabled(true);
					LWS.this.report_s_table.setEnabled(true);
					LWS.this.report_w_area.setEnabled(true);
					LWS.this.report_w_table.setEnabled(true);
					LWS.this.report_wf_table.setEnabled(true);
					LWS.this.report_o_area.setEnabled(true);
				}
			});
		}
		// Reset follows the same disable, queue and re-enable sequence as Process; the only
		// difference is that it clears the input first.
		if(obj == this.reset_button)
		{
			this.process_button.setText(this.wait_trans[this.language]);
			this.process_button.setEnabled(false);
			this.reset_button.setEnabled(false);
			this.locale_combobox.setEnabled(false);
			// Clearing the text before the queued process runs means every table and report is
			// rebuilt from empty input, showing zero counts and empty lists.
			this.input_area.setText("");
			this.tab_pane.setEnabled(false);
			this.report_l_table.setEnabled(false);
			this.report_l_area.setEnabled(false);
			this.report_d_table.setEnabled(false);
			this.report_d_area.setEnabled(false);
			this.report_a_table.setEnabled(false);
			this.report_a_area.setEnabled(false);
			this.report_p_table.setEnabled(false);
			this.report_p_area.setEnabled(false);
			this.report_s_area.setEnabled(false);
			this.report_s_table.setEnabled(false);
			this.report_w_area.setEnabled(false);
			this.report_w_table.setEnabled(false);
			this.report_wf_table.setEnabled(false);
			this.report_o_area.setEnabled(false);
			// process runs on the cleared text, so the reports show a new, empty result rather
			// than being left as they were.
			SwingUtilities.invokeLater(new Runnable() {
				@Override public void run()
				{
					LWS.this.process();
					LWS.this.process_button.setText(LWS.this.process_trans[LWS.this.language]);
					LWS.this.process_button.setEnabled(true);
					LWS.this.reset_button.setEnabled(true);
					LWS.this.locale_combobox.setEnabled(true);
					LWS.this.tab_pane.setEnabled(true);
					LWS.this.report_l_table.setEnabled(true);
					LWS.this.report_l_area.setEnabled(true);
					LWS.this.report_d_table.setEnabled(true);
					LWS.this.report_d_area.setEnabled(true);
					LWS.this.report_a_table.setEnabled(true);
					LWS.this.report_a_area.setEnabled(true);
					LWS.this.report_p_table.setEnabled(true);
					LWS.this.report_p_area.setEnabled(true);
					LWS.this.report_s_area.setEnabled(true);
					LWS.this.report_s_table.setEnabled(true);
					LWS.this.report_w_area.setEnabled(true);
					LWS.this.report_w_table.setEnabled(true);
					LWS.this.report_wf_table.setEnabled(true);
					LWS.this.report_o_area.setEnabled(true);
				}
			});
		}
	}

}
