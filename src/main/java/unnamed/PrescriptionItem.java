package unnamed;

/**
 * Marks the prescription title row of a printout.
 */
public class PrescriptionItem {
}
