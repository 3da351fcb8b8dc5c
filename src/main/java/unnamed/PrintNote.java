/*
 * Holds one note string, set only in the constructor; it may be null.
 */
package unnamed;

public class PrintNote {
    
    private String note;
    
    public PrintNote(final String note) {
        this.note = note;
    }
    
    public String getNote() {
        return this.note;
    }
}
