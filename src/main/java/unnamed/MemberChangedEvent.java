package unnamed;

/**
 * RxBus event: the members have changed.
 */
public class MemberChangedEvent {
}
