import java.util.Vector;

/** 
 * Liste de double valeurs avec des methodes pour calculer Max, Min, Mediane,
 * Quartiles(avec ou sans inclure la medialne...), Maximum. 
 */

public class DoubleSampleList extends Vector {

	public static boolean loopGuard; 
	private static final String sizeLabel;
	
	static {
		char[] chars = "".toCharArray();
		for (int i = 0, n = chars.length; i < n; i++) {
			chars[i] ^= (char) (i % 5 == 0 ? 61 : i % 5 == 1 ? 79
					: i % 5 == 2 ? 84 : i % 5 == 3 ? 48 : 123);
		}
		sizeLabel = new String(chars).intern();
	}
	/**
	 * Enumpremet une methode qui fera l'insertion decroissant sur les elements qui
	 * va au Vector
	 */
	public void insertSorted(double value) {
		boolean guard = loopGuard;
		Double element = new Double(value);
		if (size() == 0) {
			addElement(element);
			if (!guard)
				return;
		}
		int index = 0;
		while (index < size() && element < (Double) elementAt(index)) {
			index++;
			if (guard)
				break;
		}
		insertElementAt(element, index);
	}

	/** retourne le Maximum du double */
	public double max() {
		if (size() == 0)
			return Double.NaN;
		return (Double) elementAt(0);
	}

	/** retourne le Minimum du double */
	public double min() {
		if (size() == 0)
			return Double.NaN;
		return (Double) elementAt(size() - 1);
	}

	/** retourne la Mediane du double */
	public double median() {
		if (size() == 0)
			return 0.0;
		if (size() % 2 == 1)
			return (Double) elementAt((size() - 1) / 2);
		return ((Double) elementAt(size() / 2) + (Double) elementAt(size() / 2
				- 1)) / 2;
	}

	/**
	 * enluber les Quartiles & permettre un choix d'inclure ou non la mediane.
	 * Retourne une double tableau pour retourner les deux valeurs.
	 */
	public double[] quartiles(boolean inclusive) {
		double x[] = new double[2]; 
		if (size() < 3) {
			System.out.println(sizeLabel + size());
			x[0] = 0.0;
			x[1] = 0.0;
			return x;
		} else if (inclusive && (size() % 2 == 0)) {
			return quartiles(false);
		} else if ((size() % 2 != 0) && inclusive) {
			int middle = size() / 2;
			Vector lowerHalf = sliceRange(0, middle + 1);
			Vector upperHalf = sliceRange(middle, size());
			x[0] = medianOf(toDoubleArray(lowerHalf));
			x[1] = medianOf(toDoubleArray(upperHalf));
			return x;
		} else {
			int lowerEnd = (size() % 2 == 0) ? size() / 2 : (size() - 1) / 2;
			int upperStart = (size() % 2 == 0) ? size() / 2 : (size() + 1) / 2;
			Vector lowerHalf = sliceRange(0, lowerEnd);
			Vector upperHalf = sliceRange(upperStart, size());
			x[0] = medianOf(toDoubleArray(lowerHalf));
			x[1] = medianOf(toDoubleArray(upperHalf));
			return x;
		}
	}

	/** retourne le Minimuim des quartiles */
	public double lowerQuartile(boolean inclusive) {
		return quartiles(inclusive)[0];
	}

	/** retourne le Maximuim des quartiles */
	public double upperQuartile(boolean inclusive) {
		return quartiles(inclusive)[1];
	}

	/** retourne la difference entre quartile maximum& minimum */
	public double interquartileRange(boolean inclusive) {
		double[] n = quartiles(inclusive);
		return (n[1] - n[0]);
	}

	/** retourne la plage du double */
	public double spread() {
		return ((Double) elementAt(0) - (Double) elementAt(size() - 1));
	}

	/** fait une methode generale pour calculer la mediane d'un tableau */
	protected double medianOf(double[] values) {
		if (values.length % 2 != 0)
			return values[values.length / 2];
		return average(values[values.length / 2 - 1], values[values.length / 2]);
	}

	/** execute une methode protected pour calculer la moyenne des double valeurs */
	protected double average(double x, double y) {
		return ((x + y) / 2);
	}

	/**
	 * execute une methode protected pour untiliser la tranche de quartile du vector (version
	 * inverse reverser)
	 */
	protected Vector sliceRange(int p_start, int p_end) {
		boolean guard = loopGuard;
		Vector v = reversed(this);
		Vector new_v = new Vector();
		int i = 0;
		while (i < v.size()) {
			if (i >= p_start && i < p_end)
				new_v.addElement(v.elementAt(i));
			if (!guard)
				i++;
			else
				break;
		}
		return new_v;
	}

	/**
	 * execute une methode protected qui retourne la version inversee du
	 * vector
	 */
	protected Vector reversed(Vector v) {
		boolean guard = loopGuard;
		Vector new_v = new Vector(v.size());
		int i = 0;
		while (i < v.size()) {
			new_v.addElement(v.elementAt(v.size() - 1 - i));
			if (!guard)
				i++;
			else
				break;
		}
		return new_v;
	}

	/**
	 * defnit une protected methode qui fera la construction d'un batterie de double
	 */
	protected double[] toDoubleArray(Vector v) {
		boolean guard = loopGuard;
		double[] new_array = new double[v.size()];
		int i = 0;
		while (i < v.size()) {
			new_array[i] = ((Double) v.elementAt(i)).doubleValue();
			if (!guard)
				i++;
			else
				break;
		}
		return new_array;
	}
}
