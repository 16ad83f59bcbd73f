/*
 * Checks that wrapText breaks text into lines of at most 40 characters and changes only spaces
 * into newlines.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MessageAreaTest {

    @Test
    public void wrapsAtSpacesWithinFortyCharacters() {
        String text = "the data set needs at least three values and two of them must differ";
        String wrapped = MessageArea.wrapText(text, 0);
        String[] lines = wrapped.split("\n");
        assertTrue(lines.length > 1);
        for (int i = 0; i < lines.length; i++) {
            assertTrue(lines[i], lines[i].length() <= 40);
        }
        assertEquals(text, wrapped.replace('\n', ' '));
        // Counting from column 38, "three" would run to 43, past 40, so a line break comes first.
        assertEquals("\nthree", MessageArea.wrapText("three", 38));
    }
}
