/*
 * Declares view callbacks for toast messages and a completed submission.
 */
package unnamed;

public interface SubmitContract {
    interface SubmitView extends MvpView {
        void showToast(String message);

        void onSubmitSuccess();
    }
}
