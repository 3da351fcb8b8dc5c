/*
 * Base presenter that holds the attached view and the subscriptions it started; detachView drops
 * the view and disposes those subscriptions.
 */
package unnamed;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class MvpPresenter<V extends MvpView> {
    protected V view;
    private CompositeDisposable disposables;

    /**
     * 绑定view
     */
    public void attachView(V view) {
        this.view = view;
    }

    /**
     * 取消绑定view并释放订阅
     */
    public void detachView() {
        this.view = null;
        releaseDisposables();
    }

    public void releaseDisposables() {
        if (null != disposables) {
            disposables.dispose();
            // Nulled so that a later addDisposable creates a fresh container rather than adding to
            // a disposed one.
            disposables = null;
        }
    }

    public void addDisposable(Disposable disposable) {
        if (null == disposables) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }
}
