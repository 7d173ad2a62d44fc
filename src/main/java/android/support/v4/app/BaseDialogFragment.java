/*
 * Shows the dialog by adding it in a transaction committed with commitAllowingStateLoss, and
 * routes every dismiss through dismissAllowingStateLoss.
 */
package android.support.v4.app;

/**
 * DialogFragment whose show and dismiss allow state loss, so a dialog opened or closed after the
 * host saved its state does not throw. It sits in this package to set DialogFragment's
 * package-private flags that show() sets.
 */
public class BaseDialogFragment extends DialogFragment {

    @Override
    public void show(FragmentManager manager, String tag) {
        // Both flags are set before the transaction so that the fragment counts as shown and not
        // dismissed once it is added.
        mDismissed = false;
        mShownByMe = true;
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void dismiss() {
        dismissAllowingStateLoss();
    }
}
