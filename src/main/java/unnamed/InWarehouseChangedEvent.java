package unnamed;

/**
 * RxBus event: the inbound records have changed.
 */
public class InWarehouseChangedEvent {
}
