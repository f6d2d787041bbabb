// Thin adapter for savedstate's SavedStateRegistryImpl(owner, onAttach): attaches the real controller.
package unnamed;

import androidx.savedstate.SavedStateRegistryOwner;

public final class SavedStateRegistryBinding {
    public final SavedStateRegistryOwner owner;
    androidx.savedstate.SavedStateRegistryController controller;

    /**
     * onAttach is ignored; performAttach throws NullPointerException until a
     * SavedStateRegistryController has been built on this binding.
     */
    public SavedStateRegistryBinding(SavedStateRegistryOwner owner, RestorerCallback onAttach) {
        this.owner = owner;
    }

    public void performAttach() {
        controller.performAttach();
    }
}
