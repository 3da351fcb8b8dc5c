package unnamed;

/**
 * RxBus event: the member groups have changed.
 */
public class MemberGroupChangedEvent {
}
