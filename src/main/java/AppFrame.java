/*
 * Shows six axis numbers in a window and lets the user edit them: x lower bound, x upper bound and
 * x step at indices 0 to 2, then the same for y at 3 to 5, as readValues and updateComputedSteps
 * use them. The constructor copies initialValues into values, formats them into valueFields, and
 * shows all or some rows depending on the two axis flags. showValues puts outside numbers into the
 * fields, adding decimal places until each pair of bounds reads apart. Apply and OK parse and
 * check the fields through readValues, then pass a valid array to errorSink.checkValues or put an
 * error in its title. While the auto-step checkbox is on, updateComputedSteps writes a tenth of
 * each axis range into the step fields and locks them.
 */
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class AppFrame extends Frame implements ActionListener, ItemListener {
	Button defaultsButton;
	Button applyButton;
	Button okButton;
	Button closeButton;
	/**
	 * Starts checked, and is added to the window only when allowAxisStepSize is true;
	 * updateComputedSteps reads it from showValues and readValues either way.
	 */
	Checkbox autoStepCheckbox;
	/**
	 * Six strings built at class load by toCharBuffer and unscramble, the same way as messages.
	 */
	public static final String[] axisLabels = { unscramble(toCharBuffer("")),
			unscramble(toCharBuffer("")), unscramble(toCharBuffer("")),
			unscramble(toCharBuffer("")), unscramble(toCharBuffer("")),
			unscramble(toCharBuffer("")) };
	/**
	 * Six numbers in the same slot order as the fields: bounds -10 and 10 with step 2 for the
	 * first axis, then the same for the second.
	 */
	public static final double[] defaultBounds = { -10, 10, 2, -10, 10, 2 };

	private ValueField[] inputFields;
	private NumericTextField[] valueFields;
	/**
	 * Copy of the initial numbers or of the last accepted setValues call; the Defaults button
	 * refills the fields from it, and typing in the fields never changes it.
	 */
	private double[] values;
	/**
	 * Gets error text through setTitle and valid numbers through checkValues.
	 */
	private ValueSink errorSink;
	/**
	 * Base count of decimal places in decimalPlaces; with 2, values below 0.01 get more places,
	 * and near-integer means within 1e-10.
	 */
	private int precision = 2;

	/**
	 * Expects inputLabels and initialValues to have the same length. showValues, readValues and
	 * the row-picking loops also index up to 5, so they need at least six of each.
	 */
	public AppFrame(ValueSink errorSink, String[] inputLabels,
			double[] initialValues, int columnWidth, boolean allowAxisStepSize,
			boolean allowAxisLimits) {
		// On a length mismatch the frame gets a single field and returns early, leaving
		// inputFields, valueFields, values and errorSink null; showValues checks for this before
		// using valueFields.
		if (inputLabels.length != initialValues.length) {
			System.out.println(messages[23]);
			setTitle(messages[21]);
			setSize(300, 300);
			add(new ValueField(messages[14], 200, 30, 2));
			return;
		}
		this.errorSink = errorSink;
		// This value persists because the field initializer at the declaration of columnWidth runs
		// before the constructor body.
		setColumnWidth(columnWidth);
		setBackground(Color.white);
		setLayout(new GapLayout(messages[15]));
		setTitle(messages[13]);

		// resize, given uncertainty about how many axis fields we have
		int adjustedHeight = 100 + 50 * inputLabels.length
				- (allowAxisStepSize ? 0 : 90) - (allowAxisLimits ? 0 : 60);
		// With six labels the height is 400; it drops to 310 without step fields, 340 without
		// limit fields and 250 with neither.
		setSize(200 + columnWidth, adjustedHeight);

		defaultsButton = new Button(messages[8]);
		defaultsButton.addActionListener(this);
		applyButton = new Button(messages[19]);
		applyButton.addActionListener(this);
		okButton = new Button(messages[10]);
		okButton.addActionListener(this);
		Panel buttonPanel = new Panel(new RowLayout(messages[12]));
		buttonPanel.add(messages[11], applyButton);
		buttonPanel.add(messages[16], okButton);
		closeButton = new Button(messages[18]);
		closeButton.addActionListener(this);
		autoStepCheckbox = new Checkbox(messages[20], true);
		autoStepCheckbox.addItemListener(this);

		inputFields = new ValueField[inputLabels.length];
		for (int i = 0; i < inputFields.length; i++) {
			// The last argument here is 1, while the fallback field in the mismatch branch uses 2.
			inputFields[i] = new ValueField(inputLabels[i], columnWidth, 30, 1);
		}

		values = new double[initialValues.length];
		for (int i = 0; i < values.length; i++) {
			// Copied element by element, so later changes to the caller's initialValues array do
			// not reach the Defaults button.
			values[i] = initialValues[i];
		}

		valueFields = new NumericTextField[values.length];
		for (int i = 0; i < valueFields.length; i++) {
			// A result of -1 from decimalPlaces means a near-integer at least 10^4 in size, which
			// falls back to Double.toString text; otherwise the field is at least 7 columns wide,
			// or wider when more places are needed.
			if (decimalPlaces(values[i]) != -1)
				valueFields[i] = new NumericTextField(NumberFormatUtil
						.formatRoundedInRange(values[i],
								decimalPlaces(values[i]), 4, -4),
						((7 > decimalPlaces(values[i])) ? 7
								: decimalPlaces(values[i])));
			else
				valueFields[i] = new NumericTextField("" + values[i], 7);
		}
		// Links the fields into a ring, so field 0 points back to the last field.
		for (int i = 0; i < valueFields.length; i++) {
			valueFields[i]
					.setPreviousField(i > 0 ? valueFields[i - 1]
							: valueFields[valueFields.length - 1]);
		}
		Panel paramPanel = new Panel(new AlignedGridLayout(valueFields.length,
				2));
		// With both flags set, every row is shown.
		if (allowAxisStepSize && allowAxisLimits) {
			for (int i = 0; i < valueFields.length; i++) {
				paramPanel.add(messages[9], inputFields[i]);
				paramPanel.add(messages[22], valueFields[i]);
			}
		}
		// With neither flag set, only rows 0 and 1 (the first pair of bounds) are shown.
		if (!allowAxisStepSize && !allowAxisLimits) {
			for (int i = 0; i < 2; i++) {
				paramPanel.add(messages[9], inputFields[i]);
				paramPanel.add(messages[22], valueFields[i]);
			}
		}

		// Steps only: rows 3 and 4 are skipped, leaving 0, 1, 2 and 5.
		if (allowAxisStepSize && !allowAxisLimits) {
			for (int i = 0; i < valueFields.length; i++) {
				if (i != 3 && i != 4) {
					paramPanel.add(messages[9], inputFields[i]);
					paramPanel.add(messages[22], valueFields[i]);
				}
			}
		}
		// Limits only: the step rows 2 and 5 are skipped.
		if (!allowAxisStepSize && allowAxisLimits) {
			for (int i = 0; i < valueFields.length; i++) {
				if (i != 2 && i != 5) {
					paramPanel.add(messages[9], inputFields[i]);
					paramPanel.add(messages[22], valueFields[i]);
				}
			}
		}

		// Components are added top to bottom: Defaults, parameter grid, optional checkbox, spacer,
		// Apply/OK row, Close.
		add(messages[15], defaultsButton);
		add(messages[15], paramPanel);
		if (allowAxisStepSize)
			add(messages[15], autoStepCheckbox);
		add(messages[17], new SpacerPanel());
		add(messages[15], buttonPanel);
		add(messages[15], closeButton);
		validate();
		addWindowListener(new CloseWindowListener(this));
	}

	/** Relabels the input fields, one label per value. */
	public void setLabels(String[] labels) {
		// labels must have at least as many entries as there are input fields, or an
		// ArrayIndexOutOfBoundsException is thrown.
		for (int i = 0; i < inputFields.length; i++) {
			inputFields[i].setText(labels[i]);
		}
	}

	/**
	 * Changes only the stored values that Defaults restores; the text fields stay as they are. On
	 * a length mismatch, the error goes to errorSink's title and to stdout, and nothing is copied.
	 */
	public void setValues(double[] values) {
		if (values.length != this.values.length) {
			errorSink.setTitle(messages[6] + values.length + messages[7]
					+ this.values.length);
			System.out.println(messages[6] + values.length + messages[7]
					+ this.values.length);
			return;
		}
		for (int i = 0; i < this.values.length; i++) {
			this.values[i] = values[i];
		}
	}

	public void showValues(double[] values) {
		// Does nothing while the window is hidden, so it is safe to call before the frame is
		// shown.
		if (!isShowing())
			return;
		// valueFields is null only after the constructor's length-mismatch branch.
		if (valueFields == null) {
			System.out.println(messages[32]);
			return;
		} else if (valueFields.length != values.length) {
			System.out.println(messages[30] + valueFields.length
					+ messages[28] + values.length);
			return;
		}
		// Make sure xMin != xMax, yMin != yMax once formatted: while the two
		// bounds format alike, show them with more decimal places.
		int fudgeFactor = 1;
		int[] decPlaces = new int[valueFields.length];
		String[] vals = new String[valueFields.length];
		for (int i = 0; i < valueFields.length; i++) {
			decPlaces[i] = decimalPlaces(values[i]);
			vals[i] = NumberFormatUtil.formatRoundedInRange(values[i], decPlaces[i],
					4, -4);
		}
		// The widening loop runs only when the lower bound is strictly below the upper one, which
		// guarantees that enough places eventually tell them apart. Each round adds one place to
		// both strings, and the loop also stops if approxEqual cannot parse a string.
		if (values[0] < values[1]) {
			while (approxEqual(vals[0], vals[1])) {
				// x bounds formatted alike
				vals[0] = NumberFormatUtil.formatRoundedInRange(values[0], decPlaces[0]
						+ fudgeFactor, 4, -4);
				vals[1] = NumberFormatUtil.formatRoundedInRange(values[1], decPlaces[1]
						+ fudgeFactor, 4, -4);
				fudgeFactor++;
			}
		} else {
			// Bounds that are equal or reversed are only reported on stdout, and their first
			// formatting is kept.
			System.out.println(messages[34]);
			System.out.println(messages[29] + values[0]);
			System.out.println(messages[31] + values[1]);
		}
		// Reset so that the y pair starts from one extra place no matter how far the x pair went.
		fudgeFactor = 1;
		if (values[3] < values[4]) {
			while (approxEqual(vals[3], vals[4])) {
				// y bounds formatted alike
				vals[3] = NumberFormatUtil.formatRoundedInRange(values[3], decPlaces[3]
						+ fudgeFactor, 4, -4);
				vals[4] = NumberFormatUtil.formatRoundedInRange(values[4], decPlaces[4]
						+ fudgeFactor, 4, -4);
				fudgeFactor++;
			}
		} else {
			System.out.println(messages[33]);
			System.out.println(messages[0] + values[3]);
			System.out.println(messages[5] + values[4]);
		}
		for (int i = 0; i < valueFields.length; i++) {
			valueFields[i].setText(vals[i]);
		}
		// When auto-step is on, this overwrites the step fields that were just set with a tenth of
		// the newly shown ranges.
		updateComputedSteps(autoStepCheckbox.getState());
	}

	/**
	 * Uses a tolerance of 1e-16, which for most bounds means the parsed values must be equal.
	 */
	private boolean approxEqual(String a, String b) {
		// strings that fail to parse count as different
		try {
			return Math.abs(Double.parseDouble(a) - Double.parseDouble(b)) < Math
					.pow(10, -16);
		} catch (NumberFormatException nfe) {
			nfe.printStackTrace();
			return false;
		}
	}

	/**
	 * Defaults only rewrites the text fields and sends nothing to errorSink.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == defaultsButton) {
			for (int i = 0; i < values.length; i++) {
				if (decimalPlaces(values[i]) != -1)
					valueFields[i].setText(NumberFormatUtil.formatRoundedInRange(values[i],
							decimalPlaces(values[i]), 4, -4));
				else
					valueFields[i].setText("" + values[i]);
			}
		} else if ((e.getSource() == applyButton)
				|| (e.getSource() == okButton)) {
			readValues();
			// OK closes the window after readValues returns, whether or not the values passed its
			// checks.
			if (e.getSource() == okButton)
				close();
		} else if (e.getSource() == closeButton) {
			close();
		}
	}

	/**
	 * Turning auto-step on recomputes and locks the steps, then submits through readValues.
	 * Turning it off only unlocks the step fields and whitens them, keeping their text.
	 */
	public void itemStateChanged(ItemEvent e) {
		if (e.getSource() == autoStepCheckbox) {
			if (autoStepCheckbox.getState()) {
				readValues();
				return;
			}
			updateComputedSteps(autoStepCheckbox.getState());
		}
	}

	private void close() {
		setVisible(false);
		dispose();
	}

	/**
	 * Reads and checks the six fields, then submits them. The first failed check writes its
	 * message to errorSink's title and returns, so checkValues is called only when every check
	 * passes.
	 */
	private void readValues() {
		// Recomputing the steps first means the submitted array holds steps that match the current
		// bounds.
		if (autoStepCheckbox.getState())
			updateComputedSteps(autoStepCheckbox.getState());
		double[] vals = new double[valueFields.length];
		for (int i = 0; i < valueFields.length; i++)
			vals[i] = 0;
		// Any exception from getValue stops the whole read, so a partly parsed array is never
		// submitted.
		try {
			for (int i = 0; i < valueFields.length; i++) {
				vals[i] = (valueFields[i].getValue());
			}
		} catch (Exception e) {
			errorSink.setTitle(messages[26]);
			return;
		}
		// Each lower bound must be strictly below its upper bound, and both steps must be strictly
		// positive.
		if (vals[0] >= vals[1]) {
			errorSink.setTitle(messages[27]);
			return;
		}
		if (vals[3] >= vals[4]) {
			errorSink.setTitle(messages[24]);
			return;
		}
		if ((vals[2] <= 0) || (vals[5] <= 0)) {
			errorSink.setTitle(messages[25]);
			return;
		}
		errorSink.checkValues(vals);
	}

	/**
	 * When doCompute is true, each step is set to a tenth of its axis range. Unreadable or
	 * unordered bounds stop the method before the step fields are touched, so they are not locked
	 * either.
	 */
	private void updateComputedSteps(boolean doCompute) {
		// positions of the axis bounds and step sizes in valueFields
		int xMinIndex = 0;
		int xMaxIndex = 1;
		int xStepIndex = 2;
		int yMinIndex = 3;
		int yMaxIndex = 4;
		int yStepIndex = 5;

		if (doCompute) {
			double xMin, xMax;
			double yMin, yMax;
			try {
				xMin = valueFields[xMinIndex].getValue();
				xMax = valueFields[xMaxIndex].getValue();
			} catch (NumberFormatException e) {
				errorSink.setTitle(messages[2]);
				return;
			}
			try {
				yMin = valueFields[yMinIndex].getValue();
				yMax = valueFields[yMaxIndex].getValue();
			} catch (NumberFormatException e) {
				errorSink.setTitle(messages[4]);
				return;
			}
			if (xMin >= xMax) {
				errorSink.setTitle(messages[1]);
				return;
			}
			if (yMin >= yMax) {
				errorSink.setTitle(messages[3]);
				System.out.println(messages[0] + yMin);
				System.out.println(messages[5] + yMax);
				return;
			}
			// each step is a tenth of its axis range
			int decPlaces1 = decimalPlaces((xMax - xMin) / 10);
			// Example: bounds -10 and 10 give a step of 2.0, decimalPlaces returns 0, and the step
			// is formatted with no decimals; bounds 0 and 0.05 give 0.005, which gets 3 places.
			if (decPlaces1 != -1) {
				valueFields[xStepIndex].setText(NumberFormatUtil
						.formatRoundedInRange((xMax - xMin) / 10, decPlaces1,
								4, -4));
			} else {
				valueFields[xStepIndex].setText("" + ((xMax - xMin) / 10));
			}
			int decPlaces2 = decimalPlaces((yMax - yMin) / 10);
			if (decPlaces2 != -1) {
				valueFields[yStepIndex].setText(NumberFormatUtil
						.formatRoundedInRange((yMax - yMin) / 10, decPlaces2,
								4, -4));
			} else {
				valueFields[yStepIndex].setText("" + ((yMax - yMin) / 10));
			}
		}
		// Runs on every call, so calling with false re-enables the step fields without changing
		// their text.
		valueFields[xStepIndex].setEnabled(!doCompute);
		valueFields[yStepIndex].setEnabled(!doCompute);
		Color fieldColor;
		if (doCompute)
			fieldColor = Color.lightGray;
		else
			fieldColor = Color.white;
		valueFields[xStepIndex].setBackground(fieldColor);
		valueFields[yStepIndex].setBackground(fieldColor);
	}

	public void setColumnWidth(int w) {
		columnWidth = w;
	}

	/**
	 * Although declared here, this initializer runs before the constructor body, so setColumnWidth
	 * in the constructor takes effect.
	 */
	protected int columnWidth = 100;

	/**
	 * Chooses how many decimal places to show for v, with precision 2. Under 1e-16 gives 3. Under
	 * 0.01 gives the first place where a digit shows: 0.0004 gives 4. Within 1e-10 of an integer
	 * gives 0 below 10^4 and -1 above it: 250.0 gives 0, 12345.0 gives -1. Anything else gives 2,
	 * as with 3.14159.
	 */
	private int decimalPlaces(double v) {
		if (Math.abs(v) < (Math.pow(10, -16))) {
			// assume 0, and print a .000
			return 3;
		}
		if (Math.abs(v) < (Math.pow(10, -1 * precision))) {
			// small value: add decimal places until its first digit shows
			int decPlaces = precision;
			while (Math.abs(v) < Math.pow(10, -1 * decPlaces))
				decPlaces++;
			return decPlaces;
		} else if (Math.abs(v - Math.round(v)) < Math
				.pow(10, -1 * (5 * precision))) {
			// value is a near-integer
			if (Math.abs(v) < Math.pow(10, 4)) {
				return 0;
			} else {
				return -1;
			}
		}
		return precision;
	}

	/**
	 * Built once at class load; entries are used both as displayed text and as layout constraint
	 * keys for GapLayout, RowLayout and AlignedGridLayout.
	 */
	private static final String[] messages = {
			unscramble(toCharBuffer("")), unscramble(toCharBuffer("")),
			unscramble(toCharBuffer("")), unscramble(toCharBuffer("")),
			unscramble(toCharBuffer("")), unscramble(toCharBuffer("")),
			unscramble(toCharBuffer("")), unscramble(toCharBuffer("")),
			unscramble(toCharBuffer("")), unscramble(toCharBuffer("")),
			unscramble(toCharBuffer("")), unscramble(toCharBuffer("")),
			unscramble(toCharBuffer("")), unscramble(toCharBuffer("")),
			unscramble(toCharBuffer("")), unscramble(toCharBuffer("")),
			unscramble(toCharBuffer("")), unscramble(toCharBuffer("")),
			unscramble(toCharBuffer("")), unscramble(toCharBuffer("")),
			unscramble(toCharBuffer("")), unscramble(toCharBuffer("")),
			unscramble(toCharBuffer("")), unscramble(toCharBuffer("")),
			unscramble(toCharBuffer("")), unscramble(toCharBuffer("")),
			unscramble(toCharBuffer("")), unscramble(toCharBuffer("")),
			unscramble(toCharBuffer("")), unscramble(toCharBuffer("")),
			unscramble(toCharBuffer("")), unscramble(toCharBuffer("")),
			unscramble(toCharBuffer("")), unscramble(toCharBuffer("")),
			unscramble(toCharBuffer("")) };

	/**
	 * toCharArray gives a new array, so the caller's string is untouched. A one-character string
	 * is also XORed with 'L', and unscramble later XORs it with the key's first character as well.
	 */
	private static char[] toCharBuffer(String a) {
		char[] c = a.toCharArray();
		if (c.length == 1) {
			c[0] ^= 'L';
		}
		return c;
	}

	/**
	 * XORs each character in place with the character of a fixed five-character key at the same
	 * position modulo five, then interns the result so equal texts share one instance.
	 */
	static private String unscramble(char[] c) {
		int j = 0;
		for (int k = c.length; k > j; j++) {
			int index = j;
			char[] chars = c;
			chars[index] = ((char) (chars[index] ^ "!$H\003L".charAt(j % "!$H\003L"
					.length())));
		}
		return new String(c).intern();
	}

}
