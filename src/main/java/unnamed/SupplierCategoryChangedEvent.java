package unnamed;

/**
 * RxBus event: the supplier categories have changed.
 */
public class SupplierCategoryChangedEvent {
}
