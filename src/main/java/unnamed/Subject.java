/*
 * An Observable that also accepts values; toSerialized wraps it once and returns an already
 * serialized subject unchanged.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

public abstract class Subject<T> extends Observable<T> implements Consumer<T> {

  public final Subject<T> toSerialized() {
    if (this instanceof SerializedSubject) {
      return this;
    }
    return new SerializedSubject<T>(this);
  }

  @Override
  public abstract void accept(T value);
}
