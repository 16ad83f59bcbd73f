/*
 * Lays out a container's children on a grid of rows and columns. Each column is as wide as its
 * widest preferred child and each row as tall as its tallest, and each child is placed in its cell
 * according to a constraint string stored per component. addLayoutComponent and
 * removeLayoutComponent keep two parallel Vectors of components and constraints. layoutContainer
 * first calls preferredLayoutSize, which recomputes the grid shape and the columnWidths and
 * rowHeights fields, then lets distributeExtraSpace widen those arrays when stretching, and
 * finally positions children. Children are taken in container order, row by row, so child
 * r*computedCols+c lands in row r, column c.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.Vector;

public class AlignedGridLayout implements LayoutManager {
    private boolean stretch = false;
    private	int hgap;
    private	int vgap;
    private	int rows;
    private	int cols;
    /**
     * The grid shape actually used. Every preferredLayoutSize call recomputes it from rows, cols
     * and the child count, and layoutContainer reads it after that call.
     */
    private	int computedRows;
    private	int computedCols;
    private	String alignment;
    /**
     * Holds one entry per computed column or row and is reallocated on each preferredLayoutSize
     * call. distributeExtraSpace then adds to the entries in place, so they only hold for the
     * layout pass that just computed them.
     */
    private	int[] columnWidths;
    private	int[] rowHeights;
    /**
     * These two lists run in parallel: the constraint at index i belongs to the component at index
     * i, and removal deletes both at the same index to keep them aligned.
     */
    private	Vector components;
    private	Vector constraints;

    public AlignedGridLayout(int rows, int cols) {
	// Uses a 2-pixel gap on both axes, no stretching, and lookupStrings[0] as the alignment.
	this(rows, cols, 2, 2, false, lookupStrings[0]);
    }

    /**
     * AlignedGridLayout constructor
     * @param rows: how many rows in the layout
     * @param cols: how many columns in the layout
     * @param hgap: horizontal gap (in screen pixels) between cells
     * @param vgap: vertical gap (in screen pixels) between cells
     * @param stretch: whether to stretch components to fill available space
     * @param alignment: alignment constant
     */
    public AlignedGridLayout(int rows, int cols, int hgap, int vgap, boolean stretch, String alignment) {
	/* If both are zero, that's kind of silly, but correct it */
	if (rows == 0 && cols == 0)
	    rows = 1;
	// A zero in rows or cols means preferredLayoutSize derives that dimension from the child
	// count. Forcing rows to 1 turns a 0x0 request into a single row whose column count equals the
	// number of children.
	this.rows = rows;
	this.cols = cols;
	this.hgap = hgap;
	this.vgap = vgap;
	this.stretch = stretch;
	this.alignment = alignment;
	components = new Vector();
	constraints = new Vector();
    }

    /**
     * Constant table for the alignment and constraint values. Each entry passes through decode
     * once at class initialization, and the layout code compares against entries by index with
     * equals.
     */
    static private final String[] lookupStrings = {
        decode(""), 
        decode(""), 
        decode(""), 
        decode(""), 
        decode(""), 
        decode(""), 
        decode(""), 
        decode(""), 
        decode(""), 
        decode(""), 
        decode(""), 
        decode(""), 
        decode(""), 
        decode(""), 
        decode(""), 
    };

    /**
     * Undo the XOR mask (five-value repeating key) on a stored string
     */
    private static String decode(String encoded) {
	char[] chars = encoded.toCharArray();
	for (int n = 0; n < chars.length; n++) {
	    int key;
	    // The key cycles every five characters, so index 7 uses 7 % 5 = 2 and is XORed with 95.
	    // Applying the same XOR twice restores the input.
	    switch (n % 5) {
	    case 0:
		key = 54;
		break;
	    case 1:
		key = 118;
		break;
	    case 2:
		key = 95;
		break;
	    case 3:
		key = 21;
		break;
	    default:
		key = 5;
		break;
	    }
	    chars[n] = (char) (chars[n] ^ key);
	}
	return new String(chars).intern();
    }

    /**
     * Add a component with its constraints
     */
    public void addLayoutComponent(String constraints, Component comp) {
	// A null constraint becomes lookupStrings[9], the same value layoutContainer uses for
	// unregistered children, so both are placed by filling their whole cell. Adding a component
	// twice stores two entries, but lookups use indexOf and so always see the first one.
	if (constraints == null)
	    constraints = new String(lookupStrings[9]);
	components.addElement(comp);
	this.constraints.addElement(constraints);
    }

    /**
     * Get the preferred size of this layout
     * Based on the preferred sizes of the components
     * and how they are distributed according to the grid size
     */
    public Dimension preferredLayoutSize(Container target) {
	// b is read once per call. When it is false, each labeled block acts as an if/else chain and
	// the loops run fully. When it is true, later branches also run and each loop stops after its
	// first pass.
	boolean b = GapLayout.singleStep;
	Insets insets = target.getInsets();

	int numComponents = target.getComponentCount();

	/* How is the number of components and the rows & columns? */
	computeGrid: {
	    // With rows 0, cols 3 and 7 children, computedRows = ceil(7/3) = 3. With rows 2 and cols
	    // 0, the column count is ceil(7/2) = 4.
	    if (rows == 0) {
		computedRows = (int)Math.ceil((double)numComponents / (double)cols);
		computedCols = cols;

		if (!b) {
		    break computeGrid;
		}
		NumberFormatUtil.flipped = !NumberFormatUtil.flipped;
	    } 
	    if (cols == 0) {
		computedCols = (int)Math.ceil((double)numComponents / (double)rows);
		computedRows = rows;

		if (!b) {
		    break computeGrid;
		}
	    } 
	    // When both are fixed but too small, rows is kept and columns grow: rows 2, cols 2 and 5
	    // children give ceil(5/2) = 3 columns, so every child gets a cell.
	    if (rows * cols < numComponents) {
		computedCols = (int)Math.ceil((double)numComponents / (double)rows);
		computedRows = rows;

		if (b) {
		    computedCols = cols;
		    computedRows = rows;
		}
	    } else {
		computedCols = cols;
		computedRows = rows;
	    }
	}

	/* Now determine the widths of the various columns and rows */
	/* Start by allocating and initializing the arrays */
	columnWidths = new int[computedCols];
	int c = 0;
	while (c < computedCols) {
	    columnWidths[c] = 0;

	    c++;
	    if (b) {
		break;
	    }
	}
	rowHeights = new int[computedRows];
	int r = 0;
	while (r < computedRows) {
	    rowHeights[r] = 0;

	    r++;
	    if (b) {
		break;
	    }
	}

	/* Now determine the biggest sizes of columns and rows */
	int ii = 0;
	r = 0;
	while (r < computedRows) {
	    c = 0;
	    while (c < computedCols) {
		// ii is the child index for cell (r, c). The inner break ends the row at the first missing
		// child, and the outer check then ends the scan, so a partly filled last row only measures
		// its real children.
		ii = r * computedCols + c;

		if (ii >= numComponents && !b) {
		    break;
		}
		Component comp = target.getComponent(r * computedCols + c);
		Dimension dim = comp.getPreferredSize();
		if (columnWidths[c] < dim.width)
		    columnWidths[c] = dim.width;
		if (rowHeights[r] < dim.height)
		    rowHeights[r] = dim.height;

		c++;
		if (b) {
		    break;
		}
	    }
	    if (ii >= numComponents && !b) {
		break;
	    }

	    r++;
	    if (b) {
		break;
	    }
	}

	/* Now total up the columns and rows */
	int width = 0;
	c = 0;
	while (c < computedCols) {
	    width += columnWidths[c];

	    c++;
	    if (b) {
		break;
	    }
	}
	int height = 0;
	r = 0;
	while (r < computedRows) {
	    height += rowHeights[r];

	    r++;
	    if (b) {
		break;
	    }
	}

	/* Add up how big the components and padding should be */
	return new Dimension(insets.left + insets.right + width + (computedCols - 1) * hgap, insets.top + insets.bottom + height + (computedRows - 1) * vgap);
    }


    /**
     * Layout the container
     */
    public void layoutContainer(Container target) {
	boolean b = GapLayout.singleStep;
	Insets insets = target.getInsets();
	int startx = insets.left;
	int starty = insets.top;
	int numComponents = target.getComponentCount();

	int ii = 0;

	/* How much space is it allowed to use? */
	Dimension targetSize = target.getSize();
	int targetWidth = targetSize.width - insets.left - insets.right;
	int targetHeight = targetSize.height - insets.top - insets.bottom;
	/* Now find out how much space it needs */
	Dimension prefSize = preferredLayoutSize(target);
	int prefWidth = prefSize.width - insets.left - insets.right;
	int prefHeight = prefSize.height - insets.top - insets.bottom;

	/* Hand out any extra space to the columns and rows */
	distributeExtraSpace(target, prefSize);

	/* Set the width and height based on the preferred size and the stretch flag */
	int width;
	// When the preferred width exceeds the available width, the grid keeps its preferred width and
	// overflows. Otherwise stretching takes the full available width, and no stretching keeps the
	// preferred width.
	chooseWidth: {
	    if (prefWidth > targetWidth) {
		width = prefWidth;
		if (!b) {
		    break chooseWidth;
		}
	    } 
	    if (stretch) {
		width = targetWidth;
		if (b) {
		    width = prefWidth;
		}
	    } else {
		width = prefWidth;
	    }
	}

	int height;
	chooseHeight: {
	    if (prefHeight > targetHeight) {
		height = prefHeight;
		if (!b) {
		    break chooseHeight;
		}
	    } 
	    if (stretch) {
		height = targetHeight;
		if (b) {
		    height = prefHeight;
		}
	    } else {
		height = prefHeight;
	    }
	}

	/* Now determine based on alignment where to start positioning the layout */
	chooseStart: {
	    // Each alignment entry offsets the grid inside the leftover space. With targetWidth 300,
	    // width 200 and insets.left 10, a horizontally centered start is 10 + 100/2 = 60. An
	    // alignment matching none of the listed entries falls to the last else and is centered on
	    // both axes.
	    if (alignment.equals(lookupStrings[2])) {
		startx = insets.left + (targetWidth - width) / 2;
		starty = insets.top;

		if (!b) {
		    break chooseStart;
		}
	    } 
	    if (alignment.equals(lookupStrings[5])) {
		startx = insets.left + (targetWidth - width) / 2;
		starty = insets.top + targetHeight - height;

		if (!b) {
		    break chooseStart;
		}
	    } 
	    if (alignment.equals(lookupStrings[7])) {
		startx = insets.left + targetWidth - width;
		starty = insets.top + (targetHeight - height) / 2;

		if (!b) {
		    break chooseStart;
		}
	    } 
	    if (alignment.equals(lookupStrings[8])) {
		startx = insets.left;
		starty = insets.top + (targetHeight - height) / 2;

		if (!b) {
		    break chooseStart;
		}
	    } 
	    if (alignment.equals(lookupStrings[14])) {
		startx = insets.left + targetWidth - width;
		starty = insets.top;

		if (!b) {
		    break chooseStart;
		}
	    } 
	    if (alignment.equals(lookupStrings[1])) {
		startx = insets.left;
		starty = insets.top;

		if (!b) {
		    break chooseStart;
		}
	    } 
	    if (alignment.equals(lookupStrings[12])) {
		startx = insets.left + targetWidth - width;
		starty = insets.top + targetHeight - height;

		if (!b) {
		    break chooseStart;
		}
	    } 
	    if (alignment.equals(lookupStrings[11])) {
		startx = insets.left;
		starty = insets.top + targetHeight - height;

		if (b) {
		    startx = insets.left + (targetWidth - width) / 2;
		    starty = insets.top + (targetHeight - height) / 2;
		}
	    } else {
		startx = insets.left + (targetWidth - width) / 2;
		starty = insets.top + (targetHeight - height) / 2;
	    }
	}

	/* Organize the components on the grid */
	int rowStartY = starty;
	for (int r = 0; r < computedRows; r++) {
	    int rowStartX = startx;
	    int rowHeight = rowHeights[r];

	    for (int c = 0; c < computedCols; c++) {
		int cellWidth = columnWidths[c];

		ii = r * computedCols + c;
		if (ii >= numComponents && !b) {
		    break;
		}
		Component comp = target.getComponent(r * computedCols + c);
		Dimension dim = comp.getPreferredSize();
		// Children added to the container without going through addLayoutComponent have no stored
		// constraint and use lookupStrings[9].
		int location = components.indexOf(comp);
		String constraint;
		if (location != -1) {
		    constraint = (String)constraints.elementAt(location);
		    if (b) {
			constraint = lookupStrings[9];
		    }
		} else {
		    constraint = lookupStrings[9];
		}

		placeComponent: {
		    // The lookupStrings[9] case fills the whole cell. The other cases keep the preferred
		    // width or height and place the child against an edge or centered in the cell. A
		    // constraint matching no entry ends in the last else: centered horizontally at
		    // preferred width and stretched to the row height.
		    if (constraint.equals(lookupStrings[9])) {
			comp.setBounds(rowStartX, rowStartY, cellWidth, rowHeight);

			if (!b) {
			    break placeComponent;
			}
		    } 
		    if (constraint.equals(lookupStrings[0])) {
			comp.setBounds(rowStartX + (cellWidth - dim.width) / 2, rowStartY + (rowHeight - dim.height) / 2, dim.width, dim.height);

			if (!b) {
			    break placeComponent;
			}
		    } 
		    if (constraint.equals(lookupStrings[2])) {
			comp.setBounds(rowStartX + (cellWidth - dim.width) / 2, rowStartY, dim.width, dim.height);

			if (!b) {
			    break placeComponent;
			}
		    } 
		    if (constraint.equals(lookupStrings[5])) {
			comp.setBounds(rowStartX + (cellWidth - dim.width) / 2, rowStartY + rowHeight - dim.height, dim.width, dim.height);

			if (!b) {
			    break placeComponent;
			}
		    } 
		    if (constraint.equals(lookupStrings[7])) {
			comp.setBounds(rowStartX + cellWidth - dim.width, rowStartY + (rowHeight - dim.height) / 2, dim.width, dim.height);

			if (!b) {
			    break placeComponent;
			}
		    } 
		    if (constraint.equals(lookupStrings[8])) {
			comp.setBounds(rowStartX, rowStartY + (rowHeight - dim.height) / 2, dim.width, dim.height);

			if (!b) {
			    break placeComponent;
			}
		    } 
		    if (constraint.equals(lookupStrings[14])) {
			comp.setBounds(rowStartX + cellWidth - dim.width, rowStartY, dim.width, dim.height);

			if (!b) {
			    break placeComponent;
			}
		    } 
		    if (constraint.equals(lookupStrings[1])) {
			comp.setBounds(rowStartX, rowStartY, dim.width, dim.height);

			if (!b) {
			    break placeComponent;
			}
		    } 
		    if (constraint.equals(lookupStrings[12])) {
			comp.setBounds(rowStartX + cellWidth - dim.width, rowStartY + rowHeight - dim.height, dim.width, dim.height);

			if (!b) {
			    break placeComponent;
			}
		    } 
		    if (constraint.equals(lookupStrings[11])) {
			comp.setBounds(rowStartX, rowStartY + rowHeight - dim.height, dim.width, dim.height);

			if (!b) {
			    break placeComponent;
			}
		    } 
		    if (constraint.equals(lookupStrings[4])) {
			comp.setBounds(rowStartX, rowStartY, cellWidth, dim.height);

			if (!b) {
			    break placeComponent;
			}
		    } 
		    if (constraint.equals(lookupStrings[3])) {
			comp.setBounds(rowStartX, rowStartY + rowHeight - dim.height, cellWidth, dim.height);

			if (!b) {
			    break placeComponent;
			}
		    } 
		    if (constraint.equals(lookupStrings[13])) {
			comp.setBounds(rowStartX, rowStartY + (rowHeight - dim.height) / 2, cellWidth, dim.height);

			if (!b) {
			    break placeComponent;
			}
		    } 
		    if (constraint.equals(lookupStrings[6])) {
			comp.setBounds(rowStartX + cellWidth - dim.width, rowStartY, dim.width, rowHeight);

			if (!b) {
			    break placeComponent;
			}
		    } 
		    if (constraint.equals(lookupStrings[10])) {
			comp.setBounds(rowStartX, rowStartY, dim.width, rowHeight);

			if (b) {
			    comp.setBounds(rowStartX + (cellWidth - dim.width) / 2, rowStartY, dim.width, rowHeight);
			}
		    } else {
			comp.setBounds(rowStartX + (cellWidth - dim.width) / 2, rowStartY, dim.width, rowHeight);
		    }
		}

		/* Advance to the next column */
		rowStartX += cellWidth + hgap;

		if (b) {
		    break;
		}
	    }
	    // Rows advance by the row's height plus vgap, regardless of how tall the placed children
	    // were.
	    rowStartY += rowHeight + vgap;
	    if (ii >= numComponents && !b) {
		break;
	    }

	    if (b) {
		break;
	    }
	}

	if (NumberFormatUtil.flipped) {
	    GapLayout.singleStep = !b;
	}
    }

	
    /**
     * Determine how to distribute extra space if the layout is stretching
     */
    private void distributeExtraSpace(Container target, Dimension prefSize) {
	boolean b = GapLayout.singleStep;
	Insets insets = target.getInsets();
	int targetWidth = target.getSize().width - insets.left - insets.right;
	int targetHeight = target.getSize().height - insets.top - insets.bottom;
	int prefWidth = prefSize.width;
	int prefHeight = prefSize.height;

	// This is the space left for cells once the gaps between them are removed. It is compared
	// against the same figure computed from the preferred size.
	int cellSpaceX = targetWidth - (computedCols - 1) * hgap;
	int cellSpaceY = targetHeight - (computedRows - 1) * vgap;
	int cellPrefX = prefWidth - (computedCols - 1) * hgap;
	int cellPrefY = prefHeight - (computedRows - 1) * vgap;

	// Without stretching, the arrays keep the sizes preferredLayoutSize computed.
	if (!stretch) {
	    return;
	}
	if (cellSpaceX > cellPrefX && computedCols > 0) {
	    int excess = cellSpaceX - cellPrefX;
	    // Extra pixels are handed out one at a time, round-robin from the first column, so the
	    // surplus spreads evenly and the leading columns get the remainder: 7 extra pixels over 3
	    // columns adds 3, 2 and 2.
	    while (excess > 0) {
		for (int c = 0; c < computedCols; c++) {
		    columnWidths[c]++;
		    if (--excess <= 0 && !b) {
			break;
		    }

		    if (b) {
			break;
		    }
		}

		if (b) {
		    break;
		}
	    }
	}
	// Rows receive their surplus the same way, one pixel per row per pass starting from the top.
	if (cellSpaceY > cellPrefY && computedRows > 0) {
	    int excess = cellSpaceY - cellPrefY;
	    while (excess > 0) {
		for (int r = 0; r < computedRows; r++) {
		    rowHeights[r]++;
		    if (--excess <= 0 && !b) {
			break;
		    }

		    if (b) {
			break;
		    }
		}

		if (b) {
		    break;
		}
	    }
	}
    }
	
    /**
     * Get the minimum size of this layout
     */
    public Dimension minimumLayoutSize(Container target) {
	// The minimum equals the preferred size, so this layout reports no smaller size to fall back
	// to.
	return preferredLayoutSize(target);
    }


    /**
     * Remove a component
     */
    public void removeLayoutComponent(Component comp) {
	// Only the first matching entry is removed, together with the constraint at the same index. A
	// component that was never registered is ignored.
	int location = components.indexOf(comp);
	if (location != -1) {
	    components.removeElementAt(location);
	    constraints.removeElementAt(location);
	}
    }

}
