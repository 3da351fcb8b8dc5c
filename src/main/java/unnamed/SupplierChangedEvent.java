package unnamed;

/**
 * RxBus event: the suppliers have changed.
 */
public class SupplierChangedEvent {
}
