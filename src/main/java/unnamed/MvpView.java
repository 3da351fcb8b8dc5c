/*
 * Feedback calls every screen offers: toasts, loading, errors.
 */
package unnamed;

public interface MvpView {

    void showToast(CharSequence msg);
    void showLoading(CharSequence msg, boolean canCancel);
    void showError(CharSequence msg);
    void hideLoading();
}
