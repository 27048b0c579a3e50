package selbera.webview;

import com.callator.mivatix.core.ui.XSFragment;
import selbera.callback.FragmentCallback;
import selbera.common.PageContract;

/** What the hall's web view tells the screen that shows it: the page's messages, and that no page is left to go back to. */
public class FragmentWebListener {
    public final FragmentCallback owner;

    public FragmentWebListener(FragmentCallback owner) {
        this.owner = owner;
    }

    public void onMessage(String message) {
        owner.onMessage(message);
    }

    /** The fragment hands this to the host's back listener; an XS page closes. */
    public void onNoBack() {
        if (owner instanceof XSFragment) {
            XSFragment fragment = (XSFragment) owner;
            if (fragment.backPressListener != null) {
                fragment.backPressListener.onExit();
            }
        } else if (owner instanceof PageContract) {
            ((PageContract) owner).onBack();
        }
    }
}
