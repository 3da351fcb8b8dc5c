package unnamed;

/**
 * RxBus event: the orders have changed.
 */
public class RefreshEvent {
}
