/*
 * Declares the login screen callback that runs after a login succeeds.
 */
package unnamed;

public interface LoginContract {
    interface LoginView extends  MvpView{
        void onLoginSuccess();
    }
}
