/*
 * Draws box plots of numeric samples, either as one sorted list or as values tagged with names and
 * split into several series, and runs as an applet or, through main, in its own frame. Datasets
 * come from a shared parameter table, one per dataset choice entry, and the last entry always
 * stands for text the user types into the data area. The item and action handlers parse the
 * selection into currentSet or seriesList; redraw then derives the x-range and box positions,
 * stacks the series in horizontal bands and repaints the PlotCanvas and AxisControl, while
 * refreshSummary fills a five-number table. The scale window sends user bounds back through
 * checkValues, which fixes the viewport and turns auto-scale off. All widgets are built in init,
 * so it must run before any handler or accessor.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Acts as listener for its own buttons, checkboxes and dataset choice, and as the ValueSink that
 * the scale window reports to.
 */
public class BoxPlot
    extends Applet
    implements ActionListener, ItemListener, ValueSink
{
    private static final long serialVersionUID = 685188296845428797L;
    /**
     * Drawing surface whose getRange() supplies x bounds in slots 0 and 1 and y bounds in slots 2
     * and 3.
     */
    public PlotCanvas plot;
    /**
     * Null until the scale button is first pressed, then replaced by a fresh frame on each press.
     */
    public AppFrame scaleWindow;
    public AxisControl axisControl;
    private Button newButton;
    private Button clearButton;
    private Button scaleButton;
    private Choice datasetChoice;
    private TextArea dataArea;
    private TextField labelField;
    private ValueField titleField;
    private ValueField descriptionField;
    private ValueField binWidthField;
    private CheckboxGroup modeGroup;
    private CheckboxGroup quartileGroup;
    private Checkbox singleSeriesCheck;
    private Checkbox multiSeriesCheck;
    private Checkbox inclusiveCheck;
    private Checkbox exclusiveCheck;
    public Checkbox autoScaleCheck;
    public Checkbox outliersCheck;
    private ErrorDialog messageDialog;
    /**
     * Mirrors the inclusive/exclusive radio pair and is passed to every quartile call and to
     * Plotter.drawDataPlot.
     */
    private boolean inclusiveQuartiles = false;
    /**
     * Set only by main; when true, actionPerformed first offers each event to EventFilter.
     */
    public static boolean standalone = false;
    private static FileDialogManager dialogHandler;
    /**
     * Static, so a table loaded by main is reused by init instead of being loaded again.
     */
    protected static Hashtable parameters = null;
    /**
     * Sorted samples for single-series mode; set to null when parsing fails, which stops it being
     * drawn or summarised.
     */
    private DoubleSampleList currentSet;
    /**
     * Vector of Series objects for multi-series mode, in order of each name's first appearance;
     * that order decides band position and color.
     */
    private Vector seriesList;
    private static final Color[] seriesColors;
    private SummaryDialog summaryDialog;
    private Button summaryButton;
    /**
     * True only while a dataset-choice change is being handled; syncLabels reads it to decide
     * whether to reset the label fields for the user-data entry.
     */
    private boolean choiceInProgress = false;

    private static final String[] messageTexts;

    private static final String[] defaultSampleTextA;

    private static final String[] defaultSampleTextB;

    private static final String[] exportHeaders;

    public void init()
    {
        boolean bln = Series.guardCounter != 0;
        this.seriesList = new Vector();
        // Under main the table is already filled, so it is loaded here only when the applet is
        // started directly.
        if (parameters == null) {
            parameters = ParameterLoader.loadParameters(this);
        }
        // Without parameters there are no datasets and no texts to build the UI from, so the
        // process ends.
        if ((parameters == null) || (parameters.isEmpty())) {
            System.exit(1);
        }
        this.datasetChoice = new Choice();
        // Entry names come from parameter keys: the first from messageTexts[30], then
        // messageTexts[20] followed by 1, 2, 3 and so on, until a key is missing.
        String name = getParameter(messageTexts[30]);
        int i = 1;
        while (name != null)
        {
            this.datasetChoice.addItem(name);
            name = getParameter(new StringBuffer().append(messageTexts[20]).append(i).toString());
            i++;
            if (bln)
            {
                NumberFormatUtil.flipped = !NumberFormatUtil.flipped;
                break;
            }
        }
        // Final entry for user-entered data; throughout the class an index below getItemCount() -
        // 1 means a parameter dataset.
        this.datasetChoice.addItem(messageTexts[12]);
        this.datasetChoice.select(0);
        this.datasetChoice.addItemListener(this);
        this.currentSet = parseSingleSeries();
        setBackground(Color.white);
        setLayout(new GapLayout(messageTexts[34]));
        this.plot = new PlotCanvas(-10.0D, -10.0D, 10.0D, 10.0D);
        this.plot.setSize(400, 240);
        this.plot.setInteractive(false);
        setLayout(new GapLayout(messageTexts[28]));
        add(messageTexts[28], this.plot);
        this.axisControl = new AxisControl(Color.BLACK, 500, 50, 10.0D, -10, 10, -2, Color.BLACK, 1.0D, 50.0D, 0.0D);
        this.axisControl.refresh();
        setLayout(new GapLayout(messageTexts[34]));
        add(messageTexts[34], this.axisControl);
        this.titleField = new ValueField(messageTexts[25], getSize().width / 3, 30, 1);
        this.labelField = new TextField(50);
        this.dataArea = new TextArea(5, 30);
        // Needs datasetChoice and dataArea to exist already, since it copies the selected
        // dataset's text into the area.
        loadSelectedData();
        this.newButton = new Button(messageTexts[24]);
        this.newButton.addActionListener(this);
        this.clearButton = new Button(messageTexts[37]);
        this.clearButton.addActionListener(this);
        this.scaleButton = new Button(messageTexts[31]);
        this.scaleButton.addActionListener(this);
        this.autoScaleCheck = new Checkbox(messageTexts[39], true);
        this.autoScaleCheck.addItemListener(this);
        this.outliersCheck = new Checkbox(messageTexts[21], false);
        this.outliersCheck.addItemListener(this);
        this.descriptionField = new ValueField("", getSize().width - 100, 30, 2);
        this.modeGroup = new CheckboxGroup();
        this.singleSeriesCheck = new Checkbox(messageTexts[33], this.modeGroup, true);
        this.multiSeriesCheck = new Checkbox(messageTexts[27], this.modeGroup, false);
        this.quartileGroup = new CheckboxGroup();
        this.inclusiveCheck = new Checkbox("", this.quartileGroup, false);
        this.exclusiveCheck = new Checkbox("", this.quartileGroup, true);
        this.singleSeriesCheck.addItemListener(this);
        this.multiSeriesCheck.addItemListener(this);
        this.inclusiveCheck.addItemListener(this);
        this.exclusiveCheck.addItemListener(this);
        Panel choicePanel = new Panel(new RowLayout(messageTexts[34]));
        choicePanel.add(messageTexts[26], new ValueField(messageTexts[35], 125, 30, 1));
        choicePanel.add(messageTexts[38], this.datasetChoice);
        Panel plotPanel = new Panel(new GapLayout(messageTexts[34]));
        plotPanel.add(messageTexts[28], this.plot);
        plotPanel.add(messageTexts[28], this.axisControl);
        LabelPanel legendPanel = new LabelPanel(messageTexts[41], 2);
        legendPanel.add(messageTexts[29], new LegendBox(Color.black, 20, 30, 0, 15, 20, 15, 1));
        legendPanel.setLayout(new RowLayout(messageTexts[29]));
        // Initial bin width is one twentieth of the plot's x span; an x span of 20 gives 1.
        legendPanel.add(messageTexts[38], this.binWidthField = new ValueField(NumberFormatUtil.formatRounded((this.plot.getRange()[1] - this.plot.getRange()[0]) / 20.0D, 3), 150, 30, 0));
        Panel sidePanel = new Panel(new GapLayout(messageTexts[34]));
        sidePanel.add(messageTexts[28], new ValueField("", 20, 30, 0));
        ValueField inclusiveText = new ValueField(defaultSampleTextB, 200, 80, 0);
        Panel inclusivePanel = new Panel(new RowLayout(messageTexts[28]));
        inclusivePanel.add(messageTexts[26], this.inclusiveCheck);
        inclusivePanel.add(messageTexts[38], inclusiveText);
        ValueField exclusiveText = new ValueField(defaultSampleTextA, 200, 80, 0);
        Panel exclusivePanel = new Panel(new RowLayout(messageTexts[28]));
        exclusivePanel.add(messageTexts[26], this.exclusiveCheck);
        exclusivePanel.add(messageTexts[38], exclusiveText);
        sidePanel.add(messageTexts[36], exclusivePanel);
        sidePanel.add(messageTexts[36], inclusivePanel);
        sidePanel.add(messageTexts[36], legendPanel);
        sidePanel.add(messageTexts[36], this.scaleButton);
        sidePanel.add(messageTexts[36], this.autoScaleCheck);
        Panel centerPanel = new Panel(new RowLayout(messageTexts[34]));
        centerPanel.add(messageTexts[38], plotPanel);
        centerPanel.add(messageTexts[26], sidePanel);
        Panel descriptionPanel = new Panel(new GapLayout(messageTexts[34]));
        descriptionPanel.add(messageTexts[28], this.descriptionField);
        Panel seriesPanel = new Panel(new GapLayout(messageTexts[29]));
        seriesPanel.add(messageTexts[36], this.singleSeriesCheck);
        seriesPanel.add(messageTexts[36], this.multiSeriesCheck);
        this.summaryButton = new Button(messageTexts[22]);
        this.summaryButton.addActionListener(this);
        Panel optionsPanel = new Panel(new RowLayout(messageTexts[34]));
        optionsPanel.add(messageTexts[38], seriesPanel);
        optionsPanel.add(messageTexts[26], new ValueField("", 450, 30, 1));
        optionsPanel.add(messageTexts[26], this.outliersCheck);
        optionsPanel.add(messageTexts[26], this.summaryButton);
        Panel labelPanel = new Panel(new RowLayout(messageTexts[34]));
        labelPanel.add(messageTexts[26], this.titleField);
        labelPanel.add(messageTexts[38], this.labelField);
        Panel buttonPanel = new Panel(new RowLayout(messageTexts[34]));
        buttonPanel.add(messageTexts[38], new ValueField(messageTexts[23], getSize().width - 350, 30, 0));
        buttonPanel.add(messageTexts[26], this.newButton);
        buttonPanel.add(messageTexts[26], this.clearButton);
        add(messageTexts[28], choicePanel);
        add(messageTexts[28], centerPanel);
        add(messageTexts[28], descriptionPanel);
        add(messageTexts[28], optionsPanel);
        add(messageTexts[28], labelPanel);
        add(messageTexts[28], buttonPanel);
        add(messageTexts[32], this.dataArea);
        add(messageTexts[28], new AboutPanel(this));
        // The plot is cleared and then fully drawn with auto-scale on; summaryDialog is still null
        // here, so refreshSummary adds no rows during this first draw.
        Plotter.resetPlot(this.plot, false);
        refreshPlot();
        validate();
        this.summaryDialog = new SummaryDialog(messageTexts[40], false, true, 600, 500, 74, exportHeaders, null);
        this.summaryDialog.setOwner(this);
    }

    /**
     * top and bottom are the y coordinates of the band the box is drawn in; the outlier setting is
     * read live from its checkbox on every draw.
     */
    private void plotSeries(DoubleSampleList set, boolean inclusive, Color color, double top, double bottom)
    {
        Plotter.drawDataPlot(this.plot, set, inclusive, color, top, bottom, this.outliersCheck.getState());
    }

    private void updateScaleWindow()
    {
        // Only a visible scale window is updated; a hidden one gets current values when it is next
        // created.
        if ((this.scaleWindow != null) && (this.scaleWindow.isShowing())) {
            this.scaleWindow.setValues(getBoxRange());
        }
    }

    public void actionPerformed(ActionEvent ev)
    {
        if ((standalone) && (EventFilter.consume(ev, dialogHandler))) {
            return;
        }
        if (ev.getSource() == this.newButton)
        {
            // Switches to the user-data entry and sends a synthetic event with id 23, which makes
            // itemStateChanged skip label syncing and copy the label text into the description
            // instead.
            this.datasetChoice.select(this.datasetChoice.getItemCount() - 1);
            itemStateChanged(new ItemEvent(this.datasetChoice, 23, null, -1));
        }
        if (ev.getSource() == this.clearButton)
        {
            this.dataArea.setText("");
            this.labelField.setText("");
            // AWT select() fires no ItemEvent, so nothing is parsed or redrawn until the next
            // event.
            this.datasetChoice.select(this.datasetChoice.getItemCount() - 1);
        }
        if (ev.getSource() == this.scaleButton)
        {
            // The old window is disposed before a new one is made, so at most one scale window
            // exists.
            if (this.scaleWindow != null)
            {
                this.scaleWindow.setVisible(false);
                this.scaleWindow.dispose();
                this.scaleWindow = null;
            }
            // Six labels, one for each slot of getBoxRange's result.
            String[] labels = { messageTexts[19], messageTexts[14], messageTexts[17], messageTexts[18], messageTexts[15], messageTexts[16] };

            this.scaleWindow = new AppFrame(this, labels, getBoxRange(), 100, false, false);
            this.scaleWindow.setLabels(AppFrame.axisLabels);
            this.scaleWindow.setVisible(true);
        }
        if (ev.getSource() == this.summaryButton)
        {
            // Shown before refreshing, because refreshSummary fills rows only while the dialog is
            // showing.
            this.summaryDialog.setVisible(true);
            refreshSummary();
        }
    }

    /**
     * Returns [xmin, xmax, xstep, ymin, ymax, ystep], each step being span / 20; x from 0 to 50
     * gives xstep 2.5. checkValues reads values back in this same layout.
     */
    private double[] getBoxRange()
    {
        double[] bounds = new double[6];
        double[] range = this.plot.getRange();
        bounds[0] = range[0];
        bounds[1] = range[1];
        bounds[2] = ((range[1] - range[0]) / 20.0D);
        bounds[3] = range[2];
        bounds[4] = range[3];
        bounds[5] = ((range[3] - range[2]) / 20.0D);
        return bounds;
    }

    public int getSelectedIndex()
    {
        return this.datasetChoice.getSelectedIndex();
    }

    /**
     * The synthetic event has id -1, so it is handled as an ordinary choice change: labels are
     * synced and the description is not copied from the label field.
     */
    public void selectIndex(int index)
    {
        this.datasetChoice.select(index);
        itemStateChanged(new ItemEvent(this.datasetChoice, -1, null, -1));
    }

    /**
     * Each row holds name, count, min, lower quartile, median, upper quartile and max, the numbers
     * passed through formatRounded with 3; row colors come from colorFor with the same indexes
     * redraw uses, so table and plot agree.
     */
    private void refreshSummary()
    {
        boolean bln = Series.guardCounter != 0;
        if ((this.summaryDialog != null) && (this.summaryDialog.isShowing()))
        {
            this.summaryDialog.clearRows();
            // In single-series mode there is one row, drawn in color 0 and flagged as last.
            if ((this.singleSeriesCheck.getState()) && (this.currentSet != null))
            {
                String[] row = new String[7];
                row[0] = messageTexts[42];
                row[1] = new StringBuffer().append("").append(this.currentSet.size()).toString();
                row[2] = NumberFormatUtil.formatRounded(this.currentSet.min(), 3);
                row[3] = NumberFormatUtil.formatRounded(this.currentSet.lowerQuartile(this.inclusiveQuartiles), 3);
                row[4] = NumberFormatUtil.formatRounded(this.currentSet.median(), 3);
                row[5] = NumberFormatUtil.formatRounded(this.currentSet.upperQuartile(this.inclusiveQuartiles), 3);
                row[6] = NumberFormatUtil.formatRounded(this.currentSet.max(), 3);

                this.summaryDialog.addRow(row, true, colorFor(0));
                if (!bln) {
                    return;
                }
            }
            // In multi-series mode there is one row per series whose sample set is non-null; only
            // the final series gets true as the last-row flag.
            if (this.seriesList != null)
            {
                int i = 0;
                do
                {
                    if (i >= this.seriesList.size()) {
                        return;
                    }
                    Series series = (Series)this.seriesList.elementAt(i);
                    DoubleSampleList set = series.getSamples();
                    if (set != null)
                    {
                        String[] row = new String[7];
                        row[0] = series.getName();
                        row[1] = new StringBuffer().append("").append(set.size()).toString();
                        row[2] = NumberFormatUtil.formatRounded(set.min(), 3);
                        row[3] = NumberFormatUtil.formatRounded(set.lowerQuartile(this.inclusiveQuartiles), 3);
                        row[4] = NumberFormatUtil.formatRounded(set.median(), 3);
                        row[5] = NumberFormatUtil.formatRounded(set.upperQuartile(this.inclusiveQuartiles), 3);
                        row[6] = NumberFormatUtil.formatRounded(set.max(), 3);
                        this.summaryDialog.addRow(row, i == this.seriesList.size() - 1, colorFor(i));
                    }
                    i++;
                } while (!bln);
            }
        }
    }

    public void itemStateChanged(ItemEvent ev)
    {
        // Outlier toggling redraws without touching the summary, labels or scale, then continues
        // through the common path below.
        if (ev.getSource() == this.outliersCheck) {
            redraw(false, false, false, true);
        }
        // The plot is cleared before any branch runs, so each path that continues must redraw it.
        Plotter.resetPlot(this.plot, false);
        if (ev.getSource() == this.datasetChoice)
        {
            this.choiceInProgress = true;
            // Only parameter datasets are copied into the text area; for the user-data entry the
            // typed text is kept and parsed as it is.
            if (this.datasetChoice.getSelectedIndex() < this.datasetChoice.getItemCount() - 1) {
                loadSelectedData();
            }
            if (this.multiSeriesCheck.getState())
            {
                this.seriesList = parseSeriesList();
                // The parser has already reported the problem in a dialog, so the handler stops
                // with the plot cleared.
                if (this.seriesList == null) {
                    return;
                }
            }
            else
            {
                this.currentSet = parseSingleSeries();
                if (this.currentSet == null) {
                    return;
                }
            }
            updateScaleWindow();
        }
        if (ev.getSource() == this.singleSeriesCheck)
        {
            this.currentSet = parseSingleSeries();
            if (this.currentSet == null) {
                return;
            }
        }
        else if (ev.getSource() == this.multiSeriesCheck)
        {
            this.seriesList = parseSeriesList();
            if (this.seriesList == null) {
                return;
            }
        }
        if ((ev.getSource() == this.inclusiveCheck) || (ev.getSource() == this.exclusiveCheck)) {
            // Whichever radio fired decides the quartile method for every later summary and draw.
            this.inclusiveQuartiles = (ev.getSource() == this.inclusiveCheck);
        }
        if (ev.getSource() == this.datasetChoice)
        {
            // Picking a dataset always returns to auto-scaling, so the new data gets its own
            // x-range.
            this.autoScaleCheck.setState(true);
            redraw(true, ev.getID() != 23, true, true);
            if (ev.getID() == 23) {
                this.descriptionField.setText(getLabelText());
            }
            this.choiceInProgress = false;
            // With Series.guardCounter zero the dataset path ends here, because redraw above has
            // already drawn; refreshPlot would draw it a second time.
            if (Series.guardCounter == 0) {
                return;
            }
        }
        refreshPlot();
    }

    /**
     * Parameter datasets are read as alternating value and name tokens split on messageTexts[3];
     * the text area is split on messageTexts[5], each token giving a value and, where present, a
     * name, and tokens without a name go into a series named messageTexts[4]. Any unparsable value
     * shows a message and returns null for the whole list.
     */
    private Vector parseSeriesList()
    {
        boolean bln1 = Series.guardCounter != 0;
        Vector list = new Vector();
        String text = "";
        boolean fromParameters = false;
        if (this.datasetChoice.getSelectedIndex() < this.datasetChoice.getItemCount() - 1)
        {
            text = getParameter(new StringBuffer().append(messageTexts[1]).append(this.datasetChoice.getSelectedIndex()).toString());
            fromParameters = true;
            if (bln1)
            {
                text = this.dataArea.getText();
            }
        }
        else
        {
            text = this.dataArea.getText();
        }
        StringTokenizer tokens = new StringTokenizer(text, fromParameters ? messageTexts[3] : 
                messageTexts[5]);
        while (tokens.hasMoreTokens())
        {
            double value = 0.0D;
            String name = "";
            parse:
            {
                if (fromParameters)
                {
                    try
                    {
                        value = new Double(tokens.nextToken().trim()).doubleValue();
                    }
                    catch (NumberFormatException e)
                    {
                        showMessage(messageTexts[6], messageTexts[0]);
                        e.printStackTrace();
                        return null;
                    }
                    // In parameter text every value must be followed by a name; a trailing value
                    // without one makes this nextToken throw NoSuchElementException.
                    name = tokens.nextToken();
                    if (!bln1) {
                        break parse;
                    }
                }
                String token = tokens.nextToken();
                int i = token.indexOf("");
                if (i == -1)
                {
                    try
                    {
                        value = new Double(token.trim()).doubleValue();
                    }
                    catch (NumberFormatException e)
                    {
                        showMessage(messageTexts[6], messageTexts[0]);
                        e.printStackTrace();
                        return null;
                    }
                    name = messageTexts[4];
                    if (!bln1) {
                        break parse;
                    }
                }
                try
                {
                    value = new Double(token.substring(0, i).trim()).doubleValue();
                }
                catch (NumberFormatException e)
                {
                    showMessage(messageTexts[6], messageTexts[0]);
                    e.printStackTrace();
                    return null;
                }
                name = token.substring(i + 1, token.length()).trim();
            }
            // Values are grouped by Series.matchesName; a name not seen before starts a new series
            // at the end of the list.
            boolean found = false;
            for (int j = 0; j < list.size(); j++)
            {
                Series series = (Series)list.elementAt(j);
                if (series.matchesName(name))
                {
                    series.addValue(value);
                    found = true;
                }
                if (bln1) {
                    break;
                }
            }
            if (!found)
            {
                Series series = new Series(name);
                series.addValue(value);
                list.addElement(series);
                if (bln1) {
                    break;
                }
            }
        }
        // One series whose spread() magnitude is below 1e-5 rejects the whole list, with a
        // message, and null is returned.
        for (int k = 0; k < list.size(); k++)
        {
            if (Math.abs(((Series)list.elementAt(k)).getSamples().spread()) < 1.0E-005D)
            {
                setTitle(messageTexts[2]);
                return null;
            }
            if (bln1) {
                break;
            }
        }
        return list;
    }

    private DoubleSampleList parseSingleSeries()
    {
        boolean bln1 = Series.guardCounter != 0;
        // Falls back to index 0 when the choice does not exist yet; negative or out-of-range
        // indexes give null.
        int i = this.datasetChoice != null ? this.datasetChoice.getSelectedIndex() : 0;
        if (i < 0) {
            return null;
        }
        if (i >= this.datasetChoice.getItemCount()) {
            return null;
        }
        if (i < this.datasetChoice.getItemCount() - 1)
        {
            // Parameter datasets are split on messageTexts[43]; tokens that are not numbers are
            // skipped, not reported.
            String text = getParameter(new StringBuffer().append(messageTexts[1]).append(i).toString());
            StringTokenizer tokens = new StringTokenizer(text, messageTexts[43]);

            DoubleSampleList set = new DoubleSampleList();
            while (tokens.hasMoreTokens())
            {
                String token = tokens.nextToken();
                try
                {
                    // insertSorted keeps the list in order, which the min, max, median and
                    // quartile calls work on.
                    set.insertSorted(new Double(token).doubleValue());
                }
                catch (NumberFormatException e)
                {
                    if (bln1) {
                        break;
                    }
                }
            }
            if (Math.abs(set.spread()) < 1.0E-005D)
            {
                setTitle(messageTexts[2]);
                return null;
            }
            return set;
        }
        String text = this.dataArea.getText();
        StringTokenizer tokens = new StringTokenizer(text, messageTexts[5]);
        // Typed data needs at least three tokens, otherwise a message is shown and no set is
        // returned.
        if (tokens.countTokens() < 3)
        {
            setTitle(messageTexts[44]);
            return null;
        }
        DoubleSampleList set = new DoubleSampleList();
        while (tokens.hasMoreTokens())
        {
            String token = tokens.nextToken();
            try
            {
                set.insertSorted(token.indexOf("") != -1 ? 
                        new Double(token.substring(0, token.indexOf("")).trim()).doubleValue() : new Double(token.trim()).doubleValue());
            }
            catch (NumberFormatException e)
            {
                // Unlike parameter data, one bad typed token aborts the parse with an error
                // dialog.
                showMessage(messageTexts[6], messageTexts[0]);
                e.printStackTrace();
                return null;
            }
        }
        // A set whose spread() is near zero cannot give a usable x-range, so it is rejected with a
        // message.
        if (Math.abs(set.spread()) < 1.0E-005D)
        {
            setTitle(messageTexts[2]);
            return null;
        }
        return set;
    }

    private void refreshPlot()
    {
        // A null checkbox counts as auto-scale on; either way the summary and labels are refreshed
        // and the plot repainted.
        if ((this.autoScaleCheck == null) || (this.autoScaleCheck.getState()))
        {
            redraw(true, true, true, true);
            if (Series.guardCounter == 0) {
                return;
            }
        }
        redraw(true, true, false, true);
    }

    /**
     * rows refreshes the summary table, labels syncs the text fields, autoScale recomputes the
     * x-range, bin width and ticks, and refresh repaints; the y-range is always kept as the plot
     * currently has it.
     */
    private void redraw(boolean rows, boolean labels, boolean autoScale, boolean refresh)
    {
        boolean bln1 = Series.guardCounter != 0;
        if (rows) {
            refreshSummary();
        }
        if (labels) {
            syncLabels();
        }
        double[] range = this.plot.getRange();
        double ymin = range[2];
        double ymax = range[3];
        scale:
        {
            if ((this.singleSeriesCheck.getState()) && (this.currentSet != null))
            {
                // The x-range pads the data by ten percent of its span on each side; for min 2 and
                // max 12, with roundStep leaving these values unchanged, the margin is 1, the
                // range runs from 1 to 13 and the bin width is 12 / 20 = 0.6.
                double margin = AxisControl.roundStep(0.1D * (this.currentSet.max() - this.currentSet.min()), 3);
                double xmin = AxisControl.roundStep(this.currentSet.min() - margin, 3);
                double xmax = AxisControl.roundStep(this.currentSet.max() + margin, 3);
                if (autoScale)
                {
                    this.plot.setRectangle(xmin, ymin, xmax, ymax);
                    this.binWidthField.setText(NumberFormatUtil.formatRounded((xmax - xmin) / 20.0D, 3));
                }
                // The single box fills the middle third of the y-range: for y from -10 to 10 its
                // top is 10/3, about 3.33, and its bottom is about -3.33.
                plotSeries(this.currentSet, this.inclusiveQuartiles, colorFor(0), 2.0D * ymax / 3.0D + ymin / 3.0D, ymax / 3.0D + 2.0D * ymin / 3.0D);
                if (!autoScale) {
                    break scale;
                }
                // Ticks are reset only when auto-scaling; otherwise the user's axis from
                // checkValues stays.
                this.axisControl.setTicks(xmin, xmax, AxisControl.roundStep((xmax - xmin) / 20.0D, 3));
                if (!bln1) {
                    break scale;
                }
            }
            if (this.seriesList != null)
            {
                double low = 1.0E+010D;
                double high = -1.0E+010D;
                int i = 0;

                do
                {
                    if (i >= this.seriesList.size()) {
                        break;
                    }
                    Series series = (Series)this.seriesList.elementAt(i);
                    // Each series gets an equal horizontal strip, the first at the top, inset by a
                    // quarter of the strip on each side, or a third when there is only one series,
                    // which matches the single-series layout. For y from -10 to 10 and four
                    // series, the strip is 5 and the inset 1.25, so series 0 spans 8.75 down to
                    // 6.25.
                    double band = (ymax - ymin) / this.seriesList.size();
                    double inset = (this.seriesList.size() == 1 ? 0.3333333333333333D : 0.25D) * band;
                    plotSeries(series.getSamples(), this.inclusiveQuartiles, colorFor(i), ymax - i * band - inset, ymax - (i + 1) * band + inset);

                    // The x-range is taken over all series together, so every box shares one axis.
                    low = Math.min(low, series.getSamples().min());
                    high = Math.max(high, series.getSamples().max());
                    i++;
                } while (!bln1);
                if (autoScale)
                {
                    double margin = AxisControl.roundStep(0.1D * (high - low), 3);
                    double xmin = AxisControl.roundStep(low - margin, 3);
                    double xmax = AxisControl.roundStep(high + margin, 3);
                    this.plot.setRectangle(xmin, ymin, xmax, ymax);
                    this.binWidthField.setText(NumberFormatUtil.formatRounded((xmax - xmin) / 20.0D, 3));
                    this.axisControl.setTicks(xmin, xmax, AxisControl.roundStep((xmax - xmin) / 20.0D, 3));
                }
            }
        }
        if (refresh)
        {
            this.axisControl.refresh();
            this.plot.refresh();
            this.plot.repaint();
        }
    }

    public void syncLabels()
    {
        // For the user-data entry the fields are reset to messageTexts[12] only during a choice
        // change, so text the user typed survives redraws caused by other controls.
        if (this.datasetChoice.getSelectedIndex() == this.datasetChoice.getItemCount() - 1)
        {
            System.out.println(new StringBuffer().append(messageTexts[11]).append(this.choiceInProgress).toString());
            if (!this.choiceInProgress) {
                return;
            }
            this.labelField.setText(messageTexts[12]);
            this.descriptionField.setText(messageTexts[12]);
            if (Series.guardCounter == 0) {
                return;
            }
        }
        if (this.datasetChoice.getSelectedIndex() < this.datasetChoice.getItemCount() - 1)
        {
            // For a parameter dataset the description and the label both come from the key
            // messageTexts[13] followed by the dataset index.
            this.descriptionField.setText(getParameter(new StringBuffer().append(messageTexts[13]).append(this.datasetChoice.getSelectedIndex()).toString()));

            this.labelField.setText(getParameter(new StringBuffer().append(messageTexts[13]).append(this.datasetChoice.getSelectedIndex()).toString()));
        }
    }

    public void loadSelectedData()
    {
        if (this.datasetChoice.getSelectedIndex() < this.datasetChoice.getItemCount() - 1)
        {
            String str = getParameter(new StringBuffer().append(messageTexts[1]).append(this.datasetChoice.getSelectedIndex()).toString());

            // Spaces are replaced by messageTexts[5], the delimiter set both parsers use for the
            // text area, so the copied data parses the same way as typed data.
            this.dataArea.setText(str.replaceAll(" ", messageTexts[5]));
        }
    }

    private Color colorFor(int index)
    {
        // Colors repeat in a cycle; with four colors, index 5 maps to slot 1, red.
        return seriesColors[(index % seriesColors.length)];
    }

    public void showMessage(String title, String text)
    {
        // Only one message dialog is shown at a time; messages that arrive while one is open are
        // dropped.
        if ((this.messageDialog == null) || (!this.messageDialog.isShowing()))
        {
            this.messageDialog = new ErrorDialog(ErrorDialog.findFrame(getParent()), title, text);
            this.messageDialog.setVisible(true);
        }
    }

    public String getParameter(String key)
    {
        // Replaces Applet.getParameter, so the applet and the standalone frame read the same
        // table; a missing key gives null.
        return (String)parameters.get(key);
    }

    public String getDataText()
    {
        return this.dataArea.getText();
    }

    public void setDataText(String text)
    {
        this.dataArea.setText(text);
    }

    public String getLabelText()
    {
        return this.labelField.getText();
    }

    public void setLabelText(String text)
    {
        this.labelField.setText(text);
    }

    public boolean isSingleSeries()
    {
        return this.singleSeriesCheck.getState();
    }

    /**
     * Sets both radios but does not parse or redraw; callers must trigger that themselves.
     */
    public void setSingleSeries(boolean value)
    {
        this.singleSeriesCheck.setState(value);
        this.multiSeriesCheck.setState(!value);
    }

    public boolean isInclusive()
    {
        return this.inclusiveCheck.getState();
    }

    /**
     * Unlike setSingleSeries, this also updates the flag used by later quartile calls.
     */
    public void setInclusive(boolean value)
    {
        this.inclusiveQuartiles = value;
        this.inclusiveCheck.setState(value);
        this.exclusiveCheck.setState(!value);
    }

    public static void main(String[] args)
    {
        // Must be set before the frame is built so that actionPerformed routes events through
        // dialogHandler.
        standalone = true;
        BoxPlot box = new BoxPlot();
        dialogHandler = new FileDialogManager(box, new AppContext(), messageTexts[8], 

                messageTexts[7], true, false);

        parameters = ParameterLoader.loadParameters(box);
        new PlotFrame(parameters, box, EventFilter.create(box)).validate();
    }

    public void setTitle(String title)
    {
        // Messages go to the error dialog, not to a window title.
        showMessage(messageTexts[6], title);
    }

    public boolean checkValues(double[] values)
    {
        // Values must use getBoxRange's six-slot layout; an array of another length is rejected
        // and false is returned.
        if (values.length != AppFrame.axisLabels.length)
        {
            System.out.println(new StringBuffer().append(messageTexts[9]).append(AppFrame.axisLabels.length).append(messageTexts[10]).toString());
            try
            {
                Integer.parseInt("");
            }
            catch (NumberFormatException e)
            {
                e.printStackTrace();
            }
            return false;
        }
        double xmin = values[0];
        double ymin = values[3];
        double xmax = values[1];
        double ymax = values[4];
        // A span below 0.001 is widened by 0.1 on each side, so xmin = xmax = 5 becomes 4.9 to
        // 5.1.
        if (xmax - xmin < 0.001D)
        {
            xmax += 0.1D;
            xmin -= 0.1D;
        }
        if (ymax - ymin < 0.001D)
        {
            ymax += 0.1D;
            ymin -= 0.1D;
        }
        this.axisControl.setTicks(AxisControl.roundStep(xmin, 3), AxisControl.roundStep(xmax, 3), AxisControl.roundStep((xmax - xmin) / 20.0D, 3));

        // The user's step values in slots 2 and 5 go straight to the viewport, while the bin width
        // below is recomputed from the span.
        this.plot.setViewport(xmin, ymin, xmax, ymax, values[2], values[5]);
        this.plot.refresh();
        this.plot.repaint();

        this.binWidthField.setText(NumberFormatUtil.formatRounded((xmax - xmin) / 20.0D, 3));
        // Auto-scale is turned off so that later refreshPlot calls keep this range instead of
        // refitting it to the data.
        this.autoScaleCheck.setState(false);

        return true;
    }

    public void setRectangle(double left, double bottom, double right, double top) {}

    private static char[] toCharArray(String string)
    {
        // Only single-character strings get this extra XOR with 0x1A before xorString; longer
        // strings pass through unchanged.
        char[] arrayOfChar = string.toCharArray();
        if (arrayOfChar.length == 1) {
            arrayOfChar[0] = ((char)(arrayOfChar[0] ^ 0x1A));
        }
        return arrayOfChar;
    }

    // Decodes a stored string by XOR with a repeating five-value key.
    private static String xorString(char[] chars)
    {
        // The passed array is changed in place and the result is interned, so equal texts share
        // one String instance.
        int i = chars.length;
        char[] arrayOfChar = chars;
        for (int j = 0; j < i; j++)
        {
            int key;
            switch (j % 5)
            {
                case 0:
                    key = 50;
                    break;
                case 1:
                    key = 55;
                    break;
                case 2:
                    key = 34;
                    break;
                case 3:
                    key = 67;
                    break;
                default:
                    key = 26;
                    break;
            }
            arrayOfChar[j] = (char)(arrayOfChar[j] ^ key);
        }
        return new String(arrayOfChar).intern();
    }

    /**
     * Runs once when the class loads, before main or init, so every string table is ready when
     * widgets are built.
     */
    static
    {
        messageTexts = new String[] {

        xorString(toCharArray("")), 

        xorString(toCharArray("")), 

        xorString(toCharArray("")), 

        xorString(toCharArray("")), 

        xorString(toCharArray("")), 

        xorString(toCharArray("")), 

        xorString(toCharArray("")), 

        xorString(toCharArray("")), 

        xorString(toCharArray("")), 

        xorString(toCharArray("")), 

        xorString(toCharArray("")), 

        xorString(toCharArray("")), 

        xorString(toCharArray("")), 

        xorString(toCharArray("")), 

        xorString(toCharArray("")), 

        xorString(toCharArray("")), 

        xorString(toCharArray("")), 

        xorString(toCharArray("")), 

        xorString(toCharArray("")), 

        xorString(toCharArray("")), 

        xorString(toCharArray("")), 

        xorString(toCharArray("")), 

        xorString(toCharArray("")), 

        xorString(toCharArray("")), 

        xorString(toCharArray("")), 

        xorString(toCharArray("")), 

        xorString(toCharArray("")), 

        xorString(toCharArray("")), 

        xorString(toCharArray("")), 

        xorString(toCharArray("")), 

        xorString(toCharArray("")), 

        xorString(toCharArray("")), 

        xorString(toCharArray("")), 

        xorString(toCharArray("")), 

        xorString(toCharArray("")), 

        xorString(toCharArray("")), 

        xorString(toCharArray("")), 

        xorString(toCharArray("")), 

        xorString(toCharArray("")), 

        xorString(toCharArray("")), 

        xorString(toCharArray("")), 

        xorString(toCharArray("")), 

        xorString(toCharArray("")), 

        xorString(toCharArray("")), 

        xorString(toCharArray("")) };

        // Lines of text shown beside the exclusive quartile radio.
        defaultSampleTextA = 

                new String[] { xorString(toCharArray("")), xorString(toCharArray("")), 

                xorString(toCharArray("")) };

        // Lines of text shown beside the inclusive quartile radio.
        defaultSampleTextB = 

                new String[] { xorString(toCharArray("")), xorString(toCharArray("")), 

                xorString(toCharArray("")), xorString(toCharArray("")) };

        // Seven headers, one for each of the seven columns refreshSummary writes per row.
        exportHeaders = 

                new String[] { xorString(toCharArray("")), "", xorString(toCharArray("")), xorString(toCharArray("")), xorString(toCharArray("")), 

                xorString(toCharArray("")), xorString(toCharArray("")) };

        // Four colors used in turn by colorFor, for both plotted boxes and summary rows.
        seriesColors = new Color[] { Color.blue, Color.red, ColorPalette.SERIES_ONE, ColorPalette.SERIES_TWO };
    }
}
